/*
 * Koin definition function that creates a new PostEditorUseCase on each invocation, with no
 * injected dependencies; the scope and parameters go unused.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.PostEditorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostEditorUseCaseFactory : Function2<Scope, DefinitionParameters, PostEditorUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PostEditorUseCase {
        return PostEditorUseCase()
    }
}

/*
 * Koin definition function that creates a new SignUpPasswordUseCase on each call; it resolves
 * nothing from the scope and ignores definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.SignUpPasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpPasswordUseCaseFactory : Function2<Scope, DefinitionParameters, SignUpPasswordUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SignUpPasswordUseCase {
        return SignUpPasswordUseCase()
    }
}

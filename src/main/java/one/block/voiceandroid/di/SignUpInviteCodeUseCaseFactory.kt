/*
 * Koin definition function that creates a new SignUpInviteCodeUseCase on each call; it resolves
 * nothing from the scope and ignores definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.SignUpInviteCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpInviteCodeUseCaseFactory : Function2<Scope, DefinitionParameters, SignUpInviteCodeUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SignUpInviteCodeUseCase {
        return SignUpInviteCodeUseCase()
    }
}

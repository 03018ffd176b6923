/*
 * Koin definition function that returns a new UserSearchUseCase on each call, with no
 * dependencies; the scope and definition parameters go unused.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.UserSearchUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserSearchUseCaseFactory : Function2<Scope, DefinitionParameters, UserSearchUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserSearchUseCase {
        return UserSearchUseCase()
    }
}

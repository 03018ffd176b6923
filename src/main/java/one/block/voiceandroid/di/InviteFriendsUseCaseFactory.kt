/*
 * Koin definition function that builds an InviteFriendsUseCase around an IRepository resolved from
 * the calling scope; definition parameters are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecases.InviteFriendsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteFriendsUseCaseFactory : Function2<Scope, DefinitionParameters, InviteFriendsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): InviteFriendsUseCase {
        // Resolution fails at this point if no IRepository definition is loaded in the container.
        return InviteFriendsUseCase(scope.get<IRepository>())
    }
}

/*
 * Koin definition function that produces a new GetPendingRewardsUseCase on each call; nothing is
 * resolved from the scope, and definition parameters are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.GetPendingRewardsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PendingRewardsUseCaseFactory : Function2<Scope, DefinitionParameters, GetPendingRewardsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetPendingRewardsUseCase {
        return GetPendingRewardsUseCase()
    }
}

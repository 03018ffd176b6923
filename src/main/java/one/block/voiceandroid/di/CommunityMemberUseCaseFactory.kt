/*
 * Koin definition function that creates a new CommunityMemberUseCase on each call; it takes
 * nothing from the scope and ignores any definition parameters passed.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecase_states.CommunityMemberUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityMemberUseCaseFactory : Function2<Scope, DefinitionParameters, CommunityMemberUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CommunityMemberUseCase {
        return CommunityMemberUseCase()
    }
}

/*
 * Builds a CommunityMemberViewModel for Koin by combining two call-site parameters with two
 * dependencies resolved from the scope.
 */
package one.block.voiceandroid.di

import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.usecase_states.CommunityMemberUseCase
import one.block.voiceandroidpresentation.viewmodels.CommunityMemberViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CommunityMemberViewModelFactory : Function2<Scope, DefinitionParameters, CommunityMemberViewModel> {
    /**
     * Parameters must be a String at position 0 and an Int at position 1, in that order; the use
     * case and the dispatcher bound under the "io" qualifier come from the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) =
    CommunityMemberViewModel(parameters.elementAt<String>(0, String::class), parameters.elementAt<Int>(1, Int::class), scope.get<CommunityMemberUseCase>(), scope.get<CoroutineDispatcher>(named("io")))
}

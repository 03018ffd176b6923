/*
 * Builds a CommunityFeedViewModel for Koin with no arguments, ignoring the scope and any passed
 * parameters, so each invoke constructs a new instance.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.CommunityFeedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityFeedViewModelFactory : Function2<Scope, DefinitionParameters, CommunityFeedViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CommunityFeedViewModel()
}

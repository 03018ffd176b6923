/*
 * Builds a DiscoverCommunitiesViewModel for Koin from a single SpacesTabData passed at lookup; the
 * scope is not used.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.entities.SpacesTabData
import one.block.voiceandroidpresentation.viewmodels.DiscoverCommunitiesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoverCommunitiesViewModelFactory : Function2<Scope, DefinitionParameters, DiscoverCommunitiesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoverCommunitiesViewModel {
        // Position 0 is read as SpacesTabData, so the caller must pass that object first.
        return DiscoverCommunitiesViewModel(parameters.elementAt<SpacesTabData>(0, SpacesTabData::class))
    }
}

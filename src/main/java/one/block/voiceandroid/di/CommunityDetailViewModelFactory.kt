/*
 * Builds a CommunityDetailViewModel for Koin from the parameters passed at lookup and resolves
 * nothing from the scope; its Function2 shape takes a scope plus parameters.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.CommunityDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityDetailViewModelFactory : Function2<Scope, DefinitionParameters, CommunityDetailViewModel> {
    /**
     * Position 0 must hold a String, which the caller supplies when requesting the view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CommunityDetailViewModel(parameters.elementAt<String>(0, String::class))
}

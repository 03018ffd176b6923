/*
 * Builds a TakeANewSelfieViewModel for Koin with a no-argument constructor, leaving the scope and
 * lookup parameters unused.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.TakeANewSelfieViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TakeANewSelfieViewModelFactory : Function2<Scope, DefinitionParameters, TakeANewSelfieViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
    TakeANewSelfieViewModel()
}

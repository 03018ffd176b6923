/*
 * Builds a SavePasswordViewModel for Koin with a no-argument constructor; neither the scope nor
 * the lookup parameters are used.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.SavePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePasswordViewModelFactory : Function2<Scope, DefinitionParameters, SavePasswordViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavePasswordViewModel {
        return SavePasswordViewModel()
    }
}

/*
 * Builds a LaunchViewModel for Koin with a no-argument constructor; the scope and parameters
 * passed in are unused.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.LaunchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaunchViewModelFactory : Function2<Scope, DefinitionParameters, LaunchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LaunchViewModel {
        return LaunchViewModel()
    }
}

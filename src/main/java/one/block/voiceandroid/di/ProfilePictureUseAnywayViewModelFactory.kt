/*
 * Builds a ProfilePictureUseAnywayViewModel for Koin with a no-argument constructor, ignoring both
 * the scope and the parameters given at lookup.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ProfilePictureUseAnywayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfilePictureUseAnywayViewModelFactory : Function2<Scope, DefinitionParameters, ProfilePictureUseAnywayViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfilePictureUseAnywayViewModel {
        return ProfilePictureUseAnywayViewModel()
    }
}

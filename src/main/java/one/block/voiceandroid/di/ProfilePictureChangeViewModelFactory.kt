/*
 * Builds a ProfilePictureChangeViewModel for Koin, resolving only its ChangeProfilePictureUseCase
 * from the scope; parameters passed at lookup are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureChangeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfilePictureChangeViewModelFactory : Function2<Scope, DefinitionParameters, ProfilePictureChangeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfilePictureChangeViewModel {
        // The use case is fetched from the scope on every invoke, so it must be registered there
        // beforehand.
        return  ProfilePictureChangeViewModel(scope.get<ChangeProfilePictureUseCase>())
    }
}

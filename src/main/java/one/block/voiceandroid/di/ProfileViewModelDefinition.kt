/*
 * Creates a ProfileViewModel for Koin by resolving its two use cases and the feature flag service
 * from the scope; the definition parameters are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voiceandroidpresentation.viewmodels.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileViewModel> {
  /**
   * Each dependency is resolved on every invocation, so a failing lookup for any one of the three
   * stops the view model from being built.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel = ProfileViewModel(
    changeProfilePictureUseCase = scope.get<ChangeProfilePictureUseCase>(),
    muteUserUseCase = scope.get<MuteUserUseCase>(),
    featureFlagService = scope.get<VoiceFeatureFlagService>()
  )
}

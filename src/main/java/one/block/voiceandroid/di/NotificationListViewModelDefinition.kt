/*
 * Creates a NotificationListViewModel for Koin by resolving its single dependency, the feature
 * flag service, from the given scope; the definition parameters are never read.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voiceandroidpresentation.viewmodels.NotificationListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationListViewModelDefinition :
  Function2<Scope, DefinitionParameters, NotificationListViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationListViewModel =
    NotificationListViewModel(
    featureFlagService = scope.get<VoiceFeatureFlagService>()
  )
}

/*
 * Koin definition that builds a SettingsViewModel, whose only dependency is a feature flag service
 * resolved from the scope.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters,
    SettingsViewModel> {
  /**
   * The passed parameters are not read, and get() resolves the service by the type of the
   * constructor parameter.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): SettingsViewModel =
      SettingsViewModel(
          featureFlagService = _this.get(),
      )
}

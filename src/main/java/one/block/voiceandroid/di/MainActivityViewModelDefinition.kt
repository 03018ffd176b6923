/*
 * Koin definition that builds a MainActivityViewModel, whose only dependency is a feature flag
 * service resolved from the scope.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.MainActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainActivityViewModelDefinition : Function2<Scope, DefinitionParameters,
    MainActivityViewModel> {
  /**
   * The passed parameters are not read, and get() infers the type from the constructor parameter.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): MainActivityViewModel =
      MainActivityViewModel(
          featureFlagService = _this.get(),
      )
}

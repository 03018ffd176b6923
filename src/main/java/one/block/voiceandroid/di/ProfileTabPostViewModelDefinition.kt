/*
 * Koin definition that builds a ProfileTabPostViewModel; the view model needs no dependencies, so
 * nothing is resolved from the scope.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ProfileTabPostViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileTabPostViewModelDefinition : Function2<Scope, DefinitionParameters,
    ProfileTabPostViewModel> {
  /**
   * Neither argument is read, and each call returns a new instance.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): ProfileTabPostViewModel =
      ProfileTabPostViewModel()
}

/*
 * Koin definition that builds a ProfileEditBioViewModel, resolving three collaborators by type and
 * a coroutine dispatcher under a named qualifier.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ProfileEditBioViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProfileEditBioViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileEditBioViewModel> {
  /**
   * The dispatcher is fetched with named("io"), so it must be registered under that exact name; a
   * dispatcher bound without a qualifier would not satisfy this lookup.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): ProfileEditBioViewModel =
      ProfileEditBioViewModel(
          analyticsService = _this.get(),
          updateProfileBioUseCase = _this.get(),
          viewProfileUseCase = _this.get(),
          coroutineDispatcher = _this.get(named("io")),
      )
}

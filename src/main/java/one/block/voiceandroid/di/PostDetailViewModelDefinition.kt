/*
 * Koin definition that builds a PostDetailViewModel with a feature flag service and a mute user
 * use case, both resolved from the scope.
 */
package one.block.voiceandroid.di

import com.almefen.ui.post_detail.PostDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostDetailViewModelDefinition : Function2<Scope, DefinitionParameters,
    PostDetailViewModel> {
  /**
   * Both dependencies are looked up by type only, with no qualifier, and the passed parameters are
   * not read.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): PostDetailViewModel =
      PostDetailViewModel(
          featureFlagService = _this.get(),
          muteUserUseCase = _this.get(),
      )
}

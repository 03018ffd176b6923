/*
 * Koin definition that builds a FeedViewModel, resolving its four collaborators from the Koin
 * scope by type.
 */
package one.block.voiceandroid.di

import com.almefen.ui.feed.FeedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedViewModelDefinition : Function2<Scope, DefinitionParameters,
    FeedViewModel> {
  /**
   * Each get() resolves by the type of the constructor parameter, so all four types must be
   * registered in Koin or this call fails at runtime.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): FeedViewModel =
      FeedViewModel(
          featureFlagService = _this.get(),
          viewProfileUseCase = _this.get(),
          getPostFeedUseCase = _this.get(),
          pushNotificationUseCase = _this.get(),
      )
}

/*
 * Koin definition that builds a ToolbarViewModel from a scope-resolved service and a navigation
 * drawer LiveData that is created here.
 */
package one.block.voiceandroid.di

import androidx.lifecycle.MutableLiveData
import com.almefen.ui.ToolbarViewModel
import one.block.voice_domain.usecase_states.FeatureFlagState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ToolbarViewModelDefinition : Function2<Scope, DefinitionParameters,
    ToolbarViewModel> {
  /**
   * Only the service comes from Koin; the MutableLiveData is created here with no initial value,
   * so each call gives its view model its own separate instance.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): ToolbarViewModel =
      ToolbarViewModel(
          launchDarklyService = _this.get(),
          navDrawerLiveData = MutableLiveData<FeatureFlagState>()
      )
}

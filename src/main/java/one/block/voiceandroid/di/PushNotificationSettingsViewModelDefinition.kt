/*
 * Koin definition that builds a PushNotificationSettingsViewModel from two push notification use
 * cases and a coroutine dispatcher, all resolved from the Koin scope.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.settings.PushNotificationSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Exposes creation as a plain function of scope and parameters, so a Koin module can register it
 * as a definition.
 */
internal object PushNotificationSettingsViewModelDefinition : Function2<Scope, DefinitionParameters,
    PushNotificationSettingsViewModel> {
  /**
   * The two use cases are resolved by type, and the dispatcher comes from the binding named "io";
   * the passed parameters are not read.
   */
  override fun invoke(
    _this: Scope,
    it: DefinitionParameters
  ): PushNotificationSettingsViewModel =
      PushNotificationSettingsViewModel(
          pushNotificationSettingsUseCase = _this.get(),
          pushNotificationUseCase = _this.get(),
          coroutineDispatcher = _this.get(named("io")),
      )
}

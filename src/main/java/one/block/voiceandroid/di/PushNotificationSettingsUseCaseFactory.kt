/*
 * Koin definition function that builds a PushNotificationSettingsUseCase over an IRepository
 * resolved from the calling scope; resolution throws if no repository binding is loaded, and
 * definition parameters are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecases.PushNotificationSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushNotificationSettingsUseCaseFactory : Function2<Scope, DefinitionParameters, PushNotificationSettingsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PushNotificationSettingsUseCase {
        return PushNotificationSettingsUseCase(scope.get<IRepository>())
    }
}

/*
 * Koin definition function that builds a PushNotificationUseCase from the IRepository found in the
 * calling scope; definition parameters are not read, and a missing repository binding makes
 * resolution fail.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecases.PushNotificationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushNotificationUseCaseFactory : Function2<Scope, DefinitionParameters, PushNotificationUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PushNotificationUseCase {
        return PushNotificationUseCase(scope.get<IRepository>())
    }
}

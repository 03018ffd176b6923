/*
 * Passes push-notification settings between callers and the constructor-supplied repository,
 * turning the repository's boolean save result into a SUCCESS or FAILED state.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.PushNotificationUseCaseStates
import org.koin.core.component.KoinComponent

class PushNotificationSettingsUseCase constructor(private val repository: IRepository) : KoinComponent {

    suspend fun getPushNotificationSettings(): PushNotificationSettings {
        return repository.getPushNotificationSettings()
    }

    /**
     * A null or empty token returns FAILED before the repository is called. Null settings are not
     * checked and go to the repository unchanged.
     */
    suspend fun savePushNotificationSettings(
        token: String?,
        disabledNotificationTypeValues: PushNotificationSettings?
    ): PushNotificationUseCaseStates {
        //Checking for accidental nullability
        if (token.isNullOrEmpty())
            return PushNotificationUseCaseStates.FAILED

        //Executing the repository call and propagating the results.
        val registeredSuccessfully =
            repository.saveAndRegisterPushNotificationSettings(
                token,
                disabledNotificationTypeValues
            )

        // A false result from the repository, such as a failed registration, maps to FAILED.
        return if (registeredSuccessfully) PushNotificationUseCaseStates.SUCCESS else PushNotificationUseCaseStates.FAILED

    }
}

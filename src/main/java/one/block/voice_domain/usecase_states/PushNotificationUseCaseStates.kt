/*
 * Two outcome constants, SUCCESS and FAILED, with no properties or strings.
 */
package one.block.voice_domain.usecase_states

enum class PushNotificationUseCaseStates {
    SUCCESS,
    FAILED
}

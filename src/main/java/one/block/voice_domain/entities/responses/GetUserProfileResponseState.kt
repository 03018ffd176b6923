/*
 * Names where a profile load came from and whether it succeeded, or UNKNOWN.
 */
package one.block.voice_domain.entities.responses

enum class GetUserProfileResponseState {
    SUCCESS_FROM_LOCAL, SUCCESS_FROM_NETWORK, FAILED_FROM_LOCAL, FAILED_FROM_NETWORK, UNKNOWN
}

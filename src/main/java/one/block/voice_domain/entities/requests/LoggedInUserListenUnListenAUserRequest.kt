/*
 * An account string plus the isListen flag, so one type covers both directions.
 */
package one.block.voice_domain.entities.requests

data class LoggedInUserListenUnListenAUserRequest(val account: String, val isListen: Boolean)

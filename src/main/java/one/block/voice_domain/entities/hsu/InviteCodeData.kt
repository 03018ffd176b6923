/*
 * Pairs an optional full name with the invite code state, which defaults to UNKNOWN while the name
 * defaults to null.
 */
package one.block.voice_domain.entities.hsu

import one.block.voice_domain.usecase_states.SignUpInviteCodeState

data class InviteCodeData(
  val fullName: String? = null,
  val useCaseState: SignUpInviteCodeState = SignUpInviteCodeState.UNKNOWN
)

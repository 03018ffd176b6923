/*
 * Pairs optional invitation and sign-up data, both defaulting to null when omitted.
 */
package one.block.voice_domain.entities.invite

data class InviteCodeResponseData(
    val inviteData: InvitationData? = null,
    val signupInfoData: SignUpInfoData? = null
)

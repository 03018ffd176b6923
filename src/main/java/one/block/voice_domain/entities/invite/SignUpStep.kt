/*
 * Each sign-up step carries its server string in serverId, which differs from the constant's name,
 * so matching must compare serverId.
 */
package one.block.voice_domain.entities.invite

enum class SignUpStep(val serverId: String) {
    HUMAN_SIGN_UP_STARTED("HumanSignupStarted"),
    HUMAN_SIGN_UP_ENROLLED("HumanSignupEnrolled"),
    HUMAN_SIGN_UP_COMPLETE("HumanSignupComplete"),
    HUMAN_SIGN_UP_POSSIBLE_DUPLICATE("HumanSignupPossibleDuplicate"),
    HUMAN_SIGN_UP_CONFIRMED_DUPLICATE("HumanSignupConfirmedDuplicate"),
}

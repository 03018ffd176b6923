/*
 * Lists the vote states a user can hold, each with its own name as rawValue.
 */
package one.block.voice_domain.entities.userreporting

enum class UserVote(val rawValue: String) {
    NO_VOTE("NO_VOTE"),
    AGREE("AGREE"),
    DISAGREE("DISAGREE"),
    SKIPPED("SKIPPED"),
    AUTHOR("AUTHOR")
}

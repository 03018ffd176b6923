package one.block.voice_domain.entities

/**
 * Pending rewards
 *
 * @property signUp Amount of tokens in rewards for sign up
 * @property postVoiced Amount of post voiced
 * @property outVoiced Amount of out voiced posts
 * @property likes Amount of likes
 * @property likeCount Number of likes for pending likes
 * @property daily Amount of daily reward
 * @property total Amount of total award
 */
data class PendingRewards(
    val daily: Double,
    val likes: Double,
    val likeCount: Double,
    val outVoiced: Double,
    val postVoiced: Double,
    val signUp: Double,
    val total: Double,
)

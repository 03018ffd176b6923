package one.block.voice_domain.entities

/**
 * Like or unlike post request
 *
 * @param post Post
 * @param liked whether to like the post. when false, it will unlike post
 */
data class LoggedInUserLikeUnlikePostRequest(
    val post: Post,
    val liked: Boolean
)

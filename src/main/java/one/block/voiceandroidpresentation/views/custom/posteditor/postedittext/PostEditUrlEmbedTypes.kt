package one.block.voiceandroidpresentation.views.custom.posteditor.postedittext

/**
 * An embeddable link found in pasted text: the id or names its embed is built from.
 */
sealed class PostEditUrlEmbedTypes {
    data class Twitter(val tweetId: String) : PostEditUrlEmbedTypes()
    data class Youtube(val videoId: String) : PostEditUrlEmbedTypes()
    data class Vimeo(val videoId: String) : PostEditUrlEmbedTypes()
    data class Voice(val username: String, val slug: String) : PostEditUrlEmbedTypes()
}

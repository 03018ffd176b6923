/*
 * Builds an HTML iframe for a Twitch video by HTML-escaping the id, width and height and
 * formatting them into a fixed template. The id is placed right after "https:", so it should begin
 * with "//".
 */
package one.block.voiceandroidpresentation.utils.posteditor.embedcreators

import android.text.TextUtils

class TwitchEmbedCreator {
    companion object {
        const val TWITCH_EMBED_TEMPLATE =
            "<iframe src=\"https:%s?color=ffffff&title=0&byline=0&portrait=0\" width=\"%s\" height=\"%s\" frameborder=\"0\" allow=\"fullscreen\" allowfullscreen></iframe>"

        fun getEmbed(videoID: String, width: String, height: String): String {
            return String.format(
                TWITCH_EMBED_TEMPLATE,
                TextUtils.htmlEncode(videoID),
                TextUtils.htmlEncode(width),
                TextUtils.htmlEncode(height)
            )
        }
    }
}

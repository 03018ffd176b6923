/*
 * Wraps a scheme-relative YouTube embed URL in an iframe. The escaped argument is placed directly
 * after "https:", so it should start with "//".
 */
package one.block.voiceandroidpresentation.utils.posteditor.embedcreators

import android.text.TextUtils

class YouTubeVideoEmbedCreator {
    companion object {
        const val YOUTUBE_EMBED_TEMPLATE =
            "<iframe src=\"https:%s?color=ffffff&title=0&byline=0&portrait=0\"  frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>"

        fun getEmbed(url: String): String {
            return String.format(YOUTUBE_EMBED_TEMPLATE, TextUtils.htmlEncode(url))
        }
    }
}

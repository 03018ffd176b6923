/*
 * Wraps a Vimeo video id in an iframe that points at the Vimeo player, escaping the id for HTML
 * before formatting it into the template's single placeholder.
 */
package one.block.voiceandroidpresentation.utils.posteditor.embedcreators

import android.text.TextUtils

class VimeoEmbedCreator {
    companion object {
        const val VIMEO_EMBED_TEMPLATE =
            "<iframe src=\"https://player.vimeo.com/video/%s?color=ffffff&title=0&byline=0&portrait=0\"  frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>"

        fun getEmbed(videoID: String): String {
            return String.format(VIMEO_EMBED_TEMPLATE, TextUtils.htmlEncode(videoID))
        }
    }
}

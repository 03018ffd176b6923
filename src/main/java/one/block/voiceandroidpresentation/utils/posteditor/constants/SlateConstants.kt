/*
 * Holds fixed values for rendering Slate post content: the MIME type and encoding for loading HTML
 * into a WebView, a 16:9 aspect ratio, an iframe placeholder token, and sizes for code blocks,
 * list spans, quotes and titles.
 */
package one.block.voiceandroidpresentation.utils.posteditor.constants

class SlateConstants {

    /**
     * Each known video source is paired with a host string, while UNKNOWN carries an HTML fragment
     * instead.
     */
    enum class VIDEO_TYPE(value: String) {
        YOUTUBE("youtube.com"),
        VIMEO("vimeo.com"),
        TWITCH("twitch.tv"),
        TWITTER("twitter.com"),
        UNKNOWN("<p>Unrecognized Video Source</p>")
    }

    /**
     * Slate Post Editor
     */
    companion object {
        const val WEBVIEW_MIME_TYPE_TEXT_HTML = "text/html"
        const val WEBVIEW_ENCODING_UTF8 = "utf-8"
        const val WEBVIEW_WIDTH_ASPECT = 16.0
        const val WEBVIEW_HEIGHT_ASPECT = 9.0
        const val WEBVIEW_IFRAME_PLACEHOLDER = "_IFRAME_"
        const val CODE_BLOCK_COLOR = "#ffE7F0F0"
        const val CODE_BLOCK_LETTER_SPACING = 0.1f
        const val ORDERED_LIST_LEADING_MARGIN = 60
        const val UNORDERED_LIST_BULLET_RADIUS = 8
        const val UNORDERED_LIST_BULLET_GAP_WIDTH = 44
        const val QUOTE_BLOCK_TEXT_SIZE_MULTIPLIER = 1.3f
        const val TITLE_SIZED_TEXT_MULTIPLIER = 1.4f
    }
}

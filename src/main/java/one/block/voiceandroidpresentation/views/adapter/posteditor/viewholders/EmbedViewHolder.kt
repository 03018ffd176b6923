package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.posteditor.constants.SlateConstants
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

/**
 * Base for embeds (tweets, videos): the embed's HTML goes into a page template from res/raw and
 * is shown in the layout's web view.
 */
open class EmbedViewHolder(view: View, listener: MediaViewHolderListener) :
    MediaViewHolder(view, listener) {

    companion object {
        /**
         * Vimeo's player plays only in a page that has an origin.
         */
        private const val VIMEO_BASE_URL = "https://player.vimeo.com"
    }

    private val webView: WebView = itemView.findViewById(R.id.wv_post_edit_embed)

    init {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.setOnFocusChangeListener { _, hasFocus ->
            onFocus(hasFocus)
        }
    }

    /**
     * Loads embed into the template templateRes. A centred video gets a 16:9 frame as wide as the
     * web view.
     */
    fun bind(embed: String, templateRes: Int, focus: Boolean, centerVideo: Boolean, isVimeoVideo: Boolean) {
        if (centerVideo) {
            webView.post {
                webView.layoutParams = webView.layoutParams.apply {
                    height = (webView.width * SlateConstants.WEBVIEW_HEIGHT_ASPECT /
                        SlateConstants.WEBVIEW_WIDTH_ASPECT).toInt()
                }
            }
        }
        val html = Utils.readTextFromResource(templateRes, itemView.context)
            .replace(SlateConstants.WEBVIEW_IFRAME_PLACEHOLDER, embed)
        webView.loadDataWithBaseURL(
            if (isVimeoVideo) VIMEO_BASE_URL else null,
            html,
            SlateConstants.WEBVIEW_MIME_TYPE_TEXT_HTML,
            SlateConstants.WEBVIEW_ENCODING_UTF8,
            null
        )
        if (focus) {
            webView.requestFocus()
        }
    }
}

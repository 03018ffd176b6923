/*
 * Binds a YouTube item in the post editor. It builds a scheme-less embed URL from the video id and
 * asks YouTubeVideoEmbedCreator for embed content. When content comes back, it is passed with the
 * raw webview resource and the focus flag to the embed base bind. The no-argument base bind then
 * runs for every YouTube item.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.YouTubeVideoEmbedCreator
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

class YoutubeViewHolder(
    view: View,
    listener: MediaViewHolderListener
) : EmbedViewHolder(view, listener), IMediaViewHolder {

    override fun bind(item: PostEditorView, focus: Boolean) {
        if (item !is PostEditorView.Youtube) {
            return
        }

        // When getEmbed returns null, the embed bind is skipped, but super.bind() below still
        // runs.
        YouTubeVideoEmbedCreator.getEmbed(url = getUrl(item.videoId))?.apply urlCheck@{
            super.bind(this, R.raw.webview, focus, true, true)
        }

        super.bind()
    }

    private fun getUrl(videoId: String) = "${VIDEO_URL}${videoId}"

    companion object {
        /**
         * This prefix has no scheme. For example, video id abc gives //youtube.com/embed/abc.
         */
        const val VIDEO_URL = "//youtube.com/embed/"
    }
}

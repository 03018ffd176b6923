/*
 * Shows an embedded Vimeo video in the post editor. bind turns the item's video id into embed
 * content and passes it to EmbedViewHolder's bind with the general web-view template, centered and
 * flagged as Vimeo. Items that are not Vimeo, or a null embed, skip that step. The no-argument
 * base bind still runs.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.VimeoEmbedCreator
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

class VimeoViewHolder(view: View, listener: MediaViewHolderListener) :
    EmbedViewHolder(view, listener), IMediaViewHolder {

  override fun bind(item: PostEditorView, focus: Boolean) {
    (item as? PostEditorView.Vimeo)?.let {
      VimeoEmbedCreator.getEmbed(it.videoId)?.let { embed ->
        super.bind(embed, R.raw.webview, focus, centerVideo = true, isVimeoVideo = true)
      }
    }
    super.bind()
  }

  companion object {
    /**
     * A scheme-relative URL prefix: it begins with // and names no scheme.
     */
    const val VIDEO_URL = "//player.vimeo.com/video/"
  }
}

/*
 * Shows an embedded tweet in the post editor. bind builds embed content from the tweet id and
 * shows a loading spinner, then passes the content to EmbedViewHolder's bind with the tweet
 * web-view template, not centered and not marked as Vimeo. The spinner is hidden after a fixed
 * delay rather than when loading finishes. If the item is not a Tweet, or no embed is produced,
 * only the plain base bind runs.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View
import android.widget.ProgressBar

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.TwitterEmbedCreator
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

class TweetViewHolder(view: View, listener: MediaViewHolderListener) :
    EmbedViewHolder(view, listener), IMediaViewHolder {

    override fun bind(item: PostEditorView, focus: Boolean) {
        (item as? PostEditorView.Tweet)?.let {
            val embedTweet = TwitterEmbedCreator.getEmbed(
                16.0.toString(), it.tweetId)
            embedTweet?.let {
                itemView.findViewById<ProgressBar>(R.id.pg_embed_loading).show()
                super.bind(it, R.raw.webviewtweet, focus, centerVideo = false, isVimeoVideo = false)
                // Schedules the spinner to hide after HIDE_LOADING_DELAY, whether or not the embed
                // has loaded by then.
                hideLoading()
            }
        }
        // Runs for every item, including ones that were skipped above.
        super.bind()
    }

    private fun hideLoading() {
        itemView.postDelayed({
            itemView.findViewById<ProgressBar>(R.id.pg_embed_loading).hide()
        }, HIDE_LOADING_DELAY)
    }

    companion object {
        /**
         * Delay in milliseconds before the loading spinner is hidden.
         */
        private const val HIDE_LOADING_DELAY = 1_000L
    }
}

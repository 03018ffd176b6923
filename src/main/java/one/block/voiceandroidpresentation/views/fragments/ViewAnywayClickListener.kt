package one.block.voiceandroidpresentation.views.fragments

import android.view.View

/**
 * "View anyway" on a moderator-blurred post shows it as a normal post.
 */
internal class ViewAnywayClickListener(private val runnable: PostDetailModeratorBlurredRunnable) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        runnable.fragment.isRevealed = true
        runnable.fragment.switchToLoadedState()
    }
}

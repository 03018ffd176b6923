package one.block.voiceandroidpresentation.views.fragments

import android.view.View

/**
 * The info icon of a moderator-blurred post explains why it is blurred.
 */
internal class InfoIconClickListener(private val runnable: PostDetailModeratorBlurredRunnable) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        runnable.fragment.onInfoClick()
    }
}

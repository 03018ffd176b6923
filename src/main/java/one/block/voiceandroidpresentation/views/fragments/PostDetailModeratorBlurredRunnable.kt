/*
 * Puts the post detail screen into its moderated state by toggling the fragment's moderation
 * state, giving the view-anyway text and info icon click listeners that receive this runnable, and
 * then showing the blurred card.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.almefen.ui.view.ModeratorBlurredCardView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.show

internal class PostDetailModeratorBlurredRunnable(internal val fragment: PostDetailFragment) :
    Runnable {
    override fun run() {
        fragment.toggleModerationState()
        // Must run while the fragment has a view; otherwise view is null and the !! throws
        // NullPointerException.
        fragment.view!!.findViewById<AppCompatTextView>(R.id.tv_view_anyway).apply {
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(ViewAnywayClickListener(this@PostDetailModeratorBlurredRunnable))
        }
        fragment.view!!.findViewById<AppCompatImageView>(R.id.info_icon)
            .setOnClickListener(InfoIconClickListener(this@PostDetailModeratorBlurredRunnable))
        fragment.view!!.findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_layout)
            .show()
    }
}

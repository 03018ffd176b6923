package one.block.voiceandroidpresentation.views.fragments

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.Comment
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Constants
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostAdapter

/**
 * Shows the replies of the child comment screen and, when the screen was opened for one reply
 * (targetChild, e.g. from a notification), scrolls to it once it is drawn.
 */
internal class ChildCommentsObserver(
    private val fragment: ChildCommentFragment,
    private val targetChild: String
) : Observer<PagedList<Comment>> {

    override fun onChanged(comments: PagedList<Comment>?) {
        val view = fragment.view ?: return
        val recyclerView = view.findViewById<RecyclerView>(R.id.rl_child_comments)
        (recyclerView.adapter as CommentsForPostAdapter).submitList(comments) {
            val position = comments?.indexOfFirst { it?.commentID == targetChild } ?: -1
            if (targetChild.isEmpty() || position < 0) return@submitList
            // The rows are laid out after the list is applied, so the scroll waits for them.
            recyclerView.postDelayed({
                val row = recyclerView.layoutManager?.findViewByPosition(position) ?: return@postDelayed
                fragment.view?.findViewById<NestedScrollView>(R.id.nsv_child_comment_scroller)
                    ?.smoothScrollTo(0, recyclerView.top + row.top)
            }, Constants.CHILD_COMMENT_HIGHLIGHT_SCROLL_DELAY)
        }
    }
}

/*
 * On tap, asks the view model to follow the card's author, casting the stored state to Showing;
 * any other state throws ClassCastException.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import com.almefen.ui.post_detail.PostDetailViewModel

internal class AuthorFollowClickListener(
    private val observer: AuthorCardObserver<*>,
    private val state: PostDetailViewModel.AuthorCardState
) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.viewModel.followPostAuthor(state as PostDetailViewModel.AuthorCardState.Showing)
    }
}

/*
 * Renders the post author card from the view model's author card state: Loading shows only the
 * spinner, and Showing fills in name, listener count, bio and avatar and attaches click listeners.
 * The profile, follow and unfollow listeners keep a reference back to this observer and reach the
 * fragment and its view model through its fragment field. The follow button's icon, background and
 * listener are picked from the relationship in the state.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.almefen.ui.post_detail.PostDetailViewModel
import one.block.voice_domain.entities.PostAuthorRelationship
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

internal class AuthorCardObserver<T>(
    internal val fragment: PostDetailFragment,
    private val authorCardLayout: ViewGroup,
    private val authorCardLoadingSpinner: ProgressBar,
    private val authorCardResultGroup: Group,
    private val authorCardFollowButton: ImageButton,
    private val authorCardNameTextView: TextView,
    private val authorCardUsernameFollowerCountTextView: TextView,
    private val authorCardImageView: ImageView
) : Observer<PostDetailViewModel.AuthorCardState> {
    /**
     * Any state other than Loading or Showing, null included, falls through both branches and
     * leaves the views as they are.
     */
    override fun onChanged(authorCardState: PostDetailViewModel.AuthorCardState?) {
        val isLoading = authorCardState is PostDetailViewModel.AuthorCardState.Loading
        if (isLoading) {
            authorCardLayout.visibility = View.VISIBLE
            // Dropping the listener stops a tap during loading from opening the profile of the
            // author shown before.
            authorCardLayout.setOnClickListener(null)
            authorCardLoadingSpinner.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the result views' layout space while the spinner
            // shows.
            authorCardResultGroup.visibility = View.INVISIBLE
            authorCardFollowButton.visibility = View.GONE
        } else if (authorCardState is PostDetailViewModel.AuthorCardState.Showing) {
            val postAuthor = authorCardState.postAuthor
            val postAuthorRelationship = authorCardState.postAuthorRelationship
            authorCardLayout.visibility = View.VISIBLE
            authorCardLayout.setOnClickListener(AuthorProfileClickListener(this, postAuthor))
            authorCardLoadingSpinner.visibility = View.GONE
            authorCardResultGroup.visibility = View.VISIBLE
            authorCardNameTextView.text = postAuthor.name
            // getQuantityString takes an Int, so the count is converted; it selects the plural
            // form and also fills the template, e.g. with count 1 the singular form receives the
            // username and 1.
            val count = postAuthor.listenersCount.toInt()
            authorCardUsernameFollowerCountTextView.text = fragment.resources.getQuantityString(
                R.plurals.author_card_subtext_template,
                count,
                postAuthor.username,
                count
            )
            // With a null bio the bio view keeps its earlier text and visibility.
            postAuthor.bio?.let {
                fragment.requireView().findViewById<AppCompatTextView>(R.id.author_card_bio).text = it
                fragment.requireView().findViewById<AppCompatTextView>(R.id.author_card_bio)
                    .visibility = View.VISIBLE
            }
            // The placeholder drawable shows while the avatar loads, and the error drawable if
            // loading fails.
            GlideApp.with(fragment.requireContext())
                .load(authorCardState.postAuthorAvatarPath)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(authorCardImageView)
            // Any relationship other than FOLLOWING or NOT_FOLLOWING hides the button and leaves
            // its icon and listener unchanged.
            authorCardFollowButton.visibility =
                if (postAuthorRelationship == PostAuthorRelationship.FOLLOWING ||
                    postAuthorRelationship == PostAuthorRelationship.NOT_FOLLOWING
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (postAuthorRelationship == PostAuthorRelationship.FOLLOWING) {
                authorCardFollowButton.setImageResource(R.drawable.ic_checkmark_white)
                authorCardFollowButton.setBackgroundResource(R.drawable.background_square_button_solid_black)
                authorCardFollowButton.setOnClickListener(
                    AuthorUnfollowClickListener(
                        this,
                        authorCardState
                    )
                )
            }
            if (postAuthorRelationship == PostAuthorRelationship.NOT_FOLLOWING) {
                authorCardFollowButton.setImageResource(R.drawable.ic_plus_sign_black)
                authorCardFollowButton.setBackgroundResource(R.drawable.background_square_button)
                authorCardFollowButton.setOnClickListener(
                    AuthorFollowClickListener(
                        this,
                        authorCardState
                    )
                )
            }
        }
    }
}

package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.almefen.ui.post_detail.PostDetailViewModel
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

/**
 * Renders the community card of a post from CommunityCardState, like AuthorCardObserver does for
 * the author card: the card opens the community, its button joins or leaves it.
 */
internal class CommunityCardObserver(
    internal val fragment: PostDetailFragment,
    private val communityCardLayout: ViewGroup,
    private val communityCardResultLayout: View,
    private val communityCardLoadingSpinner: ProgressBar,
    private val communityCardNameTextView: TextView,
    private val communityCardSubtextTextView: TextView,
    private val communityCardImageView: ImageView,
    private val communityJoinButton: ImageButton
) : Observer<PostDetailViewModel.CommunityCardState> {
    override fun onChanged(state: PostDetailViewModel.CommunityCardState?) {
        when (state) {
            is PostDetailViewModel.CommunityCardState.Loading -> {
                communityCardLayout.visibility = View.VISIBLE
                communityCardLoadingSpinner.visibility = View.VISIBLE
                communityCardResultLayout.visibility = View.INVISIBLE
            }
            is PostDetailViewModel.CommunityCardState.Showing -> {
                val communityInfo = state.communityInfo
                communityCardLayout.visibility = View.VISIBLE
                communityCardLoadingSpinner.visibility = View.GONE
                communityCardResultLayout.visibility = View.VISIBLE
                communityCardResultLayout.setOnClickListener(CommunityDetailsClickListener(this, communityInfo))
                communityCardNameTextView.text = communityInfo.communityName
                communityCardSubtextTextView.text = fragment.resources.getQuantityString(
                    R.plurals.community_member_count, communityInfo.memberCount, communityInfo.memberCount
                )
                GlideApp.with(fragment.requireContext())
                    .load(fragment.configManager.defaultImageURL.format(communityInfo.pictureHash))
                    .circleCrop()
                    .placeholder(R.drawable.ic_no_picture_post)
                    .error(R.drawable.ic_no_picture_post)
                    .into(communityCardImageView)
                if (communityInfo.isLoggedInUserAMember) {
                    communityJoinButton.setImageResource(R.drawable.ic_checkmark_white)
                    communityJoinButton.setBackgroundResource(R.drawable.background_square_button_solid_black)
                    communityJoinButton.setOnClickListener(CommunityLeaveClickListener(this, communityInfo))
                } else {
                    communityJoinButton.setImageResource(R.drawable.ic_plus_sign_black)
                    communityJoinButton.setBackgroundResource(R.drawable.background_square_button)
                    communityJoinButton.setOnClickListener(CommunityJoinClickListener(this, communityInfo))
                }
            }
            else -> communityCardLayout.visibility = View.GONE
        }
    }
}

package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almefen.ui.BaseFragment
import com.almefen.ui.view.ModeratorBlurredCardView
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.adapter.PostFeedAdapter

/**
 * One post tab of a profile: the user's posts, the posts they liked or the posts they voiced.
 */
class ProfileTabPostsFragment : BaseFragment(), PostFeedAdapter.OnPostClickListener,
    ModeratorBlurredCardView.OnModeratorBlurredClickListener {

    private val viewModel by lazy(
        ProfileTabPostsFragmentViewModelProvider(this, null, null, ProfileTabPostsFragmentViewModelOwner(this), null)
    )

    companion object {
        private const val ARG_POST_TYPE = "ARG_POST_TYPE"
        private const val ARG_PROFILE_ACCOUNT_NAME = "ARG_PROFILE_ACCOUNT_NAME"

        fun newInstance(postType: PostType, profileAccountName: String): ProfileTabPostsFragment =
            ProfileTabPostsFragment().apply {
                arguments = bundleOf(ARG_POST_TYPE to postType.name, ARG_PROFILE_ACCOUNT_NAME to profileAccountName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_profile_tab_posts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_profile_posts)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_profile_posts_loading)
        val emptyText = view.findViewById<TextView>(R.id.tv_profile_posts_empty)
        val adapter = PostFeedAdapter(this, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        viewModel.profilePostFeedLiveData.observe(viewLifecycleOwner, Observer<PagedList<Post>> {
            adapter.submitList(it)
        })
        viewModel.refreshState.observe(viewLifecycleOwner, Observer<NetworkState> { state ->
            progressBar.visibility = if (state == NetworkState.LOADING) View.VISIBLE else View.GONE
            emptyText.visibility = if (state == NetworkState.EMPTY) View.VISIBLE else View.GONE
        })

        val arguments = requireArguments()
        viewModel.loadArguments(
            arguments.getString(ARG_PROFILE_ACCOUNT_NAME) ?: "",
            PostType.valueOf(arguments.getString(ARG_POST_TYPE) ?: PostType.POSTS.name)
        )
        viewModel.loadData()
    }

    override fun onPostClicked(post: Post) {
        getMainActivity().moveToPostDetailScreen(post.author.username, post.author.account, post.postId)
    }

    /**
     * The profile being shown is not opened again.
     */
    override fun onProfileClicked(profile: Profile) {
        if (!viewModel.isCurrentProfile(profile)) {
            getMainActivity().moveToProfileScreen(profile.account)
        }
    }

    override fun onCommunityClicked(communityInfo: PostCommunityInfo) {
        getMainActivity().moveToCommunityDetailsScreen(
            communityInfo.communityId ?: "",
            communityInfo.communitySlug ?: "",
            0
        )
    }

    override fun onViewAnywaysClick(id: String) {
        // The feed adapter reveals the post itself.
    }

    override fun onInfoClick() {
        getMainActivity().showBottomSheet(
            ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.MODERATOR_BLURRED_INFO
        )
    }
}

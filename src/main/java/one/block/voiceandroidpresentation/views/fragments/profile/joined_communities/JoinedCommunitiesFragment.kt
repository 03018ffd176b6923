package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.almefen.ui.BaseFragment
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityGridAdapter
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityGridAdapter.Companion.attachToRecyclerView
import one.block.voiceandroidpresentation.views.fragments.profile.ProfileFragmentDirections

/**
 * The communities tab of a profile: the communities the user joined, or a way to find some.
 */
class JoinedCommunitiesFragment : BaseFragment() {

    private val viewModel by lazy(JoinedCommunitiesViewModelLambda(this, null, null, ViewModelOwnerLambda(this), null))
    private val configManager by lazy(ConfigManagerInjectLambda(this, null, null))

    companion object {
        private const val ARG_PROFILE_ACCOUNT_NAME = "ARG_PROFILE_ACCOUNT_NAME"

        fun newInstance(profileAccountName: String): JoinedCommunitiesFragment =
            JoinedCommunitiesFragment().apply {
                arguments = bundleOf(ARG_PROFILE_ACCOUNT_NAME to profileAccountName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_joined_communities, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_joined_communities)
        val findMoreButton = view.findViewById<Button>(R.id.btn_find_more_communities)
        val adapter = CommunityGridAdapter(configManager.defaultImageURL, JoinedCommunityClickListener(this))
        adapter.attachToRecyclerView(recyclerView)
        findMoreButton.setOnClickListener(FindMoreCommunitiesClickListener(this))
        view.findViewById<Button>(R.id.btn_find_communities).setOnClickListener(FindCommunitiesClickListener(this))

        viewModel.viewState.observe(
            viewLifecycleOwner,
            JoinedCommunitiesObserver(
                view.findViewById<ProgressBar>(R.id.pb_joined_communities_loading),
                recyclerView,
                findMoreButton,
                view.findViewById<Group>(R.id.group_find_communities),
                view.findViewById<Group>(R.id.group_no_communities),
                adapter
            )
        )
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, JoinedCommunitiesErrorObserver(this))
        viewModel.loadJoinedCommunities(requireArguments().getString(ARG_PROFILE_ACCOUNT_NAME) ?: "")
    }

    fun navigateToDiscoverCommunities() {
        getMainActivity().moveToDiscoverCommunitiesScreen()
    }

    fun navigateToCommunityDetail(community: DiscoverCommunity) {
        findNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToCommunityDetailFragment(
                community.id, community.slug ?: "", community.memberCount
            )
        )
    }
}

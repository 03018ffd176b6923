package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.almefen.ui.BaseFragment
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.SpacesTabData
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.DiscoverCommunitiesViewModel
import one.block.voiceandroidpresentation.views.adapter.DiscoverCommunityTabsAdapter
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityClickListener
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityPagedGridAdapter
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityPagedGridAdapter.Companion.attachToRecyclerView
import org.koin.core.parameter.parametersOf

/**
 * One tab of the discover screen: a paged grid of communities (or creators) to open, join or
 * leave. The tab comes in the arguments under DiscoverCommunityTabsAdapter.ARG_COMMUNITY_TYPE.
 */
class DiscoverCommunitiesFragment : BaseFragment(), CommunityClickListener {

    internal val viewModel: DiscoverCommunitiesViewModel by lazy(
        DiscoverCommunitiesViewModelProvider(this, null, null, FragmentViewModelOwnerProvider(this)) {
            parametersOf(requireArguments().getParcelable<SpacesTabData>(DiscoverCommunityTabsAdapter.ARG_COMMUNITY_TYPE))
        }
    )
    private val configManager by lazy(ConfigManagerProvider(this, null, null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_discover_communities, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CommunityPagedGridAdapter(configManager.defaultImageURL, this)
        adapter.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.discover_communities_rv))
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_discover_communities_loading)

        viewModel.communities.observe(viewLifecycleOwner, DiscoverCommunitiesObserver(this))
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            progressBar.visibility =
                if (state == DiscoverCommunitiesViewModel.ViewState.LOADING) View.VISIBLE else View.GONE
            when (state) {
                // The community was changed in place; its card is drawn again.
                DiscoverCommunitiesViewModel.ViewState.SUCCESS_JOIN,
                DiscoverCommunitiesViewModel.ViewState.SUCCESS_LEAVE -> adapter.notifyDataSetChanged()
                DiscoverCommunitiesViewModel.ViewState.FAILED_JOIN ->
                    getMainActivity().displaySnackbarLongError(getString(R.string.error_failed_to_join_community))
                DiscoverCommunitiesViewModel.ViewState.FAILED_LEAVE ->
                    getMainActivity().displaySnackbarLongError(getString(R.string.error_failed_to_leave_community))
                else -> {}
            }
        })
    }

    override fun onJoinClick(community: DiscoverCommunity) {
        viewModel.joinCommunity(community)
    }

    override fun onLeaveClick(community: DiscoverCommunity) {
        viewModel.leaveCommunity(community)
    }

    override fun onCommunityClick(community: DiscoverCommunity) {
        findNavController().navigate(
            DiscoverCommunitiesFragmentDirections.actionDiscoverCommunitiesFragmentToCommunityPostsFragment(
                community.id, community.slug ?: "", community.memberCount
            )
        )
    }
}

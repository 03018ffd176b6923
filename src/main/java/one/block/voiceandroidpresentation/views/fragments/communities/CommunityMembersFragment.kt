/*
 * Shows a paged list of one community's members for a single role, with data coming from a
 * Koin-injected view model keyed by the community id and role value in the fragment arguments.
 * onViewCreated starts the load, then subscribes to the members, error and view-state LiveData,
 * and then installs the adapter. The members observer casts the RecyclerView's adapter. This works
 * because LiveData only delivers once the view lifecycle reaches STARTED, which is after
 * setUpRecyclerView has run.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.CommunityMemberViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.userlist.adapters.UserListPagedAdapter
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.utilities.HeaderItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommunityMembersFragment : FragmentWithToolbar(), UserSelectionListener {
    /**
     * Created lazily on first access, which is loadData in onViewCreated. The defaults apply only
     * when there are no arguments at all. If a bundle exists but lacks ARG_MEMBER_TYPE, getInt
     * returns 0 rather than MANAGER's value.
     */
    private val viewModel: CommunityMemberViewModel by viewModel {
        parametersOf(
            arguments?.getString(ARG_COMMUNITY_ID) ?: "",
            arguments?.getInt(ARG_MEMBER_TYPE) ?: CommunityRoleV1.MANAGER.value
        )
    }

    /**
     * Keys that callers must put in the arguments bundle before the fragment is shown.
     */
    companion object {
        const val ARG_COMMUNITY_ID = "community_id"
        const val ARG_MEMBER_TYPE = "member_type"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_community_members, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setLiveData()
        setUpRecyclerView()
    }

    /**
     * Only asks the view model to load; results arrive later through the observers set up in
     * setLiveData.
     */
    fun loadData() {
        viewModel.loadCommunityMembers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, but reloads only when the view model reports
        // that its data is stale.
        refreshPageIfNecessary()
    }

    private fun refreshPageIfNecessary() {
        if (viewModel.needsRefresh()) {
            viewModel.refresh()
        }
    }

    private fun setLiveData() {
        viewModel.members.observe(viewLifecycleOwner) {
            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.rv_members)
            val adapter: UserListPagedAdapter = recyclerView.adapter as UserListPagedAdapter
            // The callback runs after the new list has been diffed and committed. Only then is the
            // list re-scrolled and the load marked successful in the view model.
            adapter.submitList(it) {
                val layoutManager: LinearLayoutManager =
                    requireView().findViewById<RecyclerView>(R.id.rv_members)
                        .layoutManager as LinearLayoutManager
                layoutManager.let {
                    val firstVisibleIndex = it.findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION means no item is fully visible, for example with an empty list,
                    // so the scroll is skipped.
                    if (firstVisibleIndex != RecyclerView.NO_POSITION) {
                        requireView().findViewById<RecyclerView>(R.id.rv_members)
                            .scrollToPosition(
                                firstVisibleIndex
                            )
                    }
                }
                viewModel.dataLoadedSuccessfully()
            }
        }
        // The error's content is ignored, so every error shows the same long snackbar.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, object : Observer<ErrorEntity> {
            override fun onChanged(errorMessage: ErrorEntity) {
                getMainActivity().displaySnackbarLongError(
                    getString(R.string.failed_to_load_space_members)
                )
            }
        })

        // The progress bar shows only in LOADING. Every other state sets it to GONE, so it takes
        // no layout space.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            (viewState == CommunityMemberViewModel.ViewState.LOADING).apply {
                requireView().findViewById<ProgressBar>(R.id.community_members_loading_progress_bar).visibility =
                    if (this) {
                        android.view.View.VISIBLE
                    } else {
                        android.view.View.GONE
                    }
            }
        }
    }

    private fun setUpRecyclerView() {
        val adapter = UserListPagedAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.rv_members).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // The header decoration is handed the RecyclerView it draws on.
            addItemDecoration(HeaderItemDecoration(this))
        }
    }

    /**
     * Navigation uses only the clicked user's account.
     */
    override fun onUserClicked(user: UserList.User) {
        getMainActivity().moveToProfileScreen(user.account)
    }
}

package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almefen.ui.BaseFragment
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import one.block.voiceandroidpresentation.views.adapter.ListeningListenerListAdapter

/**
 * One tab of ListeningListenerFragment: who listens to the profile, or whom it listens to, with a
 * listen / stop listening button on each row.
 */
class ListeningListenerTabFragment : BaseFragment(), ListeningListenerListAdapter.ListeningListenerListListener {

    private val viewModel by lazy(
        ListeningListenerTabViewModelFactory(this, null, null, ListeningListenerTabFragmentViewModelOwner(this), null)
    )

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_PROFILE_ACCOUNT_NAME = "ARG_PROFILE_ACCOUNT_NAME"

        fun newInstance(
            type: ListeningListenerViewModel.ListeningListenerScreenType,
            profileAccountName: String?
        ): ListeningListenerTabFragment = ListeningListenerTabFragment().apply {
            arguments = bundleOf(ARG_TYPE to type.name, ARG_PROFILE_ACCOUNT_NAME to profileAccountName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_listening_listener_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_listening_listener)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_listening_listener_loading)
        val emptyText = view.findViewById<TextView>(R.id.tv_listening_listener_empty)
        val adapter = ListeningListenerListAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        viewModel.profileListLiveData.observe(viewLifecycleOwner, Observer<PagedList<ListeningListenerProfile>> {
            adapter.submitList(it)
        })
        viewModel.refreshState.observe(viewLifecycleOwner, Observer<NetworkState> { state ->
            progressBar.visibility = if (state == NetworkState.LOADING) View.VISIBLE else View.GONE
            emptyText.visibility = if (state == NetworkState.EMPTY) View.VISIBLE else View.GONE
        })
        // A row is locked while its listen request runs; the list is reloaded once it ends.
        viewModel.followUnFollowStates.observe(viewLifecycleOwner, Observer { (account, state) ->
            if (state == NetworkState.LOADING) {
                adapter.lockFollowingFollowerItemById(account)
            } else {
                adapter.unLockItemById(account)
                viewModel.refresh()
            }
        })

        val arguments = requireArguments()
        viewModel.loadArgument(
            ListeningListenerViewModel.ListeningListenerScreenType.valueOf(
                arguments.getString(ARG_TYPE) ?: ListeningListenerViewModel.ListeningListenerScreenType.LISTENER.name
            ),
            arguments.getString(ARG_PROFILE_ACCOUNT_NAME) ?: ""
        )
        viewModel.loadData()
    }

    override fun onClicked(listeningListenerProfile: ListeningListenerProfile) {
        findNavController().navigate(
            ListeningListenerFragmentDirections.actionListeningListenerFragmentToProfileFragment(
                listeningListenerProfile.profile.account
            )
        )
    }

    override fun onListeningClicked(listeningListenerProfile: ListeningListenerProfile) {
        viewModel.unFollowAnotherUser(listeningListenerProfile.profile)
    }

    override fun onListenClicked(listeningListenerProfile: ListeningListenerProfile) {
        viewModel.followAnotherUser(listeningListenerProfile.profile)
    }

    override fun onDestroy() {
        viewModel.cancelBackgroundTasks()
        super.onDestroy()
    }
}

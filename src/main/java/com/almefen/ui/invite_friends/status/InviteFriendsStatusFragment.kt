/*
 * Shows the user's friend-invite status as one of three screens: a loading spinner, an error panel
 * with a retry button, or a list of sent invites with a count and a button to send more. The
 * fragment connects its views to InviteFriendsStatusViewModel through three observers. viewState
 * decides which view group is visible, showProfileEvent navigates to a profile, and
 * resendResultEvent shows a snackbar. Taps inside the list never navigate directly; they go to the
 * view model through the adapter callback. Invites are reloaded on every onResume, so coming back
 * from the form or a profile refreshes the list.
 */
package com.almefen.ui.invite_friends.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.invite.FriendInviteInfo
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.assignToolbarToActivity
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFriendsStatusFragment : FragmentWithToolbar() {
    /**
     * Koin's viewModel delegate keeps the view model in this fragment's ViewModel store, so it
     * outlives view recreation and configuration changes.
     */
    private val viewModel: InviteFriendsStatusViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.invite_friends_status_fragment, container, false)
        // The toolbar is attached to the host activity as soon as the layout is inflated, before
        // the view is returned.
        view.assignToolbarToActivity()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loadingProgressBar = view.findViewById<ProgressBar>(R.id.pb_loading)

        val retryButton = view.findViewById<Button>(R.id.btn_error_retry)
        val errorViews = view.findViewById<Group>(R.id.error_views)

        val sendInviteButton = view.findViewById<Button>(R.id.btn_send_invite)
        val sentInvitesCount = view.findViewById<TextView>(R.id.tv_invite_count)
        val friendInvitesRv = view.findViewById<RecyclerView>(R.id.friend_invites_rv)
        val resultViews = view.findViewById<Group>(R.id.result_views)
        val noInvitesSentViews = view.findViewById<Group>(R.id.no_invites_sent_views)

        // Retry only asks for a new load; the observer below reacts to the resulting Loading,
        // Error or Loaded state.
        retryButton.setOnClickListener {
            viewModel.loadFriendInvites()
        }

        // The adapter is built once per view. Its callback hands profile and resend taps to the
        // view model, whose events are handled further down.
        val friendInviteAdapter = FriendInviteAdapter(
            viewModel.imageBaseUrl,
            object : FriendInviteAdapterCallback {
                override fun onProfileClick(username: String) {
                    viewModel.requestShowProfile(username)
                }

                override fun onResendClick(friendInvite: FriendInviteInfo) {
                    viewModel.resendFriendInvite(friendInvite)
                }
            })

        friendInvitesRv.layoutManager = LinearLayoutManager(friendInvitesRv.context)
        friendInvitesRv.adapter = friendInviteAdapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each branch
        // sets the visibility of every group explicitly, so nothing from an earlier state stays on
        // screen.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Loading -> {
                    loadingProgressBar.show()

                    errorViews.hide()
                    resultViews.hide()
                    noInvitesSentViews.hide()
                }

                is ViewState.Error -> {
                    loadingProgressBar.hide()

                    errorViews.show()
                    resultViews.hide()
                    noInvitesSentViews.hide()
                }

                is ViewState.Loaded -> {
                    loadingProgressBar.hide()
                    errorViews.hide()

                    val data = state.friendInvites
                    // The button is disabled when remainingInvites is 0 or less. For example, with
                    // 0 remaining the user cannot open the form.
                    sendInviteButton.isEnabled = data.remainingInvites > 0
                    // The listener is replaced on every Loaded state, so it always passes the
                    // latest remainingInvites to the form screen.
                    sendInviteButton.setOnClickListener {
                        val action = InviteFriendsStatusFragmentDirections.
                            actionInviteFriendsStatusFragmentToInviteFriendsFormFragment(
                                remainingInviteFriendCount = data.remainingInvites
                            )
                        this.findNavController().navigate(action)
                    }

                    // The template is filled with sent and total counts, for example 3 and 5.
                    sentInvitesCount.text =
                        getString(R.string.invite_friends_status_invites_sent_template, data.sentInvites, data.totalInvites)
                    friendInviteAdapter.setFriendInvites(data.invites)
                    resultViews.show()

                    // With an empty list the result views stay visible and the no-invites group is
                    // shown on top of them.
                    if (data.invites.isEmpty()) {
                        noInvitesSentViews.show()
                    } else {
                        noInvitesSentViews.hide()
                    }
                }
            }
        }

        // The account name emitted by the view model becomes the profile_account_name argument of
        // the navigation action.
        viewModel.showProfileEvent.observe(viewLifecycleOwner) { accountName ->
            val action = InviteFriendsStatusFragmentDirections.actionInviteFriendsStatusFragmentToProfileFragment(accountName)
            this.findNavController().navigate(action)
        }

        viewModel.resendResultEvent.observe(viewLifecycleOwner) { resendResult ->
            if (resendResult.isSuccessful) {
                val successMessage = getString(R.string.invite_friends_resend_success)
                getMainActivity().displaySnackBarSuccess(successMessage)

            } else {
                // Only on failure is the failed invite passed back to the adapter; a success just
                // shows a snackbar.
                friendInviteAdapter.notifyResendFriendInviteFailed(resendResult.friendInvite)

                // A specific message is used only for ResendLimitExceededException. Any other
                // error, including null, falls to the generic text.
                val failureMessage = when (resendResult.error) {
                    is ResendLimitExceededException -> getString(R.string.invite_friends_resend_failure_limit_exceeded)
                    else -> getString(R.string.invite_friends_resend_failure_generic)
                }

                getMainActivity().displaySnackbarLongError(failureMessage)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The load runs here rather than in onViewCreated, so it happens on first display and
        // again each time the fragment returns to the foreground.
        viewModel.loadFriendInvites()
    }
}

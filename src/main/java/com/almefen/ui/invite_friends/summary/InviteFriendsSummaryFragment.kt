/*
 * Shows a summary screen for the invite flow, fills in the invited email when one was passed, and
 * lets the user either leave or ask the view model how many invites remain. The tap only starts
 * the request. Three LiveData observers then drive the screen: the loading flag locks the buttons,
 * some errors send the user to the error screen, and the loaded count either shows a snackbar
 * (when it is zero or less) or opens the invite form with that count. Both args and viewModel are
 * lazy delegates, first read in onViewCreated.
 */
package com.almefen.ui.invite_friends.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFriendsSummaryFragment : FragmentWithToolbar() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.invite_friends_summary_fragment
        val view = inflater.inflate(layoutId, container, false)
        // The inflated root is passed to the base class's toolbar hook before it is returned, so
        // the hook sees the view before onViewCreated runs.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navArgs reads the fragment's arguments Bundle on first access, so this fragment expects
        // to be opened with an arguments Bundle.
        val email = args.inviteEmailAddress
        val emailAddressTextView = view.findViewById<TextView>(R.id.tv_email_address)

        // With no address (null), the text view keeps whatever text the layout gives it.
        if (email != null) {
            emailAddressTextView.text = email
        }

        val inviteAFriendButton: Button = view.findViewById(R.id.btn_invite_a_friend)
        // The click only starts the load; navigation or the zero-invites message happens later, in
        // the remainingInvitesLoadedEvent observer.
        inviteAFriendButton.setOnClickListener {
            viewModel.loadRemainingInvites()
        }

        val dismissButton: TextView = view.findViewById(R.id.tv_dismiss)
        dismissButton.setOnClickListener {
            findNavController().navigate(
                InviteFriendsSummaryFragmentDirections.actionInviteFriendsSummaryFragmentToOriginFragment()
            )
        }

        val loadingProgressBar: ProgressBar = view.findViewById(R.id.pb_loading)
        // While loading is true, both buttons are disabled so a second request or leaving
        // mid-request can't start; false re-enables both and hides the spinner.
        viewModel.isLoadingRemainingInvites.observe(viewLifecycleOwner, Observer {
            inviteAFriendButton.isEnabled = !it
            dismissButton.isEnabled = !it

            if (it) {
                loadingProgressBar.show()
            } else {
                loadingProgressBar.hide()
            }
        })

        // Only these four error kinds restore the controls and open the error screen; any other
        // ErrorEntity value reaching this observer is ignored here.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            if (it == ErrorEntity.DataError || it == ErrorEntity.NetworkError
                || it == ErrorEntity.CryptographicError || it == ErrorEntity.UnknownError
            ) {
                inviteAFriendButton.isEnabled = true
                dismissButton.isEnabled = true
                loadingProgressBar.hide()

                getMainActivity().moveToErrorScreen()
            }
        })

        viewModel.remainingInvitesLoadedEvent.observe(viewLifecycleOwner, Observer { remainingInviteCount ->
            if (remainingInviteCount <= 0) {
                inviteAFriendButton.isEnabled = false
                val message = getString(R.string.invite_a_friend_invites_count_zero_error)

                getMainActivity().displaySnackbarLongError(message)
            } else {
                // A positive count, e.g. 3, travels to the form as its
                // remaining_invite_friend_count argument.
                findNavController().navigate(
                    InviteFriendsSummaryFragmentDirections.actionInviteFriendsSummaryFragmentToInviteFriendsFormFragment(
                        remainingInviteCount
                    )
                )
            }
        })
    }

    private val args: InviteFriendsSummaryFragmentArgs by navArgs()

    /**
     * Resolved through Koin on first access.
     */
    private val viewModel: InviteFriendsSummaryViewModel by viewModel()
}

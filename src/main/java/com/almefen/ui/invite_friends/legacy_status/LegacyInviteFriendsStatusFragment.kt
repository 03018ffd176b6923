/*
 * Shows how many invites the user has left and lets them open the invite form only while at least
 * one remains. Once the view exists it asks the view model for the count and then reacts to each
 * view state. Loading shows the spinner and disables both buttons. Loaded hides the spinner, shows
 * a pluralized count and makes the start button navigate with that count. Any of four error kinds
 * hides the spinner, re-enables the buttons and moves to the error screen.
 */
package com.almefen.ui.invite_friends.legacy_status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.mainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(
    message = "use InviteFriendsStatusFragment instead"
)
class LegacyInviteFriendsStatusFragment : FragmentWithToolbar() {

    private val viewModel: LegacyInviteFriendsStatusViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.legacy_invite_friends_status_fragment,
            container,
            false
        )
        assignToolbarToActivity(root)

        return root
    }

    @Suppress("ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load is requested before the observers are attached. LiveData keeps its latest
        // value, so a result that arrives first is still delivered once observing starts.
        viewModel.loadRemainingInviteCount()

        val btnStartInvite = view.findViewById<Button>(R.id.btn_start_invite)
        val tvPrevious = view.findViewById<View>(R.id.tv_previous)
        tvPrevious.setOnClickListener {
            mainActivity.onBackPressed()
        }
        val remainingInvitesView = view.findViewById<TextView>(R.id.tv_remaining_invites)
        val loadingView = view.findViewById<ProgressBar>(R.id.pb_loading)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the views
        // captured above are never touched after that.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            if (state is ViewState.Loading) {
                loadingView.visibility = View.VISIBLE
                btnStartInvite.isEnabled = false
                tvPrevious.isEnabled = false
            } else if (state is ViewState.Loaded) {
                val remainingInvites = state.remainingInviteCount
                loadingView.visibility = View.GONE
                tvPrevious.isEnabled = true
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                remainingInvitesView.text = resources.getQuantityString(
                    R.plurals.invites_remaining,
                    remainingInvites,
                    remainingInvites
                )

                // With zero invites the button stays disabled. Each Loaded state still sets a new
                // listener, which replaces the previous one.
                val hasInvites = remainingInvites > 0
                btnStartInvite.isEnabled = hasInvites
                btnStartInvite.setOnClickListener {
                    val action = LegacyInviteFriendsStatusFragmentDirections
                        .actionLegacyInviteFriendsStatusFragmentToInviteFriendsFormFragment(
                            remainingInvites
                        )
                    findNavController().navigate(action)
                }
            }
        })

        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer { errorEntity ->
            if (errorEntity == ErrorEntity.DataError || errorEntity == ErrorEntity.NetworkError || errorEntity == ErrorEntity.CryptographicError || errorEntity == ErrorEntity.UnknownError) {
                loadingView.visibility = View.GONE
                btnStartInvite.isEnabled = true
                tvPrevious.isEnabled = true
                mainActivity.moveToErrorScreen()
            }
        })
    }
}

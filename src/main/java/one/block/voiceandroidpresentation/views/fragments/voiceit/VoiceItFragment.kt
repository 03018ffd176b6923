package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.voiceit.VoiceItUIState
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

/**
 * "Voice it": spends VOICE on a post to become its top voice, showing the next bid against the
 * user's balance and the outcome of the bid.
 */
class VoiceItFragment : FragmentWithToolbar() {

    private val args by NavArgsLazy(VoiceItFragmentArgs::class, VoiceItFragmentArgsProvider(this))
    private val viewModel by lazy(VoiceItViewModelProvider(this, null, null))
    private var loadingDialog: VoiceItLoadingDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_voice_it, container, false).also {
        assignToolbarToActivity(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = view.findViewById<TextView>(R.id.tv_voice_it_title)
        val messageText = view.findViewById<TextView>(R.id.tv_voice_it_message)
        val bidText = view.findViewById<TextView>(R.id.tv_voice_it_bid_amount)
        val balanceText = view.findViewById<TextView>(R.id.tv_voice_it_balance)
        val actionButton = view.findViewById<Button>(R.id.btn_voice_it_action)

        // Observing the balance also keeps it loaded for the funds check of a bid.
        viewModel.voiceBalanceLiveData.observe(viewLifecycleOwner, Observer { balance ->
            balanceText.text = getString(R.string.voice_it_balance, Utils.voiceBalancingRounding(requireContext(), balance))
        })
        viewModel.postLiveData.observe(viewLifecycleOwner, Observer { post ->
            bidText.text = getString(R.string.voice_it_bid, Utils.voiceBalancingRounding(requireContext(), post.voiceGameNextBid))
        })
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            showLoading(state == VoiceItUIState.LOADING)
            if (state == VoiceItUIState.LOADING) return@Observer
            val (title, message) = textsOf(state)
            titleText.setText(title)
            messageText.setText(message)
            actionButton.setText(
                if (canBid(state)) R.string.voice_it_action else R.string.done
            )
        })
        // Only a post open for bidding takes a bid; any other outcome closes the screen.
        actionButton.setOnClickListener {
            if (canBid(viewModel.uiStateLiveData.value)) {
                viewModel.handleActionButtonClicked()
            } else {
                findNavController().popBackStack()
            }
        }

        if (savedInstanceState == null) {
            viewModel.setPost(args.post)
            viewModel.setScreenType(args.screenType)
        }
    }

    private fun canBid(state: VoiceItUIState?): Boolean =
        state == VoiceItUIState.DEFAULT || state == VoiceItUIState.OUTBID_POST

    private fun textsOf(state: VoiceItUIState): Pair<Int, Int> = when (state) {
        VoiceItUIState.OUTBID_POST, VoiceItUIState.OUTBID_BEFORE_COMMENT, VoiceItUIState.OUTBID_AFTER_COMMENT ->
            R.string.voice_it_outbid_title to R.string.voice_it_outbid_message
        VoiceItUIState.INSUFFICIENT_FUNDS -> R.string.voice_it_insufficient_funds_title to R.string.voice_it_insufficient_funds_message
        VoiceItUIState.LOCKED -> R.string.voice_it_locked_title to R.string.voice_it_locked_message
        VoiceItUIState.SUCCESS -> R.string.voice_it_success_title to R.string.voice_it_tooltip_desc_1
        VoiceItUIState.ERROR -> R.string.voice_it_error_title to R.string.error_unknown
        else -> R.string.voice_it_title to R.string.voice_it_message
    }

    private fun showLoading(loading: Boolean) {
        // A dialog that the child fragment manager restored after a rotation is taken over, so it
        // is neither doubled nor left open.
        loadingDialog = loadingDialog ?: childFragmentManager
            .findFragmentByTag(VoiceItLoadingDialogFragment::class.java.simpleName) as VoiceItLoadingDialogFragment?
        if (loading && loadingDialog == null) {
            loadingDialog = VoiceItLoadingDialogFragment().also {
                it.show(childFragmentManager, VoiceItLoadingDialogFragment::class.java.simpleName)
            }
        } else if (!loading) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    override fun onDestroyView() {
        viewModel.cancelBackgroundTasks()
        loadingDialog = null
        super.onDestroyView()
    }
}

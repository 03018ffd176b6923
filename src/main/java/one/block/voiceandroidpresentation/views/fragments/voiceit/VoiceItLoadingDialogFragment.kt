package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import one.block.voiceandroidpresentation.R

/**
 * Shown while a bid is sent. It cannot be cancelled at first; a close button appears after a
 * while, so a slow chain transaction does not trap the user.
 */
class VoiceItLoadingDialogFragment : DialogFragment() {

    private val closeButtonRunnable = CloseButtonRunnable(this)

    /** Holds the posted runnable: a dismissed dialog's view is detached before onDestroyView and no longer reaches it. */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_voice_it_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler.postDelayed(closeButtonRunnable, CLOSE_BUTTON_DELAY)
    }

    /**
     * The runnable needs the view, so it must not run after the dialog is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(closeButtonRunnable)
        super.onDestroyView()
    }

    private companion object {
        const val CLOSE_BUTTON_DELAY = 10_000L
    }
}

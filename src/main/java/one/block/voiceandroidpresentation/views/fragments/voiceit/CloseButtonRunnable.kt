/*
 * Wires a dismiss listener onto the loading dialog's close icon and then calls show on that icon,
 * so the icon is shown only after it can close the dialog.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import androidx.appcompat.widget.AppCompatImageView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.show

internal class CloseButtonRunnable(
    internal val fragment: VoiceItLoadingDialogFragment
) : Runnable {

    override fun run() {
        // The fragment must still have a view when this runs, because view!! throws otherwise.
        fragment.view!!.findViewById<AppCompatImageView>(R.id.iv_voice_it_loading_close)
            .setOnClickListener(CloseButtonClickListener(this))
        fragment.view!!.findViewById<AppCompatImageView>(R.id.iv_voice_it_loading_close)
            ?.show()
    }
}

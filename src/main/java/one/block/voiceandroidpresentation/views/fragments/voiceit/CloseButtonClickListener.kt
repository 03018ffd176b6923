/*
 * Dismisses the loading dialog fragment held by the given runnable whenever the close view is
 * clicked.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.view.View

internal class CloseButtonClickListener(
    private val runnable: CloseButtonRunnable
) : View.OnClickListener {

    override fun onClick(view: View) {
        runnable.fragment.dismiss()
    }
}

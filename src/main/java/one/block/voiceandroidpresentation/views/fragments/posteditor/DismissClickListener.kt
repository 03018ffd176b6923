package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

/**
 * Click listener that dismisses the error dialog
 * of the post editor submit fragment.
 *
 * @param dialog The dialog to be dismissed after the button is clicked
 */
internal class DismissClickListener(
    private val dialog: Dialog
) : View.OnClickListener {

    /**
     * Only closes the dialog; no other action is taken.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

import one.block.voiceandroidpresentation.utils.getMainActivity

/**
 * Click listener for the help link within the error dialog
 * of the post editor submit fragment.
 *
 * @param dialog The dialog to be dismissed after the help link is clicked
 * @param fragment The fragment whose main activity opens the help website
 */
internal class HelpLinkClickListener(
    private val dialog: Dialog,
    private val fragment: PostEditorSubmitFragment
) : View.OnClickListener {
    /**
     * Opens the external help site through the fragment's main activity, then dismisses the dialog
     * so it is not left open behind the browser.
     */
    override fun onClick(view: View) {
        fragment.getMainActivity().openExternalWebsite("https://help.app.example")
        dialog.dismiss()
    }
}

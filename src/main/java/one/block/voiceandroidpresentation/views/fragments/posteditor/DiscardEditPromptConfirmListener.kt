/*
 * Confirm handler for the discard-edit prompt; like the discard-draft confirm, it deletes the
 * draft and exits.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class DiscardEditPromptConfirmListener(private val dialog: Dialog, private val fragment: PostEditorFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
    fragment.viewModel.deleteDraftAndExit()
  }
}

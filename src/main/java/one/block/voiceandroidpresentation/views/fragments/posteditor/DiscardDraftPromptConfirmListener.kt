/*
 * Confirm handler for the discard-draft prompt: closes the dialog, then has the editor's view
 * model delete the draft and exit.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class DiscardDraftPromptConfirmListener(private val dialog: Dialog, private val fragment: PostEditorFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
    fragment.viewModel.deleteDraftAndExit()
  }
}

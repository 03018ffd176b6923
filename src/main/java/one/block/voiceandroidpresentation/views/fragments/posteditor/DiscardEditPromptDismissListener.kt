/*
 * Dismiss handler for the discard-edit prompt: closes the dialog and changes nothing else.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class DiscardEditPromptDismissListener(
  private val dialog: Dialog,
  private val fragment: PostEditorFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
  }
}

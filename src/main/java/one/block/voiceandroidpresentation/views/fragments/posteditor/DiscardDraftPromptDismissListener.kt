/*
 * Dismiss handler for the discard-draft prompt: it only closes the dialog, leaving the draft and
 * editor as they were.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class DiscardDraftPromptDismissListener(private val dialog: Dialog, private val fragment: PostEditorFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
  }
}

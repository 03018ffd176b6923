/*
 * Discard choice on the save-draft prompt: closes it and passes to the fragment's discard-draft
 * prompt instead of deleting at once.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class SaveDraftPromptDiscardListener(
  private val dialog: Dialog,
  private val fragment: PostEditorFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
    fragment.pushDiscardDraftPrompt()
  }
}

/*
 * Save choice on the save-draft prompt: saveAdapterData runs before the adapter data is read and
 * saved as a draft on exit.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.view.View

class SaveDraftPromptSaveListener(
  private val dialog: Dialog,
  private val fragment: PostEditorFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
    fragment.saveAdapterData()
    fragment.viewModel.saveDraftAndExit(fragment.postEditorAdapter.data)
  }
}

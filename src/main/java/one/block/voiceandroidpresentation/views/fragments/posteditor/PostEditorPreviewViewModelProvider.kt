/*
 * Wraps a Koin view model lookup as a no-argument function, so the preview view model can be
 * resolved lazily for a fragment. Each call passes the stored qualifier, the optional state
 * supplier, the owner supplier and the parameters to getViewModel.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import androidx.fragment.app.Fragment
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorPreviewViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the preview view model through Koin for the given fragment.
@PublishedApi
internal class PostEditorPreviewViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: ParametersDefinition?
) : Function0<PostEditorPreviewViewModel> {
  /**
   * The owner supplier chooses the store that holds the instance, so repeated calls against the
   * same store return the view model already kept there.
   */
  public override operator fun invoke(): PostEditorPreviewViewModel = fragment.getViewModel(qualifier,
      state, owner, PostEditorPreviewViewModel::class, parameters)
}

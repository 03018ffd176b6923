/*
 * Lazily creates or fetches the PostEditorViewModel through Koin for the given fragment, passing
 * on the qualifier, saved-state source, owner and parameters unchanged.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PostEditorViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // The owner's store keeps the instance, so repeat calls with the same owner return it; state
    // feeds the saved-state bundle.
    val instance = fragment.getViewModel<PostEditorViewModel>(qualifier = qualifier, state = state, owner = owner, parameters = parameters)
    return instance
  }
}

/*
 * Holds the lookup inputs for a ListeningListenerTabViewModel and resolves it only when invoked.
 * The owner function, such as ListeningListenerTabFragmentViewModelOwner, decides which store
 * holds the instance.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerTabViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Lazily resolves the ListeningListenerTabViewModel through Koin for the given fragment.
public class ListeningListenerTabViewModelFactory(
  private val thisViewModel: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> DefinitionParameters)?,
) : Function0<ListeningListenerTabViewModel> {
  /**
   * The class argument picks the Koin definition, while qualifier, state and parameters pass
   * through unchanged and may be null.
   */
  public override operator fun invoke(): ListeningListenerTabViewModel =
      thisViewModel.getViewModel(qualifier, state, owner,
      ListeningListenerTabViewModel::class, parameters)
}

package one.block.voiceandroidpresentation.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Supplies the fragment itself as both the ViewModel store owner and the saved-state owner.
public class ListeningListenerTabFragmentViewModelOwner(
  private val thisViewModel: Fragment,
) : Function0<ViewModelOwner> {
  /**
   * Both casts throw ClassCastException if the fragment does not implement the interface; a
   * Fragment normally implements both.
   */
  public override operator fun invoke(): ViewModelOwner =
      ViewModelOwner.from(thisViewModel as ViewModelStoreOwner, thisViewModel as
      SavedStateRegistryOwner)
}

/*
 * Obtains a ProfileTabPostViewModel through Koin's getViewModel on the given fragment, forwarding
 * the stored qualifier, state, owner and parameters each time invoke is called.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import one.block.voiceandroidpresentation.viewmodels.ProfileTabPostViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileTabPostsFragmentViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: Function0<Bundle>?,
  private val owner: Function0<ViewModelOwner>,
  private val parameters: ParametersDefinition?
) :
  Function0<ProfileTabPostViewModel> {
  override fun invoke(): ProfileTabPostViewModel {

    // The owner function, such as ProfileTabPostsFragmentViewModelOwner, decides which store holds
    // the view model; a null qualifier, state or parameters value is passed through unchanged.
    return fragment.getViewModel(qualifier, state, owner, ProfileTabPostViewModel::class, parameters)
  }

}

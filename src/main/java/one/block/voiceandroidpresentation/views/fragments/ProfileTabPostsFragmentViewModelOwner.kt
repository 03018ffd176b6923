/*
 * Supplies a Koin ViewModelOwner built from the given fragment, which is passed as both arguments
 * to ViewModelOwner.from.
 */
package one.block.voiceandroidpresentation.views.fragments

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ProfileTabPostsFragmentViewModelOwner(private val fragment: Fragment) :
  Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner {
    return ViewModelOwner.from(fragment, fragment)
  }
}

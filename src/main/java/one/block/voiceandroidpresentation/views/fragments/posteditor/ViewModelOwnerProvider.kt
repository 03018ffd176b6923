/*
 * Scopes view models to the fragment by using it as both the ViewModelStore owner and the
 * saved-state registry owner.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner {
    return ViewModelOwner.from(fragment, fragment)
  }
}

/*
 * Supplies Koin's ViewModelOwner for a fragment, using the fragment as both its view model store
 * owner and its saved state registry owner.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

@Suppress("all")
internal class FragmentViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(fragment as ViewModelStoreOwner, fragment as SavedStateRegistryOwner)
}

package one.block.voiceandroidpresentation.views.fragments.communities

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

// The fragment is both the store owner and the saved state registry owner.
internal class FragmentViewModelOwnerProvider(private val fragment: Fragment) :
    () -> ViewModelOwner {

    /**
     * Passing the fragment twice ties the view model's lifetime and saved state to this fragment
     * rather than to its activity.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}

/*
 * Builds a Koin view model owner from the fragment on demand, so a model fetched through it uses
 * the fragment's ViewModelStore and saved-state registry.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import kotlin.jvm.internal.Lambda

import org.koin.androidx.viewmodel.ViewModelOwner

// Supplies the fragment itself as store and saved-state owner of the view model.
class ViewModelOwnerLambda : Lambda<ViewModelOwner>, Function0<ViewModelOwner> {
    private val fragment: Fragment

    constructor(fragment: Fragment) : super(0) {
        this.fragment = fragment
    }

    override fun invoke(): ViewModelOwner {
        // Both casts hold for any androidx Fragment, which implements both interfaces.
        return ViewModelOwner.from(fragment as ViewModelStoreOwner,
                fragment as SavedStateRegistryOwner)
    }
}

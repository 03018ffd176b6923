/*
 * Builds a Koin ViewModelOwner that uses the fragment as both its ViewModelStore owner and its
 * saved-state registry owner.
 */
package one.block.voiceandroidpresentation.views.fragments

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(private val thisViewModel: Fragment) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(thisViewModel, thisViewModel)
}

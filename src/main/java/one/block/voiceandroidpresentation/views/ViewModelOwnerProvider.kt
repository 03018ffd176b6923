/*
 * Creates a Koin ViewModelOwner on each call, with the one activity serving as both store and
 * saved-state owner.
 */
package one.block.voiceandroidpresentation.views

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner? {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)

}

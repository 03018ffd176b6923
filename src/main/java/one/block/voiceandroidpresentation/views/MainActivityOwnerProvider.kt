package one.block.voiceandroidpresentation.views

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies a view model owner tied to the given activity, so view models share its lifetime.
 */
internal class MainActivityOwnerProvider(private val activity: ComponentActivity)
    : Function0<ViewModelOwner> {

   override operator fun invoke(): ViewModelOwner {
        // The activity serves both as view model store and saved state registry
        return  ViewModelOwner.from(this.activity,
                this.activity)
    }
}

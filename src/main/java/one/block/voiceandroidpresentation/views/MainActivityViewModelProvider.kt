/*
 * Obtains the MainActivityViewModel through Koin's getViewModel, scoped to whatever the owner
 * function supplies. Repeated calls for the same owner get the instance held in that owner's view
 * model store, not a fresh one each time.
 */
package one.block.voiceandroidpresentation.views

import android.os.Bundle

import androidx.activity.ComponentActivity

import one.block.voiceandroidpresentation.viewmodels.MainActivityViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?)
   : Function0<MainActivityViewModel> {

    override operator fun invoke(): MainActivityViewModel {
        // The optional state function provides a Bundle for saved state. A null qualifier, state
        // or parameters lets Koin fall back to its defaults.
        return this.activity.getViewModel(this.qualifier,
                this.state,
                this.owner,
                MainActivityViewModel::class,
                this.parameters)
    }
}

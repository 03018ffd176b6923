/*
 * Wraps Koin's getViewModel call in a function object so PostEditorSubmitViewModel can be resolved
 * lazily; each invoke passes the stored qualifier, saved-state supplier, owner supplier and
 * parameters to Koin unchanged.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.fragment.app.Fragment

import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorSubmitViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("all")
internal class FragmentPostEditorSubmitViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: ParametersDefinition?
) : () -> PostEditorSubmitViewModel {
    /**
     * The owner supplier decides which view model store holds the instance, so repeated calls for
     * one owner share a view model.
     */
    override fun invoke(): PostEditorSubmitViewModel =
            fragment.getViewModel(qualifier, state, owner, PostEditorSubmitViewModel::class, parameters)
}

/*
 * A zero-argument function that obtains DiscoverCommunitiesViewModel through Koin's fragment
 * getViewModel, passing along the qualifier, saved-state supplier, owner supplier and parameter
 * supplier it was built with.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle

import androidx.fragment.app.Fragment

import one.block.voiceandroidpresentation.viewmodels.DiscoverCommunitiesViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Only the owner supplier is required; the qualifier, state and parameter suppliers may be null.
 */
internal class DiscoverCommunitiesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) :
    () -> DiscoverCommunitiesViewModel {

    override fun invoke(): DiscoverCommunitiesViewModel {
        return fragment.getViewModel(
            qualifier,
            state,
            owner,
            DiscoverCommunitiesViewModel::class,
            parameters
        )
    }
}

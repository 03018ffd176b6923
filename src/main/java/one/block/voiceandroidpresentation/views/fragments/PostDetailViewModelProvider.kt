/*
 * Obtains the PostDetailViewModel through Koin's getViewModel for the given fragment, passing the
 * optional qualifier, saved-state bundle supplier and definition parameters. The owner supplier
 * decides whose ViewModelStore holds the instance, so repeated calls against the same store return
 * the existing view model rather than building a new one.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.almefen.ui.post_detail.PostDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class PostDetailViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier? = null,
    private val state: (() -> Bundle)? = null,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<PostDetailViewModel> {
    override fun invoke(): PostDetailViewModel =
        thisViewModel.getViewModel(
            qualifier,
            state,
            owner,
            PostDetailViewModel::class,
            parameters
        )
}

/*
 * Builds a PostEditorPreviewViewModel for Koin with a no-argument constructor, ignoring the scope
 * and any parameters, so each invoke returns a new instance.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorPreviewViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostEditorPreviewViewModelFactory : Function2<Scope, DefinitionParameters, PostEditorPreviewViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostEditorPreviewViewModel {
        return PostEditorPreviewViewModel()
    }
}

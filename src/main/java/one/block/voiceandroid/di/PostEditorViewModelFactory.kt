/*
 * Builds a PostEditorViewModel for Koin from four dependencies resolved in the scope, ignoring any
 * parameters passed at lookup.
 */
package one.block.voiceandroid.di

import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PostEditorViewModelFactory : Function2<Scope, DefinitionParameters, PostEditorViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostEditorViewModel {
        // Arguments follow the constructor order: feature flags, analytics, the post editor use
        // case, and the dispatcher bound under "io"; each must already be registered in the scope
        // or the lookup fails.
        return PostEditorViewModel(
            scope.get<VoiceFeatureFlagService>(),
            scope.get<VoiceAnalyticsService>(),
            scope.get<PostEditorUseCase>(),
            scope.get<CoroutineDispatcher>(named("io"))
        )
    }
}

/*
 * Builds the VoiceAnalyticsManager behind VoiceAnalyticsService and passes it the Context held by
 * the Koin container.
 */
package one.block.voiceandroid.di

import android.content.Context
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voiceandroid.analytics.VoiceAnalyticsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VoiceAnalyticsManagerDefinition : (Scope, DefinitionParameters) -> VoiceAnalyticsService {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        VoiceAnalyticsManager(scope.get<Context>())
}

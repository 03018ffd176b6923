/*
 * Supplies a VoiceErrorLogger for the IVoiceLogger.IVoiceErrorLogger binding in LoggerModule,
 * without reading the scope or the parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voiceandroid.logger.VoiceErrorLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VoiceErrorLoggerDefinition : (Scope, DefinitionParameters) -> IVoiceLogger.IVoiceErrorLogger {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        VoiceErrorLogger()
}

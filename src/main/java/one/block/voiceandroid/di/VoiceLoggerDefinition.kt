/*
 * Creates the VoiceLogger bound to IVoiceLogger in LoggerModule; it takes no dependencies from the
 * container.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voiceandroid.logger.VoiceLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VoiceLoggerDefinition : (Scope, DefinitionParameters) -> IVoiceLogger {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        VoiceLogger()
}

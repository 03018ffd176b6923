/*
 * Registers logging, analytics and error-handling services in a given Koin module as lazily
 * created singletons. IVoiceLogger and its nested IVoiceErrorLogger are separate keys, each with
 * its own definition and instance.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.interfaces.IErrorHandler
import one.block.voice_domain.interfaces.IVoiceLogger
import org.koin.core.module.Module

object LoggerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<IVoiceLogger>(
            createdAtStart = false,
            definition = VoiceLoggerDefinition
        )
        // This is the only binding in this module whose definition reads the container, because it
        // needs a Context.
        module.single<VoiceAnalyticsService>(
            createdAtStart = false,
            definition = VoiceAnalyticsManagerDefinition
        )
        module.single<IVoiceLogger.IVoiceErrorLogger>(
            createdAtStart = false,
            definition = VoiceErrorLoggerDefinition
        )
        module.single<IErrorHandler>(
            createdAtStart = false,
            definition = ErrorHandlerDefinition
        )
    }
}

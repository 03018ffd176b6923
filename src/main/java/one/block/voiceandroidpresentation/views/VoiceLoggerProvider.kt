/*
 * Supplies an IVoiceLogger on demand. Each invocation resolves it from the Koin container reached
 * through the given component callbacks.
 */
package one.block.voiceandroidpresentation.views

import android.content.ComponentCallbacks
import one.block.voice_domain.interfaces.IVoiceLogger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VoiceLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IVoiceLogger {

    /**
     * A null qualifier or null parameters go to Koin's get unchanged.
     */
    override fun invoke(): IVoiceLogger = callbacks.getKoin().get(qualifier, parameters)
}

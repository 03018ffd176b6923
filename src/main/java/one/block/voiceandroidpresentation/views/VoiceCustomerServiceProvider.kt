/*
 * Resolves the VoiceCustomerService from the Koin container, reached through the component
 * callbacks, each time it is invoked, so callers can pass it as a lazy factory.
 */
package one.block.voiceandroidpresentation.views

import android.content.ComponentCallbacks

import one.block.voice_domain.VoiceCustomerService

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VoiceCustomerServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?)
    : Function0<VoiceCustomerService> {

   override operator fun invoke() : VoiceCustomerService {
        // A null qualifier or null parameters make Koin fetch the default definition without
        // injected parameters.
        return  callbacks.getKoin().get(VoiceCustomerService::class, qualifier,
                parameters)
    }
}

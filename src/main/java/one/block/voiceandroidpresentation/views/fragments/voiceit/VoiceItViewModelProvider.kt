/*
 * Resolves a VoiceItViewModel through the Koin instance reachable from the given component each
 * time it is invoked.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.content.ComponentCallbacks
import one.block.voiceandroidpresentation.viewmodels.VoiceItViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier and parameters may be null and are forwarded unchanged to Koin's get on every
 * invocation.
 */
internal class VoiceItViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> VoiceItViewModel {
    // Resolves the view model from Koin's root scope
    override operator fun invoke(): VoiceItViewModel = callbacks.getKoin().get(VoiceItViewModel::class, qualifier, parameters)
}

/*
 * Resolves an IConfigManager from the Koin container, reached through the given component
 * callbacks, anew on each invoke, so the lookup can be handed around as a deferred factory.
 */
package one.block.voiceandroidpresentation.views

import android.content.ComponentCallbacks

import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ConfigManagerProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?)
    : Function0<IConfigManager> {

   override operator fun invoke(): IConfigManager {
        // A null qualifier or null parameters make Koin use the unqualified definition with no
        // injected parameters.
        return  callbacks.getKoin().get(IConfigManager::class, qualifier,
                parameters)
    }
}

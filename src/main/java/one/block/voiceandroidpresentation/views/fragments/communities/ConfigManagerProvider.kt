/*
 * Acts as a zero-argument function that, on each call, asks the Koin instance reached from the
 * given component callbacks for an IConfigManager, forwarding the optional qualifier and parameter
 * supplier unchanged, even when null.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.content.ComponentCallbacks

import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the IConfigManager from Koin's root scope.
internal class ConfigManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> IConfigManager {
    override fun invoke(): IConfigManager {
        return callbacks.getKoin().get(
            IConfigManager::class,
            qualifier,
            function
        )
    }
}

/*
 * Resolves an IConfigManager from the Koin container of the given component each time it is
 * invoked, passing the optional qualifier and definition parameters to select and build the
 * definition.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.content.ComponentCallbacks
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ConfigManagerProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<IConfigManager> {
    override fun invoke(): IConfigManager =
        thisInject.getKoin().get(
            IConfigManager::class,
            qualifier,
            parameters
        )
}

/*
 * Defers lookup of the config manager until it is called, holding the component, an optional
 * qualifier and optional parameters until then. Each invoke asks the component's Koin container
 * again, so whether callers share one instance depends on how that container defines
 * IConfigManager.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.content.ComponentCallbacks

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the IConfigManager from the Koin root scope when invoked.
class ConfigManagerInjectLambda : Lambda<IConfigManager>, Function0<IConfigManager> {
    private val thisInject: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(thisInject: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) : super(0) {
        this.thisInject = thisInject
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): IConfigManager {
        // Qualifier and parameters are passed through unchanged; a null qualifier selects the
        // unnamed definition.
        return thisInject.getKoin().get(Reflection.getOrCreateKotlinClass(IConfigManager::class.java), qualifier, parameters) as IConfigManager
    }
}

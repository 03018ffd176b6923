/*
 * Supplies an ILifeCycleHelper on demand. Each invocation asks the Koin container reached through
 * the given component callbacks.
 */
package one.block.voiceandroidpresentation.views

import android.content.ComponentCallbacks
import one.block.voice_domain.interfaces.framework.ILifeCycleHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LifeCycleHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ILifeCycleHelper {

    /**
     * A null qualifier or null parameters are passed to Koin's get unchanged, and resolution
     * follows Koin's own rules.
     */
    override fun invoke(): ILifeCycleHelper = callbacks.getKoin().get(qualifier, parameters)
}

/*
 * Resolves an IConnectivityListener from the Koin container, reached through the component
 * callbacks, every time it is invoked, so callers can pass it around as a lazy factory.
 */
package one.block.voiceandroidpresentation.views

import android.content.ComponentCallbacks

import one.block.voice_domain.interfaces.framework.IConnectivityListener

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ConnectivityListenerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?)
    : Function0<IConnectivityListener> {

   override operator fun invoke(): IConnectivityListener {
        // With a null qualifier or null parameters, Koin resolves the default definition and
        // injects no parameters.
        return  callbacks.getKoin().get(IConnectivityListener::class, qualifier,
                parameters)
    }
}

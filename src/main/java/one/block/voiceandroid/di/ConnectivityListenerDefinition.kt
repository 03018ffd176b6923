/*
 * Builds the ConnectivityListener returned for IConnectivityListener. Each call makes a fresh
 * object, and the single registration in FrameworkModules keeps only one.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.framework.IConnectivityListener
import one.block.voiceandroid.framework.ConnectivityListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConnectivityListenerDefinition : (Scope, DefinitionParameters) -> IConnectivityListener {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        ConnectivityListener()
}

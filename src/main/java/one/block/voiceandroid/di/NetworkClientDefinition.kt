/*
 * Koin definition that returns a new NetworkClient with no arguments; it does not use the scope or
 * the definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.NetworkClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NetworkClientDefinition : (Scope, DefinitionParameters) -> NetworkClient {
    override fun invoke(p1: Scope, p2: DefinitionParameters): NetworkClient =
        NetworkClient()
}

/*
 * Creates the BlockchainAPI behind the BlockchainNetworkDataSource binding; it reads neither the
 * scope nor the definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.blockchain.BlockchainAPI
import one.block.voice_domain.interfaces.networkdatasources.BlockchainNetworkDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BlockchainApiDefinition : (Scope, DefinitionParameters) -> BlockchainNetworkDataSource {
    /**
     * The declared return type widens BlockchainAPI to the interface that NetworkDataSourceModules
     * binds.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): BlockchainNetworkDataSource =
        BlockchainAPI()
}

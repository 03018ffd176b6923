/*
 * Registers the network data sources in a given Koin module as lazily created singletons. The feed
 * source looks up the voice-server API by its qualifier when it is first requested.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.networkdatasources.BlockchainNetworkDataSource
import one.block.voice_domain.interfaces.networkdatasources.FeedNetworkDataSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object NetworkDataSourceModules : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<INetworkDataSource>(
            createdAtStart = false,
            definition = VoiceServerApiDefinition,
            qualifier = named("VoiceServerAPI")
        )
        module.single<FeedNetworkDataSource>(
            createdAtStart = false,
            definition = FeedNetworkDataSourceDefinition
        )
        module.single<BlockchainNetworkDataSource>(
            createdAtStart = false,
            definition = BlockchainApiDefinition
        )
    }
}

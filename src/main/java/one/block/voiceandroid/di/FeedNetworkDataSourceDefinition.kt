/*
 * Builds the feed data source from two container lookups through the calling scope: the
 * voice-server INetworkDataSource and a NetworkClient.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.NetworkClient
import one.block.voice_android_data.networkDataSource.voice_server.networkdatasources.FeedNetworkDataSourceImpl
import one.block.voice_domain.interfaces.INetworkDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object FeedNetworkDataSourceDefinition : (Scope, DefinitionParameters) -> FeedNetworkDataSourceImpl {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FeedNetworkDataSourceImpl =
        FeedNetworkDataSourceImpl(p1.get<INetworkDataSource>(qualifier = named("VoiceServerAPI")), p1.get<NetworkClient>())
}

/*
 * Builds the VoiceServerAPI that NetworkDataSourceModules binds as INetworkDataSource under the
 * VoiceServerAPI qualifier, with no container dependencies.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.voice_server.VoiceServerAPI
import one.block.voice_domain.interfaces.INetworkDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VoiceServerApiDefinition : (Scope, DefinitionParameters) -> INetworkDataSource {
    override fun invoke(p1: Scope, p2: DefinitionParameters): INetworkDataSource =
        VoiceServerAPI()
}

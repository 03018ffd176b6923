/*
 * Adds one single NetworkClient binding to a Koin module, built once per container by
 * NetworkClientDefinition from the resolving scope and its definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.NetworkClient
import org.koin.core.module.Module

internal object NetworkModelDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            // declare NetworkClient
            single<NetworkClient> {
                NetworkClientDefinition(this, it)
            }
        }
    }
}

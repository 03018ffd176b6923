/*
 * Koin definition function that builds a fresh CasProviderImpl with no dependencies; the scope and
 * definition parameters are accepted but ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.networkDataSource.cas_server.CasProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CasProviderFactory: Function2<Scope, DefinitionParameters, CasProviderImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CasProviderImpl {
        return CasProviderImpl()
    }

}

/*
 * Koin definition function that returns a new RepositoryImpl with no constructor arguments; it is
 * the producer behind the IRepository single binding.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.RepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryFactory : Function2<Scope, DefinitionParameters, RepositoryImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RepositoryImpl {
        return RepositoryImpl()
    }
}

/*
 * Registers three single bindings in a Koin module, each handing the resolving scope and
 * parameters to its factory, so each instance is created once per container.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.interfaces.CasProvider
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.module.Module

internal object RepositoryModulesDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module){
            // Bound only under the interface type, so consumers must request IRepository rather
            // than RepositoryImpl.
            single<IRepository> {
                RepositoryFactory(this, it)
            }

            single<CasProvider> {
                CasProviderFactory(this, it)
            }

            single<IDiskDataSource> {
                DiskDataSourceFactory(this, it)
            }
        }
    }
}

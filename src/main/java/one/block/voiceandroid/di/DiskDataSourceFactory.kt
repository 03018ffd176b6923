/*
 * Koin definition function that returns a new DiskDataSource on each call, with no dependencies;
 * the scope and definition parameters are received but unused.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.diskDataSource.DiskDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiskDataSourceFactory : Function2<Scope, DefinitionParameters, DiskDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DiskDataSource {
        return DiskDataSource()
    }
}

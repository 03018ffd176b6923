/*
 * Koin definition function that wraps an IRepository resolved from the calling scope in a new
 * MuteUserUseCase; definition parameters are unused, and resolution fails if no repository is
 * bound.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecases.MuteUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MuteUserUseCaseFactory : Function2<Scope, DefinitionParameters, MuteUserUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MuteUserUseCase {
        return MuteUserUseCase(scope.get<IRepository>())
    }
}

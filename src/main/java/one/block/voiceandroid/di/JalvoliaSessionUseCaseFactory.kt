package one.block.voiceandroid.di

import one.block.voice_domain.usecases.JalvoliaSessionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * No injected dependencies; every invocation yields a fresh JalvoliaSessionUseCase instance.
 */
internal object JalvoliaSessionUseCaseFactory: Function2<Scope, DefinitionParameters, JalvoliaSessionUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): JalvoliaSessionUseCase {
        return JalvoliaSessionUseCase()
    }
}

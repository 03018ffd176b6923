/*
 * Supplies Koin with a PasswordLoginUseCase definition; invoke ignores its scope and parameters
 * and returns a new instance on every call.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.PasswordLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PasswordLoginUseCaseDefinition :
  Function2<Scope, DefinitionParameters, PasswordLoginUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PasswordLoginUseCase =
    PasswordLoginUseCase()
}

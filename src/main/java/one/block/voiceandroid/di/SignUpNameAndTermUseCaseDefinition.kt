/*
 * Koin definition building SignUpNameAndTermUseCase from one dependency taken from the calling
 * scope.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.SignUpNameAndTermUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpNameAndTermUseCaseDefinition :
  Function2<Scope, DefinitionParameters, SignUpNameAndTermUseCase> {
  /**
   * get() infers the type to look up from the constructor parameter, and Koin throws if nothing in
   * the scope matches.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpNameAndTermUseCase =
    SignUpNameAndTermUseCase(
      scope.get()
    )
}

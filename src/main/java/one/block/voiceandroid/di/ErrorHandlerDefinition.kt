/*
 * Produces an ErrorHandlerImpl for the IErrorHandler binding in LoggerModule, with no dependencies
 * pulled from the scope.
 */
package one.block.voiceandroid.di

import one.block.voice_android_data.utils.ErrorHandlerImpl
import one.block.voice_domain.interfaces.IErrorHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ErrorHandlerDefinition : (Scope, DefinitionParameters) -> IErrorHandler {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        ErrorHandlerImpl()
}

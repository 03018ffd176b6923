/*
 * Builds a ForgotPasswordViewModel for Koin with no arguments, ignoring both the scope and the
 * parameters, so each invoke constructs a new instance.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelFactory : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForgotPasswordViewModel {
        return ForgotPasswordViewModel()
    }
}

/*
 * Builds an ExpiredPasswordLinkViewModel for Koin from one String parameter, with no scope
 * dependencies; the caller must supply that String as the first parameter at lookup.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ExpiredPasswordLinkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExpiredPasswordLinkViewModelFactory : Function2<Scope, DefinitionParameters, ExpiredPasswordLinkViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExpiredPasswordLinkViewModel {
        return ExpiredPasswordLinkViewModel(parameters.elementAt<String>(0, String::class))
    }
}

/*
 * Builds a ListeningListenerViewModel for Koin with no dependencies, ignoring both the scope and
 * any definition parameters passed in.
 */
package one.block.voiceandroid.di

import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListeningListenerViewModelDefinition :
    Function2<Scope, DefinitionParameters, ListeningListenerViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) = ListeningListenerViewModel()
}

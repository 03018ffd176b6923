/*
 * Koin definition that builds a UserSearchViewModel from a user search use case and a coroutine
 * dispatcher, both resolved from the scope.
 */
package one.block.voiceandroid.di

import com.almefen.ui.user_search.UserSearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserSearchViewModelDefinition : Function2<Scope, DefinitionParameters, UserSearchViewModel> {
  /**
   * The use case is resolved by type, while the dispatcher must be registered under the "io" name
   * or the lookup fails.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): UserSearchViewModel =
      UserSearchViewModel(
          userSearchUseCase = _this.get(),
          coroutineDispatcher = _this.get(named("io")),
      )
}

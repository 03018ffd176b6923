/*
 * Koin definition that builds a VoteViewModel by combining arguments the caller passes with
 * dependencies resolved from the Koin scope.
 */
package one.block.voiceandroid.di

import com.almefen.ui.self_governance.voting.VoteViewModel
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object VoteViewModelDefinition : Function2<Scope, DefinitionParameters, VoteViewModel> {
  /**
   * The VoteContentArgs is read by position, so callers must pass it first, at index 0; the use
   * case is resolved by type and the dispatcher under the "io" name.
   */
  override fun invoke(_this: Scope, it: DefinitionParameters): VoteViewModel =
      VoteViewModel(
          voteContentArgs = it.elementAt<VoteContentArgs>(0, VoteContentArgs::class),
          voteUseCase = _this.get(),
          coroutineDispatcher = _this.get(named("io")),
      )
}

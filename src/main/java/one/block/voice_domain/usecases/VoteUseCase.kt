/*
 * Sends a user's agree or disagree vote on a reported entity's poll to the repository and returns
 * the PollResults it gives back.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.utilities.UserVoteConverter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoteUseCase: KoinComponent {
   /**
    * Koin resolves this lazily on first use, so a module binding IRepository must be loaded before
    * vote is called.
    */
   private val repository: IRepository by inject()

   /**
    * The repository call suspends, so this must be called from a coroutine.
    */
   suspend fun vote(voteContentArgs: VoteContentArgs, agree: Boolean): PollResults {
      return repository.voteOnPoll(
         entityAuthor = voteContentArgs.entityAuthor,
         reportCategoryId = voteContentArgs.categoryId,
         entityType = voteContentArgs.entityType,
         entityId = voteContentArgs.entityId,
         userVote = UserVoteConverter.toUserVote(agree)
      )
   }
}

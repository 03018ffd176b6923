/*
 * Maps the agree flag from VoteUseCase to a UserVote, so no neutral vote can be produced.
 */
package one.block.voice_domain.utilities

import one.block.voice_domain.entities.userreporting.UserVote

object UserVoteConverter {
   fun toUserVote(agree: Boolean): UserVote {
      return if (agree) {
         UserVote.AGREE
      } else {
         UserVote.DISAGREE
      }
   }
}

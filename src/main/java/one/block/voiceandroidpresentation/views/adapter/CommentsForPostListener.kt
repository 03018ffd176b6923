/*
 * Callbacks a comment list raises for taps on a comment, a mention, a profile, like, reply, report
 * and the overflow button; onLikeClicked's position is 0 when omitted.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.View
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Profile

interface CommentsForPostListener {
  fun onCommentClicked(comment: Comment)

  fun onMentionClicked(username: String)

  fun onProfileClicked(profile: Profile)

  fun onLikeClicked(comment: Comment, position: Int = 0)

  fun onReplyClicked(comment: Comment)

  fun onReportedClicked(comment: Comment)

  fun onMoreClicked(comment: Comment, moreButton: View)
}

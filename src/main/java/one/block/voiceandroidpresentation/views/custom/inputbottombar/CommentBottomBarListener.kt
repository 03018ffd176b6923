/*
 * Callbacks a comment bar raises to its host: submitting text for a post or reply, leaving, and
 * mention search.
 */
package one.block.voiceandroidpresentation.views.custom.inputbottombar

import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post

interface CommentBottomBarListener {

    fun leavePage()

    fun onSubmitComment(post: Post?, parentComment: Comment?, inputText: String)

    fun onUserMentionSearch(searchTerm: String)

    fun hideUserMentionSearch()

    fun continueWithComment()
}

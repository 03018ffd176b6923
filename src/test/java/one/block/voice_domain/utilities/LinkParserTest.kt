package one.block.voice_domain.utilities

import one.block.voice_domain.entities.LinkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deep links: which screen a URL opens and the ids it carries there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkParserTest {

    private val post = "https://voice.social.example/post/@makers/hello-world-ab12-cd34"

    @Test
    fun postAndCommentLinksCarryTheCommunityPostAndCommentIds() {
        val link = LinkParser.parseLink(post)
        assertEquals(listOf(LinkType.POST, "makers", "ab12-cd34", post), listOf(link.linkType, link.userNamePoster, link.postID, link.fullUri))
        val comment = LinkParser.parseLink("$post#bob-ef56-gh78")
        assertEquals(listOf(LinkType.COMMENT, "ab12-cd34", "ef56-gh78"), listOf(comment.linkType, comment.postID, comment.commentID))
    }

    @Test
    fun profileInviteAndPasswordResetLinksCarryTheirLastPathSegment() {
        val profile = LinkParser.parseLink("https://voice.social.example/Profile/alice")
        assertEquals(LinkType.PROFILE to "alice", profile.linkType to profile.usernameProfile)
        val invite = LinkParser.parseLink("https://voice.social.example/invite/AbCdE12345")
        assertEquals(LinkType.INVITATION to "AbCdE12345", invite.linkType to invite.invitationCode)
        val reset = LinkParser.parseLink("https://voice.social.example/user-password-reset/t0k3n")
        assertEquals(LinkType.PASSWORD_RESET to "t0k3n", reset.linkType to reset.passwordResetToken)
    }

    @Test
    fun brokenOrForeignLinksAreInvalidOrUnknownInsteadOfThrowing() {
        assertEquals(LinkType.INVALID, LinkParser.parseLink("not a link").linkType)
        assertEquals(LinkType.INVALID, LinkParser.parseLink("https://voice.social.example/post/@makers/hello").linkType)
        assertEquals(LinkType.INVALID, LinkParser.parseLink("https://voice.social.example/post/no-author-here-x").linkType)
        assertEquals(LinkType.UNKNOWN, LinkParser.parseLink("https://voice.social.example/about").linkType)
    }
}

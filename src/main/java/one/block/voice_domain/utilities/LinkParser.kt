/*
 * Turns an app URL into a Link by checking the URL path's prefix, ignoring case, and pulling
 * identifiers out with splits and regexes. parseLink is the one entry point, and its private
 * helpers each read one piece, such as the poster name between @ and /, or an id made of the last
 * two hyphen-separated parts. Any exception is logged through ErrorManager and makes the result
 * INVALID, while fields already filled keep their values.
 */
package one.block.voice_domain.utilities

import android.net.UrlQuerySanitizer
import android.webkit.URLUtil

import java.net.URL
import java.util.regex.Pattern

import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.LinkType
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorManager

class LinkParser {
    private val TAG = LinkParser::class.java.simpleName

    companion object {
        private const val LINK_PARSING_ERROR = "Link parsing failed!"
        private const val NUMBER_OF_COMPONENTS_TO_AN_ID = 2
        private const val LINK_TYPE_POST_PREFIX = "/post/"
        private const val LINK_TYPE_PROFILE_PREFIX = "/profile/"
        private const val LINK_TYPE_INVITATION_PREFIX = "/invite/"
        private const val LINK_TYPE_PASSWORD_RESET = "/user-password-reset/"

        /**
         * Starts from UNKNOWN with empty fields, so a valid URL whose path matches none of the
         * four prefixes comes back UNKNOWN with only fullUri set.
         */
        fun parseLink(url: String): Link {
            var linkType = LinkType.UNKNOWN
            var communityId = ""
            var userName = ""
            var linkId = ""
            var profileUserName = ""
            var invitationCode = ""
            var email: String? = ""
            var token = ""

            try {
                // A string that fails URLUtil's check returns INVALID with fullUri empty, because
                // email is never assigned.
                if (URLUtil.isValidUrl(url)) {
                    val validURL = URL(url)
                    // the raw link is passed on once it parses as a URL
                    email = url
                    when {
                        validURL.path.startsWith(LINK_TYPE_POST_PREFIX, true) -> {
                            // The comment check runs on the whole URL, not the path, since its
                            // marker sits after the #; for example ...#c-12-34 gives c.
                            if (getCommentAuthor(url).isNotEmpty()) {
                                linkType = LinkType.COMMENT
                                communityId = getPosterUserName(validURL.path)
                                linkId = getLinkID(validURL.path)
                                // The fragment holds the comment id: ref c-12-34 splits into three
                                // parts and yields 12-34.
                                userName = getLinkID(validURL.ref)
                                linkType = if (communityId.isEmpty() || linkId.isEmpty() || userName.isEmpty()) {
                                    LinkType.INVALID
                                } else {
                                    linkType
                                }
                            } else if (getPosterUserName(url).isNotEmpty()) {
                                linkType = LinkType.POST
                                communityId = getPosterUserName(validURL.path)
                                linkId = getLinkID(validURL.path)
                                linkType = if (communityId.isEmpty() || linkId.isEmpty()) {
                                    LinkType.INVALID
                                } else {
                                    linkType
                                }
                            } else {
                                linkType = LinkType.INVALID
                            }
                        }
                        // Profile, invitation and password-reset links take the last slash segment
                        // as it is, with no check that it is non-empty.
                        validURL.path.startsWith(LINK_TYPE_PROFILE_PREFIX, true) -> {
                            linkType = LinkType.PROFILE
                            profileUserName = getProfileUsername(validURL.path)
                        }
                        validURL.path.startsWith(LINK_TYPE_INVITATION_PREFIX, true) -> {
                            linkType = LinkType.INVITATION
                            invitationCode = getInvitationCodeFromInviteLink(validURL.path)
                        }
                        validURL.path.startsWith(LINK_TYPE_PASSWORD_RESET, true) -> {
                            linkType = LinkType.PASSWORD_RESET
                            token = getPasswordResetTokenFromLink(validURL.path)
                        }
                    }
                } else {
                    linkType = LinkType.INVALID
                }
            } catch (e: Exception) {
                // Catches URL construction failures and any error thrown by the helpers, and
                // replaces whatever type was chosen so far with INVALID.
                ErrorManager.logError(ErrorModel("APP_LINK_PROCESSING_ERROR_CODE", e, "App link processing failed."))
                linkType = LinkType.INVALID
            }
            // The mapping renames locals: communityId becomes userNamePoster, linkId becomes
            // postID and userName becomes commentID.
            return Link(
                linkType = linkType,
                userNamePoster = communityId,
                postID = linkId,
                commentID = userName,
                usernameProfile = profileUserName,
                invitationCode = invitationCode,
                fullUri = email ?: "",
                passwordResetToken = token
            )
        }

        /**
         * Returns the text after the final slash, so a trailing slash yields an empty token; split
         * always returns at least one element, so the index stays in range.
         */
        private fun getPasswordResetTokenFromLink(path: String): String {
            val components = path.split("/")
            return components[components.size -1]
        }

        private fun getInvitationCodeFromInviteLink(path: String): String {
            val components = path.split("/")
            return components[components.size - 1]
        }

        private fun getEmailFromInviteLink(path: String): String? {
            val uqs = UrlQuerySanitizer(path)
            return uqs.getValue("email")
        }

        /**
         * Lazy match from the first # to the nearest hyphen after it; returns empty when there is
         * no # or no hyphen follows it.
         */
        private fun getCommentAuthor(link: String): String {
            val matchStartCharacter = "#"
            val matchEndCharacter = "-"
            val pattern = Pattern.compile("""$matchStartCharacter(.*?)$matchEndCharacter""")
            val matcher = pattern.matcher(link)
            return if (matcher.find()) matcher.group(1) ?: "" else ""
        }

        private fun getPosterUserName(link: String): String {
            val matchStartCharacter = "@"
            val matchEndCharacter = "/"
            val pattern = Pattern.compile("""$matchStartCharacter(.*?)$matchEndCharacter""")
            val matcher = pattern.matcher(link)
            return if (matcher.find()) matcher.group(1) ?: "" else ""
        }

        /**
         * Needs more than two hyphen-separated parts: my-title-ab12-cd34 gives ab12-cd34, while
         * ab-cd gives an empty string, which parseLink treats as INVALID.
         */
        fun getLinkID(path: String): String {
            val splitComponents = path.split("-")
            return if (splitComponents.size > NUMBER_OF_COMPONENTS_TO_AN_ID)
                splitComponents[splitComponents.size - 2] + "-" + splitComponents[splitComponents.size - 1]
            else
                ""
        }

        /**
         * Uses the same last-segment rule as the token and invitation helpers: /profile/alice
         * gives alice.
         */
        private fun getProfileUsername(link: String): String {
            val splitComponents = link.split("/")
            return splitComponents[splitComponents.size - 1]
        }
    }
}

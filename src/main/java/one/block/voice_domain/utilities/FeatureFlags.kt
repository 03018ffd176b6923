/*
 * Collects the string keys under which feature flags are looked up, as compile-time constants so
 * callers share one spelling. The keys mix hyphen and underscore styles, and one carries an
 * _android suffix, so each must be kept exactly as written. Changing a single character gives a
 * different key with no compile error. Going by their key text, the two _LABEL keys name menu-item
 * titles rather than on/off switches.
 */
package one.block.voice_domain.utilities

object FeatureFlags {
    const val IS_MEMBERSHIP_REQUIRED_FOR_COMMENTS_ENABLED = "is-membership-required-for-comments-enabled"
    const val POST_DETAIL_DISCOVER_CARDS = "is_post_discover_card_enabled_android"
    const val INVITE_FRIENDS = "invite-friends"
    const val IS_AUTOMATIC_LOGIN_AFTER_SIGN_UP_ENABLED = "is-automatic-login-after-sign-up-enabled"
    const val PASSWORD_RESET = "is-user-password-reset-enabled"
    const val IS_MUTE_USERS_ENABLED = "is-mute-users-enabled"
    const val IS_FLOATING_VOTE_UI_ENABLED = "is_floating_vote_ui_enabled"
    const val IS_IMAGE_CAPTION_ENABLED = "is_image_caption_enabled"
    const val IS_COMMUNITY_CODE_ENABLED = "is_community_code_enabled"
    const val IS_INVITE_A_FRIEND_STATUS_PAGE_ENABLED = "is-invite-a-friend-status-page-enabled"
    const val INTERCOM = "is-intercom-messenger-menu-item-visible"
    const val INTERCOM_LABEL = "intercom-messenger-menu-item-title"
    const val ZENDESK = "is-zendesk-help-center-menu-item-visible"
    const val ZENDESK_LABEL = "zendesk-help-center-menu-item-title"
    const val IS_DEFAULT_TO_MY_FEED_ENABLED = "is_default_to_my_feed_enabled"
    const val IS_TEAM_PICKS_FEED_ENABLED = "is_team_picks_feed_enabled"
    const val EDIT_PROFILE_BIO = "is_edit_user_bio_enabled"
    const val IS_FEED_TIME_INTERVAL_ENABLED = "is-feed-time-interval-enabled"
}

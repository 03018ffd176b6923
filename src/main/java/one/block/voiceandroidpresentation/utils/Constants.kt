/*
 * Holds app-wide compile-time constants in a companion object, read as Constants.NAME. They cover
 * storage path and MIME type, a permission request code, target image size, category IDs, view
 * alpha values and delays, intent extra keys, shared-preference keys, deep-link keys, photo file
 * naming parts, and web addresses.
 */
package one.block.voiceandroidpresentation.utils

class Constants {
    companion object {

        const val VOICE_PATH = "/Voice"
        const val IMAGE_MIME_TYPE = "image/jpg"
        /**
         * Android echoes a permission request code back in the result callback, so this value must
         * stay distinct from other codes handled by the same component.
         */
        const val PERMISSIONS_REQUEST_CAMERA = 1

        /**
         * Equal width and height give a square 400 by 400 target.
         */
        const val DST_WIDTH = 400
        const val DST_HEIGHT = 400

        // Category IDs
        const val CATEGORY_ID_ILLEGAL = 4
        const val CATEGORY_ID_OTHER = 7

        /**
         * View alpha runs from 0F, fully transparent, to 1F, fully opaque.
         */
        const val HIDDEN_ALPHA_VISIBILITY = 0F
        const val VIEW_ALPHA_VISIBILITY = 1F
        /**
         * These Long durations are in milliseconds, matching the 60-second note on the timeouts
         * below.
         */
        const val SWIPE_TO_REFRESH_LAYOUT_SHOW_DELAY = 100L
        const val SWIPE_TO_REFRESH_LAYOUT_DISMISS_DELAY = 500L
        const val TOOLBAR_ANIMATION_DURATION = 500L
        const val POST_DETAIL_LOADED_STATE_SHOWING_DELAY = 100L
        const val CHILD_COMMENT_HIGHLIGHT_SCROLL_DELAY = 500L
        /**
         * Intent extras are looked up by string, so sender and receiver must use these exact keys.
         */
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_TITLE = "extra_title"
        const val UPDATE_TYPE = "update_type"
        const val TERM_CONDITION_DISPLAY_DELAY = 500L

        // Keys to store values in shared preference
        const val SHARE_PREFERENCE_LAUNCH_MESSAGE =
            "one.block.voiceandroid.share.preference.first.time.launch_message"
        /**
         * Stored preference values are found by key, so renaming a key makes values saved under
         * the old name unreachable.
         */
        const val SHARE_PREFERENCE_FIRST_TIME_LOGIN =
            "one.block.voiceandroid.share.preference.first.time.login"
        const val SHARE_PREFERENCE_FIRST_TIME_FOLLOW =
            "one.block.voiceandroid.share.preference.first.time.follow"

        /**
         * Bundle keys for carrying deep-link data into the main activity.
         */
        const val DEEP_LINK_BUNDLE_MAIN_ACTIVITY = "deep.link.bundle.main.activity"
        const val DEEP_LINK_BUNDLE_ARGUMENTS_MAIN_ACTIVITY = "deeplink"

        /**
         * A photo file name is formed as prefix, then the timestamp in this pattern with fields
         * from year down to second, then the extension.
         */
        const val PICTURE_DATE_FORMAT = "yyyyMMdd_HHmmss"
        const val PICTURE_NAME_PREFIX = "VOICE_"
        const val PICTURE_FORMAT = ".jpg"

        const val VOICE_COM_WEBSITE = "https://platform.example"
        const val VOICE_COM_WEBSITE_LOGIN = "https://app.platform.example/login/"
        const val VOICE_COM_WEBSITE_COOKIE_POLICY = "https://platform.example/cookies-policy/"
        const val VOICE_COM_WEBSITE_GROUND_RULES = "https://platform.example/ground-rules/"
        const val VOICE_COM_WEBSITE_PRIVACY = "https://platform.example/privacy-policy/"
        const val VOICE_COM_WEBSITE_REPORT = "https://help.platform.example/hc/en-us/requests/new?ticket_form_id=360000633852"
        const val VOICE_COM_WEBSITE_SIGN_UP = "https://platform.example/request-beta/"
        const val VOICE_COM_WEBSITE_TERMS = "https://platform.example/terms-of-use/"
        const val VOICE_COM_WEBSITE_HELP = "https://help.platform.example"
        const val VOICE_COM_WEBSITE_HELP_2 = "https://help.platform.example/hc/en-us/articles/360039451071-Creating-an-account"
        const val VOICE_COM_WEBSITE_COMMUNITY_CODE = "https://www.platform.example/community-code/"
        /**
         * Takes three format arguments: String.format with "a", "b", "c" gives "a#b-c".
         */
        const val COMMENT_SHARE_LINK_PATTERN = "%s#%s-%s"

        const val VOICE_COM_ABOUT_VOICE = "https://platform.example/learn-more/"
        const val VOICE_COM_GET_STARTED = "https://platform.example/get-started/"
        const val VOICE_COM_FORGOT_USERNAME =
            "https://help.platform.example/hc/en-us/requests/new?ticket_form_id=360000630171"
        const val VOICE_COM_FORGOT_PASSWORD =
            "https://help.platform.example/hc/en-us/requests/new?ticket_form_id=360000592212"
        const val VOICE_COM_RECOVER_PASSWORD_HELP_CENTER =
            "https://help.platform.example/hc/en-us/requests/new"
        const val VOICE_PASSWORD_MANAGER_LEARN_MORE =
            "https://help.platform.example/hc/en-us/articles/360051880492-Password-Managers"

        /**
         * 1000L * 60 = 60000 ms.
         */
        const val FIREBASE_REMOTE_CONFIG_SETUP_TIMEOUT = 1000L * 60// 60 seconds

        const val JALVOLIA_INITIALIZATION_TIMEOUT = 1000L * 60// 60 seconds
    }
}

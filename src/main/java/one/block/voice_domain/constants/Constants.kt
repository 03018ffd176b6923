package one.block.voice_domain.constants

class Constants {

    companion object {

        // For key pair generation
        const val DEVICE_KEYS_DEFAULT_SIZE = 3
        /**
         * The %s is filled with a per-account value so that each of the DEVICE_KEYS_DEFAULT_SIZE
         * (3) keys gets its own alias.
         */
        const val DEVICE_KEY_ALIAS_VOICESTRONG_PATTERN = "voice-%s-voicestrong"
        const val DEVICE_KEY_ALIAS_ACTIVE_PATTERN = "voice-%s-active"
        const val DEVICE_KEY_ALIAS_OWNER_PATTERN = "voice-%s-owner"

        // Regex for usernames: 3 to 16 lowercase letters or digits
        const val REGEX_USERNAME_PATTERN = "\\b[a-z0-9]{3,16}\\b"

        // Regex for full name pre-filtering in HSU
        // Must be between 3 and 30 characters and consist of
        // at least two words separated by spaces,
        // where the first word consists only of letters.
        // Valid characters: letters, periods, dashes, apostrophes
        const val REGEX_FULL_NAME_MIN_LENGTH = 3
        const val REGEX_FULL_NAME_MAX_LENGTH = 30
        /**
         * The pattern has no length limit of its own. The MIN and MAX lengths above have to be
         * checked separately.
         */
        const val REGEX_FULL_NAME_PATTERN = "^[a-zA-Z]+(?: +[a-zA-Z.'-]+)+$"

        // Regular expression to use for pre-filtering invite codes in HSU
        //
        // Only allows invite strings that are 10-character ASCII alphanumeric strings
        const val REGEX_INVITE_CODE_PATTERN = "\\b[A-Za-z0-9]{10}\\b"

        // Allowable Pictures Types
        const val IMAGE_CONTENT_TYPE = "image/*"
        const val STRING_CONTENT_TYPE = "application/octet-stream"
        const val PNG_CONTENT_TYPE = "image/png"
        const val JPEG_CONTENT_TYPE = "image/jpeg"
        const val JPG_CONTENT_TYPE = "image/jpg"
        const val GIF_CONTENT_TYPE = "image/gif"

        // Allowable characters for Voice password
        const val UPPER_CASE_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ"
        const val LOWER_CASE_CHARACTERS = "abcdefghijkmnopqrstuvwxyz"
        /**
         * Zero is left out of the digits, and NUMBERS_REGEX matches this by using [1-9].
         */
        const val NUMBERS = "123456789"

        // Regex for complexity requirements
        const val UPPER_CASE_REGEX = "[A-Z]"
        const val LOWER_CASE_REGEX = "[a-z]"
        const val NUMBERS_REGEX = "[1-9]"

        /**
         * PASSWORD_LENGTH (48) and REQUIRED_PASSWORD_LENGTH (32) are separate values, so a change
         * to one does not change the other.
         */
        const val PASSWORD_LENGTH = 48
        const val REQUIRED_PASSWORD_LENGTH = 32

        const val MAX_INVALID_PASSWORD_ATTEMPTS = 3

        // Regex for extracting all the words in a VoiceAccount username
        const val LOWERCASE_CHARS_AND_NUMBERS_PATTERN = "\\b[a-z0-9]+\\b"

        // Categories
        const val ALL_CATEGORY_NAME = "All"
        /**
         * An empty id stands for the "All" category.
         */
        const val ALL_CATEGORY_ID = ""
    }
}

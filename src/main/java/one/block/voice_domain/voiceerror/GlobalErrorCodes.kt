/*
 * Defines fixed error codes and English messages as compile-time String constants in one stateless
 * object, so any layer can tag a failure with a stable identifier and attach matching text without
 * building strings at run time. Most entries come in pairs: a code, whose value usually repeats
 * its own name, and a sibling ending in _MSG or _MESSAGE that holds the readable sentence. Name
 * prefixes such as LDS, EC, VM, DM, PASS, SLATE and CAS group related entries. The final block
 * holds argument-check messages for the ACTION_UTILITY builders. Nothing here is mutable, and no
 * member depends on the order in which others are read.
 */
package one.block.voice_domain.voiceerror

/**
 * As a Kotlin object, GlobalErrorCodes is a single instance with no constructor. Every member is a
 * const val, which compiles to a static final String. The literal is copied into each call site at
 * compile time, so changing a value only reaches code that is recompiled against the new version.
 * Because these are compile-time constants, they can also be used in when branches and annotation
 * arguments.
 */
object GlobalErrorCodes {
    /**
     * The value of this code repeats the constant's name, so a string seen in a log or error
     * object can be searched for directly in source. New codes are easiest to trace if they keep
     * the same pattern.
     */
    const val APP_FAILED_TO_SETUP_CONFIG_MANAGER_ERROR_CODE = "APP_FAILED_TO_SETUP_CONFIG_MANAGER_ERROR_CODE"
    /**
     * Each message is a plain English literal rather than a string resource, so the text is the
     * same in every locale and never passes through translation. Its _MSG suffix pairs it with the
     * code directly above it.
     */
    const val APP_FAILED_TO_SETUP_CONFIG_MANAGER_ERROR_CODE_MSG =
        "Setting up config manager failed because of error!"
    /**
     * Both VM-prefixed launch entries below use the same layout. This one is the code for a failed
     * remote config setup, and the next constant is its message.
     */
    const val VM_LAUNCH_SET_UP_FIREBASE_REMOTE_CONFIG_FAILED_ERROR =
        "VM_LAUNCH_SET_UP_FIREBASE_REMOTE_CONFIG_FAILED_ERROR"
    const val VM_LAUNCH_SET_UP_FIREBASE_REMOTE_CONFIG_FAILED_ERROR_MSG =
        "Setting up firebase remote config failed!"
    /**
     * The Jalvolia entries are used as the names stand. This pair tags a failed SDK
     * initialization, and the pair after it tags an error in the SDK's image liveness step.
     */
    const val JALVOLIA_SDK_INITIALIZATION_ERROR = "JALVOLIA_SDK_INITIALIZATION_ERROR"
    const val JALVOLIA_SDK_INITIALIZATION_ERROR_MSG =
        "Initialization of Jalvolia SDK failed!"
    const val JALVOLIA_SDK_IMAGES_LIVENESS_ERROR = "JALVOLIA_SDK_IMAGES_LIVENESS_ERROR"
    const val JALVOLIA_SDK_IMAGES_LIVENESS_ERROR_MSG =
        "Error in jalvolia liveness"
    /**
     * Three entries cover device keypair generation: a generic exception, an empty voice account,
     * and a generated key that does not match the input keypair. Only the first two cases have a
     * code constant; the mismatch case exists here as a message alone.
     */
    const val DM_GENERATE_DEVICE_KEY_GENERIC_EXCEPTION_ERROR_CODE =
        "DM_GENERATE_DEVICE_KEY_GENERIC_EXCEPTION_ERROR_CODE"
    const val DM_GENERATE_DEVICE_KEY_GENERIC_EXCEPTION_ERROR_MESSAGE =
        "Exception get thrown while executing Generating Device KeyPairs"
    const val DM_GENERATE_DEVICE_KEY_VOICE_ACCOUNT_EMPTY_ERROR_CODE =
        "DM_GENERATE_DEVICE_KEY_VOICE_ACCOUNT_EMPTY_ERROR_CODE"
    /**
     * This message states the precondition for keypair generation: a voice account must be
     * present. It is what a caller reports when that account is absent.
     */
    const val DM_GENERATE_DEVICE_KEY_VOICE_ACCOUNT_EMPTY_ERROR_MESSAGE =
        "Voice account must not be null in order to generate device keypair."
    const val DM_GENERATE_DEVICE_KEY_RETURN_NO_MATCH_ERROR_MESSAGE =
        "KeyPair contains generated key does not match input keypair."
    /**
     * This pair covers reading the logged-in user's voice balance from the LDS side. The
     * LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE pair further down covers writing that balance.
     */
    const val LDS_USER_VOICE_BALANCE_GENERIC_ERROR_CODE =
        "LDS_USER_VOICE_BALANCE_GENERIC_ERROR_CODE"
    const val LDS_USER_VOICE_BALANCE_GENERIC_ERROR_CODE_MSG =
        "Getting logged in user voice balance failed due to exception!"
    /**
     * Two VM poll codes keep a failed check of the voice balance poll apart from a failed restart
     * of it. The two outcomes can therefore be logged and handled separately.
     */
    const val VM_VOICE_BALANCE_POLL_FAILED_TO_CHECK = "VM_VOICE_BALANCE_POLL_FAILED_TO_CHECK"
    const val VM_VOICE_BALANCE_POLL_FAILED_TO_CHECK_MSG =
        "Failed to check the voice balance poll!"
    /**
     * This is the restart counterpart of the check code above. It has its own message so the log
     * line says which of the two poll operations failed.
     */
    const val VM_VOICE_BALANCE_POLL_FAILED_TO_RESTARTED =
        "VM_VOICE_BALANCE_POLL_FAILED_TO_RESTARTED"
    const val VM_VOICE_BALANCE_POLL_FAILED_TO_RESTARTED_MSG =
        "Failed to restart voice balance poll!"
    /**
     * The repository poll codes are split into three stages: the initial poll, the ongoing poll,
     * and cancelling the voice balance poll. An error can therefore be traced to the stage where
     * it arose.
     */
    const val EC_REPOSITORY_INITIAL_POLL_GENERIC_ERROR = "EC_REPOSITORY_INITIAL_POLL_GENERIC_ERROR"
    const val EC_REPOSITORY_INITIAL_POLL_GENERIC_ERROR_MSG =
        "Initializing poll failed due to exception!"
    const val EC_REPOSITORY_POLL_GENERIC_ERROR = "EC_REPOSITORY_POLL_GENERIC_ERROR"
    /**
     * This is the cancel-stage code for the voice balance poll. Its message follows on the next
     * line.
     */
    const val EC_REPOSITORY_VOICE_BALANCE_POLL_CANCEL_FAILED_ERROR =
        "REPO_VOICE_BALANCE_POLL_CANCEL_FAILED_ERROR"
    const val EC_REPOSITORY_VOICE_BALANCE_POLL_CANCEL_FAILED_ERROR_MSG =
        "Can't cancel voice balance poll due to exception!"
    /**
     * This pair covers updating the logged-in user's profile picture in local storage. The EC
     * pairs below cover the server call for the same change.
     */
    const val LDS_UPDATE_LOGGED_IN_USER_PROFILE_PICTURE_GENERIC_ERROR_CODE =
        "LDS_UPDATE_LOGGED_IN_USER_PROFILE_PICTURE_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_LOGGED_IN_USER_PROFILE_PICTURE_GENERIC_ERROR_CODE_MSG =
        "Updating logged in user profile picture failed due to exception!"
    /**
     * Most server-call entries come in two flavours. GENERIC marks a call that threw an exception.
     * RESPONSE_NULL or NULL marks a call that finished but returned no usable data. Keeping the
     * two apart shows whether the request failed or the reply was empty.
     */
    const val EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling getting change profile picture in VoiceServerAPI has failed and an exception was thrown!"
    /**
     * This is the null-response flavour of the profile picture change call: the request completed,
     * but the network response carried nothing to act on.
     */
    const val EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_RESPONSE_NULL_ERROR_CODE_MSG =
        "Unable to finish post change profile picture action in VoiceServerAPI because network response is null."
    /**
     * This pair covers writing the logged-in user's voice balance into local storage.
     */
    const val LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE =
        "LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE_MSG =
        "Updating logged in user voice balance failed due to exception!"
    /**
     * Two listener-count messages separate an exception from an update that touched no rows. For
     * example, an update aimed at a profile with no stored row affects 0 rows and fits the second
     * message, even though nothing was thrown.
     */
    const val LDS_UPDATE_LISTENER_COUNT_PROFILE_FAILED_EMPTY_PROFILE_ERROR_CODE_MSG =
        "Updating listener count of a profile in local database failed due to exception!"
    const val LDS_UPDATE_LISTENER_COUNT_PROFILE_FAILED_NO_ROW_UPDATED_ERROR_CODE_MSG =
        "Updating listener count of a profile in local database failed because no row is updated!"
    /**
     * The active report category entries distinguish a general failure to fetch the categories
     * from a fetch whose network response came back null.
     */
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_GENERIC_ERROR_CODE_MSG =
        "Unable to get active report categories from VoiceServerAPI."
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE_MSG =
        "Unable to get active report categories from VoiceServerAPI because network response is null."
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE"
    /**
     * The SLATE entries cover turning post content into views. In order, they tag processing the
     * content, reading the raw HTML template for a WebView, walking content nodes, parsing a URL,
     * and parsing the content JSON.
     */
    const val SLATE_CONTENT_PROCESSING_ERROR_CODE = "SLATE_CONTENT_PROCESSING_ERROR_CODE"
    const val SLATE_CONTENT_PROCESSING_ERROR_CODE_MSG =
        "Error on processing content!"
    const val SLATE_HTML_RAW_FILE_STREAMING_ERROR_CODE = "SLATE_HTML_RAW_FILE_STREAMING_ERROR_CODE"
    const val SLATE_HTML_RAW_FILE_STREAMING_ERROR_MSG =
        "Error retrieving raw HTML template for WebView!"
    /**
     * This pair tags a failure while walking content nodes, as the message's wording about
     * crawling nodes shows. The constant name is used as it stands.
     */
    const val SLATE_NODE_RECURSSION_ERROR_CODE = "SLATE_NODE_RECURSSION_ERROR_CODE"
    const val SLATE_NODE_RECURSSION_ERROR_MSG =
        "Error crawling nodes!"
    /**
     * This code and message mark a URL inside the content that could not be parsed, kept apart
     * from the JSON-level parse failure below.
     */
    const val SLATE_CONTENT_BAD_URL_ERROR_CODE = "SLATE_CONTENT_BAD_URL_ERROR_CODE"
    const val SLATE_CONTENT_BAD_URL_ERROR_CODE_MSG =
        "Error on parsing URL in Slate"
    const val SLATE_CONTENT_JSON_FORMAT_ERROR_CODE = "SLATE_CONTENT_JSON_FORMAT_ERROR_CODE"
    const val SLATE_CONTENT_JSON_FORMAT_ERROR_MSG =
        "Parsing slate JSON caused an exception"
    /**
     * The local lookups of a post by id come in two variants: a plain post, and a post held as
     * part of a post feed. Each variant has its own code and message.
     */
    const val LDS_GET_POST_BY_ID_GENERIC_ERROR_CODE = "LDS_GET_POST_BY_ID_GENERIC_ERROR_CODE"
    const val LDS_GET_POST_BY_ID_GENERIC_ERROR_CODE_MSG = "Getting a post by id from local data source failed because of exception!"
    const val LDS_GET_POST_FEED_TYPE_POST_BY_ID_GENERIC_ERROR_CODE = "LDS_GET_POST_FEED_TYPE_POST_BY_ID_GENERIC_ERROR_CODE"
    const val LDS_GET_POST_FEED_TYPE_POST_BY_ID_GENERIC_ERROR_CODE_MSG = "Getting post feed's post by id from local data source failed because of exception!"
    /**
     * The category query pair separates an exception from a response that is invalid or null. The
     * INVALID_RESPONSE message covers both of those cases with one code.
     */
    const val EC_VOICESERVER_API_CATEGORY_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_CATEGORY_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_CATEGORY_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling Category query in VoiceServerAPI has failed and an exception was thrown"
    const val EC_VOICESERVER_API_CATEGORY_QUERY_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_CATEGORY_QUERY_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_CATEGORY_QUERY_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Calling Category query in VoiceServerAPI failed because its response is invalid or NULL."
    /**
     * This pair and the one after it are the exception and null-response flavours of the submit
     * post call to the server.
     */
    const val EC_VOICESERVER_API_SUBMIT_POST_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_SUBMIT_POST_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_SUBMIT_POST_GENERIC_ERROR_CODE_MSG = "Unable to finish submit post action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_SUBMIT_POST_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_SUBMIT_POST_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_SUBMIT_POST_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to finish submit post action in VoiceServerAPI because network response is null."
    /**
     * New device login has two layers of error: an empty mutation response here, and a token that
     * could not be retrieved in the VOICE_SERVER_AUTHORIZE_DEVICE entry below.
     */
    const val EC_VOICESERVER_API_NEW_DEVICE_LOGIN_RESPONSE_EMPTY_ERROR =
        "EC_VOICESERVER_API_NEW_DEVICE_LOGIN_RESPONSE_EMPTY_ERROR"
    const val EC_VOICESERVER_API_NEW_DEVICE_LOGIN_RESPONSE_EMPTY_ERROR_MSG =
        "Calling new device login mutation failed in voice server api because response is empty!"
    const val VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE =
        "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE"
    /**
     * The DEBUGGABLE suffix appears only on this message. Its text names the missing token as the
     * reason the new device login did not complete.
     */
    const val VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_DEBUGGABLE_MSG =
        "Unable to retrieve a token.  New device login failed!"
    /**
     * Authorizing a device has three server-side outcomes, each with a code and message: an
     * exception, a call that ran but returned an empty response, and a failure while building the
     * transaction for the authorization.
     */
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_FAILED_ERROR_CODE =
        "EC_VOICE_SERVER_AUTHORIZE_DEVICE_FAILED_ERROR_CODE"
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_FAILED_ERROR_CODE_MSG =
        "Authorizing device failed in voice server api due to exception!"
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_EMPTY_RESPONSE_ERROR_CODE =
        "EC_VOICE_SERVER_AUTHORIZE_DEVICE_EMPTY_RESPONSE_ERROR_CODE"
    /**
     * This message describes the case where the authorize device call did not throw but returned
     * nothing. It is kept apart from the exception code above so the two can be told apart in
     * logs.
     */
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_EMPTY_RESPONSE_ERROR_CODE_MSG =
        "Authorize Device feature ran successfully but return empty response"
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_CREATE_TRANSACTION_FAILED_ERROR_CODE =
        "EC_VOICE_SERVER_AUTHORIZE_DEVICE_CREATE_TRANSACTION_FAILED_ERROR_CODE"
    const val EC_VOICE_SERVER_AUTHORIZE_DEVICE_CREATE_TRANSACTION_FAILED_ERROR_CODE_MSG =
        "Creating transaction for authorize device failed due to exception!"
    /**
     * These keystore codes concern a key on the secp256r1 curve, also known as NIST P-256. The
     * ALIAS_EMPTY variant marks a request made without a keystore alias, and the GENERIC variant
     * marks any other failure. Neither code has a message constant.
     */
    const val PASS_GENERATE_SECP256R1_FROM_KEYSTORE_GENERIC_ERROR_CODE =
        "PASS_GENERATE_SECP256R1_FROM_KEYSTORE_GENERIC_ERROR_CODE"
    const val PASS_GENERATE_SECP256R1_FROM_KEYSTORE_ALIAS_EMPTY_ERROR_CODE =
        "PASS_GENERATE_SECP256R1_FROM_KEYSTORE_ALIAS_EMPTY_ERROR_CODE"
    /**
     * This is a repository-level counterpart of the authorize device codes above, for an exception
     * caught at that layer.
     */
    const val REPO_AUTHORIZE_DEVICE_FAILED_ERROR = "REPO_AUTHORIZE_DEVICE_FAILED_ERROR"
    const val REPO_AUTHORIZE_DEVICE_FAILED_ERROR_MSG =
        "Authorizing device failed in repository due to exception!"
    /**
     * The muting entries span two layers. The LDS pair records a failed local update of the muted
     * flag, and the EC pairs after it cover the server mute and unmute calls in their exception
     * and null-response flavours.
     */
    const val LDS_UPDATE_PROFILE_MUTED_GENERIC_ERROR_CODE =
        "LDS_UPDATE_PROFILE_MUTED_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_PROFILE_MUTED_GENERIC_ERROR_CODE_MSG = "Updating muted failed due to exception!"
    const val EC_VOICESERVER_API_MUTE_USER_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_MUTE_USER_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_MUTE_USER_GENERIC_ERROR_CODE_MSG =
        "Unable to mute user in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_MUTE_USER_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_MUTE_USER_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_MUTE_USER_NULL_ERROR_CODE_MSG =
        "Unable to mute user in VoiceServerAPI because network response is null"
    const val EC_VOICESERVER_API_UNMUTE_USER_GENERIC_ERROR_CODE = "EC_VOICESERVER_API_UNMUTE_USER_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_UNMUTE_USER_GENERIC_ERROR_CODE_MSG = "Unable to unmute user in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_UNMUTE_USER_NULL_ERROR_CODE = "EC_VOICESERVER_API_UNMUTE_USER_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_UNMUTE_USER_NULL_ERROR_CODE_MSG =
        "Unable to unmute user in VoiceServerAPI because network response is null"
    /**
     * User search has a single exception code and message, with no separate null-response entry.
     */
    const val EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE_MSG =
        "Unable to search for users because an exception occurred."
    /**
     * Poll voting follows the usual two-flavour layout: an exception code with its message, then a
     * null-response code with its message.
     */
    const val EC_VOICESERVER_API_VOTE_POLL_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_VOTE_POLL_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_VOTE_POLL_GENERIC_ERROR_MSG =
        "Unable to vote in poll because an exception occurred."
    const val EC_VOICESERVER_API_VOTE_POLL_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_VOTE_POLL_NULL_ERROR_CODE_MSG =
        "Unable to vote in poll in VoiceServerAPI because network response is null."
    /**
     * Leaving and joining a community each have exception and null-response pairs. The unjoin
     * entries come first and the join entries follow after the muted users list entries.
     */
    const val EC_VOICESERVER_API_UNJOIN_COMMUNITY_GENERIC_ERROR_CODE = "EC_VOICESERVER_API_UNJOIN_COMMUNITY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_UNJOIN_COMMUNITY_GENERIC_ERROR_MSG = "Unable to leave community because an exception occurred."
    const val EC_VOICESERVER_API_UNJOIN_COMMUNITY_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_UNJOIN_COMMUNITY_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_UNJOIN_COMMUNITY_NULL_ERROR_CODE_MSG =
        "Unable to unjoin community in VoiceServerAPI because network response is null"
    /**
     * Fetching the muted users list has an exception pair only.
     */
    const val EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE = "EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_MSG = "Unable to get muted user list because an exception occurred."
    const val EC_VOICESERVER_API_JOIN_COMMUNITY_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_JOIN_COMMUNITY_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_JOIN_COMMUNITY_NULL_ERROR_CODE_MSG =
        "Unable to join community in VoiceServerAPI because network response is null"
    const val EC_VOICESERVER_API_JOIN_COMMUNITY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_JOIN_COMMUNITY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_JOIN_COMMUNITY_GENERIC_ERROR_MSG = "Unable to join community because an exception occurred."
    /**
     * Fetching communities filtered by permission has exception and null-response pairs, both
     * carrying the usual message text.
     */
    const val EC_VOICESERVER_API_COMMUNITIES_PERMISSION_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_API_COMMUNITIES_PERMISSION_ENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITIES_PERMISSION_GENERIC_ERROR_CODE_MSG =
        "Unable to get communities by permission in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to get communities by permission in VoiceServerAPI because network response is null."
    /**
     * The PASS password conversion codes cover turning a password into keys. There is a generic
     * failure and empty results for the EOS private key and public key. The R1 group below repeats
     * the same three cases for the R1 path.
     */
    const val PASS_PASSWORD_CONVERSION_GENERIC_ERROR_CODE =
        "PASS_PASSWORD_CONVERSION_GENERIC_ERROR_CODE"
    const val PASS_PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_CODE =
        "PASS_PASSWORD_PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_CODE"
    const val PASS_PASSWORD_CONVERSION_EOS_PUBLIC_KEY_CONVERSION_EMPTY_ERROR_CODE =
        "PASS_PASSWORD_PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_CODE"
    /**
     * This is the R1 counterpart of the password conversion codes above, with generic, empty
     * private key and empty public key variants.
     */
    const val PASS_R1_PASSWORD_CONVERSION_GENERIC_ERROR_CODE =
        "PASS_R1_PASSWORD_CONVERSION_GENERIC_ERROR_CODE"
    const val PASS_R1_PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_CODE =
        "PASS_R1_PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_CODE"
    const val PASS_R1_PASSWORD_CONVERSION_EOS_PUBLIC_KEY_CONVERSION_EMPTY_ERROR_CODE =
        "PASS_R1_PASSWORD_CONVERSION_EOS_PUBLIC_KEY_CONVERSION_EMPTY_ERROR_CODE"
    /**
     * Adding a key to the keystore has a generic code and a code for an empty private key. The
     * clearing codes that follow carry a message as well.
     */
    const val PASS_ADDING_KEY_KEYSTORE_GENERIC_ERROR_CODE =
        "PASS_ADDING_KEY_KEYSTORE_GENERIC_ERROR_CODE"
    const val PASS_ADDING_KEY_KEYSTORE_PRIVATE_KEY_EMPTY_GENERIC_ERROR_CODE =
        "PASS_ADDING_KEY_KEYSTORE_PRIVATE_KEY_EMPTY_GENERIC_ERROR_CODE"
    const val CLEAR_KEYSTORE_GENERIC_ERROR_CODE =
        "CLEAR_KEYSTORE_GENERIC_ERROR_CODE"
    const val CLEAR_KEYSTORE_GENERIC_ERROR_CODE_MSG =
        "Cleaning keystore in device was failed and an exception was thrown"
    /**
     * Human sign-up is split into stages, each with its own entries. The start mutation has
     * exception and null-response pairs, the enrollment mutation has one pair, and completion,
     * session token retrieval and liveness verification appear further down.
     */
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE =
        "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE"
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE_MSG =
        "Unable to finish human Sign-up start mutation in VoiceServerAPI because of exception"
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_NULL_ERROR_CODE =
        "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_NULL_ERROR_CODE"
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_NULL_ERROR_CODE_MSG =
        "Unable to finish human Sign-up start mutation in VoiceServerAPI because network response is null"
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_ENROLLMENT_ERROR_CODE =
        "EC_VOICE_SERVER_API_HUMAN_SIGNUP_ENROLLMENT_ERROR_CODE"
    const val EC_VOICE_SERVER_API_HUMAN_SIGNUP_ENROLLMENT_ERROR_CODE_MSG =
        "Unable to finish human Sign-up enrollment mutation in VoiceServerAPI because network response is null"
    /**
     * Posting a comment to the server follows the two-flavour layout, and collecting a reward
     * directly after uses the same layout.
     */
    const val EC_VOICESERVER_API_COMMENT_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_COMMENT_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMENT_GENERIC_ERROR_CODE_MSG =
        "Unable to finish comment action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_COMMENT_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COMMENT_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMENT_RESPONSE_NULL_ERROR_CODE_MSG ="Unable to finish post comment action in VoiceServerAPI because network response is null."
    const val EC_VOICESERVER_API_COLLECT_REWARD_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_COLLECT_REWARD_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COLLECT_REWARD_GENERIC_ERROR_CODE_MSG =
        "Unable to finish collect reward action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_COLLECT_REWARD_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COLLECT_REWARD_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COLLECT_REWARD_RESPONSE_NULL_ERROR_CODE_MSG =
        "Unable to finish collect reward action in VoiceServerAPI because network response is null."
    /**
     * App link processing and GraphQL date conversion each have a single code and message. The
     * date message notes that the exception came from parsing a date and time value.
     */
    const val APP_LINK_PROCESSING_ERROR_CODE = "APP_LINK_PROCESSING_ERROR_CODE"
    const val APP_LINK_PROCESSING_ERROR_MSG = "App link processing failed."
    const val TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE = "TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE"
    const val TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE_MSG = "Converting date and time data from Graphql threw an exception while parsing the value! "
    /**
     * Clearing notifications has a query exception pair and an invalid-response pair. The refresh
     * notification entries after them use the same layout.
     */
    const val EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling notification query failed because of exception!"
    const val EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_INVALID_RESPONSE_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_INVALID_RESPONSE_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_INVALID_RESPONSE_GENERIC_ERROR_CODE_MSG =
        "Clear notification query's response is invalid or has error!"
    /**
     * Refreshing notifications separates an exception from a response that is invalid or reports
     * an error.
     */
    const val EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling notification query failed because of exception!"
    const val EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Calling notification query failed because its response is invalid or has error!"
    /**
     * The password reset flow has entries for each step: validating the reset token here, updating
     * the password next, and initiating the reset further down. Each step has exception and
     * invalid-response flavours.
     */
    const val EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling getting validate password reset token in VoiceServerAPI has failed and an exception was thrown!"
    const val EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling getting validate password reset token query in VoiceServerAPI failed because its response is invalid or has error"
    /**
     * This pair covers an exception during the update password mutation. The pair after it covers
     * a response that is invalid or carries an error.
     */
    const val EC_VOICESERVER_API_UPDATE_PASSWORD_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_UPDATE_PASSWORD_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_UPDATE_PASSWORD_GENERIC_ERROR_CODE_MSG =
        "Calling getting update password in VoiceServerAPI has failed and an exception was thrown!"
    const val EC_VOICESERVER_API_UPDATE_PASSWORD_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_UPDATE_PASSWORD_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_UPDATE_PASSWORD_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling getting update password mutation in VoiceServerAPI failed because its response is invalid or has error"
    /**
     * Friend invitations have entries for resending an invite and for a new invite, each with
     * exception and invalid-response codes. A friend invites list fetch has its own pair further
     * down.
     */
    const val EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE_MSG =
        "Resending friend invite failed because of exception!"
    const val EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_GENERIC_ERROR_CODE_MSG =
        "Invitation to invite a friend failed because of exception!"
    /**
     * This pair tags an exception while completing human sign-up, the last stage after start and
     * enrollment above.
     */
    const val EC_VOICESERVER_API_COMPLETE_HUMAN_SIGN_UP_ERROR =
        "EC_VOICESERVER_API_COMPLETE_HUMAN_SIGN_UP_ERROR"
    const val EC_VOICESERVER_API_COMPLETE_HUMAN_SIGN_UP_ERROR_CODE_MSG =
        "Completing Human SignUp failed beacuse exception"
    const val EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling getting initiate password reset mutation in VoiceServerAPI failed because its response is invalid or has error"
    const val EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling getting initiate password reset in VoiceServerAPI has failed and an exception was thrown!"
    /**
     * The LoginInfo query pair separates an exception from a response that is invalid or has an
     * error.
     */
    const val EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE = "EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE_MSG = "Calling LoginInfo query in VoiceServerAPI has failed and an exception was thrown"
    const val EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE_MSG =
        "LoginInfo query's response is invalid or has error!"
    /**
     * Fetching friend invites has a single exception pair. The invitation query message after it
     * stands by itself, with no code constant.
     */
    const val EC_VOICE_SERVER_API_FRIEND_INVITES_ERROR = "EC_VOICE_SERVER_API_FRIEND_INVITES_ERROR"
    const val EC_VOICE_SERVER_API_FRIEND_INVITES_ERROR_MSG =
        "Unable to get friend invites due to exception"
    const val EC_VOICESERVER_API_INVITATION_QUERY_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling getting invitation query in VoiceServerAPI failed because its response is invalid or has error"
    /**
     * Categories have one server fetch pair and two local pairs: adding categories to local
     * storage, and reading one category by its id.
     */
    const val EC_VOICESERVER_API_GET_CATEGORY_ERROR =
        "EC_VOICESERVER_API_GET_CATEGORY_ERROR"
    const val EC_VOICESERVER_API_GET_CATEGORY_ERROR_MSG =
        "Getting categories from VoiceServer failed!"
    const val LDS_ADD_CATEGORIES_FAILED_ERROR =
        "LDS_ADD_CATEGORIES_FAILED_ERROR"
    const val LDS_ADD_CATEGORIES_FAILED_ERROR_MSG =
        "Adding categories failed because of exception!"
    const val LDS_GET_CATEGORY_BY_ID_FAILED_ERROR =
        "LDS_GET_CATEGORY_BY_ID_FAILED_ERROR"
    const val LDS_GET_CATEGORY_BY_ID_FAILED_ERROR_MSG =
        "Getting category by its id failed due to exception!"
    /**
     * This pair covers retrieving the human sign-up session token, for a response that is invalid
     * or has an error.
     */
    const val EC_VOICESERVER_API_GET_HUMAN_SIGN_UP_SESSION_TOKEN_ERROR =
        "EC_VOICESERVER_API_GET_HUMAN_SIGN_UP_SESSION_TOKEN_ERROR"
    const val EC_VOICESERVER_API_GET_HUMAN_SIGN_UP_SESSION_TOKEN_ERROR_CODE_MSG =
        "Calling getting human sign up session token query in VoiceServerAPI failed because its response is invalid or has error"
    /**
     * Liking or unliking a nested comment has a VM-level pair. The local comment entries after it
     * cover updating like data, replacing, creating, marking as processing or reported, removing,
     * clearing, and reading comments for a post.
     */
    const val VM_LIKE_UNLIKE_NESTED_COMMENT_FAILED_GENERIC_ERROR =
        "VM_LIKE_UNLIKE_NESTED_COMMENT_FAILED_GENERIC_ERROR"
    const val VM_LIKE_UNLIKE_NESTED_COMMENT_FAILED_GENERIC_ERROR_MSG =
        "Unable to finish like/unlike action in ViewModel of nested comment screen because of exception!"
    const val LDS_UPDATE_COMMENT_LIKE_GENERIC_ERROR =
        "LDS_UPDATE_COMMENT_LIKE_GENERIC_ERROR"
    const val LDS_UPDATE_COMMENT_LIKE_GENERIC_ERROR_MSG =
        "Updating like data of comment failed because of exception!"
    const val LDS_REPLACE_COMMENT_GENERIC_ERROR =
        "LDS_REPLACE_COMMENT_GENERIC_ERROR"
    const val LDS_REPLACE_COMMENT_GENERIC_ERROR_MSG =
        "Replacing comments failed because of exception!"
    /**
     * Marking a comment as processing and marking it as reported each have their own message, so a
     * log line names the step that failed.
     */
    const val LDS_UPDATE_COMMENT_PROCESSING_GENERIC_ERROR_CODE =
        "LDS_UPDATE_COMMENT_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_COMMENT_PROCESSING_GENERIC_ERROR_MSG =
        "Marking comment as processing failed due to an exception!"
    const val LDS_CREATE_COMMENT_GENERIC_ERROR =
        "LDS_CREATE_COMMENT_GENERIC_ERROR"
    const val LDS_CREATE_COMMENT_GENERIC_ERROR_MSG =
        "Create comment failed because of exception!"
    const val LDS_UPDATE_COMMENT_REPORTED_GENERIC_ERROR_CODE =
        "LDS_UPDATE_COMMENT_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_COMMENT_REPORTED_GENERIC_ERROR_MSG =
        "Marking comment as reported failed due to an exception!"
    const val LDS_REMOVE_COMMENT_GENERIC_ERROR =
        "LDS_CREATE_COMMENT_GENERIC_ERROR"
    const val LDS_REMOVE_COMMENT_GENERIC_ERROR_MSG =
        "Remove comment failed because of exception!"
    const val LDS_CLEAR_COMMENT_GENERIC_ERROR =
        "LDS_CLEAR_COMMENT_GENERIC_ERROR"
    const val LDS_CLEAR_COMMENT_GENERIC_ERROR_MSG =
        "Clear comments failed because of exception!"
    const val LDS_GET_COMMENTS_FOR_POST_GENERIC_ERROR =
        "LDS_GET_COMMENTS_FOR_POST_GENERIC_ERROR"
    const val LDS_GET_COMMENTS_FOR_POST_GENERIC_ERROR_MSG =
        "Getting comments for post failed because of exception!"
    /**
     * The profile and Me queries have three cases: an exception, a response judged invalid, and a
     * call that succeeded but returned nothing. The local pair after them covers storing the
     * profile.
     */
    const val EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling Profile/Me query in VoiceServerAPI was failed and an exception was thrown"
    const val EC_VOICESERVER_API_PROFILE_QUERY_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_ME_QUERY_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_PROFILE_QUERY_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"
    const val EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE_MSG =
        "Calling Me query in VoiceServerAPI was successful but return nothing!"
    const val LDS_SET_PROFILE_GENERIC_ERROR_CODE =
        "LDS_SET_PROFILE_GENERIC_ERROR_CODE"
    const val LDS_SET_PROFILE_GENERIC_ERROR_CODE_MSG =
        "Setting a profile user into local database was failed due to exception!"
    /**
     * Pending rewards are read from the server with invalid-response and exception pairs. Local
     * insert and fetch pairs for pending rewards appear further down.
     */
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_PENDING_REWARD_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_LOGGED_IN_USER_PENDING_REWARD_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_PENDING_REWARD_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Get pending reward failed because its response is invalid or has error"
    const val EC_VOICE_SERVER_API_PENDING_REWARDS_GENERIC_ERROR_CODE =
        "EC_VOICE_SERVER_API_PENDING_REWARDS_GENERIC_ERROR_CODE"
    const val EC_VOICE_SERVER_API_PENDING_REWARDS_GENERIC_ERROR_CODE_MSG =
        "Calling Pending Rewards query in VoiceServerAPI failed and an exception was thrown"
    /**
     * The server-side voice balance read for the logged-in user has exception and invalid-response
     * pairs. They sit apart from the LDS voice balance entries near the top, which cover local
     * storage.
     */
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE_MSG =
        "Get voice balance of the current logged in user failed due to exception!"
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Get voice balance failed because its response is invalid or has error"
    /**
     * Reading a user profile locally has two outcomes: the voice account name is not available, or
     * an exception was thrown. The listening list entries after them repeat the name-not-available
     * case.
     */
    const val LDS_GET_USER_PROFILE_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE =
        "LDS_GET_USER_PROFILE_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE"
    const val LDS_GET_USER_PROFILE_GENERIC_ERROR_CODE =
        "LDS_GET_USER_PROFILE_GENERIC_ERROR_CODE"
    const val LDS_GET_USER_PROFILE_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE_MSG =
        "Getting user profile in local disk data source was failed because VocieAccount's name is not available."
    const val LDS_GET_USER_PROFILE_GENERIC_ERROR_CODE_MSG =
        "Getting user profile in local disk data source was failed due to exception!"
    const val LDS_GET_USER_LISTENING_LIST_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE =
        "LDS_GET_USER_LISTENING_LIST_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE"
    const val LDS_GET_USER_LISTENING_LIST_VOICE_ACCOUNT_NAME_NOT_AVAILABLE_ERROR_CODE_MSG =
        "Failed to get listening list of user because the requesting voice account name is not available!"
    /**
     * Here the message is declared before its code, unlike most pairs. It reports a bio update
     * that completed but was not successful.
     */
    const val EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_MSG =
        "The user bio update was not successful."
    const val EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE =
        "EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE"
    /**
     * These two SLATE entries cover building the TextView and WebView that show a post's detail.
     * They use the _MESSAGE suffix instead of _MSG.
     */
    const val SLATE_TEXTVIEW_CREATION_ERROR_CODE = "SLATE_TEXTVIEW_CREATION_ERROR_CODE"
    const val SLATE_TEXTVIEW_CREATION_ERROR_MESSAGE = "Error creating TextView in Post Detail!"
    const val SLATE_WEBVIEW_CREATION_ERROR_CODE = "SLATE_WEBVIEW_CREATION_ERROR_CODE"
    const val SLATE_WEBVIEW_CREATION_ERROR_MESSAGE = "Error creating WebView in Post Detail!"
    /**
     * Reporting content and reporting a post each have exception and null-response pairs, with
     * separate codes for the two report kinds.
     */
    const val EC_VOICESERVER_API_REPORT_CONTENT_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_REPORT_CONTENT_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REPORT_CONTENT_GENERIC_ERROR_MSG = "Unable to report content in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE_MSG =
        "Unable to report content in VoiceServerAPI because network response is null"
    const val EC_VOICESERVER_API_REPORT_POST_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_REPORT_POST_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REPORT_POST_GENERIC_ERROR_MSG = "Unable to report post because an exception occurred."
    const val EC_VOICESERVER_API_REPORT_POST_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_REPORT_POST_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_REPORT_POST_NULL_ERROR_CODE_MSG =
        "Unable to report post in VoiceServerAPI because network response is null"
    /**
     * The local Jalvolia config is written through this pair. The reading pairs for the config and
     * its encryption key appear further down.
     */
    const val LDS_UPDATE_JALVOLIA_CONFIG_ERROR_CODE =
        "LDS_UPDATE_JALVOLIA_CONFIG_ERROR_CODE"
    const val LDS_UPDATE_JALVOLIA_CONFIG_ERROR_CODE_MSG =
        "Update jalvolia config into local data source failed because of exception!"
    const val LDS_INSERT_PENDING_REWARDS_GENERIC_ERROR =
        "LDS_INSERT_PENDING_REWARDS_GENERIC_ERROR"
    const val LDS_INSERT_PENDING_REWARDS_GENERIC_ERROR_MSG =
        "Inserting pending rewards in local database failed because of exception!"
    const val LDS_GET_PENDING_REWARDS_GENERIC_ERROR =
        "LDS_PENDING_ERROR_GENERIC_ERROR"
    const val LDS_GET_PENDING_REWARDS_GENERIC_ERROR_MSG =
        "Fetching pending rewards from local database failed because of exception!"
    /**
     * Deleting a draft from local storage has a code only. The post feed pairs that follow
     * separate an exception from a response with null data.
     */
    const val LDS_DELETE_DRAFT_GENERIC_ERROR_CODE = "LDS_DELETE_DRAFT_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POSTFEED_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_GET_POSTFEED_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POSTFEED_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling getting post feed query in VoiceServerAPI has failed and an exception was thrown!"
    const val EC_VOICESERVER_API_GET_POSTFEED_QUERY_EMPTY_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_POSTFEED_QUERY_EMPTY_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POSTFEED_QUERY_EMPTY_RESPONSE_ERROR_CODE_MSG =
        "Calling getting post feed query in VoiceServerAPI return NULL data"
    /**
     * Push notification settings have local read and save pairs. Registering a push token with the
     * server follows them with exception and null-response pairs.
     */
    const val GET_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR =
        "GET_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR"
    const val GET_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR_MSG =
        "Fetching push notification settings from local database failed because of exception!"
    const val SAVE_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR =
        "SAVE_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR"
    const val SAVE_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR_MSG =
        "Save push notification settings into local database failed because of exception!"
    const val EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE_MSG =
        "Unable to register token in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_REGISTER_TOKEN_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_REGISTER_TOKEN_NULL_ERROR_CODE_MSG =
        "Unable to register token in VoiceServerAPI because network response is null"
    /**
     * Fetching a single post has exception and invalid-response pairs. The post-with-comments
     * query and the combined post-and-comments fetch each get their own code after them.
     */
    const val EC_VOICESERVER_API_GET_POST_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_GET_POST_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POST_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling getting post query in VoiceServerAPI has failed and an exception was thrown!"
    const val EC_VOICESERVER_API_GET_POST_QUERY_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_POST_QUERY_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POST_QUERY_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling getting post query in VoiceServerAPI failed because its response is invalid or has error"
    const val EC_VOICESERVER_API_GET_POST_WITH_COMMENT_QUERY_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_POST_WITH_COMMENT_QUERY_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_POST_WITH_COMMENT_QUERY_INVALID_RESPONE_ERROR_CODE_MSG =
        "The response of PostWithComments query is invalid or has error!"
    const val EC_VOICE_SERVER_GET_POST_AND_COMMENTS_ERROR_CODE =
        "EC_VOICE_SERVER_GET_POST_AND_COMMENTS_ERROR_CODE"
    const val EC_VOICE_SERVER_GET_POST_AND_COMMENTS_ERROR_CODE_MSG =
        "Getting post detail and comments of the post failed because of exception!"
    /**
     * This pair marks a server call that needs a login cookie when none is available. The
     * interceptor pairs after it cover an exception inside the request interceptor and a relogin
     * attempt that failed without an exception.
     */
    const val VOICE_SERVER_LOGIN_COOKIE_NOT_AVAILABLE_CODE =
        "VOICE_SERVER_LOGIN_COOKIE_NOT_AVAILABLE_CODE"
    const val VOICE_SERVER_LOGIN_COOKIE_NOT_AVAILABLE_CODE_MSG =
        "Login Cookie is required to execute this API call but it is not available!!!"
    const val EC_VOICE_SERVER_API_INTERCEPTOR_ERROR =
        "EC_VOICE_SERVER_API_INTERCEPTOR_ERROR"
    const val EC_VOICE_SERVER_API_INTERCEPTOR_ERROR_MSG =
        "Interceptor of VoiceServerAPI got exception!"
    const val EC_VOICE_SERVER_API_INTERCEPTOR_RELOGIN_ERROR =
        "EC_VOICE_SERVER_API_INTERCEPTOR_RELOGIN_ERROR"
    const val EC_VOICE_SERVER_API_INTERCEPTOR_RELOGIN_ERROR_MSG =
        "Relogin from interceptor failed but there is no exception was thrown!"
    /**
     * The app config query separates an exception from a response that is invalid or null.
     */
    const val EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_ERROR_CODE =
        "EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_ERROR_CODE_MSG =
        "Calling get app config query failed because of exception!"
    const val EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_INVALID_RESPONE_ERROR_CODE =
        "EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_INVALID_RESPONE_ERROR_CODE"
    const val EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling get app config query return invalid response or null!"
    /**
     * Fetching a profile's posts has three cases: an exception, a response that is invalid or
     * null, and a request for a type the fetch does not accept. Local replace and update pairs for
     * profile posts follow.
     */
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_ERROR_CODE =
        "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_ERROR_CODE"
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_ERROR_CODE_MSG =
        "Calling get profile's posts failed due to exception!"
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Getting profile posts from API failed because its response is invalid or null"
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_REQUEST_TYPE_ERROR_CODE =
        "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_REQUEST_TYPE_ERROR_CODE"
    const val EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_REQUEST_TYPE_ERROR_CODE_MSG =
        "Getting profile posts from API failed because it is requesting an invalid type!"
    const val LDS_REPLACE_PROFILE_POSTS_GENERIC_ERROR_CODE =
        "LDS_REPLACE_PROFILE_POSTS_GENERIC_ERROR_CODE"
    const val LDS_REPLACE_PROFILE_POSTS_GENERIC_ERROR_CODE_MSG =
        "Replacing profile posts in local data source failed due to exception!"
    const val LDS_UPDATE_PROFILE_POSTS_GENERIC_ERROR_CODE =
        "LDS_UPDATE_PROFILE_POSTS_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_PROFILE_POSTS_GENERIC_ERROR_CODE_MSG =
        "Updating profile posts in local data source failed due to exception!"
    /**
     * This pair covers the verify liveness mutation during sign-up. The unread notification
     * entries after it separate an exception from an invalid response.
     */
    const val EC_VOICE_SERVER_VERIFY_LIVENESS_ERROR_CODE = "EC_VOICE_SERVER_VERIFY_LIVENESS_ERROR_CODE"
    const val EC_VOICE_SERVER_VERIFY_LIVENESS_ERROR_CODE_MSG =
        "Unable to finish verify liveness mutation in VoiceServerAPI"
    const val EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_GENERIC_ERROR_CODE_MSG =
        "Calling hasUnreadNotification query failed due to except!"
    const val EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_HAS_UNREAD_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Calling hasUnreadNotification query failed because its response is invalid or has error!"
    /**
     * These local pairs cover reading posts by username and post id, reading notifications, and
     * updating posts.
     */
    const val LDS_GET_POSTS_BY_USERNAMES_AND_POST_IDS_ERROR_CODE = "LDS_GET_POSTS_BY_USERNAMES_AND_POST_IDS_ERROR_CODE"
    const val LDS_GET_POSTS_BY_USERNAMES_AND_POST_IDS_ERROR_CODE_MSG = "Getting posts from local datasource by their username and post id failed due to exception!"
    const val LDS_GET_NOTIFICATIONS_ERROR = "LDS_GET_NOTIFICATIONS_ERROR"
    const val LDS_GET_NOTIFICATIONS_ERROR_MSG = "Getting notifications from local data source failed due to exception!"
    const val LDS_UPDATE_POSTS_GENERIC_ERROR_CODE = "LDS_UPDATE_POSTS_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_POSTS_GENERIC_ERROR_CODE_MSG = "Updating posts in local data source failed due to exception!"
    /**
     * The local update that follows a like or unlike action has its own message, so that failure
     * can be told apart from a general post update.
     */
    const val LDS_UPDATE_POSTS_LIKE_UNLIKE_ACTION_GENERIC_ERROR_CODE = "LDS_UPDATE_POSTS_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_POSTS_LIKE_UNLIKE_ACTION_GENERIC_ERROR_CODE_MSG = "Failed on updating post's like data from like/unlike action because of exception!"
    /**
     * This invitation message has no code constant. It describes failing to get an invite code
     * from the invitation call.
     */
    const val VOICE_INVITATION_RESPONSE_ERROR_MESSAGE = "Error calling invitation and getting invite code"
    /**
     * Poll results follow the exception and null-response layout. The constant after them is a
     * sentence rather than a code and says the results fetch applies only to reported entities.
     */
    const val EC_VOICESERVER_API_POLL_RESULTS_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_POLL_RESULTS_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_POLL_RESULTS_GENERIC_ERROR_CODE_MSG =
        "Unable to get poll results because an exception was thrown"
    const val EC_VOICESERVER_API_POLL_RESULTS_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_ACTIVE_POLL_RESULTS_NULL_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_POLL_RESULTS_RESPONSE_NULL_ERROR_CODE_MSG =
        "Unable to get list of poll results from VoiceServerAPI because network response is null."
    /**
     * The value of this constant is a full explanatory sentence, not a name-style code. It
     * therefore reads as text wherever it is used.
     */
    const val EC_VOICESERVER_API_POLL_RESULTS_EMPTY_ERROR =
        "getPollResults should only be called on reported entities.  Possible server error"
    /**
     * The CheckIsFollowing query has exception and invalid-response pairs. The verify invite
     * message between them stands alone.
     */
    const val EC_VOICE_SERVER_API_GET_CHECK_LISTENING_GENERIC_ERROR =
        "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_GENERIC_ERROR"
    const val EC_VOICE_SERVER_API_GET_CHECK_LISTENING_GENERIC_ERROR_MSG =
        "Call CheckIsFollowing query failed due exception!"
    const val EC_VOICE_SERVER_API_VERIFY_INVITE_QUERY_INVALID_RESPONE_ERROR_CODE_MSG =
        "Calling invitation query in VoiceServerAPI failed because its response is invalid or has error"
    const val EC_VOICE_SERVER_API_GET_CHECK_LISTENING_RESPONSE_INVALID_ERROR =
        "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_RESPONSE_INVALID_ERROR"
    const val EC_VOICE_SERVER_API_GET_CHECK_LISTENING_RESPONSE_INVALID_ERROR_MSG =
        "Call CheckIsFollowing query failed because its response is invalid!"
    /**
     * This pair tags an exception while rounding a token amount.
     */
    const val V_UTIL_ROUNDING_TOKEN_FAILED_ERROR = "V_UTIL_ROUNDING_TOKEN_FAILED_ERROR"
    const val V_UTIL_ROUNDING_TOKEN_FAILED_ERROR_MSG =
        "Rounding token was failed due to exception!"
    /**
     * The voice account entries in local storage cover updating it, cleaning the database,
     * creating the account, loading it, an insert that succeeded but a follow-up read that
     * returned nothing, and creation blocked by missing arguments.
     */
    const val LDS_UPDATE_VOICE_ACCOUNT_GENERIC_ERROR_CODE =
        "LDS_UPDATE_VOICE_ACCOUNT_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_VOICE_ACCOUNT_GENERIC_ERROR_CODE_MSG =
        "Updating VoiceAccount in local database was failed due to exception!"
    const val LDS_CLEAN_DB_GENERIC_ERROR_CODE =
        "LDS_CLEAN_DB_GENERIC_ERROR_CODE"
    const val LDS_CLEAN_DB_GENERIC_ERROR_CODE_MSG =
        "Cleaning up local database was failed due to exception!"
    const val LDS_CREATE_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE =
        "LDS_CREATE_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE"
    const val LDS_CREATE_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE_MSG =
        "Creating VoiceAccount in Local database was failed and an exception was thrown!"
    const val LDS_LOAD_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE =
        "LDS_LOAD_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE"
    const val LDS_LOAD_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE_MSG =
        "Loading up VoiceAccount object from local database was failed and an exception was thrown!"
    /**
     * This case is kept apart from the generic create failure. The insert went through, but
     * reading all fields back returned no row, so a caller can tell a write error from an empty
     * read-back.
     */
    const val LDS_CREATE_VOICE_ACCOUNT_DATA_ADDED_SUCCESSFULLY_BUT_QUERY_EMPTY_ERROR_CODE =
        "LDS_CREATE_VOICE_ACCOUNT_DATA_ADDED_SUCCESSFULLY_BUT_QUERY_EMPTY_ERROR_CODE"
    const val LDS_CREATE_VOICE_ACCOUNT_DATA_ADDED_SUCCESSFULLY_BUT_QUERY_EMPTY_ERROR_CODE_MSG =
        "Creating VoiceAccount was failed because data added successfully but query all fields return nothing!"
    const val LDS_CREATE_VOICE_ACCOUNT_MISSING_ARGUMENT_ERROR_CODE_MSG =
        "Voice Account can't be created permanently in local database due to missing arguments!"
    /**
     * Refreshing the listener and listening lists from the server has invalid-response and
     * exception pairs. The GEENRIC spelling is part of the names and values as they stand.
     */
    const val EC_VOICESERVER_API_REFRESH_LISTENER_RESPONSE_INVALID_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_LISTENER_RESPONSE_INVALID_ERROR_CODE"
    const val EC_VOICESERVER_API_REFRESH_LISTENER_RESPONSE_INVALID_ERROR_CODE_MSG =
        "Calling get followers list from API's response is valid or NULL!"
    const val EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE_MSG =
        "Calling refresh listening query failed due to exception!"
    const val EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE_MSG =
        "Calling FollowingQuery failed because its response is invalid!"
    /**
     * The local notification entries cover replacing notifications and updating their status. The
     * status update has a message only.
     */
    const val LDS_REPLACE_NOTIFICATION_ERROR = "LDS_REPLACE_NOTIFICATION_ERROR"
    const val LDS_REPLACE_NOTIFICATION_ERROR_MSG = "Replacing notification failed due to exception!"
    const val LDS_UPDATE_NOTIFICATIONS_STATUS_ERROR_MSG = "Updating notification status failed due to exception!"
    /**
     * These pairs read the stored Jalvolia config and its encryption key from local storage,
     * matching the write pair declared earlier.
     */
    const val LDS_GET_JALVOLIA_CONFIG_ERROR_CODE =
        "LDS_GET_JALVOLIA_CONFIG_ERROR_CODE"
    const val LDS_GET_JALVOLIA_CONFIG_ERROR_CODE_MSG =
        "Get jalvolia config from local data source failed because of exception!"
    const val LDS_GET_JALVOLIA_ECRYPTION_KEY_ERROR_CODE =
        "LDS_GET_JALVOLIA_ENCRYPTION_KEY_ERROR_CODE"
    const val LDS_GET_JALVOLIA_ECRYPTION_KEY_ERROR_CODE_MSG =
        "Get jalvolia encryption key from local data source failed because of exception!"
    /**
     * The voice it action and invite code verification each follow the usual layout. Voice it has
     * exception and null-response pairs, and invite code verification has a single exception pair.
     */
    const val EC_VOICESERVER_API_VOICE_IT_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_VOICE_IT_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_VOICE_IT_GENERIC_ERROR_CODE_MSG = "Unable to finish voice it action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_VOICE_IT_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_VOICE_IT_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_VOICE_IT_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to finish post voice it action in VoiceServerAPI because network response is null."
    const val EC_VOICE_SERVER_API_VERIFY_INVITE_CODE_ERROR = "EC_VOICE_SERVER_API_VERIFY_INVITE_CODE_ERROR"
    const val EC_VOICE_SERVER_API_VERIFY_INVITE_CODE_ERROR_MSG = "Verify invite code failed due to exception!"
    /**
     * Post detail has local update and add pairs, then server pairs for the post's community
     * details in exception and null-response flavours.
     */
    const val LDS_UPDATE_POST_DETAIL_GENERIC_ERROR_CODE =
        "LDS_UPDATE_POST_DETAIL_GENERIC_ERROR_CODE"
    const val LDS_UPDATE_POST_DETAIL_GENERIC_ERROR_CODE_MSG =
        "Updating post detail failed due to exception!"
    const val LDS_ADD_POST_DETAIL_GENERIC_ERROR_CODE =
        "LDS_ADD_POST_DETAIL_GENERIC_ERROR_CODE"
    const val LDS_ADD_POST_DETAIL_GENERIC_ERROR_CODE_MSG =
        "Adding post detail failed due to exception!"
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE_MSG = "Unable to get post community details from VoiceServerAPI."
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE =
        "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE_MSG = "Unable to get post community details from VoiceServerAPI because network response is null."
    /**
     * The community server calls cover the communities feed, listen and stop-listen, community
     * details, and community members, each with exception and null-response pairs. Local follower
     * count and follower clearing pairs sit in the middle.
     */
    const val EC_VOICESERVER_API_COMMUNITIES_FEED_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_API_COMMUNITIES_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITIES_FEED_GENERIC_ERROR_CODE_MSG =
        "Unable to get communities in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to get communities in VoiceServerAPI because network response is null."
    const val EC_VOICESERVER_API_LISTEN_STOP_LISTEN_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_LISTEN_STOP_LISTEN_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_LISTEN_STOP_LISTEN_GENERIC_ERROR_CODE_MSG = "Unable to finish listen/stop-listen action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_LISTEN_UN_LISTEN_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_LISTEN_UN_LISTEN_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_LISTEN_UN_LISTEN_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to finish listen/stop-listen action in VoiceServerAPI because network response is null."
    const val LDS_GET_FOLLOWER_COUNT_ERROR = "LDS_GET_FOLLOWER_COUNT_ERROR"
    const val LDS_GET_FOLLOWER_COUNT_ERROR_MSG = "Failed to get follower's count from local data source because of exception!"
    const val LDS_CLEAR_FOLLOWER_ERROR = "LDS_CLEAR_FOLLOWER_ERROR"
    const val LDS_CLEAR_FOLLOWER_ERROR_MSG = "Failed on clearing follower in local data source because of exception!"
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITY_DETAIL_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_GENERIC_ERROR_CODE_MSG = "Unable to get community details in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITY_DETAIL_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to get community details in VoiceServerAPI because network response is null."
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_GENERIC_ERROR_CODE_MSG = "Unable to get community details member in VoiceServerAPI because an exception occurred."
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to get community details member in VoiceServerAPI because network response is null"
    /**
     * There are two like and unlike pairs. The first covers the general action and the second
     * covers liking or unliking a post, so their logs read differently.
     */
    const val EC_VOICESERVER_API_LIKE_UNLIKE_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_LIKE_UNLIKE_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_LIKE_UNLIKE_GENERIC_ERROR_CODE_MSG = "Unable to finish like/unlike action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_LIKE_UNLIKE_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_LIKE_UNLIKE_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_LIKE_UNLIKE_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to finish like/unlike action in VoiceServerAPI because network response is null."
    const val EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_GENERIC_ERROR_CODE =
        "EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_GENERIC_ERROR_CODE_MSG = "Unable to finish post like/unlike action in VoiceServerAPI because exception."
    const val EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_RESPONSE_NULL_ERROR_CODE =
        "EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_RESPONSE_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_LIKE_UNLIKE_A_POST_RESPONSE_NULL_ERROR_CODE_MSG = "Unable to finish post like/unlike action in VoiceServerAPI because network response is null."
    /**
     * The local listening-count entries mirror the listener-count messages near the top. They
     * distinguish an exception, an empty profile, and an update that changed no rows.
     */
    const val LDS_UPDATE_LISTENING_DATA_PROFILE_FAILED_ERROR_CODE =
        "LDS_UPDATE_LISTENING_COUNT_PROFILE_FAILED_ERROR_CODE"
    const val LDS_UPDATE_LISTENING_DATA_PROFILE_FAILED_ERROR_CODE_MSG =
        "Updating listening count of a profile in local database failed due to exception!"
    const val LDS_UPDATE_LISTENING_COUNT_PROFILE_FAILED_EMPTY_PROFILE_ERROR_CODE_MSG =
        "Updating listener count of a profile in local database failed due to exception!"
    const val LDS_UPDATE_LISTENING_COUNT_PROFILE_FAILED_NO_ROW_UPDATED_ERROR_CODE_MSG =
        "Updating listener count of a profile in local database failed because no row is updated!"
    /**
     * These entries cover signing. The transaction manager rejects a like input whose signing
     * keypair has an invalid permission, the session has no keyholders, the account has no key to
     * sign, and building the transaction input for new device login fails.
     */
    const val EC_TRANSACTION_MANAGER_CREATING_PUSH_TRANSACTION_INPUT_LIKE_SIGNING_KEYPAIR_PERMISSION_ERROR_MESSAGE =
        "Creating PUSH Transaction Input for [UserLikeUnlikeData] failed because input signing keypair has invalid permission"
    const val EC_TRANSACTION_MANAGER_CREATING_PUSH_TRANSACTION_INPUT_INVALID_SIGNING_KEYPAIR_PERMISSION_ERROR_CODE =
        "EC_TRANSACTION_MANAGER_CREATING_PUSH_TRANSACTION_INPUT_INVALID_SIGNING_KEYPAIR_PERMISSION_ERROR_CODE"
    const val EC_VOICESERVER_VOICE_SESSION_DOES_NOT_CONTAIN_KEYHOLDERS_ERROR_CODE =
        "EC_VOICESERVER_VOICE_SESSION_DOES_NOT_CONTAIN_KEYHOLDERS_ERROR_CODE"
    const val EC_VOICESERVER_API_NO_SIGNING_KEY_ERROR_CODE =
        "EC_VOICESERVER_API_NO_SIGNING_KEY_ERROR_CODE"
    const val EC_VOICESERVER_API_NO_SIGNING_KEY_ERROR_CODE_MSG =
        "Unable to finish action from logged in user in VoiceServerAPI because VoiceAccount does not have any key to sign."
    const val EC_VOICESERVER_API_NEW_DEVICE_LOGIN_CREATE_TRANSACTION_INPUT_ERROR_CODE =
        "EC_VOICESERVER_API_NEW_DEVICE_LOGIN_CREATE_TRANSACTION_INPUT_ERROR_CODE"
    const val EC_VOICESERVER_API_NEW_DEVICE_LOGIN_CREATE_TRANSACTION_INPUT_ERROR_CODE_MSG =
        "Creating TransactionInput for New device login failed due to exception!"
    /**
     * The value of this code is the short string INVALID_REQUEST rather than its own name, so
     * matching against this constant compares with that string. The DM variant below keeps the
     * name-as-value form.
     */
    const val EC_INVALID_USERNAME_ERROR_CODE = "INVALID_REQUEST"
    const val DM_INVALID_USERNAME_ERROR_CODE = "DM_INVALID_USERNAME_ERROR_CODE"
    /**
     * This pair covers looking up a user's account by username in the local database.
     */
    const val LDS_GET_ACCOUNT_BY_USERNAME_ERROR_CODE = "LDS_GET_ACCOUNT_BY_USERNAME_ERROR_CODE"
    const val LDS_GET_ACCOUNT_BY_USERNAME_ERROR_CODE_MSG = "Failed to get user's account by his/her username from local database"
    /**
     * DM_GENERIC_ERROR_CODE and its message serve as a catch-all for an unexpected failure, next
     * to a code for fetching categories.
     */
    const val DM_GET_CATEGORIES_GENERIC_ERROR = "DM_GET_CATEGORIES_GENERIC_ERROR"
    const val DM_GENERIC_ERROR_CODE = "DM_GENERIC_ERROR_CODE"
    const val DM_GENERIC_ERROR_MESSAGE = "Generic error: Something unexpectedly went wrong!"
    /**
     * The notification checker has the same check and restart split as the voice balance poll
     * codes near the top. Its two codes are declared before their two messages.
     */
    const val VM_NOTIFICATION_CHECKER_FAILED_TO_CHECK = "VM_NOTIFICATION_CHECKER_FAILED_TO_CHECK"
    const val VM_NOTIFICATION_CHECKER_FAILED_TO_RESTARTED = "VM_NOTIFICATION_CHECKER_FAILED_TO_RESTARTED"
    const val VM_NOTIFICATION_CHECKER_FAILED_TO_CHECK_MSG = "Failed to check notification checker!"
    const val VM_NOTIFICATION_CHECKER_FAILED_TO_RESTARTED_MSG = "Failed to restart notification checker!"
    /**
     * This pair tags a failed removal of unliked posts from the likes tab in local storage. The
     * code name uses UNLIKE_POST while the message name uses UNLIKE_POSTS.
     */
    const val LDS_DELETE_UNLIKE_POST_FROM_LIKES_TAB_GENERIC_ERROR_CODE =
        "LDS_DELETE_UNLIKE_POST_FROM_LIKES_TAB_GENERIC_ERROR_CODE"
    const val LDS_DELETE_UNLIKE_POSTS_FROM_LIKES_TAB_GENERIC_ERROR_CODE_MSG =
        "Failed to delete unlike posts from likes tab because of exception!"
    /**
     * These pairs cover counting posts by author and type, and updating listener counts and
     * listener profile data locally.
     */
    const val LDS_GET_POST_COUNT_BY_AUTHOR_AND_TYPE_ERROR =
        "LDS_GET_POST_COUNT_BY_AUTHOR_AND_TYPE_ERROR"
    const val LDS_GET_POST_COUNT_BY_AUTHOR_AND_TYPE_ERROR_MSG =
        "Getting post count by author and type failed because of exception!"
    const val LDS_UPDATE_LISTENER_DATA_PROFILE_FAILED_ERROR_CODE =
        "LDS_UPDATE_LISTENER_DATA_PROFILE_FAILED_ERROR_CODE"
    const val LDS_UPDATE_LISTENER_DATA_PROFILE_FAILED_ERROR_CODE_MSG =
        "Updating listener count of a profile in local database failed due to exception!"
    const val LDS_UPDATE_LISTENER_PROFILE_DATA_ERROR =
        "LDS_UPDATE_LISTENER_PROFILE_DATA_ERROR"
    const val LDS_UPDATE_LISTENER_PROFILE_DATA_ERROR_MSG =
        "Failed on updating listener profile data because of exception!"
    /**
     * The listening and listener list pairs cover replacing a list, clearing listening data for an
     * account, and updating a listening profile.
     */
    const val LDS_REPLACE_LISTENING_LIST_ERROR = "LDS_REPLACE_LISTENING_LIST_ERROR"
    const val LDS_REPLACE_LISTENING_LIST_ERROR_MSG = "Replacing listening list failed due to exception!"
    const val LDS_CLEAR_LISTENING_BY_ACCOUNT_ERROR = "LDS_CLEAR_LISTENING_BY_ACCOUNT_ERROR"
    const val LDS_CLEAR_LISTENING_BY_ACCOUNT_ERROR_MSG = "Clear listening data by account failed due to exception!"
    const val LDS_REPLACE_LISTENER_LIST_ERROR =
        "LDS_REPLACE_LISTENER_LIST_ERROR"
    const val LDS_REPLACE_LISTENER_LIST_ERROR_MSG =
        "Replacing listener list failed due to exception!"
    const val LDS_UPDATE_LISTENING_PROFILE_ERROR = "LDS_UPDATE_LISTENING_PROFILE_ERROR"
    const val LDS_UPDATE_LISTENING_PROFILE_ERROR_MSG = "Update listening profile failed due to exception!"
    /**
     * Inserting and deleting the local listening-check record each have their own pair, so logs
     * show which direction of the toggle failed.
     */
    const val LDS_ACCOUNT_LISTENING_INSERTED_FAILED_ERROR_CODE = "LDS_ACCOUNT_LISTENING_INSERTED_FAILED_ERROR_CODE"
    const val LDS_ACCOUNT_LISTENING_INSERTED_FAILED_ERROR_CODE_MSG = "Inserting new record for listening check into local database failed due to exception!"
    const val LDS_ACCOUNT_LISTENING_DELETE_FAILED_ERROR_CODE = "LDS_ACCOUNT_LISTENING_DELETE_FAILED_ERROR_CODE"
    const val LDS_ACCOUNT_LISTENING_DELETE_FAILED_ERROR_CODE_MSG = "Deleting a record for listening check into local database failed due to exception!"
    /**
     * Replacing posts in local storage has its own pair, apart from the profile posts replace pair
     * above.
     */
    const val LDS_REPLACE_POSTS_GENERIC_ERROR_CODE =
        "LDS_REPLACE_POSTS_GENERIC_ERROR_CODE"
    const val LDS_REPLACE_POSTS_GENERIC_ERROR_CODE_MSG =
        "Replacing posts in local data source failed due to exception!"
    /**
     * The blockchain API entries cover three failures: an empty account name in the session, an
     * exception from the getAccount call, and a failure while building a request body.
     */
    const val EC_BLOCKCHAIN_API_GET_BLOCKCHAIN_ACCOUNT_ACCOUNT_EMPTY_ERROR_CODE =
        "EC_BLOCKCHAIN_API_GET_BLOCKCHAIN_ACCOUNT_ACCOUNT_EMPTY_ERROR_CODE"
    const val EC_BLOCKCHAIN_API_GET_BLOCKCHAIN_ACCOUNT_ACCOUNT_EMPTY_ERROR_CODE_MSG =
        "Get blockchain account feature can't be executed due to blockchain account name in VoiceSession is empty!"
    const val EC_BLOCKCHAIN_API_GET_ACCOUNT_ERROR_CODE =
        "EC_BLOCKCHAIN_API_GET_ACCOUNT_ERROR_CODE"
    const val EC_BLOCKCHAIN_API_GET_ACCOUNT_ERROR_CODE_MSG =
        "Exception occurred calling getAccount on blockchain!"
    const val EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE =
        "EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE"
    const val EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE_MSG =
        "EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE_MSG"

    /**
     * The CAS entries are codes only, with no message constants. General, upload, encoding and
     * empty body failures each get a distinct value.
     */
    const val CAS_GENERAL_ERROR = "CAS_GENERAL_ERROR"
    const val CAS_UPLOAD_DATA_ERROR = "CAS_UPLOAD_DATA_ERROR"
    const val CAS_ENCODING_ERROR =   "CAS_ENCODING_ERROR"
    const val CAS_EMPTY_BODY_ERROR  =    "CAS_EMPTY_BODY_ERROR"

    /**
     *
     * Conventionalize Errors for Action Utility
     *
     */
    const val ACTION_UTILITY_CREATE_COLLECT_REWARD_DATA_ACCOUNT_EMPTY_ERROR_MSG =
        "Calling createCollectRewardActionData to get [CollectRewardData] object failed because the user account is empty."
    /**
     * The like and unlike builder messages name the argument that failed: author, liker, or post
     * id. Each message also names the result type, UserLikeData, that the builder was asked to
     * produce.
     */
    const val ACTION_UTILITY_CREATE_USERLIKKUNLIKEDATA_ARGUMENT_AUTHOR_EMPTY_ERROR_MSG =
        "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because author is empty."
    const val ACTION_UTILITY_CREATE_USERLIKKUNLIKEDATA_ARGUMENT_LIKER_EMPTY_ERROR_MSG =
        "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because liker is empty."
    const val ACTION_UTILITY_CREATE_USERLIKKUNLIKEDATA_ARGUMENT_POST_ID_EMPTY_ERROR_MSG =
        "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id is empty."
    /**
     * By the wording of these messages, a post id must look like number-number with both numbers
     * above zero. So 14-3 fits neither message, 14 alone fits the invalid-format message, 0-0 fits
     * the no-value message, and an empty id fits the empty-id message above.
     */
    const val ACTION_UTILITY_CREATE_USERLIKKUNLIKEDATA_ARGUMENT_POST_ID_INVALID_ERROR_MSG =
        "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id is invalid. The correct format is number-number."
    const val ACTION_UTILITY_CREATE_USERLIKKUNLIKEDATA_ARGUMENT_POST_ID_NO_VALUE_ERROR_MSG =
        "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id has no value. The numbers need to be bigger than 0."
    /**
     * The listen and stop-listen messages distinguish the account doing the action (from) from the
     * account being listened to (to), so an empty value is traced to the right side.
     */
    const val ACTION_UTILITY_CREATE_USER_LISTEN_STOP_LISTEN_ARGUMENT_FROM_ACCOUNT_EMPTY_ERROR_MSG =
        "Calling createUserListenStopListenData to get [UserListenUnListenData] object failed because the user account to listen/stop-listen the other user is empty."
    const val ACTION_UTILITY_CREATE_USER_LISTEN_STOP_LISTEN_ARGUMENT_TO_ACCOUNT_EMPTY_ERROR_MSG =
        "Calling createUserListenStopListenData to get [UserListenUnListenData] object failed because the user account will be listen/stop-listen by the other user is empty."

    /**
     * The comment builder messages use the same id rule as post ids: empty, invalid format (not
     * number-number), or numbers that are not above zero. For example, 8-2 fits none of them and
     * 0-5 fits the no-value text.
     */
    const val ACTION_UTILITY_CREATE_COMMENTDATA_ARGUMENT_COMMENT_ID_EMPTY_ERROR_MSG =
        "Calling createComment to get [CommentData] object failed because comment id is empty."
    const val ACTION_UTILITY_CREATE_COMMENTDATA_ARGUMENT_COMMENT_ID_NO_VALUE_ERROR_MSG =
        "Calling createComment to get [CommentData] object failed because comment id has no value. The numbers need to be bigger than 0."
    const val ACTION_UTILITY_CREATE_COMMENTDATA_ARGUMENT_COMMENT_ID_INVALID_ERROR_MSG =
        "Calling createComment to get [CommentData] object failed because comment id is invalid. The correct format is number-number."
    /**
     * The author and hash checks for a comment are reported separately from the id checks above.
     */
    const val ACTION_UTILITY_CREATE_COMMENT_ARGUMENT_AUTHOR_EMPTY_ERROR_MSG =
        "Calling createComment to get [CommentData] object failed because author is empty."
    const val ACTION_UTILITY_CREATE_COMMENTDATA_ARGUMENT_HASH_EMPTY_ERROR_MSG =
        "Calling createComment to get [CommentData] object failed because hash is empty."

    /**
     * The submit post messages name the builder as voiceItPost but the result type as
     * SubmitPostData. There is one message per required argument: category id, hash, voice id, and
     * post id.
     */
    const val ACTION_UTILITY_SUBMIT_POST_ARGUMENT_CATEGORYID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [SubmitPostData] object failed because categoryid is empty."
    const val ACTION_UTILITY_SUBMIT_POST_ARGUMENT_HASH_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [SubmitPostData] object failed because hash is empty."
    const val ACTION_UTILITY_SUBMIT_POST_ARGUMENT_VOICEID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [SubmitPostData] object failed because voiceId is empty."
    const val ACTION_UTILITY_SUBMIT_POST_ARGUMENT_POSTID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [SubmitPostData] object failed because postId is empty."

    /**
     * The VoiceItData messages list each argument that must be present: post id, voice id, comment
     * id, post author, and limit.
     */
    const val ACTION_UTILITY_VOICE_IT_ARGUMENT_POSTID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [VoiceItData] object failed because postId is empty."
    const val ACTION_UTILITY_VOICE_IT_ARGUMENT_VOICEID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [VoiceItData] object failed because voiceId is empty."
    const val ACTION_UTILITY_VOICE_IT_ARGUMENT_COMMENTID_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [VoiceItData] object failed because commentId is empty."
    const val ACTION_UTILITY_VOICE_IT_ARGUMENT_POSTAUTHOR_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [VoiceItData] object failed because postAuthor is empty."
    const val ACTION_UTILITY_VOICE_IT_ARGUMENT_LIMIT_EMPTY_ERROR_MSG =
        "Calling voiceItPost to get [VoiceItData] object failed because limit is empty."

    /**
     * The profile picture change builder has two argument checks, an empty voice user and an empty
     * picture hash, each with its own message.
     */
    const val ACTION_UTILITY_PROFILE_PICTURE_CHANGE_ARGUMENT_VOICEUSER_EMPTY_ERROR_MSG = "Calling profilePictureChange to get [ProfilePictureChangeData] object failed because voiceUser is empty."
    const val ACTION_UTILITY_PROFILE_PICTURE_CHANGE__ARGUMENT_PICTUREHASH_EMPTY_ERROR_MSG = "Calling profilePictureChange to get [ProfilePictureChangeData] object failed because pictureHash is empty."

}

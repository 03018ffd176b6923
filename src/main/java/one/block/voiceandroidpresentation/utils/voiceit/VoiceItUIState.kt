/*
 * Lists the voice-it UI states, each with a fixed integer code, and maps a code back to its state.
 */
package one.block.voiceandroidpresentation.utils.voiceit

enum class VoiceItUIState(val value: Int) {
    DEFAULT(0),
    OUTBID_POST(1),
    OUTBID_BEFORE_COMMENT(2),
    OUTBID_AFTER_COMMENT(3),
    INSUFFICIENT_FUNDS(4),
    LOCKED(5),
    SUCCESS(6),
    LOADING(7),
    ERROR(8);

    companion object {
        /**
         * Any unknown code falls back to ERROR. For example, 4 gives INSUFFICIENT_FUNDS, while 42
         * or -1 gives ERROR.
         */
        fun fromValue(fromValue: Int) =
            when (fromValue) {
                DEFAULT.value -> DEFAULT
                OUTBID_POST.value -> OUTBID_POST
                OUTBID_BEFORE_COMMENT.value -> OUTBID_BEFORE_COMMENT
                OUTBID_AFTER_COMMENT.value -> OUTBID_AFTER_COMMENT
                INSUFFICIENT_FUNDS.value -> INSUFFICIENT_FUNDS
                LOCKED.value -> LOCKED
                SUCCESS.value -> SUCCESS
                LOADING.value -> LOADING
                ERROR.value -> ERROR
                else -> ERROR
            }
    }
}

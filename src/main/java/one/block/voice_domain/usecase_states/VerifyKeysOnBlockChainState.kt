/*
 * Five outcomes whose value strings equal their names; UNKNOWN is first, with ordinal 0.
 */
package one.block.voice_domain.usecase_states

enum class VerifyKeysOnBlockChainState(val value: String) {
    UNKNOWN("UNKNOWN"),
    KEYS_MATCH("KEYS_MATCH"),
    SOME_KEYS_MATCH("SOME_KEYS_MATCH"),
    KEYS_DONT_MATCH("KEYS_DONT_MATCH"),
    BLOCKCHAIN_KEY_EMPTY("BLOCKCHAIN_KEY_EMPTY")
}

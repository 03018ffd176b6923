/*
 * Device-addition outcomes as success and failure pairs for the Voice server and the chain, plus
 * UNKNOWN; each value string equals its constant name.
 */
package one.block.voice_domain.usecase_states

enum class AddDeviceStates(val value: String) {
    UNKNOWN("UNKNOWN"),
    //Support key holder
    DEVICE_ADDED_TO_VOICE_SERVER("DEVICE_ADDED_TO_VOICE_SERVER") ,
    DEVICE_COULD_NOT_BE_ADDED_TO_VOICE_SERVER("DEVICE_COULD_NOT_BE_ADDED_TO_VOICE_SERVER") ,
    //Owner key
    DEVICE_KEYS_ADDED_TO_CHAIN("DEVICE_KEYS_ADDED_TO_CHAIN"),
    DEVICE_KEYS_COULD_NOT_BE_ADDED_TO_CHAIN("DEVICE_KEYS_COULD_NOT_BE_ADDED_TO_CHAIN")
}

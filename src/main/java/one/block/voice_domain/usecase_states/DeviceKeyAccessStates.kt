/*
 * Outcomes for generating device keys and adding a device key, plus UNKNOWN; each value string
 * equals its constant name.
 */
package one.block.voice_domain.usecase_states

enum class DeviceKeyAccessStates(val value: String) {
    UNKNOWN("UNKNOWN"),
    DEVICE_KEYS_GENERATED("DEVICE_KEYS_GENERATED"),
    DEVICE_KEYS_COULD_NOT_BE_GENERATED("DEVICE_KEYS_COULD_NOT_BE_GENERATED"),
    DEVICE_KEY_ADDED("DEVICE_KEY_ADDED"),
    DEVICE_KEY_COULD_NOT_BE_ADDED("DEVICE_KEY_COULD_NOT_BE_ADDED")
}

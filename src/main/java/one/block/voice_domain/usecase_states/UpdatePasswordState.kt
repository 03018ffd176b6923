/*
 * The SUCCESS and FAILED pair; the enum declares no properties or methods.
 */
package one.block.voice_domain.usecase_states

enum class UpdatePasswordState {
    SUCCESS,
    FAILED
}

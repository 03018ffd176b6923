/*
 * Category fetch result, with UNKNOWN; value strings equal constant names.
 */
package one.block.voice_domain.usecase_states

enum class GetCategoriesState(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    UNKNOWN("UNKNOWN")
}

/*
 * Three constants with no data; the list ends in a trailing comma, which Kotlin accepts.
 */
package one.block.voice_domain.usecase_states

enum class ReportContentState {
    CATEGORY_SELECTED,
    CONTINUE_REPORT,
    CONTINUE_SUPPLY_REASON,
}

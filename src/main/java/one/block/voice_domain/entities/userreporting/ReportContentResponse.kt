/*
 * Holds two flags returned for a content report: reported and hasBeenReported.
 */
package one.block.voice_domain.entities.userreporting

data class ReportContentResponse(
    val reported: Boolean,
    val hasBeenReported: Boolean
)

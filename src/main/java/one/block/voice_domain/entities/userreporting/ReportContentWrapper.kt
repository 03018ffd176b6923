/*
 * Bundles a report's category id, target entity id and optional category arguments.
 */
package one.block.voice_domain.entities.userreporting

data class ReportContentWrapper(
    val categoryId: Int,
    val entityId: String,
    val normalCategoryArgs: NormalCategoryArgs?
)

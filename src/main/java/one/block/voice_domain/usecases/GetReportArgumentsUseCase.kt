/*
 * Builds the arguments that open the report dialog for one entity, choosing between the category
 * picker and the free-form other screen. Categories come from the repository. Any exception,
 * including the one raised on purpose for an empty list, is logged at debug level and leads to the
 * fallback arguments.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.WriteBottomSheetScreenType
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.IVoiceLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetReportArgumentsUseCase : KoinComponent {

    private val repository: IRepository by inject()

    private val voiceLogger: IVoiceLogger by inject()

    /**
     * Function to fetch args required to initialize the report dialog.
     *
     * Falls back to the "other" screen type with no categories if fetching fails or returns none.
     */
    suspend fun getReportArguments(entityAuthor: String, entityId: String, entityType: EntityType): ReportContentArgs {
        try {
            val categories = repository.getActiveReportCategories()

            if (categories.isEmpty()) {
                // Throwing here sends an empty list down the same catch path as a failed fetch, so
                // both cases end in the same fallback.
                throw IllegalStateException("server returned no categories")
            }

            return ReportContentArgs(
                screenType = WriteBottomSheetScreenType.USER_REPORTING_CATEGORY,
                author = entityAuthor,
                entityId = entityId,
                entityType = entityType,
                activeReportCategories = categories
            )
        } catch (e: Exception) {
            // The exception is logged but never rethrown, so the caller always receives usable
            // arguments.
            voiceLogger.logDebug(title = "TRACE", message = "report categories problem: ${e.message}")
        }

        // Reached only through the catch. For example, a fetch that returns zero categories ends
        // here with USER_REPORTING_OTHER and an empty category list.
        return ReportContentArgs(
            screenType = WriteBottomSheetScreenType.USER_REPORTING_OTHER,
            author = entityAuthor,
            entityId = entityId,
            entityType = entityType,
            activeReportCategories = emptyList()
        )
    }
}

package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.NormalCategoryArgs
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GenericState
import one.block.voice_domain.usecase_states.ReportContentState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends content reports and picks the next report screen state.
 */
class ReportContentUseCase : KoinComponent {
    private val repository: IRepository by inject()

    /**
     * The repository takes entityType before reportCategoryId and reason, unlike this method's
     * parameter order; keep the call's argument order in step with the repository.
     */
    @Suppress("LongParameterList")
    suspend fun reportContent(
        author: String,
        entityId: String,
        reportCategoryId: Int,
        reason: String,
        entityType: EntityType,
    ): DataWrapper<NormalCategoryArgs, GenericState> {
        // Passing the report to the repository.
        val reportDataResponse = repository.reportContent(
            author, entityId, entityType, reportCategoryId, reason
        )

        // Creating category args.
        val normalCategoryArgs = NormalCategoryArgs(
            reportDataResponse.hasBeenReported,
            author,
            entityId,
            entityType,
        )

        // Checking the validity of the request.
        return if (reportDataResponse.reported) DataWrapper(
            normalCategoryArgs, GenericState.SUCCESS
        )
        else DataWrapper(normalCategoryArgs, GenericState.FAILURE)
    }

    /**
     * This method will pick the state to propagate to the UI component for further actions.
     *
     * @param categoriesScreen true to continue with supplying a reason, false to continue the report.
     * @return ReportContentState
     * */
    fun onContinueClick(categoriesScreen: Boolean): ReportContentState {
        // Only the flag decides the state, so true always leads to supplying a reason and false to
        // continuing the report.
        return when {
            categoriesScreen -> ReportContentState.CONTINUE_SUPPLY_REASON
            else -> ReportContentState.CONTINUE_REPORT
        }
    }
}

/*
 * Runs the report flow for one piece of content, identified by author, entity id and entity type,
 * and passes its outcomes to the screen through three single-shot events. The category adapter
 * calls back into it to store the chosen category id. onReportClick then sends that id and the
 * reason to ReportContentUseCase on the IO dispatcher, posting a loading state followed by success
 * or failure. reorderCategories and onContinueClick only reshape data or forward the use case's
 * answer to their own events.
 */
package com.almefen.ui.self_governance.reporting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.NormalCategoryArgs
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentWrapper
import one.block.voice_domain.usecase_states.GenericState
import one.block.voice_domain.usecase_states.ReportContentState
import one.block.voice_domain.usecases.ReportContentUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class ReportContentViewModel(val author: String, val entityId: String,
                             val entityType: EntityType) : BaseViewModel(),
    ActiveReportCategoriesAdapter.ActiveReportCategoryClickListener {

    /**
     * Carries the loading, success or failure of a report, each wrapping the category and entity
     * ids.
     */
    val uiStateEvent =
        SingleLiveEvent<DataWrapper<ReportContentWrapper, GenericState>>()

    val reportContentStateEvent = SingleLiveEvent<ReportContentState>()

    val reorderCategoriesEvent = SingleLiveEvent<List<ReportCategory>>()

    // the use cases
    private val reportContentUseCase = ReportContentUseCase()

    // the selected report category id
    private var categoryId: Int = 7

    /**
     * Keeps every other category in its given order and appends the ones with ids 4 then 7, so ids
     * [4, 1, 7, 2] become [1, 2, 4, 7].
     */
    fun reorderCategories(categories: List<ReportCategory>) {
        val reorderedCategories = mutableListOf<ReportCategory>()
        var otherCategoryIndex = 0
        var inAppropriateCategoryIndex = 0

        // categories 4 and 7 are moved to the end, in that order
        categories.forEachIndexed { index, reportCategory ->
            when(reportCategory.id) {
                4 -> otherCategoryIndex = index
                7 -> inAppropriateCategoryIndex = index
                else -> reorderedCategories.add(reportCategory)
            }
        }

        reorderedCategories.add(categories[otherCategoryIndex])
        reorderedCategories.add(categories[inAppropriateCategoryIndex])

        reorderCategoriesEvent.postValue(reorderedCategories)
    }

    fun onReportClick(reason: String) {
        try {
            // The catch only covers starting the coroutine; exceptions thrown inside it do not
            // reach this catch.
            viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
                val loading =
                    DataWrapper<ReportContentWrapper, GenericState>(
                        ReportContentWrapper(
                            categoryId, entityId, null
                        ), GenericState.LOADING
                    )
                uiStateEvent.postValue(loading)
                val dataWrapper =
                    reportContentUseCase
                        .reportContent(author, entityId, categoryId, reason, entityType)
                // The result wrapper is built for both outcomes; its args are the use case's data
                // taken as NormalCategoryArgs, or null.
                val content = ReportContentWrapper(
                    categoryId, entityId, normalCategoryArgs = dataWrapper.data as NormalCategoryArgs?
                )
                if (dataWrapper.state == GenericState.SUCCESS) {
                    uiStateEvent.postValue(
                        DataWrapper<ReportContentWrapper, GenericState>(
                            content, GenericState.SUCCESS
                        )
                    )
                } else {
                    uiStateEvent.postValue(
                        DataWrapper<ReportContentWrapper, GenericState>(
                            content, GenericState.FAILURE
                        )
                    )
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun onContinueClick(categoriesScreen : Boolean) {
        // The use case decides the next state from which screen the user is on; this method only
        // forwards it.
        reportContentStateEvent.postValue(reportContentUseCase.onContinueClick(categoriesScreen))
    }

    override fun onActiveReportCategorySelected(activeReportCategory: ReportCategory) {
        // Stored for the next onReportClick; until a category is picked, the initial value 7 is
        // sent.
        categoryId = activeReportCategory.id
        reportContentStateEvent.postValue(ReportContentState.CATEGORY_SELECTED)
    }
}

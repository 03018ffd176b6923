/*
 * Runs the voting screen. onVoteClick calls VoteUseCase.vote on the injected dispatcher and posts
 * LOADING, then the poll results, then SUCCESS. The dismiss and report-different-reason clicks
 * only post a state. Every emission uses postValue, so it can be made from a background
 * dispatcher. An exception from the use case goes to handleError instead of producing results or
 * SUCCESS.
 */
package com.almefen.ui.self_governance.voting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.usecase_states.VoteState
import one.block.voice_domain.usecases.VoteUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class VoteViewModel(
    private val voteContentArgs: VoteContentArgs,
    private val voteUseCase: VoteUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val pollResultsLiveData = MutableLiveData<PollResults>()
    /**
     * Carries each screen state: LOADING, SUCCESS, DISMISS and REPORT_DIFFERENT_REASON.
     */
    val uiStateEvent = SingleLiveEvent<VoteState>()

    fun onVoteClick(agree: Boolean) {
        launchCoroutine {
            try {
                uiStateEvent.postValue(VoteState.LOADING)
                val results = voteUseCase.vote(voteContentArgs, agree)
                // Posted before SUCCESS, so the results are queued ahead of the state that reports
                // them.
                pollResultsLiveData.postValue(results)
                uiStateEvent.postValue(VoteState.SUCCESS)
            } catch (e: Exception) {
                // A failing vote skips both the results and SUCCESS, so nothing here moves the
                // screen past LOADING except handleError.
                handleError(e)
            }
        }
    }

    fun onDismissClick() {
        uiStateEvent.postValue(VoteState.DISMISS)
    }

    fun onReportDifferentReasonClick() {
        uiStateEvent.postValue(VoteState.REPORT_DIFFERENT_REASON)
    }

    private fun launchCoroutine(block: suspend () -> Unit) {
        // Adds the base class error handler to the dispatcher, so failures outside the try block
        // still reach a handler.
        val context = coroutineDispatcher + getCoroutineErrorHandler()
        // viewModelScope cancels a pending vote when the ViewModel is cleared.
        viewModelScope.launch(context) {
            block()
        }
    }
}

/*
 * Runs user searches on the injected dispatcher and posts the results to a single-event LiveData.
 * Each new search cancels the one before it, so only the latest query should report. If a search
 * finds nothing, a single EmptyList item is posted in place of an empty list. If the use case
 * returns null, nothing is posted.
 */
package com.almefen.ui.user_search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.usecases.UserSearchUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class UserSearchViewModel(
    private val userSearchUseCase: UserSearchUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Results are set with postValue, because the search coroutine may be running off the main
     * thread.
     */
    val userListLiveData = SingleLiveEvent<List<UserList>>()

    /**
     * Holds the latest search so the next call can cancel it.
     */
    private var searchJob: Job? = null

    fun userSearch(searchTerm: String) {
        // Cancelling first stops an older, slower query from posting over the results of this
        // newer one.
        searchJob?.cancel()
        launchCoroutine {
            val result = userSearchUseCase.userSearch(searchTerm, USER_SEARCH_LIST_RESULT_LIMIT)
            // A null result is skipped, so observers keep whatever list they last received.
            result?.let {
                if (it.isNotEmpty()) {
                    userListLiveData.postValue(it)
                } else {
                    // No matches: post a single empty-state item instead of an empty list
                    val emptyList = listOf(UserList.EmptyList())
                    userListLiveData.postValue(emptyList)
                }
            }
        }
    }

    private fun launchCoroutine(block: suspend () -> Unit) {
        // Failures go to coroutineErrorHandler from BaseViewModel, and the job is stored so that
        // it can be cancelled later.
        searchJob = viewModelScope.launch(coroutineDispatcher + coroutineErrorHandler) {
            block()
        }
    }

    companion object {
        /**
         * The use case is asked for at most 20 users per search.
         */
        const val USER_SEARCH_LIST_RESULT_LIMIT = 20
    }
}

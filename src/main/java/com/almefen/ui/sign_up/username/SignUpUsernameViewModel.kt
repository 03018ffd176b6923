/*
 * Holds the state of the sign-up username screen. verifyUsername runs the use case's username
 * check on a background coroutine and publishes the answer through isValidUsername. The format
 * check, the length check and saving to the session are passed straight to the same
 * ValidateUsernameUseCase instance. Only one verification job is kept at a time, so a newer call
 * or cancelUsernameVerification stops an older job before it posts. A page-view event is sent
 * once, when the view model is created.
 */
package com.almefen.ui.sign_up.username

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.usecases.ValidateUsernameUseCase
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class SignUpUsernameViewModel : BaseViewModel() {
    private val validateUsernameUseCase = ValidateUsernameUseCase()
    /**
     * Null until the first verifyUsername call, then holds the most recent verification job.
     */
    private var userValidationJob: Job? = null

    private val _isValidUsername = MutableLiveData<Boolean>()
    val isValidUsername: LiveData<Boolean> = _isValidUsername

    init {
        triggerPageViewEvent()
    }

    fun verifyUsername(username: String) {
        // Each call cancels the previous job and keeps only the newest reference, so
        // cancelUsernameVerification cancels the one still running.
        userValidationJob?.cancel()
        userValidationJob = viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            // postValue is needed because this runs on Dispatchers.IO, not the main thread; a
            // cancelled job does not post its result.
            val isValid = validateUsernameUseCase.verifyUsername(username)
            if (isActive) _isValidUsername.postValue(isValid)
        }
    }

    fun verifyUsernameFormat(content: String): Boolean {
        return validateUsernameUseCase.verifyUsernameFormat(content)
    }

    fun verifyUsernameLength(length: Int): Boolean {
        return validateUsernameUseCase.verifyUsernameLength(length)
    }

    /**
     * Runs inside viewModelScope so that join can suspend until the cancelled job has finished; it
     * does nothing when no verification was ever started.
     */
    fun cancelUsernameVerification() {
        viewModelScope.launch {
            userValidationJob?.cancel()
            userValidationJob?.join()
        }
    }

    fun setUsernameToSession(username: String) {
        validateUsernameUseCase.setUsernameToSession(username)
    }

    override fun getPageViewAnalytics(): Tracker.PageTracker {
        return Tracker.PageTracker(Event.HSU_USERNAME_SCREEN)
    }
}

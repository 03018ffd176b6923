/*
 * Shared base for view models that keeps a one-way loaded flag, exposes lazily injected logger and
 * analytics services, reloads the voice balance on demand and turns failures into error events.
 * Calling triggerVoiceBalanceLoad pushes the trigger, and switchMap runs the use case and swaps in
 * its data LiveData. launchCoroutine attaches coroutineErrorHandler, so uncaught exceptions reach
 * handleError, which posts the mapped ErrorEntity. Subclasses override getPageViewAnalytics to
 * give triggerPageViewEvent something to send.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.interfaces.IErrorHandler
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.usecase_states.GetVoiceBalanceState
import one.block.voice_domain.usecases.ViewVoiceBalanceUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The BaseViewModel for all the other view models to inherit
 */
open class BaseViewModel : ViewModel(), KoinComponent {
    /**
     * Only dataLoaded sets this, and nothing in this class clears it.
     */
    private var isLoaded = false

    fun isDataLoaded(): Boolean {
        return isLoaded
    }

    fun dataLoaded() {
        isLoaded = true
    }

    protected val voiceLogger: IVoiceLogger by inject()

    protected val voiceAnalyticsLogger: VoiceAnalyticsService by inject()

    /**
     * The default of null makes triggerPageViewEvent send nothing.
     */
    protected open fun getPageViewAnalytics(): Tracker? = null

    protected open fun triggerPageViewEvent() {
        getPageViewAnalytics()?.let { voiceAnalyticsLogger.track(it) }
    }

    protected open fun trackAnalyticsEvent(event: Event) {
        voiceAnalyticsLogger.trackEvent(event)
    }

    private val viewVoiceBalanceUseCase = ViewVoiceBalanceUseCase()

    private val voiceBalanceLiveDataTrigger = MutableLiveData<Unit>()

    fun triggerVoiceBalanceLoad() {
        // The Unit value is ignored; setting it only notifies switchMap, and setValue must run on
        // the main thread.
        voiceBalanceLiveDataTrigger.setValue(null)
    }

    // Each trigger reloads the balance; only a successful load yields a source
    val voiceBalanceLiveData: LiveData<Double> =
        Transformations.switchMap(voiceBalanceLiveDataTrigger) {
            // If this stays null, switchMap detaches the previous source and observers keep the
            // last balance.
            var voiceBalanceLiveData: LiveData<Double>? = null
            try {
                // Runs synchronously inside the switchMap function, on the thread that set the
                // trigger.
                val voiceBalanceResult = viewVoiceBalanceUseCase.getVoiceBalance()
                UseCaseLogger.logUseCaseState(voiceBalanceResult.state)

                voiceBalanceLiveData = when (voiceBalanceResult.state) {
                    GetVoiceBalanceState.SUCCESS -> voiceBalanceResult.data
                    else -> null
                }
            } catch (e: Exception) {
                // Failures here are only logged and never reach errorEntityLiveData.
                ErrorManager.logError(e)
            }
            voiceBalanceLiveData
        }

    val coroutineErrorHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // Invoked for uncaught exceptions in coroutines whose context holds this element.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                handleError(exception)
            }
        }

    /**
     * Renamed because the property's generated getter already uses the JVM name
     * getCoroutineErrorHandler.
     */
    @JvmName("coroutineErrorHandlerOf")
    fun getCoroutineErrorHandler(): CoroutineExceptionHandler = coroutineErrorHandler

    /*
     * error data view model implementation
     * */

    private val errorHandler: IErrorHandler by inject()

    val errorEntityLiveData = SingleLiveEvent<ErrorEntity>()

    fun handleError(throwable: Throwable) {
        // postValue lets coroutines on background dispatchers report errors without switching
        // threads.
        errorEntityLiveData.postValue(errorHandler.specifyError(throwable))
    }

    /*
     * tracker for page view event when the user log in for the first time
     * */

    fun triggerFirstTimePageViewEvent() {
        voiceAnalyticsLogger.track(Tracker.PageTracker(Event.HSU_INITIAL_LOGIN_COMPLETE))
    }

    /**
     * launch coroutine
     * */
    protected fun launchCoroutine(dispatcher: CoroutineDispatcher, block: suspend () -> Unit) {
        // Adding the handler to the context sends uncaught failures from block to handleError, and
        // viewModelScope cancels the job when the view model is cleared.
        val coroutineExceptionHandler: CoroutineContext = dispatcher + coroutineErrorHandler
        viewModelScope.launch(coroutineExceptionHandler) {
            block()
        }
    }
}

/*
 * Controls a notification checker held by the repository and exposes its status and the
 * notification list to callers. The start, cancel and recheck methods turn the repository's
 * boolean results into state enums. Recheck restarts the checker only when the repository reports
 * that it is not running. The status and list methods wrap repository objects in a DataWrapper
 * with a state.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.BuildNotificationListState
import one.block.voice_domain.usecase_states.BuildNotificationStatusNotifyState
import one.block.voice_domain.usecase_states.CancelNotificationCheckState
import one.block.voice_domain.usecase_states.InitializeNotificationCheckState
import one.block.voice_domain.usecase_states.ReCheckNotificationCheckerState
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HandleNotificationUseCase : KoinComponent {

    private val repository: IRepository by inject()

    /**
     * A true result from the repository maps to SUCCESS and false maps to FAILED. Unlike
     * recheckNotificationChecker, it does not first check whether the checker is already running.
     */
    fun initializeNotificationChecker(): InitializeNotificationCheckState {
        return if (repository.initializeNotificationChecker()) {
            InitializeNotificationCheckState.SUCCESS
        } else {
            InitializeNotificationCheckState.FAILED
        }
    }

    fun cancelNotificationChecker(): CancelNotificationCheckState {
        return if (repository.cancelNotificationChecker()) {
            CancelNotificationCheckState.SUCCESS
        } else {
            CancelNotificationCheckState.FAILED
        }
    }

    /**
     * There are three outcomes. If the checker is running, it returns SUCCESS_RUNNING with no
     * further call. If it is stopped and the restart returns true, it returns
     * SUCCESS_STOPPED_AND_RESTARTED. If it is stopped and the restart returns false, it returns
     * FAILED_STOPPED_AND_CANT_RESTART.
     */
    fun recheckNotificationChecker(): ReCheckNotificationCheckerState {
        return if (!repository.isNotificationCheckerRunning()) {
            if (!repository.initializeNotificationChecker()) {
                ReCheckNotificationCheckerState.FAILED_STOPPED_AND_CANT_RESTART
            } else {
                ReCheckNotificationCheckerState.SUCCESS_STOPPED_AND_RESTARTED
            }
        } else {
            ReCheckNotificationCheckerState.SUCCESS_RUNNING
        }
    }

    fun buildNotificationStatusNotify(): DataWrapper<LiveData<NotificationStatus>?,
            BuildNotificationStatusNotifyState> {
        val liveData = repository.buildNotificationStatusNotify()

        // A null from the repository becomes FAILED with a null value, so callers must check the
        // state before observing.
        return if (liveData != null) {
            DataWrapper(liveData, BuildNotificationStatusNotifyState.SUCCESS)
        } else {
            DataWrapper(null, BuildNotificationStatusNotifyState.FAILED)
        }

    }

    /**
     * The annotation declares LocalDataSourceError for Java callers. Nothing here catches it, so
     * any such error from the repository reaches the caller, and otherwise the state is always
     * SUCCESS.
     */
    @Throws(LocalDataSourceError::class)
    fun buildNotificationList(request: CoroutineScopeRequest):
        DataWrapper<PagingListResponse<Notification>, BuildNotificationListState> {

        return DataWrapper(
            repository.buildNotificationList(request),
            BuildNotificationListState.SUCCESS
        )
    }

}

/*
 * Manages the background voice-balance poll through the repository and exposes the balance as
 * LiveData. The status check restarts a stopped poll and reports which of three outcomes occurred.
 * Initialization maps the repository's boolean result to a state.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.CheckVoiceBalancePollState
import one.block.voice_domain.usecase_states.GetVoiceBalanceState
import one.block.voice_domain.usecase_states.InitializeVoiceBalanceState
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewVoiceBalanceUseCase: KoinComponent {

    private val repository: IRepository by inject()

    fun checkVoiceBalancePollStatus(): CheckVoiceBalancePollState {

        // The poll is restarted only when it is not running, so this path never initializes a
        // running poll again. For example, a stopped poll whose restart returns true gives
        // SUCCESS_STOPPED_AND_RESTARTED.
        return if (!repository.isVoiceBalancePollStillRunning()) {
            if (!repository.initializeVoiceBalancePoll()) {
                CheckVoiceBalancePollState.FAILED_STOPPED_AND_CANT_RESTART
            } else {
                CheckVoiceBalancePollState.SUCCESS_STOPPED_AND_RESTARTED
            }
        } else {
            CheckVoiceBalancePollState.SUCCESS_RUNNING
        }
    }



    fun initializeVoiceBalancePoll(): InitializeVoiceBalanceState {
        return if (repository.initializeVoiceBalancePoll()) InitializeVoiceBalanceState.SUCCESS
        else InitializeVoiceBalanceState.FAILED
    }

    @Throws(LocalDataSourceError::class)
    fun getVoiceBalance(): DataWrapper<LiveData<Double>, GetVoiceBalanceState> {
        return DataWrapper(repository.getVoiceBalance(), GetVoiceBalanceState.SUCCESS)
    }
}

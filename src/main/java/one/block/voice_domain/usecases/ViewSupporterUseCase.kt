package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.SupporterRequest
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

//TODO for this and ViewTopVoices, our repository should return RxJava singles, not just
// PagedList LiveData. Once the data is slurped from server, it's good to repurpose L.D.
// as that's easier for the views to interface to, but PagedList should be returned from DAO
// and then convert it to LiveData before returning from repository.
class ViewSupporterUseCase : KoinComponent{
    /**
     * Lazily injected; nothing reads it yet because getSupporters throws before any repository
     * access.
     */
    private val repository: IRepository by inject()

    /**
     * Every call throws NotImplementedError, so callers must not rely on this returning a list.
     */
    fun getSupporters(supporterRequest: SupporterRequest): LiveData<PagedList<Profile>> {
        throw NotImplementedError()
    }
}

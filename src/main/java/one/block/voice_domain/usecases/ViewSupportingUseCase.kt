/*
 * Koin component whose one method declares a LiveData of paged Profile entries for a
 * SupportingRequest, backed by an IRepository that Koin resolves lazily on first access.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.SupportingRequest
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewSupportingUseCase: KoinComponent{
    private val repository: IRepository by inject()

    fun getSupporting(supportingRequest: SupportingRequest): LiveData<PagedList<Profile>> {
        throw NotImplementedError()
    }
}

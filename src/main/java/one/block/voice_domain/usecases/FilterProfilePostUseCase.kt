/*
 * Declares the use case for reading a profile's posts as paged live lists: one general query from
 * a ProfileRequest, and authored, voice and liked queries from a ProfilePostRequest, all backed by
 * a repository that Koin resolves.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.ProfilePostRequest
import one.block.voice_domain.entities.requests.ProfileRequest
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterProfilePostUseCase: KoinComponent {
    /**
     * Koin's inject() is lazy, so the repository is looked up only on first access, not when the
     * use case is built.
     */
    private val repository: IRepository by inject()

    fun getProfilePost(profileRequest: ProfileRequest): LiveData<PagedList<Post>> {
        TODO()
    }

    fun getAuthoredPosts(profilePostRequest: ProfilePostRequest): LiveData<PagedList<Post>> {
        TODO()
    }

    fun getVoicePosts(profilePostRequest: ProfilePostRequest): LiveData<PagedList<Post>> {
        TODO()
    }

    fun getLikedPosts(profilePostRequest: ProfilePostRequest): LiveData<PagedList<Post>> {
        TODO()
    }
}

/*
 * Copies one post's fields into observable values for a feed row, turning the author and image
 * into display paths through the profile and feed use cases.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import one.block.voice_domain.entities.Post
import one.block.voice_domain.usecases.ViewPostFeedUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase

class PostFeedItemViewModel : ViewModel() {
    val avatar = MutableLiveData<String>()
    val username = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val postImage = MutableLiveData<String>()
    val commentCount = MutableLiveData<String>()
    val readTime = MutableLiveData<Float>()

    private val viewProfileUsecase = ViewProfileUseCase()

    private val viewPostFeedUseCase = ViewPostFeedUseCase()

    fun loadUpData(post: Post) {
        username.value = post.author.name
        title.value = post.title
        // The count is turned into text here so the view can bind it directly.
        commentCount.value = post.commentCount.toString()
        avatar.value = viewProfileUsecase.buildUserProfileAvatarPath(post.author)

        // Posts with a blank image hash get an empty path, so no feed image path is built for
        // them.
        postImage.value = if (post.imageHash.isBlank()) "" else viewPostFeedUseCase.buildPostFeedImagePath(post)
        content.value = post.shortContent
        readTime.value = post.readTime
    }
}

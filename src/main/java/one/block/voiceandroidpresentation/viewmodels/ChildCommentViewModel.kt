package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.ChildCommentsRequest
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.requests.GetVoiceAccountRequest
import one.block.voice_domain.entities.requests.LoggedInUserLikeUnlikeRequest
import one.block.voice_domain.entities.responses.BuildChildCommentResponse
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PostDetailState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.usecase_states.BuildChildCommentsState
import one.block.voice_domain.usecase_states.CreateCommentState
import one.block.voice_domain.usecase_states.GetUserProfileState
import one.block.voice_domain.usecase_states.LoggedInUserLikeUnLikeACommentState
import one.block.voice_domain.usecases.CreateCommentUseCase
import one.block.voice_domain.usecases.GetPollResultsUseCase
import one.block.voice_domain.usecases.GetReportArgumentsUseCase
import one.block.voice_domain.usecases.GetVoiceAccountUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voice_domain.usecases.UserSearchUseCase
import one.block.voice_domain.usecases.ViewCommentUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

/**
 * Child comment View Model is responsible to show a chain of comments that includes a parent and
 * its children. The entry point can be from main comments list or child comments list clicked.
 * Child comment view model is also responsible to
 * 1. Present state of parent comment item
 * 2. Observe child comment for up to 2 levels
 * 3. Load parents of the current comment
 * It will also provider the ability to show the post that the current comment is on when needed.
 * Or the ability to show a parent and its children
 *
 * @property viewCommentUseCase interacts with ViewCommentUseCase
 * @property viewProfileUseCase interacts with ViewProfileUseCase
 * @property loggedInProfileLoadTrigger sends the trigger to use case to load logged in profile
 * @property currentPostId: Not null ID of a post that we want to show its comment stream
 * @property currentAccountId: Not null ID of the account of the post that we want to show its
 * comments
 * @property currentCommentId: Not null ID of the comment that we want to show its stream of comments
 * @property loggedInProfileLoadResponse: Is a livedata that gets attached to the view model for
 * triggering data load.
 * @property childCommentsBuildResponseLiveData: Is a livedata that gets attached to the view model
 * for triggering the data load.
 * @property childCommentsListLiveData: Is the list of comments that we show when we have a comment
 * stream.
 * @property parentCommentsLiveData: Is the list of parent comments of the selected comment.
 * @property mainCommentLiveData: Livedata for the selected comment
 * @property postLiveData: Livedata for the post that the selected comment is on.
 * @property refreshState: Shows if the most recent comment net adapter is in a refresh state.
 * @property likeUnLikeStates: Livedata to show the state of a liked or unliked comment
 * @property likeUnLikeBackgroundScope: Background scope for updating like->unlike and
 * unlike->like states.
 */
class ChildCommentViewModel(
    private val muteUserUseCase: MuteUserUseCase,
    private val featureFlagService: VoiceFeatureFlagService,
) : BaseViewModel() {

    enum class CommentUIState {
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object {
        const val MAX_COMMENT_DEPTH = 2
    }

    private var currentAccountId: String? = null
    private var currentCommentId: String? = null
    private var currentPostId: String? = null
    private var likeUnLikeBackgroundScope: CoroutineScope? = null
    private var needRefresh = false
    private var wasParentsShown = false

    private val reportArgumentsLiveData = SingleLiveEvent<ReportContentArgs>()
    private val viewCommentUseCase = ViewCommentUseCase()

    private val viewProfileUseCase = ViewProfileUseCase()
    private val getPollResultsUseCase = GetPollResultsUseCase()
    private val getReportCategoriesUseCase = GetReportArgumentsUseCase()
    private val createCommentUseCase = CreateCommentUseCase()
    private val userSearchUseCase = UserSearchUseCase()

    private val getAccountByUsernameTrigger = MutableLiveData<String>()
    private val getAccountByUsernameLiveData: LiveData<String>
    private val childCommentsBuildRequestLiveData = MutableLiveData<ChildCommentsRequest>()
    private val childCommentsBuildResponseLiveData: LiveData<BuildChildCommentResponse?>
    private val childCommentsListLiveData: LiveData<PagedList<Comment>>
    private val refreshState: LiveData<PostDetailState>
    private val mainCommentLiveData: LiveData<Comment>
    private val parentCommentsLiveData: LiveData<List<Comment>>
    private val postLiveData: LiveData<Post>
    private val likeUnLikeStates = MutableLiveData<Pair<String, NetworkState>>()

    private val loggedInProfileLoadTrigger = MutableLiveData<String>()
    private val loggedInProfileLoadResponse: LiveData<SingleLiveDataResponse<Profile>?>
    private val loggedInProfileLiveData: LiveData<Profile>
    private val loggedInProfileAvatar: LiveData<String>
    private val loggedInProfileStateLiveData: LiveData<NetworkState>

    val mentionedUser = SingleLiveEvent<String>()
    val commentStateEvent = SingleLiveEvent<CommentUIState>()
    val mentionedUsersLiveData = SingleLiveEvent<List<UserList>>()

    val commentPollResultsLiveData = SingleLiveEvent<PollResultsWrapper>()
    fun getReportArgumentsLiveData(): SingleLiveEvent<ReportContentArgs> {
        return reportArgumentsLiveData
    }

    fun getGetAccountByUsernameLiveData() = getAccountByUsernameLiveData

    fun getChildCommentsListLiveData() = childCommentsListLiveData

    fun getRefreshState() = refreshState

    fun getMainCommentLiveData() = mainCommentLiveData

    fun getParentCommentsLiveData() = parentCommentsLiveData

    fun getPostLiveData() = postLiveData

    fun getLikeUnLikeStates() = likeUnLikeStates

    fun getLoggedInProfileAvatar() = loggedInProfileAvatar

    init {

        // Each username starts a new account lookup on a fresh IO scope that is not tied to
        // viewModelScope.
        getAccountByUsernameLiveData = Transformations.switchMap(getAccountByUsernameTrigger) {
            val getVoiceAccountUseCase = GetVoiceAccountUseCase()
            val scope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            getVoiceAccountUseCase.getVoiceAccount(
                GetVoiceAccountRequest(
                    it,
                    scope
                )
            )
        }

        // The response is built synchronously inside map, so the work runs every time a new
        // request value is set. needRefresh is read at that moment, which makes the flag passed to
        // loadArguments decide whether refresh or getParent is started for this build.
        childCommentsBuildResponseLiveData = Transformations.map(childCommentsBuildRequestLiveData) {
            var buildChildCommentResponse: BuildChildCommentResponse? = null
            try {
                val childCommentResponse = viewCommentUseCase.buildChildComments(it)
                when (childCommentResponse.state) {
                    BuildChildCommentsState.SUCCESS -> {
                        if (needRefresh) {
                            childCommentResponse.data.refresh?.invoke()
                        } else {
                            childCommentResponse.data.getParent?.invoke()
                        }
                        buildChildCommentResponse = childCommentResponse.data
                    }
                    else -> { /** Unhandled state **/ }
                }
            } catch (e: Exception) {
                handleError(e)
            }
            // Null is emitted on failure or on any state other than SUCCESS, and every switchMap
            // below then maps null to a null source, detaching the outputs from the previous
            // response.
            buildChildCommentResponse
        }

        // Each of these switchMaps re-subscribes to the LiveData held by the latest build
        // response, so observers always follow the most recent request rather than an older one.
        childCommentsListLiveData = Transformations.switchMap(childCommentsBuildResponseLiveData) {
            it?.childCommentPagingList
        }
        refreshState = Transformations.switchMap(childCommentsBuildResponseLiveData) {
            it?.refreshState
        }
        mainCommentLiveData = Transformations.switchMap(childCommentsBuildResponseLiveData) {
            it?.mainCommentLiveData
        }
        parentCommentsLiveData = Transformations.switchMap(childCommentsBuildResponseLiveData) {
            it?.parentCommentsLiveData
        }
        postLiveData = Transformations.switchMap(childCommentsBuildResponseLiveData) {
            it?.postLiveData
        }

        // Each value set on the trigger starts a profile request. The scope created here is never
        // cancelled by the view model, so the request can outlive it.
        loggedInProfileLoadResponse = Transformations.map(loggedInProfileLoadTrigger) {
            var loggedInProfile: SingleLiveDataResponse<Profile>? = null
            try {
                val result = viewProfileUseCase.getUserProfile(
                    GetUserProfileRequest(
                        it,
                        CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
                    )
                )
                UseCaseLogger.logUseCaseState(result.state)
                when (result.state) {
                    GetUserProfileState.SUCCESS -> {
                        // refresh is invoked before the response is returned, so the profile load
                        // starts even if nothing observes loggedInProfileLiveData yet.
                        loggedInProfile = result.data.apply {
                            refresh.invoke()
                        }
                    }
                    GetUserProfileState.FAILED -> {
                        /** Failed to load logged in profile **/
                    }
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
            loggedInProfile
        }

        loggedInProfileLiveData = Transformations.switchMap(loggedInProfileLoadResponse) {
            it?.data
        }

        // An empty string stands in for the avatar path while no profile has loaded.
        loggedInProfileAvatar = Transformations.map(loggedInProfileLiveData) {
            it?.let { profile ->
                viewProfileUseCase.buildUserProfileAvatarPath(profile)
            } ?: ""
        }

        loggedInProfileStateLiveData = Transformations.switchMap(loggedInProfileLoadResponse) {
            it?.networkState
        }
    }

    /**
     * Set the parents as shown
     */
    fun showParents() {
        wasParentsShown = true
    }

    fun wasParentsShown(): Boolean {
        return wasParentsShown
    }

    /**
     * This function is sending the request payload to load the data.
     *
     * @param accountId: This is the account id of the post that the comment belongs to
     * @param commentId: This is the id of the requested comment to show in the stream
     * @param postId: This is the id of the post that the requested comment belongs to
     * @param needRefresh: This request was generated by a child comment refresh or pull
     */
    fun loadArguments(accountId: String, commentId: String, postId: String, needRefresh: Boolean) {
        // These values are only stored here. A request is not sent until loadData is called.
        currentAccountId = accountId
        currentPostId = postId
        currentCommentId = commentId
        this.needRefresh = needRefresh
    }

    fun loadFromDeepLink(deepLink: Link) {
        getAccountByUsernameTrigger.value = deepLink.userNamePoster
    }

    /**
     * This function is triggered after loading arguments with correct account id, post id and
     * comment id.
     */
    fun loadData() {
        // Loading is skipped once the build response reports FINISHED, DELETED or MODERATED, so
        // re-entering the screen does not rebuild a stream that is already complete or gone. A
        // null state, before any response exists, passes this check and lets the first request go
        // out.
        if (refreshState.value?.state != PostDetailState.State.FINISHED &&
            refreshState.value?.state != PostDetailState.State.DELETED &&
            refreshState.value?.state != PostDetailState.State.MODERATED
        ) {
            /** First check if the account id is not null or empty **/
            if (currentAccountId.isNullOrEmpty()) return
            /** Second check if the post id is not null or empty **/
            if (currentPostId.isNullOrEmpty()) return
            /** third check if the comment id is not null or empty **/
            if (currentCommentId.isNullOrEmpty()) return

            /** Otherwise we have all that we need to make the request **/
            val scope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            // Setting the value triggers the map above synchronously on the calling thread, so
            // this must be called from the main thread.
            childCommentsBuildRequestLiveData.value = ChildCommentsRequest(
                currentAccountId!!,
                currentCommentId!!,
                currentPostId!!,
                scope
            )
        }
        // The logged in profile is reloaded on every refresh request, and on any other call until
        // its network state has reached FINISHED, so a failed or pending profile load is retried
        // each time loadData runs.
        if (needRefresh || loggedInProfileStateLiveData.value != NetworkState.FINISHED) {
            loggedInProfileLoadTrigger.value = ""
        }
    }

    fun refresh() {
        childCommentsBuildResponseLiveData.value?.refresh?.invoke()
    }

    fun refreshParent() {
        childCommentsBuildResponseLiveData.value?.getParent?.invoke()
    }

    fun buildUserProfileAvatarPath(
        author: Profile
    ): String {
        return viewProfileUseCase.buildUserProfileAvatarPath(author)
    }

    fun likeAComment(comment: Comment) {
        likeUnLikeComment(
            LoggedInUserLikeUnlikeRequest(comment, true)
        )
    }

    fun unLikeAComment(comment: Comment) {
        likeUnLikeComment(
            LoggedInUserLikeUnlikeRequest(comment, false)
        )
    }

    fun cancelBackgroundTask() {
        // Cancelling marks the scope inactive, and getLikeUnLikeBackgroundScope then replaces it
        // on the next use.
        likeUnLikeBackgroundScope?.let {
            likeUnLikeBackgroundScope?.cancel()
        }
    }

    fun canReplyToComment(): Boolean {
        val parentComments = parentCommentsLiveData.value
        // Replies are allowed while fewer than MAX_COMMENT_DEPTH parents exist. For example, with
        // 0 or 1 parents a reply is allowed, and with 2 parents it is not. Before parents have
        // loaded, a null value also allows replying.
        return (parentComments.isNullOrEmpty() || parentComments.size < MAX_COMMENT_DEPTH)
    }

    fun onMentionClicked(username: String) {
        // This scope is detached from viewModelScope, so the lookup continues after the view model
        // is cleared.
        CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler()).launch {
            val account = viewProfileUseCase.getVoiceAccountByUsername(username)
            mentionedUser.postValue(account)
        }
    }

    fun getReportArguments(entityAuthor: String, entityId: String, entityType: EntityType) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            getReportArgumentsLiveData().postValue(
                getReportCategoriesUseCase.getReportArguments(entityAuthor, entityId, entityType)
            )
        }
    }

    /**
     * Every like or unlike first posts LOADING for the comment ID. The finally block then posts
     * FINISHED even on failure or cancellation, so the UI never stays stuck in a loading state for
     * that comment.
     */
    private fun likeUnLikeComment(loggedInUserLikeUnLikeRequest: LoggedInUserLikeUnlikeRequest): Job {

        return getLikeUnLikeBackgroundScope().launch {
            try {
                getLikeUnLikeStates().postValue(
                    Pair(
                        loggedInUserLikeUnLikeRequest.comment.commentID,
                        NetworkState.LOADING
                    )
                )
                val result = viewCommentUseCase.loggedInUserLikeUnlikeAComment(
                    loggedInUserLikeUnLikeRequest
                ).also {
                    UseCaseLogger.logUseCaseState(it.state)
                }
                when (result.state) {
                    LoggedInUserLikeUnLikeACommentState.SUCCESS -> {
                        voiceLogger.logDebug(
                            "LikeUnLike",
                            "Like: ${loggedInUserLikeUnLikeRequest.liking} success"
                        )
                    }
                    else -> {
                        voiceLogger.logDebug(
                            "LikeUnLike",
                            "Like: ${loggedInUserLikeUnLikeRequest.liking} failed"
                        )
                    }
                }
            } finally {
                getLikeUnLikeStates().postValue(
                    Pair(
                        loggedInUserLikeUnLikeRequest.comment.commentID,
                        NetworkState.FINISHED
                    )
                )
            }
        }
    }

    /**
     * The shared scope is recreated once it has been cancelled, for example by
     * cancelBackgroundTask, so later likes still run. Cancelling it stops only like and unlike
     * jobs in flight.
     */
    private fun getLikeUnLikeBackgroundScope(): CoroutineScope {
        if (likeUnLikeBackgroundScope != null) {
            if (!likeUnLikeBackgroundScope!!.isActive) {
                likeUnLikeBackgroundScope =
                    CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            }
        } else {
            likeUnLikeBackgroundScope =
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        }
        return likeUnLikeBackgroundScope!!
    }

    fun onReportedClick(entityAuthor: String, entityId: String) {
        getPollResults(entityAuthor, entityId)
    }
    /**
     * The try only covers starting the coroutine. Failures inside it go to the coroutine error
     * handler instead.
     */
    private fun getPollResults(entityAuthor: String, entityId: String) {
        try {
            viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
                val response = getPollResultsUseCase.getPollResults(entityAuthor, entityId, EntityType.COMMENT)
                commentPollResultsLiveData.postValue(response)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }
    fun submitComment(parentPost: Post?, parentComment: Comment?, commentText: String) {
        // A missing post or parent comment is reported as ERROR right away, without showing
        // LOADING first.
        if (parentPost == null || parentComment == null) {
            commentStateEvent.postValue(CommentUIState.ERROR)
            return
        }

        createComment(parentPost, parentComment, commentText)
    }
    private fun createComment(
        parentPost: Post,
        parentComment: Comment,
        commentText: String
    ) {
        // LOADING is posted before the request starts, so isCommentLoading can gate duplicate
        // submissions once the value has been delivered.
        commentStateEvent.postValue(CommentUIState.LOADING)
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            val createCommentResponse = createCommentUseCase.createComment(parentPost, parentComment, commentText)
            when (createCommentResponse.state) {
                CreateCommentState.SUCCESS -> {
                    commentStateEvent.postValue(CommentUIState.SUCCESS)
                }
                else -> {
                    commentStateEvent.postValue(CommentUIState.ERROR)
                }
            }
        }
    }

    /**
     * postValue is applied asynchronously, so right after a submit this can still return the
     * previous state.
     */
    fun isCommentLoading() : Boolean = commentStateEvent.value == CommentUIState.LOADING

    fun userSearch(searchTerm: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            val result = userSearchUseCase.userSearch(searchTerm)
            // A null search result posts nothing. An empty list is turned into a single EmptyList
            // entry so the UI can show an empty placeholder.
            result?.let {
                if (it.isNotEmpty()) {
                    mentionedUsersLiveData.postValue(it)
                } else {
                    mentionedUsersLiveData.postValue(listOf(UserList.EmptyList()))
                }
            }
        }
    }
    fun isMuteUserSupported() : Boolean = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")

    /**
     * Compares the account field of the author with the account of the current session.
     */
    fun isCommentAuthorCurrentLoggedInUser(comment: Comment): Boolean =
        comment.author.account == VoiceSession.getInstance().voiceAccount.account

    fun muteUser(account: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            try {
                muteUserUseCase.muteUserProfile(account)
            } catch (muteUserError: Exception) {
                ErrorManager.logError(muteUserError)
            }
        }
    }

    fun unmuteUser(account: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            try {
                muteUserUseCase.unmuteUserProfile(account)
            } catch (unmuteUserError: Exception) {
                ErrorManager.logError(unmuteUserError)
            }
        }
    }
}

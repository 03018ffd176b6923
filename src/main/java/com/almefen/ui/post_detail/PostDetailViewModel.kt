/*
 * Drives a post detail screen. loadData pushes requests into trigger LiveData fields, where
 * Transformations.map calls a use case and switchMap unwraps the inner LiveData of each response,
 * so the screen observes post metrics, content, state, comments, post cards and the signed-in
 * user's avatar as separate streams. User actions such as liking, following, joining a community,
 * commenting, reporting and mentioning launch coroutines on the IO dispatcher and publish results
 * through MutableLiveData or one-shot SingleLiveEvent fields. The author and community cards move
 * to Loading before each call and to Showing with a locally updated copy on success. Post and
 * comment likes run in separately held scopes, which cancelBackgroundTasks can cancel and which
 * are rebuilt on next use.
 */
package com.almefen.ui.post_detail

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
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.LoggedInUserLikeUnlikePostRequest
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostAuthorRelationship
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.requests.GetVoiceAccountRequest
import one.block.voice_domain.entities.requests.LoggedInUserLikeUnlikeRequest
import one.block.voice_domain.entities.requests.PostCardsRequest
import one.block.voice_domain.entities.requests.PostRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse
import one.block.voice_domain.entities.responses.PostDetailState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.extensions.hasSponsor
import one.block.voice_domain.usecase_states.CommunityDetailState
import one.block.voice_domain.usecase_states.CreateCommentState
import one.block.voice_domain.usecase_states.FeatureFlagState
import one.block.voice_domain.usecase_states.GetCommentForPostState
import one.block.voice_domain.usecase_states.GetUserProfileState
import one.block.voice_domain.usecase_states.LoggedInUserLikeUnLikeACommentState
import one.block.voice_domain.usecase_states.LoggedInUserLikeUnLikeAPostState
import one.block.voice_domain.usecase_states.LoggedInUserListenListeningAUserState
import one.block.voice_domain.usecase_states.ViewPostDetailState
import one.block.voice_domain.usecases.CommunityDetailUseCase
import one.block.voice_domain.usecases.CreateCommentUseCase
import one.block.voice_domain.usecases.FollowUserUseCase
import one.block.voice_domain.usecases.GetPollResultsUseCase
import one.block.voice_domain.usecases.GetReportArgumentsUseCase
import one.block.voice_domain.usecases.GetVoiceAccountUseCase
import one.block.voice_domain.usecases.LikeUnlikePostUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voice_domain.usecases.UnFollowUserUseCase
import one.block.voice_domain.usecases.UserSearchUseCase
import one.block.voice_domain.usecases.ViewCommentUseCase
import one.block.voice_domain.usecases.ViewPostDetailUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import org.koin.core.component.KoinComponent

/**
 * Voice post detail view model.
 */
public class PostDetailViewModel(
    private val featureFlagService: VoiceFeatureFlagService,
    private val muteUserUseCase: MuteUserUseCase
) : BaseViewModel(), KoinComponent {

    /**
     * Emitted through postLiked: TOGGLE when a like or unlike request is about to be sent, and
     * DONE once the attempt has ended, including when it was skipped or failed.
     */
    public enum class PostLikedUIState {
        TOGGLE,
        DONE
    }

    /**
     * Published on commentStateEvent by submitComment and createComment. LOADING is posted before
     * the network call, and SUCCESS or ERROR after it.
     */
    public enum class CommentUIState {
        LOADING,
        SUCCESS,
        ERROR
    }


    /**
     * Author card state. Loading is set before each profile load and follow or unfollow call.
     * Showing carries the profile, the avatar path and the follow relationship shown on the card.
     */
    public sealed class AuthorCardState {
        public object Loading : AuthorCardState()
        public data class Showing(
            val postAuthor: Profile,
            val postAuthorAvatarPath: String,
            val postAuthorRelationship: PostAuthorRelationship
        ) : AuthorCardState()
    }

    /**
     * Community card state. It starts as Hidden and stays Hidden unless the post has both a
     * community id and a slug. Showing holds the info that join and leave copy and change.
     */
    public sealed class CommunityCardState {
        public object Hidden : CommunityCardState()
        public object Loading : CommunityCardState()
        public data class Showing(
            val communityInfo: PostDetailCommunityInfo
        ) : CommunityCardState()
    }

    /**
     * One-shot error kinds posted on postDetailCardErrorEvent when a follow, unfollow, join or
     * leave call throws or returns a non-success state.
     */
    public enum class PostDetailCardError {
        FOLLOW_AUTHOR_FAILED,
        UN_FOLLOW_AUTHOR_FAILED,
        JOIN_COMMUNITY_FAILED,
        LEAVE_COMMUNITY_FAILED
    }

    /**
     * Values mapped by topVoiceLiveData from the current post metrics.
     */
    public enum class TopVoiceUIState {
        STARTED,
        ON_GOING,
        ON_GOING_LOGGED_IN_USER,
        FINISHED_WITH_VOICED,
        FINISHED_WITHOUT_VOICED,
        HIDE,

        UNKNOWN

    }

    // usecases

    private val viewProfileUseCase: ViewProfileUseCase = ViewProfileUseCase()
    /**
     * Each use case is created per view model instance instead of being injected, so every screen
     * instance gets its own copies.
     */
    private val viewPostDetailUseCase: ViewPostDetailUseCase = ViewPostDetailUseCase()
    private val likeUnLikePostUseCase: LikeUnlikePostUseCase = LikeUnlikePostUseCase()
    private val getPollResultsUseCase: GetPollResultsUseCase = GetPollResultsUseCase()
    private val createCommentUseCase: CreateCommentUseCase = CreateCommentUseCase()
    private val userSearchUseCase: UserSearchUseCase = UserSearchUseCase()

    // like scopes
    internal lateinit var postLikeScope: CoroutineScope

    /**
     * Created lazily by getCommentLikeScope and cancelled by cancelBackgroundTasks. It is kept
     * apart from viewModelScope so comment likes can be cancelled without touching other work.
     */
    internal lateinit var commentLikeScope: CoroutineScope

    // liveData

    private val postLiked: SingleLiveEvent<PostLikedUIState> = SingleLiveEvent()

    // usecases

    private val followUserUseCase = FollowUserUseCase()
    private val unFollowUserUseCase = UnFollowUserUseCase()
    private val communityDetailUseCase = CommunityDetailUseCase()
    private val getReportArgumentsUseCase = GetReportArgumentsUseCase()

    /**
     * Poll results for posts, paired with the floating vote UI flag state read when the results
     * arrive. Comment results go to commentPollResultsLiveData without that flag.
     */
    val pollResultsLiveData = SingleLiveEvent<DataWrapper<PollResultsWrapper, FeatureFlagState>>()
    val commentPollResultsLiveData = SingleLiveEvent<PollResultsWrapper>()
    /**
     * Filled by getReportArguments with the arguments needed to report an entity.
     */
    val reportArgumentsLiveData = SingleLiveEvent<ReportContentArgs>()

    // liveData

    /**
     * Get account by username.
     */

    private val getAccountByUsernameTrigger: MutableLiveData<String> = MutableLiveData()

    /**
     * Each new username set by loadFromDeepLink builds a fresh use case and IO scope and switches
     * to the LiveData it returns. Transformations run only while the result has an active
     * observer.
     */
    public val getAccountByUsernameLiveData: LiveData<String> = Transformations.switchMap(getAccountByUsernameTrigger) {
        val getVoiceAccountUseCase = GetVoiceAccountUseCase()
        val scope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
        getVoiceAccountUseCase.getVoiceAccount(GetVoiceAccountRequest(it, scope))
    }

    /**
     * Post Detail
     */

    private val viewPostDetailRequestLiveData = MutableLiveData<PostRequest>()

    /**
     * Yields the response only when the use case reports POST_DETAIL_OBTAINED. In that case
     * refresh() is called before returning, so its inner LiveData start loading. Any other state,
     * or a caught exception (passed to handleError), yields null.
     */
    private val viewPostDetailResponseLiveData: LiveData<PostDetailLiveDataResponse?> =
        Transformations.map(viewPostDetailRequestLiveData) {
            try {
                val postDetailResponse = viewPostDetailUseCase.getPost(it)
                UseCaseLogger.logUseCaseState(postDetailResponse.state)
                when (postDetailResponse.state) {
                    ViewPostDetailState.POST_DETAIL_OBTAINED -> {
                        val postDetail = postDetailResponse.data
                        postDetail.refresh()
                        return@map postDetail
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                handleError(e)
            }
            null
        }

    /**
     * The metrics, state and content streams all unwrap the same response. When the response is
     * null, switchMap has no source, so these streams stop updating and keep their last value.
     */
    public val viewPostDetailMetricsLiveData: LiveData<Post> =
        Transformations.switchMap(viewPostDetailResponseLiveData) { it?.postMetricsData }

    public val viewPostDetailState: LiveData<PostDetailState> =
        Transformations.switchMap(viewPostDetailResponseLiveData) { it?.postDetailState }

    /**
     * Empty string when there is no post or the post has no author; otherwise the path built by
     * the profile use case.
     */
    public val avatar: LiveData<String> =
        Transformations.map(viewPostDetailMetricsLiveData) {
            if (it?.author == null) {
                ""
            } else {
                viewProfileUseCase.buildUserProfileAvatarPath(it.author)
            }
        }

    public val viewPostDetailContentLiveData: LiveData<Post> =
        Transformations.switchMap(viewPostDetailResponseLiveData) { it?.postContentData }

    /**
     * A null post hides the top voice section; a post with a sponsor shows as ON_GOING and every
     * other post, voiced by nobody yet, as STARTED. The remaining states are never produced here.
     */
    public val topVoiceLiveData: LiveData<TopVoiceUIState> = Transformations.map(viewPostDetailMetricsLiveData) { post ->
        when {
            post == null -> TopVoiceUIState.HIDE
            post.hasSponsor() -> TopVoiceUIState.ON_GOING
            else -> TopVoiceUIState.STARTED
        }
    }

    /**
     * The sponsor is dereferenced only after hasSponsor() returns true. A null post or a post
     * without a sponsor gives an empty string.
     */
    public val topVoiceAvatar: LiveData<String> = Transformations.map(viewPostDetailMetricsLiveData) {

        if (it == null) {
            ""
        } else {
            if (it.hasSponsor()) {
                viewProfileUseCase.buildUserProfileAvatarPath(it.sponsor!!)
            } else {
                ""
            }
        }
    }

    /**
     * Comments.
     */
    // usecases
    private val viewCommentUseCase = ViewCommentUseCase()

    // liveData

    private val getCommentForPostRequestLiveData = MutableLiveData<GetCommentForPostRequest>()

    /**
     * Same pattern as the post detail response: only SUCCESS yields data, and the nullable refresh
     * is invoked before returning so paging starts. Any other state yields null, which detaches
     * the comment list and state streams below.
     */
    private val getCommentsForPostResponseLiveData: LiveData<PagingListResponse<Comment>?> =
        Transformations.map(getCommentForPostRequestLiveData) {
            val getCommentsForPostResponse = viewCommentUseCase.getCommentsForPost(it)
            UseCaseLogger.logUseCaseState(getCommentsForPostResponse.state)
            return@map when (getCommentsForPostResponse.state) {
                GetCommentForPostState.SUCCESS -> {
                    val data = getCommentsForPostResponse.data
                    data?.refresh?.invoke()
                    data
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Paged comments from the current response. A new request replaces the source of this stream.
     */
    public val commentPagingListLiveData: LiveData<PagedList<Comment>> =
        Transformations.switchMap(getCommentsForPostResponseLiveData) { it?.listLiveData }

    /**
     * Refresh state of the comment list. loadData reads it to skip reloading comments that have
     * already FINISHED.
     */
    public val commentNetworkState: LiveData<NetworkState> =
        Transformations.switchMap(getCommentsForPostResponseLiveData) { it?.refreshState }

    /**
     * One stream is shared by every comment, so observers must match the comment id in each pair.
     * postValue can merge rapid posts, so an observer may see only FINISHED for a fast request.
     */
    public val likeUnLikeCommentsStates: MutableLiveData<Pair<String, NetworkState>> = MutableLiveData()

    // post cards.

    private val postCardsLiveDataTrigger: MutableLiveData<PostCardsRequest> = MutableLiveData()

    /**
     * Returns the cards response, or null when loadPostCards throws after handleError has been
     * called. A null response leaves the card streams below without a source.
     */
    private val postCardsLiveDataResponse: LiveData<SingleLiveDataResponse<List<Post>>?> = Transformations.map(postCardsLiveDataTrigger) {
        try {
            val postCardResponse = viewPostDetailUseCase.loadPostCards(it)
            UseCaseLogger.logUseCaseState(postCardResponse.state)
            val postCardsLiveData = postCardResponse.data
            // Refresh unless the cards have already finished loading.
            if (postCardsLiveData.networkState.value?.state != NetworkState.State.FINISHED) {
                postCardsLiveData.refresh.invoke()
            }
            return@map postCardsLiveData
        } catch (e: Exception) {
            handleError(e)
        }
        null
    }

    /**
     * State and data of the current cards response. Each new PostCardsRequest switches both
     * streams to the new response.
     */
    public val postCardRefreshState: LiveData<NetworkState> =
        Transformations.switchMap(postCardsLiveDataResponse) { it?.networkState }

    public val postCardLiveData: LiveData<List<Post>> =
        Transformations.switchMap(postCardsLiveDataResponse) { it?.data }

    // logged in user profile

    private val loggedInProfileLoadTrigger: MutableLiveData<String> = MutableLiveData()

    /**
     * Loads the signed-in user's profile on an IO scope created per trigger. On SUCCESS it
     * refreshes the response before returning it. FAILED, or a caught exception, yields null.
     */
    private val loggedInProfileLoadResponse: LiveData<SingleLiveDataResponse<Profile>?> = Transformations.map(loggedInProfileLoadTrigger) { input ->
        try {
            val scope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
            val userProfileResponse = viewProfileUseCase.getUserProfile(GetUserProfileRequest(input, scope))
            UseCaseLogger.logUseCaseState(userProfileResponse.state)
            return@map when (userProfileResponse.state) {
                GetUserProfileState.SUCCESS -> {
                    val data = userProfileResponse.data
                    data.refresh.invoke()
                    data
                }
                GetUserProfileState.FAILED -> {
                    null
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
        null
    }

    /**
     * Private profile stream. Only the avatar derived from it is exposed.
     */
    private val loggedInProfileLiveData: LiveData<Profile> =
        Transformations.switchMap(loggedInProfileLoadResponse) { it?.data }

    /**
     * Empty string until a profile is available, then the avatar path built by the profile use
     * case.
     */
    public val loggedInProfileAvatar: LiveData<String> =
        Transformations.map(loggedInProfileLiveData) {
            if (it == null) {
                ""
            } else {
                viewProfileUseCase.buildUserProfileAvatarPath(it)
            }
        }

    /**
     * Read by loadData so the profile is requested again unless an earlier load has FINISHED.
     */
    public val loggedInProfileStateLiveData: LiveData<NetworkState> =
        Transformations.switchMap(loggedInProfileLoadResponse) { it?.networkState }

    /**
     * One-shot account name for a tapped mention, posted by onMentionClicked.
     */
    val mentionedUser: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * One-shot comment submission state. isCommentLoading also reads its current value.
     */
    val commentStateEvent: SingleLiveEvent<CommentUIState> = SingleLiveEvent()

    /**
     * @property areDiscoverCardsEnabled is the feature flag of the discover cards.
     */
    public val areDiscoverCardsEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * @property postAuthorCardState defines the state of the post author card.
     */
    public val postAuthorCardState: MutableLiveData<AuthorCardState> = MutableLiveData(AuthorCardState.Loading)

    /**
     * @property postCommunityCardState defines the state of the post community card.
     */
    public val postCommunityCardState: MutableLiveData<CommunityCardState> = MutableLiveData(CommunityCardState.Hidden)

    /**
     * @property postDetailCardErrorEvent defines the error state of the post detail cards.
     */
    public val postDetailCardErrorEvent: SingleLiveEvent<PostDetailCardError> = SingleLiveEvent()

    /**
     * Users matching a mention search. An empty result is sent as a one-item list holding
     * UserList.EmptyList.
     */
    val mentionedUsersLiveData: SingleLiveEvent<List<UserList>> = SingleLiveEvent()

    /**
     * Returns false and triggers nothing when any argument is empty. Otherwise each of the three
     * loads (post, comments, profile) is triggered independently unless its state shows it already
     * completed, and refresh forces all three. Example: on a first call the post state is null, so
     * the post is requested; a later call after FINISHED, DELETED or MODERATED skips it.
     */
    fun loadData(username: String, account: String, postId: String, refresh: Boolean = false): Boolean {
        if (!argumentsValid(username, account, postId)) {
            return false
        }
        // determine whether we have already loaded into this view model.
        // Use refresh flag to force a data call.
        if (refresh || (viewPostDetailState.value != PostDetailState.FINISHED && viewPostDetailState.value != PostDetailState.DELETED && viewPostDetailState.value != PostDetailState.MODERATED)) {
            // Setting the trigger runs the post detail map. A new IO scope with the base error
            // handler is made for each request.
            viewPostDetailRequestLiveData.value =
                PostRequest(
                    username = username,
                    account = account,
                    postId = postId,
                    executorScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
                )
        }

        // The comment request uses the post author's account together with the post id.
        if (refresh || commentNetworkState.value != NetworkState.FINISHED) {
            getCommentForPostRequestLiveData.value =
                GetCommentForPostRequest(
                    postAuthorAccount = account,
                    postId = postId,
                    executionScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
                )
        }

        // Profile loads are triggered whenever the last profile state is not FINISHED, including
        // when nothing has loaded yet.
        if (refresh || loggedInProfileStateLiveData.value != NetworkState.FINISHED) {
            loggedInProfileLoadTrigger.value = ""
        }
        return true
    }

    /**
     * Both wrappers send the same request type and differ only in the liking flag; the returned
     * Job is not used here.
     */
    fun likeAComment(comment: Comment) {
        likeUnLikeComment(LoggedInUserLikeUnlikeRequest(comment = comment, liking = true))
    }

    fun unLikeAComment(comment: Comment) {
        likeUnLikeComment(LoggedInUserLikeUnlikeRequest(comment = comment, liking = false))
    }

    /**
     * The discover card flag is read again on each call. The author card is loaded for every post,
     * but the community card is loaded only when both the community id and the slug are present;
     * otherwise it stays as it was.
     */
    fun loadPostSubDetails(post: Post) {
        areDiscoverCardsEnabled.postValue(
            featureFlagService.isFeatureFlagEnabled(
                "is_post_discover_card_enabled_android"
            )
        )

        loadPostAuthorInfo(post.author.account)

        val communityId = post.community.communityId
        val communitySlug = post.community.communitySlug
        if (communityId != null && communitySlug != null) {
            loadPostCommunityInfo(
                communityId = communityId,
                communitySlug = communitySlug
            )
        }
    }

    /**
     * Sets Loading first, then in a coroutine fetches the profile, builds its avatar path and asks
     * for the relationship, posting Showing only after all three steps succeed.
     */
    private fun loadPostAuthorInfo(postAuthorAccountName: String) {
        postAuthorCardState.postValue(AuthorCardState.Loading)
        launchCoroutine {
            val postAuthorProfile = viewProfileUseCase.getUserProfile(postAuthorAccountName)
            val postAuthorAvatarPath = viewProfileUseCase.buildUserProfileAvatarPath(postAuthorProfile)
            val postAuthorRelationship = viewPostDetailUseCase.getPostAuthorRelationship(postAuthorProfile)

            postAuthorCardState.postValue(
                AuthorCardState.Showing(
                    postAuthor = postAuthorProfile,
                    postAuthorAvatarPath = postAuthorAvatarPath,
                    postAuthorRelationship = postAuthorRelationship
                )
            )
        }
    }

    /**
     * Sets Loading, then posts Showing with the community info fetched by id and slug.
     */
    private fun loadPostCommunityInfo(communityId: String, communitySlug: String) {
        postCommunityCardState.postValue(CommunityCardState.Loading)
        launchCoroutine {
            val communityInfo = viewPostDetailUseCase.getCommunityInfo(
                communityId = communityId,
                communitySlug = communitySlug
            )
            postCommunityCardState.postValue(CommunityCardState.Showing(communityInfo))
        }
    }

    /**
     * Sets the card to Loading, then follows the author. On success it posts the given Showing
     * state copied with one more listener and FOLLOWING, without reloading the profile. Example:
     * 10 listeners becomes 11. A thrown exception or a non-success state posts
     * FOLLOW_AUTHOR_FAILED.
     */
    fun followPostAuthor(authorCardState: AuthorCardState.Showing) {
        postAuthorCardState.postValue(AuthorCardState.Loading)
        launchCoroutine {
            try {
                val dataWrapper = followUserUseCase.followAUser(authorCardState.postAuthor.account)
                assertSuccessful(dataWrapper)
                postAuthorCardState.postValue(
                    authorCardState.copy(
                        postAuthor = authorCardState.postAuthor.copy(
                            listenersCount = authorCardState.postAuthor.listenersCount.inc()
                        ),
                        postAuthorRelationship = PostAuthorRelationship.FOLLOWING
                    )
                )
            } catch (e: Throwable) {
                postDetailCardErrorEvent.postValue(PostDetailCardError.FOLLOW_AUTHOR_FAILED)
            }
        }
    }

    /**
     * Mirror of followPostAuthor: on success the listener count goes down by one (11 becomes 10)
     * and the relationship becomes NOT_FOLLOWING. Failure posts UN_FOLLOW_AUTHOR_FAILED.
     */
    fun unFollowPostAuthor(authorCardState: AuthorCardState.Showing) {
        postAuthorCardState.postValue(AuthorCardState.Loading)
        launchCoroutine {
            try {
                val dataWrapper = unFollowUserUseCase.stopFollowAUser(authorCardState.postAuthor.account)
                assertSuccessful(dataWrapper)
                postAuthorCardState.postValue(
                    authorCardState.copy(
                        postAuthor = authorCardState.postAuthor.copy(
                            listenersCount = authorCardState.postAuthor.listenersCount.dec()
                        ),
                        postAuthorRelationship = PostAuthorRelationship.NOT_FOLLOWING
                    )
                )
            } catch (e: Throwable) {
                postDetailCardErrorEvent.postValue(PostDetailCardError.UN_FOLLOW_AUTHOR_FAILED)
            }
        }
    }

    /**
     * Sends the current member count with the join call. On success it posts a copy with the count
     * plus one and membership set to true. Example: 40 members becomes 41. Failure posts
     * JOIN_COMMUNITY_FAILED.
     */
    fun joinPostCommunity(
        communityInfo: PostDetailCommunityInfo
    ) {
        postCommunityCardState.postValue(CommunityCardState.Loading)
        launchCoroutine {
            try {
                val dataWrapper = communityDetailUseCase.joinCommunity(
                    communityId = communityInfo.communityId,
                    memberCount = communityInfo.memberCount
                )
                assertSuccessfulResponse(dataWrapper)
                postCommunityCardState.postValue(
                    CommunityCardState.Showing(
                        communityInfo = communityInfo.copy(
                            memberCount = communityInfo.memberCount.inc(),
                            isLoggedInUserAMember = true
                        )
                    )
                )
            } catch (e: Throwable) {
                postDetailCardErrorEvent.postValue(PostDetailCardError.JOIN_COMMUNITY_FAILED)
            }
        }
    }

    /**
     * Mirror of joinPostCommunity: on success the member count drops by one and membership is set
     * to false. Failure posts LEAVE_COMMUNITY_FAILED.
     */
    fun leavePostCommunity(
        communityInfo: PostDetailCommunityInfo
    ) {
        postCommunityCardState.postValue(CommunityCardState.Loading)
        launchCoroutine {
            try {
                val dataWrapper = communityDetailUseCase.unjoinCommunity(
                    communityId = communityInfo.communityId,
                    memberCount = communityInfo.memberCount
                )
                assertSuccessfulResponse(dataWrapper)
                postCommunityCardState.postValue(
                    CommunityCardState.Showing(
                        communityInfo = communityInfo.copy(
                            memberCount = communityInfo.memberCount.dec(),
                            isLoggedInUserAMember = false
                        )
                    )
                )
            } catch (e: Throwable) {
                postDetailCardErrorEvent.postValue(PostDetailCardError.LEAVE_COMMUNITY_FAILED)
            }
        }
    }

    /**
     * Runs the block in viewModelScope on the IO dispatcher, so it is cancelled when the view
     * model is cleared. Exceptions the block does not catch reach the handler from
     * getCoroutineErrorHandler.
     */
    private fun launchCoroutine(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO + this.getCoroutineErrorHandler()) {
            block.invoke()
        }
    }

    /**
     * One check serves both follow and unfollow by accepting either success state. Any other state
     * throws, which the caller's catch turns into a card error event.
     */
    private fun assertSuccessful(dataWrapper: DataWrapper<*, LoggedInUserListenListeningAUserState>) {
        when (dataWrapper.state) {
            LoggedInUserListenListeningAUserState.LISTEN_SUCCESS -> Unit
            LoggedInUserListenListeningAUserState.UN_LISTEN_SUCCESS -> Unit
            else -> throw IllegalStateException("result was not successful")
        }
    }

    /**
     * Accepts either join or leave success. Any other state throws, so joinPostCommunity and
     * leavePostCommunity report the failure through their catch blocks.
     */
    private fun assertSuccessfulResponse(dataWrapper: DataWrapper<*, CommunityDetailState>) {
        when (dataWrapper.state) {
            CommunityDetailState.SUCCESS_JOIN -> Unit
            CommunityDetailState.SUCCESS_LEAVE -> Unit
            else -> throw IllegalStateException("result was not successful")
        }
    }

    /**
     * Posts LOADING for the comment id, calls the use case and only logs the outcome. The finally
     * block posts FINISHED for the same id even when the call failed or threw, so the UI always
     * leaves its loading state.
     */
    private fun likeUnLikeComment(likeUnlikeRequest: LoggedInUserLikeUnlikeRequest): Job {
        return getCommentLikeScope().launch {
            try {
                likeUnLikeCommentsStates.postValue(
                    Pair(
                        likeUnlikeRequest.comment.commentID,
                        NetworkState.LOADING
                    )
                )
                val likedComment = viewCommentUseCase.loggedInUserLikeUnlikeAComment(likeUnlikeRequest)
                UseCaseLogger.logUseCaseState(likedComment.state)
                when (likedComment.state) {
                    LoggedInUserLikeUnLikeACommentState.SUCCESS -> {
                        voiceLogger.logDebug("LikeUnLike", "Like: ${likeUnlikeRequest.liking} success")
                    }
                    else -> {
                        voiceLogger.logDebug("LikeUnLike", "Like: ${likeUnlikeRequest.liking} failed")
                    }
                }
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            } finally {
                likeUnLikeCommentsStates.postValue(Pair(likeUnlikeRequest.comment.commentID, NetworkState.FINISHED))
            }
        }
    }

    /**
     * The current post is the last value of the metrics stream, so it is null until a post detail
     * response has delivered metrics.
     */
    fun getCurrentPost(): Post? {
        return viewPostDetailMetricsLiveData.value
    }

    /**
     * Runs in the post like scope. When there is a current post that is neither deleted nor
     * moderated, it posts TOGGLE and sends the opposite of likedByMe. Example: a post with
     * likedByMe true sends an unlike. DONE is posted in finally, so it also follows a skipped,
     * failed or cancelled attempt.
     */
    fun onPostLikeTapped() {
        getPostLikeScope().launch {
            try {
                if (this.isActive) {
                    getCurrentPost()?.let { currentPost ->
                        if (!currentPost.deleted && !currentPost.moderated) {
                            postLiked.postValue(PostLikedUIState.TOGGLE)
                            val liking = !currentPost.likedByMe
                            val postLikeUnLike = LoggedInUserLikeUnlikePostRequest(currentPost, liking)
                            val likedPost = likeUnLikePostUseCase.likeUnlikePost(postLikeUnLike)
                            UseCaseLogger.logUseCaseState(likedPost.state)
                            when (likedPost.state) {
                                LoggedInUserLikeUnLikeAPostState.SUCCESS -> {
                                    voiceLogger.logDebug("PostDetailVM", "Liking current post success!")
                                }
                                LoggedInUserLikeUnLikeAPostState.FAILED -> {
                                    voiceLogger.logDebug("PostDetailVM", "Liking current post failed!")
                                }
                                else -> {}
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            } finally {
                postLiked.postValue(PostLikedUIState.DONE)
            }
        }
    }

    fun getPostLikedLiveData(): SingleLiveEvent<PostLikedUIState> {
        return postLiked
    }

    /**
     * Cancels only scopes that have been created. Later likes still work because the scope getters
     * build a new scope once the old one is inactive.
     */
    fun cancelBackgroundTasks() {
        if (this::postLikeScope.isInitialized) {
            postLikeScope.cancel()
        }
        if (this::commentLikeScope.isInitialized) {
            commentLikeScope.cancel()
        }
    }

    /**
     * Falls back to 0.0 when no post is loaded or the post has no next bid value.
     */
    fun getNextBid(): Double {
        return viewPostDetailMetricsLiveData.value?.voiceGameNextBid ?: 0.0
    }

    /**
     * Collects username and slug pairs from VOICE nodes that have both fields filled. Example: a
     * VOICE node with both fields, a VOICE node without a slug and a node of another type yield
     * one pair. With no pairs the trigger is left untouched, so earlier cards remain.
     */
    fun loadPostCardsIfNecessary(slateNodes: ArrayList<SlateNode>) {
        val postUsernameAndSlug = slateNodes
            .filter { slateNode ->
                slateNode.type == SlateTypes.VOICE.value &&
                    !slateNode.username.isNullOrEmpty() &&
                    !slateNode.slug.isNullOrEmpty()
            }.map { slateNode -> slateNode.username!! to slateNode.slug!! }

        if (postUsernameAndSlug.isNotEmpty()) {
            val scope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
            postCardsLiveDataTrigger.value = PostCardsRequest(postUsernameAndSlug, scope)
        }
    }

    /**
     * Creates the scope on first use and replaces it after cancelBackgroundTasks or any other
     * cancellation has made it inactive.
     */
    private fun getPostLikeScope(): CoroutineScope {
        if (this::postLikeScope.isInitialized) {
            if (!postLikeScope.isActive) {
                postLikeScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
            }
        } else {
            postLikeScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
        }
        return postLikeScope
    }

    /**
     * Rejects the load when any of the three strings is empty; blank strings with spaces still
     * pass.
     */
    private fun argumentsValid(username: String, account: String, postId: String): Boolean {
        if (username.isEmpty() || account.isEmpty() || postId.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Same lazy create-or-replace rule as getPostLikeScope, applied to the comment like scope.
     */
    private fun getCommentLikeScope(): CoroutineScope {
        if (this::commentLikeScope.isInitialized) {
            if (!commentLikeScope.isActive) {
                commentLikeScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
            }
        } else {
            commentLikeScope = CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler())
        }
        return commentLikeScope
    }

    /**
     * Only the poster's username from the link is used, and it feeds getAccountByUsernameLiveData.
     */
    fun loadFromDeepLink(deepLink: Link) {
        getAccountByUsernameTrigger.value = deepLink.userNamePoster
    }

    /**
     * Reporting a post or comment shows its poll results; the call is passed on as is.
     */
    fun onReportedClick(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType
    ) {
        getPollResults(entityAuthor, entityId, entityType)
    }

    /**
     * False when no post is loaded. Otherwise it compares the author account with the account of
     * the current VoiceSession.
     */
    public fun isPostAuthorCurrentLoggedInUser(): Boolean {
        getCurrentPost()?.let { post ->
            return post.author.account == VoiceSession.instance.voiceAccount.account
        } ?: run {
            return false
        }
    }

    /**
     * Compares the comment author's account with the current session account.
     */
    fun isCommentAuthorCurrentLoggedInUser(comment: Comment): Boolean =
        comment.author.account == VoiceSession.instance.voiceAccount.account

    /**
     * Fetches the arguments on IO in viewModelScope and posts them to reportArgumentsLiveData.
     */
    fun getReportArguments(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType
    ) {
        viewModelScope.launch(Dispatchers.IO + this.getCoroutineErrorHandler()) {
            val reportArguments = getReportArgumentsUseCase.getReportArguments(
                entityAuthor,
                entityId,
                entityType
            )
            reportArgumentsLiveData.postValue(reportArguments)
        }
    }

    /**
     * Comment results go to commentPollResultsLiveData unchanged. Results for every other entity
     * type are wrapped with the floating vote flag state before being posted.
     */
    fun getPollResults(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType
    ) {
        try {
            viewModelScope.launch(Dispatchers.IO + this.getCoroutineErrorHandler()) {
                val pollResultsWrapper = getPollResultsUseCase
                    .getPollResults(entityAuthor, entityId, entityType)

                if (entityType == EntityType.COMMENT) {
                    commentPollResultsLiveData.postValue(pollResultsWrapper)
                } else {
                    pollResultsLiveData.postValue(constructPollResultsDataWrapper(pollResultsWrapper))
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Reads the floating vote flag on every call and pairs the results with the ENABLED or
     * DISABLED state.
     */
    internal fun constructPollResultsDataWrapper(
        pollResultsWrapper: PollResultsWrapper
    ): DataWrapper<PollResultsWrapper, FeatureFlagState> {
        val isFeatureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is_floating_vote_ui_enabled")
        return if (isFeatureFlagEnabled) {
            DataWrapper(pollResultsWrapper, FeatureFlagState.FLOATING_VOTE_UI_ENABLED)
        } else {
            DataWrapper(pollResultsWrapper, FeatureFlagState.FLOATING_VOTE_UI_DISABLED)
        }
    }

    /**
     * Runs in a new scope that is not viewModelScope, looks up the account for the username and
     * posts it to mentionedUser.
     */
    fun onMentionClicked(username: String) {
        CoroutineScope(Dispatchers.IO + this.getCoroutineErrorHandler()).launch {
            val mentionedUserAccount = viewProfileUseCase.getVoiceAccountByUsername(username)
            mentionedUser.postValue(mentionedUserAccount)
        }
    }

    /**
     * A null parent post posts ERROR without any network call; otherwise the comment is created.
     */
    public fun submitComment(parentPost: Post?, parentComment: Comment?, commentText: String) {
        if (parentPost == null) {
            commentStateEvent.postValue(CommentUIState.ERROR)
        } else {
            createComment(parentPost, parentComment, commentText)
        }
    }

    /**
     * Posts LOADING first, then creates a reply when parentComment is given and a top-level
     * comment otherwise. Only CreateCommentState.SUCCESS posts SUCCESS; every other state posts
     * ERROR.
     */
    private fun createComment(parentPost: Post, parentComment: Comment?, commentText: String) {
        commentStateEvent.postValue(CommentUIState.LOADING)
        launchCoroutine {
            val createCommentResponse = parentComment?.let {
                createCommentUseCase.createComment(parentPost, it, commentText)
            } ?: createCommentUseCase.createComment(parentPost, commentText)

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
     * Reads the latest value of the event. postValue updates that value only once the main thread
     * runs the post, so a check made right after submitComment may still see the previous state.
     */
    public fun isCommentLoading(): Boolean {
        return commentStateEvent.value == CommentUIState.LOADING
    }

    /**
     * Errors from muting are logged only; no result is published to the screen. unmuteUser below
     * follows the same pattern.
     */
    public fun muteUser(account: String) {
        viewModelScope.launch(Dispatchers.IO + this.getCoroutineErrorHandler()) {
            try {
                muteUserUseCase.muteUserProfile(account)
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            }
        }
    }

    public fun unmuteUser(account: String) {
        viewModelScope.launch(Dispatchers.IO + this.getCoroutineErrorHandler()) {
            try {
                muteUserUseCase.unmuteUserProfile(account)
            } catch (exception: Exception) {
                ErrorManager.logError(exception)
            }
        }
    }

    /**
     * These feature flag checks read the flag service on every call instead of caching the result.
     */
    public fun isMembershipRequiredForCommentSupported(): Boolean {
        return featureFlagService.isFeatureFlagEnabled(
            "is-membership-required-for-comments-enabled"
        )
    }

    /**
     * A null search result posts nothing. An empty result posts a one-item EmptyList list, so the
     * UI still gets an update. Any other result is posted unchanged.
     */
    public fun userSearch(searchTerm: String) {
        launchCoroutine {
            val matchingUsers = userSearchUseCase.userSearch(searchTerm)
            if (matchingUsers != null) {
                if (matchingUsers.isNotEmpty()) {
                    mentionedUsersLiveData.postValue(matchingUsers)
                } else {
                    val userList = listOf(UserList.EmptyList())
                    mentionedUsersLiveData.postValue(userList)
                }
            }
        }
    }

    public fun isImageCaptionEnabled(): Boolean {
        return featureFlagService.isFeatureFlagEnabled(
            "is_image_caption_enabled"
        )
    }

    public fun isMuteUserSupported(): Boolean {
        return featureFlagService.isFeatureFlagEnabled(
            "is-mute-users-enabled"
        )
    }
}

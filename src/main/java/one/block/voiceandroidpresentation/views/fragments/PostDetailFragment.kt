/*
 * Renders a single post's detail screen and routes the user's actions on it. The fragment reads a
 * deep-link Link or the navigation arguments and asks PostDetailViewModel to load the post, then
 * renders the result through LiveData observers. Those observers are registered in onViewCreated,
 * onActivityCreated and setUpUserMentionSearchRecyclerView. The post body goes through
 * SlateToPostDetailConverter into a PostDetailAdapter, and paged comments go into a
 * CommentsForPostAdapter. Clicks, dialog items, report sheets, the comment bar and the mention
 * list call back into the fragment, which forwards the work to the view model or to MainActivity
 * navigation. initializeListener must run in onCreateView before onViewCreated, and onDestroyView
 * tears down the listeners, adapters and pending handler work.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.almefen.ui.post_detail.PostDetailViewModel
import com.almefen.ui.view.ModeratorBlurredCardView

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PostDetailState
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.userreporting.NormalCategoryArgs
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecase_states.FeatureFlagState
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.CustomDialogItemsUtil
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.appendTokenIconAndValue
import one.block.voiceandroidpresentation.utils.applyErrorStyle
import one.block.voiceandroidpresentation.utils.clickWithDebounce
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.slideIn
import one.block.voiceandroidpresentation.utils.smoothScrollToBottom
import one.block.voiceandroidpresentation.utils.startPulseAnimation
import one.block.voiceandroidpresentation.utils.stopPulseAnimation
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.SlateToPostDetailConverter
import one.block.voiceandroidpresentation.utils.uicomponents.TooltipWithSteps
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostAdapter
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostListener
import one.block.voiceandroidpresentation.views.adapter.CustomDialogAdapter
import one.block.voiceandroidpresentation.views.adapter.PostDetailAdapter
import one.block.voiceandroidpresentation.views.custom.inputbottombar.CommentBottomBarListener
import one.block.voiceandroidpresentation.views.custom.inputbottombar.CommentBottomBarView
import one.block.voiceandroidpresentation.views.fragments.actions.PostReportAction
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.userlist.adapters.UserListAdapter
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.utilities.HeaderItemDecoration

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the click, blurred-card, report, comment-bar and user-selection callbacks itself, so
 * dialog items, bottom sheets and custom views can each report back to this one fragment. They do
 * so through onClick, onPostReportSuccess, onSubmitComment, onUserClicked and the other overrides
 * near the end.
 */
@Suppress("TooManyFunctions")
class PostDetailFragment :FragmentWithToolbar(),
    View.OnClickListener,
    ModeratorBlurredCardView.OnModeratorBlurredClickListener,
    PostReportAction,
    CommentBottomBarListener,
    UserSelectionListener {

    /**
     * Koin-provided view model scoped to this fragment. Every LiveData observed below comes from
     * it, and every user action ends up as a call on it.
     */
    internal val viewModel: PostDetailViewModel by viewModel()

    /**
     * Built in initializeListener during onCreateView and force-unwrapped in onViewCreated when
     * the comments adapter is created. onDestroyView clears it, so each new view must pass through
     * onCreateView again before it is used.
     */
    private var commentsListener: CommentsForPostListener? = null
    internal val configManager: IConfigManager by inject()
    /**
     * Assigned in setUpOnBackCallback from onViewCreated. leavePage reads it, so calling leavePage
     * before the view exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var onBackCallback: OnBackPressedCallback
    /**
     * Splits a post's content into the child list that PostDetailAdapter renders and that
     * loadPostCardsIfNecessary inspects.
     */
    private val contentManager = SlateToPostDetailConverter()
    /**
     * Handed to every PostDetailAdapter with a force-unwrap, so it must be set before content
     * arrives. onDestroyView nulls it.
     */
    private var postDetailItemClickListener: PostDetailAdapter.OnItemClickListener? = null
    /**
     * Replaced with a new adapter each time the content LiveData emits a post with non-empty
     * content.
     */
    private lateinit var recyclerViewAdapter: PostDetailAdapter
    /**
     * Lets loadPostSubDetails run once per resume cycle. The metrics observer flips it from false
     * to true with compareAndSet, and onPause resets it, so returning to the screen reloads the
     * sub-details on the next metrics emission.
     */
    private val hasLoadedSubDetails = AtomicBoolean(false)
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * runs the delayed pill measurement, and onDestroyView clears it.
     */
    private val handler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that content observers can build a PostDetailAdapter later, after the fragment
        // is already attached.
        mActivityContext = context
    }

    /**
     * Filled in by onAttach. It is read only when a PostDetailAdapter is built.
     */
    private lateinit var mActivityContext: Context
    /**
     * When true, a MODERATOR_BLURRED state renders the normal loaded layout instead of the blurred
     * card.
     */
    var isRevealed  = false

    /**
     * Sets the activity window's soft-input mode. This screen uses ADJUST_RESIZE, so the window
     * resizes around the keyboard, and leavePage switches back to ADJUST_PAN before leaving.
     */
    private fun updateWindowSoftInputMode(mode: Int) {
        requireActivity().window?.setSoftInputMode(mode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, because that method force-unwraps commentsListener when
        // it creates the comments adapter.
        initializeListener()
        updateWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Inflates without attaching to the container, as fragments require, then hands the root
        // to assignToolbarToActivity before returning it.
        return inflater.inflate(
            R.layout.post_detail_fragment,
            container,
            false
        ).also { v -> assignToolbarToActivity(v)}
    }

    private fun initializeListener() {
        // Receives comment-row events from CommentsForPostAdapter and turns each one into
        // navigation, a view-model call or an options dialog.
        commentsListener = object :
            CommentsForPostListener {
            override fun onCommentClicked(comment: Comment) {
                // Opens the comment thread without the keyboard. goToChildCommentPage ignores the
                // tap when the comment has no children.
                goToChildCommentPage(comment, false, false)
            }

            override fun onProfileClicked(profile: Profile) {
                getMainActivity().moveToProfileScreen(profile.account)
            }

            override fun onReplyClicked(comment: Comment) {
                // Passing true for shouldEnablePostInTextField skips the zero-children check, so a
                // reply always opens the thread, with the keyboard up.
                goToChildCommentPage(comment, true, true)
            }

            override fun onLikeClicked(comment: Comment, position: Int) {
                // The comment's likeByMe flag chooses the request. The like lock emitted through
                // likeUnLikeCommentsStates blocks repeat taps while the request is in flight.
                if (comment.likeByMe) {
                    viewModel.unLikeAComment(comment)
                } else {
                    viewModel.likeAComment(comment)
                }
            }

            override fun onMoreClicked(comment: Comment, moreButton: View) {
                // Builds the comment menu. Reply and share are always present. Report is added
                // only for unreported comments by another account. Mute or unmute is added only
                // when muting is supported and the commenter is not the logged-in user. For the
                // user's own comment the menu holds just reply and share.
                val itemList = arrayListOf(
                    CustomDialogItemsUtil.getReplyCustomItem(comment),
                    CustomDialogItemsUtil.getShareCustomItem(R.string.global_share_comment, comment)
                )
                // Ownership is checked against the account in the VoiceSession singleton, not
                // against the view model.
                if (!comment.hasBeenReported && comment.author.account != VoiceSession.getInstance().voiceAccount.account) {
                    itemList.add(
                        CustomDialogItemsUtil.getReportCustomItem(
                            comment
                        )
                    )
                }

                if (viewModel.isMuteUserSupported() &&
                    !viewModel.isCommentAuthorCurrentLoggedInUser(
                        comment
                    )
                ) {
                    // The comment author's current muted flag decides whether the offered action
                    // is unmute or mute.
                    if (comment.author.muted) {
                        itemList.add(
                            CustomDialogItemsUtil.getUnmuteCustomItem(
                                comment
                            )
                        )
                    } else {
                        itemList.add(
                            CustomDialogItemsUtil.getMuteCustomItem(
                                comment
                            )
                        )
                    }
                }
                // The order of itemList decides the row order, and the dialog maps a tapped index
                // straight back to its item.
                showOptionsDialogForComments(itemList)
            }

            override fun onMentionClicked(user: String) {
                viewModel.onMentionClicked(user)
            }

            // Tapping the reported marker asks the view model for report details, typed as COMMENT
            // and keyed by the author's account and the comment id.
            override fun onReportedClicked(comment: Comment) {
                viewModel.onReportedClick(
                    entityAuthor = comment.author.account,
                    entityId = comment.commentID,
                    entityType = EntityType.COMMENT
                )
            }
        }

        // Embedded post cards inside the body open another post detail screen for the tapped post.
        postDetailItemClickListener = object :
            PostDetailAdapter.OnItemClickListener {
            override fun onPostCardClicked(post: Post) {
                getMainActivity().moveToPostDetailScreen(
                    post.author.username,
                    post.author.account,
                    post.postId)
            }
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The force-unwrap throws if commentsListener was cleared and not rebuilt, for example
            // after onDestroyView.
            adapter = CommentsForPostAdapter(commentsListener!!, this@PostDetailFragment)
        }

        // These four views share this fragment as their click handler, and onClick tells them
        // apart by id.
        requireView().findViewById<View>(R.id.v_post_detail_profile_clickable).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(R.id.img_button_more).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).setOnClickListener(this)
        requireView().findViewById<View>(R.id.v_clickable_voice_amount_action).setOnClickListener(this)
        // The navArgs delegate reads the fragment's arguments lazily. The account and postId
        // captured here are what the report icon sends, not the fields of the loaded post.
        val navArgs by navArgs<PostDetailFragmentArgs>()
        val account = navArgs.account
        val postId = navArgs.postId
        // The debounce keeps a quick double tap from requesting the report sheet twice.
        requireView().findViewById<AppCompatImageView>(R.id.iv_report).clickWithDebounce {
            reportContent(account, postId, EntityType.POST)
        }

        // Like taps start enabled. The liked-state observer disables them during a TOGGLE and
        // re-enables them on DONE.
        enablePostLikedUi()
        requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content).apply {
            hasFixedSize()
            // The body list is laid out vertically. Its adapter arrives later, from the content
            // observer.
            layoutManager = LinearLayoutManager(activity)
        }
        // The banner click resolves the sponsor at tap time, so it follows whichever post is
        // current.
        setTopBannerClickListener()
        setSwipeToRefreshListener()

        // The author-card views are looked up once and handed to AuthorCardObserver, which renders
        // postAuthorCardState into them.
        val authorCardLayout = view.findViewById<ViewGroup>(R.id.author_card_layout)
        val authorProfilePictureImageView = view.findViewById<ImageView>(R.id.author_card_image_iv)
        val authorNameTextView = view.findViewById<TextView>(R.id.author_card_name_tv)
        val authorFollowerCountTextView = view.findViewById<TextView>(
            R.id.author_card_username_follower_count_subtext_tv
        )
        val authorFollowButton = view.findViewById<ImageButton>(R.id.author_card_follow_btn)
        val authorCardLoadingProgressBar = view.findViewById<ProgressBar>(R.id.author_card_loading_pb)
        val authorCardResultGroup = view.findViewById<Group>(R.id.author_card_result_group)

        // Community-card views are collected the same way for CommunityCardObserver.
        val communityCardLayout = view.findViewById<ViewGroup>(R.id.community_card_parent_layout)
        val communityCardResultLayout = view.findViewById<CardView>(R.id.community_card_result_layout)
        val communityProfilePictureImageView = view.findViewById<ImageView>(R.id.community_card_image_iv)
        val communityCardLoadingProgressBar = view.findViewById<ProgressBar>(R.id.community_card_loading_pb)
        val communityCardNameTextView = view.findViewById<TextView>(R.id.community_card_name_tv)
        val communityCardSubtextTextView = view.findViewById<TextView>(R.id.community_card_subtext_tv)
        val communityJoinButton = view.findViewById<ImageButton>(R.id.community_card_join_btn)

        val discoverCardsWrapperViewGroup = view.findViewById<ViewGroup>(R.id.post_detail_discover_cards_layout)
        // A null or false value hides the whole discover-cards wrapper; only an explicit true
        // shows it.
        viewModel.areDiscoverCardsEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            if (enabled == true) show(discoverCardsWrapperViewGroup) else hide(discoverCardsWrapperViewGroup)
        })
        viewModel.postAuthorCardState.observe(
            viewLifecycleOwner,
            AuthorCardObserver<Any?>(
                this, authorCardLayout, authorCardLoadingProgressBar, authorCardResultGroup,
                authorFollowButton, authorNameTextView, authorFollowerCountTextView,
                authorProfilePictureImageView
            )
        )
        viewModel.postCommunityCardState.observe(
            viewLifecycleOwner,
            CommunityCardObserver(
                this, communityCardLayout, communityCardResultLayout, communityCardLoadingProgressBar,
                communityCardNameTextView, communityCardSubtextTextView, communityProfilePictureImageView,
                communityJoinButton
            )
        )

        // Follow or join failures on the cards arrive as events. Each known value maps to its own
        // message, and null or any other value falls back to error_unknown.
        val postDetailCardErrorEvent = viewModel.postDetailCardErrorEvent
        postDetailCardErrorEvent.observe(viewLifecycleOwner, object : Observer<PostDetailViewModel.PostDetailCardError?> {
            override fun onChanged(e: PostDetailViewModel.PostDetailCardError?) {
                val errorId = when (e) {
                    PostDetailViewModel.PostDetailCardError.FOLLOW_AUTHOR_FAILED -> R.string.error_follow_user
                    PostDetailViewModel.PostDetailCardError.UN_FOLLOW_AUTHOR_FAILED -> R.string.error_un_follow_user
                    PostDetailViewModel.PostDetailCardError.JOIN_COMMUNITY_FAILED -> R.string.error_failed_to_join_community
                    PostDetailViewModel.PostDetailCardError.LEAVE_COMMUNITY_FAILED -> R.string.error_failed_to_leave_community
                    else -> R.string.error_unknown
                }
                getMainActivity().displaySnackbarLongError(getString(errorId))
            }
        })

        // The safe call lets setup continue when the layout has no comment bar. The fragment
        // receives its submit and continue callbacks.
        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar)?.setListener(this)
        // addCallback is given viewLifecycleOwner, so the dispatcher drops the callback when this
        // view is destroyed.
        setUpOnBackCallback()
        setUpUserMentionSearchRecyclerView()
    }

    /**
     * A draft left in the comment bar brings the keyboard back on resume. Empty or null input
     * leaves it closed.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar)?.apply {
            if (this.getInputText() != null && this.getInputText()!!.isNotEmpty()) {
                Utils.showSoftKeyboard(requireContext())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the next metrics emission, after the user returns, call
        // loadPostSubDetails again.
        hasLoadedSubDetails.set(false)
    }

    /**
     * Removing the listener blocks taps on the like area while a like toggle is pending.
     */
    private fun disablePostLikedUi() {
        val likeActionClickable = requireView().findViewById<View>(R.id.v_clickable_like_action)
        likeActionClickable.setOnClickListener(null)
    }

    private fun enablePostLikedUi() {
        val likeActionClickable = requireView().findViewById<View>(R.id.v_clickable_like_action)
        likeActionClickable.setOnClickListener(this)
    }

    /**
     * Waits 500 ms for layout to settle before deciding how to show the floating pill. A post that
     * cannot scroll in either direction gets the pill at once. Otherwise the visible region is
     * measured and scroll tracking begins.
     */
    private fun measurePillBounds(message: String) {
        handler.postDelayed({
            // Checking both directions identifies a post that fits on screen, where scroll-based
            // tracking would never fire.
            if (!requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail).canScrollVertically(1) &&
                !requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail).canScrollVertically(-1)) {
                // Post is SMALL
                requireView().findViewById<AppCompatButton>(R.id.outside_pill).text = message
                requireView().findViewById<View>(R.id.outside_pill).slideIn()
                return@postDelayed
            }

            // The region ends at the top of the button bar and is reduced by the banner and
            // game-button heights, counting each only when visible. Example: a top of 1800 with a
            // 200 px banner and a hidden button gives a region of 1600 and an offset of 200.
            val actionBarTop = requireView().findViewById<ConstraintLayout>(R.id.v_button_bar).top
            val topBarHeight = if (requireView().findViewById<ConstraintLayout>(R.id.v_top_voice).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.v_top_voice).height
            } else 0
            val commentUiHeight = if (requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).visibility == View.VISIBLE) {
                requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).height
            } else 0
            // The same banner-plus-button height is passed as totalOffset, so scroll positions are
            // measured from below those elements.
            val pillRegionHt = actionBarTop - (topBarHeight + commentUiHeight)
            startPillExperience(pillRegionHt, topBarHeight + commentUiHeight, message)
        }, 500)
    }

    /**
     * Installs a scroll listener that maps each scroll position to a percentage of the pill
     * region. The pill stays visible inside the 25–90 band, or for a medium post that ends before
     * reaching the band. Otherwise it is hidden. Each call replaces the previous listener on the
     * scroll view.
     */
    private fun startPillExperience(
        pillRegionHt: Int,
        totalOffset: Int,
        message: String
    ) {
        requireView().findViewById<AppCompatButton>(R.id.outside_pill).text = message
        // These flags live across scroll events. minReached latches once the band has been hit,
        // and forceDisplay latches when the bottom is reached before the band ever was.
        var minReached = false
        var forceDisplay = false
        requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail).setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val percentType = (requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail).scrollY - totalOffset) +
                    requireView().findViewById<AppCompatButton>(R.id.outside_pill).height
            // Float division, so a region of zero yields Infinity or NaN, which fails the range
            // test instead of throwing.
            val pillPosition = percentType.toFloat()/pillRegionHt * 100
            if (pillPosition >= MIN_SCROLL && pillPosition <= MAX_SCROLL) {
                minReached = true
                // Once we hit the sweet spot/target we should continue displaying the button UNLESS we scroll past end of post
                if (requireView().findViewById<AppCompatButton>(R.id.outside_pill).isShown) {
                    show(requireView().findViewById(R.id.outside_pill))
                } else {
                    requireView().findViewById<View>(R.id.outside_pill).slideIn()
                }
            } else if (!minReached && !requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail)
                    .canScrollVertically(1)) {
                //Post is MEDIUM doesn't scroll far enough
                forceDisplay = true
                requireView().findViewById<View>(R.id.outside_pill).slideIn()
            } else if (forceDisplay) {
                show(requireView().findViewById(R.id.outside_pill))
            } else {
                hide(requireView().findViewById(R.id.outside_pill))
            }
        })
    }

    /**
     * Starts loading and registers the data observers. A setup failure sends the user to the fatal
     * error screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only code that runs during registration is covered here. Observer bodies that run after
        // this method returns are outside the catch.
        try {
            // Requests with resetData true through the same deep-link-or-arguments choice that the
            // lines below repeat.
            requestData(true)
            val navArgs by navArgs<PostDetailFragmentArgs>()
            val username = navArgs.username
            val account = navArgs.account
            val postId = navArgs.postId

            val navArguments = arguments
            // A Link stored under this key means the screen was opened from a deep link, and
            // loading goes through loadFromDeepLink instead of the navigation arguments.
            val link: Link? = navArguments?.getParcelable("deep.link.bundle.main.activity")

            if (link == null) {
                // A false result leaves for the error screen. The return exits onActivityCreated
                // entirely, so the remaining observers and setUpVoiceBalance are skipped.
                if (!viewModel.loadData(username, account, postId)) {
                    getMainActivity().moveToErrorScreen() // move to FATAL error screen
                    return
                }
            } else {
                viewModel.loadFromDeepLink(link)
            }
            // Each paged list replaces the comments shown. An empty list also hides the divider
            // under the discover section.
            viewModel.commentPagingListLiveData.observe(viewLifecycleOwner, object: Observer<PagedList<Comment>> {
                override fun onChanged(it: PagedList<Comment>) {
                    (requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter
                            as CommentsForPostAdapter).submitList(it)
                    if (it.isEmpty()) {
                        hide(requireView().findViewById(R.id.v_discover_divider_bottom))
                    } else {
                        show(requireView().findViewById(R.id.v_discover_divider_bottom))
                    }
                }
            })
            viewModel.commentNetworkState.observe(viewLifecycleOwner, object: Observer<NetworkState> {
                override fun onChanged(t: NetworkState?) {
                    voiceLogger.logDebug("PostDetailFragment", "Comment state changed ${t!!.state.name}")
                }
            })
            // A null post is ignored. A reported post fetches its poll results. An unreported post
            // by someone else shows the report icon. Empty content triggers a fresh
            // requestData(true). Otherwise the body is converted, a new adapter is built and
            // attached, and embedded post cards are requested.
            viewModel.viewPostDetailContentLiveData.observe(viewLifecycleOwner, object : Observer<Post?> {
                override fun onChanged(post: Post?) {
                    if (post == null) { return }

                    if (post.hasBeenReported) {
                        // The results arrive through pollResultsLiveData, which
                        // renderPostVotingIcon turns into the vote or results icon.
                        viewModel.getPollResults(account, postId, EntityType.POST)
                    } else if (post.author.account != VoiceSession.getInstance().voiceAccount.account){
                        show(requireView().findViewById<AppCompatImageView>(R.id.iv_report))
                    }
                    if (post.content.isNullOrEmpty()) {
                        requestData(true)
                    } else {
                        // The same child list feeds both the adapter and loadPostCardsIfNecessary,
                        // so card results can be matched to the items shown.
                        val viewContent = contentManager.getArrayOfChildren(post.content)
                        recyclerViewAdapter =
                            PostDetailAdapter(
                                viewContent,
                                mActivityContext,
                                postDetailItemClickListener!!,
                                viewModel.isImageCaptionEnabled()
                            )
                        viewModel.loadPostCardsIfNecessary(viewContent)
                        requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content).apply {
                            adapter = recyclerViewAdapter
                        }
                    }
                }
            })
            // Card data for embedded posts is pushed into the current body adapter. Null or empty
            // lists are ignored, and the cast expects a PostDetailAdapter to be attached.
            viewModel.postCardLiveData.observe(viewLifecycleOwner, object : Observer<List<Post>?> {
                override fun onChanged(t: List<Post>?) {
                    if (t.isNullOrEmpty()) { return }

                    (requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content).adapter
                            as PostDetailAdapter).updatePostCards(t)
                }
            })
            viewModel.postCardRefreshState.observe(viewLifecycleOwner, object : Observer<NetworkState> {
                override fun onChanged(result: NetworkState) {
                    voiceLogger.logDebug("PostDetail", "Post card load state $result")
                }
            })

            // Maps each load state to a layout. MODERATOR_BLURRED shows the loaded layout once
            // isRevealed is true, and any unlisted state also falls through to the loaded layout.
            viewModel.viewPostDetailState.observe(viewLifecycleOwner, Observer {
                when (it) {
                    PostDetailState.LOADING -> switchToLoadingState()
                    PostDetailState.DELETED -> switchToDeletedState()
                    PostDetailState.MODERATED -> switchToModeratedState()
                    PostDetailState.MODERATOR_BLURRED ->
                        if (isRevealed) {
                            switchToLoadedState()
                        } else
                        switchToModeratorBlurredState()
                    else -> switchToLoadedState()
                }
            })
            // Network and data errors stay on this screen. They fail only the comment bar when a
            // comment is loading, and otherwise show the inline retry state. Every other error
            // type goes to the fatal error screen.
            viewModel.errorEntityLiveData.observe(viewLifecycleOwner, object : Observer<ErrorEntity> {
                override fun onChanged(errorEntity: ErrorEntity) {
                    voiceLogger.logDebug("TRACE", "Error in post detail, ${errorEntity.errorModel?.debuggableMessage}")
                    if (errorEntity is ErrorEntity.NetworkError || errorEntity is ErrorEntity.DataError) {
                        if (viewModel.isCommentLoading()) {
                            onCommentError()
                        } else {
                            switchToErrorState() // Switch to simple error UI
                        }
                    } else {
                        getMainActivity().moveToErrorScreen() // move to FATAL error screen
                    }
                }
            })
            // Fills the header, counts, sponsor, amount and comment bar from each metrics
            // emission. An IllegalStateException from requireView or requireContext, raised when
            // the fragment is detached, is logged and leads to the error screen.
            viewModel.viewPostDetailMetricsLiveData.observe(viewLifecycleOwner, object: Observer<Post?> {
                override fun onChanged(post: Post?) {
                    post?.let {
                        try {
                            requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago).text =
                                Utils.formatTimeAgoToDisplay(requireContext().applicationContext, it.createdOn.time)
                            requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time)
                                .apply {
                                    text = Utils.formatReadTimeToDisplay(
                                        requireContext().applicationContext,
                                        it.readTime
                                    )
                                    // Read time is shown only when the formatter produced text.
                                    if (this.text.isNullOrEmpty()) hide(this) else show(this)
                                }
                            setPostLikedImage(it.likedByMe)
                            requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = it.title
                            // The name is written only when non-null. Visibility is then decided
                            // from whatever text the view holds.
                            it.community.communityName?.let { communityName ->
                                requireView().findViewById<AppCompatTextView>(R.id.tv_community_name).text =
                                    communityName
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.tv_community_name)
                                .setOnClickListener(this@PostDetailFragment)
                            if (requireView().findViewById<AppCompatTextView>(R.id.tv_community_name).text.isNullOrEmpty()) {
                                hide(requireView().findViewById<AppCompatTextView>(R.id.tv_community_name))
                            } else {
                                show(requireView().findViewById<AppCompatTextView>(R.id.tv_community_name))
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.tv_byline).text = it.author.name
                            if (it.author.muted) {
                                show(requireView().findViewById(R.id.post_iv_mute_icon))
                            } else {
                                hide(requireView().findViewById(R.id.post_iv_mute_icon))
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count).text =
                                it.commentCount.toString()
                            requireView().findViewById<AppCompatTextView>(R.id.tv_like_count).text =
                                it.likeCount.toString()

                            // Inside this block it refers to the sponsor, not the post. The
                            // sponsor's mute icon is toggled only when muting is supported.
                            it.sponsor?.let {
                                requireView().findViewById<AppCompatTextView>(R.id.tv_name_top_voice).text = it.name
                                if (viewModel.isMuteUserSupported()) {
                                    if (!it.muted) {
                                        hide(requireView().findViewById(R.id.iv_mute_icon))
                                    } else {
                                        show(requireView().findViewById(R.id.iv_mute_icon))
                                    }
                                }
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.tv_voice_amount).text =
                                Utils.voiceBalancingRoundingOneDecimal(
                                    requireView().findViewById<AppCompatTextView>(R.id.tv_voice_amount).context
                                        .applicationContext,
                                    it.currentSponsorAmount
                                )

                            // compareAndSet returns true for just the first emission after a
                            // reset, so sub-details load once per resume cycle, not on every
                            // metrics update.
                            if (hasLoadedSubDetails.compareAndSet(false, true)) {
                                viewModel.loadPostSubDetails(it)
                            }

                            // Equal timestamps mean the post was never edited, so the updated
                            // label is hidden. Otherwise it shows a relative time formatted with
                            // the extra true flag.
                            if (it.updatedOn == it.createdOn) {
                                hide(requireView().findViewById<AppCompatTextView>(R.id.tv_updated_time_ago))
                            } else {
                                show(requireView().findViewById<AppCompatTextView>(R.id.tv_updated_time_ago))
                                requireView().findViewById<AppCompatTextView>(R.id.tv_updated_time_ago).text =
                                    Utils.formatTimeAgoToDisplay(requireContext().applicationContext, it.updatedOn.time, true)
                            }

                            // The comment bar keeps the post and passes it back through
                            // onSubmitComment.
                            requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar).post = it
                        } catch (e: IllegalStateException) {
                            ErrorManager.logError(ErrorModel("FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE", e, "calling requireContext threw IllegalStateException because the fragment is not currently attached into its host!"))
                            getMainActivity().moveToErrorScreen()
                        }
                    }
                }
            })

            // Null URLs are skipped. Otherwise the author avatar is loaded circle-cropped, with
            // the default picture used both while loading and on failure.
            viewModel.avatar.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(avatarUrl: String?) {
                    avatarUrl?.let {
                        GlideApp.with(requireContext())
                            .load(avatarUrl)
                            .circleCrop()
                            .placeholder(R.drawable.ic_no_profile_picture)
                            .error(R.drawable.ic_no_profile_picture)
                            .into(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
                    }
                }
            })

            // Same loading rules as the author avatar, applied to the top-voice banner image.
            viewModel.topVoiceAvatar.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(avatarUrl: String?) {
                    avatarUrl?.let {
                        GlideApp.with(requireContext())
                            .load(avatarUrl)
                            .circleCrop()
                            .placeholder(R.drawable.ic_no_profile_picture)
                            .error(R.drawable.ic_no_profile_picture)
                            .into(requireView().findViewById<AppCompatImageView>(R.id.img_avatar_top_voice))
                    }
                }
            })

            // Each emission names a comment id and a state. LOADING locks that comment's like
            // control, and any other state unlocks it.
            viewModel.likeUnLikeCommentsStates.observe(viewLifecycleOwner, object : Observer<Pair<String, NetworkState>?> {
                override fun onChanged(uiStateLockPair: Pair<String, NetworkState>?) {
                    uiStateLockPair?.let {
                        val commentId = uiStateLockPair.first
                        val lockState = uiStateLockPair.second

                        voiceLogger.logDebug("PostDetailFragment",
                            "Like/Unlike UI State $lockState for comment with id $commentId")
                        if (lockState == NetworkState.LOADING) {
                            lockLikeUnLikeUIByCommentId(commentId)
                        } else {
                            releaseLikeUnLikeUIByCommentId(commentId)
                        }
                    }
                }
            })

            // Each top-voice state selects a banner and button layout. The started and ongoing
            // states read the next bid from the view model at emission time.
            viewModel.topVoiceLiveData.observe(viewLifecycleOwner, object : Observer<PostDetailViewModel.TopVoiceUIState?> {
                override fun onChanged(uiState: PostDetailViewModel.TopVoiceUIState?) {
                    when (uiState) {
                        PostDetailViewModel.TopVoiceUIState.STARTED -> topVoiceStartedUIState(viewModel.getNextBid())
                        PostDetailViewModel.TopVoiceUIState.ON_GOING -> topVoiceOnGoingUIState(viewModel.getNextBid())
                        PostDetailViewModel.TopVoiceUIState.ON_GOING_LOGGED_IN_USER -> topVoiceOngoingTopUserUIState()
                        PostDetailViewModel.TopVoiceUIState.FINISHED_WITH_VOICED -> topVoiceFinishedWithVoicedUIState()
                        PostDetailViewModel.TopVoiceUIState.FINISHED_WITHOUT_VOICED -> topVoiceFinishedWithoutVoicedUIState()
                        PostDetailViewModel.TopVoiceUIState.HIDE -> topVoiceHiddenUIState()
                        else -> {}
                    }
                }
            })

            viewModel.loggedInProfileAvatar.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(avatarUrl: String?) {
                    avatarUrl?.let {
                        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar)?.setImageUrl(
                            avatarUrl
                        )
                    }
                }
            })

            viewModel.loggedInProfileStateLiveData.observe(viewLifecycleOwner, object : Observer<NetworkState> {
                override fun onChanged(result: NetworkState) {
                    voiceLogger.logDebug("PostDetail", "Load profile state $result")
                }
            })

            // Finishes a deep-link load once the poster's username has been resolved to an account
            // id. Missing link fields become empty strings, and a null id throws at the
            // force-unwrap.
            viewModel.getAccountByUsernameLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(userId: String?) {
                    // We will finish loading the deep link right here
                    arguments?.apply {
                        val link: Link? = this.getParcelable("deep.link.bundle.main.activity")
                        link?.let {
                            viewModel.loadData(it.userNamePoster ?: "", userId!!, it.postID ?: "")
                        }
                    }
                }
            })

            // Comment poll results open either the results sheet or the vote sheet, as
            // determinePollView decides.
            viewModel.commentPollResultsLiveData.observe(viewLifecycleOwner, object: Observer<PollResultsWrapper> {
                override fun onChanged(t: PollResultsWrapper) {
                    determinePollView(t)
                }
            })

            // Post poll results arrive together with the floating-vote feature-flag state, and
            // both feed the icon and pill logic.
            viewModel.pollResultsLiveData.observe(viewLifecycleOwner, object : Observer<DataWrapper<PollResultsWrapper, FeatureFlagState>> {
                override fun onChanged(pollFffDataWrapper: DataWrapper<PollResultsWrapper, FeatureFlagState>) {
                    renderPostVotingIcon(pollFffDataWrapper.data, pollFffDataWrapper.state)
                }
            })

            // TOGGLE pulses the like icon and blocks further like taps, and DONE stops the pulse
            // and unblocks them, so one toggle completes before the next starts.
            viewModel.getPostLikedLiveData().observe(viewLifecycleOwner, object : Observer<PostDetailViewModel.PostLikedUIState?> {
                override fun onChanged(state: PostDetailViewModel.PostLikedUIState?) {
                    when (state) {
                        PostDetailViewModel.PostLikedUIState.TOGGLE -> {
                            requireView().findViewById<AppCompatImageView>(R.id.img_like).startPulseAnimation()
                            disablePostLikedUi()
                        }
                        PostDetailViewModel.PostLikedUIState.DONE -> {
                            requireView().findViewById<AppCompatImageView>(R.id.img_like).stopPulseAnimation()
                            enablePostLikedUi()
                        }
                        else -> {}
                    }
                }
            })
            // An empty id means the mentioned name matched no user and shows an error snackbar.
            // Any other id navigates to that profile.
            viewModel.mentionedUser.observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(userId: String) {
                    if (userId.isEmpty()) {
                        val mentionSnackbar =
                            Snackbar.make(requireView(), getString(R.string.user_not_found), Snackbar.LENGTH_LONG)
                        mentionSnackbar.applyErrorStyle().show()
                    } else {
                        findNavController().navigate(PostDetailFragmentDirections.actionPostDetailFragmentToProfileFragment(userId))
                    }
                }
            })
            viewModel.reportArgumentsLiveData.observe(viewLifecycleOwner, object : Observer<ReportContentArgs> {
                override fun onChanged(reportContentArguments: ReportContentArgs) {
                    getMainActivity().showReportContentBottomSheet(reportContentArguments)
                }
            })
            // Comment submission states drive the comment bar: LOADING, then SUCCESS (which also
            // scrolls to the bottom) or ERROR.
            viewModel.commentStateEvent.observe(viewLifecycleOwner, object : Observer<PostDetailViewModel.CommentUIState?> {
                override fun onChanged(state: PostDetailViewModel.CommentUIState?) {
                    when (state) {
                        PostDetailViewModel.CommentUIState.LOADING ->
                            requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar).onLoading()
                        PostDetailViewModel.CommentUIState.SUCCESS -> onCommentSuccess()
                        PostDetailViewModel.CommentUIState.ERROR -> onCommentError()
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            ErrorManager.logError(ErrorModel("POST_DETAIL_SETUP_EXCEPTION_ERROR_CODE", e, "loading data or registering observers in post detail threw an exception"))
            getMainActivity().moveToErrorScreen() // move to FATAL error screen
        }
        // Runs even when setup above threw, since the catch does not rethrow.
        setUpVoiceBalance(viewModel)
    }

    /**
     * Lets the bar finish its success handling, then scrolls so the newly posted comment at the
     * end is in view.
     */
    private fun onCommentSuccess() {
        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar)
            .onSuccess(getMainActivity())

        // scroll the nested scroll view to the bottom
        requireView().findViewById<NestedScrollView>(R.id.nsv_post_detail)?.smoothScrollToBottom()
    }

    private fun onCommentError() {
        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar)
            .onError(getMainActivity())
    }

    /**
     * Uses only the first poll result's vote. NO_VOTE shows the animated vote prompt, and the
     * prompt and the pill then open the vote sheet. Any other value shows the results icon, and
     * the icon and the pill open results. The pill is measured only when the floating vote UI is
     * enabled. Indexing 0 throws on an empty result list.
     */
    private fun renderPostVotingIcon(
        pollResultsWrapper: PollResultsWrapper,
        ffState: FeatureFlagState
    ) {
        if (pollResultsWrapper.pollResultsList[0].userVote == UserVote.NO_VOTE &&
            pollResultsWrapper.pollResultsList[0].userVote != UserVote.AUTHOR) {
            if (pollResultsWrapper.pollResultsList[0].userVote == UserVote.NO_VOTE) {
                show(requireView().findViewById<LottieAnimationView>(R.id.iv_please_vote))
                requireView().findViewById<LottieAnimationView>(R.id.iv_please_vote).clickWithDebounce {
                    displayPoll(pollResultsWrapper)
                }
                requireView().findViewById<AppCompatButton>(R.id.outside_pill).clickWithDebounce {
                    displayPoll(pollResultsWrapper)
                }
                // With the floating UI disabled, only the icon is offered and measurePillBounds is
                // never reached.
                if (ffState == FeatureFlagState.FLOATING_VOTE_UI_DISABLED) return
                measurePillBounds(getString(R.string.not_voted_message))
            }
        } else {
            show(requireView().findViewById<AppCompatImageView>(R.id.iv_poll_results))
            requireView().findViewById<AppCompatImageView>(R.id.iv_poll_results).clickWithDebounce {
                displayPollResults(pollResultsWrapper)
            }
            requireView().findViewById<AppCompatButton>(R.id.outside_pill).clickWithDebounce {
                displayPollResults(pollResultsWrapper)
            }
            if (ffState == FeatureFlagState.FLOATING_VOTE_UI_DISABLED) return
            // Authors get their own results message on the pill, and every other voter gets the
            // generic one.
            when (pollResultsWrapper.pollResultsList[0].userVote) {
                UserVote.AUTHOR -> measurePillBounds(getString(R.string.view_author_results_message))
                else -> measurePillBounds(getString(R.string.view_results_message))
            }
        }
    }

    private fun displayPollResults(pollResultsWrapper: PollResultsWrapper) {
        getMainActivity().showPollResultsBottomSheet(pollResultsWrapper)
    }

    /**
     * Builds vote arguments from the wrapper's entity fields and the first result's category.
     */
    private fun displayPoll(pollResultsWrapper: PollResultsWrapper) {
        val pollResults = pollResultsWrapper.pollResultsList[0]
        val voteArgs = VoteContentArgs(
            pollResultsWrapper.entityAuthor,
            pollResultsWrapper.entityId,
            pollResultsWrapper.entityType,
            pollResults.categoryId,
            pollResults.categoryName
        )
        getMainActivity().showVoteBottomSheet(voteArgs)
    }

    /**
     * Opens the results sheet when the user has agreed, disagreed or is the author. Any other vote
     * value opens the vote sheet with arguments built from the first result.
     */
    private fun determinePollView(
        pollResultsWrapper: PollResultsWrapper
    ) {
        val pollResults = pollResultsWrapper.pollResultsList[0]
        val voteArgs = VoteContentArgs(
            pollResultsWrapper.entityAuthor,
            pollResultsWrapper.entityId,
            pollResultsWrapper.entityType,
            pollResults.categoryId,
            pollResults.categoryName
        )
        when (pollResults.userVote) {
            UserVote.AGREE, UserVote.DISAGREE, UserVote.AUTHOR -> {
                getMainActivity()
                    .showPollResultsBottomSheet(pollResultsWrapper)
            }
            else -> {
                getMainActivity().showVoteBottomSheet(voteArgs)
            }
        }
    }

    /**
     * resetData defaults to false. It uses the same branch as onActivityCreated: deep link when a
     * Link is present, otherwise the navigation arguments. A rejected load goes to the fatal error
     * screen.
     */
    private fun requestData(resetData: Boolean = false) {
        val navArgs by navArgs<PostDetailFragmentArgs>()
        val username = navArgs.username
        val account = navArgs.account
        val postId = navArgs.postId
        val navArguments = arguments
        val link: Link? = navArguments?.getParcelable("deep.link.bundle.main.activity")
        if (link == null) {
            if (!viewModel.loadData(username, account, postId, resetData)) {
                getMainActivity().moveToErrorScreen() // move to FATAL error screen
                return
            }
        } else {
            viewModel.loadFromDeepLink(link)
        }
    }

    /**
     * HIDE state: removes the banner and the game button and dims the voice action.
     */
    private fun topVoiceHiddenUIState() {
        hide(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))
        hide(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))
        enableVoiceItIcon(false)
    }

    /**
     * The game button is left in its current visibility but shows the ended text and is disabled.
     */
    private fun topVoiceFinishedWithoutVoicedUIState() {
        hide(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

        requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).apply {
            text = getString(R.string.top_voice_voice_game_end)
            isEnabled = false
        }

        enableVoiceItIcon(false)
    }

    /**
     * Shows the banner with the trophy image and winning text, and removes the game button.
     */
    private fun topVoiceFinishedWithVoicedUIState() {
        show(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

        requireView().findViewById<AppCompatImageView>(R.id.img_status_top_voice).
            setImageResource(R.drawable.ic_top_voice_trophy)
        requireView().findViewById<AppCompatTextView>(R.id.tv_status_top_voice).text =
            getString(R.string.top_voice_post_detail_winning_voice)
        hide(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))

        enableVoiceItIcon(false)
    }

    /**
     * Shows the banner as the current top voice and shows the game button priced at the next bid.
     * The voice action is enabled.
     */
    private fun topVoiceOnGoingUIState(nextBid: Double) {
        show(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

        requireView().findViewById<AppCompatImageView>(R.id.img_status_top_voice).
        setImageResource(R.drawable.ic_top_voice_start)
        requireView().findViewById<AppCompatTextView>(R.id.tv_status_top_voice).text =
            getString(R.string.top_voice_post_detail_current_top_voice)

        show(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))
        requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).text = getString(R.string.top_voice_action_voice_this_post_for).appendTokenIconAndValue(
            requireContext(),
            nextBid,
            true
        )

        enableVoiceItIcon(true)
    }

    /**
     * The logged-in user is the current top voice. The banner text is set but its image is left as
     * it was, the game button is hidden, and the first-time tooltip may appear.
     */
    private fun topVoiceOngoingTopUserUIState() {
        show(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

        requireView().findViewById<AppCompatTextView>(R.id.tv_status_top_voice).text =
            getString(R.string.top_voice_post_detail_current_top_voice)

        hide(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))

        enableVoiceItIcon(false)
        showVoiceItSuccessTooltip()
    }

    /**
     * Before any voice: no banner, only the game button priced at nextBid, and the voice action
     * enabled.
     */
    private fun topVoiceStartedUIState(nextBid: Double) {
        hide(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

        show(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))
        requireView().findViewById<AppCompatButton>(R.id.btn_voice_game).text = getString(R.string.top_voice_action_voice_this_post_for).appendTokenIconAndValue(
            requireContext(),
            nextBid,
            true
        )

        enableVoiceItIcon(true)
    }

    /**
     * Picks the filled or outline like drawable from the post's likedByMe flag.
     */
    private fun setPostLikedImage(isLiked: Boolean) {
        if (isLiked) {
            requireView().findViewById<AppCompatImageView>(R.id.img_like).setImageResource(R.drawable.ic_liked)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.img_like).setImageResource(R.drawable.ic_like)
        }
    }

    /**
     * Both lock helpers cast the comments adapter and act on one comment by id.
     */
    private fun releaseLikeUnLikeUIByCommentId(commentId: String) {
        (requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter
                as CommentsForPostAdapter).unLockItemById(commentId)
    }

    private fun lockLikeUnLikeUIByCommentId(commentId: String) {
        (requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter
                as CommentsForPostAdapter).lockLikeUnLikeUIByCommentId(commentId)
    }

    /**
     * Share is always first. The post's author also gets edit. Other users get mute or unmute when
     * muting is supported and the post's author is known. Example: a non-author viewing a muted
     * author gets share then unmute.
     */
    private fun getPostOptionsList(): ArrayList<CustomDialogItem> {
        val list = arrayListOf(
           CustomDialogItemsUtil.getShareCustomItem(R.string.global_share_post, viewModel.getCurrentPost()))

        if (viewModel.isPostAuthorCurrentLoggedInUser()) {
            list.add(CustomDialogItemsUtil.getEditCustomItem(viewModel.getCurrentPost()))
        } else if (viewModel.isMuteUserSupported()) {
            viewModel.getCurrentPost()?.author?.let {
                if (it.muted) list.add(CustomDialogItemsUtil.getUnmuteCustomItem(viewModel.getCurrentPost()))
                else list.add(CustomDialogItemsUtil.getMuteCustomItem(viewModel.getCurrentPost()))
            }
        }

        return list
    }

    /**
     * Dispatches the shared clicks by view id. A missing community falls back to empty id and slug
     * with a member count of 0. Likes are ignored until a post is loaded, and the error button
     * retries with a reset.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.v_post_detail_profile_clickable -> {
                viewModel.getCurrentPost()?.author?.let {
                    moveToProfileScreen(it)
                }
            }

            R.id.tv_community_name -> {
                getMainActivity().moveToCommunityDetailsScreen(
                    viewModel.getCurrentPost()?.community?.communityId ?: "",
                    viewModel.getCurrentPost()?.community?.communitySlug ?: "",
                    0)
            }

            R.id.img_button_more -> {
                showOptionsDialogForPosts(getPostOptionsList())
            }

            R.id.btn_voice_game -> pushVoiceIt()

            R.id.v_clickable_voice_amount_action -> pushVoiceIt()

            R.id.v_clickable_like_action -> { if (viewModel.getCurrentPost() != null) viewModel.onPostLikeTapped() }

            R.id.btn_error -> requestData(true)
        }
    }

    /**
     * Comment menus use the platform AlertDialog builder. The tapped index selects the item, which
     * then acts through this fragment.
     */
    private fun showOptionsDialogForComments(
        commentsOptionsList: ArrayList<CustomDialogItem>
    ) {
        val adb = AlertDialog.Builder(requireContext())
        adb.setAdapter(
            CustomDialogAdapter(
                requireContext(),
                commentsOptionsList
            ),
            DialogInterface.OnClickListener { _, which ->
                commentsOptionsList[which].onItemClicked(this@PostDetailFragment)
            }
        )
        adb.create().show()
    }

    /**
     * Post menus use the Material dialog builder but map taps to items the same way as the comment
     * menu.
     */
    private fun showOptionsDialogForPosts(
        postOptionList: ArrayList<CustomDialogItem>
    ) {
        val adb = MaterialAlertDialogBuilder(requireContext())
        adb.setAdapter(
            CustomDialogAdapter(
                requireContext(),
                postOptionList
            ),
            DialogInterface.OnClickListener { _, which ->
                postOptionList[which].onItemClicked(this@PostDetailFragment)
            }
        )
        adb.create().show()
    }

    /**
     * The view model answers through reportArgumentsLiveData, whose observer opens the report
     * bottom sheet.
     */
    internal fun reportContent(entityAuthor: String, entityId: String, type: EntityType) {
        viewModel.getReportArguments(entityAuthor, entityId, type)
    }

    /**
     * Shows the retry panel and hides the post body, header, counts, comments and progress. The
     * error button is wired to onClick, which calls requestData(true).
     */
    private fun switchToErrorState() {
        show(requireView().findViewById<ConstraintLayout>(R.id.v_error_list))
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_text).text =
            getString(R.string.post_detail_fragment_load_data_error)
        requireView().findViewById<AppCompatButton>(R.id.btn_error).text =
            getString(R.string.retry)
        requireView().findViewById<AppCompatButton>(R.id.btn_error).setOnClickListener(this)
        hide(requireView().findViewById<ProgressBar>(R.id.postProgressBar))
        hide(requireView().findViewById<View>(R.id.v_progress_bar_bg))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_title))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_byline))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time))
        hide(requireView().findViewById<LinearLayout>(R.id.post_detail_layout))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_like_count))
        hide(requireView().findViewById<AppCompatImageButton>(R.id.img_button_more))
        hide(requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_comment))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_like))
        hide(requireView().findViewById<AppCompatImageButton>(R.id.img_button_more))
        hide(requireView().findViewById<AppCompatButton>(R.id.btn_voice_game))
        enableVoiceItIcon(false)
    }

    /**
     * Shows the spinner and its background and hides the error panel and all post content until a
     * later state replaces this layout.
     */
    private fun switchToLoadingState() {
        hide(requireView().findViewById<ConstraintLayout>(R.id.v_error_list))
        show(requireView().findViewById<ProgressBar>(R.id.postProgressBar))
        show(requireView().findViewById<View>(R.id.v_progress_bar_bg))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_title))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_byline))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time))
        hide(requireView().findViewById<LinearLayout>(R.id.post_detail_layout))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_like_count))
        hide(requireView().findViewById<AppCompatImageButton>(R.id.img_button_more))
        hide(requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_comment))
        hide(requireView().findViewById<AppCompatImageView>(R.id.img_like))
        hide(requireView().findViewById<AppCompatImageButton>(R.id.img_button_more))
    }

    /**
     * Applied 100 ms later on the view's queue, matching the other delayed state switches. Nothing
     * is scheduled when the fragment has no view. Also hides the moderator-blurred card, so a
     * revealed post shows normally.
     */
    internal fun switchToLoadedState() {
        val view = this@PostDetailFragment.view
        if (view != null) {
            view.postDelayed(Runnable {
                hide(requireView().findViewById<ConstraintLayout>(R.id.v_error_list))
                hide(requireView().findViewById<ProgressBar>(R.id.postProgressBar))
                hide(requireView().findViewById<View>(R.id.v_progress_bar_bg))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_title))
                show(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_byline))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time))
                show(requireView().findViewById<LinearLayout>(R.id.post_detail_layout))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count))
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_like_count))
                show(requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments))
                show(requireView().findViewById<AppCompatImageView>(R.id.img_comment))
                show(requireView().findViewById<AppCompatImageView>(R.id.img_like))
                show(requireView().findViewById<AppCompatImageButton>(R.id.img_button_more))
                hide(requireView().findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_layout))
            }, 100)
        }
    }

    /**
     * Shows the post's frame, header, counts and comments while hiding the title and the body
     * list. The moderated and deleted layouts build on this.
     */
    internal fun toggleModerationState() {
        hide(requireView().findViewById<ConstraintLayout>(R.id.v_error_list))
        hide(requireView().findViewById<ProgressBar>(R.id.postProgressBar))
        hide(requireView().findViewById<View>(R.id.v_progress_bar_bg))
        show(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
        show(requireView().findViewById<AppCompatTextView>(R.id.tv_byline))
        show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago))
        show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time))
        show(requireView().findViewById<LinearLayout>(R.id.post_detail_layout))
        show(requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count))
        show(requireView().findViewById<AppCompatTextView>(R.id.tv_like_count))
        show(requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments))
        show(requireView().findViewById<AppCompatImageView>(R.id.img_comment))
        show(requireView().findViewById<AppCompatImageView>(R.id.img_like))
        hide(requireView().findViewById<AppCompatTextView>(R.id.tv_title))
        hide(requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content))
    }

    /**
     * After the shared moderation layout, shows the moderated notice as HTML. LinkMovementMethod
     * makes links in it tappable. API N and later use the flags overload of fromHtml.
     */
    private fun switchToModeratedState() {
        val view = this@PostDetailFragment.view
        if (view != null) {
            view.postDelayed(Runnable {
                toggleModerationState()
                show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status).text =
                        Html.fromHtml(
                            getString(R.string.post_detail_state_post_moderated),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status).text =
                        Html.fromHtml(getString(R.string.post_detail_state_post_moderated))
                }

                requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status).movementMethod =
                    LinkMovementMethod.getInstance()
            }, 100)
        }
    }

    /**
     * Delegates the blurred layout to PostDetailModeratorBlurredRunnable with the same 100 ms
     * delay. Nothing is posted when there is no view.
     */
    private fun switchToModeratorBlurredState() {
        view?.postDelayed(PostDetailModeratorBlurredRunnable(this), 100)
    }

    /**
     * Like the moderated layout, but with the plain deleted-by-author text and no link handling.
     */
    private fun switchToDeletedState() {
        view?.postDelayed(Runnable {
            hide(requireView().findViewById<ConstraintLayout>(R.id.v_error_list))
            hide(requireView().findViewById<ProgressBar>(R.id.postProgressBar))
            hide(requireView().findViewById<View>(R.id.v_progress_bar_bg))
            show(requireView().findViewById<AppCompatImageView>(R.id.img_avatar))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_byline))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_time_ago))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_read_time))
            show(requireView().findViewById<LinearLayout>(R.id.post_detail_layout))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_comment_count))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_like_count))
            show(requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments))
            show(requireView().findViewById<AppCompatImageView>(R.id.img_comment))
            show(requireView().findViewById<AppCompatImageView>(R.id.img_like))
            hide(requireView().findViewById<AppCompatTextView>(R.id.tv_title))
            hide(requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content))
            show(requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status))
            requireView().findViewById<AppCompatTextView>(R.id.tv_post_unavailable_status).text =
                getString(R.string.post_detail_state_post_deleted_by_author)
        }, 100)
    }

    /**
     * Stops the pulse and detaches listeners, adapters and observers while the view still exists.
     * The order is needed because requireView is used throughout and fails after
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        requireView().findViewById<AppCompatImageView>(R.id.img_like).stopPulseAnimation()
        disablePostLikedUi()
        viewModel.cancelBackgroundTasks()
        postDetailItemClickListener = null
        requireView().findViewById<View>(R.id.v_post_detail_profile_clickable).setOnClickListener(null)
        requireView().findViewById<RecyclerView>(R.id.post_detail_recyclerview_content).adapter = null
        commentsListener = null
        viewModel.commentPagingListLiveData.removeObservers(viewLifecycleOwner)
        viewModel.viewPostDetailState.removeObservers(viewLifecycleOwner)
        viewModel.viewPostDetailMetricsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.viewPostDetailContentLiveData.removeObservers(viewLifecycleOwner)
        viewModel.getPostLikedLiveData().removeObservers(viewLifecycleOwner)
        // Drops any pending pill measurement, which would otherwise call requireView after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
        (requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter
                as CommentsForPostAdapter).cancelAllLock()
        requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter = null
        super.onDestroyView()
    }

    /**
     * The top-voice banner opens the current sponsor's profile. Nothing happens while the post or
     * sponsor is null.
     */
    private fun setTopBannerClickListener() {
        requireView().findViewById<ConstraintLayout>(R.id.v_top_voice)?.setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(clickedView: View?) {
                viewModel.getCurrentPost()?.sponsor?.let {
                    getMainActivity().moveToProfileScreen(it.account)
                }
            }
        })
    }

    /**
     * Stops the swipe spinner at once. Loading progress is shown by the LOADING state layout.
     */
    private fun setSwipeToRefreshListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_post).setOnRefreshListener {
            requestData(true)
            requireView().findViewById<SwipeRefreshLayout>(R.id.srf_post).isRefreshing = false
        }
    }

    /**
     * Navigates only from the post detail destination, so a second tap after navigation has begun
     * does not run the action from the wrong destination.
     */
    private fun pushVoiceIt() {
        viewModel.getCurrentPost()?.let {
            if (findNavController().currentDestination?.id == R.id.postDetailFragment) {
                findNavController().navigate(
                    PostDetailFragmentDirections.actionPostDetailFragmentToVoiceItFragment(it)
                )
            } }
    }

    /**
     * A disabled voice action is also drawn at half opacity, on both the icon and the amount.
     */
    private fun enableVoiceItIcon(isEnable: Boolean) {
        val alpha = if (isEnable) 1.0f else 0.5f
        requireView().findViewById<View>(R.id.v_clickable_voice_amount_action).isEnabled = isEnable
        requireView().findViewById<AppCompatImageView>(R.id.img_voice).alpha = alpha
        requireView().findViewById<AppCompatTextView>(R.id.tv_voice_amount).alpha = alpha
    }

    /**
     * Shows the two-step tooltip over the banner the first time only. The activity's private
     * preference defaults to true and is written false synchronously with commit once the tooltip
     * is shown.
     */
    private fun showVoiceItSuccessTooltip() {
        val sharedPreferences = requireActivity().getPreferences(Context.MODE_PRIVATE)
        val isFirstTimeShown = sharedPreferences.getBoolean(VOICE_IT_SHOW_TOOLTIP_SHARED_PREF, true)

        if (isFirstTimeShown) {

            val steps = listOf(
                getString(R.string.voice_it_tooltip_desc_1),
                getString(R.string.voice_it_tooltip_desc_2))
            val topVoiceTooltipWithSteps = TooltipWithSteps(requireContext(), viewLifecycleOwner, steps)
            topVoiceTooltipWithSteps.show(requireView().findViewById<ConstraintLayout>(R.id.v_top_voice))

            val editor = sharedPreferences.edit()
            editor.putBoolean(VOICE_IT_SHOW_TOOLTIP_SHARED_PREF, false)
            editor.commit()
        }
    }

    /**
     * MIN_SCROLL and MAX_SCROLL bound the percentage band in which the floating pill stays
     * visible.
     */
    companion object {
        const val VOICE_IT_SHOW_TOOLTIP_SHARED_PREF = "voice_it_show_tooltip_shared_pref"
        const val MIN_SCROLL = 25f
        const val MAX_SCROLL = 90f
    }

    /**
     * The blurred card's info action opens the read-only moderator-blurred explanation sheet.
     */
    override fun onInfoClick() {
        getMainActivity().showBottomSheet(
            ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.MODERATOR_BLURRED_INFO
        )
    }

    override fun onViewAnywaysClick(id: String) {
    }

    internal fun moveToProfileScreen(profile: Profile) {
        getMainActivity().moveToProfileScreen(profile.account)
    }

    /**
     * Nothing happens when the community has no slug.
     */
    internal fun moveToCommunityDetailsScreen(communityInfo: PostDetailCommunityInfo) {
        communityInfo.communitySlug?.let {
            getMainActivity().moveToCommunityDetailsScreen(
                communityInfo.communityId,
                it,
                communityInfo.memberCount
            )
        }
    }

    /**
     * Resets the pill text to the not-voted prompt. When the report succeeded, hides the report
     * icon and fetches poll results, which refresh the voting icon and pill.
     */
    override fun onPostReportSuccess(categoryId: Int, normalCategoryArgs: NormalCategoryArgs) {
        requireView().findViewById<AppCompatButton>(R.id.outside_pill).text = getString(R.string.not_voted_message)
        if (normalCategoryArgs.hasBeenReported) {
            hide(requireView().findViewById(R.id.iv_report))
            viewModel.getPollResults(normalCategoryArgs.entityAuthor, normalCategoryArgs.entityId, normalCategoryArgs.entityType)
        }
    }

    /**
     * Only a confirmed report marks that comment's row as reported.
     */
    override fun onCommentReportSuccess(categoryId: Int, commentId: String, hasBeenReported: Boolean) {
        if (hasBeenReported) {
            (requireView().findViewById<RecyclerView>(R.id.rl_post_detail_comments).adapter
                    as CommentsForPostAdapter).enableReportedIcon(commentId)
        }
    }

    /**
     * While enabled, every back press goes to the comment bar first. leavePage disables this
     * callback to let the press go through.
     */
    private fun setUpOnBackCallback() {
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar).onBackPressed(getMainActivity())
            }
        }

        this.requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallback)
    }

    /**
     * Configures the mention-suggestion list and its empty text. Results are shown only while the
     * comment bar's cursor sits on an active mention; otherwise the list is hidden.
     */
    private fun setUpUserMentionSearchRecyclerView() {
        val userAdapter = UserListAdapter(this)
        val emptyString =
            requireContext().getString(R.string.search_users_empty)
        userAdapter.setEmptyString(emptyString)
        val layoutManager = LinearLayoutManager(requireContext())
        val userSearchRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_user_mention_search)
        userSearchRecyclerView.apply {
            adapter = userAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            addItemDecoration(HeaderItemDecoration(userSearchRecyclerView))
        }

        viewModel.mentionedUsersLiveData.observe(viewLifecycleOwner, object :
            Observer<List<UserList>> {
            override fun onChanged(users: List<UserList>) {
                val recyclerView =
                    requireView().findViewById<RecyclerView>(
                        R.id.rv_user_mention_search
                    )
                // The null check lets a results emission be ignored when the layout has no mention
                // list.
                if (recyclerView != null) {
                    if (requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar).isCursorOnActiveUserMention()) {
                        show(recyclerView)
                        (recyclerView.adapter as UserListAdapter).updateList(users)
                    } else {
                        hide(recyclerView)
                    }
                }
            }
        })
    }

    // CommentBottomBarListener Implementation
    override fun onSubmitComment(
        post: Post?,
        parentComment: Comment?,
        inputText: String
    ) {
        // The post and parent comment come from the comment bar, and the outcome returns through
        // commentStateEvent.
        viewModel.submitComment(post, parentComment, inputText)
    }

    override fun continueWithComment() {
        requireView().findViewById<CommentBottomBarView>(R.id.v_comment_bar).openBottomBar()
    }
    // CommentBottomBarListener Implementation

    // UserSelectionListener Implementation
    override fun onUserMentionSearch(searchTerm: String) {
        // Results come back through mentionedUsersLiveData to the list set up in
        // setUpUserMentionSearchRecyclerView.
        viewModel.userSearch(searchTerm)
    }

    override fun hideUserMentionSearch() {
        hide(requireView().findViewById(R.id.rv_user_mention_search))
    }

    /**
     * The picked username is inserted by the comment bar when one is present.
     */
    override fun onUserClicked(user: UserList.User) {
        val bottomSheet =
            requireView().findViewById<CommentBottomBarView?>(R.id.v_comment_bar)
        if (bottomSheet != null) {
           bottomSheet.handleUserClicked(user.username)
        }
    }
    // UserSelectionListener Implementation

    override fun leavePage() {
        // Restores pan mode and closes the keyboard first. Disabling the callback before
        // onBackPressed keeps the press from returning to handleOnBackPressed.
        updateWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
        onBackCallback.isEnabled = false
        requireActivity().onBackPressed()
    }

    /**
     * Ignores comments that are still processing. A plain tap on a comment with no children is
     * also ignored, while replies always proceed. The keyboard is hidden after the child-comment
     * screen is requested.
     */
    internal fun goToChildCommentPage(
        comment: Comment,
        shouldEnablePostInTextField: Boolean,
        shouldShowSoftInput: Boolean) {
        if (comment.isProcessing) {
            return
        }

        if (comment.childCommentCount == 0L && !shouldEnablePostInTextField)  {
            return
        }

        getMainActivity().moveToChildCommentScreen(
            comment.parentPostAuthor,
            comment.commentID,
            comment.parentPostID,
            needsParentRefresh = false,
            showKeyboard = shouldShowSoftInput
        )

        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
    }

    /**
     * Removes the vote prompt, then re-fetches the post's poll results so the icon switches to
     * results.
     */
    override fun onJustVotedSuccess(postAuthor: String, postId: String) {
        hide(requireView().findViewById(R.id.iv_please_vote))
        viewModel.getPollResults(postAuthor, postId, EntityType.POST)
    }
}

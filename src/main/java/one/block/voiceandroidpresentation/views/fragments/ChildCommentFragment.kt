/*
 * Displays one comment, called the main comment, together with its chain of parent comments and
 * its list of replies, and lets the user like, reply to, share, report, mute and mention from it.
 * onCreateView builds three click listeners before the layout is inflated. onViewCreated hands
 * those listeners to the parent and reply adapters and sets up the comment bar, back handling and
 * mention search. onActivityCreated reads the navigation arguments or a deep link, starts loading
 * through ChildCommentViewModel, and then lets its LiveData observers drive all rendering. The
 * listeners and adapters live from view creation until onDestroyView, which drops them, so every
 * view access goes through requireView while the view exists.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.almefen.ui.view.ModeratorBlurredCardView

import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PostDetailState
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.CustomDialogItemsUtil
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.applyErrorStyle
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.smoothScrollToBottom
import one.block.voiceandroidpresentation.utils.startPulseAnimation
import one.block.voiceandroidpresentation.utils.stopPulseAnimation
import one.block.voiceandroidpresentation.viewmodels.ChildCommentViewModel
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostAdapter
import one.block.voiceandroidpresentation.views.adapter.CommentsForPostListener
import one.block.voiceandroidpresentation.views.adapter.CustomDialogAdapter
import one.block.voiceandroidpresentation.views.adapter.ILockableItemAdapter
import one.block.voiceandroidpresentation.views.adapter.ParentCommentAdapter
import one.block.voiceandroidpresentation.views.custom.inputbottombar.CommentBottomBarListener
import one.block.voiceandroidpresentation.views.custom.inputbottombar.CommentBottomBarView
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.userlist.adapters.UserListAdapter
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.utilities.HeaderItemDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Besides being a screen, the fragment is the callback target for the retry button (onClick), the
 * moderator-blurred card, the comment input bar and the mention search list, so all of these
 * report back to the handlers below.
 */
class ChildCommentFragment : FragmentWithToolbar(), View.OnClickListener,
    ModeratorBlurredCardView.OnModeratorBlurredClickListener, CommentBottomBarListener,
    UserSelectionListener {
    /**
     * Resolved lazily through Koin. It is internal rather than private, so other code in the
     * module can reach it through the fragment.
     */
    internal val viewModel by viewModel<ChildCommentViewModel>()
    /**
     * Handles taps on the main comment's own views, the reply-to strip and the post title. Every
     * emission of the main comment binds it again in applyDataMainComment.
     */
    private var onClickListener: View.OnClickListener? = null
    /**
     * Nullable so that onDestroyView can drop it. It is created in initializeListener and read
     * with !! in onViewCreated, so it must be set before the view is created.
     */
    private var childCommentListener: CommentsForPostListener? = null
    /**
     * The parent adapter gets this listener, and applyDataMainComment passes it to
     * Utils.handleCommentState. Taps on parent and main comments therefore share these handlers.
     */
    private var parentCommentListener: CommentsForPostListener? = null
    /**
     * Assigned in setUpOnBackCallback during onViewCreated. A call to leavePage before that point
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var onBackCallback: OnBackPressedCallback

    private val args: ChildCommentFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, because the adapters there dereference the listener
        // fields with !!.
        initializeListener()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom comment bar
        // stays above it. leavePage switches back to ADJUST_PAN on exit.
        updateWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val view = inflater.inflate(R.layout.child_comment_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    /**
     * Builds three separate listeners. The child listener opens deeper screens, the parent
     * listener acts on this screen, and onClickListener covers the main comment's header views.
     */
    private fun initializeListener() {
        childCommentListener = object : CommentsForPostListener {
            override fun onCommentClicked(comment: Comment) {
                // A reply with no replies of its own opens no new screen. The count is a Long, so
                // the code compares it with 0L.
                if (comment.childCommentCount == 0L) {
                    return
                }
                // Opens a fresh child-comment screen rooted at the tapped reply, passing the post
                // author, comment id and post id. needsParentRefresh is false.
                getMainActivity()
                    .moveToChildCommentScreen(
                        comment.parentPostAuthor,
                        comment.commentID,
                        comment.parentPostID,
                        needsParentRefresh = false
                    )
            }

            override fun onProfileClicked(profile: Profile) {
                getMainActivity().moveToProfileScreen(profile.account)
            }

            override fun onReplyClicked(comment: Comment) {
                // Unlike a plain tap, Reply on a reply opens that reply's own screen even when it
                // has zero children (allowEmpty) and asks for the keyboard there.
                goToChildCommentPage(comment, allowEmpty = true, showKeyboard = true)
            }

            // Toggles on the comment's current likeByMe flag. position is not used. Lock and
            // unlock feedback comes back through getLikeUnLikeStates.
            override fun onLikeClicked(comment: Comment, position: Int) {
                if (comment.likeByMe) {
                    viewModel.unLikeAComment(comment)
                } else {
                    viewModel.likeAComment(comment)
                }
            }

            override fun onMoreClicked(comment: Comment, moreButton: View) {
                // The order matters: reply sits at index 0 and share at index 1, which is what the
                // removeAt(0) below depends on.
                val commentsList = arrayListOf(
                    CustomDialogItemsUtil.getReplyCustomItem(comment),
                    CustomDialogItemsUtil.getShareCustomItem(R.string.global_share_comment, comment)
                )
                // When the view model forbids replies, the reply entry at index 0 is removed.
                // Share then becomes the first item.
                if (!viewModel.canReplyToComment()) {
                    commentsList.removeAt(0)
                }
                // Report is offered only when the comment is not already reported and its author
                // is not the account in VoiceSession. You cannot report yourself or report twice.
                if (comment.hasBeenReported.not() &&
                    comment.author.account != VoiceSession.instance.voiceAccount.account
                ) commentsList.add(CustomDialogItemsUtil.getReportCustomItem(comment))

                // The mute or unmute entry is always added last, after report when report is
                // present.
                addMuteUnmuteItemToDialogList(comment, commentsList)
                showOptionsDialogForComments(commentsList)
            }

            override fun onMentionClicked(user: String) {
                viewModel.onMentionClicked(user)
            }

            override fun onReportedClicked(comment: Comment) {
                viewModel.onReportedClick(comment.author.account, comment.commentID)
            }
        }

        parentCommentListener = object : CommentsForPostListener {
            override fun onProfileClicked(profile: Profile) {
                getMainActivity().moveToProfileScreen(profile.account)
            }

            override fun onReplyClicked(comment: Comment) {
                // Replying to a parent does not navigate. It opens this screen's comment bar,
                // whose parentComment the main-comment observer sets to the main comment.
                requireView().findViewById<CommentBottomBarView>(
                    R.id.v_child_comment_bar
                ).openBottomBar()
            }

            override fun onCommentClicked(comment: Comment) {
                // onCommentClick is not supported in parentCommentAdapter
                return
            }

            override fun onLikeClicked(comment: Comment, position: Int) {
                if (comment.likeByMe) {
                    viewModel.unLikeAComment(comment)
                } else {
                    viewModel.likeAComment(comment)
                }
            }

            // The parent menu always keeps the reply entry and never offers report. Unlike the
            // child menu, it does not check canReplyToComment.
            override fun onMoreClicked(comment: Comment, moreButton: View) {
                val commentsList = arrayListOf(
                    CustomDialogItemsUtil.getReplyCustomItem(comment),
                    CustomDialogItemsUtil.getShareCustomItem(R.string.global_share_comment, comment)
                )
                addMuteUnmuteItemToDialogList(comment, commentsList)
                showOptionsDialogForComments(commentsList)
            }

            override fun onMentionClicked(user: String) {
                viewModel.onMentionClicked(user)
            }

            override fun onReportedClicked(comment: Comment) {
                viewModel.onReportedClick(comment.author.account, comment.commentID)
            }
        }

        // Dispatches on view id. Ids not listed here are ignored.
        onClickListener = View.OnClickListener { view ->
            when (view?.id) {
                // A tap on the comment count is handled as a deliberate no-op, even though
                // applyDataMainComment binds this listener to that view.
                R.id.p_tv_comment_for_post_comment_count -> {
                }
                R.id.v_clickable_like_action -> {
                    // Ignored until the main comment has loaded. The like state is taken from the
                    // LiveData value, not from the view.
                    val comment = viewModel.getMainCommentLiveData().value ?: return@OnClickListener
                    if (comment.likeByMe) {
                        viewModel.unLikeAComment(comment)
                    } else {
                        viewModel.likeAComment(comment)
                    }
                }
                R.id.p_v_comment_for_post_profile_clickable_view -> {
                    val comment = viewModel.getMainCommentLiveData().value
                    comment?.author?.let { publicProfile ->
                        getMainActivity()
                            .moveToProfileScreen(publicProfile.account)
                    } ?: return@OnClickListener
                }
                // Builds the same menu as the child listener, including the report rule, but
                // without the canReplyToComment filter.
                R.id.p_tv_comment_for_post_name_more -> {
                    val comment = viewModel.getMainCommentLiveData().value
                        ?: return@OnClickListener
                    val commentsList = arrayListOf(
                        CustomDialogItemsUtil.getReplyCustomItem(comment),
                        CustomDialogItemsUtil.getShareCustomItem(R.string.global_share_comment, comment)
                    )

                    if (comment.hasBeenReported.not() &&
                        comment.author.account != VoiceSession.instance.voiceAccount.account
                    ) commentsList.add(
                        CustomDialogItemsUtil.getReportCustomItem(comment)
                    )

                    addMuteUnmuteItemToDialogList(comment, commentsList)
                    showOptionsDialogForComments(commentsList)
                }
                // Shows the parent section on screen and also tells the view model. Then the
                // scroller moves back to its top.
                R.id.v_reply_to_clickable_view -> {
                    showParents()
                    viewModel.showParents()
                    requireView().findViewById<NestedScrollView>(R.id.nsv_child_comment_scroller)
                        .smoothScrollTo(0, 0)
                }

                // Opens the post detail screen for the loaded post. It does nothing while the post
                // is still null.
                R.id.tv_post_title -> {
                    val post = viewModel.getPostLiveData().value ?: return@OnClickListener
                    getMainActivity()
                        .moveToPostDetailScreen(
                            post.author.username,
                            post.author.account,
                            post.postId
                        )
                }
                // Opens the input bar only once a main comment exists, because the bar's
                // parentComment comes from it.
                R.id.v_clickable_comment_action -> {
                    viewModel.getMainCommentLiveData().value
                        ?: return@OnClickListener
                    requireView().findViewById<CommentBottomBarView>(
                        R.id.v_child_comment_bar
                    )?.openBottomBar()
                }
            }
        }
    }

    /**
     * Adds at most one entry, and only when muting is supported and the author is not the
     * logged-in user. A muted author gets unmute and anyone else gets mute.
     */
    private fun addMuteUnmuteItemToDialogList(
        comment: Comment,
        commentsList: ArrayList<CustomDialogItem>
    ) {
        if (viewModel.isMuteUserSupported() && !viewModel.isCommentAuthorCurrentLoggedInUser(
                comment
            )
        ) {
            if (comment.author.muted) {
                commentsList.add(CustomDialogItemsUtil.getUnmuteCustomItem(comment))
            } else {
                commentsList.add(CustomDialogItemsUtil.getMuteCustomItem(comment))
            }
        }
    }

    /**
     * The dialog adapter and CommentOptionsClickListener share the same list instance, so the
     * position of the tapped row maps to the matching CustomDialogItem.
     */
    private fun showOptionsDialogForComments(commentsList: ArrayList<CustomDialogItem>) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setAdapter(
            CustomDialogAdapter(requireContext(), commentsList),
            CommentOptionsClickListener(this, commentsList)
        )
        builder.create().show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // !! throws if initializeListener has not run. onCreateView guarantees it has.
            adapter = ParentCommentAdapter(parentCommentListener!!, this@ChildCommentFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rl_child_comments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CommentsForPostAdapter(childCommentListener!!, this@ChildCommentFragment)
        }
        // Only the title is bound here. The main comment's views are bound in applyDataMainComment
        // once data arrives.
        requireView().findViewById<AppCompatTextView>(R.id.tv_post_title)
            .setOnClickListener(onClickListener)
        setUpCommentBar()
        setUpOnBackCallback()
        setUpUserMentionSearchRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val accountArgument = args.account
        val postIdArgument = args.postId
        val commentIdArgument = args.commentId
        // An empty replyCommentId means there is no reply to highlight.
        val targetChild = args.replyCommentId
        val needRefreshArgument = args.needRefresh
        val showKeyboard = args.showKeyboard

        // The highlight target is given to the adapter before any data loads, so it is already
        // known when the reply list is delivered.
        if (targetChild.isNotEmpty()) {
            (requireView().findViewById<RecyclerView>(R.id.rl_child_comments).adapter as CommentsForPostAdapter)
                .setReplyCommentToHighlight(targetChild)
        }

        // When a deep link parcel is present, the navigation ids are ignored. Loading then runs
        // through loadFromDeepLink and later through the account observer below.
        val deepLink: Link? = arguments?.getParcelable(
            "deep.link.bundle.main.activity"
        )
        if (deepLink == null) {
            viewModel.loadArguments(
                accountArgument,
                commentIdArgument,
                postIdArgument,
                needRefreshArgument
            )
            viewModel.loadData()
        } else {
            viewModel.loadFromDeepLink(deepLink)
        }

        // The bar may open before any comment has loaded, in which case its parentComment is still
        // unset.
        if (showKeyboard) requireView().findViewById<CommentBottomBarView>(
            R.id.v_child_comment_bar
        )?.openBottomBar()

        // A null main comment is skipped. Otherwise the header is redrawn, and the bar's
        // parentComment is set so that submissions made here carry this comment.
        viewModel.getMainCommentLiveData().observe(viewLifecycleOwner) { main ->
            if (main == null) {
                return@observe
            }
            applyDataMainComment(main)
            requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)
                .parentComment = main
        }

        // An empty parent list means the main comment is top level, and that handler does nothing.
        // A non-empty list shows the reply-to strip. In both cases the reply permission is
        // refreshed before the parents are pushed.
        viewModel.getParentCommentsLiveData().observe(viewLifecycleOwner) { parents ->
            if (parents.isEmpty()) {
                viewStateWithMainCommentIsTopParent()
            } else {
                viewStateWithMainCommentHasParents()
            }
            (requireView().findViewById<RecyclerView>(R.id.rl_child_comments).adapter as CommentsForPostAdapter)
                .canReplyToComment(viewModel.canReplyToComment())
            (
                requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).adapter as ParentCommentAdapter
                ).notifyDataSetChanged(
                parents
            )
        }

        // The observer receives targetChild, which it needs for the reply that was highlighted
        // earlier.
        viewModel.getChildCommentsListLiveData().observe(
            viewLifecycleOwner,
            ChildCommentsObserver(this, targetChild)
        )

        // FINISHED, DELETED and MODERATED all count as success. Any state not listed here leaves
        // the current panels as they are.
        viewModel.getRefreshState().observe(viewLifecycleOwner) { state ->
            voiceLogger.logDebug("On State change " + state.state)
            if (state == PostDetailState.FINISHED ||
                state == PostDetailState.DELETED ||
                state == PostDetailState.MODERATED
            ) {
                switchToSuccessState()
            } else if (state == PostDetailState.LOADING) {
                switchToLoadingState()
            } else if (state == PostDetailState.MODERATOR_BLURRED) {
                switchToModeratorBlurredState()
            }
        }

        // A network or data error during comment submission (isCommentLoading) is shown on the bar
        // and keeps the screen. Outside submission it switches to the retry panel, and any other
        // error kind leaves for the error screen.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner) { error ->
            if (error is ErrorEntity.NetworkError || error is ErrorEntity.DataError) {
                if (viewModel.isCommentLoading()) {
                    requireView().findViewById<CommentBottomBarView>(
                        R.id.v_child_comment_bar
                    ).onError(getMainActivity())
                } else {
                    switchToErrorState()
                }
            } else {
                getMainActivity().moveToErrorScreen()
            }
        }

        // A null post gives an empty title and clears the bar's post.
        viewModel.getPostLiveData().observe(viewLifecycleOwner) { post ->
            voiceLogger.logDebug("Post ${post?.title} was refreshed")
            val title = post?.title ?: ""
            requireView().findViewById<AppCompatTextView>(R.id.tv_post_title).text = title
            requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)?.post = post
        }
        // Each update is a pair of a comment id and a NetworkState. LOADING locks that comment's
        // like control, and every other state unlocks it.
        viewModel.getLikeUnLikeStates().observe(
            viewLifecycleOwner
        ) { updateState ->
            if (updateState == null) return@observe
            val commentId = updateState.first
            val uiState = updateState.second
            voiceLogger.logDebug("Like/Unlike UI State $uiState for comment with id $commentId")
            if (uiState == NetworkState.LOADING) {
                lockLikeUnLikeUIByCommentId(commentId)
            } else {
                releaseLikeUnLikeUIByCommentId(commentId)
            }
        }

        // The account arrives from resolving a deep link's username. Missing deep link IDs fall
        // back to empty strings, and needRefresh is always true on this path.
        viewModel.getGetAccountByUsernameLiveData().observe(
            viewLifecycleOwner
        ) {
            viewModel.loadArguments(
                accountId = it,
                commentId = deepLink?.commentID ?: "",
                postId = deepLink?.postID ?: "",
                needRefresh = true
            )
            // loadData follows loadArguments, so loading runs with the account resolved from the
            // deep link's username.
            viewModel.loadData()
        }

        setUpVoiceBalance(viewModel)

        // An empty account string means the mentioned username was not found, which shows an error
        // snackbar. Any other value navigates to that profile.
        viewModel.mentionedUser.observe(viewLifecycleOwner) { account ->
            if (account.isEmpty()) {
                Snackbar.make(
                    requireView(),
                    getString(R.string.user_not_found),
                    Snackbar.LENGTH_LONG
                ).applyErrorStyle()
                    .show()
            } else {
                val action =
                    ChildCommentFragmentDirections
                        .actionChildCommentFragmentToProfileFragment(account)
                findNavController().navigate(action)
            }
        }

        // Each emission of report arguments opens the report sheet on the main activity.
        viewModel.getReportArgumentsLiveData().observe(viewLifecycleOwner) {
            val mActivity = getMainActivity()
            mActivity.showReportContentBottomSheet(it)
        }

        viewModel.commentPollResultsLiveData.observe(viewLifecycleOwner) {
            determinePollView(it)
        }
    }

    /**
     * Requires at least one entry in pollResultsList, because only entry 0 is read. A user who
     * already voted agree or disagree sees the results. NO_VOTE opens the vote sheet for entry 0's
     * category on this comment. Other values do nothing.
     */
    private fun determinePollView(pollResultsWrapper: PollResultsWrapper) {
        when (pollResultsWrapper.pollResultsList[0].userVote) {
            UserVote.AGREE, UserVote.DISAGREE -> {
                getMainActivity().showPollResultsBottomSheet(pollResultsWrapper)
            }
            UserVote.NO_VOTE -> {
                val voteContentArgs = VoteContentArgs(
                    pollResultsWrapper.entityAuthor,
                    pollResultsWrapper.entityId,
                    EntityType.COMMENT,
                    pollResultsWrapper.pollResultsList[0].categoryId,
                    pollResultsWrapper.pollResultsList[0].categoryName
                )
                getMainActivity()
                    .showVoteBottomSheet(voteContentArgs)
            }
            else -> {
            }
        }
    }

    /**
     * refreshParent is called first, then the loader, both error views and the blurred card are
     * all hidden.
     */
    private fun switchToSuccessState() {
        viewModel.refreshParent()
        requireView().findViewById<FrameLayout>(R.id.v_optional).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.v_error).visibility = View.GONE
        requireView().findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_cardview).apply {
            visibility = View.GONE
        }
    }

    /**
     * Shows only the moderator-blurred card and hides the loader and the error panels.
     */
    private fun switchToModeratorBlurredState() {
        requireView().findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_cardview).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<FrameLayout>(R.id.v_optional).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.v_error).visibility = View.GONE
    }

    /**
     * Shows the loading overlay v_optional and hides the errors and the blurred card.
     */
    private fun switchToLoadingState() {
        requireView().findViewById<FrameLayout>(R.id.v_optional).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.v_error).visibility = View.GONE
        requireView().findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_cardview).apply {
            visibility = View.GONE
        }
    }

    /**
     * Shows the error panels with the load-failure text and a retry button. The button's listener
     * is this fragment, and onClick answers it with loadData.
     */
    private fun switchToErrorState() {
        requireView().findViewById<FrameLayout>(R.id.v_optional).visibility = View.GONE
        requireView().findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_cardview).apply {
            visibility = View.GONE
        }
        requireView().findViewById<FrameLayout>(R.id.v_error).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_text).text =
            getString(R.string.child_comment_screen_failed_to_load_comment)
        requireView().findViewById<AppCompatButton>(R.id.btn_error).text =
            getString(R.string.retry)
        requireView().findViewById<AppCompatButton>(R.id.btn_error).apply {
            setOnClickListener(this@ChildCommentFragment)
        }
    }

    /**
     * Tries three places in order: the main comment, then the parent adapter, then the reply
     * adapter. The parent adapter returns true when it holds the id, which stops the search. For
     * example, an id found in neither the main comment nor the parents is locked in the reply
     * adapter.
     */
    private fun lockLikeUnLikeUIByCommentId(commentId: String) {
        val mainComment = viewModel.getMainCommentLiveData().value
        if (commentId == mainComment?.commentID) {
            // Hiding the clickable like area blocks repeated taps while the request runs. The icon
            // pulses in the meantime.
            requireView().findViewById<View>(R.id.v_clickable_like_action).apply {
                visibility = View.GONE
            }

            requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_for_post_like)
                .startPulseAnimation()

            return
        }
        if ((
                requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).adapter as
                    ParentCommentAdapter
                ).lockLikeUnLikeUIByCommentId(
                commentId
            )
        ) {
            return
        }
        (requireView().findViewById<RecyclerView>(R.id.rl_child_comments).adapter as
            CommentsForPostAdapter).lockLikeUnLikeUIByCommentId(commentId)
    }

    /**
     * Mirrors the lock: it restores the clickable area and stops the pulse for the main comment,
     * otherwise it unlocks in the parent adapter, and failing that in the reply adapter.
     */
    private fun releaseLikeUnLikeUIByCommentId(commentId: String) {
        val mainComment = viewModel.getMainCommentLiveData().value
        if (commentId == mainComment?.commentID) {
            requireView().findViewById<View>(R.id.v_clickable_like_action).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_for_post_like)
                .stopPulseAnimation()

            return
        }
        if (
            (
                requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).adapter as
                    ParentCommentAdapter
                ).unLockItemById(
                commentId
            )
        ) {
            return
        }
        (requireView().findViewById<RecyclerView>(R.id.rl_child_comments).adapter as CommentsForPostAdapter)
            .unLockItemById(commentId)
    }

    /**
     * Redraws the whole main comment header from one Comment. It runs on every emission of the
     * main comment LiveData.
     */
    private fun applyDataMainComment(comment: Comment) {
        val userImageUrl = viewModel.buildUserProfileAvatarPath(comment.author)
        // Loads the avatar as a circle. The same placeholder is used while loading and when the
        // load fails.
        GlideApp.with(getMainActivity().applicationContext)
            .load(userImageUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_no_profile_picture)
            .error(R.drawable.ic_no_profile_picture)
            .into(requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_for_post_avatar))
        requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_create_time)
            .text = Utils.formatTimeAgoToDisplay(
            getMainActivity().applicationContext,
            comment.createdAt.time
        )
        if (comment.author.muted) {
            requireView().findViewById<AppCompatImageView>(R.id.p_iv_mute_icon).show()
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.p_iv_mute_icon).hide()
        }
        requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_author_name).text =
            comment.author.name
        // The blurred card, the view-anyway text and the reported icon are looked up inside
        // fl_main_comment, so they belong to the main comment block.
        val mainComment = requireView().findViewById<FrameLayout>(R.id.fl_main_comment)
        val mainModeratorBlurred =
            mainComment.findViewById<ModeratorBlurredCardView>(R.id.moderator_blurred_cardview)
        val mainViewItAnyway =
            mainModeratorBlurred.findViewById<AppCompatTextView>(R.id.tv_view_anyway)
        val mainReportedClickable = mainComment.findViewById<AppCompatImageView>(R.id.iv_reported)
        Utils.parseLinkAndAssignToTextView(
            requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_content)
        )
        requireView()
            .findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_comment_count)
            .apply {
                text = comment.childCommentCount.toString()
            }
        requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_like_count)
            .apply {
                text = comment.likeCount.toString()
            }

        // setOnClickListener replaces any earlier listener, so binding again on each emission does
        // not stack handlers.
        requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_content)
            .apply {
                setOnClickListener(onClickListener)
            }
        requireView().findViewById<AppCompatTextView>(
            R.id.p_tv_comment_for_post_comment_count
        ).apply {
            setOnClickListener(onClickListener)
        }
        requireView().findViewById<View>(R.id.p_v_comment_for_post_profile_clickable_view)
            .apply {
                setOnClickListener(onClickListener)
            }
        requireView().findViewById<View>(R.id.v_clickable_like_action).apply {
            setOnClickListener(onClickListener)
        }
        requireView().findViewById<View>(R.id.v_clickable_comment_action).apply {
            setOnClickListener(onClickListener)
        }
        requireView().findViewById<AppCompatImageView>(
            R.id.p_tv_comment_for_post_name_more
        ).apply {
            setOnClickListener(onClickListener)
        }
        // Passes the main comment's views, this fragment and parentCommentListener. The listener
        // handed over is the parent one, not the child one.
        Utils.handleCommentState(
            comment,
            requireView().findViewById<AppCompatTextView>(R.id.p_tv_comment_for_post_content),
            requireView().findViewById<AppCompatImageView>(R.id.p_tv_comment_for_post_name_more),
            requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_for_post_like),
            requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_for_post_comment),
            requireView().findViewById<View>(R.id.v_clickable_like_action),
            requireView().findViewById<View>(R.id.v_clickable_comment_action),
            mainModeratorBlurred,
            mainViewItAnyway,
            requireView().findViewById<AppCompatImageView>(R.id.info_icon),
            this@ChildCommentFragment,
            parentCommentListener,
            mainReportedClickable
        )
    }

    /**
     * Reveals the post title, its label and the parent list together.
     */
    private fun showParents() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_post_title_label).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_post_title).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).visibility = View.VISIBLE
    }

    /**
     * Hides the same three views that showParents reveals.
     */
    private fun hideParents() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_post_title_label).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_post_title).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).visibility = View.GONE
    }

    /**
     * Deliberately empty. A top-level main comment changes nothing beyond the defaults in the
     * layout.
     */
    private fun viewStateWithMainCommentIsTopParent() {
    }

    /**
     * Whether the parents are visible comes from the view model's wasParentsShown. The down arrow
     * is hidden and the reply-to strip is shown and made tappable.
     */
    private fun viewStateWithMainCommentHasParents() {
        if (viewModel.wasParentsShown()) {
            showParents()
        } else {
            hideParents()
        }

        requireView().findViewById<AppCompatImageView>(R.id.p_img_comment_to_arrow).apply {
            visibility = View.GONE
        }

        requireView().findViewById<View>(R.id.v_reply_to_solid_line).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatImageView>(R.id.img_reply_to).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<View>(R.id.v_reply_to_dot_line).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_reply_to).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<View>(R.id.v_reply_to_clickable_view).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<View>(R.id.v_reply_to_clickable_view)
            .setOnClickListener(onClickListener)

        // Posted so that it runs after layout, when the reply line has a measured position. It
        // jumps only while the scroller is still at the top and the parents are hidden, so it
        // never overrides a scroll the user has made.
        requireView().findViewById<View>(R.id.v_reply_to_solid_line).post {
            val scroller = requireView().findViewById<NestedScrollView>(R.id.nsv_child_comment_scroller)
            // Jump to the reply line while the parents are hidden
            if (scroller.scrollY == 0 &&
                requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).visibility == View.GONE
            ) {
                val replyLine = requireView().findViewById<View>(R.id.v_reply_to_solid_line)
                // Uses the line's x and y, which are relative to the line's own parent view.
                scroller.scrollTo(replyLine.x.toInt(), replyLine.y.toInt())
            }
        }
    }

    /**
     * Cancels the view model's background work and drops the listeners. It then cancels the
     * adapters' like locks and detaches the adapters. All of this runs before super, while
     * requireView is still valid.
     */
    override fun onDestroyView() {
        viewModel.cancelBackgroundTask()
        parentCommentListener = null
        childCommentListener = null
        onClickListener = null
        (requireView().findViewById<RecyclerView>(R.id.rl_parents_comment)
            .adapter as ILockableItemAdapter).cancelAllLock()
        (requireView().findViewById<RecyclerView>(R.id.rl_child_comments)
            .adapter as ILockableItemAdapter).cancelAllLock()
        requireView().findViewById<RecyclerView>(R.id.rl_parents_comment).adapter = null
        requireView().findViewById<RecyclerView>(R.id.rl_child_comments).adapter = null
        super.onDestroyView()
    }

    /**
     * Only the retry button from the error state is handled, and it reloads everything.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_error -> {
                viewModel.loadData()
            }
        }
    }
    /**
     * Hides any open keyboard, then registers the fragment as the bar's listener and observes the
     * avatar and the comment submission state.
     */
    private fun setUpCommentBar() {
        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
        requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)?.apply {
            setListener(this@ChildCommentFragment)
        }

        viewModel.getLoggedInProfileAvatar().observe(
            viewLifecycleOwner
        ) { imageUrl ->
            requireView().findViewById<CommentBottomBarView>(
                R.id.v_child_comment_bar
            )?.setImageUrl(imageUrl)
        }

        viewModel.commentStateEvent.observe(
            viewLifecycleOwner
        ) { commentUIState ->
            when (commentUIState) {
                // Each CommentUIState drives the bar: LOADING shows progress, SUCCESS resets the
                // bar and scrolls, and ERROR reports through the main activity.
                ChildCommentViewModel.CommentUIState.SUCCESS -> {
                    onCommentSuccess()
                }
                ChildCommentViewModel.CommentUIState.ERROR -> {
                    onCommentError()
                }
                ChildCommentViewModel.CommentUIState.LOADING -> {
                    requireView().findViewById<CommentBottomBarView>(
                        R.id.v_child_comment_bar
                    ).onLoading()
                }
            }
        }
    }
    /**
     * After a successful post, the bar is reset and the scroller moves to its bottom.
     */
    private fun onCommentSuccess() {
        requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar).onSuccess(
            getMainActivity()
        )
        requireView().findViewById<NestedScrollView>(R.id.nsv_child_comment_scroller)?.smoothScrollToBottom()
    }

    private fun onCommentError() {
        requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar).onError(
            getMainActivity()
        )
    }
    /**
     * Passes the post, parent and text straight to the view model. The result comes back through
     * commentStateEvent.
     */
    override fun onSubmitComment(
        post: Post?,
        parentComment: Comment?,
        inputText: String
    ) {
        viewModel.submitComment(post, parentComment, inputText)
    }

    override fun continueWithComment() {
        (requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)).apply {
            openBottomBar()
        }
    }

    /**
     * Results arrive asynchronously through mentionedUsersLiveData, which is observed in
     * setUpUserMentionSearchRecyclerView.
     */
    override fun onUserMentionSearch(searchTerm: String) {
        viewModel.userSearch(searchTerm)
    }

    override fun hideUserMentionSearch() {
        requireView().findViewById<RecyclerView>(R.id.rv_child_user_mention_search).hide()
    }

    /**
     * Hands the chosen username to the bar, which inserts it into the text being typed.
     */
    override fun onUserClicked(user: UserList.User) {
        requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)
            ?.handleUserClicked(user.username)
    }
    /**
     * The soft input mode and keyboard are restored first. The callback is then disabled, so the
     * following onBackPressed reaches the activity instead of returning to the bar's
     * onBackPressed.
     */
    override fun leavePage() {
        updateWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
        onBackCallback.isEnabled = false
        requireActivity().onBackPressed()
    }

    /**
     * While enabled, every back press goes to the comment bar, which decides whether to close
     * itself or call leavePage. Because it is bound to viewLifecycleOwner, it is removed when the
     * view is destroyed.
     */
    private fun setUpOnBackCallback() {
        onBackCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)
                        .onBackPressed(
                            getMainActivity()
                        )
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackCallback
        )
    }
    /**
     * Sets up the mention result list with a divider and a header decoration. An empty result
     * shows the search_users_empty text.
     */
    private fun setUpUserMentionSearchRecyclerView() {
        val resultsAdapter = UserListAdapter(this)
        resultsAdapter.setEmptyString(
            getString(R.string.search_users_empty)
        )
        val mLayoutManager = LinearLayoutManager(this.requireContext())
        val userSearchRecyclerView = requireView().findViewById<RecyclerView>(
            R.id.rv_child_user_mention_search
        )
        userSearchRecyclerView.apply {
            adapter = resultsAdapter
            layoutManager = mLayoutManager
            this.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            this.addItemDecoration(HeaderItemDecoration(this))
        }

        viewModel.mentionedUsersLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<RecyclerView>(R.id.rv_child_user_mention_search)
                ?.apply {
                    // Results are shown only while the cursor sits on an active mention. Results
                    // that arrive after the cursor moves away hide the list instead.
                    if (requireView().findViewById<CommentBottomBarView>(R.id.v_child_comment_bar)
                        .isCursorOnActiveUserMention()
                    ) {
                        this.show()
                        (adapter as UserListAdapter).updateList(it)
                    } else {
                        this.hide()
                    }
                }
        }
    }

    /**
     * Intentionally empty for this screen.
     */
    override fun onViewAnywaysClick(id: String) {
        // not supported
    }
    /**
     * Opens the read-only sheet that explains moderator blurring.
     */
    override fun onInfoClick() {
        getMainActivity()
            .showBottomSheet(ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.MODERATOR_BLURRED_INFO)
    }

    /**
     * The call is skipped when the activity has no window.
     */
    private fun updateWindowSoftInputMode(inputMode: Int) {
        requireActivity().window?.setSoftInputMode(inputMode)
    }

    /**
     * Comments still processing never navigate. Unless allowEmpty is set, a comment with no
     * replies does not navigate either. The keyboard is hidden after the navigation call.
     */
    internal fun goToChildCommentPage(comment: Comment, allowEmpty: Boolean, showKeyboard: Boolean) {
        if (comment.isProcessing) return
        if (!allowEmpty && comment.childCommentCount == 0L) {
            return
        }
        getMainActivity()
            .moveToChildCommentScreen(
                comment.parentPostAuthor,
                comment.commentID,
                comment.parentPostID,
                needsParentRefresh = false,
                showKeyboard = showKeyboard
            )
        Utils.hideSoftKeyboard(requireContext(), requireView().windowToken)
    }
}

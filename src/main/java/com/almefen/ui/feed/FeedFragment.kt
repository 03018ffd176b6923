/*
 * Shows a paged list of posts in a swipe-to-refresh RecyclerView, with two dropdown filters (feed
 * type and time interval) whose choices go to FeedViewModel. Click listeners are built in
 * onCreateView, attached in onViewCreated and onActivityCreated, and nulled in onDestroyView,
 * which first saves each menu's selected index into the view model so rebuilt menus open on the
 * same item. LiveData from the view model drives the screen: the UI-state event switches between
 * loading, loaded and empty layouts, the error event picks an inline retry panel or a full error
 * screen, and the paged list feeds PostFeedAdapter. Dropdown items carry display strings, which
 * are mapped back to enum names before reaching the view model.
 */
package com.almefen.ui.feed

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.almefen.ui.view.ModeratorBlurredCardView
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.FeedFilterTimeInterval
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.disableRefreshing
import one.block.voiceandroidpresentation.utils.enableRefreshing
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.saveLaunchMessageSharePreference
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.shouldDisplayLaunchMessage
import one.block.voiceandroidpresentation.utils.uicomponents.CustomDropdownMenu
import one.block.voiceandroidpresentation.views.adapter.PostFeedAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open so subclasses can supply another layout through getLayoutRes and another way of filling
 * feedData through setUpArgs. It acts as its own click listener for the filter labels and the
 * retry button, and as the moderator-blurred card listener handed to the adapter.
 */
open class FeedFragment : FragmentWithToolbar(), View.OnClickListener,
    ModeratorBlurredCardView.OnModeratorBlurredClickListener {

    companion object {
        /**
         * Bundle key for a Parcelable FeedData read in setUpArgs; when the key is absent, the view
         * model keeps whatever feedData it already holds.
         */
        const val ARG_FEED_TYPE = "ARG_FEED_TYPE"
    }

    private val TAG = FeedFragment::class.java.simpleName

    /**
     * Koin's viewModel delegate scopes this to the fragment rather than its view, which is why
     * menu indexes saved here survive a view being destroyed and recreated.
     */
    protected val viewModel: FeedViewModel by viewModel()

    private val configManager: IConfigManager by inject()

    /**
     * Created in initializeListeners; the three click listeners below are nulled in onDestroyView
     * and rebuilt on the next onCreateView.
     */
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private var feedTimeIntervalItemClickListener: CustomDropdownMenu.OnItemClickedListener? = null
    private var feedTypeItemClickListener: CustomDropdownMenu.OnItemClickedListener? = null

    private var onPostClickListener: PostFeedAdapter.OnPostClickListener? = null

    /**
     * Built only when null in onActivityCreated and reset to null in onDestroyView, so each new
     * view gets a fresh menu seeded with the saved index.
     */
    private var postTypePopupMenu: CustomDropdownMenu? = null

    private var postTimeIntervalPopupMenu: CustomDropdownMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated and onActivityCreated, which read these listeners with !!;
        // because onDestroyView clears them, running here rebuilds them for every new view.
        initializeListeners()
        return inflater.inflate(getLayoutRes(), container, false)
    }

    /**
     * An overriding layout must contain the ids this class reads with !! or without a null check,
     * such as srf_feed, rl_data, v_clear_focus, pg_members_loading and the empty-state views.
     */
    protected open fun getLayoutRes(): Int = R.layout.feed_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is non-null here because onCreateView already ran initializeListeners.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).setOnRefreshListener(onRefreshListener)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).setColorSchemeResources(R.color.voice_red)

        // Gives focus to a placeholder view so no input view takes it when the screen opens.
        this.view!!.findViewById<View>(R.id.v_clear_focus).requestFocus()
        // Runs before checkForLaunchMessage and updateFilterBar, both of which read
        // viewModel.feedData set here.
        setUpArgs()
        checkForLaunchMessage()
        setUpDiscoverCommunitiesButton()
        updateFilterBar()
    }

    /**
     * Only a non-null FeedData under ARG_FEED_TYPE replaces the view model's value.
     */
    protected open fun setUpArgs() {
        arguments?.let { bundle ->
            bundle.getParcelable<FeedData>(ARG_FEED_TYPE)?.let {
                viewModel.feedData = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the view model whether a reload is due.
        refreshPageIfNecessary()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout manager is set first because the divider decoration reads its orientation
        // through a cast to LinearLayoutManager.
        view!!.findViewById<RecyclerView>(R.id.rl_data).layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rl_data).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                (view!!.findViewById<RecyclerView>(R.id.rl_data).layoutManager as LinearLayoutManager).orientation
            )
        )
        // The adapter gets the post listener for taps on posts, profiles and communities, and this
        // fragment for moderator-blurred cards.
        view!!.findViewById<RecyclerView>(R.id.rl_data).adapter = PostFeedAdapter(onPostClickListener!!, this)

        // The time-interval label and its arrow are shown or hidden together from one boolean.
        viewModel.timeIntervalDropdownVisibility.observe(
            viewLifecycleOwner,
            Observer {
                view!!.findViewById<TextView>(R.id.tv_feed_time_interval)?.visibility = if (it) View.VISIBLE else View.GONE
                view!!.findViewById<ImageView>(R.id.ic_feed_time_interval_dropdown)?.visibility =
                    if (it) View.VISIBLE else View.GONE
            }
        )

        viewModel.selectedFeedFilterType.observe(
            viewLifecycleOwner,
            Observer {
                view!!.findViewById<TextView>(R.id.tv_feed_type).text = mapPostFeedTypeToUIString(it)
            }
        )

        viewModel.selectedFeedFilterTimeInterval.observe(
            viewLifecycleOwner,
            Observer {
                view!!.findViewById<TextView>(R.id.tv_feed_time_interval).text = mapPostFeedTimeIntervalToUIString(it)
            }
        )

        // requireContext throws IllegalStateException when the fragment is detached; the handler
        // logs it, opens the error screen and returns, so none of the observers below are
        // registered and no load starts.
        try {
            // The adapter starts at the index saved in onDestroyView; for example, if index 2 was
            // selected when the old view was destroyed, the rebuilt menu opens with index 2
            // selected.
            if (postTypePopupMenu == null) {
                postTypePopupMenu = CustomDropdownMenu.Builder().setAdapter(
                    CustomDropdownMenu.MemorableSelectionDropdownMenuAdapter(
                        viewModel.savedFeedTypePopupSelectedIndex
                    )
                )
                    .build(requireContext())

                postTypePopupMenu?.setOnItemClickedListener(feedTypeItemClickListener!!)
            }

            if (postTimeIntervalPopupMenu == null) {
                postTimeIntervalPopupMenu = CustomDropdownMenu.Builder().setAdapter(
                    CustomDropdownMenu.MemorableSelectionDropdownMenuAdapter(
                        viewModel.savedFeedTimeIntervalPopupSelectedIndex
                    )
                )
                    .build(requireContext())

                postTimeIntervalPopupMenu?.setOnItemClickedListener(feedTimeIntervalItemClickListener!!)
            }
        } catch (e: IllegalStateException) {
            ErrorManager.logError(ErrorModel("FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE", e,
                "calling requireContext threw IllegalStateException because the fragment is not currently attached into its host!"))
            getMainActivity().moveToErrorScreen()
            return
        }

        // Each emission of the filter list is appended to the menu through addData, with every
        // enum shown as its display string.
        viewModel.feedFilterTypes.observe(
            viewLifecycleOwner,
            Observer { items ->
                postTypePopupMenu?.addData(items.map {
                    CustomDropdownMenu.Data(mapPostFeedTypeToUIString(it))
                })
            }
        )

        viewModel.feedFilterTimeInterval.observe(
            viewLifecycleOwner,
            Observer { items ->
                postTimeIntervalPopupMenu?.addData(items.map {
                    CustomDropdownMenu.Data(mapPostFeedTimeIntervalToUIString(it))
                })
            }
        )

        // Label and arrow of each filter both route to onClick, which opens the matching dropdown.
        view!!.findViewById<TextView>(R.id.tv_feed_type)?.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ic_feed_type_dropdown)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_feed_time_interval)?.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ic_feed_time_interval_dropdown)?.setOnClickListener(this)

        // Loads only once per view model; when the view is recreated the existing data is reused
        // and no new request is made.
        if (!viewModel.isDataLoaded()) {
            viewModel.loadData()
        }

        // Network and data errors show the inline error panel with a retry button; any other error
        // leaves the feed for the full error screen.
        viewModel.errorEntityLiveData.observe(
            viewLifecycleOwner,
            Observer { errorEntity ->
                when (errorEntity) {

                    is ErrorEntity.NetworkError, is ErrorEntity.DataError -> {
                        switchToErrorState()
                    }
                    else -> { getMainActivity().moveToErrorScreen() }
                }
            }
        )

        viewModel.postFeedLiveData.observe(
            viewLifecycleOwner,
            Observer { pagedList ->

                if (view!!.findViewById<RecyclerView>(R.id.rl_data) == null) {
                    returnTransition
                }
                (view!!.findViewById<RecyclerView>(R.id.rl_data).adapter as PostFeedAdapter).submitList(pagedList) {
                    if (view?.findViewById<RecyclerView>(R.id.rl_data) == null) {
                        return@submitList
                    }
                    // Scrolls back to the first fully visible item so the new list keeps the
                    // reader's place; -1 means no item is fully visible, and then no scroll is
                    // made.
                    val firstVisiblePosition =
                        (view!!.findViewById<RecyclerView>(R.id.rl_data).layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()

                    if (firstVisiblePosition != -1) {
                        view!!.findViewById<RecyclerView>(R.id.rl_data).scrollToPosition(firstVisiblePosition)
                    }
                }
            }
        )

        // Only the three named states change the layout; any other state is ignored.
        viewModel.onUIStateChangeEvent.observe(
            viewLifecycleOwner,
            Observer { loadingState ->
                when (loadingState) {
                    FeedViewModel.FeedUIState.FEED_LOADING -> {
                        switchToLoadingState()
                    }
                    FeedViewModel.FeedUIState.FEED_LOADED -> {
                        switchToLoadedState()
                    }
                    FeedViewModel.FeedUIState.FEED_EMPTY -> {
                        switchToEmptyState()
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Invalidating the current paged list's data source makes the paging list reload;
     * swipe-to-refresh is toggled inside post so the change runs from the view's message queue.
     * While offline, pull-to-refresh stays disabled.
     */
    override fun onNetworkChange(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            getMainActivity().displaySnackBarSuccess(getString(R.string.global_internet_connection_up_inform))
            viewModel.postFeedLiveData.value?.dataSource?.invalidate()
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed)?.post {
                view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed)?.isEnabled = true
            }
        } else {
            getMainActivity().displaySnackBarErrorNetworkSettingWithAction(getString(R.string.global_internet_connection_down_inform))
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed)?.post {
                view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed)?.isEnabled = false
            }
        }
    }

    private fun moveToProfile(selectedProfile: Profile) {
        // A null or blank account leaves the user on this screen.
        if (selectedProfile.account.isNullOrBlank()) {
            return
        }
        getMainActivity().moveToProfileScreen(selectedProfile.account)
    }

    /**
     * As in the loaded and empty states: if the swipe spinner is not running, the load used the
     * centre progress bar, so it is hidden and swipe is re-enabled; otherwise only the swipe
     * spinner is stopped through disableRefreshing.
     */
    private fun switchToErrorState() {
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isRefreshing) {
            view!!.findViewById<ProgressBar>(R.id.pg_members_loading).visibility = View.GONE
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isEnabled = true
        } else {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).disableRefreshing()
        }

        // The list stays visible behind the error panel, and the retry button is routed to
        // onClick, which calls refresh.
        view!!.findViewById<RecyclerView>(R.id.rl_data).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.ctl_empty_post_list)?.visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.v_empty_post_my_feed)?.visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.v_error_list)?.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_error_text)?.text = getString(R.string.feed_fragment_load_post_error)
        view!!.findViewById<AppCompatButton>(R.id.btn_error)?.text = getString(R.string.retry)
        view!!.findViewById<AppCompatButton>(R.id.btn_error)?.setOnClickListener(this)

        postTypePopupMenu?.let { menu ->
            menu.reverseToPreviousSelection()?.let { data ->
                data.getTitle()
            }
        }
    }

    private fun switchToEmptyState() {
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isRefreshing) {
            view!!.findViewById<ProgressBar>(R.id.pg_members_loading).visibility = View.GONE
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isEnabled = true
        } else {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).disableRefreshing()
        }

        // Empty results hide the list; MyFeed shows its own empty layout, while other feeds show
        // the generic one with its message set and its button hidden.
        view!!.findViewById<RecyclerView>(R.id.rl_data).visibility = View.GONE
        if (viewModel.feedData is FeedData.MyFeed) {
            view!!.findViewById<LinearLayout>(R.id.v_empty_post_my_feed).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_empty_post_list).visibility = View.VISIBLE
        }

        view!!.findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE
        view!!.findViewById<Button>(R.id.btn_empty_post_list).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tv_empty_post_list).text = getString(R.string.feed_fragment_empty_post_list_msg)

        // Loaded and empty states call confirmSelection on both menus, while the error state calls
        // reverseToPreviousSelection on the type menu only.
        postTypePopupMenu?.confirmSelection()
        postTimeIntervalPopupMenu?.confirmSelection()
    }

    private fun switchToLoadedState() {
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isRefreshing) {
            view!!.findViewById<ProgressBar>(R.id.pg_members_loading).visibility = View.GONE
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isEnabled = true
        } else {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).disableRefreshing()
        }

        view!!.findViewById<RecyclerView>(R.id.rl_data).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.ctl_empty_post_list).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE

        postTypePopupMenu?.confirmSelection()
        postTimeIntervalPopupMenu?.confirmSelection()
    }

    private fun switchToLoadingState() {
        // A swipe refresh already shows its own spinner, so the centre progress bar and the swipe
        // lock apply only to loads not started by a swipe.
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isRefreshing) {
            view!!.findViewById<ProgressBar>(R.id.pg_members_loading).visibility = View.VISIBLE
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).isEnabled = false
        }

        view!!.findViewById<RecyclerView>(R.id.rl_data).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.ctl_empty_post_list).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.v_empty_post_my_feed).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.v_error_list).visibility = View.GONE
    }

    /**
     * The menu is anchored to the type label with an x offset of 0 and a y offset equal to the
     * label's height.
     */
    private fun showFeedTypePopupMenu() {
        view!!.findViewById<TextView>(R.id.tv_feed_type)?.let { anchor ->
            postTypePopupMenu?.showAsDropDown(
                anchor,
                0,
                anchor.height
            )
        }
    }

    private fun showFeedTimeIntervalPopupMenu() {
        view!!.findViewById<TextView>(R.id.tv_feed_time_interval)?.let { anchor ->
            postTimeIntervalPopupMenu?.showAsDropDown(
                anchor,
                0,
                anchor.height
            )
        }
    }

    /**
     * Any type other than the three named ones, such as MOST_VOICED, falls through to the
     * most-voiced string.
     */
    private fun mapPostFeedTypeToUIString(feedFilterType: FeedFilterType): String =
        when (feedFilterType) {
            FeedFilterType.MOST_RECENT -> getString(R.string.global_post_feed_type_most_recent)
            FeedFilterType.MOST_ACTIVE -> getString(R.string.global_post_feed_type_most_active)
            FeedFilterType.TEAM_PICKS -> getString(R.string.global_post_feed_type_team_picks)
            else -> getString(R.string.global_post_feed_type_most_voiced)
        }

    private fun mapPostFeedTimeIntervalToUIString(feedFilterType: FeedFilterTimeInterval): String =
        when (feedFilterType) {
            FeedFilterTimeInterval.PAST_DAY -> getString(R.string.global_post_feed_time_interval_past_day)
            FeedFilterTimeInterval.PAST_WEEK -> getString(R.string.global_post_feed_time_interval_past_week)
            FeedFilterTimeInterval.PAST_MONTH -> getString(R.string.global_post_feed_time_interval_past_month)
            else -> getString(R.string.global_post_feed_time_interval_all_time)
        }

    /**
     * Compares against the same localized strings used by mapPostFeedTypeToUIString, so both must
     * use the same resources; for example the team-picks string maps to "TEAM_PICKS", and any
     * unmatched title becomes "MOST_VOICED".
     */
    private fun mapUIStringToPostFeedName(postFeedUIString: String): String =
        when (postFeedUIString) {
            getString(R.string.global_post_feed_type_most_recent) ->
                FeedFilterType.MOST_RECENT.name
            getString(R.string.global_post_feed_type_most_active) ->
                FeedFilterType.MOST_ACTIVE.name
            getString(R.string.global_post_feed_type_team_picks) ->
                FeedFilterType.TEAM_PICKS.name
            else -> FeedFilterType.MOST_VOICED.name
        }

    /**
     * Mirror of mapPostFeedTimeIntervalToUIString; any title not matching past day, week or month
     * becomes "ALL_TIME".
     */
    private fun mapUIStringToPostFeedTimeIntervalName(postFeedTimeIntervalUIString: String): String =
        when (postFeedTimeIntervalUIString) {
            getString(R.string.global_post_feed_time_interval_past_day) ->
                FeedFilterTimeInterval.PAST_DAY.name
            getString(R.string.global_post_feed_time_interval_past_week) ->
                FeedFilterTimeInterval.PAST_WEEK.name
            getString(R.string.global_post_feed_time_interval_past_month) ->
                FeedFilterTimeInterval.PAST_MONTH.name
            else -> FeedFilterTimeInterval.ALL_TIME.name
        }

    private fun initializeListeners() {
        // Opening a post passes the author's username and account together with the post id.
        onPostClickListener = object : PostFeedAdapter.OnPostClickListener {
            override fun onPostClicked(post: Post) {
                getMainActivity().moveToPostDetailScreen(
                    post.author.username,
                    post.author.account,
                    post.postId

                )
            }

            override fun onProfileClicked(profile: Profile) {
                moveToProfile(profile)
            }

            // A null community id or slug is passed on as an empty string; the third argument is
            // always 0.
            override fun onCommunityClicked(communityInfo: PostCommunityInfo) {
                getMainActivity().moveToCommunityDetailsScreen(
                    communityInfo.communityId ?: "",
                    communityInfo.communitySlug ?: "",
                    0
                )
            }
        }

        // A chosen feed type is mapped back to its enum name and passed to the view model; the
        // list is then scrolled to the top and emptied, so old posts are not shown while the new
        // filter loads.
        feedTypeItemClickListener = object : CustomDropdownMenu.OnItemClickedListener {
            override fun onItemClicked(clickedItemValue: CustomDropdownMenu.Data) {
                val feedType = mapUIStringToPostFeedName(clickedItemValue.getTitle())
                viewModel.onFeedTypeClicked(feedType)
                postTypePopupMenu?.dismiss()
                view!!.findViewById<RecyclerView>(R.id.rl_data)?.let { pollFeedRecyclerView ->
                    pollFeedRecyclerView.scrollToPosition(0)
                    (pollFeedRecyclerView.adapter as PostFeedAdapter?)?.submitList(null)
                }
            }
        }

        // Same flow as the feed type listener, for the time-interval menu.
        feedTimeIntervalItemClickListener = object : CustomDropdownMenu.OnItemClickedListener {
            override fun onItemClicked(clickedItemValue: CustomDropdownMenu.Data) {
                val feedTimeInterval =
                    mapUIStringToPostFeedTimeIntervalName(clickedItemValue.getTitle())
                viewModel.onFeedTimeIntervalClicked(feedTimeInterval)

                postTimeIntervalPopupMenu?.dismiss()
                view!!.findViewById<RecyclerView>(R.id.rl_data)?.let { pollFeedRecyclerView ->
                    pollFeedRecyclerView.scrollToPosition(0)
                    (pollFeedRecyclerView.adapter as PostFeedAdapter?)?.submitList(null)
                }
            }
        }

        // Starts the swipe spinner before asking the view model to reload, so the state methods
        // above see isRefreshing as true.
        onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srf_feed).enableRefreshing()
            viewModel.refresh()
        }
    }

    /**
     * Indexes are saved before the menus are nulled, and the adapter is detached from the
     * RecyclerView; observers are removed before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        feedTimeIntervalItemClickListener = null
        feedTypeItemClickListener = null
        onPostClickListener = null

        view!!.findViewById<RecyclerView>(R.id.rl_data).setOnScrollChangeListener(null)

        view!!.findViewById<RecyclerView>(R.id.rl_data).adapter = null
        // A missing menu saves index 0, the first item.
        viewModel.savedFeedTypePopupSelectedIndex = postTypePopupMenu?.selectedIndex ?: 0
        viewModel.savedFeedTimeIntervalPopupSelectedIndex = postTimeIntervalPopupMenu?.selectedIndex ?: 0

        postTimeIntervalPopupMenu = null
        postTypePopupMenu = null

        viewModel.feedFilterTypes.removeObservers(viewLifecycleOwner)
        viewModel.feedFilterTimeInterval.removeObservers(viewLifecycleOwner)
        viewModel.selectedFeedFilterType.removeObservers(viewLifecycleOwner)
        viewModel.selectedFeedFilterTimeInterval.removeObservers(viewLifecycleOwner)
        viewModel.postFeedLiveData.removeObservers(viewLifecycleOwner)
        viewModel.onUIStateChangeEvent.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Labels and arrows open their dropdowns, and the error panel's button reloads the feed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_feed_type -> showFeedTypePopupMenu()
            R.id.ic_feed_type_dropdown -> showFeedTypePopupMenu()
            R.id.tv_feed_time_interval -> showFeedTimeIntervalPopupMenu()
            R.id.ic_feed_time_interval_dropdown -> showFeedTimeIntervalPopupMenu()
            R.id.btn_error -> viewModel.refresh()
        }
    }

    /**
     * The info action on a moderator-blurred card opens a read-only bottom sheet.
     */
    override fun onInfoClick() {
        getMainActivity().showBottomSheet(ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.MODERATOR_BLURRED_INFO)
    }

    override fun onViewAnywaysClick(postId: String) { }

    /**
     * The banner appears only for GlobalFeed and only when shouldDisplayLaunchMessage accepts the
     * configured message; closing it hides the banner and passes the message to
     * saveLaunchMessageSharePreference.
     */
    private fun checkForLaunchMessage() {
        val launchMessage = configManager.launchMessageString
        if (getMainActivity().shouldDisplayLaunchMessage(
            launchMessage
        ) && viewModel.feedData is FeedData.GlobalFeed
        ) {
            show(view!!.findViewById<LinearLayout>(R.id.v_launch_message))
            view!!.findViewById<TextView>(R.id.tv_launch_message).text = launchMessage

            view!!.findViewById<ImageView>(R.id.ic_close_launch_message).setOnClickListener {
                hide(view!!.findViewById<LinearLayout>(R.id.v_launch_message))
                getMainActivity().saveLaunchMessageSharePreference(
                    launchMessage
                )
            }
        }
    }

    /**
     * The discover button belongs to the empty-state layout and opens the communities screen.
     */
    private fun setUpDiscoverCommunitiesButton() {
        view!!.findViewById<Button>(R.id.btn_discover_communities).setOnClickListener {
            getMainActivity().moveToDiscoverCommunitiesScreen()
        }
    }

    /**
     * Runs on every resume, so the view model decides, through needsRefresh, whether a reload is
     * due.
     */
    private fun refreshPageIfNecessary() {
        if (viewModel.needsRefresh()) {
            viewModel.refresh()
        }
    }

    /**
     * The filter bar is optional in the layout; if it is absent the method returns, and otherwise
     * it is shown only when feedData.isFilterable is true.
     */
    private fun updateFilterBar() {
        val filterBar = view!!.findViewById<LinearLayout>(R.id.v_feed_filter_bar) ?: return
        if (viewModel.feedData.isFilterable) {
            show(filterBar)
        } else {
            hide(filterBar)
        }
    }
}

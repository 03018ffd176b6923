/*
 * Shows a paged list of notifications with swipe-to-refresh and separate loading, empty and error
 * screens. onCreateView builds the two listeners before the layout is inflated. onViewCreated
 * hands those listeners to the RecyclerView adapter and the retry button. onActivityCreated starts
 * loading and subscribes to the view model's list, network-state and error LiveData. Each observer
 * switches the screen by toggling the same seven views, so each switch method leaves one group
 * visible: the list, the progress bar, the empty pair or the error trio. Tapping a notification
 * routes by its type to a post, a reply thread or a profile screen through the main activity.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout


import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.NotificationListViewModel
import one.block.voiceandroidpresentation.views.adapter.NotificationListAdapter

import org.koin.android.ext.android.inject

/**
 * Also acts as the SwipeRefreshLayout listener, so onRefresh below is invoked by the layout
 * registered in onViewCreated.
 */
class NotificationListFragment : FragmentWithToolbar(),
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Both listeners are lateinit and set only in initializeListeners; reading them before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var viewClickListener: View.OnClickListener
    private lateinit var notificationClickListener: NotificationListAdapter.NotificationListListener
    /**
     * Koin resolves the view model lazily, on the first access to this property, not when the
     * fragment is constructed.
     */
    private val viewModel: NotificationListViewModel by inject()

    /**
     * Creates the fragment view and assigns its requireView().findViewById<Toolbar>(R.id.toolbar) to the activity.
     * @param inflater that serves as the link to the xml file.
     * @param container the container where the fragment is showing.
     * @param savedInstanceState the saved instance state of the application.
     * @return the view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, which passes notificationClickListener to the adapter and
        // viewClickListener to the error button.
        initializeListeners()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.view_notification_list_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    /**
     * Method for initializing all the existing listeners.
     */
    private fun initializeListeners() {
        // Retry from the error screen goes through the same refresh path as swipe-to-refresh and
        // reloadData.
        viewClickListener = View.OnClickListener {
            viewModel.refresh()
        }
        notificationClickListener = object : NotificationListAdapter.NotificationListListener {
            override fun onClicked(notification: Notification) {
                when(notification.notificationType) {
                    // These types open the post detail with the entity author's username and
                    // account plus entityId; if entityAuthorProfile is null the tap does nothing.
                    NotificationType.LIKE, NotificationType.VOICE, NotificationType.OUTVOICE -> {
                        notification.entityAuthorProfile?.let {
                            getMainActivity().moveToPostDetailScreen(
                                it.username,
                                it.account, notification.entityId
                            )
                        }
                    }
                    NotificationType.REPLY, NotificationType.MENTION -> {
                        // parentPostProfile is read without a null check, so for reply and mention
                        // notifications it is required to be present.
                        val parentAccount : String = notification.parentPostProfile.account
                        val processedSparkId: String? = notification.replyId
                        val parentRemoteId: String? = notification.parentPostId
                        val remoteId: String = notification.entityId
                        val entityType: EntityType? = notification.entityType
                        // A null or unlisted entityType falls to the empty else branch and the tap
                        // is ignored.
                        when(entityType) {
                            EntityType.POST -> {
                                moveToChildCommentFragment(
                                    parentAccount,
                                    processedSparkId, parentRemoteId
                                )
                            }
                            EntityType.COMMENT -> {
                                // When the parent id equals the entity id, the three-argument
                                // screen is opened. For example, parentPostId "p1" with entityId
                                // "p1" takes that path. With entityId "c2", the four-argument
                                // overload is called instead, and "c2" is passed as the extra
                                // remote id.
                                if (parentRemoteId == remoteId) {
                                    moveToChildCommentFragment(
                                        parentAccount,
                                        processedSparkId, parentRemoteId
                                    )
                                } else {
                                    getMainActivity().moveToChildCommentScreen(
                                        parentAccount,
                                        remoteId,
                                        processedSparkId,
                                        parentRemoteId
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    NotificationType.FOLLOW -> {
                        // A follow opens the follower's profile from originatorAuthAccount; a null
                        // account means no navigation.
                        notification.originatorAuthAccount?.let {
                            getMainActivity().moveToProfileScreen(it.account)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Method for opening a Child comment fragment for a reply, showing its parent post.
     * @param account the account of the parent post's author.
     * @param processedSparkId the id of the reply.
     * @param parentRemoteId the id of the parent post.
     */
    private fun moveToChildCommentFragment(
        account: String?,
        processedSparkId: String?,
        parentRemoteId: String?
    ) {
        // Uses the three-argument overload of moveToChildCommentScreen, which takes no separate
        // remote id for the tapped entity.
        getMainActivity().moveToChildCommentScreen(
            account,
            processedSparkId,
            parentRemoteId
        )
    }

    /**
     * Sets up the notification list, the error button and the swipe to refresh layout.
     * @param view that serves as the link to the xml file.
     * @param savedInstanceState the saved instance state of the application.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView is looked up by id on every access here and in the observers; each
        // lookup needs the fragment's view, so requireView throws if it is called after the view
        // is destroyed.
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).adapter =
            NotificationListAdapter(
                notificationClickListener,
                viewModel.isMuteUserSupported()
            )
        requireView().findViewById<Button>(R.id.btn_error_notification_list).setOnClickListener(viewClickListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_notification).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_notification).setColorSchemeResources(R.color.voice_red)
    }

    /**
     * Method that is called when the fragment's activity is created.
     * @param savedInstanceState the saved instance state of the application.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val networkState = viewModel.notificationListNetworkState.value
        // Loading is skipped only when the last state is already FINISHED, such as when the view
        // is rebuilt while the view model kept its data. A null state, meaning nothing has been
        // emitted yet, triggers loadData.
        if (networkState?.state != NetworkState.State.FINISHED) {
            viewModel.loadData()
        }
        val responseLiveData: LiveData<PagedList<Notification>> = viewModel.notificationListLiveData
        responseLiveData.observe(viewLifecycleOwner, Observer
        {
            (requireView().findViewById<RecyclerView>(R.id.rl_notifications).adapter as NotificationListAdapter).submitList(it) {
                // This reads the first fully visible row and scrolls back to it so the list does
                // not jump when a page is swapped in.
                val currentPosition =
                    (requireView().findViewById<RecyclerView>(R.id.rl_notifications).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // NO_POSITION (-1) comes back when no row is completely visible, such as with an
                // empty list, and then no scroll happens.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    requireView().findViewById<RecyclerView>(R.id.rl_notifications).scrollToPosition(currentPosition)
                }
            }
        })
        val networkStateLiveData: LiveData<NetworkState> =
            viewModel.notificationListNetworkState
        networkStateLiveData.observe(viewLifecycleOwner, Observer
        {
            // The states are compared against these three constants, and any other value leaves
            // the views as they are; the when is a statement, so it need not cover every case.
            when (it) {
                NetworkState.FINISHED -> {
                    switchToLoadedUIState()
                }
                NetworkState.EMPTY -> {
                    switchToEmptyUIState()
                }
                NetworkState.LOADING -> {
                    switchToLoadingUIState()
                }
            }
        })
        val errorLiveData: LiveData<ErrorEntity> = viewModel.errorEntityLiveData
        // Any emitted error shows the error screen regardless of its content. A later
        // network-state emission, such as LOADING after a retry, replaces it.
        errorLiveData.observe(viewLifecycleOwner, Observer
        {
            switchToErrorUIState()
        })
        setUpVoiceBalance(viewModel)
    }

    /**
     * Method for switching to the error UI state of the view.
     */
    private fun switchToErrorUIState() {
        // The list and the progress bar are hidden while the error image, text and retry button
        // are shown.
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.pg_notification_loading).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imv_error_notification_list).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_error_notification_list).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_error_notification_list).visibility = View.VISIBLE
    }

    /**
     * Method for switching to the loading UI state of the view.
     */
    private fun switchToLoadingUIState() {
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).visibility = View.GONE
        // Only the progress bar is visible, so the list is hidden during both the first load and
        // refreshes that report LOADING.
        requireView().findViewById<ProgressBar>(R.id.pg_notification_loading).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.imv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imv_error_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_notification_list).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_error_notification_list).visibility = View.GONE
    }

    /**
     * Method for switching to the empty UI state of the view.
     */
    private fun switchToEmptyUIState() {
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.pg_notification_loading).visibility = View.GONE
        // The empty image and text are shown without the retry button, unlike the error state.
        requireView().findViewById<ImageView>(R.id.imv_empty_notification_list).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_empty_notification_list).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.imv_error_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_notification_list).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_error_notification_list).visibility = View.GONE
    }

    /**
     * Method for switching to the loaded UI state of the view.
     */
    private fun switchToLoadedUIState() {
        // Only the list is visible; the empty and error views are hidden even if an earlier state
        // had shown them.
        requireView().findViewById<RecyclerView>(R.id.rl_notifications).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pg_notification_loading).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_notification_list).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imv_error_notification_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_notification_list).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_error_notification_list).visibility = View.GONE
    }

    /**
     * Method for reloading the data that is found in the fragment.
     */
    fun reloadData() {
        // Public entry point so callers outside the fragment can trigger the same refresh as the
        // retry button and swipe gesture.
        viewModel.refresh()
    }

    /**
     * Called when the user swipes to refresh; reloads the data and stops the refresh indicator.
     */
    override fun onRefresh() {
        reloadData()
        // The swipe spinner is stopped at once instead of after the load completes; progress is
        // then shown through the LOADING network state instead.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srf_notification).isRefreshing = false
    }
}

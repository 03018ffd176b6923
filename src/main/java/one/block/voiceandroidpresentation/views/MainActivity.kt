package one.block.voiceandroidpresentation.views

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.almefen.ui.self_governance.reporting.ReportContentBottomSheetFragment
import com.almefen.ui.self_governance.voting.PollResultsBottomSheetFragment
import com.almefen.ui.self_governance.voting.VoteBottomSheetFragment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.LeaveCommunityArgs
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.LinkType
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.entities.PushNotification
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.interfaces.framework.IConnectivityListener
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent
import one.block.voiceandroidpresentation.utils.Constants
import one.block.voiceandroidpresentation.utils.LockedBottomSheetBehavior
import one.block.voiceandroidpresentation.utils.applyErrorStyle
import one.block.voiceandroidpresentation.utils.applySuccessStyle
import one.block.voiceandroidpresentation.utils.isFirstTimeLoginSharePreference
import one.block.voiceandroidpresentation.utils.saveFirstTimeLoginSharePreference
import one.block.voiceandroidpresentation.views.custom.inputbottombar.CommentBottomBarListener
import one.block.voiceandroidpresentation.views.fragments.ForceUpdateFragmentArgs
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.NotificationListFragment
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.actions.FragmentActions
import one.block.voiceandroidpresentation.views.fragments.actions.ImagePickerAction
import one.block.voiceandroidpresentation.views.fragments.actions.UINetworkActions
import one.block.voiceandroidpresentation.views.fragments.communities.CommunityDetailFragmentArgs
import one.block.voiceandroidpresentation.views.fragments.communities.LeaveCommunityBottomSheet
import one.block.voiceandroidpresentation.views.fragments.communities.LeaveCommunityClickListener

/**
 * Hosts voice_pass_nav_graph. Every screen reaches the others, the snackbars, the bottom sheets
 * and the image pickers through this activity; it opens on the destination, deep link or push
 * notification that LaunchActivity put in its MainActivityArgs.
 */
@SuppressWarnings("TooManyFunctions")
class MainActivity : AppCompatActivity() {

    private val viewModel by lazy(
        MainActivityViewModelProvider(this, null, null, MainActivityOwnerProvider(this), null)
    )
    private val connectivityListener by lazy(ConnectivityListenerProvider(this, null, null))
    private val voiceCustomerService by lazy(VoiceCustomerServiceProvider(this, null, null))
    private val voiceLogger by lazy(VoiceLoggerProvider(this, null, null))

    private lateinit var navController: NavController
    private lateinit var imagePickerBehavior: LockedBottomSheetBehavior
    private var imagePickerType = GetSupportedMediaContent.Companion.ImageType.ALL
    private var readOnlyBottomSheet: ReadOnlyMessageBottomSheetFragment? = null
    private var isNotificationStatusObserved = false

    // Registered before the activity starts, as the result API requires.
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CameraPermissionResultCallback<Any?>(OpenCameraAction(this))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val args = MainActivityArgs.fromBundle(intent.extras ?: Bundle())
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
        val graph = navController.navInflater.inflate(R.navigation.voice_pass_nav_graph)
        // 0 keeps the graph's own start screen (welcome).
        if (args.voicePassDestination != 0) {
            graph.startDestination = args.voicePassDestination
        }
        navController.setGraph(graph, ForceUpdateFragmentArgs(args.updateType).toBundle())
        navController.addOnDestinationChangedListener { _, destination, _ -> onDestinationChanged(destination) }

        setUpImagePicker()
        viewModel.uiEvent.observe(this, MenuEventObserver<Any?>(this))
        viewModel.errorEntityLiveData.observe(this, ErrorObserver<Any?>(this))

        // A recreated activity keeps its back stack, so links and notifications are routed once.
        if (savedInstanceState == null) {
            args.deeplink?.let { routeDeepLink(it) }
            args.pushNotificationData?.let { routePushNotification(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        connectivityListener.setUpNetworkConnectivityListener(object : IConnectivityListener.ConnectivityChangeListener {
            override fun onNetworkChange(onNetworkChange: Boolean) {
                // The system reports on its own thread.
                runOnUiThread { (currentFragment() as? UINetworkActions)?.onNetworkChange(onNetworkChange) }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (isNotificationStatusObserved) {
            viewModel.recheckNotificationChecker()
            viewModel.recheckVoiceBalancePoll()
        }
    }

    override fun onStop() {
        connectivityListener.unregisterNetworkConnectivityListener()
        super.onStop()
    }

    /**
     * The notification checker and the balance poll need a signed-in user, so they start on the
     * first screen shown after login (or at once when the app opens signed in).
     */
    private fun onDestinationChanged(destination: NavDestination) {
        if (destination.id == R.id.feed_tabs_fragment && !isNotificationStatusObserved) {
            viewModel.onViewFullyLoaded()
            viewModel.notificationNotifier?.let {
                it.observe(this, NotificationStatusObserver<Any?>(this))
                isNotificationStatusObserved = true
            }
        }
        invalidateOptionsMenu()
    }

    /**
     * The screen of the nav host that is showing, or null before the graph has one.
     */
    fun currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    // Toolbar action of the sign-up steps (FragmentActions): sign in instead.

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (currentFragment() is FragmentActions) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.main_activity_sign_in)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = currentFragment()
        if (item.itemId == Menu.FIRST && fragment is FragmentActions) {
            fragment.activatePrimaryAction()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Navigation

    private fun navigateTo(destinationId: Int) {
        // Opening the screen that is already showing would only add a copy of it.
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(destinationId)
        }
    }

    fun moveToHomeScreen() {
        navController.navigate(NavGraphDirections.actionGlobalBackToFeedFragment())
    }

    fun moveToLoginScreen() {
        navController.navigate(
            R.id.login_fragment, null,
            NavOptions.Builder().setPopUpTo(R.id.voice_pass_nav_graph, true).build()
        )
    }

    /**
     * There is no error screen in the graph: the user is told and stays where they are.
     */
    fun moveToErrorScreen() {
        displaySnackbarLongError(getString(R.string.error_unknown))
    }

    /**
     * The signed-in user's own profile: no account in the arguments.
     */
    fun moveToProfileScreen() {
        navController.navigate(R.id.profileFragment)
    }

    fun moveToProfileScreen(account: String) {
        navController.navigate(NavGraphDirections.actionGlobalProfileFragment(account))
    }

    fun moveToPostDetailScreen(username: String, account: String, postId: String) {
        navController.navigate(NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId))
    }

    fun moveToChildCommentScreen(
        account: String?,
        commentId: String?,
        postId: String?,
        needsParentRefresh: Boolean = true,
        showKeyboard: Boolean = false
    ) = moveToChildCommentScreen(account, commentId, "", postId, needsParentRefresh, showKeyboard)

    /**
     * replyCommentId is the reply to highlight in the thread of commentId. needsParentRefresh loads the post and its
     * comments first; the screens that hold them already pass false.
     */
    fun moveToChildCommentScreen(
        account: String?,
        commentId: String?,
        replyCommentId: String?,
        postId: String?,
        needsParentRefresh: Boolean = true,
        showKeyboard: Boolean = false
    ) {
        navController.navigate(
            NavGraphDirections.actionGlobalChildCommentFragment(
                account ?: "", postId ?: "", commentId ?: "", replyCommentId ?: "",
                needsParentRefresh, showKeyboard
            )
        )
    }

    fun moveToCommunityDetailsScreen(communityId: String, communitySlug: String, memberCount: Int) {
        navController.navigate(
            R.id.communityDetailFragment,
            CommunityDetailFragmentArgs(communityId, communitySlug, memberCount).toBundle()
        )
    }

    fun moveToDiscoverCommunitiesScreen() = navigateTo(R.id.communityTabFragment)

    fun moveToPostEditorScreen() = navigateTo(R.id.postEditorFragment)

    fun moveToNotificationScreen() = navigateTo(R.id.notificationListFragment)

    fun moveToUserSearchScreen() = navigateTo(R.id.userSearchFragment)

    fun moveToRewardScreen() = navigateTo(R.id.rewardFragment)

    fun moveToSettingsScreen() = navigateTo(R.id.settingsFragment)

    fun moveToInviteFriendsScreen() {
        if (viewModel.isInviteFriendsStatusPageEnabled()) {
            navigateTo(R.id.inviteFriendsStatusFragment)
        } else {
            navigateTo(R.id.legacyInviteFriendsStatusFragment)
        }
    }

    /**
     * The link goes to its screen in the arguments key that screen reads. Post, comment and
     * profile links need a signed-in user; invitations and password resets do not.
     */
    private fun routeDeepLink(link: Link) {
        val arguments = bundleOf(Constants.DEEP_LINK_BUNDLE_MAIN_ACTIVITY to link)
        val needsUser = link.linkType == LinkType.POST || link.linkType == LinkType.COMMENT ||
            link.linkType == LinkType.PROFILE
        if (needsUser && !viewModel.hasLoggedInUser()) return
        when (link.linkType) {
            LinkType.POST -> navController.navigate(R.id.action_global_postDetailFragment, arguments)
            LinkType.COMMENT -> navController.navigate(R.id.action_global_childCommentFragment, arguments)
            LinkType.PROFILE -> navController.navigate(R.id.action_global_profileFragment, arguments)
            LinkType.INVITATION -> navController.navigate(R.id.action_global_signupinviteCodeFragment, arguments)
            LinkType.PASSWORD_RESET -> navController.navigate(R.id.action_global_expiredPasswordLinkFragment, arguments)
            else -> {}
        }
    }

    /**
     * Opens what a tapped push notification is about, the way the notification list does.
     */
    private fun routePushNotification(notification: PushNotification) {
        if (!viewModel.hasLoggedInUser()) return
        when (notification.notificationType) {
            NotificationType.LIKE, NotificationType.VOICE, NotificationType.OUTVOICE ->
                moveToPostDetailScreen(
                    notification.entityAuthorUsername ?: "",
                    notification.entityAuthor ?: "",
                    notification.entityId ?: ""
                )
            NotificationType.REPLY, NotificationType.MENTION ->
                if (notification.entityType == EntityType.COMMENT && notification.parentPostId != notification.entityId) {
                    moveToChildCommentScreen(
                        notification.parentPostAccount, notification.entityId,
                        notification.replyId, notification.parentPostId
                    )
                } else {
                    moveToChildCommentScreen(
                        notification.parentPostAccount, notification.replyId, notification.parentPostId
                    )
                }
            NotificationType.FOLLOW -> notification.originator?.let { moveToProfileScreen(it) }
            else -> {}
        }
    }

    // Session

    fun logout() {
        viewModel.onLogoutInitiated()
    }

    /**
     * True only the first time it is asked after installation.
     */
    fun isFirstTimeLogin(): Boolean {
        val isFirstTime = isFirstTimeLoginSharePreference()
        if (isFirstTime) {
            saveFirstTimeLoginSharePreference()
        }
        return isFirstTime
    }

    fun startIntercom() {
        voiceCustomerService.start()
    }

    fun openExternalWebsite(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            voiceLogger.logException(e)
        }
    }

    // Snackbars

    private fun makeSnackbar(message: String, duration: Int): Snackbar =
        Snackbar.make(findViewById(R.id.main_container), message, duration)

    fun displaySnackBarSuccess(message: String) {
        makeSnackbar(message, Snackbar.LENGTH_SHORT).applySuccessStyle().show()
    }

    fun displaySnackbarLongError(message: String) {
        makeSnackbar(message, Snackbar.LENGTH_LONG).applyErrorStyle().show()
    }

    fun displaySnackbarIndefiniteError(message: String) {
        val snackbar = makeSnackbar(message, Snackbar.LENGTH_INDEFINITE).applyErrorStyle()
        snackbar.setAction(R.string.main_activity_dismiss, SnackbarDismissListener(snackbar)).show()
    }

    fun displaySnackBarErrorNetworkSettingWithAction(message: String) {
        makeSnackbar(message, Snackbar.LENGTH_LONG).applyErrorStyle()
            .setAction(R.string.main_activity_network_settings) {
                startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            .show()
    }

    // Bottom sheets

    fun showBottomSheet(type: ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType) {
        closeReadOnlyBottomSheet()
        readOnlyBottomSheet = ReadOnlyMessageBottomSheetFragment.createInstance(type).also {
            it.show(supportFragmentManager, ReadOnlyMessageBottomSheetFragment::class.java.simpleName)
        }
    }

    fun showBottomSheet(bottomSheet: BottomSheetDialogFragment) {
        bottomSheet.show(supportFragmentManager, bottomSheet.javaClass.simpleName)
    }

    fun closeReadOnlyBottomSheet() {
        readOnlyBottomSheet?.let { if (it.isAdded) it.dismiss() }
        readOnlyBottomSheet = null
    }

    fun showReportContentBottomSheet(reportContentArgs: ReportContentArgs) {
        showBottomSheet(ReportContentBottomSheetFragment.createInstance(reportContentArgs))
    }

    fun showVoteBottomSheet(voteContentArgs: VoteContentArgs) {
        showBottomSheet(VoteBottomSheetFragment.createInstance(voteContentArgs))
    }

    fun showPollResultsBottomSheet(pollResultsWrapper: PollResultsWrapper) {
        showBottomSheet(PollResultsBottomSheetFragment.createInstance(pollResultsWrapper))
    }

    fun showLeaveCommunityBottomSheet(listener: LeaveCommunityClickListener, args: LeaveCommunityArgs) {
        showBottomSheet(LeaveCommunityBottomSheet.createInstance(listener, args))
    }

    // Comment bar prompts (ReadOnlyMessageBottomSheetFragment): the visible comment screen decides.

    fun leaveCommentPage() {
        (currentFragment() as? CommentBottomBarListener)?.leavePage()
    }

    fun resetCommentBarOnBackCallback() {
        (currentFragment() as? CommentBottomBarListener)?.continueWithComment()
    }

    // Notification badge in the toolbar of the visible screen

    fun setUserNotificationStatusRead() {
        (currentFragment() as? FragmentWithToolbar)?.getNotificationIconView()?.setImageDrawable(null)
    }

    fun setUserNotificationStatusUnread() {
        (currentFragment() as? FragmentWithToolbar)?.getNotificationIconView()?.setImageResource(R.drawable.dot)
    }

    fun triggerNotificationRefreshIfInNotificationScreen() {
        (currentFragment() as? NotificationListFragment)?.reloadData()
    }

    // Image picking: a sheet offers the gallery or the camera; the picked image goes to the visible
    // screen (ImagePickerAction).

    private fun setUpImagePicker() {
        val sheet = findViewById<View>(R.id.image_picker_sheet)
        imagePickerBehavior = BottomSheetBehavior.from(sheet) as LockedBottomSheetBehavior
        imagePickerBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        imagePickerBehavior.addBottomSheetCallback(BottomSheetStateListener(imagePickerBehavior))
        sheet.setOnTouchListener(TouchLockListener(imagePickerBehavior))
        findViewById<View>(R.id.tv_image_picker_gallery).setOnClickListener {
            hideImagePicker()
            openGallery(imagePickerType)
        }
        findViewById<View>(R.id.tv_image_picker_camera).setOnClickListener {
            hideImagePicker()
            openCamera()
        }
        findViewById<View>(R.id.tv_image_picker_cancel).setOnClickListener { hideImagePicker() }
    }

    private fun hideImagePicker() {
        imagePickerBehavior.unLock()
        imagePickerBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun showImagePickerDialog(imageType: GetSupportedMediaContent.Companion.ImageType) {
        imagePickerType = imageType
        imagePickerBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun openGallery(imageType: GetSupportedMediaContent.Companion.ImageType) {
        OpenGalleryAction(this, imageType).onActivityResult(true)
    }

    fun openCamera() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun onImagePicked(uri: Uri) {
        (currentFragment() as? ImagePickerAction)?.onImagePicked(uri)
    }
}

/*
 * Base fragment that wires up the shared toolbar and the left navigation drawer for the screens
 * that extend it. onViewCreated builds one click listener that dispatches on view id, attaches it
 * to the toolbar's notification and search icons, and sets up the logo and drawer-icon taps.
 * Subclasses then call setUpDrawer, setUpDrawerClickListener, setUpVoiceBalance or
 * assignToolbarToActivity as their layouts need. Drawer item visibility and labels come from
 * feature flags and from the ToolbarViewModel's navDrawerLiveData. Navigation itself is handed to
 * the main activity returned by getMainActivity().
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.almefen.ui.BaseFragment
import com.almefen.ui.ToolbarViewModel
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.usecase_states.FeatureFlagState
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.increaseTouchableArea
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import one.block.voiceandroidpresentation.views.fragments.actions.UINetworkActions
import org.koin.android.ext.android.inject

@SuppressWarnings("TooManyFunctions")
open class FragmentWithToolbar : BaseFragment(), UINetworkActions {

    /**
     * Resolved lazily through Koin on first access, so subclasses can use it any time after the
     * fragment is attached.
     */
    protected val voiceLogger: IVoiceLogger by inject()
    protected val launchDarklyService: VoiceFeatureFlagService by inject()
    private val toolbarViewModel: ToolbarViewModel by inject()
    /**
     * One listener shared by every toolbar and drawer view. It is created in initializeListener
     * and set back to null in onDestroyView. Any setOnClickListener call that runs while it is
     * null attaches no listener.
     */
    private var onViewClickListener: View.OnClickListener? = null
    private var drawerListener: DrawerLayout.DrawerListener? = null

    @SuppressWarnings("ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initializeListener has to run before settingUpNotification and settingUpUserSearch.
        // Those two read onViewClickListener, and if the order were swapped they would attach
        // null.
        super.onViewCreated(view, savedInstanceState)
        initializeListener()
        settingUpNotification()
        settingUpUserSearch()
        setupLogoListener()
        toolbarViewModel.determineNavDrawerState()
    }

    /**
     * Returns null when the fragment has no view or the layout has no notification icon.
     */
    fun getNotificationIconView(): AppCompatImageView? = view?.findViewById(R.id.ic_toolbar_notification)

    /**
     * Does nothing unless the layout contains both a toolbar and a drawer_layout. The early
     * returns leave the flags and the ground-rules label untouched for layouts without a drawer.
     */
    protected fun setUpDrawer() {
        view?.let { view ->
            view.findViewById<Toolbar>(R.id.toolbar) ?: return
            val drawer = view.findViewById<DrawerLayout>(R.id.drawer_layout) ?: return

            drawerListener = object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) { }
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }
                override fun onDrawerClosed(drawerView: View) { }
                override fun onDrawerOpened(drawerView: View) { }
            }

            drawerListener?.let {
                drawer.addDrawerListener(it)
            }

            // Widens the tappable area of the close button by the given dimension resource.
            view.findViewById<View?>(R.id.imv_close)?.apply {
                increaseTouchableArea(
                    R.dimen.global_extra_touchable_space_view
                )
            }

            // The help-center item is shown or hidden on each call, using the flag value at that
            // moment. A flag that changes later is not picked up until setUpDrawer runs again.
            if (launchDarklyService.isFeatureFlagEnabled(IS_HELP_CENTER_MENU_ITEM_VISIBLE)) {
                view.findViewById<AppCompatTextView>(R.id.tv_help_center)
                    .show()
            } else {
                view.findViewById<AppCompatTextView>(R.id.tv_help_center)
                    .hide()
            }

            if (launchDarklyService.isFeatureFlagEnabled(IS_INTERCOM_MESSENGER_MENU_ITEM_VISIBLE)) {
                view.findViewById<AppCompatTextView>(R.id.tv_intercom)
                    .show()
            } else {
                view.findViewById<AppCompatTextView>(R.id.tv_intercom)
                    .hide()
            }

            // Each call to setUpDrawer registers one more label observer on navDrawerLiveData.
            setupGroundRulesLabel()
        }
    }

    /**
     * Sends every drawer item to the shared listener, skipping ids that are missing from the
     * layout. Call it after onViewCreated has run, otherwise the listener is still null.
     */
    protected fun setUpDrawerClickListener() {
        view?.apply {
            findViewById<View?>(R.id.imv_close)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_profile)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_logout)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_about_voice)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_terms)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_privacy_policy)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_cookie_policy)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_ground_rules)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_help_center)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.btn_create_post)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_voice_rewards)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_invite_a_friend)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_settings)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_communities)?.setOnClickListener(onViewClickListener)
            findViewById<View?>(R.id.tv_intercom)?.setOnClickListener(onViewClickListener)
        }
    }

    /**
     * Makes this fragment's toolbar the main activity's support action bar. The passed view must
     * contain R.id.toolbar.
     */
    protected fun assignToolbarToActivity(view: View) {
        getMainActivity().setSupportActionBar(
            view.findViewById(R.id.toolbar)
        )
    }

    /**
     * Requests a load first and then observes. The observer is tied to viewLifecycleOwner, so it
     * stops when the view is destroyed and a new one is needed for each view.
     */
    protected fun setUpVoiceBalance(viewModel: BaseViewModel) {
        viewModel.triggerVoiceBalanceLoad()
        viewModel.voiceBalanceLiveData.observe(viewLifecycleOwner, object : Observer<Double?> {
            override fun onChanged(voiceBalance: Double?) {
                // A null balance leaves the header text unchanged rather than clearing it.
                if (voiceBalance != null) {
                    updateVoiceBalance(voiceBalance.toDouble())
                }
            }
        })
        // Tapping the balance area opens the reward screen through the shared listener.
        view?.findViewById<View?>(R.id.toolbar_voice_balance_clickable_view)
            ?.setOnClickListener(onViewClickListener)
    }

    /**
     * Uses GONE, so the text and icon also stop taking up layout space.
     */
    protected fun hideVoiceBalance() {
        view?.findViewById<View?>(R.id.tv_voice_balance_text_header)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.imv_voice_balance_icon_header)?.visibility =
            View.GONE
    }

    /**
     * The logo leads to the home screen; the drawer icon opens the drawer.
     */
    private fun setupLogoListener() {
        // requireView is safe to call here because this runs from onViewCreated, where the view
        // exists. A missing logo or drawer icon is skipped.
        requireView().findViewById<AppCompatImageView>(R.id.toolbar_logo)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    getMainActivity().moveToHomeScreen()
                }
            }
        )
        requireView().findViewById<AppCompatImageView>(R.id.drawer_icon)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    openDrawer()
                }
            }
        )
    }

    /**
     * Sets the drawer label from the current flag state. Only COMMUNITY_CODE_ENABLED selects the
     * community-code text; every other state, null included, shows the ground-rules text. The
     * observer is bound to the fragment's own lifecycle, not to the view's.
     */
    private fun setupGroundRulesLabel() {
        toolbarViewModel.navDrawerLiveData.observe(
            this@FragmentWithToolbar,
            object : Observer<FeatureFlagState> {
                override fun onChanged(featureFlagState: FeatureFlagState?) {
                    if (featureFlagState == FeatureFlagState.COMMUNITY_CODE_ENABLED) {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_ground_rules)
                            .apply { text = getString(R.string.view_left_drawer_community_code) }
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_ground_rules)
                            .apply { text = getString(R.string.view_left_drawer_ground_rules) }
                    }
                }
            }
        )
    }
    /**
     * Runs on a ground-rules tap. It adds a one-shot observer, and LiveData delivers the current
     * value straight away if one exists and the view is active. If no value has been set yet, the
     * website opens only when one arrives.
     */
    private fun setupGroundRulesNavigation() {
        toolbarViewModel.navDrawerLiveData.observe(
            viewLifecycleOwner,
            object : Observer<FeatureFlagState> {

                override fun onChanged(featureFlagState: FeatureFlagState?) {
                    // Removing itself first means a later emission cannot open the website a
                    // second time for the same tap.
                    toolbarViewModel.navDrawerLiveData.removeObserver(this)
                    if (featureFlagState == FeatureFlagState.COMMUNITY_CODE_ENABLED) {
                        getMainActivity().openExternalWebsite(COMMUNITY_CODE_LEARN_MORE_URL)
                    } else {
                        getMainActivity().openExternalWebsite(GROUND_RULES_LEARN_MORE_URL)
                    }
                }
            }
        )
    }

    @SuppressWarnings("ComplexMethod")
    private fun initializeListener() {
        // Dispatches on the clicked view's id. Unknown ids and a null view do nothing. Drawer
        // items close the drawer before navigating, while the toolbar items (notification, search,
        // balance) leave the drawer as it is.
        onViewClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.imv_close -> {
                        closeDrawer()
                    }
                    R.id.tv_profile -> {
                        closeDrawer()
                        getMainActivity().moveToProfileScreen()
                    }
                    R.id.tv_logout -> {
                        closeDrawer()
                        logout()
                    }
                    R.id.tv_about_voice -> {
                        closeDrawer()
                        getMainActivity().openExternalWebsite(ABOUT_VOICE_LEARN_MORE_URL)
                    }
                    R.id.tv_terms -> {
                        closeDrawer()
                        getMainActivity().openExternalWebsite(TERMS_AND_CONDITION_LEARN_MORE_URL)
                    }
                    R.id.tv_privacy_policy -> {
                        closeDrawer()
                        getMainActivity().openExternalWebsite(PRIVACY_POLICY_LEARN_MORE_URL)
                    }
                    R.id.tv_cookie_policy -> {
                        closeDrawer()
                        getMainActivity().openExternalWebsite(COOKIE_POLICY_LEARN_MORE_URL)
                    }
                    R.id.tv_ground_rules -> {
                        closeDrawer()
                        // The address is chosen only once the flag state is known, through the
                        // observer in setupGroundRulesNavigation.
                        setupGroundRulesNavigation()
                    }
                    R.id.tv_help_center -> {
                        closeDrawer()
                        getMainActivity().openExternalWebsite(HELP_CENTER_URL)
                    }
                    R.id.ic_toolbar_notification -> {
                        getMainActivity().moveToNotificationScreen()
                    }
                    R.id.btn_create_post -> {
                        closeDrawer()
                        getMainActivity().moveToPostEditorScreen()
                    }
                    R.id.ic_toolbar_search -> {
                        getMainActivity().moveToUserSearchScreen()
                    }
                    R.id.toolbar_voice_balance_clickable_view -> {
                        getMainActivity().moveToRewardScreen()
                    }
                    R.id.tv_voice_rewards -> {
                        closeDrawer()
                        getMainActivity().moveToRewardScreen()
                    }
                    R.id.tv_invite_a_friend -> {
                        closeDrawer()
                        getMainActivity().moveToInviteFriendsScreen()
                    }
                    R.id.tv_settings -> {
                        closeDrawer()
                        getMainActivity().moveToSettingsScreen()
                    }
                    R.id.tv_communities -> {
                        closeDrawer()
                        getMainActivity().moveToDiscoverCommunitiesScreen()
                    }
                    R.id.tv_intercom -> {
                        closeDrawer()
                        getMainActivity().startIntercom()
                    }
                }
            }
        }
    }

    private fun logout() {
        getMainActivity().logout()
    }

    /**
     * Throws TypeCastException when the fragment has no view or the view has no drawer_layout. A
     * drawer-icon tap on a layout without a drawer therefore throws.
     */
    fun openDrawer() {
        view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
            ?: throw (TypeCastException(NULL_CANNOT_BE_CAST_TO_NON_NULL_TYPE_VIEW))
    }

    /**
     * The formatted balance goes into the header text. The call does nothing if there is no view
     * or no header text view.
     */
    fun updateVoiceBalance(voiceBalance: Double) {
        view?.apply {
            findViewById<AppCompatTextView?>(R.id.tv_voice_balance_text_header)?.apply {
                text = Utils.voiceBalancingRounding(getMainActivity().applicationContext, voiceBalance)
            }
        }
    }

    /**
     * Throws TypeCastException under the same conditions as openDrawer. Every drawer-item branch
     * of the listener calls this first, so those items need a drawer_layout in the layout.
     */
    private fun closeDrawer() {
        view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(GravityCompat.START)
            ?: throw (TypeCastException(NULL_CANNOT_BE_CAST_TO_NON_NULL_TYPE_VIEW))
    }

    /**
     * Attaches the shared listener, so a tap ends up in the notification branch of the id
     * dispatch.
     */
    private fun settingUpNotification() {
        requireView().findViewById<AppCompatImageView>(R.id.ic_toolbar_notification)?.setOnClickListener(
            onViewClickListener
        )
    }

    private fun settingUpUserSearch() {
        requireView().findViewById<AppCompatImageView>(R.id.ic_toolbar_search)?.setOnClickListener(
            onViewClickListener
        )
    }

    /**
     * Clears the fields before the base teardown so that the listener, whose callbacks touch the
     * destroyed view, is not kept. The next onViewCreated builds a fresh one.
     */
    override fun onDestroyView() {
        onViewClickListener = null
        drawerListener = null
        super.onDestroyView()
    }

    /**
     * Shows a success snackbar when the network comes back. When it drops, shows an error snackbar
     * that offers an action toward network settings.
     */
    override fun onNetworkChange(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            getMainActivity().displaySnackBarSuccess(
                getString(R.string.global_internet_connection_up_inform)
            )
        } else {
            getMainActivity().displaySnackBarErrorNetworkSettingWithAction(
                getString(R.string.global_internet_connection_down_inform)
            )
        }
    }

    /**
     * These flag keys are passed to VoiceFeatureFlagService.isFeatureFlagEnabled. The addresses
     * are opened in the browser by the drawer items.
     */
    private companion object {
        // Feature flag keys
        const val IS_HELP_CENTER_MENU_ITEM_VISIBLE = "is-zendesk-help-center-menu-item-visible"
        const val IS_INTERCOM_MESSENGER_MENU_ITEM_VISIBLE = "is-intercom-messenger-menu-item-visible"

        const val COMMUNITY_CODE_LEARN_MORE_URL = "https://www.company.example/community-code/"
        const val GROUND_RULES_LEARN_MORE_URL = "https://company.example/ground-rules/"
        const val ABOUT_VOICE_LEARN_MORE_URL = "https://company.example/learn-more/"
        const val TERMS_AND_CONDITION_LEARN_MORE_URL = "https://company.example/terms-of-use/"
        const val PRIVACY_POLICY_LEARN_MORE_URL = "https://company.example/privacy-policy/"
        const val COOKIE_POLICY_LEARN_MORE_URL = "https://company.example/cookies-policy/"
        const val HELP_CENTER_URL = "https://help.company.example"

        /**
         * Message used for the exception thrown by openDrawer and closeDrawer when no drawer
         * layout is found.
         */
        const val NULL_CANNOT_BE_CAST_TO_NON_NULL_TYPE_VIEW =
            "null cannot be cast to non-null type androidx.drawerlayout.widget.DrawerLayout"
    }
}

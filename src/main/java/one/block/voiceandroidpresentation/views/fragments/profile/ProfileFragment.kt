/*
 * Shows one user's profile screen and lets the viewer act on it. onViewCreated wires every
 * clickable view to onClick, builds the post tabs on a ViewPager2, and takes the account name from
 * a deep link argument if one is present or from the navigation arguments otherwise. It then asks
 * ProfileViewModel to load that account. LiveData observers fill the fields and switch the screen
 * between loading, error and normal states. Which buttons show depends on whether the profile
 * belongs to the logged-in user and on the listening check result; images returned by the picker
 * are checked by extension before the picture-change screen opens.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.text.SimpleDateFormat
import java.util.Locale

import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.extensions.getExtension
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent
import one.block.voiceandroidpresentation.utils.CustomDialogItemsUtil
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.mute.MuteUserDialogUtil
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfileViewModel
import one.block.voiceandroidpresentation.views.adapter.CustomDialogAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.actions.ImagePickerAction
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.models.Type

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered as the click listener for many views, so all of their clicks pass through the single
 * onClick dispatcher. It also receives picker results through onImagePicked.
 */
class ProfileFragment : FragmentWithToolbar(), View.OnClickListener, ImagePickerAction {

    companion object {
        /**
         * SimpleDateFormat pattern for the joined row: an abbreviated month name followed by a
         * four-digit year, formatted in the device's default locale.
         */
        const val JOINED_DATE_FORMAT = "MMM yyyy"
        /**
         * Passed to Utils.isSupportedImageType in onImagePicked; a picked file whose extension is
         * not accepted gets a snackbar instead of navigation. The entries keep their leading dot.
         */
        val SUPPORTED_PHOTO_TYPES = arrayListOf(".jpeg", ".jpg", ".png")
    }

    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Read only when no deep link is present in the arguments.
     */
    private val args: ProfileFragmentArgs by navArgs()
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Account currently shown on this screen. It starts empty, is set in onViewCreated from the
     * args or the deep link, and can be replaced later by getAccountByUsernameLiveData. The retry
     * button and the listening and listener navigation all use it.
     */
    private var profileAccountName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.profile_fragment, container, false)
        // Hands the inflated view to the FragmentWithToolbar base before it is returned.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view registered here sends its click to onClick, which chooses an action by view
        // id.
        requireView().findViewById<AppCompatButton>(R.id.btn_error_profile).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.followers_layout)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.following_layout)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_listen)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_listening)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.voice_balance_layout)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(R.id.btn_options)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_invite_a_friend)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(R.id.btn_settings)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_photo_edit).setOnClickListener(this)

        // Setup the ViewPager and TabLayout
        val profileTabObj = requireView().findViewById<TabLayout>(R.id.tl_posts_tab_titles)
        // A null ripple colour removes the touch ripple on the tabs.
        profileTabObj.tabRippleColor = null
        // The adapter is bound to the child fragment manager and the view lifecycle, so tab pages
        // live only as long as this view and not as long as the fragment.
        val adapter = ProfileTabFragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        requireView().findViewById<ViewPager2>(R.id.vp2_posts).adapter = adapter
        // Turns off ViewPager2 state saving, so the pager does not restore its earlier page and
        // adapter state when the view is recreated.
        requireView().findViewById<ViewPager2>(R.id.vp2_posts).isSaveEnabled = false
        // Each tab position is looked up in ProfileTab by ordinal, so the adapter's page order
        // must match the order of the ProfileTab values. A position beyond that array would throw.
        val profileTabMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tl_posts_tab_titles),
            requireView().findViewById(R.id.vp2_posts),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val text: String =
                    when (ProfileTab.values()[position]) {
                        ProfileTab.POSTS -> getString(R.string.global_posts)
                        ProfileTab.LIKES -> getString(R.string.global_likes)
                        ProfileTab.VOICED -> getString(R.string.global_voiced)
                        ProfileTab.COMMUNITIES -> getString(R.string.global_communities)
                    }
                tab.text = text
            }
        )
        // Runs after the adapter is set on the pager, because the mediator builds its tabs from
        // that adapter.
        profileTabMediator.attach()

        // Swiping is disabled, so pages change only when a tab is tapped.
        requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.isUserInputEnabled = false

        hideVoiceBalance()

        // A Link stored under this key means the screen was opened from a deep link. That path
        // takes priority over the navigation args.
        val link: Link? = arguments?.getParcelable("deep.link.bundle.main.activity")

        if (link == null) {
            // The same name goes to the view model and to the adapter so the header and the tab
            // pages show the same account.
            profileAccountName = args.profileAccountName
            viewModel.loadData(profileAccountName)
            (requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.adapter as ProfileTabFragmentStateAdapter).profileAccountName =
                profileAccountName
        } else {
            // The deep link carries a username. A resolved account name may arrive later through
            // getAccountByUsernameLiveData, which reloads the screen.
            profileAccountName = link.usernameProfile
            viewModel.loadDataFromDeepLink(link)
            (requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.adapter as ProfileTabFragmentStateAdapter).profileAccountName =
                profileAccountName
        }

        // Settings visibility is set once here, right after the load call. The listening check
        // observer may show or hide the button again later.
        requireView().findViewById<AppCompatImageButton>(R.id.btn_settings).visibility =
            when (viewModel.isCurrentProfileOfLoggedInUser) {
                true -> VISIBLE
                false -> GONE
            }

        // Null emissions are ignored. Each non-null profile refills every field and forces the
        // normal state, even if a loading state was showing.
        viewModel.profileLiveData.observe(
            viewLifecycleOwner
        ) { profile ->
            if (profile == null) return@observe
            fillProfileData(profile)
            switchToNormalUIState()
        }

        // Only LOADING and FINISHED change the UI. Any other state leaves the current layout in
        // place.
        viewModel.profileStateLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            if (state == NetworkState.LOADING) {
                switchToLoadingUIState()
            } else if (state == NetworkState.FINISHED) {
                switchToNormalUIState()
            }
        }

        // Any emission shows the generic error layout, whatever the emitted error contains.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner) {
            switchToGenericErrorUIState()
        }

        // On the logged-in user's own profile, invite and settings always show and listen,
        // listening and options always hide, whatever the check returned.
        viewModel.listeningCheckLiveData.observe(viewLifecycleOwner) {

            if (viewModel.isCurrentProfileOfLoggedInUser) {
                requireView().findViewById<AppCompatButton>(R.id.btn_invite_a_friend).show()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_settings).show()
                requireView().findViewById<AppCompatButton>(R.id.btn_listen).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_listening).hide()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_options).hide()
                return@observe
            }

            // The comparison with true lets a null value fall into the else branch, which shows
            // the listen button as if the viewer were not listening.
            if (it == true) {
                requireView().findViewById<AppCompatButton>(R.id.btn_invite_a_friend).hide()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_settings).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_listen).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_listening).show()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_options).show()
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_invite_a_friend).hide()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_settings).hide()
                requireView().findViewById<AppCompatButton>(R.id.btn_listen).show()
                requireView().findViewById<AppCompatButton>(R.id.btn_listening).hide()
                requireView().findViewById<AppCompatImageButton>(R.id.btn_options).show()
            }
        }

        // This observer only logs; it does not change the UI.
        viewModel.listeningCheckRefreshState.observe(viewLifecycleOwner) {
            voiceLogger.logDebug("Profile", "Listening check $it")
        }

        // Both buttons are enabled or disabled together from one Boolean.
        viewModel.listenListeningEnableState.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatButton>(R.id.btn_listen).isEnabled = it
            requireView().findViewById<AppCompatButton>(R.id.btn_listening).isEnabled = it
        }

        // When an account name is resolved, it replaces the current name and triggers a normal
        // loadData. The adapter is updated so the tabs follow the new account.
        viewModel.getAccountByUsernameLiveData.observe(viewLifecycleOwner) {
            profileAccountName = it
            viewModel.loadData(it)
            (requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.adapter as ProfileTabFragmentStateAdapter)?.profileAccountName =
                it
        }
    }

    private fun fillProfileData(profile: Profile) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_profile_name).text = profile.name
        // The username is shown with an @ prefix, for example "alice" is shown as "@alice".
        requireView().findViewById<AppCompatTextView>(R.id.tv_profile_username).text = "@${profile.username}"

        val bio = profile.bio
        // The bio shows only when it is non-empty and the view model reports bio editing as
        // supported. In every other case the view is set to GONE.
        if (!bio.isNullOrEmpty() && viewModel.isEditProfileBioSupported) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_bio).apply {
                visibility = VISIBLE
                text = profile.bio
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_bio).visibility = GONE
        }

        val dateJoined = profile.dateJoined
        // When there is no join date, the whole row is hidden instead of showing an empty label.
        if (dateJoined != null) {
            requireView().findViewById<ConstraintLayout>(R.id.joined_date_layout)
                .visibility =
                VISIBLE

            requireView().findViewById<TextView>(R.id.tv_joined_date).text =
                getString(
                    R.string.joined_date_template,
                    SimpleDateFormat(JOINED_DATE_FORMAT, Locale.getDefault()).format(dateJoined)
                )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.joined_date_layout)
                .visibility = GONE
        }

        val username = profile.referrerUsername
        val accountName = profile.referrerAccountName

        // The invited-by row needs both referrer fields. The text shows the @username, while a tap
        // opens the profile by the referrer's account name.
        if (username == null || accountName == null) {
            requireView().findViewById<ConstraintLayout>(R.id.invited_by_layout)
                .visibility =
                GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.invited_by_layout).apply {
                visibility = VISIBLE
                setOnClickListener {
                    getMainActivity().moveToProfileScreen(accountName)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_invited_by).text =
                getString(R.string.invited_by_template, "@$username")
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_listeners_count).text =
            profile.listenersCount.toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_listening_count).text =
            profile.listeningCount.toString()
        // The balance text comes from Utils.voiceBalancingRounding, not from a plain toString like
        // the two counts above.
        requireView().findViewById<TextView>(R.id.tv_voice_balance_count).text =
            Utils.voiceBalancingRounding(
                getMainActivity().applicationContext,
                profile.balance
            )
        // The avatar path comes from the view model and may be null. In that case Glide shows the
        // error drawable, and because it is the same as the placeholder, the default picture
        // appears.
        val url = viewModel.getUserAvatarPath(profile)
        fillProfileAvatar(url)

        // The mute icon is touched only for other users' profiles when muting is supported.
        // Otherwise it keeps whatever visibility it already had.
        if (viewModel.isMuteUserSupported && !viewModel.isCurrentProfileOfLoggedInUser) {
            if (profile.muted) {
                requireView().findViewById<AppCompatImageView>(R.id.iv_mute_icon)
                    .show()
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.iv_mute_icon)
                    .hide()
            }
        }
    }

    private fun fillProfileAvatar(avatarURL: String?) {
        GlideApp.with(requireContext())
            .load(avatarURL)
            .circleCrop()
            .placeholder(R.drawable.ic_no_profile_picture)
            .error(R.drawable.ic_no_profile_picture)
            .into(requireView().findViewById<AppCompatImageView>(R.id.imv_profile_image))

        // The edit badge over the avatar shows only on the logged-in user's own profile.
        if (viewModel.isCurrentProfileOfLoggedInUser) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_photo_edit).show()
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_photo_edit).hide()
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.btn_error_profile -> {
                // Retry reloads the stored account name and pushes it to the tab adapter again.
                viewModel.loadData(profileAccountName)
                (requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.adapter as ProfileTabFragmentStateAdapter)?.profileAccountName =
                    profileAccountName
            }
            R.id.following_layout -> {
                onProfileListeningClicked()
            }
            R.id.followers_layout -> {
                onProfileListenersClicked()
            }
            R.id.btn_listen -> {
                onListenClicked()
            }
            R.id.btn_listening -> {
                onListeningClicked()
            }
            R.id.voice_balance_layout -> {
                onVoiceBalanceClicked()
            }
            R.id.btn_options -> {
                showProfileOptionsDialog()
            }
            R.id.btn_invite_a_friend -> {
                onInviteAFriendClicked()
            }
            R.id.btn_settings -> {
                findNavController().navigate(R.id.action_profileFragment_to_settingsFragment)
            }
            R.id.iv_photo_edit -> {
                // The attempt counter is reset before each edit flow the user starts from the
                // badge.
                viewModel.resetChangeProfilePictureAttempts()
                startChangeProfilePictureFlow()
            }
        }
    }

    /**
     * Builds the options list in order. For example, with mute supported and the user muted the
     * list is [Unmute, Report]; without mute support it is only [Report].
     */
    private fun showProfileOptionsDialog() {
        val optionsList = ArrayList<CustomDialogItem>()
        if (viewModel.isMuteUserSupported) {
            if (viewModel.isUserMuted) {
                optionsList.add(CustomDialogItemsUtil.getUnmuteCustomItem())
            } else {
                optionsList.add(CustomDialogItemsUtil.getMuteCustomItem())
            }
        }

        // Report is always added and is always the last item.
        optionsList.add(CustomDialogItemsUtil.getReportCustomItem())

        // use alert dialog builder and set adapter
        MaterialAlertDialogBuilder(requireContext()).apply {
            // The clicked index i is mapped back through optionsList, so the adapter must keep the
            // list's order. Report opens an external web page, and any other item type does
            // nothing.
            setAdapter(
                CustomDialogAdapter(requireContext(), optionsList)
            ) { di, i ->
                when (optionsList[i].type) {
                    Type.REPORT -> getMainActivity().openExternalWebsite("https://support.example/hc/en-us/requests/new?ticket_form_id=360000633852")
                    Type.MUTE -> openMuteUnmuteDialog(true)
                    Type.UNMUTE -> openMuteUnmuteDialog(false)
                    else -> {
                        /* do nothing */
                    }
                }
            }
        }.create().show()
    }

    /**
     * Shows a confirmation dialog that uses the view model's name. Mute or unmute is called on the
     * view model only from the callback passed to the dialog.
     */
    private fun openMuteUnmuteDialog(mute: Boolean) {
        MuteUserDialogUtil.createMuteUserConfirmationDialog(
            requireContext(),
            mute,
            viewModel.name
        ) {
            if (mute) {
                viewModel.muteUser()
            } else {
                viewModel.unmuteUser()
            }
        }
    }

    private fun startChangeProfilePictureFlow() {
        // A required liveness check comes first and sends the user to take a new selfie. Otherwise
        // the picker opens only on the user's own profile; in any other case nothing happens.
        if (viewModel.requireLivenessCheck()) {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToTakeANewSelfieFragment()
            )
        } else if (viewModel.isCurrentProfileOfLoggedInUser) {
            getMainActivity().showImagePickerDialog(GetSupportedMediaContent.Companion.ImageType.PROFILE_PICTURE)
        }
    }

    private fun onListeningClicked() {
        // The listening button is shown while the viewer already listens, so tapping it stops
        // listening.
        viewModel.stopListenTheCurrentUser()
    }

    private fun onListenClicked() {
        viewModel.listenTheCurrentUser()
    }

    private fun onVoiceBalanceClicked() {
        // The balance tap leads to the rewards screen only on the user's own profile; on other
        // profiles it does nothing.
        if (viewModel.isCurrentProfileOfLoggedInUser) {
            getMainActivity().moveToRewardScreen()
        }
    }

    private fun onProfileListeningClicked() {
        // The same destination serves both lists. The enum ordinal is passed as the screen type,
        // so the receiving screen must map it back with the same enum order.
        findNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToListeningListenerFragment(
                profileAccountName,
                ListeningListenerViewModel.ListeningListenerScreenType.LISTENING.ordinal
            )
        )
    }

    private fun onInviteAFriendClicked() {
        if (viewModel.isCurrentProfileOfLoggedInUser) {
            getMainActivity().moveToInviteFriendsScreen()
        }
    }

    private fun onProfileListenersClicked() {
        findNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToListeningListenerFragment(
                profileAccountName,
                ListeningListenerViewModel.ListeningListenerScreenType.LISTENER.ordinal
            )
        )
    }

    /**
     * The toolbar root is left untouched here; only the error layout hides it and only the normal
     * layout shows it again.
     */
    private fun switchToLoadingUIState() {
        requireView().findViewById<ConstraintLayout>(R.id.clv_profile_option_view).visibility =
            VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pg_profile).visibility = VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.imv_error_profile).visibility = GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_profile).visibility = GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_error_profile).visibility = GONE
        requireView().findViewById<TabLayout>(R.id.tl_posts_tab_titles).visibility = GONE
        requireView().findViewById<ViewPager2>(R.id.vp2_posts).visibility = GONE
    }

    /**
     * Unlike the loading state, this state also hides the profile toolbar root, so the retry area
     * stands on its own.
     */
    private fun switchToGenericErrorUIState() {
        requireView().findViewById<ConstraintLayout>(R.id.clv_profile_option_view).visibility =
            VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pg_profile).visibility = GONE
        requireView().findViewById<AppCompatImageView>(R.id.imv_error_profile).visibility = VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_profile).visibility = VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.btn_error_profile).visibility = VISIBLE
        requireView().findViewById<TabLayout>(R.id.tl_posts_tab_titles).visibility = GONE
        requireView().findViewById<ViewPager2>(R.id.vp2_posts).visibility = GONE
        requireView().findViewById<ConstraintLayout>(R.id.profile_toolbar_layout_root).visibility =
            GONE
    }

    /**
     * Reverses both other states: the progress bar and all error views hide, while the tabs, pager
     * and toolbar root show.
     */
    private fun switchToNormalUIState() {
        requireView().findViewById<ConstraintLayout>(R.id.clv_profile_option_view).visibility = GONE
        requireView().findViewById<ProgressBar>(R.id.pg_profile).visibility = GONE
        requireView().findViewById<AppCompatImageView>(R.id.imv_error_profile).visibility = GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_profile).visibility = GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_error_profile).visibility = GONE
        requireView().findViewById<TabLayout>(R.id.tl_posts_tab_titles).visibility = VISIBLE
        requireView().findViewById<ViewPager2>(R.id.vp2_posts).visibility = VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.profile_toolbar_layout_root).visibility =
            VISIBLE
    }

    /**
     * The pager adapter is cleared while requireView still works, which is before
     * super.onDestroyView. The profile observers are removed explicitly; the other observers are
     * tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        onPageChangeCallback = null
        requireView().findViewById<ViewPager2>(R.id.vp2_posts)?.adapter = null
        viewModel.profileLiveData.removeObservers(viewLifecycleOwner)
        viewModel.profileStateLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * The extension is read from the picked Uri and checked against SUPPORTED_PHOTO_TYPES. A
     * supported file opens the picture-change screen with that Uri; any other file shows a long
     * error snackbar.
     */
    override fun onImagePicked(uri: Uri) {
        val extension = uri.getExtension(requireContext())
        if (Utils.isSupportedImageType(extension, SUPPORTED_PHOTO_TYPES)) {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToProfilePictureChangeFragment(uri)
            )
        } else {
            getMainActivity().displaySnackbarLongError(getString(R.string.profile_picture_unsupported_file))
        }
    }
}

/*
 * Shows a single bottom sheet that carries a short read-only message, reusing one layout for
 * several screens picked by an integer stored in the fragment arguments. createInstance writes
 * that integer, and onViewCreated reads it back and turns it into a ReadOnlyBottomSheetScreenType
 * through fromValue. loadUIByScreenType then calls one setup method per type. Each setup method
 * fills the same title, message, image and two button views, and sets click listeners that dismiss
 * the sheet, sometimes after calling into the main activity. The setup has to run after the view
 * is inflated, because every setup method reads views through requireView.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.Utils

/**
 * Instances should come from createInstance, which always stores the screen type in the arguments;
 * the no-arg constructor stays public because the system recreates the fragment with it and then
 * restores those arguments rather than passing constructor parameters.
 */
class ReadOnlyMessageBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key shared by createInstance, which writes the screen type, and onViewCreated, which
         * reads it back.
         */
        private const val SCREEN_TYPE_ARGS_NAME = "SCREEN_TYPE"
        /**
         * Stores the enum's integer value rather than the enum itself, so the type can be restored
         * from the Bundle. For example, SECURE_PASSWORD is stored as 1.
         */
        fun createInstance(screenType: ReadOnlyBottomSheetScreenType): ReadOnlyMessageBottomSheetFragment {
            val readOnlyMessageBottomSheetFragment = ReadOnlyMessageBottomSheetFragment()
            val arguments = Bundle()
            arguments.putInt(SCREEN_TYPE_ARGS_NAME, screenType.value)
            readOnlyMessageBottomSheetFragment.arguments = arguments
            return readOnlyMessageBottomSheetFragment
        }
    }

    /**
     * Each value is the integer that is stored in the arguments and restored later. Renumbering a
     * constant changes which screen a restored fragment shows.
     */
    enum class ReadOnlyBottomSheetScreenType(val value: Int) {
        UNIMPLEMENTED(0),
        SECURE_PASSWORD(1),
        FOLLOWING(2),
        WHAT_IS_3D_SELFIE(3),
        MODERATOR_BLURRED_INFO(4),
        DISCOVER_COMMUNITIES_COMING_SOON(5),
        POST_REPORTED_CONFIRMATION(6),
        DISMISS_COMMENT_INPUT(7),
        DISMISS_COMMENT_LOADING(8);

        companion object {
            /**
             * Maps a stored integer back to its constant. For example, 3 gives WHAT_IS_3D_SELFIE.
             * Both 0 and any unknown number, such as 9 or -1, fall through to UNIMPLEMENTED, which
             * is why UNIMPLEMENTED has no branch of its own.
             */
            fun fromValue(fromValue: Int) =
                when {
                    fromValue == SECURE_PASSWORD.value -> SECURE_PASSWORD
                    fromValue == FOLLOWING.value -> FOLLOWING
                    fromValue == WHAT_IS_3D_SELFIE.value -> WHAT_IS_3D_SELFIE
                    fromValue == MODERATOR_BLURRED_INFO.value -> MODERATOR_BLURRED_INFO
                    fromValue == DISCOVER_COMMUNITIES_COMING_SOON.value -> DISCOVER_COMMUNITIES_COMING_SOON
                    fromValue == POST_REPORTED_CONFIRMATION.value -> POST_REPORTED_CONFIRMATION
                    fromValue == DISMISS_COMMENT_INPUT.value -> DISMISS_COMMENT_INPUT
                    fromValue == DISMISS_COMMENT_LOADING.value -> DISMISS_COMMENT_LOADING
                    else -> UNIMPLEMENTED
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, which runs before onCreateDialog, so the dialog created
        // afterwards picks up the rounded bottom sheet theme.
        setStyle(STYLE_NORMAL, R.style.rounded_bottomsheet_style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // Adjusts the dialog built by the superclass before returning it, so the styling applies
        // from the first time the sheet is shown.
        bottomSheetDialog.setWhiteNavigationBar()
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The status bar height is measured through the main activity's application context.
        val context: Context = getMainActivity().applicationContext
        val statusBarHeight = Utils.getStatusBarHeight(context)
        view?.apply {
            setPadding(view?.left ?: 0, statusBarHeight, view?.right ?: 0, 0)
        }
        // Every screen type inflates this one layout. attachToRoot is false because the dialog,
        // not this call, attaches the view.
        return inflater.inflate(R.layout.read_only_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no setup method runs, so the sheet keeps the texts and visibilities
        // the layout declares.
        if (arguments == null) return

        // getInt returns 0 when the key is absent, and fromValue turns 0 into UNIMPLEMENTED.
        val screenType = requireArguments().getInt(SCREEN_TYPE_ARGS_NAME)

        // This call sits in onViewCreated because the setup methods use requireView, which throws
        // before the view exists.
        loadUIByScreenType(ReadOnlyBottomSheetScreenType.fromValue(screenType))
    }

    /**
     * Each branch calls exactly one setup method. All of them write into the same views, so
     * anything a method leaves untouched keeps the layout default.
     */
    private fun loadUIByScreenType(screenType: ReadOnlyBottomSheetScreenType) {
        when (screenType) {
            ReadOnlyBottomSheetScreenType.SECURE_PASSWORD -> setUpUIAndListenersForSecurePassword()
            ReadOnlyBottomSheetScreenType.FOLLOWING -> setUpUIForUnimplementedFollowing()
            ReadOnlyBottomSheetScreenType.WHAT_IS_3D_SELFIE -> setUpUiAndListenerFor3DSelfie()
            ReadOnlyBottomSheetScreenType.MODERATOR_BLURRED_INFO -> setupUIForModeratorBlurredInfo()
            ReadOnlyBottomSheetScreenType.DISCOVER_COMMUNITIES_COMING_SOON -> setUpUIForUnimplementedDiscoverCommunities()
            ReadOnlyBottomSheetScreenType.POST_REPORTED_CONFIRMATION -> setupUIForReportedConfirmation()
            ReadOnlyBottomSheetScreenType.DISMISS_COMMENT_INPUT -> setUpUIForDismissCommentInput()
            ReadOnlyBottomSheetScreenType.DISMISS_COMMENT_LOADING -> setUpUIForDismissCommentLoading()
            ReadOnlyBottomSheetScreenType.UNIMPLEMENTED -> setUpUIForUnimplementedFeature()
        }
    }

    /**
     * Replaces the image with the congratulations drawable and makes it visible, but leaves the
     * message's visibility at the layout default. Only a single button, which dismisses the sheet,
     * remains.
     */
    private fun setupUIForReportedConfirmation() {
        with(requireView()) {
            findViewById<AppCompatImageView>(R.id.sheet_image).setImageResource(R.drawable.ic_congratulations)
            findViewById<AppCompatImageView>(R.id.sheet_image).show()
            findViewById<AppCompatTextView>(R.id.sheet_title).text = getString(R.string.report_confirmation_title)
            findViewById<AppCompatTextView>(R.id.sheet_message).text = getString(R.string.report_confirmation_body)
            findViewById<AppCompatButton>(R.id.btn_primary).text = getString(R.string.done)
            findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
                dismiss()
            }
            findViewById<AppCompatTextView>(R.id.btn_secondary).hide()
        }
    }

    /**
     * Shows the image and the message, sets the title and body, and leaves one button that
     * dismisses the sheet. The secondary button is hidden.
     */
    private fun setupUIForModeratorBlurredInfo() {
        with(requireView()) {
            findViewById<AppCompatImageView>(R.id.sheet_image).show()
            findViewById<AppCompatTextView>(R.id.sheet_title).text = getString(R.string.moderator_blurred_sheet_title)
            findViewById<AppCompatTextView>(R.id.sheet_message).show()
            findViewById<AppCompatTextView>(R.id.sheet_message).text = getString(R.string.moderator_blurred_sheet_body)
            findViewById<AppCompatButton>(R.id.btn_primary).text = getString(R.string.got_it)
            findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
                dismiss()
            }
            findViewById<AppCompatTextView>(R.id.btn_secondary).hide()
        }
    }

    /**
     * Does not touch the image's visibility. Unlike most screens, it keeps the secondary button
     * visible as a link.
     */
    private fun setUpUiAndListenerFor3DSelfie() {
        with(requireView()) {
            findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.signup_whats_a_3D_selfie)
            findViewById<AppCompatTextView>(R.id.sheet_message).show()
            findViewById<AppCompatTextView>(R.id.sheet_message).setText(R.string.signup_what_is_3D_selfie_description)
            findViewById<AppCompatButton>(R.id.btn_primary).setText(R.string.signup_got_it)
            findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
                dismiss()
            }

            findViewById<AppCompatTextView>(R.id.btn_secondary).setText(R.string.signup_visit_help_center_to_learn_more)
            findViewById<AppCompatTextView>(R.id.btn_secondary).show()
            findViewById<AppCompatTextView>(R.id.btn_secondary).setOnClickListener {
                // The external page is opened first, while the sheet is still attached, and only
                // then is the sheet dismissed.
                getMainActivity().openExternalWebsite("https://help.socialapp.example/hc/en-us/articles/360039451071-Creating-an-account")
                dismiss()
            }
        }
    }

    /**
     * The primary button dismisses the sheet. Its listener is attached after the texts and
     * visibilities are set, which has no effect on behavior.
     */
    private fun setUpUIAndListenersForSecurePassword() {
        with(requireView()) {
            findViewById<AppCompatImageView>(R.id.sheet_image).show()
            findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.signup_secure_account_title)
            findViewById<AppCompatTextView>(R.id.sheet_message).show()
            findViewById<AppCompatTextView>(R.id.sheet_message).setText(R.string.signup_secure_account_desc)
            findViewById<AppCompatButton>(R.id.btn_primary).setText(R.string.signup_got_it)
            findViewById<AppCompatTextView>(R.id.btn_secondary).hide()

            findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Clears the message text as well as hiding it. Button labels are not set here, so they come
     * from the layout; initializeListeners supplies the button behavior.
     */
    private fun setUpUIForUnimplementedFeature() {
        requireView().findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.feature_isnt_ready)
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).hide()
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).text = null
        initializeListeners()
    }

    /**
     * Sets the message text but never calls show on it. Whether the message is visible therefore
     * depends on the layout default.
     */
    private fun setUpUIForUnimplementedFollowing() {
        with(requireView()) {
            findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.following_on_voice)
            findViewById<AppCompatTextView>(R.id.sheet_message).setText(R.string.following_message)
            findViewById<AppCompatButton>(R.id.btn_primary).apply {
                setText(R.string.got_it)
                setOnClickListener { dismiss() }
            }
            findViewById<AppCompatTextView>(R.id.btn_secondary).hide()
        }
    }

    /**
     * Differs from setUpUIForUnimplementedFeature only in its title, and shares the same button
     * behavior through initializeListeners.
     */
    private fun setUpUIForUnimplementedDiscoverCommunities() {
        requireView().findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.discover_communities_coming_soon)
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).hide()
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).text = null
        initializeListeners()
    }

    /**
     * Both buttons dismiss the sheet first. Primary then resets the comment bar's back callback,
     * while secondary leaves the comment page.
     */
    private fun setUpUIForDismissCommentInput() {
        requireView().findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.comment_discard_prompt_title)
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).hide()
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).text = null
        // findViewById returns null when the id is absent from the inflated view, so the safe call
        // skips the button setup in that case.
        requireView().findViewById<AppCompatButton>(R.id.btn_primary)?.let {
            it.setText(R.string.comment_discard_prompt_primary)
            it.setOnClickListener {
                dismiss()
                getMainActivity().resetCommentBarOnBackCallback()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.btn_secondary)?.let {
            requireView().findViewById<AppCompatTextView>(R.id.btn_secondary).setText(R.string.comment_discard_prompt_secondary)
            it.setOnClickListener {
                dismiss()
                getMainActivity().leaveCommentPage()
            }
        }
    }

    /**
     * Primary only dismisses, leaving the user where they are. Secondary dismisses and leaves the
     * comment page, the same as in the input variant.
     */
    private fun setUpUIForDismissCommentLoading() {
        requireView().findViewById<AppCompatTextView>(R.id.sheet_title)
            .setText(R.string.comment_discard_loading_prompt_title)
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).hide()
        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).text = null
        requireView().findViewById<AppCompatButton>(R.id.btn_primary)?.let {
            it.setText(R.string.comment_discard_loading_prompt_primary)
            it.setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.btn_secondary)?.let {
            requireView().findViewById<AppCompatTextView>(R.id.btn_secondary)
                .setText(R.string.comment_discard_loading_prompt_secondary)
            it.setOnClickListener {
                dismiss()
                getMainActivity().leaveCommentPage()
            }
        }
    }

    /**
     * Shared by the unimplemented-feature and discover-communities screens. It sets listeners
     * only, not labels: secondary opens the login page and then dismisses, and primary just
     * dismisses.
     */
    private fun initializeListeners() {
        requireView().findViewById<AppCompatTextView>(R.id.btn_secondary).setOnClickListener {
            getMainActivity().openExternalWebsite("https://app.socialapp.example/login/")
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }
    }
}

package one.block.voiceandroidpresentation.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.utils.show

/**
 * A sheet telling why a login, password or sign-up step failed. Like ReadOnlyMessageBottomSheetFragment,
 * it is built through createInstance, which keeps the screen type in the arguments.
 */
class WarningInfoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The title and message of each warning.
     */
    enum class EWarningInfoBottomSheetScreenType(val title: Int, val message: Int) {
        WRONG_PASSWORD(R.string.warning_wrong_password_title, R.string.warning_wrong_password_message),
        FORGOT_PASSWORD_GENERIC_ERROR(R.string.warning_forgot_password_title, R.string.warning_forgot_password_message),
        INVALID_INVITE_CODE(R.string.warning_invalid_invite_code_title, R.string.warning_invalid_invite_code_message),
        INVITE_CODE_ALREADY_USED(R.string.warning_invite_code_used_title, R.string.warning_invite_code_used_message),
        INVITE_CODE_EXPIRED(R.string.warning_invite_code_expired_title, R.string.warning_invite_code_expired_message),
        EMAIL_EXISTS(R.string.warning_email_exists_title, R.string.warning_email_exists_message),
        LOCATION_NOT_SUPPORTED(R.string.warning_location_not_supported_title, R.string.warning_location_not_supported_message)
    }

    companion object {
        private const val SCREEN_TYPE_ARGS_NAME = "SCREEN_TYPE"

        fun createInstance(screenType: EWarningInfoBottomSheetScreenType): WarningInfoBottomSheetFragment =
            WarningInfoBottomSheetFragment().apply {
                arguments = Bundle().apply { putInt(SCREEN_TYPE_ARGS_NAME, screenType.ordinal) }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.rounded_bottomsheet_style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setWhiteNavigationBar() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.read_only_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenType = EWarningInfoBottomSheetScreenType.values()[requireArguments().getInt(SCREEN_TYPE_ARGS_NAME)]
        view.findViewById<AppCompatImageView>(R.id.sheet_image).setImageResource(R.drawable.ic_flag)
        view.findViewById<AppCompatImageView>(R.id.sheet_image).show()
        view.findViewById<AppCompatTextView>(R.id.sheet_title).setText(screenType.title)
        view.findViewById<AppCompatTextView>(R.id.sheet_message).setText(screenType.message)
        view.findViewById<AppCompatTextView>(R.id.sheet_message).show()
        view.findViewById<AppCompatButton>(R.id.btn_primary).setText(R.string.got_it)
        view.findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener { dismiss() }
        view.findViewById<AppCompatTextView>(R.id.btn_secondary).hide()
    }
}

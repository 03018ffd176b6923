/*
 * Shows a bottom sheet asking the user to confirm leaving a community. createInstance stores the
 * community id and member count in the sheet's arguments. Once the view exists, the title and
 * message are filled from string resources and two buttons are wired. The primary button only
 * dismisses the sheet, while the secondary one dismisses it and then passes the stored id and
 * count to the optional listener.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import one.block.voice_domain.entities.LeaveCommunityArgs
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.utils.Utils

/**
 * The listener is kept only as a constructor property, not in the arguments, so a sheet built
 * through the no-argument constructor has a null listener and its leave click reaches no one.
 */
class LeaveCommunityBottomSheet(private val leaveCommunityClickListener: LeaveCommunityClickListener? = null) :
    BottomSheetDialogFragment() {
    /**
     * The arguments live in the sheet's own arguments, so each sheet reports its own community,
     * also when the system recreates it.
     */
    companion object {

        private const val COMMUNITY_ID_ARGS_NAME = "COMMUNITY_ID"
        private const val MEMBER_COUNT_ARGS_NAME = "MEMBER_COUNT"

        fun createInstance(
            leaveCommunityClickListener: LeaveCommunityClickListener?,
            args: LeaveCommunityArgs
        ): LeaveCommunityBottomSheet {

            // Whatever arguments the sheet had before are replaced by this bundle.
            val newInstance = LeaveCommunityBottomSheet(leaveCommunityClickListener)
            newInstance.arguments = Bundle().apply {
                putString(COMMUNITY_ID_ARGS_NAME, args.communityId)
                putInt(MEMBER_COUNT_ARGS_NAME, args.memberCount)
            }

            return newInstance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog builds the dialog, so the rounded
        // sheet style applies to it.
        setStyle(STYLE_NORMAL, R.style.rounded_bottomsheet_style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setWhiteNavigationBar()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = getMainActivity().applicationContext
        // The status bar height is read from the main activity's application context.
        val margintop = Utils.getStatusBarHeight(context)

        view?.setPadding(
            view?.left ?: 0,
            margintop,
            view?.right ?: 0,
            0
        )

        return inflater.inflate(R.layout.leave_community_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadUI uses requireView, so it can only run here, after the view has been created.
        loadUI()

        requireView().findViewById<AppCompatButton>(R.id.btn_primary).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatTextView>(R.id.btn_secondary).setOnClickListener {
            // The sheet is dismissed before the listener is called.
            dismiss()
            // requireArguments throws if the sheet has no arguments; a missing id falls back to an
            // empty string and a missing count to 0.
            leaveCommunityClickListener?.onLeaveClick(
                requireArguments().getString(COMMUNITY_ID_ARGS_NAME, ""),
                requireArguments().getInt(MEMBER_COUNT_ARGS_NAME)
            )
        }
    }

    /**
     * Both texts are fixed string resources and do not depend on the community passed in.
     */
    private fun loadUI() {
        requireView().findViewById<AppCompatTextView>(R.id.sheet_title).text =
            getString(R.string.leaving_space_title)

        requireView().findViewById<AppCompatTextView>(R.id.sheet_message).text =
            getString(R.string.leaving_space_desc)
    }
}

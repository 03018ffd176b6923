/*
 * Shows the first poll result from a PollResultsWrapper in an expanded bottom sheet with rounded
 * corners. The wrapper travels only through the fragment arguments that createInstance fills, and
 * both onViewCreated and navigateToReportForDifferentReason read it back from there. onViewCreated
 * hides the title, message, divider, report link and opinion line when the signed-in account wrote
 * the entity. It then fills PollResultsView with the category prompt, the counts and the user's
 * vote. The report link closes this sheet and asks the main activity to open the report sheet for
 * the same entity.
 */
package com.almefen.ui.self_governance.voting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.Locale
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.entities.userreporting.WriteBottomSheetScreenType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.utils.show

/**
 * Instances come from createInstance, which always puts the wrapper into the arguments, so a sheet
 * the system recreates has it too.
 */
class PollResultsBottomSheetFragment : BottomSheetDialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect if it runs before the dialog is created, so it belongs in
    // onCreate rather than in onCreateDialog.
    val themeResId = R.style.rounded_bottomsheet_style
    setStyle(STYLE_NORMAL, themeResId)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: Dialog = super.onCreateDialog(savedInstanceState)
    dialog.setWhiteNavigationBar()
    return dialog
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    val context = getMainActivity().applicationContext
    val statusBarHeight = Utils.getStatusBarHeight(context)
    view?.setPadding(view?.left ?: 0, statusBarHeight, view?.right ?: 0, 0)

    // The fragment view does not exist yet while the dialog is being set up
    val contentView = LayoutInflater.from(activity).inflate(
      R.layout.poll_results_bottom_sheet,
      view?.findViewById<ConstraintLayout>(R.id.poll_results_bottom_sheet_root)
    )
    dialog.setContentView(contentView)

    val parent = contentView.parent as View
    // The inflated layout sits inside the sheet container of the dialog's CoordinatorLayout, so
    // its parent's layout params carry the BottomSheetBehavior; either cast throws if that
    // structure differs.
    val params = parent.layoutParams as CoordinatorLayout.LayoutParams

    (params.behavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val context = getMainActivity().applicationContext
    val statusBarHeight = Utils.getStatusBarHeight(context)
    view?.setPadding(view?.left ?: 0, statusBarHeight, view?.right ?: 0, 0)

    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.poll_results_bottom_sheet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If the arguments or the wrapper are missing, this cast throws instead of yielding null, so
    // the sheet must be built through createInstance.
    val pollResultsWrapper: PollResultsWrapper =
      arguments?.getParcelable<PollResultsWrapper>(POLL_RESULTS_WRAPPER_ARG) as PollResultsWrapper

    val entityAuthor = pollResultsWrapper.entityAuthor

    // When the viewer wrote the entity, reporting and "your opinion" make no sense, so only the
    // counts stay visible and dummy_bottom_margin replaces the hidden rows at the bottom.
    if (VoiceSession.instance.voiceAccount.account == entityAuthor) {
      requireView().findViewById<AppCompatTextView>(R.id.sheet_title).hide()
      requireView().findViewById<AppCompatTextView>(R.id.sheet_message).hide()
      requireView().findViewById<View>(R.id.divider).hide()
      requireView().findViewById<AppCompatTextView>(R.id.tv_report_different_reason).hide()
      requireView().findViewById<AppCompatTextView>(R.id.tv_opinion).hide()
      requireView().findViewById<AppCompatTextView>(R.id.dummy_bottom_margin).show()
    }

    // Only the first result is shown; an empty list throws IndexOutOfBoundsException here.
    val pollResults = pollResultsWrapper.pollResultsList[0]

    requireView().findViewById<AppCompatButton>(
      R.id.btn_primary
    ).setOnClickListener { dismiss() }

    requireView().findViewById<AppCompatTextView>(
      R.id.tv_report_different_reason
    ).setOnClickListener { navigateToReportForDifferentReason() }

    val pollResultsView = requireView().findViewById<PollResultsView>(R.id.v_poll_results)
    // categoryName must be non-null or !! throws; it is lowercased with the device locale before
    // going into the prompt string.
    pollResultsView.setSubtitle(
      getString(R.string.poll_results_prompt, pollResults.categoryName!!.lowercase(Locale.getDefault()))
    )
    val disagreeCount = pollResults.disagreeCount
    val agreeCount = pollResults.agreeCount
    // abridge runs the same author check inside the view, so the view's own opinion line is hidden
    // for the author.
    pollResultsView.abridge(entityAuthor)
    // Missing counts count as zero, and only UserVote.AGREE yields true, so a null or any other
    // vote shows the "you disagree" text.
    pollResultsView.setPollResults(agreeCount ?: 0, disagreeCount ?: 0,
      pollResults.userVote == UserVote.AGREE)
  }

  companion object {

    /**
     * Bundle key shared by createInstance and both readers of the wrapper.
     */
    const val POLL_RESULTS_WRAPPER_ARG = "poll_results_wrapper"

    fun createInstance(
      pollResultsWrapper: PollResultsWrapper
    ): PollResultsBottomSheetFragment {
      val fragment = PollResultsBottomSheetFragment()
      fragment.arguments = Bundle().apply {
        putParcelable(POLL_RESULTS_WRAPPER_ARG, pollResultsWrapper)
      }
      return fragment
    }
  }

  private fun navigateToReportForDifferentReason() {
    // The sheet is dismissed before the report sheet opens, and its arguments can still be read
    // afterwards.
    dismiss()

    val pollResultsWrapper: PollResultsWrapper =
      arguments?.getParcelable<PollResultsWrapper>(POLL_RESULTS_WRAPPER_ARG) as PollResultsWrapper

    // The report opens as USER_REPORTING_OTHER for the same author, id and type, with an empty
    // category list.
    getMainActivity().showReportContentBottomSheet(
      ReportContentArgs(
        WriteBottomSheetScreenType.USER_REPORTING_OTHER,
        pollResultsWrapper.entityAuthor,
        pollResultsWrapper.entityId,
        pollResultsWrapper.entityType,
        ArrayList<ReportCategory>()
      )
    )
  }
}

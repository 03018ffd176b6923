package com.almefen.ui.self_governance.voting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.VoteContentArgs
import one.block.voice_domain.entities.userreporting.WriteBottomSheetScreenType
import one.block.voice_domain.usecase_states.VoteState
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.views.fragments.actions.PostReportAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks a member to vote on reported content: does it break the rule it was reported for? After a
 * vote the screen that showed the sheet is told through PostReportAction.
 */
class VoteBottomSheetFragment : BottomSheetDialogFragment() {

    private val args: VoteContentArgs
        get() = requireArguments().getParcelable(VOTE_CONTENT_ARGS)!!
    private val viewModel: VoteViewModel by viewModel { parametersOf(args) }

    companion object {
        private const val VOTE_CONTENT_ARGS = "vote_content_args"

        fun createInstance(voteContentArgs: VoteContentArgs): VoteBottomSheetFragment =
            VoteBottomSheetFragment().apply {
                arguments = Bundle().apply { putParcelable(VOTE_CONTENT_ARGS, voteContentArgs) }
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
    ): View = inflater.inflate(R.layout.vote_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val agreeButton = view.findViewById<AppCompatButton>(R.id.btn_vote_agree)
        val disagreeButton = view.findViewById<AppCompatButton>(R.id.btn_vote_disagree)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_vote_loading)
        view.findViewById<AppCompatTextView>(R.id.sheet_title).text =
            getString(R.string.poll_results_prompt, args.categoryName.lowercase(Locale.getDefault()))

        agreeButton.setOnClickListener { viewModel.onVoteClick(true) }
        disagreeButton.setOnClickListener { viewModel.onVoteClick(false) }
        view.findViewById<View>(R.id.tv_report_different_reason).setOnClickListener {
            viewModel.onReportDifferentReasonClick()
        }
        view.findViewById<View>(R.id.btn_secondary).setOnClickListener { viewModel.onDismissClick() }

        viewModel.uiStateEvent.observe(viewLifecycleOwner, Observer { state ->
            val loading = state == VoteState.LOADING
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            agreeButton.isEnabled = !loading
            disagreeButton.isEnabled = !loading
            when (state) {
                VoteState.SUCCESS -> {
                    val screen = getMainActivity().currentFragment() as? PostReportAction
                    dismiss()
                    // The callback is the post's (its author and id): a vote on a comment leaves the post's results.
                    if (args.entityType == EntityType.POST) screen?.onJustVotedSuccess(args.entityAuthor, args.entityId)
                }
                VoteState.DISMISS -> dismiss()
                VoteState.REPORT_DIFFERENT_REASON -> {
                    val mainActivity = getMainActivity()
                    dismiss()
                    mainActivity.showReportContentBottomSheet(
                        ReportContentArgs(
                            WriteBottomSheetScreenType.USER_REPORTING_OTHER,
                            args.entityAuthor, args.entityId, args.entityType, ArrayList()
                        )
                    )
                }
                else -> {}
            }
        })
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            progressBar.visibility = View.GONE
            agreeButton.isEnabled = true
            disagreeButton.isEnabled = true
            getMainActivity().displaySnackbarLongError(getString(R.string.vote_failed))
        })
    }
}

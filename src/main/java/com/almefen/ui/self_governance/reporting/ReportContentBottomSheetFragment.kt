package com.almefen.ui.self_governance.reporting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.NormalCategoryArgs
import one.block.voice_domain.entities.userreporting.ReportContentArgs
import one.block.voice_domain.entities.userreporting.WriteBottomSheetScreenType
import one.block.voice_domain.usecase_states.GenericState
import one.block.voice_domain.usecase_states.ReportContentState
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.setWhiteNavigationBar
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.actions.PostReportAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Reports a post or comment: the user picks a category (USER_REPORTING_CATEGORY), may add a
 * reason, then sends the report; USER_REPORTING_OTHER asks for the reason at once. The screen that
 * showed the sheet is told of the result through PostReportAction.
 */
class ReportContentBottomSheetFragment : BottomSheetDialogFragment() {

    private val args: ReportContentArgs
        get() = requireArguments().getParcelable(REPORT_CONTENT_ARGS)!!
    private val viewModel: ReportContentViewModel by viewModel {
        parametersOf(args.author, args.entityId, args.entityType)
    }
    private var isCategoriesScreen = false

    companion object {
        private const val REPORT_CONTENT_ARGS = "report_content_args"

        fun createInstance(reportContentArgs: ReportContentArgs): ReportContentBottomSheetFragment =
            ReportContentBottomSheetFragment().apply {
                arguments = Bundle().apply { putParcelable(REPORT_CONTENT_ARGS, reportContentArgs) }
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
    ): View = inflater.inflate(R.layout.report_content_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoriesList = view.findViewById<RecyclerView>(R.id.rv_report_categories)
        val reasonEditText = view.findViewById<EditText>(R.id.edt_report_reason)
        val primaryButton = view.findViewById<AppCompatButton>(R.id.btn_primary)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_report_loading)
        categoriesList.layoutManager = LinearLayoutManager(requireContext())

        isCategoriesScreen = args.screenType == WriteBottomSheetScreenType.USER_REPORTING_CATEGORY
        if (isCategoriesScreen) {
            showCategories(view)
            viewModel.reorderCategories(args.activeReportCategories)
        } else {
            showReason(view)
        }
        primaryButton.setOnClickListener { viewModel.onContinueClick(isCategoriesScreen) }

        viewModel.reorderCategoriesEvent.observe(viewLifecycleOwner, Observer { categories ->
            categoriesList.adapter = ActiveReportCategoriesAdapter(categories, viewModel)
        })
        viewModel.reportContentStateEvent.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                ReportContentState.CATEGORY_SELECTED -> primaryButton.isEnabled = true
                ReportContentState.CONTINUE_SUPPLY_REASON -> {
                    isCategoriesScreen = false
                    showReason(view)
                }
                ReportContentState.CONTINUE_REPORT -> viewModel.onReportClick(reasonEditText.text.toString().trim())
                else -> {}
            }
        })
        viewModel.uiStateEvent.observe(viewLifecycleOwner, Observer { result ->
            val loading = result.state == GenericState.LOADING
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            primaryButton.isEnabled = !loading
            when (result.state) {
                GenericState.SUCCESS -> onReported(result.data.categoryId, result.data.normalCategoryArgs)
                GenericState.FAILURE -> reportFailed()
                else -> {}
            }
        })
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            progressBar.visibility = View.GONE
            primaryButton.isEnabled = true
            reportFailed()
        })
    }

    private fun showCategories(view: View) {
        view.findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.report_categories_title)
        view.findViewById<View>(R.id.rv_report_categories).show()
        view.findViewById<View>(R.id.edt_report_reason).hide()
        view.findViewById<AppCompatButton>(R.id.btn_primary).apply {
            setText(R.string.global_continue)
            // A category must be chosen first.
            isEnabled = false
        }
    }

    private fun showReason(view: View) {
        view.findViewById<AppCompatTextView>(R.id.sheet_title).setText(R.string.report_reason_title)
        view.findViewById<View>(R.id.rv_report_categories).hide()
        view.findViewById<View>(R.id.edt_report_reason).show()
        view.findViewById<AppCompatButton>(R.id.btn_primary).apply {
            setText(R.string.global_report)
            isEnabled = true
        }
    }

    private fun onReported(categoryId: Int, normalCategoryArgs: NormalCategoryArgs?) {
        val mainActivity = getMainActivity()
        dismiss()
        val screen = mainActivity.currentFragment() as? PostReportAction
        if (args.entityType == EntityType.COMMENT) {
            screen?.onCommentReportSuccess(categoryId, args.entityId, normalCategoryArgs?.hasBeenReported ?: true)
        } else if (normalCategoryArgs != null) {
            screen?.onPostReportSuccess(categoryId, normalCategoryArgs)
        }
        mainActivity.showBottomSheet(ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.POST_REPORTED_CONFIRMATION)
    }

    private fun reportFailed() {
        getMainActivity().displaySnackbarLongError(getString(R.string.report_failed))
    }
}

package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.setGenericInfoStyle
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorSubmitViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

/**
 * The last step of writing a post: picking the community to post in, then publishing the draft
 * and opening the published post.
 */
class PostEditorSubmitFragment : FragmentWithToolbar() {

    private val args by NavArgsLazy(PostEditorSubmitFragmentArgs::class, FragmentArgumentsProvider(this))
    private val viewModel by lazy(
        FragmentPostEditorSubmitViewModelProvider(
            this, null, FragmentArgumentsProvider(this), FragmentViewModelOwnerProvider(this), null
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_post_editor_submit, container, false).also {
        assignToolbarToActivity(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postId = args.postId ?: ""
        viewModel.isEdit = args.isEdit

        val communitySpinner = view.findViewById<Spinner>(R.id.sp_post_submit_community)
        val submitButton = view.findViewById<Button>(R.id.btn_post_submit)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_post_submit_loading)

        viewModel.getDiscoverCommunityListLiveData().observe(viewLifecycleOwner, Observer { communities ->
            // The first entry stands for no community.
            val names = communities.map {
                if (it == PostEditorSubmitViewModel.NONE_COMMUNITY) getString(R.string.post_submit_no_community) else it.name
            }
            communitySpinner.adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
            communitySpinner.setSelection(0)
        })
        communitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.currentCommunityIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        submitButton.setOnClickListener { viewModel.submitPost() }

        viewModel.getUiStateLiveData().observe(viewLifecycleOwner, Observer { state ->
            val loading = state == PostEditorSubmitViewModel.Companion.UiStates.LOADING
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            submitButton.isEnabled = !loading
            when (state) {
                PostEditorSubmitViewModel.Companion.UiStates.SUBMIT -> openSubmittedPost()
                PostEditorSubmitViewModel.Companion.UiStates.ERROR -> showErrorDialog()
                else -> {}
            }
        })
    }

    private fun openSubmittedPost() {
        val post = viewModel.submittedPost ?: return
        findNavController().navigate(
            if (viewModel.isEdit) {
                PostEditorSubmitFragmentDirections.actionPostEditorSubmitFragmentToPostDetailFragmentEdit(
                    post.author.account, post.author.username, post.postId
                )
            } else {
                PostEditorSubmitFragmentDirections.actionPostEditorSubmitFragmentToPostDetailFragment(
                    post.author.account, post.author.username, post.postId
                )
            }
        )
    }

    private fun showErrorDialog() {
        val dialog = Dialog(requireContext()).setGenericInfoStyle(
            R.drawable.ic_image_error,
            getString(R.string.post_submit_error_title),
            getString(R.string.post_submit_error_message),
            getString(R.string.got_it),
            getString(R.string.post_submit_error_help)
        )
        dialog.findViewById<View>(R.id.btn_generic_info_primary).setOnClickListener(DismissClickListener(dialog))
        dialog.findViewById<View>(R.id.btn_generic_info_secondary).setOnClickListener(HelpLinkClickListener(dialog, this))
        dialog.show()
    }
}

package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorPreviewViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

/**
 * Shows a saved draft the way readers will see it in the feed before it is submitted.
 */
class PostEditorPreviewFragment : FragmentWithToolbar() {

    private val args by NavArgsLazy(PostEditorPreviewFragmentArgs::class, PostEditorPreviewArgumentsProvider(this))
    private val viewModel by lazy(
        PostEditorPreviewViewModelProvider(this, null, null, PostEditorPreviewOwnerProvider(this), null)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_post_editor_preview, container, false).also {
        assignToolbarToActivity(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_post_preview_loading)
        viewModel.uiStateEvents.observe(viewLifecycleOwner, Observer { state ->
            progressBar.visibility =
                if (state == PostEditorPreviewViewModel.Companion.UiStates.LOADING) View.VISIBLE else View.GONE
        })
        viewModel.getPostLiveData().observe(viewLifecycleOwner, Observer { post ->
            view.findViewById<TextView>(R.id.tv_post_preview_title).text = post.title
            view.findViewById<TextView>(R.id.tv_post_preview_author).text = post.author.name
            view.findViewById<TextView>(R.id.tv_post_preview_content).text = post.shortContent
            GlideApp.with(requireContext())
                .load(viewModel.getPostImagePath(post))
                .placeholder(R.drawable.ic_no_picture_post)
                .error(R.drawable.ic_no_picture_post)
                .into(view.findViewById<ImageView>(R.id.iv_post_preview_image))
            GlideApp.with(requireContext())
                .load(viewModel.getAvatarImagePath(post))
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(view.findViewById<ImageView>(R.id.iv_post_preview_avatar))
        })
        view.findViewById<Button>(R.id.btn_post_preview_next).setOnClickListener {
            findNavController().navigate(
                PostEditorPreviewFragmentDirections.actionPostEditorPreviewFragmentToPostEditorSubmitFragment(args.postId)
            )
        }
        args.postId?.let { viewModel.loadPost(it) }
    }

    override fun onDestroyView() {
        viewModel.cancelBackgroundTasks()
        super.onDestroyView()
    }
}

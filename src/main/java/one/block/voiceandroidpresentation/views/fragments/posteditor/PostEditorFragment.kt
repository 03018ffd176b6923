package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.thesurix.gesturerecycler.GestureManager
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.setGenericInfoStyle
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel.Companion.ImageStates
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel.Companion.UiStates
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel.Companion.VoicePostStates
import one.block.voiceandroidpresentation.views.adapter.posteditor.PostEditorAdapter
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.PostEditorAdapterListener
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.MultiStateActionButton
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorFormatType
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorRichTextToolbar
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items.BoldItem
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items.ItalicItem
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items.LinkItem
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items.StrikethroughItem
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items.UnderlineItem
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.actions.ImagePickerAction

/**
 * The rich-text post editor: a title and a list of cells (text, headers, quotes, lists, images,
 * embeds) that can be dragged into order. It writes a new post from the latest draft, or edits
 * the post in its arguments; Next saves the draft and goes on to the submit step.
 */
@SuppressWarnings("TooManyFunctions")
class PostEditorFragment : FragmentWithToolbar(), PostEditorAdapterListener, ImagePickerAction {

    private val args by NavArgsLazy(PostEditorFragmentArgs::class, FragmentArgumentsProvider(this))
    val viewModel by lazy {
        PostEditorViewModelProvider(this, null, null, ViewModelOwnerProvider(this), null)() as PostEditorViewModel
    }
    private val configManager by lazy(ConfigManagerProvider(this, null, null))

    /**
     * Lives as long as the fragment, so the text survives going to the submit step and back.
     */
    lateinit var postEditorAdapter: PostEditorAdapter
    private var isContentRequested = false
    private var isExiting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postEditorAdapter = PostEditorAdapter(this, configManager.defaultImageURL, viewModel.isImageCaptionEnabled())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_post_editor, container, false).also {
        assignToolbarToActivity(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_post_editor)
        val viewManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = postEditorAdapter
        postEditorAdapter.setDataChangeListener(RecyclerDataChangeListener(recyclerView, this, viewManager))
        GestureManager.Builder(recyclerView).setLongPressDragEnabled(true).build()

        setUpToolbar(view)
        view.findViewById<View>(R.id.iv_post_editor_close).setOnClickListener { leaveEditor() }
        view.findViewById<AppCompatButton>(R.id.btn_post_editor_next).setOnClickListener {
            saveAdapterData()
            viewModel.saveDraftAndNextStep(postEditorAdapter.data)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leaveEditor()
        })

        observeViewModel(view)
        if (!isContentRequested) {
            isContentRequested = true
            args.post?.let { viewModel.setAsEdit(it.postId) } ?: viewModel.loadFromDraft()
        }
    }

    private fun setUpToolbar(view: View) {
        val richTextToolbar = view.findViewById<PostEditorRichTextToolbar>(R.id.rich_text_toolbar)
        if (richTextToolbar.getToolbarItems().isNullOrEmpty()) {
            listOf(BoldItem(), ItalicItem(), UnderlineItem(), StrikethroughItem(), LinkItem())
                .forEach { richTextToolbar.addToolbarItem(it) }
        }
        postEditorAdapter.setToolbarListener(richTextToolbar)

        formatButtons(view).forEach { (button, actions) ->
            button.initList(actions)
            button.setOnClickListener {
                button.toggleState()
                button.getAction()?.let { postEditorAdapter.updateCellFormat(it) }
            }
        }
        view.findViewById<View>(R.id.btn_post_editor_add_image).setOnClickListener {
            getMainActivity().showImagePickerDialog(GetSupportedMediaContent.Companion.ImageType.ALL)
        }
        view.findViewById<View>(R.id.btn_post_editor_add_divider).setOnClickListener {
            postEditorAdapter.addDivider()
        }
    }

    private fun formatButtons(view: View): List<Pair<MultiStateActionButton, List<PostEditorFormatType>>> = listOf(
        view.findViewById<MultiStateActionButton>(R.id.btn_post_editor_header) to listOf(
            PostEditorFormatType.HEADER_NONE, PostEditorFormatType.HEADER1, PostEditorFormatType.HEADER2
        ),
        view.findViewById<MultiStateActionButton>(R.id.btn_post_editor_quote) to listOf(
            PostEditorFormatType.QUOTE_NONE, PostEditorFormatType.BLOCK_QUOTE, PostEditorFormatType.PULL_QUOTE
        ),
        view.findViewById<MultiStateActionButton>(R.id.btn_post_editor_list) to listOf(
            PostEditorFormatType.LIST_NONE, PostEditorFormatType.BULLET_LIST, PostEditorFormatType.NUMBER_LIST
        )
    )

    private fun observeViewModel(view: View) {
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_post_editor_loading)
        viewModel.uiStateEvents.observe(viewLifecycleOwner, Observer { state ->
            progressBar.visibility = if (state == UiStates.LOADING) View.VISIBLE else View.GONE
            when (state) {
                UiStates.DRAFT_LOADED -> viewModel.draftPost?.let { postEditorAdapter.populateDataFromPost(it) }
                UiStates.EDIT_LOADED -> args.post?.let { postEditorAdapter.populateDataFromPost(it) }
                UiStates.SUBMIT -> findNavController().navigate(
                    PostEditorFragmentDirections.actionPostEditorFragmentToPostEditorSubmitFragment(
                        viewModel.postId, viewModel.isEdit
                    )
                )
                UiStates.EXIT -> {
                    isExiting = true
                    findNavController().popBackStack()
                }
                else -> {}
            }
        })
        viewModel.imageStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                ImageStates.LOADING -> postEditorAdapter.onImageLoading(viewModel.currentImageId)
                ImageStates.FINISHED -> {
                    viewModel.currentImageView?.let { image ->
                        // Both states are posted from the upload: when they land together only FINISHED comes, with
                        // no placeholder made for it yet.
                        if (postEditorAdapter.data.none { it is PostEditorView.Image && it.id == image.id }) {
                            postEditorAdapter.onImageLoading(image.id)
                        }
                        postEditorAdapter.addImageView(image)
                    }
                    viewModel.imageProcessComplete()
                }
                ImageStates.WRONG_FORMAT, ImageStates.TOO_LARGE, ImageStates.GENERIC_ERROR -> {
                    postEditorAdapter.onFailedImage(viewModel.currentImageId)
                    getMainActivity().displaySnackbarLongError(
                        getString(
                            when (state) {
                                ImageStates.WRONG_FORMAT -> R.string.post_editor_image_wrong_format
                                ImageStates.TOO_LARGE -> R.string.post_editor_image_too_large
                                else -> R.string.post_editor_image_upload_failed
                            }
                        )
                    )
                    viewModel.imageProcessComplete()
                }
                else -> {}
            }
        })
        viewModel.voicePostStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            val voicePost = viewModel.currentVoicePost ?: return@Observer
            when (state) {
                VoicePostStates.FINISHED -> postEditorAdapter.onVoicePostLoaded(voicePost)
                VoicePostStates.ERROR -> postEditorAdapter.onVoicePostFailed(voicePost)
                else -> return@Observer
            }
            viewModel.voicePostLoadingComplete()
        })
    }

    /**
     * Leaving asks what to do with what was written; an empty editor just closes.
     */
    private fun leaveEditor() {
        saveAdapterData()
        when {
            viewModel.isEdit -> pushPrompt(
                R.string.post_editor_discard_edit_title, R.string.post_editor_discard_edit_message,
                R.string.post_editor_keep_editing, R.string.post_editor_discard,
                ::DiscardEditPromptDismissListener, ::DiscardEditPromptConfirmListener
            )
            postEditorAdapter.hasTitle() || postEditorAdapter.hasBodyContent() -> pushPrompt(
                R.string.post_editor_save_draft_title, R.string.post_editor_save_draft_message,
                R.string.post_editor_save_draft, R.string.post_editor_discard,
                ::SaveDraftPromptSaveListener, ::SaveDraftPromptDiscardListener
            )
            else -> viewModel.deleteDraftAndExit()
        }
    }

    fun pushDiscardDraftPrompt() {
        pushPrompt(
            R.string.post_editor_discard_draft_title, R.string.post_editor_discard_draft_message,
            R.string.post_editor_keep_editing, R.string.post_editor_discard,
            ::DiscardDraftPromptDismissListener, ::DiscardDraftPromptConfirmListener
        )
    }

    private fun pushPrompt(
        title: Int,
        message: Int,
        primary: Int,
        secondary: Int,
        primaryListener: (Dialog, PostEditorFragment) -> View.OnClickListener,
        secondaryListener: (Dialog, PostEditorFragment) -> View.OnClickListener
    ) {
        val dialog = Dialog(requireContext()).setGenericInfoStyle(
            R.drawable.ic_edit, getString(title), getString(message), getString(primary), getString(secondary)
        )
        dialog.findViewById<View>(R.id.btn_generic_info_primary).setOnClickListener(primaryListener(dialog, this))
        dialog.findViewById<View>(R.id.btn_generic_info_secondary).setOnClickListener(secondaryListener(dialog, this))
        dialog.show()
    }

    /**
     * Ends the edit of the focused cell, so its text is in the adapter's data.
     */
    fun saveAdapterData() {
        view?.findFocus()?.clearFocus()
    }

    fun updateOnDataChanged() {
        postEditorAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps what was written when the user leaves the app; not once the editor was left on purpose.
     */
    override fun onStop() {
        if (!isExiting && (postEditorAdapter.hasTitle() || postEditorAdapter.hasBodyContent())) {
            viewModel.autoSaveDraft(postEditorAdapter.data)
        }
        super.onStop()
    }

    override fun onImagePicked(uri: Uri) {
        viewModel.uploadImage(uri)
    }

    // PostEditorAdapterListener

    override fun onDataChanged(title: String, hasBodyContent: Boolean) {
        view?.findViewById<AppCompatButton>(R.id.btn_post_editor_next)?.isEnabled =
            title.isNotBlank() && hasBodyContent
    }

    override fun onVoicePostAdded(voicePost: PostEditorView.VoicePost) {
        viewModel.processVoicePost(voicePost)
    }

    override fun onMediaSelected(uri: Uri) {
        viewModel.uploadImage(uri)
    }

    override fun onBottomItemAdded(position: Int) {
        view?.findViewById<RecyclerView>(R.id.rv_post_editor)?.scrollToPosition(position)
    }

    override fun onAddPhotoCancelled() {
        viewModel.cancelLoadingImage()
    }

    override fun onParagraphTextSelectionChanged(hasSelection: Boolean) {
        view?.findViewById<View>(R.id.rich_text_toolbar)?.visibility = if (hasSelection) View.VISIBLE else View.GONE
    }

    override fun onFocusChange(showToolbar: Boolean) {
        view?.findViewById<View>(R.id.post_editor_toolbar_layout)?.visibility =
            if (showToolbar) View.VISIBLE else View.GONE
    }

    override fun onFormatUpdated(format: PostEditorFormatType) {
        view?.let { formatButtons(it).forEach { (button, _) -> button.updateIcon(format) } }
    }
}

/*
 * Backs a drag-reorderable RecyclerView post editor with a list of PostEditorView cells, with a
 * Title expected at index 0, each cell mapped to a layout and a view holder. View holders report
 * edits, line splits and merges, and focus changes back through the listener interfaces this
 * adapter implements. The adapter then changes the inherited data list, issues the matching notify
 * calls and forwards summaries to PostEditorAdapterListener. Focus moves between cells indirectly:
 * titleAutoFocus, mediaAutoFocus, autoPosition and autoCursorIndex are set before a notify call
 * and read in onBindViewHolder. currentFocus records the last focused cell and decides where
 * toolbar formatting and inserted media apply.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.thesurix.gesturerecycler.GestureAdapter
import com.thesurix.gesturerecycler.GestureViewHolder

import java.util.UUID

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.toPostEditorAdapterTypeList
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IFormattedTextViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.ImageViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.ListViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.PostEditorAdapterListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TitleViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.BlockQuoteViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.BulletListViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.CodeBlockViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.DividerViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.Header1ViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.Header2ViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.ImageViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.NumberListViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.ParagraphViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.TitleViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.TweetViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.VimeoViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.VoicePostViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.YoutubeViewHolder
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditUrlEmbedTypes
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorFormatType

/**
 * Implements the view-holder listener interfaces itself, so each holder built in
 * onCreateViewHolder gets this adapter as its callback target; captionsEnabled is mutable but is
 * read only when an ImageViewHolder is constructed.
 */
class PostEditorAdapter(
    private val listener: PostEditorAdapterListener,
    private val defaultImageUrl: String,
    private var captionsEnabled: Boolean = false
) : GestureAdapter<PostEditorView, GestureViewHolder<PostEditorView>>(), TitleViewHolderListener,
    TextViewHolderListener, MediaViewHolderListener, ListViewHolderListener, ImageViewHolderListener {

    /**
     * Position constants encode the rule that the title sits at index 0 and body cells start at 1;
     * INVALID_INDEX marks that no cell has focus yet.
     */
    companion object {
        const val TITLE_ITEM_POSITION = 0
        const val FIRST_POSITION = 1
        const val CURSOR_POSITION_START = 0
        const val INVALID_INDEX = -1
        const val EMPTY_STRING = ""
    }

    /**
     * One-shot request for the title field to take focus on its next bind; onBindViewHolder clears
     * it right after binding the TitleViewHolder.
     */
    var titleAutoFocus = false
    /**
     * One-shot request for the next media holder bind to take focus, cleared after any
     * IMediaViewHolder bind.
     */
    private var mediaAutoFocus = false
    /**
     * Cell index and caret offset handed to text holders on bind, so a rebind triggered by a
     * notify call can restore or move the cursor; these two are not cleared after use.
     */
    private var autoPosition = 0
    private var autoCursorIndex = 0
    /**
     * Set only through setToolbarListener; as a lateinit it throws if onCreateViewHolder builds a
     * ParagraphViewHolder before that call.
     */
    private lateinit var toolbarListener: ToolbarListener

    // Keep track of the current focused cell to support toolbar interaction
    private var currentFocus = INVALID_INDEX

    /**
     * Runs before any caller can load data, so a new adapter holds Title at 0 and an empty
     * Paragraph at 1, with the title requesting focus.
     */
    init {
        // Add initial Cells
        addTitleItem()
        // With only the title present, hasBodyContent is false here, so no caret position is
        // queued, and listener.onBottomItemAdded(1) is already called during construction.
        addParagraphItem()
    }

    override fun getItemCount(): Int {
        return data.size
    }
    @Suppress("ComplexMethod", "LongMethod")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GestureViewHolder<PostEditorView> {
        // getItemViewType returns layout resource IDs, so the view type is inflated directly and
        // also selects the holder class below.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.post_edit_title_view -> TitleViewHolder(
                view,
                this
            )
            // Paragraph holders are the only ones given the toolbar listener, which requires
            // setToolbarListener to have run first.
            R.layout.post_edit_paragraph_view -> ParagraphViewHolder(
                view,
                this,
                toolbarListener
            )
            // The image holder gets this adapter for two listener parameters plus captionsEnabled
            // as it is at creation time, so later changes to captions do not reach holders already
            // built.
            R.layout.post_edit_image_view -> ImageViewHolder(
                view,
                defaultImageUrl, this, this, captionsEnabled
            )
            R.layout.post_edit_header1_view -> Header1ViewHolder(
                view,
                this
            )
            R.layout.post_edit_header2_view -> Header2ViewHolder(
                view,
                this
            )
            R.layout.post_edit_block_quote_view -> BlockQuoteViewHolder(
                view,
                this
            )
            R.layout.post_edit_bullet_list_view -> BulletListViewHolder(
                view,
                this,
                this
            )
            R.layout.post_edit_number_list_view -> NumberListViewHolder(
                view,
                this,
                this
            )
            R.layout.post_edit_tweet_view -> TweetViewHolder(
                view,
                this
            )
            R.layout.post_edit_youtube_view -> YoutubeViewHolder(
                view,
                this
            )
            R.layout.post_edit_vimeo_view -> VimeoViewHolder(
                view,
                this
            )
            R.layout.post_edit_voice_post_view -> VoicePostViewHolder(
                view,
                defaultImageUrl,
                this
            )
            R.layout.post_edit_divider_view -> DividerViewHolder(
                view,
                this
            )
            R.layout.post_edit_code_block_view -> CodeBlockViewHolder(
                view,
                this
            )
            else -> throw RuntimeException("Unknown View Type")
        }
    }

    @Suppress("ComplexMethod")
    override fun onBindViewHolder(viewHolder: GestureViewHolder<PostEditorView>, position: Int) {
        val element: PostEditorView = data[position]
        // Dispatches by holder class; text holders receive autoPosition and autoCursorIndex, and
        // paragraphs additionally get the negation of hasBodyContent.
        when (viewHolder) {
            is TitleViewHolder -> {
                // titleAutoFocus is consumed here, so only the first title bind after it is set
                // receives true.
                viewHolder.bind(element, titleAutoFocus)
                titleAutoFocus = false
            }
            is ParagraphViewHolder ->
                viewHolder.bind(element, autoPosition, autoCursorIndex, hasBodyContent().not())
            is Header1ViewHolder, is Header2ViewHolder,
            is BlockQuoteViewHolder, is BulletListViewHolder, is NumberListViewHolder -> {
                // The is-checks on the branch already fix the concrete class; the interface check
                // is what allows the shared bind call.
                if (viewHolder is IFormattedTextViewHolder) {
                    (viewHolder as IFormattedTextViewHolder).bind(element, autoPosition, autoCursorIndex)
                }
            }
            is ImageViewHolder, is TweetViewHolder, is YoutubeViewHolder,
            is VimeoViewHolder, is VoicePostViewHolder, is DividerViewHolder,
            is CodeBlockViewHolder -> {
                if (viewHolder is IMediaViewHolder) {
                    (viewHolder as IMediaViewHolder).bind(element, mediaAutoFocus)
                    // Reset only when an IMediaViewHolder was bound, so a pending media focus
                    // request survives binds of text cells.
                    mediaAutoFocus = false
                }
            }
        }
    }

    /**
     * Replaces every cell with the converted post and queues initial focus before a full rebind.
     */
    fun populateDataFromPost(post: Post) {
        // Clearing drops the cells added by init, so whatever sits at index 0 afterwards comes
        // only from toPostEditorAdapterTypeList.
        data.clear()
        post.toPostEditorAdapterTypeList().forEach {
            data.add(it)
            // Each voice post is announced as it is added, through the same callback addVoicePost
            // uses for new embeds.
            if (it is PostEditorView.VoicePost) {
                listener.onVoicePostAdded(it)
            }
        }
        // An untitled post focuses the title; otherwise focus goes to the last cell with the caret
        // at its end, e.g. a last paragraph of 12 characters gives autoPosition = lastIndex and
        // autoCursorIndex = 12.
        if (post.title.isNullOrEmpty()) {
            titleAutoFocus = true
        } else {
            autoPosition = data.lastIndex
            // If the last cell is media, autoCursorIndex keeps whatever value it had before.
            if (isFormattableTextCell(autoPosition)) {
                autoCursorIndex = getCellTextLength(autoPosition)
            }
        }
        // Reports the loaded title and body state to the host before the full rebind.
        onDataChanged()
        notifyDataSetChanged()
    }

    @Suppress("ComplexMethod")
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new PostEditorView subtype needs a layout mapping here
        // and a matching branch in onCreateViewHolder, whose else throws.
        return when (data[position]) {
            is PostEditorView.Title -> R.layout.post_edit_title_view
            is PostEditorView.Paragraph -> R.layout.post_edit_paragraph_view
            is PostEditorView.Image -> R.layout.post_edit_image_view
            is PostEditorView.Header1 -> R.layout.post_edit_header1_view
            is PostEditorView.Header2 -> R.layout.post_edit_header2_view
            is PostEditorView.BlockQuote -> R.layout.post_edit_block_quote_view
            is PostEditorView.BulletList -> R.layout.post_edit_bullet_list_view
            is PostEditorView.NumberList -> R.layout.post_edit_number_list_view
            is PostEditorView.Tweet -> R.layout.post_edit_tweet_view
            is PostEditorView.Youtube -> R.layout.post_edit_youtube_view
            is PostEditorView.Vimeo -> R.layout.post_edit_vimeo_view
            is PostEditorView.VoicePost -> R.layout.post_edit_voice_post_view
            is PostEditorView.Divider -> R.layout.post_edit_divider_view
            is PostEditorView.CodeBlock -> R.layout.post_edit_code_block_view
        }
    }

    /**
     * Body content means any non-title cell that is media or holds text other than whitespace;
     * e.g. [Title, Paragraph("  ")] returns false, while [Title, Paragraph(""), Divider] returns
     * true when the loop reaches the divider.
     */
    @Suppress("ComplexMethod")
    fun hasBodyContent(): Boolean {
        // Starting at FIRST_POSITION skips the title; the loop returns on the first cell that
        // qualifies.
        for (i in FIRST_POSITION until itemCount) {
            when (val cell = data[i]) {
                is PostEditorView.Paragraph ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.Image,
                is PostEditorView.Tweet,
                is PostEditorView.Youtube,
                is PostEditorView.Vimeo,
                is PostEditorView.VoicePost,
                is PostEditorView.Divider,
                is PostEditorView.CodeBlock -> return true
                is PostEditorView.Header1 ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.Header2 ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.BlockQuote ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.BulletList ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.NumberList ->
                    if (cell.text.trim().isNotEmpty()) {
                        return true
                    }
                is PostEditorView.Title -> Unit
            }
        }
        return false
    }

    /**
     * Returns false when index 0 is not a Title, and indexing throws if data is empty, as it does
     * in onDataChanged.
     */
    fun hasTitle(): Boolean {
        val cell = data[TITLE_ITEM_POSITION]
        if (cell is PostEditorView.Title) {
            return cell.title.trim().isNotEmpty()
        }
        return false
    }

    /**
     * Reports the current title and body state to the host, and sends nothing when index 0 is not
     * a Title; it runs after edits, loads and cell insertions or removals.
     */
    private fun onDataChanged() {
        val firstCell = data[TITLE_ITEM_POSITION]
        if (firstCell is PostEditorView.Title) {
            listener.onDataChanged(firstCell.title, hasBodyContent())
        }
    }

// region Title Cell
// ******************************************************************************

    private fun addTitleItem() {
        // Only correct while data is empty, as in init, since the title is appended yet announced
        // at index 0.
        val title = PostEditorView.Title(EMPTY_STRING)
        data.add(title)
        titleAutoFocus = true
        notifyItemInserted(TITLE_ITEM_POSITION)
    }

    /**
     * Title text is written into the cell in place; no notify is sent because the change came from
     * the bound view.
     */
    override fun onTitleUpdated(text: String) {
        (data[TITLE_ITEM_POSITION] as? PostEditorView.Title)?.apply {
            this.title = text
        }
        onDataChanged()
    }

    /**
     * Moves focus from the title to the first body cell: text cells get the caret at their end,
     * media cells get mediaAutoFocus.
     */
    override fun onTitleNextLine() {
        val nextCell = data[FIRST_POSITION]
        when (nextCell) {
            is PostEditorView.Paragraph, is PostEditorView.Header1, is PostEditorView.Header2,
            is PostEditorView.BlockQuote, is PostEditorView.BulletList, is PostEditorView.NumberList -> {
                updateAutoFocusedEditTextLine(FIRST_POSITION, getCellTextLength(FIRST_POSITION))
            }
            is PostEditorView.Image, is PostEditorView.Tweet, is PostEditorView.Youtube,
            is PostEditorView.Vimeo, is PostEditorView.VoicePost, is PostEditorView.Divider,
            is PostEditorView.CodeBlock -> {
                mediaAutoFocus = true
            }
            is PostEditorView.Title -> Unit
        }
        // The rebind applies the queued focus; onTextFocused then records position 1 as focused
        // and reports its format, which is HEADER_NONE for media cells.
        notifyItemChanged(FIRST_POSITION)
        onTextFocused(FIRST_POSITION)
    }

// ******************************************************************************
// end region

// region Paragraph Cell
// ******************************************************************************

    private fun addParagraphItem(
        currentPosition: Int = TITLE_ITEM_POSITION,
        carryOverText: Spannable = SpannableString(EMPTY_STRING)
    ) {
        // INVALID_INDEX appends at the end; any other position inserts just after it, e.g.
        // currentPosition 3 gives index 4 and the default title position gives 1.
        val index = if (currentPosition == INVALID_INDEX) data.size else currentPosition + 1
        // Checked before insertion, so the new paragraph is queued for focus at offset 0 only when
        // the body already had content; in init this is false and nothing is queued.
        val hasContent: Boolean = hasBodyContent()
        if (hasContent) {
            updateAutoFocusedEditTextLine(index, CURSOR_POSITION_START)
        }
        if (carryOverText.isEmpty()) {
            // Drop any spans left on empty text
            carryOverText.getSpans(0, carryOverText.length, Any::class.java)
                .forEach { carryOverText.removeSpan(it) }
        }
        val cell = PostEditorView.Paragraph(carryOverText)
        data.add(index, cell)
        // A non-empty carry-over came from splitting the cell at currentPosition, so that cell is
        // rebound too; the title is excluded from this refresh.
        if (carryOverText.isNotEmpty() && currentPosition != TITLE_ITEM_POSITION) {
            notifyItemChanged(currentPosition)
        }
        notifyItemInserted(index)
        // Tells the host the index of the inserted paragraph.
        listener.onBottomItemAdded(index)
    }

    /**
     * Removes a text cell and merges its carry-over into the cell before it.
     */
    private fun deleteParagraphItem(currentPosition: Int, carryOverText: Spannable = SpannableString(EMPTY_STRING)) {
        val previousPosition = currentPosition - 1
        // The caret is queued at the previous cell's length before the carry-over is appended, so
        // it lands at the join: "Hello" (5) plus " world" leaves the cursor at 5.
        updateAutoFocusedEditTextLine(previousPosition, getCellTextLength(previousPosition))
        data.removeAt(currentPosition)
        notifyItemRemoved(currentPosition)
        if (carryOverText.isNotEmpty()) {
            appendToCellText(previousPosition, carryOverText)
        }
        // Rebinding the previous cell shows the merged text and applies the queued caret.
        notifyItemChanged(previousPosition)
    }

    private fun updateAutoFocusedEditTextLine(position: Int, cursorIndex: Int) {
        autoPosition = position
        autoCursorIndex = cursorIndex
    }

    /**
     * Stores the holder's text and caret, then reports the new body state.
     */
    override fun onParagraphTextUpdated(position: Int, cursor: Int, text: Spannable) {
        setCellText(position, cursor, text)
        onDataChanged()
    }

    override fun onAddParagraph(position: Int, carryOverText: Spannable) {
        addParagraphItem(position, carryOverText)
    }

    /**
     * Requests for position 0 or beyond lastIndex are ignored, because the range check reduces to
     * 1..lastIndex.
     */
    override fun onDeleteParagraph(position: Int, carryOverText: Spannable) {
        val lastIndex = data.lastIndex
        if (position in TITLE_ITEM_POSITION..lastIndex && position > TITLE_ITEM_POSITION) {
            when (val previousCell = data[position - 1]) {
                is PostEditorView.Title -> {
                    // Before the title or a media cell the paragraph is kept, and only focus moves
                    // to the previous cell.
                    titleAutoFocus = true
                    notifyItemChanged(position - 1)
                }
                is PostEditorView.Image, is PostEditorView.Tweet, is PostEditorView.Youtube,
                is PostEditorView.Vimeo, is PostEditorView.VoicePost, is PostEditorView.Divider,
                is PostEditorView.CodeBlock -> {
                    mediaAutoFocus = true
                    notifyItemChanged(position - 1)
                }
                is PostEditorView.Paragraph, is PostEditorView.Header1, is PostEditorView.Header2,
                is PostEditorView.BlockQuote, is PostEditorView.BulletList, is PostEditorView.NumberList -> {
                    // Only when the previous cell holds text is this paragraph removed and its
                    // text merged into that cell.
                    deleteParagraphItem(position, carryOverText)
                }
            }
        }
    }

    override fun onSelectionUpdated(
        hasSelection: Boolean,
        firstCursorIndex: Int,
        showToolbar: Boolean
    ) {
        // Keeps the caret in sync so the next rebind restores it.
        autoCursorIndex = firstCursorIndex
        if (showToolbar) {
            listener.onParagraphTextSelectionChanged(hasSelection)
        }
    }

    override fun onMediaSelected(uri: Uri) {
        listener.onMediaSelected(uri)
    }

    /**
     * Inserts a placeholder image cell holding only the id; addImageView later replaces it and
     * onFailedImage removes it.
     */
    fun onImageLoading(imageId: String) {
        addMediaCell(PostEditorView.Image(id = imageId))
    }

    fun onFailedImage(imageId: String) {
        // Searches from index 0 for the first Image with this id; break ends the loop after
        // removal so shifted indices are not read.
        val lastIndex = data.size
        for (i in TITLE_ITEM_POSITION until lastIndex) {
            val cell = data[i]
            if (cell is PostEditorView.Image && cell.id == imageId) {
                data.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
        // Runs even when no cell matched.
        onDataChanged()
    }

    /**
     * Replaces the placeholder with the matching id by the finished image; no match leaves data
     * unchanged.
     */
    fun addImageView(imageView: PostEditorView.Image) {
        val lastIndex = data.size
        for (i in TITLE_ITEM_POSITION until lastIndex) {
            val cell = data[i]
            if (cell is PostEditorView.Image && cell.id == imageView.id) {
                data[i] = imageView
                notifyItemChanged(i)
                break
            }
        }
        onDataChanged()
    }

    /**
     * Positions that are not media cells are ignored, yet onDataChanged still runs.
     */
    override fun onMediaDeleted(position: Int) {
        if (isMediaCell(position)) {
            val removedCell = data.removeAt(position)
            notifyItemRemoved(position)
            (removedCell as? PostEditorView.Image)?.run {
                // Removing an image cell whose hash is empty also sends the host
                // onAddPhotoCancelled.
                if (hash.isEmpty()) {
                    listener.onAddPhotoCancelled()
                }
            }
        }
        onDataChanged()
    }

// ******************************************************************************
// end region

// region Shared Text Cell
// ******************************************************************************
    override fun onTitleFocused(position: Int) {
        // Title focus is reported to onFocusChange as false, the same as media focus; only body
        // text cells report true.
        setFocusPosition(position)
        listener.onFocusChange(false)
    }

    override fun onTextFocused(position: Int) {
        setFocusPosition(position)
        listener.onFocusChange(true)
        // Maps the focused cell to the format the toolbar should show; non-text cells fall back to
        // HEADER_NONE.
        val currentFormat = when (data[position]) {
            is PostEditorView.Paragraph -> PostEditorFormatType.HEADER_NONE
            is PostEditorView.Header1 -> PostEditorFormatType.HEADER1
            is PostEditorView.Header2 -> PostEditorFormatType.HEADER2
            is PostEditorView.BlockQuote -> PostEditorFormatType.BLOCK_QUOTE
            is PostEditorView.BulletList -> PostEditorFormatType.BULLET_LIST
            is PostEditorView.NumberList -> PostEditorFormatType.NUMBER_LIST
            else -> PostEditorFormatType.HEADER_NONE
        }
        listener.onFormatUpdated(currentFormat)
    }

    override fun onMediaFocused(position: Int) {
        setFocusPosition(position)
        listener.onFocusChange(false)
    }

    /**
     * currentFocus is the target used by updateCellFormat and addMediaCell.
     */
    private fun setFocusPosition(position: Int) {
        currentFocus = position
    }

    /**
     * Returns a copy of the cell's text without its spans. Non-text cells yield an empty string.
     */
    private fun getCellPlainText(position: Int): SpannableString {
        // Title, header and block-quote cells hold plain Strings; paragraph and list cells hold
        // Spannables, which are copied before their spans are removed so the cell's own styling is
        // left intact.
        val cell = data[position]
        val spannable = when (cell) {
            is PostEditorView.Title -> cell.title
            is PostEditorView.Paragraph -> {
                val text = SpannableString(cell.text)
                text.getSpans(0, text.length, Any::class.java).forEach {
                    text.removeSpan(it)
                }
                text
            }
            is PostEditorView.Header1 -> cell.text
            is PostEditorView.Header2 -> cell.text
            is PostEditorView.BlockQuote -> cell.text
            is PostEditorView.BulletList -> {
                val text = SpannableString(cell.text)
                text.getSpans(0, text.length, Any::class.java).forEach {
                    text.removeSpan(it)
                }
                text
            }
            is PostEditorView.NumberList -> {
                val text = SpannableString(cell.text)
                text.getSpans(0, text.length, Any::class.java).forEach {
                    text.removeSpan(it)
                }
                text
            }
            else -> EMPTY_STRING
        }
        // Every branch is wrapped again so callers get a new SpannableString;
        // convertToFormattedCell relies on this so formatting spans do not carry into the new cell
        // type.
        return SpannableString(spannable)
    }

    /**
     * Returns 0 for media cells, which places a caret offset at the start.
     */
    private fun getCellTextLength(position: Int): Int {
        return when (val cell = data[position]) {
            is PostEditorView.Title -> cell.title.length
            is PostEditorView.Paragraph -> cell.text.length
            is PostEditorView.Header1 -> cell.text.length
            is PostEditorView.Header2 -> cell.text.length
            is PostEditorView.BlockQuote -> cell.text.length
            is PostEditorView.BulletList -> cell.text.length
            is PostEditorView.NumberList -> cell.text.length
            else -> 0
        }
    }

    private fun setCellText(
        position: Int,
        cursor: Int,
        text: Spannable
    ) {
        // Header and block-quote cells keep only the plain string, so spans typed into them are
        // dropped; paragraph and list cells keep the Spannable.
        when (val cell = data[position]) {
            is PostEditorView.Paragraph -> cell.text = text
            is PostEditorView.Header1 -> cell.text = text.toString()
            is PostEditorView.Header2 -> cell.text = text.toString()
            is PostEditorView.BlockQuote -> cell.text = text.toString()
            is PostEditorView.BulletList -> cell.text = text
            is PostEditorView.NumberList -> cell.text = text
            else -> Unit
        }
        // Recording the caret lets the next rebind of this cell restore it.
        updateAutoFocusedEditTextLine(position, cursor)
    }

    private fun appendToCellText(position: Int, text: Spannable) {
        // Spannable cells join with TextUtils.concat, which keeps the spans of both parts; String
        // cells use +, which appends only the carry-over's plain text.
        when (val cell = data[position]) {
            is PostEditorView.Paragraph -> cell.text = SpannableString(TextUtils.concat(cell.text, text))
            is PostEditorView.Header1 -> cell.text = cell.text + text
            is PostEditorView.Header2 -> cell.text = cell.text + text
            is PostEditorView.BlockQuote -> cell.text = cell.text + text
            is PostEditorView.BulletList -> cell.text = SpannableString(TextUtils.concat(cell.text, text))
            is PostEditorView.NumberList -> cell.text = SpannableString(TextUtils.concat(cell.text, text))
            else -> Unit
        }
    }

    /**
     * Bounds-checked, so callers may pass neighbours such as position + 1 without checking size
     * first; the title does not count as formattable.
     */
    private fun isFormattableTextCell(position: Int): Boolean {
        return (
            (position in TITLE_ITEM_POSITION..data.lastIndex) &&
                when (data[position]) {
                    is PostEditorView.Paragraph, is PostEditorView.Header1, is PostEditorView.Header2,
                    is PostEditorView.BlockQuote, is PostEditorView.BulletList,
                    is PostEditorView.NumberList -> true
                    else -> false
                }
            )
    }
// ******************************************************************************
// end region

// region Formatted Text Cell
// ******************************************************************************

    fun updateCellFormat(style: PostEditorFormatType) {
        // Index 0 and INVALID_INDEX fall outside FIRST_POSITION until size, so the title is never
        // reformatted and nothing happens before a cell has focus.
        if (currentFocus in FIRST_POSITION until data.size) {
            convertToFormattedCell(currentFocus, style)
        }
    }

    override fun convertToParagraph() {
        // LIST_NONE maps back to a plain Paragraph in convertToFormattedCell.
        updateCellFormat(PostEditorFormatType.LIST_NONE)
    }

    @Suppress("ComplexMethod")
    private fun convertToFormattedCell(position: Int, format: PostEditorFormatType) {
        // Non-text cells ignore format requests; every conversion starts from span-free text, e.g.
        // a bullet item "milk" set to HEADER1 becomes Header1("milk").
        if (isFormattableTextCell(position)) {
            val text = getCellPlainText(position)
            val cell = when (format) {
                PostEditorFormatType.HEADER_NONE -> PostEditorView.Paragraph(text)
                PostEditorFormatType.HEADER1 -> PostEditorView.Header1(text.toString())
                PostEditorFormatType.HEADER2 -> PostEditorView.Header2(text.toString())
                PostEditorFormatType.BLOCK_QUOTE -> PostEditorView.BlockQuote(text.toString())
                // PULL_QUOTE has no cell type here and leaves the cell unchanged.
                PostEditorFormatType.PULL_QUOTE -> return
                PostEditorFormatType.BULLET_LIST -> PostEditorView.BulletList(text)
                PostEditorFormatType.NUMBER_LIST -> PostEditorView.NumberList(text)
                PostEditorFormatType.LIST_NONE -> PostEditorView.Paragraph(text)
                PostEditorFormatType.QUOTE_NONE -> PostEditorView.Paragraph(text)
            }
            // Writes at currentFocus, which equals position for the only caller, updateCellFormat.
            data[currentFocus] = cell
            // Points the rebind at this cell; autoCursorIndex keeps its last value.
            autoPosition = currentFocus
            notifyItemChanged(autoPosition) // This will trigger onBindViewHolder(...)
        }
    }
// ******************************************************************************
// end region

// region Media Cell
// ******************************************************************************

    @Suppress("ComplexMethod")
    private fun isMediaCell(position: Int): Boolean {
        // Same bounds-checked pattern as isFormattableTextCell, applied to the embed and divider
        // cell types.
        return (
            (position in TITLE_ITEM_POSITION..data.lastIndex) &&
                when (data[position]) {
                    is PostEditorView.Image, is PostEditorView.Tweet, is PostEditorView.Youtube,
                    is PostEditorView.Vimeo, is PostEditorView.VoicePost, is PostEditorView.Divider,
                    is PostEditorView.CodeBlock -> true
                    else -> false
                }
            )
    }

    /**
     * Each embed kind goes through addMediaCell; only voice posts also notify the host.
     */
    override fun onEmbedUrl(embedType: PostEditUrlEmbedTypes) {
        when (embedType) {
            is PostEditUrlEmbedTypes.Twitter -> {
                addTweet(embedType.tweetId)
            }
            is PostEditUrlEmbedTypes.Youtube -> {
                addYoutubeVideo(embedType.videoId)
            }
            is PostEditUrlEmbedTypes.Vimeo -> {
                addVimeoVideo(embedType.videoId)
            }
            is PostEditUrlEmbedTypes.Voice -> {
                addVoicePost(embedType.username, embedType.slug)
            }
        }
    }

    private fun addTweet(tweetId: String) {
        val tweet = PostEditorView.Tweet(tweetId)
        addMediaCell(tweet)
    }

    private fun addYoutubeVideo(videoId: String) {
        val youtube = PostEditorView.Youtube(videoId)
        addMediaCell(youtube)
    }

    private fun addVimeoVideo(videoId: String) {
        val vimeo = PostEditorView.Vimeo(videoId)
        addMediaCell(vimeo)
    }

    private fun addVoicePost(username: String, slug: String) {
        // The cell starts with a null first argument and a random UUID string; onVoicePostLoaded
        // and onVoicePostFailed later match cells by viewId.
        val voicePostCell = PostEditorView.VoicePost(
            null,
            username,
            slug,
            UUID.randomUUID().toString()
        )
        addMediaCell(voicePostCell)
        listener.onVoicePostAdded(voicePostCell)
    }

    /**
     * Swaps in the loaded voice post at the first cell with the same viewId; no match leaves data
     * unchanged.
     */
    fun onVoicePostLoaded(voicePostView: PostEditorView.VoicePost) {
        val lastIndex = data.size
        for (i in TITLE_ITEM_POSITION until lastIndex) {
            val cell = data[i]
            if (cell is PostEditorView.VoicePost && cell.viewId == voicePostView.viewId) {
                data[i] = voicePostView
                notifyItemChanged(i)
                break
            }
        }
        onDataChanged()
    }

    /**
     * Removes the cell whose load failed; break avoids reading indices shifted by the removal.
     */
    fun onVoicePostFailed(voicePostView: PostEditorView.VoicePost) {
        val lastIndex = data.size
        for (i in TITLE_ITEM_POSITION until lastIndex) {
            val cell = data[i]
            if (cell is PostEditorView.VoicePost && cell.viewId == voicePostView.viewId) {
                data.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
        onDataChanged()
    }

// ******************************************************************************
// end region

// region Image Cell
// ******************************************************************************

    override fun onCaptionUpdated(position: Int, text: String) {
        // Out-of-range positions and non-image cells are ignored, and no notify is sent.
        if (position in TITLE_ITEM_POSITION..data.lastIndex) {
            val cell = data[position]
            if (cell is PostEditorView.Image) {
                cell.caption = text
            }
        }
    }

    /**
     * With nothing carried over and a text cell next, focus moves to the start of that cell;
     * otherwise a new paragraph holding the carried text is inserted after the image.
     */
    override fun onCaptionNextLine(position: Int, carryOverText: String) {
        val nextCellIndex = position + 1
        if (isFormattableTextCell(nextCellIndex) && carryOverText.isEmpty()) {
            // Auto focus to the following cell
            autoPosition = nextCellIndex
            autoCursorIndex = CURSOR_POSITION_START
            notifyItemChanged(nextCellIndex)
            listener.onBottomItemAdded(nextCellIndex)
        } else {
            // The image is rebound first, then the new paragraph lands at position + 1.
            notifyItemChanged(position)
            addParagraphItem(position, SpannableString(carryOverText))
        }
    }
    fun addDivider() {
        // Each divider gets a random UUID string as its constructor argument.
        val divider = PostEditorView.Divider(UUID.randomUUID().toString())
        addMediaCell(divider)
    }

    /**
     * Places a media cell relative to currentFocus and follows it with a new empty paragraph.
     */
    private fun addMediaCell(cell: PostEditorView) {
        // An unset or out-of-range focus falls back to the last cell, so the media goes at the
        // end.
        if (currentFocus <= INVALID_INDEX || currentFocus >= data.size) {
            currentFocus = data.lastIndex
        }
        var replaceCell = false
        // If this cell is empty & there is no divider before it, we will put the media in this cell.
        // otherwise insert a new cell/card
        val isBeforeDivider = currentFocus > TITLE_ITEM_POSITION && data[currentFocus - 1] is PostEditorView.Divider
        // isBeforeDivider is true when the cell before the focused one is a Divider; an empty text
        // cell in that spot is kept rather than replaced.
        when (val focusedCell = data[currentFocus]) {
            is PostEditorView.Title -> {
                replaceCell = false
            }
            is PostEditorView.Paragraph -> {
                if (getCellPlainText(currentFocus).isEmpty() && isBeforeDivider.not()) {
                    replaceCell = true
                }
            }
            is PostEditorView.Image, is PostEditorView.Tweet, is PostEditorView.Youtube,
            is PostEditorView.Vimeo, is PostEditorView.VoicePost, is PostEditorView.Divider,
            is PostEditorView.CodeBlock -> {
                replaceCell = false
            }
            is PostEditorView.Header1, is PostEditorView.Header2, is PostEditorView.BlockQuote,
            is PostEditorView.BulletList, is PostEditorView.NumberList -> {
                replaceCell = getCellPlainText(currentFocus).toString().isEmpty() && isBeforeDivider.not()
            }
        }
        // Example: [Title, Paragraph("")] with focus 1 becomes [Title, Image]; [Title,
        // Paragraph("Hi")] with focus 1 gets the image inserted at 2.
        if (replaceCell) {
            // Replace current cell with media
            data.removeAt(currentFocus)
            data.add(currentFocus, cell)
            notifyItemChanged(currentFocus)
        } else {
            // Add a new cell with media after current
            currentFocus += 1
            data.add(currentFocus, cell)
            notifyItemInserted(currentFocus)
        }
        // The trailing paragraph goes right after the media; since the body now has content,
        // addParagraphItem queues it for focus at offset 0, while currentFocus stays on the media
        // cell.
        addParagraphItem(currentFocus)
        onDataChanged()
    }

    /**
     * Only image holders created after this call see the new value; no rebind is requested.
     */
    fun setCaptionsEnabled(isEnabled: Boolean) {
        captionsEnabled = isEnabled
    }

// ******************************************************************************
// end region

// region Other
// ******************************************************************************

    fun setToolbarListener(listener: ToolbarListener) {
        // Must run before the first ParagraphViewHolder is created.
        toolbarListener = listener
    }
// ******************************************************************************
// end region
}

/*
 * Turns Slate JSON, a top-level array of typed nodes, into Android views stacked in a vertical
 * LinearLayout. Each entry point first sets the shared fields (container, context, margins, link
 * color). It then parses or receives SlateNode objects and hands each one to processChild, which
 * dispatches on the node type to a create* builder that inflates a view and inserts it into the
 * container at the given index. The text builders walk child nodes through decorateChildren, which
 * appends text with inline style spans and returns the next offset; link spans and Linkify web
 * links are added afterwards. Embeds load an HTML template into a WebView, and post cards bind
 * post data and load images with Glide.
 */
package one.block.voiceandroidpresentation.utils.posteditor.contentconversion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpannable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.content.IPostDetailContentManager
import one.block.voice_domain.usecases.ViewPostFeedUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.posteditor.constants.SlateConstants
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.TwitchEmbedCreator
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.TwitterEmbedCreator
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.VimeoEmbedCreator
import one.block.voiceandroidpresentation.utils.posteditor.embedcreators.YouTubeVideoEmbedCreator
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBulletListSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorNumberListSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import unnamed.CustomTypefaceSpan

/**
 * Keeps per-render state in fields instead of passing it along, so every entry point must reset
 * these fields before any create* method runs. Because of this, a render must finish before
 * another one starts on the same instance. Koin supplies the application context, which is used
 * for colors, fonts and Glide, and the logger.
 */
@Suppress("TooManyFunctions")
class SlateToPostDetailConverter : IPostDetailContentManager<String>, KoinComponent {

    /**
     * Container that every create* method adds to; buildParentLayout replaces it, so each entry
     * point starts from an empty one.
     */
    private lateinit var view: LinearLayout
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Insert index passed to the builders; reset to 0 at the end of getPostDetail and at the start
     * of getChildView.
     */
    private var layoutOrder: Int = 0
    /**
     * Parsed top-level array, assigned by getPostDetail and getArrayOfChildren before they iterate
     * it.
     */
    private lateinit var slateContent: JsonArray
    /**
     * Layout params that buildParentLayout gives to the container itself, not to its children.
     */
    private lateinit var params: LinearLayout.LayoutParams
    /**
     * Caller's context, used for inflating views, reading dimensions and starting link intents;
     * colors, fonts and Glide go through appContext instead.
     */
    private lateinit var parentContext: Context
    /**
     * Pixel sizes read from dimension resources on each entry point; code blocks also use the
     * horizontal value as padding, and web views use it as a bottom margin.
     */
    private var defaultMarginHorz = 0
    private var defaultMarginVert = 0
    /**
     * Resolved color int applied as link text color on every text view that may hold links.
     */
    private var linkColor = 0
    /**
     * Both injected values are resolved by Koin on first access rather than at construction.
     */
    private val appContext: Context by inject()
    private val voiceLogger: IVoiceLogger by inject()

    @Deprecated(
        "This method was used for the older version of SlateJS and should not be used."
    )
    /**
     * Parses the whole JSON string, turns each top-level element into a SlateNode with Gson and
     * renders the nodes in order. The fields are set before parsing because every builder reads
     * them. Any exception is logged, and the partly filled container is returned instead of
     * thrown, so callers always get a view. Malformed JSON yields an empty array from
     * convertSlateAPIContentToJSONArray and therefore an empty container.
     */
    override suspend fun getPostDetail(context: Context, content: String): View {

        try {
            // buildParentLayout also assigns view itself; the cast is needed because it returns
            // the View type.
            view = buildParentLayout(context) as LinearLayout
            parentContext = context
            layoutInflater = LayoutInflater.from(context)
            // Parsing runs after the context fields are set; a parse failure is already logged
            // inside the helper and returns an empty array rather than throwing.
            slateContent = convertSlateAPIContentToJSONArray(content)
            defaultMarginHorz = parentContext.resources.getDimensionPixelSize(
                R.dimen.post_detail_margin_horz
            )
            defaultMarginVert = parentContext.resources.getDimensionPixelSize(
                R.dimen.post_detail_margin_vert
            )
            linkColor = appContext.getColor(R.color.voice_pink)

            // Actually processing Slate objects
            if (!slateContent.isJsonNull) {
                val slateObjectArray = arrayListOf<SlateNode>()
                val gson: Gson = GsonBuilder().create()

                // Each element is deserialized separately, so one element that does not fit
                // SlateNode throws into the catch below and the elements after it are not
                // rendered.
                for (element in slateContent) {
                    val slateNode: SlateNode = gson.fromJson(
                        element,
                        SlateNode::class.java
                    )
                    slateObjectArray.add(slateNode)
                }
                processChildren(slateObjectArray)
                voiceLogger.logDebug("Processing children!")
            }
        } catch (e: Exception) {
            voiceLogger.logDebug("Error: ${e.message}")
            // Failures in deserializing or building views land here; when the exception has no
            // message, a fixed text is logged instead.
            ErrorManager.logError(
                ErrorModel(
                    "SLATE_CONTENT_PROCESSING_ERROR_CODE",
                    e,
                    e.message ?: "Error on processing content!"
                )
            )
        }

        // Reset so the next call on this instance starts inserting at index 0 again.
        layoutOrder = 0

        return view
    }

    /**
     * Renders a single already-parsed node, for example one returned by getArrayOfChildren, into a
     * fresh vertical container. It resets the same shared fields that getPostDetail sets, because
     * the builders read them. processChild then renders the node followed by its descendants into
     * this container, which is returned.
     */
    fun getChildView(slateNode: SlateNode, context: Context): View {
        view = buildParentLayout(context) as LinearLayout
        view.orientation = LinearLayout.VERTICAL
        layoutOrder = 0
        parentContext = context
        defaultMarginHorz = context.resources.getDimensionPixelSize(
            R.dimen.post_detail_margin_horz
        )
        defaultMarginVert = parentContext.resources.getDimensionPixelSize(
            R.dimen.post_detail_margin_vert
        )
        linkColor = appContext.getColor(R.color.voice_pink)
        layoutInflater = LayoutInflater.from(context)

        processChild(slateNode, layoutOrder)
        layoutOrder++

        return view
    }

    /**
     * Parses the JSON into top-level SlateNodes without creating views, so no Context is needed,
     * then flattens paragraphs that wrap other paragraphs. Invalid JSON gives an empty list
     * because the parser helper returns an empty array.
     */
    fun getArrayOfChildren(content: String): ArrayList<SlateNode> {
        val slateObjectArray = arrayListOf<SlateNode>()
        slateContent = convertSlateAPIContentToJSONArray(content)

        // Actually processing Slate objects
        if (!slateContent.isJsonNull) {

            val gson: Gson = GsonBuilder().create()

            for (element in slateContent) {
                val slateNode: SlateNode = gson.fromJson(
                    element,
                    SlateNode::class.java
                )
                slateObjectArray.add(slateNode)
            }
        }

        val cleanSlateObjectList = arrayListOf<SlateNode>()

        // A paragraph that contains nested paragraphs is replaced by those nested paragraphs.
        for (node in slateObjectArray) {
            // For a paragraph whose children are [text, paragraph A, paragraph B], the result
            // holds A and B in that order and the text child is dropped. A paragraph with no
            // paragraph child is kept whole. Only one level is flattened, and other node types
            // pass through unchanged.
            if (node?.type == SlateTypes.PARAGRAPH.value) {
                var addedToParent = false
                node?.slateNodes?.forEach {
                    if (it?.type == SlateTypes.PARAGRAPH.value) {
                        addedToParent = true
                        cleanSlateObjectList.add(it)
                    }
                }
                if (!addedToParent) {
                    cleanSlateObjectList.add(node)
                }
            } else {
                cleanSlateObjectList.add(node)
            }
        }

        return cleanSlateObjectList
    }

    /**
     * Creates a full-width, wrap-height, vertical LinearLayout, stores it in view and its params
     * in params, and returns it.
     */
    private fun buildParentLayout(context: Context): View {
        view = LinearLayout(context)

        params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        view.orientation = LinearLayout.VERTICAL

        return view
    }

    /**
     * Parses with Gson's JsonParser and requires an array at the root; asJsonArray throws when the
     * root is an object or a primitive. Syntax errors and non-array roots are both logged under
     * the JSON-format code, and an empty JsonArray is returned so callers iterate nothing instead
     * of failing.
     */
    private fun convertSlateAPIContentToJSONArray(content: String): JsonArray {
        return try {
            val element: JsonElement = JsonParser().parse(content)
            element.asJsonArray
        } catch (e: Exception) {
            voiceLogger.logDebug("Error: ${e.message}")
            ErrorManager.logError(
                ErrorModel(
                    "SLATE_CONTENT_JSON_FORMAT_ERROR_CODE",
                    e,
                    "Parsing slate JSON caused an exception"
                )
            )
            JsonArray()
        }
    }

    /**
     * Dispatches each node in list order at the current layoutOrder; a null or empty list does
     * nothing.
     */
    private fun processChildren(paragraphChildList: List<SlateNode>?) {
        if (paragraphChildList != null && paragraphChildList.isNotEmpty()) {
            paragraphChildList.forEach { slateNode ->
                processChild(slateNode, layoutOrder)
            }
        }
    }

    /**
     * Picks a builder by comparing the node's type string with SlateTypes values. List items and
     * links render nothing on their own here, because the list or paragraph that holds them has
     * already consumed them. An unknown type that has children is rendered as a paragraph, and one
     * without children adds no view.
     */
    private fun processChild(slateNode: SlateNode, order: Int) {
        when {
            slateNode.type == SlateTypes.PARAGRAPH.value -> {
                createParagraph(slateNode, order)
            }
            slateNode.type == SlateTypes.BLOCKQUOTE.value -> {
                createBlockQuote(slateNode, order)
            }
            slateNode.type == SlateTypes.TITLE.value -> {
                createTitle(slateNode, order)
            }
            slateNode.type == SlateTypes.LIST.value -> {
                createList(slateNode, order, false)
            }
            slateNode.type == SlateTypes.ORDEREDLIST.value -> {
                createList(slateNode, order, true)
            }
            slateNode.type == SlateTypes.CODE.value -> {
                createCodeBlock(slateNode, order)
            }
            slateNode.type == SlateTypes.IMAGE.value -> {
                createImage(slateNode, order)
            }
            slateNode.type == SlateTypes.SEPARATOR.value -> {
                createSeparator(slateNode, order)
            }
            slateNode.type == SlateTypes.VIDEO.value -> {
                createWebView(slateNode, order)
            }
            slateNode.type == SlateTypes.TWEET.value -> {
                createWebView(slateNode, order)
            }
            slateNode.type == SlateTypes.VOICE.value -> {
                createPostCard(slateNode, order)
            }
            slateNode.type == SlateTypes.LISTITEM.value -> {
            }
            slateNode.type == SlateTypes.LINK.value -> {
            }
            else -> {
                if (slateNode.slateNodes?.isNotEmpty() == true) {
                    createParagraph(slateNode, order)
                }
            }
        }
        // After the node's own view, every child node is dispatched as well. Text leaves that
        // match no type and have no children fall to the else branch and add nothing. Typed
        // children, such as a paragraph nested inside another node, get their own view.
        if (slateNode.slateNodes?.isNotEmpty() == true) {
            processChildren(slateNode.slateNodes)
        }
    }

    /**
     * Builds one text view from the node's inline children. Text leaves are appended with their
     * styles, and each link child appends its own leaves under a single clickable span. The view
     * is hidden when its trimmed text is empty, but it is still added to the container.
     */
    private fun createParagraph(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)

        val paragraphTextView = inflater.inflate(
            R.layout.post_detail_textview,
            null
        ) as AppCompatTextView

        // Full-width params with side margins and a bottom margin only; the top margin is 0, so
        // vertical spacing comes from the previous block's bottom margin.
        val paragraphParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        paragraphParams.setMargins(
            defaultMarginHorz,
            0,
            defaultMarginHorz,
            defaultMarginVert
        )

        val spannableString = SpannableStringBuilder()
        var spannableStringStart = 0
        // decorateChildren returns the offset just past what it appended, so spannableStringStart
        // stays equal to the builder's length after each step.
        slateNode.slateNodes?.forEach { slateNodeChild ->
            spannableStringStart = decorateChildren(
                slateNodeChild,
                spannableString,
                spannableStringStart
            )

            // If the link node has text of its own, the call above has already appended it before
            // linkStartIndex, so that text lies outside the span. For example, after "Go " the
            // offset is 3; a link whose leaf is "here" moves it to 7, and the URL span covers 3 to
            // 7. A missing href gives an empty URL.
            if (slateNodeChild.type == SlateTypes.LINK.value) {
                val url = slateNodeChild.href ?: ""

                val linkStartIndex = spannableStringStart
                slateNodeChild.slateNodes?.forEach { slateNodeChildLink ->
                    spannableStringStart = decorateChildren(
                        slateNodeChildLink,
                        spannableString,
                        spannableStringStart
                    )
                }
                spannableString.setSpan(
                    object : PostEditorUrlSpan(url) {
                        // Opens the URL with an ACTION_VIEW intent through the caller's context. A
                        // parse error, or startActivity finding no activity to handle it, is
                        // logged instead of crashing the tap.
                        override fun onClick(widget: View) {
                            try {
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = uri
                                }
                                parentContext.startActivity(intent)
                            } catch (e: Exception) {
                                ErrorManager.logError(
                                    ErrorModel(
                                        "SLATE_CONTENT_BAD_URL_ERROR_CODE",
                                        e,
                                        "Error on parsing URL in Slate"
                                    )
                                )
                            }
                        }
                    },
                    linkStartIndex,
                    spannableStringStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // trim() returns the builder's content without leading and trailing whitespace as a
        // subsequence, which keeps the spans that fall inside it.
        paragraphTextView.text = spannableString.trim()

        if (paragraphTextView.text.isEmpty()) {
            paragraphTextView.hide()
        }

        // LinkMovementMethod lets the clickable spans receive taps; Linkify then marks bare web
        // addresses in the shown text as links too.
        paragraphTextView.movementMethod = LinkMovementMethod.getInstance()
        paragraphTextView.setLinkTextColor(linkColor)
        Linkify.addLinks(paragraphTextView, Linkify.WEB_URLS)

        // Re-apply the URL spans to the displayed text
        val postEditorUrlSpans = spannableString.getSpans(
            0,
            spannableString.length,
            PostEditorUrlSpan::class.java
        )
        for (urlSpan in postEditorUrlSpans) {
            // Start and end are read from the builder, which holds every PostEditorUrlSpan created
            // in the loop above.
            val start = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            val tempSpannableString = paragraphTextView.text.toSpannable()
            tempSpannableString.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Inserted at index order with the paragraph params built above.
        view.addView(paragraphTextView, order, paragraphParams)
    }

    /**
     * Builds a single text view for a whole list. Each LISTITEM child becomes one line whose text
     * carries a LeadingMarginSpan that draws its bullet or number; children of any other type are
     * skipped. Items are joined by newlines, and horizontal spacing is applied as padding rather
     * than as margins.
     */
    private fun createList(slateNode: SlateNode, order: Int, isNumberedList: Boolean) {
        val inflater = LayoutInflater.from(parentContext)

        val listTextView = inflater.inflate(
            R.layout.post_detail_textview,
            null
        ) as AppCompatTextView

        val spannableString = SpannableStringBuilder()
        var spannableStringStart = 0
        // One-based number of the current list item; it is also compared with the child count to
        // decide whether a newline follows.
        var listItemCounter = 1

        val horizontalMargin = parentContext.resources.getDimensionPixelSize(
            R.dimen.post_detail_list_margin_horz
        )

        slateNode.slateNodes?.forEach { slateNodeChild ->
            if (slateNodeChild.type == SlateTypes.LISTITEM.value) {
                // Each item is built in its own builder, so the leading-margin span can cover
                // exactly that item, from 0 to its length, before it is appended.
                var spannableListString = SpannableStringBuilder("")
                var spannableListStringStart = 0
                slateNodeChild.slateNodes?.forEach { slateNodeChildListItem ->
                    if (slateNodeChildListItem.text != null) {
                        spannableListStringStart = decorateChildren(
                            slateNodeChildListItem,
                            spannableListString,
                            spannableListStringStart
                        )
                    }

                    if (slateNodeChildListItem.type == SlateTypes.LINK.value) {
                        val url = slateNodeChildListItem.href ?: ""

                        val linkStartIndex = spannableListStringStart
                        slateNodeChildListItem.slateNodes?.forEach { slateNodeChildLinkList ->
                            spannableListStringStart = decorateChildren(
                                slateNodeChildLinkList,
                                spannableListString,
                                spannableListStringStart
                            )
                        }
                        spannableListString.setSpan(
                            object : PostEditorUrlSpan(url) {
                                override fun onClick(widget: View) {
                                    try {
                                        val uri = Uri.parse(url)
                                        val intent = Intent(Intent.ACTION_VIEW).apply {
                                            data = uri
                                        }
                                        parentContext.startActivity(intent)
                                    } catch (e: Exception) {
                                        ErrorManager.logError(
                                            ErrorModel(
                                                "SLATE_CONTENT_BAD_URL_ERROR_CODE",
                                                e,
                                                "Error on parsing URL in Slate"
                                            )
                                        )
                                    }
                                }
                            },
                            linkStartIndex,
                            spannableListStringStart,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Numbered lists pass the counter so the span can draw it; for example, the third
                // list item gets 3.
                val listItem: LeadingMarginSpan = if (isNumberedList) {
                    PostEditorNumberListSpan(listItemCounter)
                } else {
                    PostEditorBulletListSpan.newInstance()
                }

                spannableListString.setSpan(
                    listItem,
                    0,
                    spannableListString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.append(spannableListString)
                // A newline follows every item except when the counter equals the node's child
                // count; with three LISTITEM children, newlines follow items 1 and 2 only.
                if (listItemCounter != slateNode.slateNodes?.size) {
                    spannableString.append("\n")
                    spannableStringStart++
                }

                listItemCounter++
            }
        }

        // Unlike paragraphs, the list text is neither trimmed nor hidden when it is empty.
        listTextView.text = spannableString

        listTextView.setPadding(
            horizontalMargin,
            0,
            horizontalMargin,
            defaultMarginVert
        )

        listTextView.movementMethod = LinkMovementMethod.getInstance()
        listTextView.setLinkTextColor(linkColor)
        Linkify.addLinks(listTextView, Linkify.WEB_URLS)

        // Re-apply the URL spans to the displayed text
        val postEditorUrlSpans = spannableString.getSpans(
            0,
            spannableString.length,
            PostEditorUrlSpan::class.java
        )
        for (urlSpan in postEditorUrlSpans) {
            val start = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            val tempSpannableString = listTextView.text.toSpannable()
            tempSpannableString.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Added without explicit params, so LinearLayout's default params for a vertical layout
        // apply.
        view.addView(listTextView, order)
    }

    /**
     * Renders a heading. Inline children are styled as in a paragraph, then the whole text is
     * enlarged 1.4 times and set in a bundled font resource. Link children get no URL span here,
     * and Linkify is not applied.
     */
    private fun createTitle(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)

        val titleTextView = inflater.inflate(
            R.layout.post_detail_textview,
            null
        ) as AppCompatTextView

        val spannableString = SpannableStringBuilder()
        var spannableStringStart = 0
        slateNode.slateNodes?.forEach { slateNodeChild ->
            spannableStringStart = decorateChildren(
                slateNodeChild,
                spannableString,
                spannableStringStart
            )
        }

        // The span runs from index 0 to the end of the appended text; a 12-character title gets 0
        // to 12.
        spannableString.setSpan(
            RelativeSizeSpan(1.4f),
            spannableStringStart - spannableStringStart,
            spannableStringStart,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // getFont returns null when the font cannot be loaded; in that case only the size span
        // applies.
        val customFontTypeFace = ResourcesCompat.getFont(appContext, R.font.gilroy_semibold)
        customFontTypeFace?.let {
            spannableString.setSpan(
                CustomTypefaceSpan(it),
                spannableStringStart - spannableStringStart,
                spannableStringStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Read as pixels and used as bottom padding below the title, in place of the usual
        // vertical margin.
        val listBottomMargin = parentContext.resources.getDimensionPixelSize(
            R.dimen.post_detail_title_bottom_margin
        )

        titleTextView.text = spannableString.trim()

        titleTextView.setPadding(
            defaultMarginHorz,
            0,
            defaultMarginHorz,
            listBottomMargin
        )

        // Hidden when trimmed text is empty but still added to the container, as paragraphs are.
        if (titleTextView.text.isEmpty()) {
            titleTextView.hide()
        }

        titleTextView.movementMethod = LinkMovementMethod.getInstance()
        titleTextView.setLinkTextColor(linkColor)

        view.addView(titleTextView, order)
    }

    /**
     * Renders a code block as a text view with a fixed background color, a monospace typeface and
     * wider letter spacing; inline styles from the children still apply on top. Padding uses the
     * horizontal margin on all four sides, and the layout params have no side margins, unlike
     * paragraphs.
     */
    private fun createCodeBlock(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)
        val codeTextView = inflater.inflate(
            R.layout.post_detail_textview,
            null
        ) as AppCompatTextView

        val spannableString = SpannableStringBuilder()
        var spannableStringStart = 0
        slateNode.slateNodes?.forEach { slateNodeChild ->
            spannableStringStart = decorateChildren(
                slateNodeChild,
                spannableString,
                spannableStringStart
            )
        }

        codeTextView.setBackgroundColor(Color.parseColor("#ffE7F0F0"))
        codeTextView.typeface = Typeface.MONOSPACE
        codeTextView.letterSpacing = 0.1f
        codeTextView.setPadding(
            defaultMarginHorz,
            defaultMarginHorz,
            defaultMarginHorz,
            defaultMarginHorz
        )

        val codeTextViewParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Only a bottom margin, so the shaded background spans the full container width.
        codeTextViewParams.setMargins(
            0,
            0,
            0,
            defaultMarginVert
        )

        codeTextView.text = spannableString.trim()

        if (codeTextView.text.isEmpty()) {
            codeTextView.hide()
        }

        codeTextView.movementMethod = LinkMovementMethod.getInstance()
        codeTextView.setLinkTextColor(linkColor)

        view.addView(codeTextView, order, codeTextViewParams)
    }

    /**
     * Renders a quote from its direct text children only. Their text is concatenated without
     * inline styles or link handling, then enlarged 1.3 times and colored. For example, children
     * "ab" and "cd" give "abcd", with both spans covering 0 to 4.
     */
    private fun createBlockQuote(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)
        val blockquoteTextView = inflater.inflate(
            R.layout.post_detail_textview,
            null
        ) as AppCompatTextView

        val spannableString = SpannableStringBuilder()
        val blockquoteMargin = parentContext.resources.getDimensionPixelSize(
            R.dimen.post_detail_block_quote_margin_horz
        )
        var spannableStringStart = 0
        slateNode.slateNodes?.forEach { slateNodeChild ->
            if (!slateNodeChild.text.isNullOrEmpty()) {
                spannableString.append(slateNodeChild.text)
                val textLength = slateNodeChild.text?.length ?: 0
                if (textLength > 0) spannableStringStart += textLength
            }
        }

        // The guard skips the spans for empty text, where SpannableStringBuilder rejects a
        // zero-length exclusive span.
        if (spannableString.isNotEmpty()) {
            spannableString.setSpan(
                RelativeSizeSpan(1.3f),
                spannableStringStart - spannableStringStart,
                spannableStringStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(appContext.getColor(R.color.east_bay)),
                spannableStringStart - spannableStringStart,
                spannableStringStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Uses the block-quote dimension for horizontal padding, which indents the quote
        // differently from paragraphs.
        blockquoteTextView.setPadding(
            blockquoteMargin,
            0,
            blockquoteMargin,
            defaultMarginVert
        )

        blockquoteTextView.text = spannableString.trim()

        if (blockquoteTextView.text.isEmpty()) {
            blockquoteTextView.hide()
        }

        blockquoteTextView.movementMethod = LinkMovementMethod.getInstance()
        blockquoteTextView.setLinkTextColor(linkColor)

        view.addView(blockquoteTextView, order)
    }

    /**
     * Inflates the image layout and adds it full-width with only a bottom margin.
     */
    private fun createImage(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)

        val imageLayout = inflater.inflate(
            R.layout.post_detail_imageview, null
        ) as ConstraintLayout

        val imageLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Actually adding View
        imageLayoutParams.setMargins(0, 0, 0, defaultMarginVert)
        view.addView(imageLayout, order, imageLayoutParams)
    }

    /**
     * Embeds a video or a tweet. It builds a JavaScript-enabled WebView, adds it to the container
     * first, then fills an HTML template from raw resources by replacing its _IFRAME_ placeholder
     * with markup from an embed creator. Nodes with neither a URL nor a tweet id are skipped. Any
     * exception is logged, and a WebView added before the failure stays in the container.
     */
    private fun createWebView(slateNode: SlateNode, position: Int) {
        val embedLink = slateNode.url ?: ""

        if (embedLink.isEmpty() && slateNode.tweetId.isNullOrEmpty()) {
            return
        }

        try {
            val webView = WebView(parentContext)

            webView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            val webViewParams = webView.layoutParams as LinearLayout.LayoutParams

            // Tweets get the side margins; videos run edge to edge. The horizontal margin value is
            // also used as the bottom margin.
            val webViewWidthMargin = if (slateNode.type == SlateTypes.TWEET.value) {
                defaultMarginHorz
            } else {
                0
            }

            webViewParams.setMargins(webViewWidthMargin, 0, webViewWidthMargin, defaultMarginHorz)

            webView.layoutParams = webViewParams

            val displayMetrics = parentContext.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // Embed height derived from the screen width; a screen 1080 pixels wide gives 607.5,
            // which is passed to TwitchEmbedCreator as 607 after toInt.
            val screenHeight = (screenWidth * 0.5625)

            // JavaScript is enabled for the loaded embed markup; wide viewport together with
            // overview mode lets the page zoom out to fit the view's width.
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.webChromeClient = WebChromeClient()

            // Adding WebView
            view.addView(webView, position)
            voiceLogger.logDebug("Added WebView!")

            // WebView Loading Process
            val unparsedHtml = Utils.readTextFromResource(
                R.raw.webview,
                appContext
            )
            var parsedHtml = unparsedHtml

            // Starts as the UNKNOWN enum name, so if no check matches, that name replaces the
            // placeholder. Each check is a case-insensitive substring match on an enum name, and a
            // later match overrides an earlier one.
            var iframe = SlateConstants.VIDEO_TYPE.UNKNOWN.name
            if (embedLink.contains(SlateConstants.VIDEO_TYPE.YOUTUBE.name, true)) {
                iframe = YouTubeVideoEmbedCreator.getEmbed(embedLink)
            }

            if (embedLink.contains(SlateConstants.VIDEO_TYPE.VIMEO.name, true)) {
                // VimeoEmbedCreator receives only the last path segment; a link ending in "/123"
                // passes "123".
                iframe = VimeoEmbedCreator.getEmbed(embedLink.split("/").last())
            }

            if (embedLink.contains(SlateConstants.VIDEO_TYPE.TWITCH.name, true)) {
                iframe = TwitchEmbedCreator.getEmbed(
                    embedLink,
                    screenWidth.toString(),
                    screenHeight.toInt().toString()
                )
            }

            // Tweets replace both the template and the iframe, overriding any video match. The
            // non-null assertion on tweetId throws into the catch below when it is null.
            if (slateNode.type == SlateTypes.TWEET.value) {
                parsedHtml = Utils.readTextFromResource(
                    R.raw.webviewtweet,
                    appContext
                )
                iframe = TwitterEmbedCreator.getEmbed(
                    screenWidth.toString(), slateNode.tweetId!!
                )
            }

            // The coroutine runs on the main dispatcher, and async inherits it, so the replacement
            // and loadDataWithBaseURL both run on the main thread after this method returns. A
            // null base URL loads the page as about:blank.
            GlobalScope.launch(Dispatchers.Main) {
                val parsedHtmlDeferred = async {
                    parsedHtml.replace("_IFRAME_", iframe)
                }
                webView.loadDataWithBaseURL(
                    null, parsedHtmlDeferred.await(),
                    "text/html",
                    "utf-8",
                    null
                )
            }
        } catch (e: Exception) {
            // Only the exception message goes to the debug log; the full exception goes to
            // ErrorManager.
            voiceLogger.logDebug(
                "Error creating WebView! ${e.message}"
            )
            ErrorManager.logError(
                ErrorModel(
                    "SLATE_WEBVIEW_CREATION_ERROR_CODE",
                    e,
                    "Error creating WebView in Post Detail!"
                )
            )
        }
    }

    /**
     * Appends one leaf's text to the builder and marks the new range with a span for each flag
     * that is true: bold, italic, strikethrough, underline, and a light-gray background for inline
     * code. Flags that are null count as false. It returns the offset just past the appended text,
     * so callers must pass the builder's current length and chain the result. For example, start 5
     * with bold text "abc" adds a bold span from 5 to 8 and returns 8. Null or empty text appends
     * nothing and returns start unchanged.
     */
    private fun decorateChildren(
        slateNodeChild: SlateNode,
        spannableString: SpannableStringBuilder,
        spannableStringStart: Int
    ): Int {
        var start = spannableStringStart
        if (!slateNodeChild.text.isNullOrEmpty()) {
            spannableString.append(slateNodeChild.text)
            val textLength = slateNodeChild.text?.length ?: 0
            if (slateNodeChild.bold == true) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (slateNodeChild.italic == true) {
                spannableString.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    start,
                    start + textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (slateNodeChild.strike == true) {
                spannableString.setSpan(
                    StrikethroughSpan(),
                    start,
                    start + textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (slateNodeChild.underline == true) {
                spannableString.setSpan(
                    UnderlineSpan(),
                    start,
                    start + textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (slateNodeChild.code == true) {
                spannableString.setSpan(
                    BackgroundColorSpan(Color.LTGRAY),
                    start,
                    start + textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (textLength > 0) {
                start += textLength
            }
        }
        return start
    }

    /**
     * Inflates a horizontal divider and adds it with the same side and bottom margins that
     * paragraphs use.
     */
    private fun createSeparator(slateNode: SlateNode, order: Int) {
        val inflater = LayoutInflater.from(parentContext)
        val separatorImage = inflater.inflate(
            R.layout.horizontal_divider, null
        ) as AppCompatImageView

        val separatorParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        separatorParams.setMargins(
            defaultMarginHorz,
            0,
            defaultMarginHorz,
            defaultMarginVert
        )

        view.addView(separatorImage, order, separatorParams)
    }

    /**
     * Renders an embedded post as a feed-style card. It inflates the card layout, binds author,
     * title, counts, summary, read time, age, like state and sponsor amount from the node's post,
     * and loads the cover image and avatar with Glide. When the node has no post, the card is
     * still added without any bound data.
     */
    private fun createPostCard(slateNode: SlateNode, position: Int) {
        val inflater = LayoutInflater.from(parentContext)

        val cardView = inflater.inflate(R.layout.item_post_card, null)

        slateNode.post?.let { slatePost ->
            val viewProfileUseCase = ViewProfileUseCase()
            val viewPostFeedUseCase = ViewPostFeedUseCase()

            val tvFeedItemUsername = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_username
            )

            val tvFeedItemTitle = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_title
            )

            val tvFeedItemCommentCount = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_comment_count
            )

            val imgFeedItemProfileAvatar = cardView.findViewById<AppCompatImageView>(
                R.id.img_avatar
            )
            val imgFeedItemPost = cardView.findViewById<AppCompatImageView>(
                R.id.img_feed_item_post
            )
            val pgFeedItemPost = cardView.findViewById<ProgressBar>(
                R.id.feed_item_progressbar
            )
            val tvFeedItemShortContent = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_short_content
            )
            val tvFeedItemReadTime = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_read_time
            )

            val tvFeedItemTimeAgo = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_time_ago
            )
            val tvFeedItemLikeCount = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_like_count
            )
            val vErrorPostImage = cardView.findViewById<View>(
                R.id.error_container
            )

            val imvErrorPostImage = cardView.findViewById<View>(
                R.id.imv_media_failed_to_load_post_feed
            )

            val tvErrorPostImage = cardView.findViewById<View>(
                R.id.tv_media_failed_to_load_post_feed
            )

            val imgFeedItemLike = cardView.findViewById<AppCompatImageView>(
                R.id.img_feed_item_like
            )
            val tvFeedItemVoiceAmount = cardView.findViewById<AppCompatTextView>(
                R.id.tv_feed_item_voice_amount
            )

            // Counts are shown as plain integers with toString, without locale formatting.
            tvFeedItemUsername.text = slatePost.author.name
            tvFeedItemTitle.text = slatePost.title
            tvFeedItemCommentCount.text = slatePost.commentCount.toString()
            tvFeedItemLikeCount.text = slatePost.likeCount.toString()
            tvFeedItemShortContent.text = slatePost.shortContent

            // Calculating read time
            tvFeedItemReadTime.text = Utils.formatReadTimeToDisplay(appContext, slatePost.readTime)
            // The read-time line is removed from layout when formatting yields an empty result.
            if (tvFeedItemReadTime.text.isNullOrEmpty()) {
                tvFeedItemReadTime.visibility = View.GONE
            } else {
                tvFeedItemReadTime.visibility = View.VISIBLE
            }

            // Calculating time passed
            tvFeedItemTimeAgo.text = Utils.formatTimeAgoToDisplay(
                appContext, slatePost.createdOn.time
            )

            // Resolving authorAvatarPath
            val authorAvatarPath = viewProfileUseCase.buildUserProfileAvatarPath(
                slatePost.author
            )

            // Resolving postImagePath
            val postImagePath = if (slatePost.imageHash.isBlank()) {
                tvFeedItemShortContent.show()
                ""
            } else {
                tvFeedItemShortContent.hide()
                viewPostFeedUseCase.buildPostFeedImagePath(slatePost)
            }

            loadPostImageView(
                postImagePath,
                imgFeedItemPost,
                pgFeedItemPost,
                vErrorPostImage,
                imvErrorPostImage,
                tvErrorPostImage
            )

            // Loading Profile Avatar
            GlideApp
                .with(appContext)
                .load(authorAvatarPath)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(imgFeedItemProfileAvatar)

            // The like icon reflects only likedByMe; no click handling is attached to it here.
            if (slatePost.likedByMe) {
                imgFeedItemLike.setImageResource(R.drawable.ic_liked)
            } else {
                imgFeedItemLike.setImageResource(R.drawable.ic_like_inactive)
            }

            // Sponsor amount formatted through Utils with the view's application context.
            tvFeedItemVoiceAmount.text = Utils.voiceBalancingRoundingOneDecimal(
                tvFeedItemVoiceAmount.context.applicationContext,
                slatePost.currentSponsorAmount
            )
        }

        // Adding View
        val postCardParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Side and bottom margins match the paragraphs, so the card lines up with the text blocks.
        postCardParams.setMargins(
            defaultMarginHorz,
            0,
            defaultMarginHorz,
            defaultMarginVert
        )

        view.addView(cardView, position, postCardParams)
    }

    /**
     * Shows or removes all three error views together, so the container, icon and message never
     * get out of step.
     */
    private fun displayErrorPostViews(
        displayErrorViews: Boolean,
        vErrorPostImage: View,
        imvErrorPostImage: View,
        tvErrorPostImage: View
    ) {
        if (displayErrorViews) {
            vErrorPostImage.visibility = View.VISIBLE
            imvErrorPostImage.visibility = View.VISIBLE
            tvErrorPostImage.visibility = View.VISIBLE
        } else {
            vErrorPostImage.visibility = View.GONE
            imvErrorPostImage.visibility = View.GONE
            tvErrorPostImage.visibility = View.GONE
        }
    }

    /**
     * Clears the error views first. A blank path then hides both the image and the spinner.
     * Otherwise it shows the spinner and starts a Glide load with center crop and rounded corners.
     * The listener only toggles the spinner and error views; both callbacks return false, so Glide
     * still applies the result, or its error handling, to the target itself.
     */
    private fun loadPostImageView(
        postImagePath: String,
        imgPostImage: ImageView,
        pgPostImageLoading: ProgressBar,
        vErrorPostImage: View,
        imvErrorPostImage: View,
        tvErrorPostImage: View
    ) {
        displayErrorPostViews(
            false,
            vErrorPostImage,
            imvErrorPostImage,
            tvErrorPostImage
        )
        if (postImagePath.isBlank()) {
            imgPostImage.visibility = View.GONE
            pgPostImageLoading.visibility = View.GONE
        } else {
            pgPostImageLoading.visibility = View.VISIBLE
            imgPostImage.visibility = View.VISIBLE
            val roundedCornersRadius = parentContext.resources.getDimensionPixelSize(
                R.dimen.global_post_picture_round_radius
            )
            // The memory cache stays enabled, and DiskCacheStrategy.ALL stores both the source and
            // the transformed image on disk.
            GlideApp.with(appContext).load(postImagePath).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCorners(roundedCornersRadius))
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the error views appear and the spinner is hidden, so the card
                        // never keeps spinning after a failed load.
                        displayErrorPostViews(
                            true,
                            vErrorPostImage,
                            imvErrorPostImage,
                            tvErrorPostImage
                        )
                        pgPostImageLoading.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On success only the spinner is hidden; the error views were already
                        // cleared before the load started.
                        pgPostImageLoading.visibility = View.GONE
                        return false
                    }
                })
                .into(imgPostImage)
        }
    }
}

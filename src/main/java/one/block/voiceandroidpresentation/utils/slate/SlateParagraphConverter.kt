/*
 * Turns Slate JSON into lists of SlateNode and turns one paragraph node into a styled Spannable
 * for a TextView. convertToSpannable walks the paragraph's direct children in order. For each one,
 * decorateChildren appends the node's text and sets bold, italic, strike, underline and code spans
 * over exactly the appended range. A running cursor carries the end offset from one call to the
 * next, so each call must start at the builder's current length. Link nodes also have their own
 * children appended, and the range those children cover gets a clickable span that opens the URL.
 */
package one.block.voiceandroidpresentation.utils.slate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan

/**
 *  Converts Slate paragraph content (JSON) into a format usable by views
 *
 */
class SlateParagraphConverter {

    /**
     * A null string gives an empty list. Malformed JSON also ends as an empty list, because the
     * parsing helper logs the error and returns an empty array.
     */
    internal fun convertFromStringToSlate(slate: String?): List<SlateNode> {
        return slate?.toArrayOfSlateNodes() ?: emptyList()
    }

    /**
     *  Entry point for the conversion of Slate to Textview
     *
     *  @param slateNode -> The parsed  model to be converted
     *  @param activityContext -> The context
     *
     *  @return a formatted Spannable String that is used in the TextView Wrapper
     */
    internal fun convertToSpannable(
        slateNode: SlateNode,
        activityContext: Context
    ): Spannable {
        val span = SpannableStringBuilder()
        // Tracks the builder's length: after a bold child "Hi ", it is 3.
        var cursorPosition = 0
        // Only direct children are visited, plus the children of link nodes. Nodes nested under
        // any other node type are not rendered.
        slateNode.slateNodes?.forEach { slate ->
            cursorPosition = decorateChildren(slate, span, cursorPosition)
            if (slate.type == SlateTypes.LINK.value) {
                // If "Hi " is already written, a link child "site" covers offsets 3 to 7.
                val start = cursorPosition
                slate.slateNodes?.forEach {
                    cursorPosition = decorateChildren(it, span, cursorPosition)
                }
                val url = slate.href?.getValidUrl() ?: ""
                val urlSpan = object : PostEditorUrlSpan(url) {
                    override fun onClick(widget: View) {
                        // If the activity cannot be started, the failure is logged instead of
                        // propagating out of the click.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            activityContext.startActivity(intent)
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
                }
                // A link with no text would give an empty range, so no span is set for it.
                if (cursorPosition > start) {
                    span.setSpan(urlSpan, start, cursorPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return span
    }

    /**
     * Returns index plus the length of the appended text. Null or empty text appends nothing and
     * returns index unchanged.
     */
    private fun decorateChildren(slate: SlateNode, spanBuilder: SpannableStringBuilder, index: Int): Int {
        var currentIndex = index
        if (!slate.text.isNullOrEmpty()) {
            spanBuilder.append(slate.text)
            val textLength = slate.text?.length ?: 0
            if (slate.bold == true) {
                spanBuilder.setSpan(StyleSpan(BOLD), currentIndex, currentIndex + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (slate.italic == true) {
                spanBuilder.setSpan(StyleSpan(ITALIC), currentIndex, currentIndex + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (slate.strike == true) {
                spanBuilder.setSpan(StrikethroughSpan(), currentIndex, currentIndex + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (slate.underline == true) {
                spanBuilder.setSpan(UnderlineSpan(), currentIndex, currentIndex + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (slate.code == true) {
                spanBuilder.setSpan(
                    BackgroundColorSpan(Color.LTGRAY),
                    currentIndex, currentIndex + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (textLength > 0) {
                currentIndex += textLength
            }
        }
        return currentIndex
    }

    private fun String.getValidUrl(): String {
        return if (this.startsWith("http://") || this.startsWith("https://")) this else "https://$this"
    }
}

package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Italic text in the post editor.
 */
class PostEditorItalicSpan : StyleSpan(Typeface.ITALIC)

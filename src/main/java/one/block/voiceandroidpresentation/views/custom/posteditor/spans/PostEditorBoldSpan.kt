package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Bold text in the post editor; its own type tells editor bold apart from other style spans.
 */
class PostEditorBoldSpan : StyleSpan(Typeface.BOLD)

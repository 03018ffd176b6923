package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.text.style.UnderlineSpan

/**
 * Underlined text in the post editor.
 */
class PostEditorUnderlineSpan : UnderlineSpan()

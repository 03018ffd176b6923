package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.text.style.StrikethroughSpan

/**
 * Struck-through text in the post editor.
 */
class PostEditorStrikethroughSpan : StrikethroughSpan()

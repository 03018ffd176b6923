package one.block.voiceandroidpresentation.views.custom.posteditor.styles

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle

object StyleButtonHelper {

    /**
     * Stores the checked state in the style and tints its button to match, pink when checked.
     */
    fun updateCheckStatus(style: PostEditorStyle, checked: Boolean) {
        style.setChecked(checked)
        style.getImageView()?.let { imageView ->
            val color = if (checked) {
                R.color.voice_pink
            } else {
                R.color.post_editor_toolbar_items_color_disable
            }
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, color), PorterDuff.Mode.SRC_IN)
        }
    }
}

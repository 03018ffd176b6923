/*
 * Shows a tool item's checked state by storing the flag on the item's style and tinting the item's
 * image view pink when checked, or in the disabled color otherwise.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items

import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.core.content.ContextCompat

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItem
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItemUpdater

class DefaultItemUpdater(private val toolItem: ToolbarItem) : ToolbarItemUpdater {
    override fun onCheckStatusUpdate(checked: Boolean) {
        // With no style yet (no edit text set), the flag is not stored but the tint still changes.
        // getView(null) never creates a view.
        toolItem.getStyle()?.setChecked(checked)
        val view = toolItem.getView(null)
        val color = if (checked) {
            R.color.voice_pink
        } else {
            R.color.post_editor_toolbar_items_color_disable
        }
        (view as ImageView?)?.let { v ->
            v.setColorFilter(
                ContextCompat.getColor(v.context, color),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}

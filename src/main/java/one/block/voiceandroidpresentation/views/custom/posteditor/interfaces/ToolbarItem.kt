/*
 * Contract for one toolbar entry. It may own a PostEditorStyle, supplies its own view, receives
 * selection changes forwarded by PostEditText and activity results, and reports its checked state
 * through a ToolbarItemUpdater.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.interfaces

import android.content.Context
import android.content.Intent
import android.view.View

interface ToolbarItem {
    fun getStyle(): PostEditorStyle?
    fun setStyle(style: PostEditorStyle?)
    var toolbar: ToolbarListener?
    fun getToolBarItemUpdater(): ToolbarItemUpdater?
    fun setToolBarItemUpdater(updater: ToolbarItemUpdater?)

    fun getView(context: Context?): View?

    fun onSelectionChanged(selStart: Int, selEnd: Int)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/*
 * Base class for toolbar items. It holds the view, style and updater fields that subclasses fill
 * on first use. It reaches the editor only through the attached toolbar listener, so nothing finds
 * an edit text until toolbar is set.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items

import android.content.Intent
import android.view.View
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItem
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItemUpdater
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

abstract class ToolbarItemImpl : ToolbarItem {

    protected var itemUpdater: ToolbarItemUpdater? = null
    protected var editorStyle: PostEditorStyle? = null
    protected var toolBarImageView: View? = null

    private var toolbarListener: ToolbarListener? = null

    /**
     * Assigning this is what lets getEditText, and through it getStyle and selection checks, reach
     * the editor.
     */
    override var toolbar: ToolbarListener?
        get() {
            return toolbarListener
        }
        set(toolbar) {
            toolbarListener = toolbar
        }


    /**
     * Writes the same field that the subclasses' updater getters read.
     */
    fun setToolItemUpdater(toolItemUpdater: ToolbarItemUpdater?) {
        itemUpdater = toolItemUpdater
    }

    /**
     * Null while no listener is attached; subclasses then leave the style unbuilt or report
     * unchecked.
     */
    fun getEditText(): PostEditText? {
        return if (toolbarListener != null) {
            toolbarListener!!.getEditText()
        } else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }
}

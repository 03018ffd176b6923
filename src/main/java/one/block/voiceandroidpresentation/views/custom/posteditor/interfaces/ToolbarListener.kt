/*
 * Contract for the toolbar that hosts ToolbarItems. PostEditText registers itself through
 * setEditText, then walks getToolbarItems to collect styles and forward selection changes.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.interfaces

import android.content.Intent

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

interface ToolbarListener {
    fun getToolbarItems(): List<ToolbarItem>?
    fun getEditText(): PostEditText?
    fun setEditText(editText: PostEditText?)

    fun addToolbarItem(toolbarBarItem: ToolbarItem)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/*
 * Callback through which a toolbar item reports its new checked state.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.interfaces

interface ToolbarItemUpdater {
    fun onCheckStatusUpdate(checked: Boolean)
}

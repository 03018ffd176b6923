/*
 * Callbacks a caption holder raises to move to a new line or to update its caption text.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

interface ImageViewHolderListener {
    fun onCaptionNextLine(position: Int, carryOverText: String = "")
    fun onCaptionUpdated(position: Int, text: String)
}

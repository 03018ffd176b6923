/*
 * Callbacks reporting that the media item at an adapter position gained focus or was deleted.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

interface MediaViewHolderListener {
    fun onMediaFocused(position: Int)
    fun onMediaDeleted(position: Int)
}

/*
 * Single callback asking the owner to turn a list item into a paragraph.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

interface ListViewHolderListener {
    fun convertToParagraph()
}

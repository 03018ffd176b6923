package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

/**
 * Title is plain String, unlike paragraph text, so it carries no spans.
 */
interface TitleViewHolderListener {
    fun onTitleUpdated(text: String)
    fun onTitleNextLine()
    fun onTitleFocused(position: Int)
}

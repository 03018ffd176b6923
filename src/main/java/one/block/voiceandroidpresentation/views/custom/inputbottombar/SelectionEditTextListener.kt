/*
 * Receives the new cursor or selection bounds whenever a SelectionEditText's selection changes.
 */
package one.block.voiceandroidpresentation.views.custom.inputbottombar

interface SelectionEditTextListener {
    fun onSelectionUpdated(selectionStart: Int, selectionEnd: Int)
}

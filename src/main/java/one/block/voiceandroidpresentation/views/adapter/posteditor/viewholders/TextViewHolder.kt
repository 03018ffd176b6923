/*
 * Binds one editable paragraph of the post editor to a PostEditText and reports its edits and key
 * events to a TextViewHolderListener, keyed by the holder's adapter position. init must run before
 * bind, because every other method works through the editText it stores. Gaining focus attaches
 * the toolbar and this holder as the field's listeners, and losing focus removes them. Because of
 * this, only the focused paragraph reports selection and text changes. Dragging is allowed only
 * while the field is unfocused, and the drag and drop animations both animate the field's margin.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.animation.ValueAnimator
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditTextListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditUrlEmbedTypes

open class TextViewHolder(
    view: View,
    private val listener: TextViewHolderListener,
    private val toolbarListener: ToolbarListener? = null
) : BaseViewHolder(view), PostEditTextListener {

  companion object {
    /**
     * Duration in milliseconds of the margin animations used on drag and on drop.
     */
    const val TEXT_EXPAND_ANIMATION_DURATION = 50L
  }

  /**
   * Set only by init. While it is null, most methods do nothing, but the drag and drop animations
   * cast it to View and need it set.
   */
  var editText: PostEditText? = null

  open fun init(editTextItem: PostEditText) {
    editText = editTextItem
    setUpFocusListener()
  }

  /**
   * An autoCursorIndex of -1 skips restoring the cursor. With text of length 5, an index of 3 puts
   * the cursor at 3, while an index of 7 is ignored.
   */
  open fun bind(text: Spannable, autoPosition: Int, autoCursorIndex: Int) {
    editText?.apply {
      setText(text)
      // Only the holder at autoPosition takes focus again after a rebind, so focus lands on one
      // paragraph.
      if (autoPosition == adapterPosition) {
        // reset focus and cursor to correct editText
        requestFocus()
        if (autoCursorIndex <= text.length && autoCursorIndex != -1) {
          // editText was selected, place cursor in previous position
          setSelection(autoCursorIndex)
        }
      }
    }
    super.bind()
  }

  /**
   * Routes the current text through onTextUpdated so that the same detached-holder check applies.
   */
  override fun saveText() {
    editText?.editableText?.let {
      onTextUpdated(it)
    }
  }

  override fun onEmbedUrl(embedType: PostEditUrlEmbedTypes) {
    listener.onEmbedUrl(embedType)
  }

  /**
   * The listeners are attached only while the field has focus, so toolbar and selection callbacks
   * come from one paragraph at a time.
   */
  private fun setUpFocusListener() {
    editText?.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        listener.onTextFocused(adapterPosition)
        editText?.setUpListeners(toolbarListener, this)
      } else {
        editText?.removeListeners()
      }
    }
  }

  override fun onSelectionUpdated(hasSelection: Boolean) {
    editText?.getCursorIndex()?.let {
      // The last argument tells the listener whether this holder was given a toolbar.
      listener.onSelectionUpdated(hasSelection, it, toolbarListener != null)
    }
  }

  override fun onTextUpdated(s: Editable) {
    // The position is NO_POSITION while the holder is detached or waiting for layout, and
    // reporting then would target an invalid index.
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return
    }
    // Takes a snapshot of the Editable, so later typing does not change the content already sent.
    val content = SpannableStringBuilder(s)
    editText?.selectionStart?.let {
      listener.onParagraphTextUpdated(adapterPosition, it, SpannableString.valueOf(content))
    }
  }

  /**
   * Enter on a non-empty paragraph splits it. This paragraph is updated with getLeftOverText, and
   * a new one is added after it with getCarryOverText. On an empty paragraph nothing happens, but
   * the key is still reported as handled.
   */
  override fun onEnterPressed(): Boolean {
    editText?.text?.let {
      if (it.isNotEmpty()) {
        editText?.selectionStart?.let { position ->
          listener.onParagraphTextUpdated(adapterPosition, position, editText?.getLeftOverText() ?: SpannableString(""))
        }
        listener.onAddParagraph(adapterPosition, editText?.getCarryOverText() ?: SpannableString(""))
      }
    }
    return true
  }

  /**
   * Back with the cursor at index 0 deletes this paragraph and passes its carry-over text to the
   * listener. Otherwise it returns false so normal deletion runs.
   */
  override fun onBackPressed(): Boolean {
    if (editText?.hasCursor() == true && editText?.selectionStart == 0) {
      listener.onDeleteParagraph(adapterPosition, editText?.getCarryOverText() ?: SpannableString(""))
      return true
    }
    return false
  }

  override fun onMediaSelected(uri: Uri) {
    listener.onMediaSelected(uri)
  }

  override fun canDrag(): Boolean {
    // With no field set, dragging is allowed.
    return editText?.hasFocus()?.not() ?: true
  }

  override fun onItemSelect() {
    // Clearing focus triggers the focus listener, which detaches the field's listeners for the
    // duration of the drag.
    editText?.clearFocus()
    super.onItemSelect()
  }

  override fun onItemClear() {
    super.onItemClear()
    editText?.clearFocus()
  }

  override fun getAdditionalDragAnimation(): ValueAnimator {
    // Drag passes true and drop passes false to the same margin animator.
    return getMarginAnimator(true, editText as View, TEXT_EXPAND_ANIMATION_DURATION)
  }

  override fun getAdditionalDropAnimation(): ValueAnimator {
    return getMarginAnimator(false, editText as View, TEXT_EXPAND_ANIMATION_DURATION)
  }
}

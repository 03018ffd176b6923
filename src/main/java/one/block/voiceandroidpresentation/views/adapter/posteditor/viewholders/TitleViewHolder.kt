/*
 * Manages the post title field inside the editor list, looking up its views by id each time they
 * are needed. Creating the holder wires a text watcher, a key listener, a focus listener and an
 * editor-action listener, then asks the system to show the soft keyboard. Each edit reports the
 * trimmed title and recolours the character counter. A hardware Enter key and the IME Next action
 * both lead to onTitleNextLine. The title can never be dragged.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.setMultiLineCapAutoTextWithEnterAction
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TitleViewHolderListener

class TitleViewHolder(
  view: View,
  private val listener: TitleViewHolderListener
) : BaseViewHolder(view) {

  /**
   * These run once per holder, and each one assumes the title field exists in the inflated item
   * view.
   */
  init {
    setUpTextWatcher()
    setUpKeyListener()
    setUpFocusListener()
    setUpEditorActionListener()
    showKeyboard()
  }

  /**
   * Items that are not Title are ignored. When focus is requested the cursor goes to the end, so
   * "Hello" puts it at 5.
   */
  fun bind(item: PostEditorView, focus: Boolean) {
    (item as? PostEditorView.Title)?.let { title ->
      itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.apply {
        // Setting the text also fires the text watcher, which reports the title back to the
        // listener if the holder has a position.
        setText(title.title)
        updateCounterColor()
        if (focus) {
          requestFocus()
          text?.let {
            if (it.isEmpty()) {
              setSelection(0)
            } else {
              setSelection(it.length)
            }
          }
        }
      }
    }
  }

  private fun setUpTextWatcher() {
    itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.apply {
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          // A detached holder has no valid position, so its changes are not reported.
          if (adapterPosition == RecyclerView.NO_POSITION) {
            return
          }
          // Surrounding whitespace is dropped, so "  Hi " is reported as "Hi".
          listener.onTitleUpdated(s.toString().trim())
          updateCounterColor()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      })
    }
  }

  private fun setUpKeyListener() {
    itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.apply {
      // Only ACTION_DOWN counts, so one Enter press is not reported twice for its down and up
      // events. Other keys return false and keep their default handling.
      setOnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
          onEnterPressed()
        } else false
      }
    }
  }

  private fun setUpFocusListener() {
    itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.apply {
      setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          listener.onTitleFocused(adapterPosition)
        }
      }
    }
  }

  private fun setUpEditorActionListener() {
    itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.apply {
      setMultiLineCapAutoTextWithEnterAction()
      // The IME Next action is handled the same way as Enter, and other actions are left to the
      // default handling.
      setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          onEnterPressed()
        } else {
          false
        }
      }
    }
  }

  /**
   * Always consumes the event, so Enter never inserts a line break in the title.
   */
  private fun onEnterPressed(): Boolean {
    listener.onTitleNextLine()
    return true
  }

  /**
   * The counter is grey while the trimmed length is below the minimum length resource, and primary
   * colour otherwise. For example, with a minimum of 5, "  abc " trims to 3 and shows grey.
   */
  private fun updateCounterColor() {
    itemView.findViewById<TextInputLayout>(R.id.til_edt_post_creation_title).let {
      val minTextLength = it.context.resources.getInteger(R.integer.post_creation_title_text_min)
      val textLength = itemView.findViewById<TextInputEditText>(R.id.edt_post_creation_title)?.text?.trim()?.length!!
      it.setCounterTextColor(
          if (textLength < minTextLength) ContextCompat.getColorStateList(
              it.context,
              R.color.disabled_gray
          )
          else ContextCompat.getColorStateList(
              it.context,
              R.color.colorPrimary
          )
      )
    }
  }

  private fun showKeyboard() {
      // Runs on every holder creation and toggles the keyboard with SHOW_IMPLICIT.
      val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
  }

  override fun canDrag(): Boolean {
    return false
  }
}

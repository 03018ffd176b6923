package one.block.voiceandroidpresentation.utils

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.setMultiLineCapAutoTextWithEnterAction() {
    imeOptions = EditorInfo.IME_ACTION_NEXT
    // Setting the raw type changes only the keyboard. Leaving out the multi-line flag makes it
    // show Next instead of a newline key, while the view keeps its own line settings.
    setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
}

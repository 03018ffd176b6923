package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import one.block.voiceandroidpresentation.R

//  Custom button for multi-state actions that shows the icon of the current action
//  and moves to the next action on every toggle
class MultiStateActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Keeping track of current action
    private var currentActionIndex: Int? = null


    // holding the list of actions to be performed
    private val actionsList = mutableListOf<PostEditorFormatType>()

    // Initiate the list of the action
    fun initList(actions: List<PostEditorFormatType>) {
        // Appends to whatever is already held, so calling this twice keeps the earlier actions and
        // duplicates any repeated ones.
        actions.forEach {
            actionsList.add(it)
        }
        // Starts on the first action so the icon matches the list at once; an empty list leaves
        // the index null and the icon unchanged.
        resetState()
    }

    // Set initial state as default
    fun resetState() {
        if (actionsList.isNotEmpty()) {
            setAction(0)
        }
    }

    // Returns current action of the button
    fun getAction(): PostEditorFormatType? = currentActionIndex?.let { actionsList[it] }

    // Moves to the next action, wrapping around to the first one
    fun toggleState() {
        if (actionsList.isNotEmpty()) {
            // Does nothing until an action has been set, so a button whose list was empty stays
            // without a current action.
            currentActionIndex?.let { currentIndex ->
                setAction((currentIndex + 1) % actionsList.size)
            }
        }
    }

    /**
     * Shows the icon of the given type if this button holds it; a type from another group falls
     * back to the first action.
     */
    fun updateIcon(editorFormatType: PostEditorFormatType) {
        actionsList.forEachIndexed { index, action ->
            if (editorFormatType == action) {
                setAction(index)
                // Stops at the first match, so with duplicates the earliest index wins.
                return
            }
        }
        resetState()
    }

    /**
     * Index must be within actionsList, otherwise updateImageSource throws on the lookup.
     */
    private fun setAction(actionIndex: Int) {
        currentActionIndex = actionIndex
        updateImageSource()
    }

    private fun updateImageSource() {
        currentActionIndex?.let {
            val action = actionsList[it]

            // Exhaustive over the enum, so a new format type will not compile until it is given an
            // icon here.
            val sourceResId = when (action) {
                PostEditorFormatType.HEADER_NONE -> R.drawable.ic_toolbar_single_header
                PostEditorFormatType.HEADER1 -> R.drawable.ic_toolbar_single_header_enabled
                PostEditorFormatType.HEADER2 -> R.drawable.ic_toolbar_header_h2
                PostEditorFormatType.QUOTE_NONE -> R.drawable.ic_toolbar_quote
                PostEditorFormatType.BLOCK_QUOTE -> R.drawable.ic_toolbar_quote_block
                PostEditorFormatType.PULL_QUOTE -> R.drawable.ic_toolbar_quote_pull
                PostEditorFormatType.LIST_NONE -> R.drawable.ic_toolbar_list
                PostEditorFormatType.BULLET_LIST -> R.drawable.ic_toolbar_list_bullet
                PostEditorFormatType.NUMBER_LIST -> R.drawable.ic_toolbar_list_number
            }
            setImageResource(sourceResId)
        }
    }
}

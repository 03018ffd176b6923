/*
 * Hosts the rich-text toolbar as a horizontally scrolling strip whose single LinearLayout, built
 * in init, holds every item view, since a HorizontalScrollView takes one direct child.
 * addToolbarItem links each ToolbarItem back to this toolbar, keeps it in toolItems and appends
 * its view. The edit text passed to setEditText is the shared target that items read through
 * getEditText. Activity results are passed on to every item in the order the items were added.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItem
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

class PostEditorRichTextToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : HorizontalScrollView(context, attrs, defStyle), ToolbarListener {

    /**
     * Created once in init and never replaced; it is the only child of this scroll view.
     */
    private var container: LinearLayout? = null
    private val toolItems: MutableList<ToolbarItem> = mutableListOf()
    private var postEditText: PostEditText? = null

    init {
        container = LinearLayout(context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        container?.gravity = Gravity.CENTER_VERTICAL
        container?.layoutParams = layoutParams
        container?.let {
            addView(container)
        }
    }

    override fun addToolbarItem(toolbarItem: ToolbarItem) {
        toolbarItem.toolbar = this
        toolItems.add(toolbarItem)
        // The view's layout params must already be MarginLayoutParams, as the
        // LinearLayout.LayoutParams set by BoldItem and ItalicItem are, or the cast throws. An
        // item returning null adds no view.
        toolbarItem.getView(context)?.let {  imageView ->
            val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = resources.getDimensionPixelSize(
                R.dimen.post_editor_toolbar_padding_horz
            )
            container?.addView(imageView)
        }
    }

    override fun getToolbarItems(): List<ToolbarItem>? {
        return toolItems
    }

    override fun getEditText(): PostEditText? {
       return postEditText
    }

    override fun setEditText(editText: PostEditText?) {
        this.postEditText = editText
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (item in toolItems) {
            item.onActivityResult(requestCode, resultCode, data)
        }
    }

}

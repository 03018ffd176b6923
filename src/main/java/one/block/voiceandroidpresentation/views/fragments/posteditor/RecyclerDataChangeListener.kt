/*
 * Handles drag reordering in the post editor list: a drop at the top schedules adapter swaps, then
 * tells the fragment its data changed.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.thesurix.gesturerecycler.GestureAdapter

import one.block.voice_domain.entities.postcreation.PostEditorView

class RecyclerDataChangeListener(
  private val recyclerView: RecyclerView,
  private val fragment: PostEditorFragment,
  private val viewManager: LinearLayoutManager
) : GestureAdapter.OnDataChangeListener<PostEditorView> {
  override fun onItemRemoved(item: PostEditorView, position: Int, index: Int) {
  }

  override fun onItemReorder(item: PostEditorView, fromPos: Int, toPos: Int) {
    if (toPos == 0) {
      recyclerView.postDelayed(object : Runnable {
        override fun run() {
          fragment.postEditorAdapter.swap(toPos, fromPos)
          // toPos is always 0 here, so this tests fromPos != 1. For example, fromPos 3 gives
          // swap(0, 3) then swap(0, 1), while fromPos 1 gives only swap(0, 1).
          if (toPos != 0 || fromPos != 1) {
            fragment.postEditorAdapter.swap(0, 1)
          }
          fragment.updateOnDataChanged()
        }
      }, 50L)
    }
  }
}

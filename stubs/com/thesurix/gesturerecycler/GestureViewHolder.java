// Stand-in for the view holder of the thesurix gesture-recycler library, which no registry here
// serves: a RecyclerView holder that a GestureManager may drag.
package com.thesurix.gesturerecycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GestureViewHolder<T> extends RecyclerView.ViewHolder {

    public GestureViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Whether this item may be dragged now. */
    public boolean canDrag() {
        return true;
    }

    /** Called when a drag of this item starts. */
    public void onItemSelect() {
    }

    /** Called when a drag of this item ends. */
    public void onItemClear() {
    }
}

// Stand-in for the gesture manager of the thesurix gesture-recycler library, which no registry here
// serves: it lets the user drag the items of a GestureAdapter up and down, with an ItemTouchHelper.
package com.thesurix.gesturerecycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class GestureManager {

    private GestureManager(RecyclerView recyclerView, boolean longPressDragEnabled) {
        new ItemTouchHelper(new DragCallback(longPressDragEnabled)).attachToRecyclerView(recyclerView);
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private boolean longPressDragEnabled;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder setLongPressDragEnabled(boolean enabled) {
            longPressDragEnabled = enabled;
            return this;
        }

        public GestureManager build() {
            return new GestureManager(recyclerView, longPressDragEnabled);
        }
    }

    private static final class DragCallback extends ItemTouchHelper.Callback {
        private final boolean longPressDragEnabled;
        private int dragFrom = RecyclerView.NO_POSITION;
        private int dragTo = RecyclerView.NO_POSITION;

        DragCallback(boolean longPressDragEnabled) {
            this.longPressDragEnabled = longPressDragEnabled;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            boolean draggable = viewHolder instanceof GestureViewHolder && ((GestureViewHolder<?>) viewHolder).canDrag();
            return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                              @NonNull RecyclerView.ViewHolder target) {
            if (!(recyclerView.getAdapter() instanceof GestureAdapter)) {
                return false;
            }
            dragTo = target.getAdapterPosition();
            ((GestureAdapter<?, ?>) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), dragTo);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof GestureViewHolder) {
                dragFrom = viewHolder.getAdapterPosition();
                dragTo = dragFrom;
                ((GestureViewHolder<?>) viewHolder).onItemSelect();
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof GestureViewHolder) {
                ((GestureViewHolder<?>) viewHolder).onItemClear();
            }
            if (dragFrom != RecyclerView.NO_POSITION && recyclerView.getAdapter() instanceof GestureAdapter) {
                ((GestureAdapter<?, ?>) recyclerView.getAdapter()).onItemMoved(dragFrom, dragTo);
            }
            dragFrom = RecyclerView.NO_POSITION;
        }
    }
}

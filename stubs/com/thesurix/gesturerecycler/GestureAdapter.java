// Stand-in for the adapter of the thesurix gesture-recycler library, which no registry here serves:
// an adapter over a mutable list whose items a GestureManager reorders by dragging.
package com.thesurix.gesturerecycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GestureAdapter<T, K extends GestureViewHolder<T>> extends RecyclerView.Adapter<K> {

    /** Told of the changes that gestures make to the data. */
    public interface OnDataChangeListener<T> {
        void onItemRemoved(T item, int position, int direction);

        void onItemReorder(T item, int fromPos, int toPos);
    }

    private final List<T> data = new ArrayList<>();
    private OnDataChangeListener<T> dataChangeListener;

    public List<T> getData() {
        return data;
    }

    public void setDataChangeListener(OnDataChangeListener<T> listener) {
        dataChangeListener = listener;
    }

    /** Exchanges the items at the two positions. */
    public void swap(int first, int second) {
        Collections.swap(data, first, second);
        notifyItemChanged(first);
        notifyItemChanged(second);
    }

    /** One step of a drag: the item moves to the next position. */
    void onItemMove(int fromPos, int toPos) {
        data.add(toPos, data.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }

    /** A drag ended: the item that started at fromPos now stands at toPos. */
    void onItemMoved(int fromPos, int toPos) {
        if (dataChangeListener != null && fromPos != toPos) {
            dataChangeListener.onItemReorder(data.get(toPos), fromPos, toPos);
        }
    }
}

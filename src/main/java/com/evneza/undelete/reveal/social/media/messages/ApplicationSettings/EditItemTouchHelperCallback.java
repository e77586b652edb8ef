/*
 * Connects ItemTouchHelper to ItemAdapter. A long press starts a vertical drag, and each step of
 * the drag is passed to onItemMove with the source and target adapter positions. A swipe would go
 * to onItemDismiss.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class EditItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemAdapter mAdapter;

    public EditItemTouchHelperCallback(ItemAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * A long press starts a drag. ItemAdapter also starts one straight away when the handle image
     * is touched.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Drag is limited to UP and DOWN, which suits a vertical list.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        // here, set your swipe and drag directions
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so later moves in the same
        // drag start from the new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                         int swipeDirection) {
        // The holder's current adapter position is used, which can differ from its position when
        // it was bound.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}

/*
 * Lets EditItemTouchHelperCallback pass drag moves and swipe dismissals to the adapter by
 * position.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

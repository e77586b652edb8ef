/*
 * Callback through which a list item asks its host to start a drag.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

package com.evneza.undelete.reveal.social.media.messages.chatView.uitls;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;

/**
 * A ChatView row. ChatView reuses holders, so onBindViewHolder must set every view it changes.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(Message message);
}

package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder;

import android.view.View;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

/**
 * Holds the date header row shown above the first message of a chat.
 */
public class TimestampViewHolderHike extends ViewHolder {
    public TextView tvTimestamp;

    public TimestampViewHolderHike(View itemView) {
        super(itemView);
        tvTimestamp = (TextView) itemView.findViewById(R.id.tvTimestamp);
    }

    @Override
    public void onBindViewHolder(Message message) {
        TimestampContent tc = (TimestampContent) message.getContent();
        tvTimestamp.setText(Utils.retrieveTimeDate(tc.timestamp));
    }
}

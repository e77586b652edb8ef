/*
 * Message content that carries one point in time, given to the constructor as a millisecond count.
 */
package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean;

import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Content;

public class TimestampContent extends Content {

    public TimestampContent(long millis) {
        timestamp = millis;
    }


    public long timestamp;

}

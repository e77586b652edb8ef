/*
 * Message content that carries the plain text which a chat row displays and uses to choose the
 * screen a tap opens.
 */
package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean;

import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Content;

public class TextContent  extends Content {

    public TextContent(String t) {
        text = t;
    }

    public String text;
}

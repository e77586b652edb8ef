package com.evneza.undelete.reveal.social.media.messages.chatView.message.bean;

/**
 * Base type of a message payload. ChatView picks the row builder by the payload's class.
 */
public abstract class Content {
}

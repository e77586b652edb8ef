package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * One item of the list from Utils.getJSONDataItemsList(); the chat screens read only its image url.
 */
public class JSONDataItems {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}

package com.evneza.undelete.reveal.social.media.messages.model;

/**
 * Plain holder for one stored message row. Both timestamps stay as strings and are never parsed or
 * checked against each other here.
 */
public class ContactData {
    //private variables
    private int _id;
    private String _from;
    private String _messageText;
    private String _timestamp;
    private String _fulltimestamp;

    public String getTimestamp() {
        return _timestamp;
    }

    public void setTimestamp(String _timestamp) {
        this._timestamp = _timestamp;
    }

    public String getFullTimestamp() {
        return _fulltimestamp;
    }

    public void setFullTimestamp(String _fulltimestamp) {
        this._fulltimestamp = _fulltimestamp;
    }

    // Empty constructor
    public ContactData() {

    }

    // constructor
    public ContactData(int _id, String _from, String _messageText, String _timestamp, String _fulltimestamp) {
        this._id = _id;
        this._from = _from;
        this._messageText = _messageText;
        this._timestamp = _timestamp;
        this._fulltimestamp = _fulltimestamp;
    }

    // getting ID
    public int getID() {
        return this._id;
    }

    // setting id
    public void setID(int id) {
        this._id = id;
    }

    // getting sender
    public String getFrom() {

        return this._from;
    }

    // setting sender
    public void setFrom(String from) {
        this._from = from;
    }

    // getting message text
    public String getMessageText() {
        return this._messageText;
    }

    // setting message text
    public void setMessageText(String msgtxt) {
        this._messageText = msgtxt;
    }
}

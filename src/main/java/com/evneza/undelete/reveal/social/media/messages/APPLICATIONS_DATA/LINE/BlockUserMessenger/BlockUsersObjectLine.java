package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger;

import android.graphics.Bitmap;

/**
 * One blocked Line contact: the row id, the name, the time it was blocked as text, and a picture
 * that is only kept in memory.
 */
public class BlockUsersObjectLine {
    //private variables
    private int _id;
    private String _userName;
    private String _time;
    private Bitmap _profile;

    // Empty constructor
    public BlockUsersObjectLine() {

    }

    // constructor
    public BlockUsersObjectLine(String _userName, String _time) {
        this._userName = _userName;
        this._time = _time;
    }

    // getting ID
    public int getID() {
        return this._id;
    }

    // setting id
    public void setID(int id) {
        this._id = id;
    }

    // getting name
    public String getUserName() {
        return this._userName;
    }

    // setting name
    public void setUserName(String userName) {
        this._userName = userName;
    }

    // getting block time
    public String getTime() {
        return this._time;
    }

    // setting block time
    public void setTime(String time) {
        this._time = time;
    }

    // getting picture
    public Bitmap getProfile() {
        return this._profile;
    }

    // setting picture
    public void setProfile(Bitmap profile) {
        this._profile = profile;
    }
}

/*
 * Holds one registered app's name, position text and database id for DatabaseHandlerApplications
 * and ItemAdapter.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

public class ApplicationModel
{

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPosition() {
        return appPosition;
    }

    public void setAppPosition(String appPosition) {
        this.appPosition = appPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The position is kept as text, matching the TEXT column it is stored in.
     */
    String appName, appPosition;
    int id;

    /**
     * The id stays 0 until setId is called, which happens only for objects read back from the
     * database.
     */
    public ApplicationModel(String appName, String appPosition) {
        this.appName = appName;
        this.appPosition = appPosition;
    }

    public ApplicationModel()
    {

    }
}

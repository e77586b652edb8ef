package com.evneza.undelete.reveal.social.media.messages;

public final class Manifest {
    /**
     * The value is the app package plus ".permission.C2D_MESSAGE", so changing the package means
     * changing this too.
     */
    public static final class permission {
        /** Permission to use for receiving broadcast messages from and sending messages to FCM instance on the device. */
        public static final String C2D_MESSAGE = "com.evneza.undelete.reveal.social.media.messages.permission.C2D_MESSAGE";
    }
}

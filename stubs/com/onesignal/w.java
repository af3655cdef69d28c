// Stand-in for the push SDK (not served here): what the user did with a notification.
package com.onesignal;

public class w {
    public enum a { Opened, ActionTaken }
}

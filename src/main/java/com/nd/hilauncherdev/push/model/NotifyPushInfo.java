/*
 * Holds a push notification's fields, fixed at construction and read through getters. The one
 * exception is redirectExtra, which is public and can be set at any time.
 */
package com.nd.hilauncherdev.push.model;

/**
 * The notification a push shows: its id, title, content, icon, and the action a tap opens.
 */
public class NotifyPushInfo {

    private final String id;
    private final String title;
    private final String content;
    private final String iconPath;
    private final String action;
    /** Extra data handed on with the action. */
    public String redirectExtra;

    /**
     * Only stores the references, without any checks, so null values pass straight through to the
     * getters.
     */
    public NotifyPushInfo(String id, String title, String content, String iconPath, String action) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.iconPath = iconPath;
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getAction() {
        return action;
    }
}

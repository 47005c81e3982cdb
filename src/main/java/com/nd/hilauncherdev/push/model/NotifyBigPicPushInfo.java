/*
 * Extends NotifyPushInfo with a text and an action for each of two buttons. All of them are set
 * once in the constructor and read through getters.
 */
package com.nd.hilauncherdev.push.model;

/**
 * A big-picture notification: besides the plain one's parts, up to two buttons with their
 * actions.
 */
public class NotifyBigPicPushInfo extends NotifyPushInfo {

    /**
     * None of the button fields is checked, so a missing button arrives as whatever the caller
     * passed, null included.
     */
    private final String button1Text;
    private final String button1Action;
    private final String button2Text;
    private final String button2Action;

    public NotifyBigPicPushInfo(String id, String title, String content, String iconPath, String action,
                                String button1Text, String button1Action, String button2Text, String button2Action) {
        // The shared fields go to the parent, so a big-picture push can be used anywhere a plain
        // NotifyPushInfo is expected.
        super(id, title, content, iconPath, action);
        this.button1Text = button1Text;
        this.button1Action = button1Action;
        this.button2Text = button2Text;
        this.button2Action = button2Action;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public String getButton1Action() {
        return button1Action;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getButton2Action() {
        return button2Action;
    }
}

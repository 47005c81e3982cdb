package com.nd.hilauncherdev.push.model;

/**
 * Data a push brings beyond its notification.
 */
public class PushData {
}

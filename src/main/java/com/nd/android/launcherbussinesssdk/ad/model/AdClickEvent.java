/*
 * Immutable value that carries a clicked ad's source type and resource type to the click
 * listeners.
 */
package com.nd.android.launcherbussinesssdk.ad.model;

/**
 * A click on an ad: the ad source's type and the resource type of the ad.
 */
public class AdClickEvent {

    public final int sourceType;
    public final int resType;

    public AdClickEvent(int sourceType, int resType) {
        this.sourceType = sourceType;
        this.resType = resType;
    }
}

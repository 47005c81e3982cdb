package com.norlanex.mdt.sdk.bean;

/**
 * Stand-in for the Adtiming SDK's loaded-ad info (see {@link com.norlanex.mdt.sdk.AdtAds}).
 */
public class AdInfo {

    private final int type;
    private final String title;

    public AdInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}

package com.facebook.ads.internal.h;

/**
 * Stand-in for an Audience Network ad data model (a ProGuard name): the texts an overlay shows.
 */
public class f {

    final String title;
    final String body;
    final String callToAction;

    public f(String title, String body, String callToAction) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String a() {
        return title;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }
}

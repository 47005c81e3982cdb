package com.facebook.ads.internal.view.d;

/**
 * Stand-in for Audience Network's ad view listener (a ProGuard name): told of a tap on the
 * call to action.
 */
public interface a {
    void a();
}

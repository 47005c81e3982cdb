/*
 * Callback contract for events picked out by a string key.
 */
package com.norlanex.mdt.sdk.extra;

import android.content.Context;

/**
 * Acts on the events of the keys it was added for.
 */
public interface IEventHandler {
    /**
     * The params are passed as given and may be empty; answers go back through the callback.
     */
    void onAction(Context context, String key, IEventCallback callback, Object... params);
}

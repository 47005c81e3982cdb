package com.dalneno.http.core.callback;

/**
 * The callback the launcher's requests use: the reply arrives decoded, its body in originJson.
 */
public abstract class ModelCallback extends Callback {
}

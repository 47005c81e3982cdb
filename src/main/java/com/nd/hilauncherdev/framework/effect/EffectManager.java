/*
 * Process-wide static holder of the screen effect id; it reads 0 until something sets it.
 */
package com.nd.hilauncherdev.framework.effect;

/**
 * The effect the workspace turns its screens with.
 */
public class EffectManager {

    private static int screenEffect;

    public static void setScreenEffect(int effect) {
        screenEffect = effect;
    }

    public static int getScreenEffect() {
        return screenEffect;
    }
}

/*
 * Static helpers for the Robolectric tests; every proxyTo must be paired with noProxy, because the
 * properties apply to the whole JVM.
 */
package com.nd.hilauncherdev;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Helpers the tests share: waiting for work that ends on the main thread, and pointing the app's
 * HTTP client at a local server through the JVM's proxy setting.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void awaitMain(Callable<Boolean> condition) throws Exception {
        // The condition is tested before the deadline, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-looper tasks that are due, then sleeps briefly so background threads
            // can post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static void proxyTo(MockWebServer server) {
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public static void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}

/*
 * Exercises the Corgi HTTP client against a local MockWebServer. The JVM proxy properties route
 * plain-HTTP traffic to it, so requests to the example hosts land on the mock. Each test queues
 * canned replies and builds calls through Corgi.hw(app). A test either runs a call synchronously
 * or enqueues it with a Recorder, then pumps the Robolectric main looper until a callback arrives.
 * Replies are queued in the order the client is expected to ask for them, and takeRequest returns
 * the recorded requests in that same order, which is how the sent headers and bodies are checked.
 */
package com.dalneno.http;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.core.request.OSPassportRequest;
import com.dalneno.http.db.HttpSDKDB;
import com.dalneno.http.des.DESProtocol;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.util.Util;
import com.nd.hilauncherdev.TestSupport;

import java.security.Security;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionPool;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CorgiTest {

    /**
     * Ends in 3003, which the converter test expects to see as the business code taken from the
     * URL's trailing number.
     */
    private static final String NEWS_URL = "http://news.launcher.example/action.ashx/distributeaction/3003";

    private MockWebServer server;
    private Context app;

    /** Records what the request's callback got and on which thread. */
    static class Recorder extends ModelCallback {
        BaseResponse response;
        String error;
        /**
         * Set by whichever callback ran last; it is read only after done(), to check that delivery
         * happened on the main looper.
         */
        boolean onMain;

        @Override
        public void onError(RequestCall call, int code, String msg, Exception e) {
            error = msg;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onResponse(BaseResponse r, String tag) {
            response = r;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * True once either callback has fired. It serves as the awaitMain stop condition, so a
         * call that never answers fails through the ten-second timeout.
         */
        boolean done() {
            return response != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Security.addProvider does nothing if the provider is already installed, so adding it
        // again before every test does no harm.
        Security.addProvider(new BouncyCastleProvider());
        server = new MockWebServer();
        server.start();
        // Must follow start(), because the proxy properties need the bound host and port; tearDown
        // clears them so later connections go direct.
        TestSupport.proxyTo(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.noProxy();
        server.shutdown();
    }

    /**
     * Enqueues the call with a fresh Recorder and returns only once a callback has run, so
     * assertions can follow at once.
     */
    private Recorder enqueue(RequestCall call) throws Exception {
        final Recorder recorder = new Recorder();
        call.enqueue(recorder);
        awaitMain(recorder::done);
        return recorder;
    }

    @Test
    public void enqueueDeliversTheReplyOnTheMainThreadAndStoresItsIdf() throws Exception {
        // The first reply carries an Idf to be stored; the second answers the repeat request at
        // the end of the test.
        server.enqueue(new MockResponse().setHeader("ResultCode", "0").setHeader("Idf", "idf-7").setBody("{\"RecordCount\":3}"));
        server.enqueue(new MockResponse().setHeader("ResultCode", "0").setBody("{}"));

        Recorder first = enqueue(Corgi.hw(app).url(NEWS_URL).addBodyParameter("PageIndex", "1").build());

        assertTrue(first.onMain);
        assertTrue(first.response.isSuccess());
        assertEquals("{\"RecordCount\":3}", first.response.originJson);
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST " + NEWS_URL + " HTTP/1.1", sent.getRequestLine());
        assertEquals("{\"PageIndex\":\"1\"}", sent.getBody().readUtf8());
        assertEquals(String.valueOf(100091), sent.getHeader("AppId"));
        // The Idf is stored under a key built from the URL and the body parameters, so only an
        // identical request (same URL, PageIndex 1) finds it again.
        assertEquals("idf-7", HttpSDKDB.get(app).getIDF(
                Util.getActionKey(NEWS_URL, Collections.singletonMap("PageIndex", "1")), ""));

        // The same request again sends the stored Idf back.
        enqueue(Corgi.hw(app).url(NEWS_URL).addBodyParameter("PageIndex", "1").build());
        assertEquals("idf-7", server.takeRequest().getHeader("Idf"));
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // The headers are held back 3 seconds while the read timeout is 1, so the read fails and
        // onError receives "failed".
        server.enqueue(new MockResponse().setHeadersDelay(3, TimeUnit.SECONDS).setBody("{}"));
        Recorder timedOut = enqueue(Corgi.hw(app).url(NEWS_URL).build().readTimeout(1));
        assertEquals("failed", timedOut.error);
        assertTrue(timedOut.onMain);

        server.enqueue(new MockResponse().setHeadersDelay(3, TimeUnit.SECONDS).setBody("{}"));
        Recorder canceled = new Recorder();
        // Tagged so it can be canceled by tag. takeRequest blocks until the request reaches the
        // server, so the cancel hits a call already in flight.
        Corgi.hw(app).url(NEWS_URL).tag("news").build().enqueue(canceled);
        server.takeRequest();
        Corgi.getInstance().cancel("news");
        awaitMain(canceled::done);
        // Since awaitMain needed done(), cancellation ends in onError and never in onResponse.
        assertNull(canceled.response);

        // With the server down, connections through the proxy are refused, and that too ends in
        // onError with "failed".
        server.shutdown();
        Recorder refused = enqueue(Corgi.hw(app).url(NEWS_URL).build());
        assertEquals("failed", refused.error);
    }

    @Test
    public void bodiesDecodeByTheirEncryptType() throws Exception {
        // The value holds a non-ASCII character, so every decoding path must handle UTF-8 to
        // round-trip it.
        String json = "{\"a\":\"\u4e2d\"}";
        byte[] gzipped = DESProtocol.gZip(json.getBytes("UTF-8"));
        String desHex = DESProtocol.bytesToHexString(DESProtocol.encryptDES(json));
        // There is one reply per decoding path. BodyEncryptType 1 is gzip alone. Bet 2 is gzip
        // around the hex of DES output. Bet 5 is DESede ECB under
        // OSPassportRequest.CUSTOM_DESEDE_KEY.
        server.enqueue(new MockResponse().setHeader("BodyEncryptType", "1").setBody(new Buffer().write(gzipped)));
        server.enqueue(new MockResponse().setHeader("Bet", "2").setBody(new Buffer().write(DESProtocol.gZip(desHex.getBytes("UTF-8")))));
        server.enqueue(new MockResponse().setHeader("Bet", "5")
                .setBody(new Buffer().write(DESProtocol.des3EncodeECB(OSPassportRequest.CUSTOM_DESEDE_KEY, json.getBytes("UTF-8")))));
        // The Rm value is URL-encoded; the client must turn %20 into a space in the result
        // message.
        server.enqueue(new MockResponse().setHeader("Rc", "3").setHeader("Rm", "bad%20id").setBody(json));

        for (int i = 0; i < 3; i++) {
            // Only the first post passes true to gzip its request body; that request is the one
            // inspected below.
            ServerResultHeader result = new OkHttpConnection(NEWS_URL).getResponseAsResultPost(app, new HashMap<String, String>(), "{\"k\":1}", i == 0);
            assertTrue(result.isRequestOK());
            assertEquals(json, result.getResponseJson());
        }
        // Requests come back in arrival order, so this is the first, gzipped post.
        RecordedRequest gzippedRequest = server.takeRequest();
        assertEquals("gzip", gzippedRequest.getHeader("Content-Encoding"));
        assertEquals("{\"k\":1}", new Buffer().readFrom(new GZIPInputStream(gzippedRequest.getBody().inputStream())).readUtf8());

        ServerResultHeader failed = new OkHttpConnection(NEWS_URL).getResponseAsResultPost(app, new HashMap<String, String>(), "{}", false);
        assertFalse(failed.isRequestOK());
        assertEquals(3, failed.getResultCode());
        assertEquals("bad id", failed.getResultMessage());

        // An HTTP 500 without result headers must also count as not OK.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertFalse(new OkHttpConnection(NEWS_URL).getResponseAsResultPost(app, new HashMap<String, String>(), "{}", false).isRequestOK());
    }

    static class Item {
        String name;
    }

    @Test
    public void executeExFillsDataAndConvertersTakeTheirBusinessCode() throws Exception {
        // executeEx parses the reply's data object into the given class, giving an Item whose name
        // is "x".
        server.enqueue(new MockResponse().setBody("{\"data\":{\"name\":\"x\"}}"));
        BaseResponse response = Corgi.hw(app).url(NEWS_URL).build().executeEx(Item.class);
        assertEquals("x", ((Item) response.getData()).name);

        final int[] seenCode = new int[1];
        // The converter goes onto the shared Corgi instance, not onto a single call.
        Corgi.getInstance().addDataConverter(new IDataConverter() {
            @Override
            public boolean convert(BaseResponse r, String json, int code, String url) {
                seenCode[0] = code;
                r.setData(json.length());
                // Returning true takes over the reply: the test expects data to hold the
                // converter's value and originJson to stay null.
                return true;
            }
        });
        server.enqueue(new MockResponse().setBody("{\"n\":1}"));
        Recorder converted = enqueue(Corgi.hw(app).url(NEWS_URL).build());
        // 3003 is the trailing number of NEWS_URL, so the code handed to converters comes from the
        // URL, not from the reply.
        assertEquals(3003, seenCode[0]);
        // The body {"n":1} has 7 characters, which is the length the converter stored.
        assertEquals(7, converted.response.getData());
        assertNull(converted.response.originJson);
    }

    @Test
    public void unsuccessfulRepliesGiveTheirConnectionBack() throws Exception {
        // Both calls below get a 500 that carries a body; each must close the body so its
        // connection goes back to the pool.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
        RequestCall call = Corgi.hw(app).url(NEWS_URL).build();
        ConnectionPool pool = Corgi.getInstance().getOkHttpClient().connectionPool();
        // Empties the pool first, so the counts below come only from these calls.
        pool.evictAll();

        call.executeEx(Item.class);
        assertEquals(1, pool.idleConnectionCount());

        Recorder recorder = new Recorder();
        Corgi.hw(app).url(NEWS_URL).build().rx(recorder);
        awaitMain(recorder::done);
        // Still exactly one idle connection after the rx path, so that path returned its
        // connection as well.
        assertEquals(1, pool.idleConnectionCount());
    }

    @Test
    public void rxFetchesATerminalIdOnCode101AndRetries() throws Exception {
        // Order matters: first a reply with ResultCode 101, then the terminal id lookup's reply,
        // then the reply to the retried request.
        server.enqueue(new MockResponse().setHeader("ResultCode", "101"));
        server.enqueue(new MockResponse().setBody("{\"TerminalId\":\"T-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));

        Recorder recorder = new Recorder();
        Corgi.hw(app).url(NEWS_URL).build().rx(recorder);
        awaitMain(recorder::done);

        assertEquals("{\"ok\":1}", recorder.response.originJson);
        assertTrue(recorder.onMain);
        // The first attempt went out without a Tid header because none was stored yet.
        assertNull(server.takeRequest().getHeader("Tid"));
        RecordedRequest tidRequest = server.takeRequest();
        assertEquals("POST http://api.example/action.ashx/otheraction/9001 HTTP/1.1", tidRequest.getRequestLine());
        // The lookup posts a JSON body that includes a Cuid field.
        assertTrue(new JSONObject(tidRequest.getBody().readUtf8()).has("Cuid"));
        assertEquals("T-1", server.takeRequest().getHeader("Tid"));
        // The fetched id is also persisted in HttpSDKDB, not only sent on the retry.
        assertEquals("T-1", HttpSDKDB.get(app).getTerminalId());
    }

    @Test
    public void urlHelpersKeepUrlsWhole() {
        // Only the query value is percent-encoded as UTF-8 bytes; the scheme, the path and the ?
        // and & separators stay as they are.
        assertEquals("http://a.example/x?q=%E4%B8%AD%20b&c=1", Util.utf8URLencode("http://a.example/x?q=\u4e2d b&c=1"));
        assertEquals(3019, Util.getInNumberByUrl("http://a.example/distributeaction/3019?x=2"));
        // -1 when the URL has no trailing number; strToInt likewise gives -1 for text that isn't a
        // number.
        assertEquals(-1, Util.getInNumberByUrl("http://a.example/x"));
        assertEquals(-1, Util.strToInt("x1"));
        // assertSame: both getters return the very same list object, so a converter added through
        // one is seen through the other.
        assertSame(Corgi.getInstance().getConfiguration().getDataConverters(), Corgi.getInstance().getDataConverterList());
    }
}

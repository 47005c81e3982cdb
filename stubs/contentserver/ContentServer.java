package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the launcher's content servers (the hosts under ".example"): a small HTTP server on
 * loopback that the app reaches as its HTTP proxy. It answers "/action.ashx/<group>action/<code>"
 * from the data files beside it, computing each reply from the request's JSON body, with the reply
 * headers the app's HTTP code reads (ResultCode, ResultMessage, BodyEncryptType, Idf), and serves
 * "/images/<name>" from data/images.
 */
public class ContentServer {

    /** Makes a file the server serves under a path prefix, by its name; null for none. */
    interface FileSource {
        byte[] file(String name) throws Exception;
    }

    /** Answers one business code: the request's JSON body in, the reply's JSON out. */
    interface Endpoint {
        JSONObject answer(JSONObject body) throws Exception;
    }

    /** A request the data cannot answer: sent as a failing ResultCode. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final File dataDir;
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, FileSource> files = new HashMap<String, FileSource>();

    public ContentServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        addFiles("/images/", name -> {
            File image = new File(new File(dataDir, "images"), new File(name).getName());
            return image.isFile() ? Files.readAllBytes(image.toPath()) : null;
        });
        NewsEndpoints.register(this);
        ThemeShopEndpoints.register(this);
        SceneEndpoints.register(this);
        endpoints.put("otheraction/9001", this::terminalId);
        endpoints.put("otheraction/9003", this::pushDebugInfo);
    }

    /** Starts a server over stubs/contentserver/data and makes it the JVM's HTTP proxy. */
    public static ContentServer startAsProxy() throws IOException {
        ContentServer contentServer = new ContentServer(new File("stubs/contentserver/data"));
        contentServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(contentServer.getPort()));
        return contentServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void add(String route, Endpoint endpoint) {
        endpoints.put(route, endpoint);
    }

    void addFiles(String prefix, FileSource source) {
        files.put(prefix, source);
    }

    JSONObject readJson(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), "UTF-8"));
    }

    /** Items [offset, offset + size) of the array, as a new array. */
    static JSONArray page(JSONArray items, int offset, int size) throws Exception {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, offset); i < Math.min(items.length(), offset + size); i++) {
            page.put(items.get(i));
        }
        return page;
    }

    /** Issues a terminal id computed from the device values sent. */
    private JSONObject terminalId(JSONObject body) throws Exception {
        String device = body.optString("Cuid") + "|" + body.optString("ModelName");
        if (body.optString("Cuid").isEmpty()) {
            throw new Refusal(2, "no device id");
        }
        return new JSONObject().put("TerminalId", "T" + Integer.toHexString(device.hashCode()));
    }

    /** The push debug settings of the app, version and channel sent. */
    private JSONObject pushDebugInfo(JSONObject body) throws Exception {
        if (body.optString("Identifier").isEmpty()) {
            throw new Refusal(2, "no app identifier");
        }
        return new JSONObject().put("Identifier", body.getString("Identifier")).put("Version", body.optString("ver"))
                .put("Channel", body.optString("ChannelType")).put("DebugPush", true);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            int slash = path.indexOf('/', 1);
            FileSource source = slash < 0 ? null : files.get(path.substring(0, slash + 1));
            if (source != null) {
                sendFile(exchange, source.file(path.substring(slash + 1)));
                return;
            }
            int at = path.indexOf("/action.ashx/");
            Endpoint endpoint = at < 0 ? null : endpoints.get(path.substring(at + "/action.ashx/".length()));
            if (endpoint == null) {
                send(exchange, 404, new HashMap<String, String>(), new byte[0]);
                return;
            }
            String text = new String(readAll(exchange.getRequestBody()), "UTF-8").trim();
            JSONObject reply;
            int code = 0;
            String message = "ok";
            try {
                reply = endpoint.answer(text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (Refusal refusal) {
                reply = new JSONObject();
                code = refusal.code;
                message = refusal.getMessage();
            }
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("ResultCode", String.valueOf(code));
            headers.put("ResultMessage", URLEncoder.encode(message, "UTF-8"));
            headers.put("BodyEncryptType", "0");
            headers.put("Idf", Integer.toHexString(reply.toString().hashCode()));
            send(exchange, 200, headers, reply.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new HashMap<String, String>(), new byte[0]);
        }
    }

    /** A file, or the part a "Range: bytes=N-" header asks for. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        if (file == null) {
            send(exchange, 404, new HashMap<String, String>(), new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from > 0 && from < file.length) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            send(exchange, 206, headers, java.util.Arrays.copyOfRange(file, from, file.length));
        } else {
            send(exchange, 200, new HashMap<String, String>(), file);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, Map<String, String> headers, byte[] body) throws IOException {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

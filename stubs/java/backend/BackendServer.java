// Backend replacement (stand-in for the app's own server): the HTTP server, request parsing and routing
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static BackendServer instance;
    private final HttpServer server;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    public final Db db = new Db();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
    }

    public static synchronized BackendServer start(int port) {
        if (instance != null) return instance;
        try {
            BackendServer s = new BackendServer(port);
            AccountEndpoints.register(s);
            ContentEndpoints.register(s);
            s.server.start();
            return instance = s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void on(String path, Handler h) {
        if (exact.put(path, h) != null) throw new IllegalStateException("registered twice: " + path);
    }

    public void onPrefix(String prefix, Handler h) {
        if (prefixes.put(prefix, h) != null) throw new IllegalStateException("registered twice: " + prefix);
    }

    public int port() { return server.getAddress().getPort(); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = ex.getRequestURI();
            // a request through the proxy setting carries an absolute URI: its host becomes the first path part
            String path = (uri.getHost() != null ? "/" + uri.getHost() : "") + uri.getPath();
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(uri.getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = headers.getOrDefault("content-type", "");
            if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), params, files);
            else if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), params);
            String auth = headers.getOrDefault("authorization", "");
            Map<String, Object> user = auth.startsWith("Bearer ") ? db.userByToken(auth.substring(7).trim()) : null;
            Req r = new Req(ex.getRequestMethod(), path, params, files, headers, user);
            Handler h = exact.get(path);
            String best = "";
            if (h == null) for (String k : prefixes.keySet()) if (path.startsWith(k) && k.length() > best.length()) h = prefixes.get(best = k);
            Object res = h == null ? null : h.handle(r);
            if (h == null) { code = 404; out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8); }
            else if (res instanceof Media) { out = ((Media) res).bytes; type = ((Media) res).type; }
            else if (res instanceof String) { out = ((String) res).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
            else out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = find(b, sep, start);
            if (next < 0) break;
            int headEnd = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            if (file != null) files.put(name, data); else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        for (String part : head.split(";")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).split("\r\n")[0].replace("\"", "");
        }
        return null;
    }

    private static int find(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

}

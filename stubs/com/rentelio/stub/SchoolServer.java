// Stand-in for the school's REST server (answers from test-given answers or JSON files, records every request)
package com.rentelio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchoolServer {

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private SchoolServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "SchoolServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at a free port; dataDir (may be null) holds <METHOD>/<path>.json answers. */
    public static SchoolServer start(File dataDir) {
        try {
            SchoolServer s = new SchoolServer(dataDir);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public SchoolServer answer(String method, String path, String body) {
        return answer(method, path, 200, body);
    }

    public SchoolServer answer(String method, String path, int code, String body) {
        String t = body.trim();
        boolean json = t.startsWith("{") || t.startsWith("[") || t.equals("true") || t.equals("false");
        return answer(method, path, code, json ? JSON : "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public SchoolServer answer(String method, String path, int code, String contentType, byte[] body) {
        answers.put(method.toUpperCase() + " " + path, new Answer(code, contentType, body));
        return this;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Request last(String method, String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Request r = all.get(i);
            if (r.method.equalsIgnoreCase(method) && r.path.equals(path)) return r;
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            String type = headers.get("content-type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) parseForm(body, params);
            requests.add(new Request(method, path, query, body, headers, params));

            // An answer given for "path?k=v&..." wins over the plain path when the request carries those
            // params; of several, the one naming the most params.
            Answer a = null;
            int best = 0;
            for (Map.Entry<String, Answer> e : answers.entrySet()) {
                Map<String, String> want = new LinkedHashMap<>();
                if (!e.getKey().startsWith(method + " " + path + "?")) continue;
                parseForm(e.getKey().substring(e.getKey().indexOf('?') + 1), want);
                if (want.size() > best && params.entrySet().containsAll(want.entrySet())) {
                    a = e.getValue();
                    best = want.size();
                }
            }
            if (a == null) a = answers.get(method + " " + path);
            File file = dataDir == null ? null : new File(new File(dataDir, method), path + ".json");
            if (a == null && file != null && file.isFile()) a = new Answer(200, JSON, Files.readAllBytes(file.toPath()));
            if (a == null) {
                String msg = ("Not found: " + method + " " + path).replace("\\", "\\\\").replace("\"", "\\\"");
                a = new Answer(404, JSON, ("{\"error\":{\"code\":404,\"message\":\"" + msg + "\"}}").getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", a.contentType);
            boolean empty = a.body.length == 0 || method.equals("HEAD") || a.code == 204 || a.code == 304;
            ex.sendResponseHeaders(a.code, empty ? -1 : a.body.length);
            if (!empty) {
                OutputStream out = ex.getResponseBody();
                out.write(a.body);
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request as received; headers have lower-case names, params merge the query and a urlencoded form. */
    public static class Request {
        public final String method, path, query, body;
        public final Map<String, String> headers, params;

        Request(String method, String path, String query, String body, Map<String, String> headers, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = Collections.unmodifiableMap(headers);
            this.params = Collections.unmodifiableMap(params);
        }
    }
}

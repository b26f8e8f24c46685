package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its state in memory, seeded from seed.json beside this file, and answers each endpoint that the
 * app calls from that state and the request, in the app's envelope {code, msg, data}. Code "0" is
 * success and "100003" an unknown session. The SMS gateway's stand-in is this server's log: the
 * code sent for a phone is printed there.
 * Run alone: java -cp target/classes:gson.jar backend.Backend [port] [seed.json]
 */
public class Backend {

    /** Ends a request with a code other than "0". */
    static class Failure extends RuntimeException {
        final String code;
        final JsonElement data;

        Failure(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its params (JSON body or query) and the staff of its session, if any. */
    static class Call {
        final String path;
        final JsonObject params;
        final String sessionKey;

        Call(String path, JsonObject params, String sessionKey) {
            this.path = path;
            this.params = params;
            this.sessionKey = sessionKey;
        }

        String get(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    interface Endpoint {
        JsonElement handle(Call call);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final JsonObject state;
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final java.util.Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Midnight of the day the server started: seed times are days relative to it. */
    final long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    private HttpServer server;

    public Backend(File seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Accounts.register(this);
        Cases.register(this);
        Detail.register(this);
        Statistics.register(this);
        Records.register(this);
        Messages.register(this);
        Repair.register(this);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to this phone, as the log shows it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public JsonObject state() {
        return state;
    }

    JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    long day(int offset) {
        return today + offset * 86400000L;
    }

    /** Amounts go out as whole cents, as the app's formatter reads them. */
    static String money(double amount) {
        return String.valueOf(Math.round(amount * 100));
    }

    /** The page of the list that page_num and page_size ask for (page 1, 10 a page, by default). */
    static JsonArray page(JsonArray all, Call call) {
        int size = call.getInt("page_size", 10);
        int from = (call.getInt("page_num", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    JsonObject find(String listName, String field, String value) {
        for (JsonElement element : list(listName)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && value.equals(item.get(field).getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** The staff record of the call's session, or the "100003" failure that sends the app to login. */
    JsonObject staff(Call call) {
        String staffId = call.sessionKey == null ? null : sessions.get(call.sessionKey);
        if (staffId == null) {
            throw new Failure("100003", "登录已失效，请重新登录", null);
        }
        return find("staff", "id", staffId);
    }

    String newSession(String staffId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, staffId);
        return key;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
        return code;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("files/")) {
                byte[] file = files.get(path.substring("files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                }
                return;
            }
            String page = Messages.page(this, path, query);
            if (page != null) {
                send(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("qiniu/upload")) {
                Upload.take(this, exchange, body);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject params = new JsonObject();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                params.addProperty(entry.getKey(), entry.getValue());
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            }
            Call call = new Call(path, params, query.get("session_key"));
            JsonObject reply = new JsonObject();
            synchronized (this) {
                try {
                    JsonElement data = endpoint.handle(call);
                    reply.addProperty("code", "0");
                    reply.addProperty("msg", "成功");
                    reply.add("data", data);
                } catch (Failure failure) {
                    reply.addProperty("code", failure.code);
                    reply.addProperty("msg", failure.getMessage());
                    reply.add("data", failure.data);
                }
            }
            System.out.println("[http] " + path + " " + params + " -> " + reply.get("code"));
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        Backend backend = new Backend(seed).start(port);
        System.out.println("backend listening at " + backend.url());
    }
}

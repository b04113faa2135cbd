/*
 * Stand-in for the app's back end (the platform's HTTP API, which cannot be had): a small working
 * replacement on 127.0.0.1 with a free port. It answers the endpoints the app calls (Retrofit
 * services and raw OkHttp calls) in the app's envelopes, computed from data.json and from what the
 * app sent; state lives in memory, a fresh copy of the data per start(). Requests for the fixed
 * absolute addresses in the app arrive here in absolute form through http.proxyHost/proxyPort and
 * are answered by path.
 * In data.json a string "today", "today-N" or "today+N", optionally followed by " HH:mm:ss", is
 * read as that date relative to the day the server starts.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandinServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not a JSON envelope (files, pages, third-party shapes). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Unauthorized extends RuntimeException {
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] AES_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final Map<String, Handler> EXACT = new HashMap<>();
    private static final Map<String, Handler> SUFFIX = new LinkedHashMap<>();
    private static final Map<String, Handler> PREFIX = new LinkedHashMap<>();
    static final Map<String, Handler> RESOURCES = new HashMap<>();
    /** Handlers that answer without a session; every other one needs a known token (else 401). */
    private static final Set<Handler> OPEN = new HashSet<>();

    static JsonObject db;
    static final Map<String, JsonObject> sessions = new HashMap<>();
    static String base;
    private static HttpServer server;

    static {
        AccountApi.register();
        HomeApi.register();
        MessageApi.register();
        ContentApi.register();
        WasteApi.register();
        suffix("/system/resource/listWithEncrypt", open(StandinServer::resource));
        suffix("/system/resource/listByDynamicParam", open(StandinServer::resource));
        prefix("/", open(ContentApi::h5Page));
    }

    private StandinServer() {
    }

    /** Starts the server on a free port with a fresh copy of the data; returns "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        stop();
        try {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandinServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "standin-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread so that its dispatcher thread is a daemon too: a run need not call stop()
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Sets a configured value (getConfigByKeys), as the platform's administrator does. */
    public static synchronized void config(String key, String value) {
        db.getAsJsonObject("webConfig").addProperty(key, value);
    }

    /** A fresh copy of the data and no sessions. */
    private static void reset() {
        try (InputStream in = StandinServer.class.getResourceAsStream("data.json")) {
            db = expandDates(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
            sessions.clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a build of the app with this version code (the same package file), as the platform's administrator does. */
    public static synchronized void release(int version) {
        arr("appVersions").get(0).getAsJsonObject().addProperty("version", version);
    }

    /** The cloud printer service's jobs (deviceNo, mode, msgDetail), as its operator sees them. */
    public static synchronized JsonArray cloudPrints() {
        return db.has("cloudPrints") ? arr("cloudPrints").deepCopy() : new JsonArray();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static Handler open(Handler h) {
        OPEN.add(h);
        return h;
    }

    static void on(String path, Handler h) {
        EXACT.put(path, h);
    }

    static void suffix(String end, Handler h) {
        SUFFIX.put(end, h);
    }

    static void prefix(String start, Handler h) {
        PREFIX.put(start, h);
    }

    static void res(String resCode, Handler h) {
        RESOURCES.put(resCode, h);
    }

    private static Handler route(String path) {
        Handler h = EXACT.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : SUFFIX.entrySet()) {
            if (path.endsWith(e.getKey())) {
                return e.getValue();
            }
        }
        for (Map.Entry<String, Handler> e : PREFIX.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The shared resource endpoint: the resCode the app sends picks the data set. */
    private static Object resource(Req r) throws Exception {
        Handler h = RESOURCES.get(r.p("resCode"));
        if (h != null && !OPEN.contains(h)) {
            r.session();
        }
        return h == null ? fail("资源不存在：" + r.p("resCode")) : h.handle(r);
    }

    private static void serve(HttpExchange ex) {
        Object reply;
        Req r = null;
        int status = 200;
        try {
            r = new Req(ex);
            Handler h = route(r.path);
            if (h == null) {
                status = 404;
                reply = fail("接口不存在：" + r.path);
            } else {
                synchronized (StandinServer.class) {
                    if (!OPEN.contains(h)) {
                        r.session();
                    }
                    reply = h.handle(r);
                }
            }
        } catch (Unauthorized u) {
            status = 401;
            reply = envelope(401, "会话失效，请重新登录", false);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail("系统运行异常：" + e);
        }
        try {
            byte[] bytes;
            String type;
            if (reply instanceof Raw) {
                status = ((Raw) reply).status;
                type = ((Raw) reply).type;
                bytes = ((Raw) reply).bytes;
            } else {
                JsonObject out = (JsonObject) reply;
                if (r != null && r.enc) {
                    out = encryptReply(out);
                }
                type = "application/json;charset=UTF-8";
                bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** Encrypted replies carry obj as the hex of its JSON and list data as dataStr (see ApiCenter). */
    private static JsonObject encryptReply(JsonObject in) {
        JsonObject out = in.deepCopy();
        JsonElement obj = out.remove("obj");
        if (obj != null && !obj.isJsonNull()) {
            out.addProperty("obj", aesHex(GSON.toJson(obj)));
        }
        JsonElement data = out.remove("data");
        if (data != null && !data.isJsonNull()) {
            out.addProperty("dataStr", aesHex(GSON.toJson(data)));
        }
        return out;
    }

    // ---- request ----

    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String rawQuery;
        final boolean enc;
        final byte[] raw;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Object[]> parts = new HashMap<>();
        JsonElement json;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            // an address ending in /scsaas/ (ApiCenter adds no saas/ to it) reaches the same services: saas/'s, else the root's
            String p = ex.getRequestURI().getPath();
            String saas = p.replaceFirst("^/scsaas/", "/saas/");
            path = !p.startsWith("/scsaas/") ? p : route(saas) != PREFIX.get("/") ? saas : p.substring(7);
            rawQuery = ex.getRequestURI().getRawQuery();
            String uri = ex.getRequestURI().toString();
            enc = uri.contains("isEncrypt") || uri.contains("system/resource/listWithEncrypt");
            raw = ex.getRequestBody().readAllBytes();
            parseForm(rawQuery);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (!text.isEmpty()) {
                json = JsonParser.parseString(enc && !text.startsWith("{") ? aesPlain(text) : text);
            }
        }

        private void parseForm(String s) throws Exception {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }

        /** parts: name -> {fileName or null, bytes}; plain fields also go to params. */
        private void parseMultipart(String boundary) throws Exception {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            String sep = "--" + boundary;
            int at = all.indexOf(sep);
            while (at >= 0) {
                int head = at + sep.length() + 2;
                int next = all.indexOf("\r\n" + sep, head);
                if (next < 0) {
                    break;
                }
                int blank = all.indexOf("\r\n\r\n", head);
                String headers = new String(all.substring(head, blank).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = all.substring(blank + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(headers, "name");
                String file = attr(headers, "filename");
                if (file == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    parts.put(name, new Object[]{URLDecoder.decode(file, "UTF-8"), content});
                }
                at = next + 2;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the JSON body, the form or the query string. */
        String p(String key) {
            JsonElement e = body().get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : GSON.toJson(e);
            }
            return params.get(key);
        }

        /** The jsonParam of a resource request, parsed. */
        JsonObject jp() {
            String s = p("jsonParam");
            return s == null || s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        }

        String token() {
            String t = ex.getRequestHeaders().getFirst("ticketId");
            return t == null || t.isEmpty() ? params.get("ticketId") : t;
        }

        /** The caller's session; an unknown or missing token answers 401. */
        JsonObject session() {
            JsonObject s = sessions.get(String.valueOf(token()));
            if (s == null) {
                throw new Unauthorized();
            }
            return s;
        }

        String host() {
            String h = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getAuthority() : ex.getRequestHeaders().getFirst("Host");
            return h == null ? base.substring(7, base.length() - 1) : h;
        }
    }

    // ---- envelopes ----

    static JsonObject envelope(int code, String msg, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", success);
        return o;
    }

    static JsonObject ok(Object obj) {
        JsonObject o = envelope(200, "操作成功", true);
        o.add("obj", tree(obj));
        return o;
    }

    static JsonObject list(JsonArray data, int total) {
        JsonObject o = envelope(200, "操作成功", true);
        o.add("data", data);
        o.addProperty("total", total);
        return o;
    }

    static JsonObject list(JsonArray data) {
        return list(data, data.size());
    }

    /** One page of a list, with current/size (1-based) as the app sends them; total is the whole list. */
    static JsonObject page(JsonArray all, String current, String size) {
        int c = current == null || current.isEmpty() ? 1 : (int) Double.parseDouble(current);
        int s = size == null || size.isEmpty() ? all.size() : (int) Double.parseDouble(size);
        JsonArray out = new JsonArray();
        for (int i = (c - 1) * s; i < Math.min(all.size(), c * s); i++) {
            out.add(all.get(i));
        }
        return list(out, all.size());
    }

    static JsonObject fail(String msg) {
        return envelope(500, msg, false);
    }

    /** Envelope of the message centre (MsgResponseEntity: success, msg, data). */
    static JsonObject msgOk(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "操作成功");
        o.add("data", tree(data));
        return o;
    }

    static Raw raw(String type, byte[] bytes) {
        return new Raw(200, type, bytes);
    }

    static JsonElement tree(Object o) {
        return o == null ? JsonNull.INSTANCE : o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    // ---- data helpers ----

    static JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : GSON.toJson(e);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) {
            if (String.valueOf(value).equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(table)) {
            if (value == null || value.equals(s(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean has(JsonObject o, String arrayKey, String value) {
        JsonArray a = o.getAsJsonArray(arrayKey);
        return a != null && a.contains(new JsonPrimitive(String.valueOf(value)));
    }

    static JsonArray toArray(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean contains(String text, String keyword) {
        return empty(keyword) || (text != null && text.contains(keyword));
    }

    // ---- dates ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** True when the date part of time lies in [from, to] (both "yyyy-MM-dd..."; empty = open). */
    static boolean inRange(String time, String from, String to) {
        if (time == null) {
            return empty(from) && empty(to);
        }
        String t = time.length() >= 10 ? time.substring(0, 10) : time;
        return (empty(from) || t.compareTo(from.substring(0, 10)) >= 0) && (empty(to) || t.compareTo(to.substring(0, 10)) <= 0);
    }

    /** The [from, to] days of a dateType/dataType the app sends. */
    static String[] period(String type) {
        String today = day(0);
        if ("yesterday".equals(type)) {
            return new String[]{day(-1), day(-1)};
        } else if ("curMonth".equals(type) || "month".equals(type)) {
            return new String[]{today.substring(0, 8) + "01", today};
        } else if ("year".equals(type)) {
            return new String[]{today.substring(0, 5) + "01-01", today};
        }
        return new String[]{today, today};
    }

    private static final Pattern TODAY = Pattern.compile("^today([+-]\\d+)?(.*)$", Pattern.DOTALL);

    private static JsonElement expandDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(expandDates(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expandDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))) + m.group(2));
            }
        }
        return e;
    }

    // ---- crypto ----

    static String aesHex(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            return hex(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String aesPlain(String hexText) throws Exception {
        byte[] b = new byte[hexText.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        return new String(c.doFinal(b), StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}

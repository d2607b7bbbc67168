// Stands in for the app's servers (*.service.example, *.vendor.example, *.calendarapp.example, ...), reached through HttpConfig.serverUrl.
package com.calsavik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers by path (the host is dropped by the switch). Sign-in issues a token for any account; sync keeps what each user
 * pushes per data type and pulls return the records changed since the version asked for; payments answer unpaid.
 * The sync socket (SocketService, ws://host/token/version/bucket) is served on the same port: a push tells the account's
 * other open sockets to pull ({"action":"0"}).
 * Start: {@code StandInServer.start(0)} (any free port) and set the JVM property {@code calsavik.server} to {@link #url()},
 * or run {@code main [port]}.
 */
public final class StandInServer {
    private static final String OK = "10000";
    private static final String[] ID_FIELDS = {"addTime", "AddTime", "addtime", "id", "ID", "Id", "configKey", "key"};

    private final HttpServer server;                             // answers the HTTP requests, on a port of its own
    private final ServerSocket front;                            // the public port: sockets here, all else handed to server
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Peer> peers = new ArrayList<>();          // open sync sockets
    private final Object lock = new Object();
    private long version;                                        // sync version, one counter for every change
    private long nextUserId = 10001;
    private final Map<String, JsonObject> users = new HashMap<>();       // account -> user data
    private final Map<String, String> tokens = new HashMap<>();          // access or refresh token -> account
    private final Map<String, Map<String, Map<String, Rec>>> store = new HashMap<>(); // account -> type -> record id -> record
    private final Map<String, List<String>> feedback = new HashMap<>();  // account -> replies not yet read
    private final Map<String, Map<String, Integer>> done = new HashMap<>(); // account -> "task@day" -> times
    private final Map<String, String> stsKeys = new HashMap<>();         // issued STS key id -> its security token
    private final Map<String, byte[]> objects = new HashMap<>();         // picture store (OSS): "/bucket/key" -> object

    private static final class Rec {
        final long ver; final JsonElement json;
        Rec(long ver, JsonElement json) { this.ver = ver; this.json = json; }
    }

    private static final class Peer {
        final String account, token; final Socket socket;
        Peer(String account, String token, Socket socket) { this.account = account; this.token = token; this.socket = socket; }
    }

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        Thread t = new Thread(s::accept, "stand-in-server");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() { return front.getLocalPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        synchronized (lock) { for (Peer p : peers) close(p.socket); peers.clear(); }
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- the public port: a WebSocket upgrade is served here, any other connection is piped to the HTTP server

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> serve(c));
            } catch (IOException | RuntimeException e) { return; }
        }
    }

    private void serve(Socket c) {
        try {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, n = 0; n < 4 && (b = in.read()) >= 0; ) { head.write(b); n = (b == '\r' || b == '\n') ? n + 1 : 0; }
            String h = head.toString(StandardCharsets.ISO_8859_1);
            if (h.toLowerCase().contains("upgrade: websocket")) { socket(c, h); return; }
            try (Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
                back.getOutputStream().write(head.toByteArray());
                pool.execute(() -> { pipe(in, back); });
                try { back.getInputStream().transferTo(c.getOutputStream()); } catch (IOException ignored) { }
            }
        } catch (IOException | RuntimeException ignored) {
        } finally { close(c); }
    }

    private static void pipe(InputStream in, Socket to) {
        try { in.transferTo(to.getOutputStream()); to.shutdownOutput(); } catch (IOException ignored) { }
    }

    private static void close(Socket s) { try { s.close(); } catch (IOException ignored) { } }

    /** A sync socket: the handshake, then frames until the client closes; the path names the token (/token/version/bucket). */
    private void socket(Socket c, String head) throws IOException {
        String key = "", path = head.split(" ")[1];
        for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IOException(e); }
        OutputStream out = c.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        String token = path.split("/").length > 1 ? path.split("/")[1] : "";
        Peer peer;
        synchronized (lock) {
            Req r = new Req();
            r.auth = token;
            peer = new Peer(account(r), token, c);
            peers.add(peer);
        }
        try {
            InputStream in = c.getInputStream();
            for (int b0; (b0 = in.read()) >= 0; ) {
                int b1 = in.read();
                long len = b1 & 0x7f;
                if (len >= 126) { int n = len == 126 ? 2 : 8; len = 0; for (int i = 0; i < n; i++) len = len << 8 | in.read(); }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null, data = in.readNBytes((int) len);
                for (int i = 0; mask != null && i < data.length; i++) data[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) { frame(c, 8, data); break; }
                if (op == 9) frame(c, 10, data);
            }
        } finally {
            synchronized (lock) { peers.remove(peer); }
            close(c);
        }
    }

    private static void frame(Socket c, int op, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | op);
        if (data.length < 126) f.write(data.length); else { f.write(126); f.write(data.length >> 8); f.write(data.length); }
        f.write(data);
        synchronized (c) { c.getOutputStream().write(f.toByteArray()); c.getOutputStream().flush(); }
    }

    /** Tells the account's sockets opened with another token (its other devices) to pull. */
    private void notifyOthers(String account, String token) {
        for (Peer p : peers)
            if (p.account.equals(account) && !p.token.equals(token))
                try { frame(p.socket, 1, "{\"action\":\"0\"}".getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url() + "  (-Dcalsavik.server=" + s.url() + ")");
    }

    // ---- request plumbing

    private static final class Req {
        String path, method, auth = "";
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(k);
            return q == null ? "" : q;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String out;
        int status = 200;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            String a = ex.getRequestHeaders().getFirst("Authorization");
            if (a != null && a.startsWith("Bearer ")) r.auth = a.substring(7).trim();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (object(ex, raw)) return;
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                for (Map.Entry<String, String> e : parseForm(text).entrySet()) r.body.addProperty(e.getKey(), e.getValue());
            } else if (!text.isBlank() && !type.contains("multipart")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (RuntimeException ignored) { }
            }
            if (r.auth.isEmpty()) r.auth = r.str("UserToken");
            synchronized (lock) { out = route(r); }
            if (out == null) { status = 404; out = wrap("404", "no such endpoint: " + r.path, null); }
        } catch (RuntimeException e) {
            status = 500;
            out = wrap("500", String.valueOf(e), null);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String wrap(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o.toString();
    }

    private static String ok(JsonElement data) { return wrap(OK, "success", data == null ? new JsonObject() : data); }

    private String route(Req r) {
        String p = r.path;
        if (p.endsWith("/sync/pushData") || p.endsWith("/DataSync/async") || p.endsWith("/DataSync/pushdata") || p.endsWith("/DataSync/increasync")) return push(r);
        if (p.endsWith("/sync/pullData") || p.endsWith("/DataSync/pulldata") || p.endsWith("/DataSync/list")) return pull(r);
        if (p.endsWith("/sync/batchFetch")) return batch(r);
        if (p.endsWith("/sync/pullOperation")) return operations(r);
        // codes are not checked: any code sent or entered passes, for a phone as for an e-mail address
        if (p.endsWith("/Token/SmsCode") || p.endsWith("/User/smscode") || p.endsWith("/EmailVerificationCode")
                || p.endsWith("/v2/VerifyEmailVerificationCode")) return ok(null);
        if (p.endsWith("/v2/VerifyEmail")) return verifyEmail(r);
        if (p.endsWith("/token/Login") || p.endsWith("/v2/UserLogin") || p.endsWith("/v2/EmailLogin") || p.endsWith("/GFRegisterAndLogin")) return login(r);
        if (p.endsWith("/api/Token")) return refresh(r);
        if (p.endsWith("/v2/User") || p.endsWith("/User/ExtensionInfo")) return userInfo(r);
        if (p.endsWith("/User/UpdateNickName") || p.endsWith("/User/UpdatePhoto") || p.endsWith("/User/UpdateUserData")
                || p.endsWith("/User/updateUserGuidance") || p.endsWith("/User/AppGuidanceConfig") || p.endsWith("/User/BindMobile")
                || p.endsWith("/AccountBinding") || p.endsWith("/WnlToken/BindThirdUser") || p.endsWith("/User/UpdateUserDevice")) return updateUser(r);
        if (p.endsWith("/User/logout") || p.endsWith("/User/compelLogout")) return logout(r);
        if (p.endsWith("/User/CloseUser")) return closeUser(r);
        if (p.endsWith("/ThirdPay/GetAgreementInfo")) return wrap("30002", "no auto-renewal agreement", null);   // nothing was ever paid
        if (p.startsWith("/ThirdPay/") || p.endsWith("/googlepay/checkOrder")) return unpaid(r);
        if (p.endsWith("/feedback/getPrice")) return prices();
        if (p.endsWith("/Integral/GetTaskStatus")) return taskStatus(r);
        if (p.endsWith("/Integral/CompleteTask")) return completeTask(r);
        if (p.endsWith("/WakeActivity") || p.endsWith("/WakeActivity/Log")) return wake(r);
        if (p.endsWith("/UserRelation/GetInviteLink")) return inviteLink(r);
        if (p.endsWith("/UserRelation/JoinInvite")) return joinInvite(r);
        if (p.endsWith("/vpush/inviteInfo")) return timetableInvite(r);
        if (p.endsWith("/section/adlist/2022113015.html")) return guides();
        if (p.endsWith("/ai/timetable/recognize")) return timetable(r);
        if (p.endsWith("/ai/timetable/feedback")) return ok(null);
        if (p.endsWith("/CashFlow/ApplyForWechat")) return wrap("20001", "not enough points", null);
        if (p.matches(".*/calendar/\\d{4}\\.html")) return holidays(p);
        if (p.endsWith("/apiCache/stickerList") || p.endsWith("/stickerlist/detail.json")) return stickers(r);
        if (p.endsWith("/apiCache/themeList")) return themes(r);
        if (p.endsWith("/apiCache/apiDataDesc")) return dataDesc();
        if (p.endsWith("/AndroidApp/ConfigParam.html")) return config(r);
        if (p.endsWith("/api/feedback/unread")) return unread(r);
        if (p.endsWith("/api/feedback/unread/read")) { feedback.remove(account(r)); return ok(null); }
        if (p.endsWith("/api/feedback/reply")) { feedback.computeIfAbsent(r.str("account"), k -> new ArrayList<>()).add(r.str("content")); return ok(null); }
        if (p.endsWith("/DataSync/GetStsToken")) return sts();
        if (p.endsWith("/DataSync/UploadMeidaFile")) return wrap("20002", "uploads are not kept by the stand-in", null);
        // reports (push tokens, events, errors, reminders, ads): acknowledged, nothing to answer
        if (p.contains("/report") || p.contains("Report") || p.contains("/Ads/") || p.contains("/adTrack") || p.contains("/tp")
                || p.contains("/Tp") || p.contains("/Remind/") || p.contains("/ExceptionMsg") || p.contains("advertMsgReport")
                || p.contains("eventReport") || p.contains("/appClickPath") || p.contains("/analysis-view/")) return ok(null);
        if (p.endsWith("/ai/schedule/recognize")) return aiSchedule(r);
        if (p.endsWith("/ai/schedule/feedback")) return ok(null);
        return null;
    }

    // ---- picture store (OSS)

    /** Temporary credentials for the picture store, valid for an hour; a PUT must name the key id and its security token. */
    private String sts() {
        JsonObject d = new JsonObject();
        String id = "STS." + UUID.randomUUID().toString().replace("-", ""), token = UUID.randomUUID().toString();
        // Issued key ids are kept for the life of the server, and the Expiration handed out below
        // is never checked on a PUT, unlike OSS, which refuses a request made with an expired STS
        // token.
        stsKeys.put(id, token);
        d.addProperty("status", 200);
        d.addProperty("AccessKeyId", id);
        d.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("Security", token);
        d.addProperty("Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return ok(d);
    }

    /**
     * The picture store, addressed path style (/bucket/key, as the OSS SDK addresses an IP endpoint): a PUT signed
     * ("OSS keyId:signature") with issued STS credentials is kept, a GET answers a kept object. False for any other request.
     */
    private boolean object(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath(), auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        byte[] out;
        int status = 200;
        // A GET for a key that is not kept, and any method other than PUT or GET, returns false
        // and goes on to route like any other request, so it is answered with the JSON of handle
        // rather than the XML NoSuchKey error OSS gives for a missing object.
        synchronized (lock) {
            // Only the key id before the last colon and the security token header are checked; the
            // signature after the colon is never verified, whereas OSS refuses a request whose
            // signature does not match.
            if (ex.getRequestMethod().equals("PUT") && auth.startsWith("OSS ") && auth.indexOf(':') > 0) {
                String token = stsKeys.get(auth.substring(4, auth.lastIndexOf(':')));
                if (token != null && token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    objects.put(path, body);
                    out = new byte[0];
                } else {
                    status = 403;
                    out = "<Error><Code>InvalidAccessKeyId</Code><Message>no such STS credentials</Message></Error>".getBytes(StandardCharsets.UTF_8);
                }
            } else if (ex.getRequestMethod().equals("GET") && objects.containsKey(path)) {
                out = objects.get(path);
            } else return false;
        }
        String etag;
        try {
            etag = String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IOException(e); }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if (status == 200 && out.length == 0) ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        if (status != 200) ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        return true;
    }

    // ---- accounts

    private String account(Req r) {
        String t = r.auth;
        if (t.isEmpty()) return "";
        String a = tokens.get(t);
        return a != null ? a : "token:" + t;   // a token this server did not issue (an earlier run) still names one store
    }

    private JsonObject user(String account) {
        return users.computeIfAbsent(account, a -> {
            JsonObject u = new JsonObject();
            long now = System.currentTimeMillis();
            u.addProperty("ID", String.valueOf(nextUserId++));
            u.addProperty("NickName", a.contains(":") ? a.substring(a.indexOf(':') + 1) : a);
            u.addProperty("CurNickName", u.get("NickName").getAsString());
            u.addProperty("Photo", "");
            u.addProperty("RegisterTs", String.valueOf(now));
            u.addProperty("ActiveTime", String.valueOf(now));
            u.addProperty("VIP", 0);
            u.addProperty("MembersEndDateMs", "");
            u.addProperty("Integral", 0);
            u.addProperty("Amount", "0");
            return u;
        });
    }

    private JsonObject issue(String account) {
        JsonObject t = new JsonObject();
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        tokens.put(access, account);
        tokens.put(refresh, account);
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("access_expires", String.valueOf(now + 30L * 24 * 3600 * 1000));
        t.addProperty("refresh_expires", String.valueOf(now + 90L * 24 * 3600 * 1000));
        t.addProperty("token_type", "Bearer");
        return t;
    }

    private String login(Req r) {
        String id = "";
        for (String k : new String[]{"Mobile", "Email", "GoogleId", "FacebookId", "UnionId", "OpenId", "mobile", "email"}) {
            id = r.str(k);
            if (!id.isEmpty()) { id = k.toLowerCase() + ":" + id; break; }
        }
        if (id.isEmpty()) id = "device:" + r.str("DeviceId");
        JsonObject data = issue(id);
        data.add("userData", user(id));
        return ok(data);
    }

    /** E-mail sign-in's first step: EmailNewUser is true while no account signed in with the address. */
    private String verifyEmail(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("EmailNewUser", !users.containsKey("email:" + r.str("email")));
        return ok(d);
    }

    private String refresh(Req r) {
        String rt = r.str("refresh_token");
        if (rt.isEmpty()) rt = r.str("RefreshToken");
        String a = tokens.get(rt);
        if (a == null) a = account(r);
        if (a.isEmpty()) return wrap("401", "unknown refresh token", null);
        return ok(issue(a));
    }

    private String userInfo(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        return ok(user(a));
    }

    private String updateUser(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        JsonObject u = user(a);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String k = e.getKey();
            if (k.equals("Timestamp") || k.equals("Guid") || k.equals("UserToken") || k.equals("ID")) continue;
            u.add(k, e.getValue());
        }
        return ok(u);
    }

    private String logout(Req r) {
        tokens.remove(r.auth);
        return ok(null);
    }

    private String closeUser(Req r) {
        String a = account(r);
        users.remove(a);
        store.remove(a);
        tokens.values().removeIf(a::equals);
        return ok(null);
    }

    /** The VIP price group: slots price1..price6 (VipProxy picks per page), one plan per period; buying them still ends unpaid. */
    private static String prices() {
        JsonArray list = new JsonArray();
        String[][] rows = {{"price1", "vip_annually", "Annual", "98"}, {"price2", "vip_annually_sale", "Annual offer", "68"},
                {"price3", "vip_yeartry", "Annual, first week free", "98"}, {"price4", "vip_quarterly", "Quarterly", "38"},
                {"price5", "vip_monthly", "Monthly", "15"}, {"price6", "vip_permanent", "Lifetime", "198"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("uniqueId", rows[i][0]);
            o.addProperty("priceKey", rows[i][1]);
            o.addProperty("priceName", rows[i][2]);
            o.addProperty("price", rows[i][3]);
            list.add(o);
        }
        JsonObject g = new JsonObject();
        g.addProperty("channelName", "standin");
        g.add("priceList", list);
        return ok(g);
    }

    private String unpaid(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        d.addProperty("isPaid", false);
        d.addProperty("orderId", r.str("outTradeId"));
        return r.path.endsWith("/ThirdPayOrder") ? wrap("30001", "payment is not available", null) : ok(d);
    }

    // ---- sync

    private static String idOf(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String f : ID_FIELDS) {
                JsonElement v = o.get(f);
                if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) return f + "=" + v.getAsString();
            }
        }
        return e.toString();
    }

    private static long versionOf(String s) {
        try { return s == null || s.isBlank() ? 0 : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private Map<String, Map<String, Rec>> types(String account) { return store.computeIfAbsent(account, a -> new LinkedHashMap<>()); }

    /** Every type with the records changed after {@code since}, less the types in {@code skip} and the records in {@code just}. */
    private JsonObject changes(String account, long since, Set<String> skip, Set<String> just) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, Map<String, Rec>> t : types(account).entrySet()) {
            if (skip.contains(t.getKey())) continue;
            JsonArray arr = new JsonArray();
            for (Map.Entry<String, Rec> e : t.getValue().entrySet())
                if (e.getValue().ver > since && !just.contains(t.getKey() + "/" + e.getKey())) arr.add(e.getValue().json);
            if (arr.size() > 0) d.add(t.getKey(), arr);
        }
        d.addProperty("currversion", String.valueOf(version));
        return d;
    }

    private String push(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        JsonElement info = r.body.get("syncinfo");
        if (info != null && info.isJsonPrimitive()) info = JsonParser.parseString(info.getAsString());
        if (info == null || !info.isJsonObject()) return wrap("400", "syncinfo missing", null);
        Set<String> just = new HashSet<>();
        for (Map.Entry<String, JsonElement> t : info.getAsJsonObject().entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            Map<String, Rec> recs = types(a).computeIfAbsent(t.getKey(), k -> new LinkedHashMap<>());
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                String id = idOf(e);
                recs.remove(id);
                recs.put(id, new Rec(++version, e));
                just.add(t.getKey() + "/" + id);
            }
        }
        if (!just.isEmpty()) notifyOthers(a, r.auth);
        return ok(changes(a, versionOf(r.str("currversion")), Set.of(), just));
    }

    private String pull(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        Set<String> skip = new HashSet<>();
        JsonElement ex = r.body.get("excludeKeys");
        if (ex != null && ex.isJsonArray()) for (JsonElement e : ex.getAsJsonArray()) skip.add(e.getAsString());
        return ok(changes(a, versionOf(r.str("currversion")), skip, Set.of()));
    }

    private String batch(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        List<Rec> all = new ArrayList<>(types(a).getOrDefault(r.str("key"), Map.of()).values());
        int from = (int) versionOf(r.str("cursor")), size = Math.max(1, (int) versionOf(r.str("pageSize")));
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) page.add(all.get(i).json);
        boolean more = from + size < all.size();
        JsonObject d = new JsonObject();
        d.addProperty("hasMore", more);
        d.addProperty("nextCursor", more ? String.valueOf(from + size) : "");
        d.add("data", page);
        return ok(d);
    }

    /** The operation records ("sp") pushed for one listing. */
    private String operations(Req r) {
        String listing = r.str("listingAddTime");
        JsonArray out = new JsonArray();
        for (Rec rec : types(account(r)).getOrDefault("sp", Map.of()).values()) {
            if (!rec.json.isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> f : rec.json.getAsJsonObject().entrySet())
                if (f.getValue().isJsonPrimitive() && f.getKey().toLowerCase().contains("add") && f.getKey().toLowerCase().contains("time")
                        && !f.getKey().equals("addTime") && f.getValue().getAsString().equals(listing)) { out.add(rec.json); break; }
        }
        return ok(out);
    }

    // ---- catalogues and content

    /** Fixed-date public holidays of the year asked for (New Year's Day, Labour Day, National Day); days as yyyyMMdd. */
    private String holidays(String path) {
        int year = Integer.parseInt(path.replaceAll(".*/calendar/(\\d{4})\\.html", "$1"));
        JsonArray list = new JsonArray();
        list.add(festival("元旦", LocalDate.of(year, 1, 1), 1));
        list.add(festival("劳动节", LocalDate.of(year, 5, 1), 5));
        list.add(festival("国庆节", LocalDate.of(year, 10, 1), 7));
        JsonObject o = new JsonObject();
        o.add("festival", list);
        return o.toString();
    }

    private static JsonObject festival(String title, LocalDate first, int days) {
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        List<String> off = new ArrayList<>();
        for (int i = 0; i < days; i++) off.add(first.plusDays(i).format(f));
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("day", first.format(f));
        o.addProperty("holidays", String.join(",", off));
        o.addProperty("workdays", "");
        return o;
    }

    private static final long CATALOGUE_TIME = 1700000000000L;  // when the catalogues below last changed

    private String stickers(Req r) {
        JsonArray list = new JsonArray();
        if (versionOf(r.str("lastModify")) < CATALOGUE_TIME) {
            JsonObject s = new JsonObject();
            s.addProperty("paperid", "10000");
            s.addProperty("name", "默认");
            s.addProperty("nameen", "Default");
            s.addProperty("namejp", "デフォルト");
            s.addProperty("price", "0");
            s.addProperty("stickerVip", false);
            s.addProperty("sort", "1");
            s.addProperty("stickerSort", "");
            s.addProperty("updatetime", String.valueOf(CATALOGUE_TIME));
            list.add(s);
        }
        JsonObject d = new JsonObject();
        d.add("stickers", list);
        return r.path.endsWith(".json") ? d.toString() : ok(d);
    }

    private String themes(Req r) {
        JsonObject d = new JsonObject();
        JsonArray themes = new JsonArray();
        JsonObject hulan = new JsonObject();   // one downloadable skin: the hulan skin the app packs (assets/skins/hulan.skin)
        hulan.addProperty("themeName", "呼兰");
        hulan.addProperty("themeNameEn", "Hulan");
        hulan.addProperty("themeNameJap", "Hulan");
        hulan.addProperty("androidLink", "https://integral2.service.example/skins/hulan.skin");
        hulan.addProperty("sort", 1);
        hulan.addProperty("vipStatus", true);
        themes.add(hulan);
        d.add("themes", themes);
        d.add("fonts", new JsonArray());
        d.addProperty("updatetime", String.valueOf(CATALOGUE_TIME));
        return ok(d);
    }

    /**
     * The new-user guide: groups "key|title" (cn), cover (ci) and entries (wl: name n, page l); the group titled
     * "常见问题" is the FAQ (the Me tab's FAQ row opens it, the guide list leaves it out).
     */
    private static String guides() {
        String[][] groups = {{"schedule|Schedules", "Create a schedule", "Set a reminder"},
                {"timetable|Class timetable", "Import a timetable with AI"}, {"常见问题", "Reminders do not ring", "Sync between devices"}};
        JsonArray list = new JsonArray();
        for (int k = 0; k < groups.length; k++) {
            String[] g = groups[k];
            JsonObject o = new JsonObject();
            o.addProperty("cn", g[0]);
            o.addProperty("ci", "");
            JsonArray entries = new JsonArray();
            for (int i = 1; i < g.length; i++) {
                JsonObject e = new JsonObject();
                e.addProperty("n", g[i]);
                e.addProperty("l", "https://api.calendarapp.example/section/guide/" + (k + 1) + "-" + i + ".html");
                entries.add(e);
            }
            o.add("wl", entries);
            list.add(o);
        }
        return list.toString();
    }

    private String dataDesc() {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"calendar", "stickerList", "themeList"}) d.addProperty(k, String.valueOf(CATALOGUE_TIME));
        return ok(d);
    }

    private String config(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("server", "stand-in");
        d.addProperty("time", String.valueOf(System.currentTimeMillis()));
        return ok(d);
    }

    private String unread(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("unread", feedback.getOrDefault(account(r), List.of()).size());
        return ok(d);
    }

    // ---- points

    private int times(String account, String task) {
        return done.getOrDefault(account, Map.of()).getOrDefault(task + "@" + LocalDate.now(), 0);
    }

    private String taskStatus(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        JsonObject d = new JsonObject();
        d.add("DayTasks", tasks(a, DAY_TASKS, DAY_POINTS));
        d.add("NoobTasks", tasks(a, new String[]{"FirstCash"}, new int[]{100}));
        d.add("Attendance", attendance(a));
        return ok(d);
    }

    private JsonArray tasks(String a, String[] names, int[] points) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            int n = times(a, names[i]);
            t.addProperty("UnionName", names[i]);
            t.addProperty("Integral", points[i]);
            t.addProperty("MaxTime", 1);
            t.addProperty("DayTurn", n);
            t.addProperty("CompletedStep", 0);   // points are given on completion: nothing is left to claim
            t.addProperty("TaskName", names[i]);
            t.addProperty("IntegralDesc", "+" + points[i]);
            arr.add(t);
        }
        return arr;
    }

    /**
     * Daily wake-up challenge. A period is numbered by its sign-up day (yyyyMMdd); its check-in runs the next morning,
     * 05:00 to 08:00. The query answers the period the user is in ("number": the one signed up for while its check-in is
     * still to come, else today's), today's period and yesterday's; a period's state is 0 not signed up, 1 signed up,
     * 2 checked in. The log call signs up for today's period (Stage 1) or checks in (Stage 2).
     */
    private String wake(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        String cur = now.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        String prev = now.toLocalDate().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        Map<String, Integer> mine = done.computeIfAbsent(a, k -> new HashMap<>());
        if (r.path.endsWith("/Log")) {
            String number = r.str("Number");
            int state = mine.getOrDefault("Wake@" + number, 0);
            if ("1".equals(r.str("Stage"))) {
                if (!number.equals(cur)) return wrap("20001", "sign-up for this period is closed", null);
                if (state != 0) return wrap("429", "already signed up", null);
                mine.put("Wake@" + number, 1);
            } else {
                JsonObject p = wakePeriod(a, number);
                String t = now.format(WAKE_TIME);
                if (state != 1 || t.compareTo(p.get("targetBeginTime").getAsString()) < 0 || t.compareTo(p.get("targetEndTime").getAsString()) >= 0)
                    return wrap("20002", "not in the check-in time", null);
                mine.put("Wake@" + number, 2);
            }
            return ok(null);
        }
        JsonObject p = wakePeriod(a, prev);
        boolean inPrev = p.get("state").getAsInt() == 1 && now.format(WAKE_TIME).compareTo(p.get("targetEndTime").getAsString()) < 0;
        JsonObject d = new JsonObject();
        d.addProperty("number", inPrev ? prev : cur);
        d.add("current", wakePeriod(a, cur));
        d.add("previous", p);
        return ok(d);
    }

    private static final DateTimeFormatter WAKE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One period: its number, the user's state in it, the pool (1 point a head, the number signed up) and its check-in time. */
    private JsonObject wakePeriod(String a, String number) {
        LocalDate day = LocalDate.parse(number, DateTimeFormatter.BASIC_ISO_DATE).plusDays(1);
        JsonObject o = new JsonObject();
        o.addProperty("number", number);
        o.addProperty("state", done.getOrDefault(a, Map.of()).getOrDefault("Wake@" + number, 0));
        o.addProperty("poolBenchmark", 1);
        o.addProperty("poolSize", (int) done.values().stream().filter(m -> m.containsKey("Wake@" + number)).count());
        o.addProperty("targetBeginTime", day.atTime(5, 0).format(WAKE_TIME));
        o.addProperty("targetEndTime", day.atTime(8, 0).format(WAKE_TIME));
        return o;
    }

    /**
     * AI timetable recognition: no OCR here; the stored picture named by imageUrl is read as AI schedule recognition
     * reads one (pictureText), one lesson a line: "course, weekday, sections[, room[, teacher]]", weekday 1 (Monday)
     * to 7, sections "1-2" or "5", e.g. "Mathematics, 1, 1-2, A101, Li"; other lines are skipped. Each section used gets
     * its time: section n starts at 08:00 + 55 min x (n - 1) and lasts 45 min. A picture without a lesson line answers
     * no lesson (the app says it found no course). Every lesson is taught in weeks 1 to 16.
     */
    private String timetable(Req r) {
        byte[] image = objects.get(java.net.URI.create(r.str("imageUrl")).getPath());
        if (image == null) return wrap("20003", "no such image: " + r.str("imageUrl"), null);
        JsonArray t = new JsonArray();
        java.util.TreeSet<Integer> used = new java.util.TreeSet<>();
        for (String line : pictureText(image).split("\\r?\\n")) {
            java.util.regex.Matcher m = LESSON.matcher(line.trim());
            if (!m.matches()) continue;
            int from = Integer.parseInt(m.group(3)), to = m.group(4) == null ? from : Integer.parseInt(m.group(4));
            for (int n = from; n <= to; n++) used.add(n);
            t.add(lesson(m.group(1), m.group(6), m.group(5), Integer.parseInt(m.group(2)), from, to));
        }
        JsonArray times = new JsonArray();
        for (int n : used) {
            java.time.LocalTime start = java.time.LocalTime.of(8, 0).plusMinutes(55L * (n - 1));
            JsonObject o = new JsonObject();
            o.addProperty("section", n);
            o.addProperty("startTime", start.toString());
            o.addProperty("endTime", start.plusMinutes(45).toString());
            times.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", nextAiId++);
        d.add("timetable", t);
        d.add("sectionTimes", times);
        return ok(d);
    }

    private static final java.util.regex.Pattern LESSON = java.util.regex.Pattern.compile(
            "([^,，]+?)\\s*[,，]\\s*([1-7])\\s*[,，]\\s*(\\d{1,2})(?:\\s*-\\s*(\\d{1,2}))?(?:\\s*[,，]\\s*([^,，]*?))?(?:\\s*[,，]\\s*([^,，]*?))?");

    private static JsonObject lesson(String course, String teacher, String room, int weekday, int from, int to) {
        JsonObject o = new JsonObject();
        o.addProperty("course", course);
        o.addProperty("teacher", teacher);
        o.addProperty("location", room);
        o.addProperty("weekday", weekday);
        o.addProperty("weektype", 0);
        JsonArray weeks = new JsonArray();
        for (int w = 1; w <= 16; w++) weeks.add(w);
        o.add("weeks", weeks);
        JsonArray s = new JsonArray();
        for (int n = from; n <= to; n++) s.add(String.valueOf(n));
        o.add("sections", s);
        return o;
    }

    /** A friend-invite link naming the signed-in user. */
    private String inviteLink(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        JsonObject d = new JsonObject();
        d.addProperty("LinkUrl", "https://invite.example/friend/" + user(a).get("ID").getAsString());
        return ok(d);
    }

    /** The account whose ID is the code (an invite code names its inviter), or null. */
    private Map.Entry<String, JsonObject> inviter(String code) {
        for (Map.Entry<String, JsonObject> u : users.entrySet()) if (u.getValue().get("ID").getAsString().equals(code)) return u;
        return null;
    }

    /**
     * Binds the signed-in user to the inviter: the code is kept as the user's InviteCode (the account's info shows it).
     * A code of no other account is refused without a message, so the page shows its own "invalid code" text.
     */
    private String joinInvite(Req r) {
        String a = account(r), code = r.str("inviteCode");
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        Map.Entry<String, JsonObject> inviter = inviter(code);
        if (inviter == null || inviter.getKey().equals(a)) return wrap("20005", "", null);
        user(a).addProperty("InviteCode", code);
        JsonObject d = new JsonObject();
        d.addProperty("inviteType", "0");
        d.addProperty("inviteNick", inviter.getValue().get("CurNickName").getAsString());
        d.addProperty("invitePhoto", inviter.getValue().get("Photo").getAsString());
        d.addProperty("inviteUid", code);
        d.addProperty("joinCode", code);
        return ok(d);
    }

    /**
     * A shared class timetable: the code "6" + an account's ID answers that account's synced terms, courses and lessons
     * (deleted ones and fields sent as "null" left out); another code answers inviteType "-1".
     */
    private String timetableInvite(Req r) {
        String code = r.str("inviteCode");
        Map.Entry<String, JsonObject> owner = code.startsWith("6") ? inviter(code.substring(1)) : null;
        JsonObject d = new JsonObject();
        d.addProperty("inviteType", owner == null ? "-1" : "0");
        if (owner == null) return ok(d);
        d.addProperty("userId", owner.getValue().get("ID").getAsString());
        d.addProperty("nickName", owner.getValue().get("CurNickName").getAsString());
        for (String type : new String[]{"term", "course", "courseSub", "courseSubRelated", "courseSubDel"}) {
            JsonArray rows = new JsonArray();
            for (Rec rec : types(owner.getKey()).getOrDefault(type, Map.of()).values()) {
                JsonObject o = rec.json.getAsJsonObject().deepCopy();
                if (String.valueOf(o.get("action")).equals("\"del\"")) continue;
                o.entrySet().removeIf(e -> e.getValue().isJsonNull() || e.getValue().toString().equals("\"null\""));
                rows.add(o);
            }
            d.add(type.equals("term") ? "termList" : type, rows);
        }
        return ok(d);
    }

    // ---- points tasks: the daily sign-in week and completing a task

    private static final String SIGN_IN = "SignIn";
    private static final String[] DAY_TASKS = {"Checkin", "ClockIn", "DayShare", "JoinActivity"};
    private static final int[] DAY_POINTS = {20, 80, 40, 20};
    private static final int[] SIGN_POINTS = {10, 20, 30, 40, 50, 60, 100};

    /** Days signed in a row before today (a full week starts a new one). */
    private int signRun(String a) {
        Map<String, Integer> d = done.getOrDefault(a, Map.of());
        int n = 0;
        while (d.containsKey(SIGN_IN + "@" + LocalDate.now().minusDays(n + 1))) n++;
        return n % SIGN_POINTS.length;
    }

    /** The sign-in week: today is day run + 1; the days before it in the run are signed, today once signed. */
    private JsonObject attendance(String a) {
        int today = signRun(a) + 1;
        boolean signed = times(a, SIGN_IN) > 0;
        JsonObject o = new JsonObject();
        o.addProperty("UnionName", SIGN_IN);
        o.addProperty("DayLocation", today);
        JsonArray days = new JsonArray();
        for (int i = 1; i <= SIGN_POINTS.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("DayCount", i);
            day.addProperty("IsDone", i < today || (i == today && signed));
            day.addProperty("Integral", SIGN_POINTS[i - 1]);
            days.add(day);
        }
        o.add("DaysStatus", days);
        return o;
    }

    /** Completes a task (or today's sign-in) once a day: records it and credits its points; a second time answers 429. */
    private String completeTask(Req r) {
        String a = account(r);
        if (a.isEmpty()) return wrap("401", "not signed in", null);
        String name = r.str("UnionName");
        int points = -1;
        if (name.equals(SIGN_IN)) points = SIGN_POINTS[signRun(a)];
        for (int i = 0; i < DAY_TASKS.length; i++) if (DAY_TASKS[i].equals(name)) points = DAY_POINTS[i];
        if (name.equals("FirstCash")) points = 100;
        if (points < 0) return wrap("20004", "no such task: " + name, null);
        if (times(a, name) > 0) return wrap("429", "already done today", null);
        done.computeIfAbsent(a, k -> new HashMap<>()).merge(name + "@" + LocalDate.now(), 1, Integer::sum);
        JsonObject u = user(a);
        u.addProperty("Integral", u.get("Integral").getAsInt() + points);
        JsonObject d = new JsonObject();
        d.addProperty("Integral", u.get("Integral").getAsInt());
        return wrap(OK, "+" + points, d);
    }

    // ---- AI schedule recognition: no OCR here; the text the picture carries (PNG tEXt chunks, or the bytes themselves
    // when they are text) is read line by line: a line with a date and/or a time is a schedule, any other line a to-do.

    private static final java.util.regex.Pattern AI_DATE = java.util.regex.Pattern.compile(
            "(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})|(\\d{1,2})月(\\d{1,2})[日号]?|(today|tomorrow|今天|明天|后天)", java.util.regex.Pattern.CASE_INSENSITIVE);
    private static final java.util.regex.Pattern AI_TIME = java.util.regex.Pattern.compile(
            "(\\d{1,2})[:：](\\d{2})(?:\\s*(?:-|~|to|至|到)\\s*(\\d{1,2})[:：](\\d{2}))?");
    private static final java.util.regex.Pattern AI_TAG = java.util.regex.Pattern.compile("#(\\S+)");
    private long nextAiId = 9001;

    private String aiSchedule(Req r) {
        byte[] image;
        try { image = Base64.getMimeDecoder().decode(r.str("image")); } catch (IllegalArgumentException e) { image = new byte[0]; }
        JsonArray schedules = new JsonArray(), todos = new JsonArray();
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        for (String line : pictureText(image).split("\\r?\\n")) {
            String rest = line.trim();
            if (rest.isEmpty()) continue;
            JsonObject o = new JsonObject();
            java.util.regex.Matcher tag = AI_TAG.matcher(rest);
            if (tag.find()) { o.addProperty("category", tag.group(1)); rest = tag.replaceAll(" "); }
            LocalDate day = null;
            java.util.regex.Matcher d = AI_DATE.matcher(rest);
            if (d.find()) {
                LocalDate today = LocalDate.now(zone);
                if (d.group(1) != null) day = LocalDate.of(Integer.parseInt(d.group(1)), Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3)));
                else if (d.group(4) != null) day = LocalDate.of(today.getYear(), Integer.parseInt(d.group(4)), Integer.parseInt(d.group(5)));
                else {
                    String w = d.group(6).toLowerCase();
                    day = today.plusDays(w.equals("tomorrow") || w.equals("明天") ? 1 : w.equals("后天") ? 2 : 0);
                }
                rest = rest.substring(0, d.start()) + " " + rest.substring(d.end());
            }
            java.util.regex.Matcher t = AI_TIME.matcher(rest);
            boolean timed = t.find();
            if (timed) rest = rest.substring(0, t.start()) + " " + rest.substring(t.end());
            String title = rest.replaceAll("^[\\s,，.。:：;；\\-]+|[\\s,，.。:：;；\\-]+$", "").replaceAll("\\s+", " ");
            if (title.isEmpty()) continue;
            o.addProperty("title", title);
            if (day == null && !timed) { todos.add(o); continue; }
            if (day == null) day = LocalDate.now(zone);
            if (timed) {
                java.time.LocalDateTime begin = day.atTime(Integer.parseInt(t.group(1)), Integer.parseInt(t.group(2)));
                java.time.LocalDateTime end = t.group(3) != null ? day.atTime(Integer.parseInt(t.group(3)), Integer.parseInt(t.group(4))) : begin.plusHours(1);
                o.addProperty("beginTime", begin.atZone(zone).toInstant().toEpochMilli());
                o.addProperty("endTime", end.atZone(zone).toInstant().toEpochMilli());
                o.addProperty("allDay", 0);
            } else {
                o.addProperty("beginTime", day.atStartOfDay(zone).toInstant().toEpochMilli());
                o.addProperty("endTime", day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1);
                o.addProperty("allDay", 1);
            }
            schedules.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", nextAiId++);
        data.add("schedules", schedules);
        data.add("todos", todos);
        return ok(data);
    }

    /** The text a picture carries: the values of a PNG's tEXt chunks, or the bytes themselves when they are no PNG. */
    private static String pictureText(byte[] b) {
        if (b.length < 8 || (b[0] & 0xff) != 0x89 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') return new String(b, StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        for (int i = 8; i + 8 <= b.length; ) {
            int len = ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            String type = new String(b, i + 4, 4, StandardCharsets.ISO_8859_1);
            if (len < 0 || i + 12 + len > b.length) break;
            if (type.equals("tEXt")) {
                int k = i + 8;
                while (k < i + 8 + len && b[k] != 0) k++;
                out.append(new String(b, k + 1, i + 8 + len - k - 1, StandardCharsets.UTF_8)).append('\n');
            }
            i += 12 + len;
        }
        return out.toString();
    }
}

// Stand-in for the app's backend (https://api.backend.example), for tests and local runs only; it is not part of the app.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * A small working replacement for the app's backend. It keeps what the app sends (users, sessions,
 * events, uploads) and answers from that and from its seed file (seed.json next to this folder).
 * Every API reply is the app's Wrapper envelope {"status", "obj", "error_code"}.
 *
 * Routes: one handler per "METHOD path" (path without leading or trailing "/"), see {@link #routes()}.
 * Files (snapshot files, seed media, uploads) live under /files/ and are served from {@link #blobs}.
 * Test-only routes live under /__test/ and are never called by the app.
 */
public class BackendStub {

    /** One API handler: returns the payload for "obj" or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An API request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String sessionId;
        public final JsonObject user;
        public final String appId;
        final HttpExchange exchange;

        Call(String method, String path, Map<String, String> query, JsonObject body, String sessionId,
             JsonObject user, String appId, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.sessionId = sessionId;
            this.user = user;
            this.appId = appId;
            this.exchange = exchange;
        }

        /** The logged-in user, or a 401 failure. */
        public JsonObject requireUser() {
            if (user == null) throw new Fail(401, "Not logged in");
            return user;
        }

        public String str(String field) {
            JsonElement e = body.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** A failed call: answered as {"status": false, "error_code": code, "msg": msg}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String SESSION_COOKIE = "sid";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> SNAPSHOT_SETS = List.of("core", "normal", "status", "feed");

    private final Path seedPath;
    private final int requestedPort;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    // ---- state (guarded by this) ----
    private JsonObject seed;
    private JsonObject config;
    private JsonObject languages;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> identities = new HashMap<>();      // google identity -> user id
    private final Map<String, String> loginTokens = new HashMap<>();    // Token._id -> google identity
    private final Map<String, JsonObject> tokenProfiles = new HashMap<>(); // Token._id -> name/email from google
    private final Map<String, Long> sessions = new HashMap<>();         // session cookie -> user id
    private final Map<Long, String> fcmTokens = new HashMap<>();
    private final Map<Long, String> appIds = new HashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();           // snapshot posts, each with "set"
    private final Map<String, JsonObject> userPosts = new LinkedHashMap<>(); // posts sent by users
    private final Map<String, JsonObject> seedScores = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();           // post events as sent, plus user_id
    private final Map<String, byte[]> blobs = new HashMap<>();           // path under /files/ -> bytes
    private final Map<String, String> pendingUploads = new HashMap<>();  // upload path -> public path
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();   // public path -> uploaded bytes
    private final List<JsonObject> requestLog = new ArrayList<>();
    private long nextUserId;

    public BackendStub() {
        this(0, defaultSeed());
    }

    public BackendStub(int port, Path seedPath) {
        this.requestedPort = port;
        this.seedPath = seedPath;
        routes();
    }

    // =====================================================================================
    // Routes: one handler per path. Add later endpoints here.
    // =====================================================================================

    private void routes() {
        // --- user ---
        post("user/google/login", this::googleLogin);
        post("user/login", this::login);
        get("user", c -> c.user);
        post("user/update", this::updateUser);
        post("user/change/lang", this::changeLanguage);
        get("user/languages", c -> languages);
        post("user/logout", this::logout);
        post("user/update/fcm", c -> {
            JsonObject u = c.requireUser();
            fcmTokens.put(u.get("_id").getAsLong(), required(c, "fcm"));
            return "SUCCESS";
        });
        post("user/update/referral", this::updateReferral);
        get("user/count", c -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", (long) users.size());
            return count;
        });
        // --- utils ---
        get("utils/config/android", c -> config);
        // --- posts ---
        get("post/snapshot", this::snapshot);
        post("post/event", this::postEvent);
        get("post/online", c -> findPost(c.query.get("_id"), c.user));
        get("post/user", c -> findPost(c.query.get("_id"), c.user));
        post("post/create/user", this::createUserPost);
        // --- files ---
        post("dfile/create/attachment", this::createAttachment);
        // --- discovery, astrology ---
        get("utils/panchang", this::panchang);

        // --- music, video ---

        // --- mantra, ringtone ---

        // --- books, temple ---
        post("utils/log", this::log);
        get("__test/logs", c -> GSON.toJsonTree(logs));

        // --- wallpaper, status, god ---
        post("follow/create", this::followCreate);
        post("follow/delete", this::followDelete);
        get("follow/count", this::followCount);
        get("follow/list", this::followList);
        get("follow/elite", this::followElite);
        post("shop/elitev2", this::eliteCreate);

        // --- profile, settings, support ---
        post("vip/call", this::callVip);
        get("shop/pay/requests", this::paymentRequests);
        post("user/update/bdetail", this::updateBusinessDetail);

        // --- referral ---
        get("shop/referral/balance", this::referralBalance);
        get("shop/payouts", c -> GSON.toJsonTree(payoutsOf(c.requireUser())));
        post("shop/referral/withdraw", this::withdrawReferral);
        // --- support ---
        post("support/create/ticket", this::createTicket);
        get("support/list", this::ticketList);
        get("support", c -> ticketOf(c.requireUser(), c.query.get("ticket_id")));
        post("support/message", this::ticketMessage);

        // --- VIP, payments, ads ---
        post("shop/premium", c -> createPayment(c.requireUser(), "premium", required(c, "pay_type"), planAmount(required(c, "pay_type"))));
        post("shop/check/status", c -> paymentOf(c.requireUser(), required(c, "pid")).get("status").getAsString());
        get("shop/autopays", c -> seed.has("autopays") ? seed.get("autopays") : new JsonArray());
        get("shop/premium/intent", this::premiumIntent);
        post("shop/update/intent/status", c -> paymentOf(c.requireUser(), required(c, "sid")).get("status").getAsString());
        get("shop/subscriptions", this::subscriptions);
        post("shop/cancel/subscription", this::cancelSubscription);
        post("__test/payment/paid", c -> markPaid(required(c, "id")));
        post("__test/subscription", c -> addSubscription(required(c, "user"), required(c, "pay_type")));
        get("__test/payments", c -> GSON.toJsonTree(payments()));
        get("ads/advertiser", c -> advertiserOf(c.requireUser()));
        post("ads/create/advertiser", this::createAdvertiser);
        post("ads/create", this::createAd);
        get("ads/list", c -> adsList(c.requireUser(), c.query.get("aid")));
        get("ads", c -> adOf(c.requireUser(), c.query.get("aid"), c.query.get("_id")).deepCopy());
        post("ads/update", this::updateAd);
        post("shop/ads/payment", this::adsPayment);
        post("ads/track/ad/event", c -> adEvent(required(c, "ad_id"), required(c, "event_type")));
        post("__test/ads/approve", c -> approveAd(required(c, "id")));

        // --- groups, chat ---
        get("group/list", this::groupList);
        get("group/membership", this::groupMembership);
        post("group/create", this::groupCreate);
        post("group/request", this::groupRequest);
        post("group/leave", this::groupLeave);
        get("group/members", this::groupMembers);
        get("group/messages", c -> groupItems(c, "messages"));
        post("group/send/message", this::groupSendMessage);
        post("group/delete/messages", this::groupDeleteMessages);
        get("group/questions", c -> groupItems(c, "questions"));
        post("group/send/question", this::groupSendQuestion);
        get("group/answers", this::groupAnswers);
        post("group/send/answer", this::groupSendAnswer);

        // --- notifications ---

        // --- test hooks (never called by the app) ---
        post("__test/premium", c -> {
            JsonObject u = setPremium(required(c, "user"), c.body.get("until").getAsLong());
            return u;
        });
        post("__test/elite", c -> setElite(required(c, "user"), c.body.get("until").getAsLong()));
        post("__test/reset", c -> {
            reset();
            return "SUCCESS";
        });
        get("__test/events", c -> GSON.toJsonTree(events));
        get("__test/users", c -> GSON.toJsonTree(users.values()));
        get("__test/requests", c -> GSON.toJsonTree(requestLog));
        get("__test/uploads", c -> {
            JsonObject o = new JsonObject();
            uploads.forEach((k, v) -> o.addProperty(k, v.length));
            return o;
        });
    }

    private void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    private void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    // =====================================================================================
    // User handlers
    // =====================================================================================

    /** TokenRequest{token} -> Token{_id, name, user_name, user_exist}; sets a session if the user exists. */
    private Object googleLogin(Call c) {
        String token = required(c, "token");
        JsonObject profile = googleProfile(token);
        String identity = profile.get("identity").getAsString();
        String loginToken = randomId();
        loginTokens.put(loginToken, identity);
        tokenProfiles.put(loginToken, profile);
        Long userId = identities.get(identity);
        JsonObject out = new JsonObject();
        out.addProperty("_id", loginToken);
        out.addProperty("name", profile.has("name") ? profile.get("name").getAsString() : "");
        if (userId != null) {
            JsonObject user = users.get(userId);
            out.add("name", user.get("name"));
            out.add("user_name", user.get("user_name"));
            openSession(c, userId);
        }
        out.addProperty("user_exist", userId != null);
        return out;
    }

    /** LoginAccountRequest -> User: finds or creates the user of token_id and opens a session. */
    private Object login(Call c) {
        String tokenId = required(c, "token_id");
        String identity = loginTokens.get(tokenId);
        JsonObject profile = tokenProfiles.get(tokenId);
        if (identity == null) {
            profile = googleProfile(tokenId);
            identity = profile.get("identity").getAsString();
        }
        Long userId = identities.get(identity);
        JsonObject user;
        if (userId == null) {
            user = newUser(profile, c.body);
            userId = user.get("_id").getAsLong();
            users.put(userId, user);
            identities.put(identity, userId);
        } else {
            user = users.get(userId);
        }
        if (c.body.has("app_id") && !c.body.get("app_id").isJsonNull())
            appIds.put(userId, c.body.get("app_id").getAsString());
        openSession(c, userId);
        return user;
    }

    private JsonObject newUser(JsonObject profile, JsonObject req) {
        long id = nextUserId++;
        String email = profile.has("email") ? profile.get("email").getAsString() : null;
        String name = req.has("name") && !req.get("name").isJsonNull() ? req.get("name").getAsString()
                : profile.has("name") ? profile.get("name").getAsString() : "";
        String userName = (email != null ? email.substring(0, email.indexOf('@')) : "user")
                .replaceAll("[^A-Za-z0-9_]", "") + id;
        JsonObject u = new JsonObject();
        u.addProperty("_id", id);
        u.addProperty("name", name);
        u.add("phone", JsonNull.INSTANCE);
        u.addProperty("email", email);
        u.addProperty("user_name", userName);
        u.add("dfile_id", JsonNull.INSTANCE);
        u.addProperty("pin", String.format("%06d", id % 1_000_000));
        u.addProperty("gender", req.has("gender") && !req.get("gender").isJsonNull()
                ? req.get("gender").getAsString() : "NONE");
        u.addProperty("premium_time", 0L);
        u.addProperty("elite_time", 0L);
        u.addProperty("punya_points", 0L);
        u.addProperty("lang", req.has("lang") && !req.get("lang").isJsonNull() ? req.get("lang").getAsString() : "hi");
        u.addProperty("en_ver", req.has("en_ver") && req.get("en_ver").getAsBoolean());
        u.addProperty("special_role", 0);
        u.add("address", new JsonArray());
        u.add("bdetail", JsonNull.INSTANCE);
        u.add("referral", JsonNull.INSTANCE);
        u.add("upi", JsonNull.INSTANCE);
        u.addProperty("ref_cnt", 0);
        String referral = req.has("referral") && !req.get("referral").isJsonNull() ? req.get("referral").getAsString() : null;
        if (referral != null && !referral.isBlank()) {
            Long referrer = referrerOf(referral);
            if (referrer != null) {
                u.addProperty("referral", referral.trim());
                JsonObject r = users.get(referrer);
                r.addProperty("ref_cnt", r.get("ref_cnt").getAsInt() + 1);
            }
        }
        return u;
    }

    /**
     * The google identity of a sign-in token: a JWT's payload (email, name, sub), else the token
     * itself (an e-mail address if it holds "@").
     */
    private JsonObject googleProfile(String token) {
        JsonObject p = new JsonObject();
        String[] parts = token.split("\\.", -1);
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("email")) p.add("email", claims.get("email"));
                if (claims.has("name")) p.add("name", claims.get("name"));
                String sub = claims.has("email") ? claims.get("email").getAsString()
                        : claims.has("sub") ? "sub:" + claims.get("sub").getAsString() : null;
                if (sub != null) {
                    p.addProperty("identity", sub.toLowerCase());
                    return p;
                }
            } catch (RuntimeException notJwt) {
                p = new JsonObject();
            }
        }
        if (token.contains("@")) {
            p.addProperty("email", token.trim());
            p.addProperty("name", token.trim().substring(0, token.trim().indexOf('@')));
            p.addProperty("identity", token.trim().toLowerCase());
        } else {
            p.addProperty("identity", "token:" + token);
        }
        return p;
    }

    /** UserUpdate / NameUpdate / PhoneUpdate / UpiUpdate / ProfilePicutureUpdate: merges the sent fields. */
    private Object updateUser(Call c) {
        JsonObject u = c.requireUser();
        int merged = 0;
        for (String f : List.of("name", "gender", "phone", "upi", "dfile_id")) {
            if (c.body.has(f) && !c.body.get(f).isJsonNull()) {
                u.add(f, c.body.get(f));
                merged++;
            }
        }
        if (merged == 0) throw new Fail(400, "Nothing to update");
        return "SUCCESS";
    }

    /** LangRequest{lang, en_ver} -> User. */
    private Object changeLanguage(Call c) {
        JsonObject u = c.requireUser();
        String lang = required(c, "lang");
        boolean known = false;
        for (JsonElement l : languages.getAsJsonArray("languages"))
            known |= lang.equals(l.getAsJsonObject().get("_id").getAsString());
        if (!known) throw new Fail(400, "Unknown language " + lang);
        u.addProperty("lang", lang);
        if (c.body.has("en_ver")) u.add("en_ver", c.body.get("en_ver"));
        return u;
    }

    private Object logout(Call c) {
        c.requireUser();
        sessions.remove(c.sessionId);
        c.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return "SUCCESS";
    }

    /** ReferralRequest{ref}: ref is the referrer's invite code (Base64 of the 8-byte user id). */
    private Object updateReferral(Call c) {
        JsonObject u = c.requireUser();
        if (u.has("referral") && !u.get("referral").isJsonNull()) throw new Fail(409, "Referral already applied");
        String ref = required(c, "ref").trim();
        Long referrer = referrerOf(ref);
        if (referrer == null || referrer == u.get("_id").getAsLong()) throw new Fail(404, "Unknown referral code");
        u.addProperty("referral", ref);
        JsonObject r = users.get(referrer);
        r.addProperty("ref_cnt", r.get("ref_cnt").getAsInt() + 1);
        return "SUCCESS";
    }

    private Long referrerOf(String code) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(code.trim());
            if (b.length != 8) return null;
            long id = ByteBuffer.wrap(b).getLong();
            return users.containsKey(id) ? id : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void openSession(Call c, long userId) {
        String sid = randomId();
        sessions.put(sid, userId);
        c.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly");
    }

    // =====================================================================================
    // Post handlers
    // =====================================================================================

    /**
     * PostSnapshot of a language: its feed/status/core/normal/score fields are URLs of gzip JSON
     * arrays (List<Post>, List<PostScore>) served under /files/snapshot/. A file's URL changes
     * when its content changes, since the app skips a URL it has already synced.
     */
    private Object snapshot(Call c) throws Exception {
        String lang = c.query.getOrDefault("lang", "hi");
        JsonObject snap = new JsonObject();
        StringBuilder version = new StringBuilder();
        for (String set : SNAPSHOT_SETS) {
            JsonArray arr = new JsonArray();
            for (JsonObject p : posts)
                if (set.equals(p.get("set").getAsString()) && lang.equals(p.get("lang").getAsString()))
                    arr.add(clientPost(p));
            String url = putGzipFile("snapshot/" + lang + "/" + set, arr);
            snap.addProperty(set, url);
            version.append(url);
        }
        JsonArray scores = new JsonArray();
        for (JsonObject p : posts)
            if (lang.equals(p.get("lang").getAsString())) scores.add(score(p));
        String scoreUrl = putGzipFile("snapshot/" + lang + "/score", scores);
        snap.addProperty("score", scoreUrl);
        version.append(scoreUrl);
        snap.addProperty("_id", lang + "-" + sha(version.toString().getBytes(StandardCharsets.UTF_8)));
        return snap;
    }

    /** PostScore of a post: the seed's counters plus, per user, the latest counters that user sent. */
    private JsonObject score(JsonObject post) {
        String id = post.get("_id").getAsString();
        JsonObject s = seedScores.containsKey(id) ? seedScores.get(id).deepCopy() : new JsonObject();
        s.addProperty("_id", id);
        s.add("lang", post.get("lang"));
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject e : events) {
            if (!id.equals(e.get("_id").getAsString())) continue;
            JsonObject l = latest.computeIfAbsent(e.get("user_id").getAsLong(), k -> new JsonObject());
            for (String f : e.keySet()) if (!e.get(f).isJsonNull()) l.add(f, e.get(f));
        }
        long seen = 0;
        for (JsonObject l : latest.values()) {
            for (String f : List.of("views", "likes", "shares", "extras")) {
                if (l.has(f)) s.addProperty(f, (s.has(f) ? s.get(f).getAsLong() : 0) + l.get(f).getAsLong());
            }
            if (l.has("seen_time")) seen++;
        }
        s.addProperty("seen", (s.has("seen") ? s.get("seen").getAsLong() : 0) + seen);
        long views = s.has("views") ? s.get("views").getAsLong() : 0;
        long likes = s.has("likes") ? s.get("likes").getAsLong() : 0;
        long shares = s.has("shares") ? s.get("shares").getAsLong() : 0;
        double baseScore = post.has("score") ? post.get("score").getAsDouble() : 0;
        s.addProperty("score", baseScore + views + 5.0 * likes + 10.0 * shares);
        return s;
    }

    /** PostUpdateEvent: kept as sent, with the sender's user_id and the time it arrived. */
    private Object postEvent(Call c) {
        JsonObject u = c.requireUser();
        if (c.str("_id") == null) throw new Fail(400, "Missing _id");
        JsonObject e = c.body.deepCopy();
        e.addProperty("user_id", u.get("_id").getAsLong());
        e.addProperty("received_at", System.currentTimeMillis());
        events.add(e);
        return "SUCCESS";
    }

    /** A post by _id: user-sent posts first, then the seed's posts (the caller's language first). */
    private Object findPost(String id, JsonObject user) {
        if (id == null) throw new Fail(400, "Missing _id");
        if (userPosts.containsKey(id)) return userPosts.get(id);
        String lang = user != null ? user.get("lang").getAsString() : "hi";
        JsonObject found = null;
        for (JsonObject p : posts) {
            if (!id.equals(p.get("_id").getAsString())) continue;
            if (found == null || lang.equals(p.get("lang").getAsString())) found = p;
        }
        if (found == null) throw new Fail(404, "No post " + id);
        return clientPost(found);
    }

    private Object createUserPost(Call c) {
        JsonObject u = c.requireUser();
        String id = required(c, "_id");
        JsonObject p = c.body.deepCopy();
        p.addProperty("downloadState", 0);
        p.addProperty("created_by", u.get("_id").getAsLong());
        userPosts.put(id, p);
        return "SUCCESS";
    }

    private static JsonObject clientPost(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.remove("set");
        return out;
    }

    // =====================================================================================
    // Files
    // =====================================================================================

    /** AttachmentRequest{_id, extension} -> NetworkAttachment{id, url (PUT target), public_url}. */
    private Object createAttachment(Call c) {
        c.requireUser();
        String id = required(c, "_id");
        String ext = required(c, "extension").replaceAll("[^A-Za-z0-9]", "");
        String name = id.replaceAll("[^A-Za-z0-9_-]", "_") + "-" + randomId().substring(0, 8) + "." + ext;
        String uploadPath = "upload/" + name;
        String publicPath = "dfile/" + name;
        pendingUploads.put(uploadPath, publicPath);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("url", base + "files/" + uploadPath);
        a.addProperty("public_url", base + "files/" + publicPath);
        return a;
    }

    private String putGzipFile(String prefix, JsonElement content) throws IOException {
        byte[] json = GSON.toJson(content).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(json);
        }
        String path = prefix + "-" + sha(json) + ".json.gz";
        blobs.put(path, bos.toByteArray());
        return base + "files/" + path;
    }

    private void serveFile(HttpExchange ex, String method, String path) throws IOException {
        byte[] body = null;
        int code;
        synchronized (this) {
            if ("GET".equals(method)) {
                body = blobs.get(path);
                code = body == null ? 404 : 200;
            } else if ("PUT".equals(method) && pendingUploads.containsKey(path)) {
                byte[] bytes = ex.getRequestBody().readAllBytes();
                String publicPath = pendingUploads.remove(path);
                blobs.put(publicPath, bytes);
                uploads.put(publicPath, bytes);
                code = 200;
            } else if ("DELETE".equals(method) && blobs.containsKey(path)) {
                blobs.remove(path);
                code = 200;
            } else {
                code = "PUT".equals(method) ? 403 : 404;
            }
        }
        if (body != null) ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        send(ex, code, body == null ? new byte[0] : body);
    }

    // =====================================================================================
    // Test hooks (Java API; the /__test/ routes call the same methods)
    // =====================================================================================

    /** Sets premium_time of a user (id or e-mail) to untilMillis (epoch ms); returns the user. */
    public synchronized JsonObject setPremium(String userIdOrEmail, long untilMillis) {
        JsonObject u = userByIdOrEmail(userIdOrEmail);
        u.addProperty("premium_time", untilMillis);
        return u.deepCopy();
    }

    /** Sets elite_time of a user (id or e-mail) to untilMillis (epoch ms); returns the user. */
    public synchronized JsonObject setElite(String userIdOrEmail, long untilMillis) {
        JsonObject u = userByIdOrEmail(userIdOrEmail);
        u.addProperty("elite_time", untilMillis);
        return u.deepCopy();
    }

    /** A copy of a user (id or e-mail), or null. */
    public synchronized JsonObject user(String userIdOrEmail) {
        try {
            return userByIdOrEmail(userIdOrEmail).deepCopy();
        } catch (Fail f) {
            return null;
        }
    }

    /** Copies of all users. */
    public synchronized List<JsonObject> users() {
        List<JsonObject> out = new ArrayList<>();
        users.values().forEach(u -> out.add(u.deepCopy()));
        return out;
    }

    /** Post events as the app sent them (PostUpdateEvent fields) plus user_id and received_at. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> out = new ArrayList<>();
        events.forEach(e -> out.add(e.deepCopy()));
        return out;
    }

    /** Uploaded files: public path (e.g. "dfile/x-ab12cd34.webp") -> bytes the app PUT. */
    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    /** The FCM token the app sent for a user id, or null. */
    public synchronized String fcmToken(long userId) {
        return fcmTokens.get(userId);
    }

    /** The app_id the app sent (login body / header) for a user id, or null. */
    public synchronized String appId(long userId) {
        return appIds.get(userId);
    }

    /** Posts the app created through post/create/user, by _id. */
    public synchronized Map<String, JsonObject> userPosts() {
        return new LinkedHashMap<>(userPosts);
    }

    /**
     * Every API request received: method, path, query, body, cookie, app_id, user_id. Pass a path
     * (without leading "/") to filter, or null for all.
     */
    public synchronized List<JsonObject> requests(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : requestLog)
            if (path == null || path.equals(r.get("path").getAsString())) out.add(r.deepCopy());
        return out;
    }

    /** Adds a post (Post fields) to a snapshot set ("core", "normal", "status" or "feed"). */
    public synchronized void addPost(JsonObject post, String set) {
        JsonObject p = post.deepCopy();
        p.addProperty("set", set);
        posts.add(p);
    }

    /** Drops all state and reloads the seed. */
    public synchronized void reset() {
        users.clear();
        identities.clear();
        loginTokens.clear();
        tokenProfiles.clear();
        sessions.clear();
        fcmTokens.clear();
        appIds.clear();
        posts.clear();
        userPosts.clear();
        seedScores.clear();
        events.clear();
        blobs.clear();
        pendingUploads.clear();
        uploads.clear();
        requestLog.clear();
        advertisers.clear();
        ads.clear();
        tickets.clear();
        loadSeed();
    }

    private JsonObject userByIdOrEmail(String key) {
        for (JsonObject u : users.values()) {
            if (u.get("_id").getAsString().equals(key)) return u;
            if (u.has("email") && !u.get("email").isJsonNull() && u.get("email").getAsString().equalsIgnoreCase(key))
                return u;
        }
        throw new Fail(404, "No user " + key);
    }

    // ---- discovery, astrology handlers ----

    /**
     * Panchang of a day at a place: id is "<yyyy-MM-dd>:<index of the place in the panchang page's
     * places>", answered from the seed's "panchang" entries; an unknown day has none (obj null).
     */
    private Object panchang(Call c) {
        String id = c.query.get("id");
        if (id == null) throw new Fail(400, "Missing id");
        JsonObject days = seed.has("panchang") ? seed.getAsJsonObject("panchang") : new JsonObject();
        if (!days.has(id)) return null;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.add("data", days.get(id).deepCopy());
        return p;
    }

    // ---- music, video handlers ----

    // ---- mantra, ringtone handlers ----

    // ---- books, temple handlers ----

    private final List<JsonObject> logs = new ArrayList<>();              // analytics events as sent, plus user_id

    /** EventData{name, params (a JSON string)}: the app's analytics events (e.g. time spent in a temple). */
    private Object log(Call c) {
        JsonObject e = new JsonObject();
        e.addProperty("name", required(c, "name"));
        String params = c.str("params");
        e.add("params", params == null ? new JsonObject() : JsonParser.parseString(params));
        e.add("user_id", c.user == null ? JsonNull.INSTANCE : c.user.get("_id"));
        e.addProperty("received_at", System.currentTimeMillis());
        logs.add(e);
        return "SUCCESS";
    }

    /** Analytics events the app sent to utils/log (name, params, user_id), optionally of one name. */
    public synchronized List<JsonObject> logs(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : logs) if (name == null || name.equals(e.get("name").getAsString())) out.add(e.deepCopy());
        return out;
    }

    // ---- wallpaper, status, god handlers ----

    // Follows by "user_id:god_id" -> Follower row (ftype "follow", "unfollow" once cancelled, "elite" for a
    // Param Bhakt); rebuilt when the seed is reloaded.
    private final Map<String, JsonObject> follows = new LinkedHashMap<>();
    private JsonObject followsSeed;

    private Map<String, JsonObject> follows() {
        if (followsSeed != seed) {
            follows.clear();
            followsSeed = seed;
        }
        return follows;
    }

    /** FollowRequest{god_id}: the user follows the god page (ftype "follow"; a Param Bhakt stays "elite"). */
    private Object followCreate(Call c) {
        JsonObject u = c.requireUser();
        String god = required(c, "god_id");
        double now = System.currentTimeMillis() / 1000.0;
        JsonObject f = follows().get(u.get("_id").getAsLong() + ":" + god);
        if (f == null || "unfollow".equals(f.get("ftype").getAsString())) {
            f = new JsonObject();
            f.addProperty("user_id", u.get("_id").getAsLong());
            f.addProperty("god_id", god);
            f.addProperty("created_at", now);
            f.addProperty("score", 0.0);
        }
        if (!f.has("ftype")) f.addProperty("ftype", "follow");
        f.addProperty("updated_at", now);
        follows().put(u.get("_id").getAsLong() + ":" + god, f);
        return "SUCCESS";
    }

    /** FollowRequest{god_id}: the user's follow of the god page is cancelled (kept as ftype "unfollow", so the app's sync replaces its row). */
    private Object followDelete(Call c) {
        JsonObject u = c.requireUser();
        JsonObject f = follows().get(u.get("_id").getAsLong() + ":" + required(c, "god_id"));
        if (f == null || "unfollow".equals(f.get("ftype").getAsString())) throw new Fail(404, "Not following");
        f.addProperty("ftype", "unfollow");
        f.addProperty("updated_at", System.currentTimeMillis() / 1000.0);
        return "SUCCESS";
    }

    /** FollowCount{_id, count} of the god page ?_id=. */
    private Object followCount(Call c) {
        String god = c.query.get("_id");
        JsonObject r = new JsonObject();
        r.addProperty("_id", god);
        r.addProperty("count", (int) follows().values().stream()
                .filter(f -> !"unfollow".equals(f.get("ftype").getAsString()) && f.get("god_id").getAsString().equals(god)).count());
        return r;
    }

    /** The user's follow rows changed after ?updated_at= (seconds), cancelled ones too. */
    private Object followList(Call c) {
        long uid = c.requireUser().get("_id").getAsLong();
        double since = c.query.containsKey("updated_at") ? Double.parseDouble(c.query.get("updated_at")) : 0;
        JsonArray out = new JsonArray();
        for (JsonObject f : follows().values())
            if (f.get("user_id").getAsLong() == uid && f.get("updated_at").getAsDouble() > since)
                out.add(f);
        return out;
    }

    /** EliteFollower rows (with the user's name and picture) of the god page ?god_id=. */
    private Object followElite(Call c) {
        String god = c.query.get("god_id");
        JsonArray out = new JsonArray();
        for (JsonObject f : follows().values()) {
            if (!f.get("god_id").getAsString().equals(god) || !"elite".equals(f.get("ftype").getAsString()))
                continue;
            JsonObject u = users.get(f.get("user_id").getAsLong());
            JsonObject e = f.deepCopy();
            e.remove("score");
            e.addProperty("name", u == null ? "" : u.get("name").getAsString());
            e.add("thumbnail", u == null ? JsonNull.INSTANCE : u.get("dfile_id"));
            out.add(e);
        }
        return out;
    }

    /**
     * EliteRequest{god_id}: an elite (VIP+) user becomes a Param Bhakt of the god page: the user's
     * follow row turns "elite" (a new one if the user did not follow).
     */
    private Object eliteCreate(Call c) {
        JsonObject u = c.requireUser();
        if (u.get("elite_time").getAsLong() <= System.currentTimeMillis()) throw new Fail(403, "Not elite");
        String god = required(c, "god_id");
        double now = System.currentTimeMillis() / 1000.0;
        JsonObject f = follows().get(u.get("_id").getAsLong() + ":" + god);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("user_id", u.get("_id").getAsLong());
            f.addProperty("god_id", god);
            f.addProperty("created_at", now);
            f.addProperty("score", 0.0);
        }
        f.addProperty("ftype", "elite");
        f.addProperty("updated_at", now);
        follows().put(u.get("_id").getAsLong() + ":" + god, f);
        return "SUCCESS";
    }

    /** The follows the app sent, as kept (cancelled ones with ftype "unfollow"). */
    public synchronized List<JsonObject> followRows() {
        return new ArrayList<>(follows().values());
    }

    // ---- profile, settings, support handlers ----

    /** BusinessDetail{name, phone, desc}: the business shown on the user's shared statuses. */
    private Object updateBusinessDetail(Call c) {
        JsonObject u = c.requireUser();
        JsonObject b = new JsonObject();
        for (String f : List.of("name", "phone", "desc"))
            b.addProperty(f, c.body.has(f) && !c.body.get(f).isJsonNull() ? c.body.get(f).getAsString() : "");
        u.add("bdetail", b);
        return "SUCCESS";
    }

    private final List<JsonObject> callRequests = new ArrayList<>();   // CallRequest as sent, plus user_id

    /** CallRequest{name} (the app sends the user's phone in it): kept with the user's id. */
    private Object callVip(Call c) {
        JsonObject u = c.requireUser();
        JsonObject r = c.body.deepCopy();
        r.add("user_id", u.get("_id"));
        r.addProperty("t", System.currentTimeMillis());
        callRequests.add(r);
        return "SUCCESS";
    }

    /**
     * The user's payment history as SanatanPaymentRequest, newest first: the seed's "payments"
     * (earlier payments, matched by user_id or user_email) and the payments the VIP handlers keep.
     */
    private Object paymentRequests(Call c) {
        JsonObject u = c.requireUser();
        long userId = u.get("_id").getAsLong();
        List<JsonObject> mine = new ArrayList<>();
        if (seed.has("payments")) {
            for (JsonElement e : seed.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                boolean his = p.has("user_id") ? p.get("user_id").getAsLong() == userId
                        : p.has("user_email") && !u.get("email").isJsonNull()
                        && p.get("user_email").getAsString().equalsIgnoreCase(u.get("email").getAsString());
                if (!his) continue;
                JsonObject q = p.deepCopy();
                q.remove("user_email");
                q.addProperty("user_id", userId);
                mine.add(q);
            }
        }
        for (JsonObject p : payments().values()) {
            if (p.get("user_id").getAsLong() != userId) continue;
            JsonObject q = new JsonObject();
            q.add("id", p.get("_id"));
            q.add("updated_at", p.has("updated_at") ? p.get("updated_at") : p.get("created_at"));
            q.addProperty("user_id", userId);
            q.addProperty("amount", p.get("amount").getAsLong() * 100); // paise
            q.add("pay_type", p.get("pay_type"));
            q.addProperty("pay_method", p.has("package") ? "upi" : "pg");
            q.add("reference", p.get("_id"));
            q.add("status", p.get("status"));
            mine.add(q);
        }
        mine.sort((x, y) -> Double.compare(y.get("updated_at").getAsDouble(), x.get("updated_at").getAsDouble()));
        JsonArray out = new JsonArray();
        mine.forEach(out::add);
        return out;
    }

    /** The call requests the app sent (vip/call), oldest first. */
    public synchronized List<JsonObject> callRequests() {
        return new ArrayList<>(callRequests);
    }

    // ---- referral handlers ----

    // Payouts the app asked for (CashfreePayout plus user_id), oldest first; cleared when the seed is reloaded.
    private final List<JsonObject> payouts = new ArrayList<>();
    private JsonObject payoutsSeed;

    private List<JsonObject> payouts() {
        if (payoutsSeed != seed) {
            payouts.clear();
            payoutsSeed = seed;
        }
        return payouts;
    }

    /** The user's payouts as CashfreePayout, newest first. */
    private List<JsonObject> payoutsOf(JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : payouts()) {
            if (p.get("user_id").getAsLong() != u.get("_id").getAsLong()) continue;
            JsonObject q = p.deepCopy();
            q.remove("user_id");
            mine.add(0, q);
        }
        return mine;
    }

    /**
     * What the user has earned by referrals (the seed's "referral_earnings", matched by user_id or
     * user_email) less every payout that has not failed.
     */
    private int referralBalanceOf(JsonObject u) {
        int balance = 0;
        if (seed.has("referral_earnings")) {
            for (JsonElement e : seed.getAsJsonArray("referral_earnings")) {
                JsonObject r = e.getAsJsonObject();
                boolean his = r.has("user_id") ? r.get("user_id").getAsLong() == u.get("_id").getAsLong()
                        : r.has("user_email") && !u.get("email").isJsonNull()
                        && r.get("user_email").getAsString().equalsIgnoreCase(u.get("email").getAsString());
                if (his) balance += r.get("amount").getAsInt();
            }
        }
        for (JsonObject p : payoutsOf(u))
            if (!"FAILURE".equals(p.get("status").getAsString())) balance -= p.get("amount").getAsInt();
        return balance;
    }

    private Object referralBalance(Call c) {
        JsonObject b = new JsonObject();
        b.addProperty("balance", referralBalanceOf(c.requireUser()));
        return b;
    }

    /** PayoutRequest{amount}: a transfer to the user's UPI id, pending until the bank settles it. */
    private Object withdrawReferral(Call c) {
        JsonObject u = c.requireUser();
        int amount = Integer.parseInt(required(c, "amount"));
        if (!u.has("upi") || u.get("upi").isJsonNull() || u.get("upi").getAsString().isBlank())
            throw new Fail(400, "No UPI id");
        if (amount < 200) throw new Fail(400, "The minimum payout is 200");
        if (amount > referralBalanceOf(u)) throw new Fail(400, "Not enough balance");
        JsonObject p = new JsonObject();
        p.addProperty("_id", "payout_" + (payouts().size() + 1));
        p.addProperty("amount", amount);
        p.addProperty("status", "PENDING");
        p.addProperty("desc", "UPI " + u.get("upi").getAsString());
        p.add("user_id", u.get("_id"));
        payouts().add(p);
        return "SUCCESS";
    }

    /** Every payout the app asked for, with its user_id. */
    public synchronized List<JsonObject> payoutRequests() {
        return new ArrayList<>(payouts());
    }

    // ---- support handlers ----

    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();   // SupportTicket by _id

    /** A support message as sent; a message without a time gets the server's. */
    private static JsonObject supportMessage(JsonElement m) {
        JsonObject o = m.getAsJsonObject().deepCopy();
        if (!o.has("t") || o.get("t").getAsLong() == 0) o.addProperty("t", System.currentTimeMillis());
        return o;
    }

    /** SupportTicketRequest{message, contact_info, messages} -> the new ticket's id (the request's _id is not used). */
    private synchronized Object createTicket(Call c) {
        JsonObject u = c.requireUser();
        double now = System.currentTimeMillis() / 1000.0;
        JsonObject t = new JsonObject();
        String id = randomId();
        t.addProperty("_id", id);
        t.addProperty("message", required(c, "message"));
        t.add("user_id", u.get("_id"));
        t.addProperty("contact_info", c.str("contact_info") == null ? "" : c.str("contact_info"));
        t.addProperty("created_at", now);
        t.addProperty("updated_at", now);
        JsonArray messages = new JsonArray();
        if (c.body.has("messages")) c.body.getAsJsonArray("messages").forEach(m -> messages.add(supportMessage(m)));
        t.add("messages", messages);
        t.addProperty("status", "open");
        tickets.put(id, t);
        return id;
    }

    /** The user's tickets, oldest first. */
    private synchronized Object ticketList(Call c) {
        long userId = c.requireUser().get("_id").getAsLong();
        JsonArray out = new JsonArray();
        tickets.values().stream().filter(t -> t.get("user_id").getAsLong() == userId).forEach(out::add);
        return out;
    }

    private synchronized JsonObject ticketOf(JsonObject u, String id) {
        JsonObject t = id == null ? null : tickets.get(id);
        if (t == null || t.get("user_id").getAsLong() != u.get("_id").getAsLong()) throw new Fail(404, "No such ticket");
        return t;
    }

    /** TicketMessage{ticket_id, message: SupportMessage}: appended to the ticket, which is returned. */
    private synchronized Object ticketMessage(Call c) {
        JsonObject t = ticketOf(c.requireUser(), required(c, "ticket_id"));
        if (!c.body.has("message")) throw new Fail(400, "Missing message");
        t.getAsJsonArray("messages").add(supportMessage(c.body.get("message")));
        t.addProperty("updated_at", System.currentTimeMillis() / 1000.0);
        return t;
    }

    /** The tickets the app created, oldest first (test hook). */
    public synchronized List<JsonObject> tickets() {
        return new ArrayList<>(tickets.values());
    }

    /** Appends the support team's text message (user_id 0) to a ticket (test hook). */
    public synchronized void supportReply(String ticketId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("name", "Sanatan Support");
        m.addProperty("mtype", "text");
        m.addProperty("message", text);
        m.addProperty("t", System.currentTimeMillis());
        m.addProperty("user_id", 0);
        tickets.get(ticketId).getAsJsonArray("messages").add(m);
    }

    // ---- VIP, payments, ads handlers ----

    // Payments (premium, VIP+, ads balance) and UPI mandates, by id; rebuilt when the seed is reloaded.
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private JsonObject paymentsSeed;

    private Map<String, JsonObject> payments() {
        if (paymentsSeed != seed) {
            payments.clear();
            paymentsSeed = seed;
        }
        return payments;
    }

    /** Amount in rupees of a plan pay_type, from the seed's "plans" (pay_type -> {amount, days}). */
    private long planAmount(String payType) {
        JsonObject plan = plan(payType);
        return plan.get("amount").getAsLong();
    }

    private JsonObject plan(String payType) {
        JsonObject plans = seed.has("plans") ? seed.getAsJsonObject("plans") : new JsonObject();
        if (!plans.has(payType)) throw new Fail(400, "Unknown plan " + payType);
        return plans.getAsJsonObject(payType);
    }

    /** A new unpaid payment of the user -> PaymentResponse{id, data, checksum} for the payment SDK. */
    private JsonObject createPayment(JsonObject user, String kind, String payType, long amount) {
        JsonObject pay = new JsonObject();
        String id = randomId();
        pay.addProperty("_id", id);
        pay.addProperty("kind", kind);
        pay.addProperty("user_id", user.get("_id").getAsLong());
        pay.addProperty("pay_type", payType);
        pay.addProperty("amount", amount);
        pay.addProperty("status", "PENDING");
        pay.addProperty("created_at", System.currentTimeMillis() / 1000.0);
        payments().put(id, pay);
        JsonObject request = new JsonObject();
        request.addProperty("merchantTransactionId", id);
        request.addProperty("amount", amount * 100);
        request.addProperty("merchantUserId", user.get("_id").getAsString());
        String data = Base64.getEncoder().encodeToString(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("data", data);
        out.addProperty("checksum", sha((data + "/pg/v1/pay").getBytes(StandardCharsets.UTF_8)) + "###1");
        return out;
    }

    private JsonObject paymentOf(JsonObject user, String id) {
        JsonObject pay = payments().get(id);
        if (pay == null || pay.get("user_id").getAsLong() != user.get("_id").getAsLong())
            throw new Fail(404, "No payment " + id);
        return pay;
    }

    /** pay_type, package -> MandateIntent{sid, intent}: a UPI mandate for the plan, sent to that UPI app. */
    private Object premiumIntent(Call c) {
        JsonObject user = c.requireUser();
        String payType = c.query.get("pay_type");
        String pkg = c.query.get("package");
        if (payType == null || pkg == null) throw new Fail(400, "Missing pay_type or package");
        JsonObject pay = createPayment(user, "mandate", payType, planAmount(payType));
        String sid = pay.get("id").getAsString();
        payments().get(sid).addProperty("package", pkg);
        JsonObject out = new JsonObject();
        out.addProperty("sid", sid);
        out.addProperty("intent", "upi://mandate?pa=sanatan@upi&pn=Sanatan&tr=" + sid + "&am="
                + planAmount(payType) + "&cu=INR&recur=" + plan(payType).get("days").getAsInt() + "D");
        return out;
    }

    /** The user's paid, not cancelled mandates as SanatanAutoPay. */
    private Object subscriptions(Call c) {
        long userId = c.requireUser().get("_id").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonObject p : payments().values()) {
            if (!"mandate".equals(p.get("kind").getAsString()) || p.get("user_id").getAsLong() != userId) continue;
            if (!"SUCCESS".equals(p.get("status").getAsString())) continue;
            JsonObject a = new JsonObject();
            a.add("_id", p.get("_id"));
            a.add("created_at", p.get("created_at"));
            a.add("updated_at", p.has("updated_at") ? p.get("updated_at") : p.get("created_at"));
            a.add("pay_type", p.get("pay_type"));
            a.addProperty("amount", p.get("amount").getAsInt() * 100); // paise
            out.add(a);
        }
        return out;
    }

    /** IntentRequest{sid}: cancels the user's mandate; the plan runs to its end. */
    private Object cancelSubscription(Call c) {
        JsonObject pay = paymentOf(c.requireUser(), required(c, "sid"));
        if (!"mandate".equals(pay.get("kind").getAsString()) || !"SUCCESS".equals(pay.get("status").getAsString()))
            throw new Fail(404, "No subscription " + pay.get("_id").getAsString());
        pay.addProperty("status", "CANCELLED");
        pay.addProperty("updated_at", System.currentTimeMillis() / 1000.0);
        return "SUCCESS";
    }

    /**
     * Test hook: the payment (or mandate) id is paid. A plan payment extends the user's
     * premium_time (p*) or elite_time (e*) by the plan's days; an ads payment adds to the balance.
     */
    public synchronized JsonObject markPaid(String id) {
        JsonObject pay = payments().get(id);
        if (pay == null) throw new Fail(404, "No payment " + id);
        if (!"PENDING".equals(pay.get("status").getAsString())) return pay.deepCopy();
        pay.addProperty("status", "SUCCESS");
        pay.addProperty("updated_at", System.currentTimeMillis() / 1000.0);
        JsonObject user = users.get(pay.get("user_id").getAsLong());
        String kind = pay.get("kind").getAsString();
        if ("ads".equals(kind)) {
            adsPaid(user, pay);
        } else {
            String payType = pay.get("pay_type").getAsString();
            String field = payType.startsWith("e") ? "elite_time" : "premium_time";
            long from = Math.max(System.currentTimeMillis(), user.get(field).getAsLong());
            user.addProperty(field, from + plan(payType).get("days").getAsLong() * 24 * 3600 * 1000);
        }
        return pay.deepCopy();
    }

    /**
     * Test hook: an approved UPI mandate (AutoPay) of pay_type for a user (id or e-mail), paid as
     * {@link #markPaid} pays it; returns its id.
     */
    public synchronized String addSubscription(String userIdOrEmail, String payType) {
        JsonObject user = userByIdOrEmail(userIdOrEmail);
        String id = createPayment(user, "mandate", payType, planAmount(payType)).get("id").getAsString();
        markPaid(id);
        return id;
    }

    /** Copies of all payments and mandates (test view). */
    public synchronized List<JsonObject> paymentList() {
        List<JsonObject> out = new ArrayList<>();
        payments().values().forEach(p -> out.add(p.deepCopy()));
        return out;
    }

    // Advertisers (Advertiser) by id and their ads (SanatanAds) by id, as the app's models name their fields.
    private final Map<String, JsonObject> advertisers = new LinkedHashMap<>();
    private final Map<String, JsonObject> ads = new LinkedHashMap<>();

    private JsonObject advertiserOf(JsonObject user) {
        long uid = user.get("_id").getAsLong();
        for (JsonObject a : advertisers.values()) if (a.get("creator_id").getAsLong() == uid) return a;
        return null;
    }

    private JsonObject ownAdvertiser(JsonObject user, String aid) {
        JsonObject a = aid == null ? null : advertisers.get(aid);
        if (a == null || a.get("creator_id").getAsLong() != user.get("_id").getAsLong())
            throw new Fail(404, "No advertiser " + aid);
        return a;
    }

    /** AdvertiserRequest{id, name, phone, logo}: creates the user's advertiser, or updates it when id is given. */
    private Object createAdvertiser(Call c) {
        JsonObject u = c.requireUser();
        String name = required(c, "name").trim();
        String phone = required(c, "phone").trim();
        if (name.isEmpty() || phone.isEmpty()) throw new Fail(400, "Empty name or phone");
        JsonObject a = c.str("id") != null ? ownAdvertiser(u, c.str("id")) : advertiserOf(u);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("_id", randomId());
            a.add("creator_id", u.get("_id"));
            a.addProperty("balance", 0.0);
            advertisers.put(a.get("_id").getAsString(), a);
        }
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.add("logo", c.body.has("logo") ? c.body.get("logo") : JsonNull.INSTANCE);
        return a;
    }

    /** SanatanAds of the user's advertiser (aid): stored PENDING with a new _id and no stats. */
    private Object createAd(Call c) {
        JsonObject u = c.requireUser();
        ownAdvertiser(u, required(c, "aid"));
        JsonObject ad = c.body.deepCopy();
        String id = randomId();
        ad.addProperty("_id", id);
        ad.addProperty("created_at", System.currentTimeMillis() / 1000.0);
        ad.addProperty("state", "PENDING");
        ad.add("stats", new JsonArray());
        ad.add("reason", JsonNull.INSTANCE);
        ads.put(id, ad);
        return "SUCCESS";
    }

    private JsonArray adsList(JsonObject user, String aid) {
        ownAdvertiser(user, aid);
        JsonArray out = new JsonArray();
        for (JsonObject ad : ads.values()) if (aid.equals(ad.get("aid").getAsString())) out.add(ad.deepCopy());
        return out;
    }

    private JsonObject adOf(JsonObject user, String aid, String id) {
        ownAdvertiser(user, aid);
        JsonObject ad = id == null ? null : ads.get(id);
        if (ad == null || !aid.equals(ad.get("aid").getAsString())) throw new Fail(404, "No ad " + id);
        return ad;
    }

    /** UpdateAds{_id, aid, state?, daily_budget?}: the budget, or RUNNING <-> PAUSED of a running/paused ad. */
    private Object updateAd(Call c) {
        JsonObject ad = adOf(c.requireUser(), required(c, "aid"), required(c, "_id"));
        String state = c.str("state");
        if (state != null) {
            String now = ad.get("state").getAsString();
            boolean switchable = (now.equals("RUNNING") || now.equals("PAUSED"))
                    && (state.equals("RUNNING") || state.equals("PAUSED"));
            if (!switchable) throw new Fail(400, "Cannot set " + state + " on a " + now + " ad");
            ad.addProperty("state", state);
        }
        if (c.body.has("daily_budget") && !c.body.get("daily_budget").isJsonNull()) {
            long budget = c.body.get("daily_budget").getAsLong();
            if (budget <= 0) throw new Fail(400, "Budget must be positive");
            ad.addProperty("daily_budget", (double) budget);
        }
        return "SUCCESS";
    }

    /** AdPaymentRequest{advertiser_id, amount}: an unpaid payment adding amount rupees to the advertiser's balance once paid. */
    private Object adsPayment(Call c) {
        JsonObject u = c.requireUser();
        JsonObject a = ownAdvertiser(u, required(c, "advertiser_id"));
        long amount = c.body.get("amount").getAsLong();
        if (amount <= 0) throw new Fail(400, "Amount must be positive");
        JsonObject out = createPayment(u, "ads", "ads", amount);
        payments().get(out.get("id").getAsString()).add("advertiser_id", a.get("_id"));
        return out;
    }

    private void adsPaid(JsonObject user, JsonObject pay) {
        JsonObject a = advertisers.get(pay.get("advertiser_id").getAsString());
        a.addProperty("balance", a.get("balance").getAsDouble() + pay.get("amount").getAsLong());
    }

    /** The review's verdict on a pending ad: it runs (the console's switch can then pause it). */
    public synchronized JsonObject approveAd(String id) {
        JsonObject ad = ads.get(id);
        if (ad == null) throw new Fail(404, "No ad " + id);
        ad.addProperty("state", "RUNNING");
        return ad.deepCopy();
    }

    /**
     * AdEvent{ad_id, event_type}: a "view" or "click" of an ad, counted in its stats row of the day
     * (AdStats{ad_id, date yyyy-MM-dd, cost, views, clicks}); a view costs the ad's daily budget / 1000.
     */
    public synchronized boolean adEvent(String id, String type) {
        JsonObject ad = ads.get(id);
        if (ad == null) throw new Fail(404, "No ad " + id);
        String today = java.time.LocalDate.now().toString();
        JsonArray stats = ad.getAsJsonArray("stats");
        JsonObject row = null;
        for (com.google.gson.JsonElement e : stats) if (today.equals(e.getAsJsonObject().get("date").getAsString())) row = e.getAsJsonObject();
        if (row == null) {
            row = new JsonObject();
            row.addProperty("ad_id", id);
            row.addProperty("date", today);
            row.addProperty("cost", 0.0);
            row.addProperty("views", 0);
            row.addProperty("clicks", 0);
            stats.add(row);
        }
        if ("view".equals(type)) {
            row.addProperty("views", row.get("views").getAsLong() + 1);
            row.addProperty("cost", row.get("cost").getAsDouble() + ad.get("daily_budget").getAsDouble() / 1000);
        } else if ("click".equals(type)) {
            row.addProperty("clicks", row.get("clicks").getAsLong() + 1);
        }
        return true;
    }

    /** Copies of the advertisers and their ads (test view). */
    public synchronized List<JsonObject> adsState() {
        List<JsonObject> out = new ArrayList<>();
        advertisers.values().forEach(a -> out.add(a.deepCopy()));
        ads.values().forEach(a -> out.add(a.deepCopy()));
        return out;
    }

    // ---- groups, chat handlers ----

    // Groups (SanatanGroup), memberships (GroupMember), messages (GroupMessage), questions
    // (GroupQuestion) and answers (GroupAnswer), as the app's models name their fields. Loaded
    // from the seed's "groups", "group_members", "group_messages", "group_questions" and
    // "group_answers" the first time a group call comes after a (re)load of the seed.
    private JsonObject groupSeed;
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    private final List<JsonObject> groupMembers = new ArrayList<>();
    private final Map<String, List<JsonObject>> groupLists = new HashMap<>(); // messages, questions, answers
    private long nextGroupId;
    private double groupClock;

    private void groupState() {
        if (groupSeed == seed) return;
        groupSeed = seed;
        groups.clear();
        groupMembers.clear();
        groupLists.clear();
        nextGroupId = 1;
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            groups.put(g.get("_id").getAsLong(), g);
            nextGroupId = Math.max(nextGroupId, g.get("_id").getAsLong() + 1);
        }
        if (seed.has("group_members"))
            for (JsonElement e : seed.getAsJsonArray("group_members")) groupMembers.add(e.getAsJsonObject().deepCopy());
        for (String kind : List.of("messages", "questions", "answers")) {
            List<JsonObject> l = new ArrayList<>();
            if (seed.has("group_" + kind))
                for (JsonElement e : seed.getAsJsonArray("group_" + kind)) l.add(e.getAsJsonObject().deepCopy());
            groupLists.put(kind, l);
        }
    }

    /** Seconds since the epoch, strictly increasing, so the app's updated_at cursors move on. */
    private double groupNow() {
        groupClock = Math.max(groupClock + 0.001, System.currentTimeMillis() / 1000.0);
        return groupClock;
    }

    private JsonObject group(Call c, long id) {
        groupState();
        JsonObject g = groups.get(id);
        if (g == null || g.get("deleted").getAsBoolean()) throw new Fail(404, "No group " + id);
        return g;
    }

    private long groupIdOf(Call c) {
        String v = c.body.size() > 0 ? c.str("group_id") : c.query.get("group_id");
        if (v == null) throw new Fail(400, "Missing group_id");
        return Long.parseLong(v);
    }

    private JsonObject membership(long userId, long groupId) {
        for (JsonObject m : groupMembers)
            if (m.get("user_id").getAsLong() == userId && m.get("group_id").getAsLong() == groupId) return m;
        return null;
    }

    private boolean isPremiumUser(JsonObject u) {
        return u.get("premium_time").getAsLong() > System.currentTimeMillis();
    }

    /** A verified member may write in a group; everyone else gets 403. */
    private JsonObject requireMember(Call c, long groupId) {
        JsonObject u = c.requireUser();
        group(c, groupId);
        JsonObject m = membership(u.get("_id").getAsLong(), groupId);
        if (m == null || m.get("state").getAsInt() != 1) throw new Fail(403, "Not a member of group " + groupId);
        return u;
    }

    /** Items changed after updated_at (seconds), oldest change first, at most limit. */
    private static JsonArray changedSince(List<JsonObject> items, Call c) {
        double since = Double.parseDouble(c.query.getOrDefault("updated_at", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "1000"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items) if (i.get("updated_at").getAsDouble() > since) out.add(i);
        out.sort((a, b) -> Double.compare(a.get("updated_at").getAsDouble(), b.get("updated_at").getAsDouble()));
        JsonArray arr = new JsonArray();
        for (JsonObject i : out.subList(0, Math.min(limit, out.size()))) arr.add(i.deepCopy());
        return arr;
    }

    /** GET group/list?lang&updated_at&limit -> List<SanatanGroup> of the language. */
    private Object groupList(Call c) {
        c.requireUser();
        groupState();
        String lang = c.query.getOrDefault("lang", "hi");
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject g : groups.values()) if (lang.equals(g.get("lang").getAsString())) of.add(g);
        return changedSince(of, c);
    }

    /** GET group/membership -> the caller's List<GroupMember>, every state. */
    private Object groupMembership(Call c) {
        JsonObject u = c.requireUser();
        groupState();
        JsonArray arr = new JsonArray();
        for (JsonObject m : groupMembers)
            if (m.get("user_id").getAsLong() == u.get("_id").getAsLong()) arr.add(m.deepCopy());
        return arr;
    }

    /** POST group/create GroupCreateRequest{name, dfile_id} -> the new SanatanGroup; the creator is its admin. */
    private Object groupCreate(Call c) {
        JsonObject u = c.requireUser();
        groupState();
        String name = required(c, "name").trim();
        if (name.isEmpty()) throw new Fail(400, "Empty name");
        double now = groupNow();
        JsonObject g = new JsonObject();
        long id = nextGroupId++;
        g.addProperty("_id", id);
        g.addProperty("name", name);
        g.addProperty("desc", c.str("desc") != null ? c.str("desc") : "");
        g.add("lang", u.get("lang"));
        g.addProperty("vip_only", false);
        g.add("creator", u.get("_id"));
        g.addProperty("is_public", true);
        g.addProperty("moderator_only", false);
        g.addProperty("score", 0.0);
        g.add("profile", c.body.has("dfile_id") ? c.body.get("dfile_id") : JsonNull.INSTANCE);
        g.addProperty("updated_at", now);
        g.addProperty("created_at", now);
        g.addProperty("deleted", false);
        g.add("topics", new JsonArray());
        groups.put(id, g);
        setMembership(u.get("_id").getAsLong(), id, 1, 1, now);
        return g;
    }

    private void setMembership(long userId, long groupId, int state, int role, double now) {
        JsonObject m = membership(userId, groupId);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("user_id", userId);
            m.addProperty("group_id", groupId);
            m.addProperty("created_at", now);
            groupMembers.add(m);
        }
        m.addProperty("state", state);
        m.addProperty("role", role);
        m.addProperty("updated_at", now);
    }

    /**
     * POST group/request GroupRequest{group_id}: a public group verifies the member at once
     * (state 1), another one keeps the request pending (state 2); a VIP-only group asks for a
     * premium user.
     */
    private Object groupRequest(Call c) {
        JsonObject u = c.requireUser();
        long id = groupIdOf(c);
        JsonObject g = group(c, id);
        if (g.get("vip_only").getAsBoolean() && !isPremiumUser(u)) throw new Fail(403, "VIP only");
        long uid = u.get("_id").getAsLong();
        JsonObject m = membership(uid, id);
        if (m != null && m.get("state").getAsInt() == 3) throw new Fail(403, "Removed from group " + id);
        if (m != null && m.get("state").getAsInt() == 1) return "SUCCESS";
        setMembership(uid, id, g.get("is_public").getAsBoolean() ? 1 : 2, 2, groupNow());
        return "SUCCESS";
    }

    /** POST group/leave GroupRequest{group_id}: the membership turns to state 4 (left). */
    private Object groupLeave(Call c) {
        JsonObject u = c.requireUser();
        long id = groupIdOf(c);
        group(c, id);
        JsonObject m = membership(u.get("_id").getAsLong(), id);
        if (m == null) throw new Fail(404, "Not in group " + id);
        setMembership(u.get("_id").getAsLong(), id, 4, m.get("role").getAsInt(), groupNow());
        return "SUCCESS";
    }

    /** GET group/members?group_id -> List<GroupMemberDetails> of the verified members, newest first. */
    private Object groupMembers(Call c) {
        c.requireUser();
        long id = groupIdOf(c);
        group(c, id);
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject m : groupMembers)
            if (m.get("group_id").getAsLong() == id && m.get("state").getAsInt() == 1) of.add(m);
        of.sort((a, b) -> Double.compare(b.get("updated_at").getAsDouble(), a.get("updated_at").getAsDouble()));
        JsonArray arr = new JsonArray();
        for (JsonObject m : of) {
            JsonObject user = users.get(m.get("user_id").getAsLong());
            JsonObject d = new JsonObject();
            d.add("user_id", m.get("user_id"));
            d.addProperty("name", user != null ? user.get("name").getAsString() : "");
            d.add("role", m.get("role"));
            d.add("state", m.get("state"));
            d.add("dfile_id", user != null ? user.get("dfile_id") : JsonNull.INSTANCE);
            d.add("updated_at", m.get("updated_at"));
            d.addProperty("is_premium", user != null && isPremiumUser(user));
            arr.add(d);
        }
        return arr;
    }

    /** GET group/messages|questions?group_id&updated_at&limit -> the group's items changed since. */
    private Object groupItems(Call c, String kind) {
        c.requireUser();
        long id = groupIdOf(c);
        group(c, id);
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject i : groupLists.get(kind))
            if (i.get("group_id").getAsString().equals(String.valueOf(id))) of.add(i);
        return changedSince(of, c);
    }

    private JsonObject groupItem(Call c, JsonObject u, long groupId, String kind) {
        double now = groupNow();
        JsonObject i = new JsonObject();
        i.addProperty("_id", c.str("_id") != null ? c.str("_id") : randomId());
        i.add("user_id", u.get("_id"));
        i.add("user_name", u.get("name"));
        if ("messages".equals(kind)) i.addProperty("group_id", String.valueOf(groupId));
        else i.addProperty("group_id", groupId);
        i.addProperty("msg", c.str("msg") != null ? c.str("msg") : "");
        i.addProperty("created_at", now);
        i.addProperty("updated_at", now);
        i.addProperty("deleted", false);
        groupLists.get(kind).add(i);
        return i;
    }

    /** POST group/send/message MessageRequest{group_id, msg, dfile_id, msg_type, reply_id}. */
    private Object groupSendMessage(Call c) {
        long id = groupIdOf(c);
        JsonObject u = requireMember(c, id);
        if (c.str("msg") == null && c.str("dfile_id") == null) throw new Fail(400, "Empty message");
        JsonObject m = groupItem(c, u, id, "messages");
        m.add("dfile_id", c.body.has("dfile_id") ? c.body.get("dfile_id") : JsonNull.INSTANCE);
        m.add("reply_id", c.body.has("reply_id") ? c.body.get("reply_id") : JsonNull.INSTANCE);
        m.addProperty("msg_type", c.str("msg_type") != null ? c.str("msg_type") : "text");
        m.add("meta", c.body.has("meta") ? c.body.get("meta") : JsonNull.INSTANCE);
        return "SUCCESS";
    }

    /** POST group/delete/messages MessageDeleteRequest{group_id, ids}: the sender's (or the admin's) messages turn deleted. */
    private Object groupDeleteMessages(Call c) {
        long id = groupIdOf(c);
        JsonObject u = requireMember(c, id);
        long uid = u.get("_id").getAsLong();
        boolean admin = membership(uid, id).get("role").getAsInt() == 1;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("ids")) ids.add(e.getAsString());
        int n = 0;
        for (JsonObject m : groupLists.get("messages")) {
            if (!ids.contains(m.get("_id").getAsString()) || !m.get("group_id").getAsString().equals(String.valueOf(id))) continue;
            if (!admin && m.get("user_id").getAsLong() != uid) throw new Fail(403, "Not your message");
            m.addProperty("deleted", true);
            m.addProperty("updated_at", groupNow());
            n++;
        }
        if (n == 0) throw new Fail(404, "No such messages");
        return "SUCCESS";
    }

    /** POST group/send/question QuestionRequest{group_id, msg, qtype}. */
    private Object groupSendQuestion(Call c) {
        long id = groupIdOf(c);
        JsonObject u = requireMember(c, id);
        groupItem(c, u, id, "questions").addProperty("qtype", c.str("qtype") != null ? c.str("qtype") : "text");
        return "SUCCESS";
    }

    /** GET group/answers?group_id&question_id -> List<GroupAnswer>, oldest first. */
    private Object groupAnswers(Call c) {
        c.requireUser();
        long id = groupIdOf(c);
        group(c, id);
        String q = c.query.get("question_id");
        JsonArray arr = new JsonArray();
        for (JsonObject a : groupLists.get("answers"))
            if (a.get("group_id").getAsLong() == id && a.get("question_id").getAsString().equals(q)
                    && !a.get("deleted").getAsBoolean()) arr.add(a.deepCopy());
        return arr;
    }

    /** POST group/send/answer AnswerRequest{group_id, msg, atype, question_id}: members answer. */
    private Object groupSendAnswer(Call c) {
        long id = groupIdOf(c);
        JsonObject u = requireMember(c, id);
        String q = required(c, "question_id");
        boolean known = false;
        for (JsonObject i : groupLists.get("questions")) known |= i.get("_id").getAsString().equals(q);
        if (!known) throw new Fail(404, "No question " + q);
        JsonObject a = groupItem(c, u, id, "answers");
        a.addProperty("atype", c.str("atype") != null ? c.str("atype") : "text");
        a.addProperty("question_id", q);
        return "SUCCESS";
    }

    /** Memberships (GroupMember fields) of a group, as kept. */
    public synchronized List<JsonObject> groupMembers(long groupId) {
        groupState();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : groupMembers) if (m.get("group_id").getAsLong() == groupId) out.add(m.deepCopy());
        return out;
    }

    /** Groups as kept (SanatanGroup fields). */
    public synchronized List<JsonObject> groups() {
        groupState();
        List<JsonObject> out = new ArrayList<>();
        groups.values().forEach(g -> out.add(g.deepCopy()));
        return out;
    }

    /** Messages, questions or answers ("messages", "questions", "answers") as kept, deleted ones too. */
    public synchronized List<JsonObject> groupItems(String kind) {
        groupState();
        List<JsonObject> out = new ArrayList<>();
        groupLists.get(kind).forEach(i -> out.add(i.deepCopy()));
        return out;
    }

    // ---- notifications handlers ----

    // =====================================================================================
    // Seed
    // =====================================================================================

    private void loadSeed() {
        try {
            String text = Files.readString(seedPath, StandardCharsets.UTF_8).replace("{{base}}", base);
            seed = JsonParser.parseString(text).getAsJsonObject();
            // seed-<part>.json files beside it add their lists' items and their objects' entries
            List<Path> parts = new ArrayList<>();
            try (var dir = Files.newDirectoryStream(seedPath.toAbsolutePath().getParent(), "seed-*.json")) {
                dir.forEach(parts::add);
            }
            parts.sort(null);
            for (Path part : parts) {
                JsonObject more = JsonParser.parseString(Files.readString(part, StandardCharsets.UTF_8)
                        .replace("{{base}}", base)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                    JsonElement mine = seed.get(e.getKey());
                    if (mine != null && mine.isJsonArray()) mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    else if (mine != null && mine.isJsonObject())
                        e.getValue().getAsJsonObject().entrySet().forEach(x -> mine.getAsJsonObject().add(x.getKey(), x.getValue()));
                    else seed.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + seedPath, e);
        }
        config = seed.getAsJsonObject("config");
        languages = seed.getAsJsonObject("languages");
        long maxId = 1000;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            long id = u.get("_id").getAsLong();
            users.put(id, u);
            if (u.has("email") && !u.get("email").isJsonNull())
                identities.put(u.get("email").getAsString().toLowerCase(), id);
            maxId = Math.max(maxId, id);
        }
        nextUserId = maxId + 1;
        for (JsonElement e : seed.getAsJsonArray("posts")) posts.add(e.getAsJsonObject().deepCopy());
        if (seed.has("scores"))
            for (JsonElement e : seed.getAsJsonArray("scores"))
                seedScores.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
                JsonObject spec = f.getValue().getAsJsonObject();
                byte[] bytes = spec.has("base64") ? Base64.getDecoder().decode(spec.get("base64").getAsString())
                        : spec.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
                blobs.put(f.getKey(), bytes);
            }
        }
    }

    /** -Dbackend.seed, else stubs/backend/seed.json in the working directory or one of its parents. */
    static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/backend/seed.json");
            if (Files.exists(p)) return p;
        }
        return dir.resolve("stubs/backend/seed.json");
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    /** Starts on 127.0.0.1 (port 0 = ephemeral) and loads the seed. */
    public synchronized BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** Base URL with a trailing "/", e.g. http://127.0.0.1:41234/ (the app's base URL setting). */
    public String url() {
        return base;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = trimSlashes(ex.getRequestURI().getRawPath());
            if (path.startsWith("files/")) {
                serveFile(ex, method, URLDecoder.decode(path.substring("files/".length()), StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonObject body = new JsonObject();
            if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            }
            String cookie = String.join("; ", ex.getRequestHeaders().getOrDefault("Cookie", List.of()));
            String appId = ex.getRequestHeaders().getFirst("app_id");
            JsonObject reply = new JsonObject();
            synchronized (this) {
                String sid = sessionOf(cookie);
                Long userId = sid == null ? null : sessions.get(sid);
                JsonObject user = userId == null ? null : users.get(userId);
                if (userId != null && appId != null) appIds.put(userId, appId);
                if (!path.startsWith("__test/")) {
                    JsonObject log = new JsonObject();
                    log.addProperty("method", method);
                    log.addProperty("path", path);
                    log.add("query", GSON.toJsonTree(query));
                    log.add("body", body.deepCopy());
                    log.addProperty("cookie", cookie);
                    log.addProperty("app_id", appId);
                    if (userId != null) log.addProperty("user_id", userId);
                    requestLog.add(log);
                }
                Handler h = routes.get(method + " " + path);
                if (h == null) {
                    reply.addProperty("status", false);
                    reply.addProperty("error_code", 404);
                    reply.addProperty("msg", "No route " + method + " /" + path);
                    ex.getResponseHeaders().add("Content-Type", "application/json");
                    send(ex, 404, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    Object obj = h.handle(new Call(method, path, query, body, sid, user, appId, ex));
                    reply.addProperty("status", true);
                    reply.add("obj", obj == null ? JsonNull.INSTANCE
                            : obj instanceof JsonElement ? ((JsonElement) obj).deepCopy() : GSON.toJsonTree(obj));
                    reply.addProperty("error_code", 0);
                } catch (Fail f) {
                    reply = new JsonObject();
                    reply.addProperty("status", false);
                    reply.add("obj", JsonNull.INSTANCE);
                    reply.addProperty("error_code", f.code);
                    reply.addProperty("msg", f.getMessage());
                }
            }
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", false);
            reply.addProperty("error_code", 500);
            reply.addProperty("msg", String.valueOf(e));
            send(ex, 500, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The session id in a Cookie header. */
    private static String sessionOf(String cookieHeader) {
        for (String part : cookieHeader.split("[;,]")) {
            String p = part.trim();
            if (p.startsWith(SESSION_COOKIE + "=") && p.length() > SESSION_COOKIE.length() + 1)
                return p.substring(SESSION_COOKIE.length() + 1);
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static String trimSlashes(String p) {
        int s = 0, e = p.length();
        while (s < e && p.charAt(s) == '/') s++;
        while (e > s && p.charAt(e - 1) == '/') e--;
        return p.substring(s, e);
    }

    private static String required(Call c, String field) {
        String v = c.str(field);
        if (v == null) throw new Fail(400, "Missing " + field);
        return v;
    }

    private String randomId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** java stubs.backend.BackendStub [port] [seed.json] - starts the stand-in and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        BackendStub stub = new BackendStub(port, seed).start();
        System.out.println(stub.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}

// Stand-in of the app's backend API for runs and tests on this machine: a small HTTP server on
// 127.0.0.1 that keeps users, services, articles, replies, stars and subscriptions in memory,
// seeded from stubs/seed.json, and computes every answer from that store and the request.
// The app reaches it as an HTTP proxy, so any host is accepted; only the path is routed.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public final class ApiServer {

    static final String HOST = "http://app-server.example";
    static final String API = "/api/v1/";
    static final int PAGE_SIZE = 20;
    static final String JSON = "application/json; charset=utf-8";

    /** Every request received, as "METHOD path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** While set, the request of that line is received but not answered. */
    public volatile String held;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    // The store; every access holds this lock.
    private final Object lock = new Object();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final Map<String, Article> articles = new LinkedHashMap<>(); // ascending aid
    private final Map<String, Reply> replies = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> user id
    private int userCount;
    private int replyCount;
    private long lastAid;

    static final class User {
        String id, username, password, avatarUrl;
        final Set<String> subscriptions = new LinkedHashSet<>();
        final LinkedList<String> stars = new LinkedList<>(); // most recent first
    }

    static final class Service {
        String id, name, nickname, ename, logo, desc, index, createdAt;
        boolean isDefault;
        List<String> subServices; // null for a leaf service

        boolean covers(Service leaf) {
            if (subServices == null) {
                return leaf == this;
            }
            return subServices.contains("all") || subServices.contains(leaf.ename);
        }
    }

    static final class Article {
        String id, title, rawUrl, createdAt, content;
        long aid, pubAt;
        int visitCount;
        Service service;
        final List<String> thumbs = new ArrayList<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        String id, authorId, content, replyTo;
        long createAt;
        final Set<String> ups = new LinkedHashSet<>();
    }

    /** An answer other than 2xx; its message goes into {"error": ...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A response ready to send; body null means none. */
    static final class Answer {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private ApiServer() {
    }

    // ---- public API ----

    public static ApiServer start(int port, String seedPath) throws IOException {
        ApiServer s = new ApiServer();
        s.load(seedPath);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, "stubs/seed.json");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Publishes a new newest article (next aid) in the given leaf service; returns its id. */
    public String addArticle(String serviceId, String title, int thumbs) {
        synchronized (lock) {
            Service s = services.get(serviceId);
            if (s == null) {
                throw new IllegalArgumentException("unknown service " + serviceId);
            }
            long aid = lastAid + 1;
            String id = "a" + aid;
            while (articles.containsKey(id)) {
                id = id + "x";
            }
            Article a = newArticle(id, aid, s, title, thumbs, System.currentTimeMillis(), null);
            return a.id;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/seed.json";
        ApiServer s = start(port, seed);
        System.out.println("stand-in API server on 127.0.0.1:" + s.port());
    }

    // ---- seed ----

    private void load(String seedPath) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        synchronized (lock) {
            for (JsonElement e : seed.getAsJsonArray("services")) {
                JsonObject o = e.getAsJsonObject();
                Service s = new Service();
                s.id = str(o, "id");
                s.name = str(o, "name");
                s.nickname = str(o, "nickname");
                s.ename = str(o, "ename");
                s.logo = str(o, "logo");
                s.desc = str(o, "desc");
                s.index = str(o, "index");
                s.createdAt = str(o, "createdAt");
                s.isDefault = o.has("default") && o.get("default").getAsBoolean();
                if (o.has("subServices")) {
                    s.subServices = strings(o.getAsJsonArray("subServices"));
                }
                services.put(s.id, s);
            }
            Map<String, String> idByName = new HashMap<>();
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.id = str(o, "id");
                u.username = str(o, "username");
                u.password = str(o, "password");
                u.avatarUrl = str(o, "avatar_url");
                if (o.has("subscriptions")) {
                    for (String sid : strings(o.getAsJsonArray("subscriptions"))) {
                        u.subscriptions.add(service(sid).id);
                    }
                } else {
                    subscribeDefaults(u);
                }
                users.put(u.id, u);
                idByName.put(u.username, u.id);
                userCount++;
            }
            long base = seed.get("pub_base").getAsLong();
            long step = seed.get("pub_step_minutes").getAsLong() * 60000L;
            long aid = 0;
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                JsonObject o = e.getAsJsonObject();
                aid++;
                Article a = newArticle(str(o, "id"), aid, service(str(o, "service")), str(o, "title"),
                        o.get("thumbs").getAsInt(), base + aid * step, str(o, "content"));
                if (o.has("replies")) {
                    long at = a.pubAt;
                    for (JsonElement re : o.getAsJsonArray("replies")) {
                        JsonObject ro = re.getAsJsonObject();
                        at += 17 * 60000L;
                        Reply r = newReply(a, known(idByName, str(ro, "by")), str(ro, "content"), null, at);
                        for (String name : strings(ro.getAsJsonArray("ups"))) {
                            r.ups.add(known(idByName, name));
                        }
                    }
                }
            }
            // Stars are listed most recent first, as kept.
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("stars")) {
                    User u = users.get(str(o, "id"));
                    for (String aidStr : strings(o.getAsJsonArray("stars"))) {
                        u.stars.add(article(aidStr).id);
                    }
                }
            }
        }
    }

    private static String known(Map<String, String> idByName, String name) {
        String id = idByName.get(name);
        if (id == null) {
            throw new IllegalStateException("seed names unknown user " + name);
        }
        return id;
    }

    private Service service(String id) {
        Service s = services.get(id);
        if (s == null) {
            throw new IllegalStateException("seed names unknown service " + id);
        }
        return s;
    }

    private Article article(String id) {
        Article a = articles.get(id);
        if (a == null) {
            throw new IllegalStateException("seed names unknown article " + id);
        }
        return a;
    }

    private Article newArticle(String id, long aid, Service s, String title, int thumbs, long pubAt,
                               String content) {
        if (articles.containsKey(id)) {
            throw new IllegalStateException("duplicate article id " + id);
        }
        Article a = new Article();
        a.id = id;
        a.aid = aid;
        a.service = s;
        a.title = title;
        a.pubAt = pubAt;
        a.createdAt = iso(pubAt);
        a.rawUrl = "http://news.example/" + s.ename + "/" + id + ".html";
        a.content = content != null ? content
                : "<p>" + title + "。</p><p>本文来自" + s.name + "，更多内容请查看原文。</p>";
        a.visitCount = (int) (aid * 53 % 400) + 20;
        for (int i = 1; i <= thumbs; i++) {
            a.thumbs.add(HOST + "/images/sthumb/" + id + "_" + i + ".jpg");
        }
        articles.put(id, a);
        lastAid = Math.max(lastAid, aid);
        return a;
    }

    private Reply newReply(Article a, String authorId, String content, String replyTo, long at) {
        Reply r = new Reply();
        r.id = "r" + (++replyCount);
        r.authorId = authorId;
        r.content = content;
        r.replyTo = replyTo;
        r.createAt = at;
        a.replies.add(r);
        replies.put(r.id, r);
        return r;
    }

    private void subscribeDefaults(User u) {
        for (Service s : services.values()) {
            if (s.isDefault) {
                u.subscriptions.add(s.id);
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String method = ex.getRequestMethod();
            String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
            String line = method + " " + rawPath + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            requests.add(line);
            while (line.equals(held)) {
                LockSupport.parkNanos(10_000_000L);
            }
            byte[] body = readAll(ex.getRequestBody());
            Answer answer;
            try {
                answer = route(method, uri.getPath() == null ? "" : uri.getPath(), parseForm(uri.getRawQuery()),
                        parseForm(new String(body, StandardCharsets.UTF_8)),
                        ex.getRequestHeaders().getFirst("X-Access-Token"));
            } catch (Fail f) {
                answer = error(f.status, f.getMessage());
            } catch (RuntimeException e) {
                answer = error(500, e.toString());
            }
            for (Map.Entry<String, String> h : answer.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if (answer.body == null) {
                ex.sendResponseHeaders(answer.status, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", answer.type);
                ex.sendResponseHeaders(answer.status, answer.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(answer.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Answer route(String method, String path, Map<String, String> query, Map<String, String> form,
                         String token) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (path.startsWith("/images/") && get) {
            return image(path);
        }
        if (!path.startsWith(API)) {
            throw new Fail(404, "not found");
        }
        String rest = path.substring(API.length());
        if (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        String[] p = rest.split("/", -1);
        synchronized (lock) {
            User asker = token == null ? null : users.get(tokens.get(token));
            switch (p[0]) {
                case "services":
                    if (p.length == 1 && get) {
                        return allServices(asker);
                    }
                    if (p.length == 2 && p[1].equals("my") && get) {
                        return myServices(asker);
                    }
                    if (p.length == 2 && (post || method.equals("DELETE"))) {
                        return subscribe(needLogin(asker), p[1], post);
                    }
                    if (p.length == 3 && p[2].equals("articles") && get) {
                        return serviceArticles(p[1], query, asker);
                    }
                    break;
                case "login":
                    if (p.length == 1 && post) {
                        return login(form);
                    }
                    break;
                case "register":
                    if (p.length == 1 && post) {
                        return register(form);
                    }
                    break;
                case "user":
                    if (p.length == 2 && get) {
                        return user(p[1]);
                    }
                    break;
                case "articles":
                    if (p.length == 2 && p[1].equals("pic") && get) {
                        return page(a -> !a.thumbs.isEmpty(), query, asker);
                    }
                    if (p.length == 2 && p[1].equals("stars") && get) {
                        return stars(needLogin(asker), query);
                    }
                    if (p.length == 2 && get) {
                        return article(p[1], asker);
                    }
                    if (p.length == 3 && p[2].equals("replies") && post) {
                        return reply(needLogin(asker), p[1], form);
                    }
                    if (p.length == 3 && (p[2].equals("star") || p[2].equals("unstar")) && post) {
                        return star(needLogin(asker), p[1], p[2].equals("star"));
                    }
                    break;
                case "replies":
                    if (p.length == 3 && p[2].equals("up") && post) {
                        return up(needLogin(asker), p[1]);
                    }
                    break;
                default:
                    break;
            }
        }
        throw new Fail(404, "not found");
    }

    // ---- endpoints ----

    private Answer allServices(User asker) {
        JsonArray list = new JsonArray();
        for (Service s : services.values()) {
            list.add(serviceJson(s, asker));
        }
        return data(list);
    }

    private Answer myServices(User asker) {
        JsonArray list = new JsonArray();
        for (Service s : services.values()) {
            if (subscribed(s, asker)) {
                list.add(serviceJson(s, asker));
            }
        }
        return data(list);
    }

    private Answer subscribe(User asker, String ids, boolean on) {
        List<String> wanted = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        if (wanted.isEmpty()) {
            throw new Fail(404, "no service id");
        }
        for (String id : wanted) {
            if (!services.containsKey(id)) {
                throw new Fail(404, "unknown service " + id);
            }
        }
        for (String id : wanted) {
            if (on) {
                asker.subscriptions.add(id);
            } else {
                asker.subscriptions.remove(id);
            }
        }
        return noContent();
    }

    private Answer login(Map<String, String> form) {
        String type = form.get("type");
        if (type != null && !type.trim().isEmpty()) {
            throw new Fail(403, "sign-in type " + type + " is not supported here");
        }
        User u = byName(form.get("username"));
        if (u == null || !u.password.equals(form.get("password"))) {
            throw new Fail(403, "wrong user name or password");
        }
        return json(200, loginJson(u));
    }

    private Answer register(Map<String, String> form) {
        String name = form.get("username");
        String password = form.get("password");
        if (blank(name) || blank(password)) {
            throw new Fail(403, "user name and password are needed");
        }
        if (!password.equals(form.get("password_confirm"))) {
            throw new Fail(403, "the passwords differ");
        }
        name = name.trim();
        if (byName(name) != null) {
            throw new Fail(403, "user name is taken");
        }
        User u = new User();
        u.id = "u" + (++userCount);
        while (users.containsKey(u.id)) {
            u.id = "u" + (++userCount);
        }
        u.username = name;
        u.password = password;
        u.avatarUrl = HOST + "/images/avatar/" + u.id + ".png";
        subscribeDefaults(u);
        users.put(u.id, u);
        return json(200, loginJson(u));
    }

    private Answer user(String name) {
        User u = byName(name);
        if (u == null) {
            throw new Fail(404, "unknown user " + name);
        }
        JsonObject o = authorJson(u);
        o.addProperty("id", u.id);
        return data(o);
    }

    private Answer serviceArticles(String serviceId, Map<String, String> query, User asker) {
        Service s = services.get(serviceId);
        if (s == null) {
            throw new Fail(404, "unknown service " + serviceId);
        }
        return page(a -> s.covers(a.service), query, asker);
    }

    /** Newest first, 20 a page, bounded by since_id (exclusive) and max_id (exclusive). */
    private Answer page(Predicate<Article> filter, Map<String, String> query, User asker) {
        Long since = longParam(query, "since_id");
        Long max = longParam(query, "max_id");
        List<Article> seen = new ArrayList<>();
        for (Article a : articles.values()) {
            if (filter.test(a)) {
                seen.add(a);
            }
        }
        seen.sort((x, y) -> Long.compare(y.aid, x.aid));
        List<Article> page = new ArrayList<>();
        for (Article a : seen) {
            if (since != null && a.aid <= since) {
                break;
            }
            if (max != null && a.aid >= max) {
                continue;
            }
            page.add(a);
            if (page.size() == PAGE_SIZE) {
                break;
            }
        }
        JsonArray list = new JsonArray();
        for (Article a : page) {
            list.add(articleJson(a, asker, false));
        }
        Answer answer = data(list);
        Long sinceHeader;
        Long maxHeader;
        if (!page.isEmpty()) {
            sinceHeader = page.get(0).aid;
            maxHeader = page.get(page.size() - 1).aid;
        } else {
            // Nothing found: echo what was asked, else the bounds the query could see.
            sinceHeader = since != null ? since : seen.isEmpty() ? null : seen.get(0).aid;
            maxHeader = max != null ? max : seen.isEmpty() ? null : seen.get(seen.size() - 1).aid;
        }
        if (sinceHeader != null) {
            answer.headers.put("Since-Id", String.valueOf(sinceHeader));
        }
        if (maxHeader != null) {
            answer.headers.put("Max-Id", String.valueOf(maxHeader));
        }
        return answer;
    }

    private Answer article(String id, User asker) {
        Article a = articles.get(id);
        if (a == null) {
            throw new Fail(404, "unknown article " + id);
        }
        a.visitCount++;
        return data(articleJson(a, asker, true));
    }

    private Answer reply(User asker, String articleId, Map<String, String> form) {
        Article a = articles.get(articleId);
        if (a == null) {
            throw new Fail(404, "unknown article " + articleId);
        }
        String content = form.get("content");
        if (blank(content)) {
            throw new Fail(400, "content is blank");
        }
        String replyTo = blank(form.get("reply_id")) ? null : form.get("reply_id");
        Reply r = newReply(a, asker.id, content, replyTo, System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("reply_id", r.id);
        return json(200, o);
    }

    private Answer up(User asker, String replyId) {
        Reply r = replies.get(replyId);
        if (r == null) {
            throw new Fail(404, "unknown reply " + replyId);
        }
        r.ups.add(asker.id);
        return noContent();
    }

    private Answer star(User asker, String articleId, boolean on) {
        if (!articles.containsKey(articleId)) {
            throw new Fail(404, "unknown article " + articleId);
        }
        asker.stars.remove(articleId);
        if (on) {
            asker.stars.addFirst(articleId);
        }
        return noContent();
    }

    private Answer stars(User asker, Map<String, String> query) {
        Long page = longParam(query, "page");
        int from = (int) ((page == null || page < 1 ? 1 : page) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < asker.stars.size() && i < from + PAGE_SIZE; i++) {
            list.add(articleJson(articles.get(asker.stars.get(i)), asker, false));
        }
        return data(list);
    }

    /** A solid square whose colour comes from the path, as PNG. */
    private Answer image(String path) {
        int h = path.hashCode();
        int rgb = (0x40 + (h & 0xff) % 0xa0) << 16 | (0x40 + (h >> 8 & 0xff) % 0xa0) << 8
                | (0x40 + (h >> 16 & 0xff) % 0xa0);
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, out.toByteArray(), "image/png");
    }

    // ---- JSON ----

    private JsonObject serviceJson(Service s, User asker) {
        JsonObject o = new JsonObject();
        o.addProperty("name", s.name);
        o.addProperty("nickname", s.nickname);
        o.addProperty("ename", s.ename);
        o.addProperty("logo", s.logo);
        o.addProperty("id", s.id);
        o.addProperty("aid", s.id);
        o.addProperty("subscribed", subscribed(s, asker));
        o.addProperty("createdAt", s.createdAt);
        JsonArray subs = new JsonArray();
        if (s.subServices != null) {
            for (String e : s.subServices) {
                subs.add(new JsonPrimitive(e));
            }
        }
        o.add("subServices", subs);
        o.addProperty("desc", s.desc);
        o.addProperty("index", s.index);
        return o;
    }

    private JsonObject articleJson(Article a, User asker, boolean withReplies) {
        JsonObject o = new JsonObject();
        o.add("service", serviceJson(a.service, asker));
        o.addProperty("title", a.title);
        o.addProperty("raw_url", a.rawUrl);
        o.addProperty("id", a.id);
        o.addProperty("aid", String.valueOf(a.aid));
        o.addProperty("createdAt", a.createdAt);
        JsonArray thumbs = new JsonArray();
        for (String t : a.thumbs) {
            thumbs.add(new JsonPrimitive(t));
        }
        o.add("thumbs", thumbs);
        o.addProperty("pub_at", a.pubAt);
        o.addProperty("content", a.content);
        o.addProperty("reply_count", a.replies.size());
        o.addProperty("visit_count", a.visitCount);
        o.addProperty("isStarred", asker != null && asker.stars.contains(a.id));
        if (withReplies) {
            JsonArray list = new JsonArray();
            for (Reply r : a.replies) {
                list.add(replyJson(r));
            }
            o.add("replies", list);
        }
        return o;
    }

    private JsonObject replyJson(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.add("author", authorJson(users.get(r.authorId)));
        o.addProperty("content", r.content);
        o.addProperty("create_at", r.createAt);
        JsonArray ups = new JsonArray();
        for (String u : r.ups) {
            ups.add(new JsonPrimitive(u));
        }
        o.add("ups", ups);
        if (r.replyTo != null) {
            o.addProperty("reply_id", r.replyTo);
        }
        return o;
    }

    private JsonObject authorJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", u.username);
        o.addProperty("avatar_url", u.avatarUrl);
        return o;
    }

    /** A new access token for the user, in the login answer. */
    private JsonObject loginJson(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), u.id);
        JsonObject o = authorJson(u);
        o.addProperty("id", u.id);
        o.addProperty("access_token", token.toString());
        return o;
    }

    // ---- helpers ----

    private boolean subscribed(Service s, User asker) {
        return asker == null ? s.isDefault : asker.subscriptions.contains(s.id);
    }

    private User byName(String name) {
        if (name == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.username.equals(name)) {
                return u;
            }
        }
        return null;
    }

    private static User needLogin(User asker) {
        if (asker == null) {
            throw new Fail(403, "login needed");
        }
        return asker;
    }

    private Answer data(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return json(200, o);
    }

    private Answer json(int status, JsonElement e) {
        return new Answer(status, gson.toJson(e).getBytes(StandardCharsets.UTF_8), JSON);
    }

    private Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(status, o);
    }

    private static Answer noContent() {
        return new Answer(204, null, null);
    }

    private static Long longParam(Map<String, String> query, String name) {
        String v = query.get(name);
        if (blank(v)) {
            return null;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " is not a number: " + v);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Parses "a=1&b=x%20y" (query or form body); the first value of a name wins. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.putIfAbsent(name, value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400, "bad encoding: " + s);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}

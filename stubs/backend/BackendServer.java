// Stand-in for the app's server (the social-governance API at Url.baseUrl): answers every endpoint the app calls from
// records seeded from stubs/backend/seed.json, keeps what is posted, and serves H5 pages, uploaded files and the update APK.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> OPEN = Set.of("shzl/app/appVersion", "shzl/app/smsSend", "shzl/app/login", "shzl/app/forgetPassword");
    private static final String APK = "shzl/download/itsg.apk";
    // Special-person groups of the data center: detail label -> group key (the rest count as qttsry).
    private static final String GROUPS = "qkry,tjry,fdry,zsry,xdry=zdgkry;kclr,cjry,lset,azb,tyjr,jsbry=zdgary;sjry,szry,sqjzry=zdlkry;zdqsn=zdqsn";
    private static final MBeanServer MBEANS = ManagementFactory.getPlatformMBeanServer();
    private static BackendServer running;

    private final int port;
    private final ObjectName peer;
    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;
    private boolean stopped;

    private interface Route {
        JsonObject handle(Req q);
    }

    private static class Part {
        final String name;
        final byte[] data;

        Part(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    // One request: its parameters (query, form or multipart fields), uploaded files and the session's user.
    private static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Part>> files = new HashMap<>();
        String token;
        JsonObject user;

        String p(String k) {
            String v = params.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What a copy of this class in another class loader (a Robolectric sandbox) reaches through the platform MBean server. */
    public interface Shared {
        String table(String name);

        String lastSmsCode(String phone);

        byte[] file(String path);

        void stop();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already serving that port in this JVM. */
    public static synchronized BackendServer start(int port) {
        try {
            ObjectName name = new ObjectName("backend:port=" + port);
            if (running == null || running.port != port || running.stopped || !MBEANS.isRegistered(name)) {
                running = MBEANS.isRegistered(name) ? new BackendServer(port, name) : new BackendServer(port);
            }
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (peer != null) {
            remote("stop", null);
            return;
        }
        synchronized (this) {
            stopped = true;
            http.stop(0);
            try {
                MBEANS.unregisterMBean(new ObjectName("backend:port=" + port));
            } catch (JMException ignored) {
                // already gone
            }
        }
    }

    /** A table of the server's records (users, events, signs, logs, ...), for tests to read. */
    public JsonArray table(String name) {
        if (peer != null) return JsonParser.parseString((String) remote("table", name)).getAsJsonArray();
        synchronized (this) {
            return t(name);
        }
    }

    /** The last SMS code issued for a phone (the SMS gateway is outside; the code is kept and logged). */
    public String lastSmsCode(String phone) {
        if (peer != null) return (String) remote("lastSmsCode", phone);
        synchronized (this) {
            return smsCodes.get(phone);
        }
    }

    /** The bytes served at a relative path (uploads, seeded photos, the APK), or null. */
    public byte[] file(String path) {
        if (peer != null) return (byte[]) remote("file", path);
        synchronized (this) {
            return files.get(path);
        }
    }

    private Object remote(String op, String arg) {
        try {
            return MBEANS.invoke(peer, op, arg == null ? new Object[0] : new Object[]{arg},
                    arg == null ? new String[0] : new String[]{String.class.getName()});
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    // A handle on the server another class loader started on this port.
    private BackendServer(int port, ObjectName peer) {
        this.port = port;
        this.peer = peer;
        base = "http://127.0.0.1:" + port + "/";
        http = null;
        db = null;
    }

    private BackendServer(int port) throws IOException, JMException {
        this.port = port;
        peer = null;
        base = "http://127.0.0.1:" + port + "/";
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8);
        // Dates in the seed are written relative to today: {d} = today, {d-3} = three days ago.
        Matcher m = Pattern.compile("\\{d([+-]\\d+)?}").matcher(seed);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(sb);
        db = JsonParser.parseString(sb.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : db.remove("files").getAsJsonObject().entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        files.put(APK, apk());
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        BackendServer self = this;
        MBEANS.registerMBean(new StandardMBean(new Shared() {
            public String table(String name) {
                return self.table(name).toString();
            }

            public String lastSmsCode(String phone) {
                return self.lastSmsCode(phone);
            }

            public byte[] file(String path) {
                return self.file(path);
            }

            public void stop() {
                self.stop();
            }
        }, Shared.class), new ObjectName("backend:port=" + port));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                Req q = parse(ex, body);
                byte[] file = files.get(path);
                Route r = routes.get(path);
                if (file != null) {
                    out = file;
                    type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                } else if (path.startsWith("shzl/h5/")) {
                    String html = h5(path.substring(8), q);
                    status = html == null ? 404 : 200;
                    out = (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(UTF_8);
                    type = "text/html;charset=utf-8";
                } else {
                    JsonObject res = r == null ? fail(404, "接口不存在：" + path)
                            : !OPEN.contains(path) && q.user == null ? fail(401, "登录已失效，请重新登录") : r.handle(q);
                    status = r == null ? 404 : 200;
                    out = res.toString().getBytes(UTF_8);
                }
                ex.getResponseHeaders().set("all_permission", q.user == null ? "" : s(q.user, "appList"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, String.valueOf(e)).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Req q = new Req();
        form(q, ex.getRequestURI().getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(q, body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(q, new String(body, UTF_8));
        }
        q.token = ex.getRequestHeaders().getFirst("sToken");
        Integer uid = q.token == null ? null : sessions.get(q.token);
        q.user = uid == null ? null : byId("users", uid);
        return q;
    }

    private static void form(Req q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.params.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private static void multipart(Req q, byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0 && i + sep.length + 1 < b.length && b[i + sep.length] != '-') {
            int head = i + sep.length + 2;
            int data = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), head);
            int next = data < 0 ? -1 : indexOf(b, sep, data + 4);
            if (next < 0) break;
            String h = new String(b, head, data - head, UTF_8);
            byte[] content = Arrays.copyOfRange(b, data + 4, next - 2);
            String name = attr(h, "name"), filename = attr(h, "filename");
            if (filename == null) q.params.put(name, new String(content, UTF_8));
            else q.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, content));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] sub, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) if (b[i + j] != sub[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- record helpers ----

    private JsonArray t(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject first(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = rows(table, f);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String table, Object id) {
        String v = String.valueOf(id);
        return first(table, o -> s(o, "id").equals(v));
    }

    private JsonObject insert(String table, JsonObject o) {
        o.addProperty("id", ++nextId);
        t(table).add(o);
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    private static List<JsonObject> newest(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return l;
    }

    private static List<String> csv(String v) {
        return v.isEmpty() ? List.of() : Arrays.asList(v.split("\\s*,\\s*"));
    }

    private static boolean has(String value, String... fieldValues) {
        for (String f : fieldValues) if (f.contains(value)) return true;
        return value.isEmpty();
    }

    private static JsonObject ok(Object data) {
        JsonObject o = obj("code", 0, "msg", "操作成功");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    // A page of rows: pageNum (1-based) and pageSize select the slice put under key ("records" or "datas").
    private static JsonObject page(List<JsonObject> l, Req q, String key) {
        int num = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 20));
        int from = Math.min(l.size(), (num - 1) * size), to = Math.min(l.size(), from + size);
        return ok(obj(key, arr(l.subList(from, to)), "total", l.size(), "size", size, "current", num,
                "pages", (l.size() + size - 1) / size));
    }

    // The date part of "yyyy-M-d[ HH:mm:ss]" (padded or not), or null.
    private static LocalDate day(String v) {
        try {
            String[] p = v.trim().split(" ")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // An empty filter matches everything; otherwise the value must fall on the filter's day.
    private static boolean onDay(String filter, String value) {
        return filter.isEmpty() || Objects.equals(day(filter), day(value));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean perm(JsonObject user, String code) {
        return csv(s(user, "appList")).contains(code);
    }

    private String uid(Req q) {
        return s(q.user, "id");
    }

    private JsonArray save(Req q, String field) {
        JsonArray a = new JsonArray();
        for (Part p : q.files.getOrDefault(field, List.of())) a.add(obj("fileUrl", store(p)));
        return a;
    }

    private String store(Part p) {
        int dot = p.name.lastIndexOf('.');
        String path = "upload/" + LocalDate.now().toString().replace("-", "") + "/" + (++nextId)
                + (dot < 0 ? "" : p.name.substring(dot).replaceAll("[^.\\w]", ""));
        files.put(path, p.data);
        return path;
    }

    private JsonObject copy(JsonObject o, Req q, String... keys) {
        for (String k : keys) o.addProperty(k, q.p(k));
        return o;
    }

    private String dictLabel(String type, String value) {
        for (JsonElement e : db.getAsJsonObject("dicts").getAsJsonArray(type)) {
            if (s(e.getAsJsonObject(), "dictValue").equals(value)) return s(e.getAsJsonObject(), "dictLabel");
        }
        return "";
    }

    private JsonObject event(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.addProperty("typeName", s(first("eventTypes", x -> s(x, "typeCode").equals(s(e, "typeCode"))), "typeName"));
        v.addProperty("categoryName", s(first("eventCategories", x -> s(x, "categoryCode").equals(s(e, "categoryCode"))), "categoryName"));
        v.addProperty("levelName", dictLabel("eventLevel", s(e, "level")));
        v.addProperty("statusName", dictLabel("eventStatus", s(e, "handleStatus")));
        return v;
    }

    private JsonObject eventRow(JsonObject e) {
        return pick(event(e), "id", "title", "typeName", "occurTime", "detail", "location", "createTime", "creatorName", "handleStatus", "statusName");
    }

    private boolean online(JsonObject u) {
        return sessions.containsValue(Integer.parseInt(s(u, "id")));
    }

    private String ratio(List<JsonObject> users) {
        return users.stream().filter(this::online).count() + "/" + users.size();
    }

    private JsonObject member(JsonObject u) {
        JsonObject g = byId("grids", s(u, "gridId"));
        return obj("id", Integer.parseInt(s(u, "id")), "name", s(u, "typename") + "-" + s(u, "name"),
                "photo", s(u, "photo").isEmpty() ? "" : base + s(u, "photo"), "userState", online(u) ? "[在线]" : "[离线]",
                "currentLocation", g != null ? s(g, "name") : s(byId("centers", s(u, "centerId")), "name"),
                "sex", s(u, "sex"), "onOffLineThan", online(u) ? "在线" : "离线");
    }

    // The patrol area of a member: the grid's polygon, else the first grid of the member's center.
    private JsonArray area(JsonObject u) {
        JsonObject g = byId("grids", s(u, "gridId"));
        if (g == null) g = first("grids", x -> s(x, "centerId").equals(s(u, "centerId")));
        return g == null ? new JsonArray() : g.getAsJsonArray("polygon");
    }

    private JsonArray track(JsonObject u, LocalDate d) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows("routes", x -> s(x, "userId").equals(s(u, "id")) && Objects.equals(d, day(s(x, "day"))))) {
            a.addAll(r.getAsJsonArray("points"));
        }
        return a;
    }

    private static double km(JsonArray pts) {
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) {
            JsonArray a = pts.get(i - 1).getAsJsonArray(), b = pts.get(i).getAsJsonArray();
            double la1 = Math.toRadians(a.get(1).getAsDouble()), la2 = Math.toRadians(b.get(1).getAsDouble());
            double dl = Math.toRadians(b.get(0).getAsDouble() - a.get(0).getAsDouble());
            sum += 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        }
        return sum;
    }

    private List<JsonObject> handles(String userId, LocalDate d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : rows("events", x -> true)) {
            for (JsonElement h : e.getAsJsonArray("handleList")) {
                JsonObject o = h.getAsJsonObject();
                if (s(o, "handlerId").equals(userId) && Objects.equals(d, day(s(o, "createTime")))) l.add(e);
            }
        }
        return l;
    }

    // Average hash of an image (8x8 grey), or null when the bytes are no image.
    private static Long hash(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) return null;
            BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
            small.getGraphics().drawImage(img, 0, 0, 8, 8, null);
            int[] px = small.getRaster().getPixels(0, 0, 8, 8, new int[64]);
            double avg = Arrays.stream(px).average().orElse(0);
            long h = 0;
            for (int i = 0; i < 64; i++) if (px[i] > avg) h |= 1L << i;
            return h;
        } catch (IOException e) {
            return null;
        }
    }

    // The update package handed out by appVersion: a small zip named like the release.
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
            zip.write(db.getAsJsonObject("version").toString().getBytes(UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String... paragraphs) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (String p : paragraphs) if (!p.isEmpty()) b.append("<p>").append(esc(p)).append("</p>");
        return b.append("</body></html>").toString();
    }

    // H5 pages: notice?noticeId=, article?id=, camera?code=&serial= (the play page liveVideoHtml points at).
    private String h5(String page, Req q) {
        if (page.equals("notice")) {
            JsonObject n = first("notices", x -> s(x, "noticeId").equals(q.p("noticeId")));
            return n == null ? null : html(s(n, "noticeTitle"), s(n, "noticeSubtitle"), s(n, "createTime"), s(n, "content"));
        }
        if (page.equals("article")) {
            JsonObject a = byId("articles", q.p("id"));
            return a == null ? null : html(s(a, "title"), s(a, "source"), s(a, "createTime"), s(a, "content"));
        }
        if (page.equals("camera")) {
            JsonObject c = first("cameras", x -> s(x, "code").equals(q.p("code")) && s(x, "serial").equals(q.p("serial")));
            return c == null ? null : html(s(c, "name"), "设备编码：" + s(c, "code"), "通道：" + s(c, "serial"))
                    .replace("</body>", "<video controls autoplay width=\"100%\" data-code=\"" + esc(s(c, "code")) + "\"></video></body>");
        }
        return null;
    }

    private void on(String name, Route r) {
        routes.put(name.contains("/") ? name.replaceFirst("^/+", "") : "shzl/app/" + name, r);
    }

    // ---- endpoints (E01-E64 of the job inventory) ----

    private void routes() {
        on("appVersion", q -> {
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            v.addProperty("downloadUrl", base + APK);
            // In megabytes (the update dialog adds the unit M), to two significant digits.
            v.addProperty("apkSize", new java.math.BigDecimal(files.get(APK).length / 1048576.0).round(new java.math.MathContext(2)).toPlainString());
            return ok(v);
        });
        on("smsSend", q -> {
            if (first("users", u -> s(u, "phone").equals(q.p("PHONE"))) == null) return fail(1, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(q.p("PHONE"), code);
            System.out.println("[backend] SMS code for " + q.p("PHONE") + ": " + code);
            return obj("code", 0, "msg", "验证码已发送");
        });
        on("login", q -> {
            JsonObject u = first("users", x -> s(x, "phone").equals(q.p("PHONE")));
            if (u == null) return fail(1, "用户不存在");
            if (!q.p("CODE").isEmpty()) {
                if (!q.p("CODE").equals(smsCodes.get(q.p("PHONE")))) return fail(1, "验证码错误");
                smsCodes.remove(q.p("PHONE"));
            } else if (q.p("PASSWORD").isEmpty() || !q.p("PASSWORD").equals(s(u, "password"))) {
                return fail(1, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, Integer.parseInt(s(u, "id")));
            q.user = u;
            return obj("code", 0, "msg", "登录成功",
                    "userPd", obj("id", Integer.parseInt(s(u, "id")), "appName", s(u, "appName"), "stoken", token,
                            "phone", s(u, "phone"), "appList", s(u, "appList"), "name", s(u, "name")),
                    "tokenResult", obj("userId", s(u, "id"), "token", "ry-" + s(u, "id") + "-" + token.substring(0, 8)));
        });
        on("forgetPassword", q -> {
            JsonObject u = first("users", x -> s(x, "phone").equals(q.p("phone")));
            if (u == null) return fail(1, "用户不存在");
            if (q.p("code").isEmpty() || !q.p("code").equals(smsCodes.get(q.p("phone")))) return fail(1, "验证码错误");
            if (q.p("password").isEmpty()) return fail(1, "新密码不能为空");
            smsCodes.remove(q.p("phone"));
            u.addProperty("password", q.p("password"));
            return obj("code", 0, "msg", "修改密码成功");
        });
        on("teamUserModel", q -> ok(arr(map(rows("menus", m -> perm(q.user, s(m, "perm"))), m -> pick(m, "id", "name", "parentId")))));
        on("bannerList", q -> ok(arr(map(rows("banners", b -> has(q.p("type"), s(b, "type")) && has(q.p("source"), s(b, "source"))),
                b -> obj("id", b.get("id"), "btype", b.get("btype"), "url", s(b, "url").matches("(https?:.*)?") ? s(b, "url") : base + s(b, "url"), "title", s(b, "title"), "imgUrl", base + s(b, "image"))))));
        on("sendMessageRedPoint", q -> ok(rows("messages", m -> s(m, "userId").equals(uid(q)) && !m.get("read").getAsBoolean()).size()));
        on("noticeList", q -> page(map(newest(rows("notices", n -> true), "createTime"),
                n -> pick(n, "noticeId", "noticeTitle", "noticeSubtitle", "createTime")), q, "records"));
        on("arrestNotice", q -> page(map(newest(rows("articles", a -> true), "createTime"),
                a -> pick(a, "id", "title", "source", "createTime", "summary")), q, "records"));
        on("residentArrestArrest", q -> page(newest(rows("wanted", w -> true), "createTime"), q, "records"));
        on("sendMessageList", q -> {
            List<JsonObject> l = newest(rows("messages", m -> s(m, "userId").equals(uid(q))), "createDate");
            JsonObject res = page(map(l, m -> pick(m, "id", "userName", "createDate", "content")), q, "records");
            l.forEach(m -> m.addProperty("read", true));
            return res;
        });

        // Duty sign-in / sign-out
        on("workCheckInfo", q -> {
            JsonObject d = first("duties", x -> LocalDate.now().equals(day(s(x, "checkDate"))) && csv(s(x, "userIds")).contains(uid(q)));
            if (d == null) return fail(1, "今日暂无排班信息");
            JsonObject sign = first("signs", x -> s(x, "dutyId").equals(s(d, "id")) && s(x, "userId").equals(uid(q)));
            JsonObject data = obj("id", d.get("id"), "startDate", s(d, "startDate"), "endDate", s(d, "endDate"), "regionalScope", d.get("regionalScope"));
            if (sign != null) data.add("signOn", sign.get("signOn"));
            if (sign != null && sign.has("signOff")) data.add("signOff", sign.get("signOff"));
            return ok(data);
        });
        on("workSignOn", q -> {
            JsonObject d = byId("duties", q.p("id"));
            if (d == null || !LocalDate.now().equals(day(s(d, "checkDate")))) return fail(1, "暂无今日排班信息");
            if (first("signs", x -> s(x, "dutyId").equals(s(d, "id")) && s(x, "userId").equals(uid(q))) != null) return fail(1, "今日已签到");
            insert("signs", obj("dutyId", d.get("id"), "userId", q.user.get("id"), "date", LocalDate.now().toString(), "signOn", now()));
            return obj("code", 0, "msg", "签到成功");
        });
        on("workSignOff", q -> {
            JsonObject sign = first("signs", x -> s(x, "dutyId").equals(q.p("id")) && s(x, "userId").equals(uid(q)));
            if (sign == null) return fail(1, "请先签到");
            if (sign.has("signOff")) return fail(1, "今日已签退");
            sign.addProperty("signOff", now());
            return obj("code", 0, "msg", "签退成功");
        });
        on("shzl/api/work/workCheckNum", q -> {
            List<JsonObject> l = rows("signs", x -> s(x, "userId").equals(uid(q)) && (q.p("end_date").isEmpty()
                    || !day(s(x, "date")).isAfter(day(q.p("end_date")))));
            return ok(obj("onNum", l.stream().filter(x -> x.has("signOn")).count(), "offNum", l.stream().filter(x -> x.has("signOff")).count()));
        });

        // Events
        Route categories = q -> ok(arr(map(rows("eventCategories", c -> true), c -> pick(c, "categoryCode", "categoryName"))));
        Route types = q -> ok(arr(map(rows("eventTypes", x -> has(q.p("categoryCode"), s(x, "categoryCode"))), x -> pick(x, "typeCode", "typeName", "categoryCode"))));
        Route dict = q -> ok(db.getAsJsonObject("dicts").has(q.p("dictType")) ? db.getAsJsonObject("dicts").get(q.p("dictType")) : new JsonArray());
        on("eventCategories", categories);
        on("eventCategoryList", categories);
        on("eventTypes", types);
        on("eventTypeList", types);
        on("dictDataSecondary", dict);
        on("dictData", dict);
        on("eventAdd", q -> {
            JsonObject e = copy(new JsonObject(), q, "title", "categoryCode", "typeCode", "level", "occurTime", "location", "lat", "lng", "detail", "witness", "phone");
            e.add("creatorId", q.user.get("id"));
            e.addProperty("creatorName", s(q.user, "name"));
            e.addProperty("createTime", now());
            e.addProperty("handleStatus", "dcl");
            e.addProperty("sourceName", "网格员上报");
            e.add("gridId", q.user.get("gridId"));
            e.add("pictureList", save(q, "images"));
            e.add("handleList", new JsonArray());
            insert("events", e);
            return obj("code", 0, "msg", "上报成功", "data", e.get("id"));
        });
        on("eventPage", q -> page(map(newest(rows("events", e -> s(e, "handleStatus").equals(q.p("handleStatus"))), "createTime"), this::eventRow), q, "records"));
        Route detail = q -> {
            JsonObject e = byId("events", q.p("id"));
            return e == null ? fail(1, "事件不存在") : ok(event(e));
        };
        on("eventDetail", detail);
        on("eventInfo", detail);
        on("eventHandle", q -> {
            JsonObject e = byId("events", q.p("eventId"));
            if (e == null) return fail(1, "事件不存在");
            e.getAsJsonArray("handleList").add(obj("opinions", q.p("opinions"), "handleStatus", q.p("handleStatus"), "handlerId", q.user.get("id"),
                    "handlerName", s(q.user, "name"), "createTime", now(), "pictureList", save(q, "images")));
            if (!q.p("handleStatus").equals("noIdea")) e.addProperty("handleStatus", q.p("handleStatus"));
            return obj("code", 0, "msg", "处理完成");
        });
        on("eventStatistics", q -> {
            boolean range = !q.p("startTime").isEmpty() && !q.p("endTime").isEmpty();
            int days = Map.of("month", 30, "quarter", 91, "year", 365).getOrDefault(q.p("timeType"), 7);
            LocalDate to = range ? day(q.p("endTime")) : LocalDate.now(), from = range ? day(q.p("startTime")) : to.minusDays(days - 1);
            List<String> typeCodes = csv(q.p("typeCodeStr")), centers = csv(q.p("centerIdStr"));
            List<JsonObject> l = newest(rows("events", e -> {
                LocalDate d = day(s(e, "createTime"));
                return d != null && !d.isBefore(from) && !d.isAfter(to) && (q.p("categoryCode").isEmpty() || q.p("categoryCode").equals(s(e, "categoryCode")))
                        && (typeCodes.isEmpty() || typeCodes.contains(s(e, "typeCode"))) && (q.p("handleStatus").isEmpty() || q.p("handleStatus").equals(s(e, "handleStatus")))
                        && (centers.isEmpty() || centers.contains(s(byId("grids", s(e, "gridId")), "centerId")));
            }), "createTime");
            if (q.p("searchType").equals("statistics")) {
                return ok(arr(map(rows("grids", g -> centers.isEmpty() || centers.contains(s(g, "centerId"))), g -> obj("gridName", s(g, "name"),
                        "eventCount", l.stream().filter(e -> s(e, "gridId").equals(s(g, "id"))).count()))));
            }
            return page(map(l, this::eventRow), q, "records");
        });
        on("eventStatisticsOfCenter", q -> ok(arr(map(rows("centers", c -> true), c -> pick(c, "id", "name")))));
        on("eventListByTime", q -> ok(arr(map(newest(rows("events", e -> s(e, "creatorId").equals(uid(q))
                && onDay(q.p("occurTime"), s(e, "occurTime"))), "createTime"), this::eventRow))));
        on("handleListByTime", q -> ok(arr(map(handles(uid(q), day(q.p("occurTime"))), this::eventRow))));

        // Team trajectory
        on("teamUserRanks", q -> {
            String c = s(q.user, "centerId");
            JsonArray grids = new JsonArray();
            for (JsonObject g : rows("grids", x -> s(x, "centerId").equals(c))) {
                List<JsonObject> us = rows("users", u -> s(u, "gridId").equals(s(g, "id")));
                grids.add(obj("gridName", s(g, "name"), "onOffLineThan", ratio(us), "teamUserVoList", arr(map(us, this::member))));
            }
            return ok(obj("centerName", s(byId("centers", c), "name"), "onOffLineThan", ratio(rows("users", u -> s(u, "centerId").equals(c))),
                    "teamUserVoList", arr(map(rows("users", u -> s(u, "centerId").equals(c) && s(u, "gridId").matches("0?")), this::member)),
                    "ranksGridVos", grids));
        });
        on("workRoute", q -> {
            JsonObject u = byId("users", q.p("teamUserId"));
            return u == null ? fail(1, "队员不存在") : ok(obj("trajectory", track(u, day(q.p("createDay"))), "regionalScope", area(u)));
        });
        on("behaviorTrajectory", q -> {
            JsonObject u = byId("users", q.p("teamUserId"));
            LocalDate d = day(q.p("createDay"));
            if (u == null || d == null) return fail(1, "队员不存在");
            String id = s(u, "id");
            JsonObject sign = first("signs", x -> s(x, "userId").equals(id) && d.equals(day(s(x, "date"))));
            String on = s(sign, "signOn"), off = s(sign, "signOff");
            long minutes = on.isEmpty() ? 0 : Duration.between(LocalDateTime.parse(on, TIME), !off.isEmpty() ? LocalDateTime.parse(off, TIME)
                    : d.equals(LocalDate.now()) ? LocalDateTime.now() : LocalDateTime.parse(on, TIME)).toMinutes();
            return ok(obj("signOn", on.isEmpty() ? "未签到" : on, "signOff", off.isEmpty() ? "未签退" : off,
                    "OnlineTime", minutes / 60 + "小时" + minutes % 60 + "分", "moving", String.format("%.2f公里", km(track(u, d))),
                    "eventCount", rows("events", e -> s(e, "creatorId").equals(id) && d.equals(day(s(e, "createTime")))).size(),
                    "handleCount", handles(id, d).size(),
                    "logReportCount", rows("logs", x -> s(x, "userId").equals(id) && d.equals(day(s(x, "happenTime")))).size(),
                    "VisitRecordCount", rows("visits", x -> s(x, "userId").equals(id) && d.equals(day(s(x, "visitorTime")))).size()));
        });

        // Work logs and visits
        on("logReport", q -> {
            JsonObject l = copy(new JsonObject(), q, "remark", "site", "lng", "lat", "happenTime");
            l.add("userId", q.user.get("id"));
            l.addProperty("createTime", now());
            l.add("img", save(q, "images"));
            insert("logs", l);
            return obj("code", 0, "msg", "上报成功");
        });
        Function<Req, List<JsonObject>> dayLogs = q -> newest(rows("logs", x -> s(x, "userId").equals(uid(q)) && onDay(q.p("happenTime"), s(x, "happenTime"))), "happenTime");
        on("logSelect", q -> page(dayLogs.apply(q), q, "records"));
        on("logListByTime", q -> ok(arr(dayLogs.apply(q))));
        on("visitRecordAdd", q -> {
            JsonObject v = copy(new JsonObject(), q, "visitorObject", "visitorNotes", "visitorAddress", "visitorTime");
            v.add("userId", q.user.get("id"));
            v.addProperty("createTime", now());
            v.add("img", save(q, "images"));
            insert("visits", v);
            return obj("code", 0, "msg", "新增成功");
        });
        on("visitRecordList", q -> {
            List<JsonObject> l = newest(rows("visits", x -> s(x, "userId").equals(uid(q)) && onDay(q.p("visitorTime"), s(x, "visitorTime"))), "visitorTime");
            return q.params.containsKey("pageNum") ? page(l, q, "records") : ok(arr(l));
        });

        // Duty roster
        on("dutyList", q -> page(map(newest(rows("duties", d -> csv(s(d, "userIds")).contains(uid(q)) && onDay(q.p("checkDate"), s(d, "checkDate"))), "checkDate"),
                d -> obj("workId", d.get("id"), "workName", s(d, "name"), "checkDate", s(d, "checkDate"), "startDate", s(d, "startDate"), "endDate", s(d, "endDate"))), q, "records"));
        on("dutyDetail", q -> {
            JsonObject d = byId("duties", q.p("id"));
            if (d == null) return fail(1, "值班信息不存在");
            List<JsonObject> staff = rows("users", u -> csv(s(d, "userIds")).contains(s(u, "id")));
            return ok(obj("name", s(d, "name"), "leaderName", s(d, "leaderName"), "dutyNum", staff.size(), "startDateStr", s(d, "startDate"),
                    "endDateStr", s(d, "endDate"), "areaList", d.get("areaList"), "dutyList", arr(map(staff, u -> pick(u, "id", "name"))),
                    "createDate", s(d, "createDate")));
        });

        // Residents: face retrieval, relations, search
        on("shzl/api/faceRetrieval", q -> {
            List<Part> parts = q.files.getOrDefault("faceImage", List.of());
            if (parts.isEmpty()) return fail(1, "请上传人脸照片");
            byte[] face = parts.get(0).data;
            Long h = hash(face);
            Map<JsonObject, Integer> score = new LinkedHashMap<>();
            for (JsonObject r : rows("residents", x -> files.containsKey(s(x, "facePhoto")))) {
                byte[] photo = files.get(s(r, "facePhoto"));
                Long rh = Arrays.equals(photo, face) || h == null ? null : hash(photo);
                int sim = Arrays.equals(photo, face) ? 100 : rh == null ? 0 : 100 - Long.bitCount(h ^ rh) * 100 / 64;
                if (sim >= 85) score.put(r, sim);
            }
            List<JsonObject> l = new ArrayList<>(score.keySet());
            l.sort(Comparator.comparing(score::get).reversed());
            return ok(arr(map(l, r -> {
                JsonObject o = pick(r, "id", "name", "facePhoto", "sex", "identityNum", "mobile", "address");
                o.addProperty("similarity", score.get(r));
                return o;
            })));
        });
        on("shzl/relation/residentCity", q -> {
            JsonObject r = byId("residents", q.p("id"));
            return r == null ? fail(1, "人员不存在") : ok(pick(r, "name", "mobile", "cityName", "address"));
        });
        on("shzl/relation/familyTies", q -> {
            JsonArray a = new JsonArray();
            JsonObject r = byId("residents", q.p("id"));
            if (r != null && r.has("family")) {
                for (JsonElement f : r.getAsJsonArray("family")) {
                    JsonObject m = byId("residents", s(f.getAsJsonObject(), "id"));
                    if (m != null) a.add(obj("id", m.get("id"), "facePhoto", s(m, "facePhoto"), "nameJS", s(m, "name"), "mobile", s(m, "mobile"),
                            "dictLabel", s(f.getAsJsonObject(), "relation"), "sex", s(m, "sex")));
                }
            }
            return ok(a);
        });
        on("/shzl/relation/personnelCar", q -> ok(arr(rows("cars", c -> s(c, "residentId").equals(q.p("id"))))));
        on("/shzl/relation/personnelHouse", q -> ok(arr(rows("houses", h -> s(h, "residentId").equals(q.p("id"))))));
        on("shzl/relation/residentOpendoor", q -> page(map(newest(rows("doorRecords", d -> s(d, "residentId").equals(q.p("id"))), "openTime"),
                d -> pick(d, "openTime", "yname", "type")), q, "datas"));
        on("shzl/relation/residentSearch", q -> page(map(rows("residents", r -> has(q.p("name"), s(r, "name"), s(r, "identityNum"), s(r, "mobile"))),
                r -> pick(r, "id", "name", "mobile", "facePhoto", "sex", "nation", "identityNum", "domicile", "address", "cityName")), q, "datas"));

        // Mobile vendors
        on("specialPeople", q -> page(map(rows("residents", r -> csv(s(r, "residentType")).contains("ldtf")
                        && has(q.p("condition"), s(r, "name"), s(r, "identityNum"), s(r, "mobile"))),
                r -> obj("id", r.get("id"), "name", s(r, "name"), "phone", s(r, "mobile"), "identityNum", s(r, "identityNum"),
                        "domicile", s(r, "domicile"), "residentImage", s(r, "residentImage"))), q, "records"));
        on("specialCrowdList", q -> {
            JsonObject r = first("residents", x -> s(x, "identityNum").equalsIgnoreCase(q.p("identityNum")));
            if (r == null) return obj("code", 0, "msg", "未登记人员");
            if (csv(s(r, "residentType")).contains("ldtf")) return fail(555, "此人员已经是商贩");
            return ok(pick(r, "identityNum", "name", "sex", "nation", "birthday", "domicile", "address", "mobile", "id",
                    "belongGridId", "belongLids", "belongAddress"));
        });
        on("specialCrowdAdd", q -> {
            JsonObject r = q.p("id").isEmpty() ? null : byId("residents", q.p("id"));
            if (r == null) r = first("residents", x -> s(x, "identityNum").equalsIgnoreCase(q.p("identityNum")));
            if (r == null) r = insert("residents", obj("identityType", "IDCARD", "domicileType", "ld"));
            else if (csv(s(r, "residentType")).contains("ldtf")) return fail(555, "此人员已经是商贩");
            copy(r, q, "name", "mobile", "identityNum", "address", "domicile", "stallage", "manage", "nation", "birthday", "remark",
                    "belongGridId", "belongLids", "belongAddress");
            // Sex is kept as the code sent: 0 male, 1 female.
            r.addProperty("sex", q.p("sex"));
            r.addProperty("license", q.i("license", 1));
            r.addProperty("residentType", s(r, "residentType").isEmpty() ? "ldtf" : s(r, "residentType") + ",ldtf");
            JsonArray img = save(q, "imgs");
            if (img.size() > 0) r.addProperty("residentImage", s(img.get(0).getAsJsonObject(), "fileUrl"));
            if (s(r, "facePhoto").isEmpty()) r.addProperty("facePhoto", s(r, "residentImage"));
            return obj("code", 0, "msg", "添加成功");
        });
        on("specialUpdate", q -> {
            JsonObject r = byId("residents", q.p("id"));
            if (r == null) return fail(1, "商贩不存在");
            return ok(arr(List.of(pick(r, "residentImage", "identityType", "identityNum", "name", "mobile", "birthday", "sex", "nation", "address", "domicile"),
                    pick(r, "stallage", "manage", "license", "remark"))));
        });
        on("cityByName", q -> ok(arr(map(rows("grids", g -> has(q.p("name"), s(g, "name"))), g -> pick(g, "id", "sort", "lids", "name")))));

        // City parts
        on("cityComponentsList", q -> page(map(newest(rows("parts", x -> has(q.p("sortP"), s(x, "sortP")) && (q.p("sortS").isEmpty() || q.p("sortS").equals(s(x, "sortS")))
                && has(q.p("condition"), s(x, "name"), s(x, "deviceNumber"))), "createTime"), x -> pick(x, "id", "name", "deviceNumber", "address")), q, "records"));
        on("componentsSortList", q -> ok(arr(map(rows("partTypes", x -> s(x, "parentValue").equals(q.p("parentValue"))), x -> pick(x, "dictLabel", "dictValue")))));
        on("componentAdd", q -> {
            JsonObject x = copy(new JsonObject(), q, "deviceNumber", "name", "contactName", "propertyUnit", "contactPhone", "sortP", "sortS", "address", "lng", "lat", "status");
            x.addProperty("createUserName", q.p("propertyUnit"));
            x.add("creatorId", q.user.get("id"));
            x.addProperty("createTime", now());
            x.add("attList", save(q, "images"));
            insert("parts", x);
            return obj("code", 0, "msg", "添加成功");
        });
        on("componentDetails", q -> {
            JsonObject x = byId("parts", q.p("id"));
            if (x == null) return fail(1, "部件不存在");
            JsonObject v = x.deepCopy();
            for (JsonElement e : db.getAsJsonObject("dicts").getAsJsonArray("sort_p")) {
                if (s(e.getAsJsonObject(), "dictCode").equals(s(x, "sortP"))) v.addProperty("pname", s(e.getAsJsonObject(), "dictLabel"));
            }
            v.addProperty("sname", s(first("partTypes", t -> s(t, "dictValue").equals(s(x, "sortS"))), "dictLabel"));
            return ok(v);
        });

        // Data center, cameras
        on("shzl/api/dataCenter", q -> {
            if (!perm(q.user, "sjzx")) return fail(911, "暂无权限");
            Map<String, String> group = new HashMap<>();
            for (String g : GROUPS.split(";")) for (String k : g.split("=")[0].split(",")) group.put(k, g.split("=")[1]);
            JsonObject resident = obj("hj", 0, "ld", 0, "jw", 0), special = obj("zdgkry", 0, "zdgary", 0, "zdlkry", 0, "qttsry", 0, "zdqsn", 0);
            JsonObject labels = new JsonObject(), yards = new JsonObject();
            for (JsonObject r : rows("residents", x -> true)) {
                if (resident.has(s(r, "domicileType"))) inc(resident, s(r, "domicileType"));
                for (String label : csv(s(r, "labels"))) {
                    inc(labels, label);
                    inc(special, group.getOrDefault(label, "qttsry"));
                }
            }
            int rooms = 0;
            for (JsonObject y : rows("yards", x -> true)) {
                inc(yards, s(y, "type"));
                rooms += Integer.parseInt(s(y, "rooms"));
            }
            return ok(obj("gridData", obj("gridNum", t("grids").size()), "yardData", obj("yardNum", t("yards").size(), "roomNum", rooms),
                    "residentData", resident, "specialData", special, "yardDetailData", yards, "specialDetailData", labels));
        });
        on("liveGbsByTeamUser", q -> perm(q.user, "xlsp") ? page(rows("cameras", c -> has(q.p("name"), s(c, "name"))), q, "records") : fail(911, "暂无权限，请联系管理员"));
        on("liveVideoHtml", q -> {
            JsonObject c = first("cameras", x -> s(x, "code").equals(q.p("code")) && s(x, "serial").equals(q.p("serial")));
            if (c == null) return fail(1, "设备不存在");
            if (!s(c, "status").equals("ON")) return fail(1, "该设备没有信号");
            return ok(base + "shzl/h5/camera?code=" + s(c, "code") + "&serial=" + s(c, "serial"));
        });

        // Mine
        on("shzlApi/getUserInfo", q -> {
            JsonObject u = q.user.deepCopy();
            u.remove("password");
            JsonObject grid = byId("grids", s(u, "gridId"));
            if (grid != null) u.addProperty("cityname", s(grid, "name")); // no grid: no cityname (the app shows 未知)
            return ok(u);
        });
        on("shzlApi/updateFacePhoto", q -> {
            JsonArray img = save(q, "faceImage");
            if (img.size() == 0) return fail(1, "请选择头像");
            q.user.addProperty("photo", s(img.get(0).getAsJsonObject(), "fileUrl"));
            return obj("code", 0, "msg", "头像上传成功");
        });
        on("api/loginOut", q -> {
            sessions.remove(q.token);
            return obj("code", 0, "msg", "退出成功");
        });
        on("personAssessment", q -> {
            JsonObject a = first("assessments", x -> s(x, "userId").equals(uid(q)));
            return ok(a == null ? new JsonObject() : a);
        });
        on("shzl/appFeedback/addFeedBack", q -> {
            JsonObject f = copy(new JsonObject(), q, "content");
            f.add("userId", q.user.get("id"));
            f.addProperty("createTime", now());
            f.add("images", save(q, "images"));
            insert("feedback", f);
            return obj("code", 0, "msg", "提交成功");
        });
    }

    private static void inc(JsonObject o, String key) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + 1);
    }
}

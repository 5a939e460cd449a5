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
import java.math.BigDecimal;
import java.math.MathContext;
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

        String param(String k) {
            String v = params.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k));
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
            return tableOf(name);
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
        MBEANS.registerMBean(new StandardMBean(new Shared() {
            public String table(String name) {
                return BackendServer.this.table(name).toString();
            }

            public String lastSmsCode(String phone) {
                return BackendServer.this.lastSmsCode(phone);
            }

            public byte[] file(String path) {
                return BackendServer.this.file(path);
            }

            public void stop() {
                BackendServer.this.stop();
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
                ex.getResponseHeaders().set("all_permission", q.user == null ? "" : str(q.user, "appList"));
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

    private JsonArray tableOf(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : tableOf(table)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject first(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = rows(table, f);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String table, Object id) {
        String v = String.valueOf(id);
        return first(table, o -> str(o, "id").equals(v));
    }

    private JsonObject insert(String table, JsonObject o) {
        o.addProperty("id", ++nextId);
        tableOf(table).add(o);
        return o;
    }

    private static String str(JsonObject o, String k) {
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
        l.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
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
        int num = Math.max(1, q.intParam("pageNum", 1)), size = Math.max(1, q.intParam("pageSize", 20));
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
        return csv(str(user, "appList")).contains(code);
    }

    private String uid(Req q) {
        return str(q.user, "id");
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
        for (String k : keys) o.addProperty(k, q.param(k));
        return o;
    }

    private String dictLabel(String type, String value) {
        for (JsonElement e : db.getAsJsonObject("dicts").getAsJsonArray(type)) {
            if (str(e.getAsJsonObject(), "dictValue").equals(value)) return str(e.getAsJsonObject(), "dictLabel");
        }
        return "";
    }

    private JsonObject event(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.addProperty("typeName", str(first("eventTypes", x -> str(x, "typeCode").equals(str(e, "typeCode"))), "typeName"));
        v.addProperty("categoryName", str(first("eventCategories", x -> str(x, "categoryCode").equals(str(e, "categoryCode"))), "categoryName"));
        v.addProperty("levelName", dictLabel("eventLevel", str(e, "level")));
        v.addProperty("statusName", dictLabel("eventStatus", str(e, "handleStatus")));
        return v;
    }

    private JsonObject eventRow(JsonObject e) {
        return pick(event(e), "id", "title", "typeName", "occurTime", "detail", "location", "createTime", "creatorName", "handleStatus", "statusName");
    }

    private boolean online(JsonObject u) {
        return sessions.containsValue(Integer.parseInt(str(u, "id")));
    }

    private String ratio(List<JsonObject> users) {
        return users.stream().filter(this::online).count() + "/" + users.size();
    }

    private JsonObject member(JsonObject u) {
        JsonObject g = byId("grids", str(u, "gridId"));
        return obj("id", Integer.parseInt(str(u, "id")), "name", str(u, "typename") + "-" + str(u, "name"),
                "photo", str(u, "photo").isEmpty() ? "" : base + str(u, "photo"), "userState", online(u) ? "[在线]" : "[离线]",
                "currentLocation", g != null ? str(g, "name") : str(byId("centers", str(u, "centerId")), "name"),
                "sex", str(u, "sex"), "onOffLineThan", online(u) ? "在线" : "离线");
    }

    // The patrol area of a member: the grid's polygon, else the first grid of the member's center.
    private JsonArray area(JsonObject u) {
        JsonObject g = byId("grids", str(u, "gridId"));
        if (g == null) g = first("grids", x -> str(x, "centerId").equals(str(u, "centerId")));
        return g == null ? new JsonArray() : g.getAsJsonArray("polygon");
    }

    private JsonArray track(JsonObject u, LocalDate d) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows("routes", x -> str(x, "userId").equals(str(u, "id")) && Objects.equals(d, day(str(x, "day"))))) {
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
                if (str(o, "handlerId").equals(userId) && Objects.equals(d, day(str(o, "createTime")))) l.add(e);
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
            // Unlike a real Android package, this zip holds only this one text entry and no
            // manifest or compiled code, so Android's package installer cannot install it; its
            // byte length is what appVersion reports as apkSize.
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
            JsonObject n = first("notices", x -> str(x, "noticeId").equals(q.param("noticeId")));
            return n == null ? null : html(str(n, "noticeTitle"), str(n, "noticeSubtitle"), str(n, "createTime"), str(n, "content"));
        }
        if (page.equals("article")) {
            JsonObject a = byId("articles", q.param("id"));
            return a == null ? null : html(str(a, "title"), str(a, "source"), str(a, "createTime"), str(a, "content"));
        }
        if (page.equals("camera")) {
            JsonObject c = first("cameras", x -> str(x, "code").equals(q.param("code")) && str(x, "serial").equals(q.param("serial")));
            return c == null ? null : html(str(c, "name"), "设备编码：" + str(c, "code"), "通道：" + str(c, "serial"))
                    .replace("</body>", "<video controls autoplay width=\"100%\" data-code=\"" + esc(str(c, "code")) + "\"></video></body>");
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
            v.addProperty("apkSize", new BigDecimal(files.get(APK).length / 1048576.0).round(new MathContext(2)).toPlainString());
            return ok(v);
        });
        on("smsSend", q -> {
            if (first("users", u -> str(u, "phone").equals(q.param("PHONE"))) == null) return fail(1, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(q.param("PHONE"), code);
            System.out.println("[backend] SMS code for " + q.param("PHONE") + ": " + code);
            return obj("code", 0, "msg", "验证码已发送");
        });
        on("login", q -> {
            JsonObject u = first("users", x -> str(x, "phone").equals(q.param("PHONE")));
            if (u == null) return fail(1, "用户不存在");
            if (!q.param("CODE").isEmpty()) {
                if (!q.param("CODE").equals(smsCodes.get(q.param("PHONE")))) return fail(1, "验证码错误");
                smsCodes.remove(q.param("PHONE"));
            } else if (q.param("PASSWORD").isEmpty() || !q.param("PASSWORD").equals(str(u, "password"))) {
                return fail(1, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, Integer.parseInt(str(u, "id")));
            q.user = u;
            return obj("code", 0, "msg", "登录成功",
                    "userPd", obj("id", Integer.parseInt(str(u, "id")), "appName", str(u, "appName"), "stoken", token,
                            "phone", str(u, "phone"), "appList", str(u, "appList"), "name", str(u, "name")),
                    "tokenResult", obj("userId", str(u, "id"), "token", "ry-" + str(u, "id") + "-" + token.substring(0, 8)));
        });
        on("forgetPassword", q -> {
            JsonObject u = first("users", x -> str(x, "phone").equals(q.param("phone")));
            if (u == null) return fail(1, "用户不存在");
            if (q.param("code").isEmpty() || !q.param("code").equals(smsCodes.get(q.param("phone")))) return fail(1, "验证码错误");
            if (q.param("password").isEmpty()) return fail(1, "新密码不能为空");
            smsCodes.remove(q.param("phone"));
            u.addProperty("password", q.param("password"));
            return obj("code", 0, "msg", "修改密码成功");
        });
        on("teamUserModel", q -> ok(arr(map(rows("menus", m -> perm(q.user, str(m, "perm"))), m -> pick(m, "id", "name", "parentId")))));
        on("bannerList", q -> ok(arr(map(rows("banners", b -> has(q.param("type"), str(b, "type")) && has(q.param("source"), str(b, "source"))),
                b -> obj("id", b.get("id"), "btype", b.get("btype"), "url", str(b, "url").matches("(https?:.*)?") ? str(b, "url") : base + str(b, "url"), "title", str(b, "title"), "imgUrl", base + str(b, "image"))))));
        on("sendMessageRedPoint", q -> ok(rows("messages", m -> str(m, "userId").equals(uid(q)) && !m.get("read").getAsBoolean()).size()));
        on("noticeList", q -> page(map(newest(rows("notices", n -> true), "createTime"),
                n -> pick(n, "noticeId", "noticeTitle", "noticeSubtitle", "createTime")), q, "records"));
        on("arrestNotice", q -> page(map(newest(rows("articles", a -> true), "createTime"),
                a -> pick(a, "id", "title", "source", "createTime", "summary")), q, "records"));
        on("residentArrestArrest", q -> page(newest(rows("wanted", w -> true), "createTime"), q, "records"));
        on("sendMessageList", q -> {
            List<JsonObject> l = newest(rows("messages", m -> str(m, "userId").equals(uid(q))), "createDate");
            JsonObject res = page(map(l, m -> pick(m, "id", "userName", "createDate", "content")), q, "records");
            l.forEach(m -> m.addProperty("read", true));
            return res;
        });

        // Duty sign-in / sign-out
        on("workCheckInfo", q -> {
            JsonObject d = first("duties", x -> LocalDate.now().equals(day(str(x, "checkDate"))) && csv(str(x, "userIds")).contains(uid(q)));
            if (d == null) return fail(1, "今日暂无排班信息");
            JsonObject sign = first("signs", x -> str(x, "dutyId").equals(str(d, "id")) && str(x, "userId").equals(uid(q)));
            JsonObject data = obj("id", d.get("id"), "startDate", str(d, "startDate"), "endDate", str(d, "endDate"), "regionalScope", d.get("regionalScope"));
            if (sign != null) data.add("signOn", sign.get("signOn"));
            if (sign != null && sign.has("signOff")) data.add("signOff", sign.get("signOff"));
            return ok(data);
        });
        on("workSignOn", q -> {
            JsonObject d = byId("duties", q.param("id"));
            if (d == null || !LocalDate.now().equals(day(str(d, "checkDate")))) return fail(1, "暂无今日排班信息");
            if (first("signs", x -> str(x, "dutyId").equals(str(d, "id")) && str(x, "userId").equals(uid(q))) != null) return fail(1, "今日已签到");
            insert("signs", obj("dutyId", d.get("id"), "userId", q.user.get("id"), "date", LocalDate.now().toString(), "signOn", now()));
            return obj("code", 0, "msg", "签到成功");
        });
        on("workSignOff", q -> {
            JsonObject sign = first("signs", x -> str(x, "dutyId").equals(q.param("id")) && str(x, "userId").equals(uid(q)));
            if (sign == null) return fail(1, "请先签到");
            if (sign.has("signOff")) return fail(1, "今日已签退");
            sign.addProperty("signOff", now());
            return obj("code", 0, "msg", "签退成功");
        });
        on("shzl/api/work/workCheckNum", q -> {
            List<JsonObject> l = rows("signs", x -> str(x, "userId").equals(uid(q)) && (q.param("end_date").isEmpty()
                    || !day(str(x, "date")).isAfter(day(q.param("end_date")))));
            return ok(obj("onNum", l.stream().filter(x -> x.has("signOn")).count(), "offNum", l.stream().filter(x -> x.has("signOff")).count()));
        });

        // Events
        Route categories = q -> ok(arr(map(rows("eventCategories", c -> true), c -> pick(c, "categoryCode", "categoryName"))));
        Route types = q -> ok(arr(map(rows("eventTypes", x -> has(q.param("categoryCode"), str(x, "categoryCode"))), x -> pick(x, "typeCode", "typeName", "categoryCode"))));
        Route dict = q -> ok(db.getAsJsonObject("dicts").has(q.param("dictType")) ? db.getAsJsonObject("dicts").get(q.param("dictType")) : new JsonArray());
        on("eventCategories", categories);
        on("eventCategoryList", categories);
        on("eventTypes", types);
        on("eventTypeList", types);
        on("dictDataSecondary", dict);
        on("dictData", dict);
        on("eventAdd", q -> {
            JsonObject e = copy(new JsonObject(), q, "title", "categoryCode", "typeCode", "level", "occurTime", "location", "lat", "lng", "detail", "witness", "phone");
            e.add("creatorId", q.user.get("id"));
            e.addProperty("creatorName", str(q.user, "name"));
            e.addProperty("createTime", now());
            e.addProperty("handleStatus", "dcl");
            e.addProperty("sourceName", "网格员上报");
            e.add("gridId", q.user.get("gridId"));
            e.add("pictureList", save(q, "images"));
            e.add("handleList", new JsonArray());
            insert("events", e);
            return obj("code", 0, "msg", "上报成功", "data", e.get("id"));
        });
        on("eventPage", q -> page(map(newest(rows("events", e -> str(e, "handleStatus").equals(q.param("handleStatus"))), "createTime"), this::eventRow), q, "records"));
        Route detail = q -> {
            JsonObject e = byId("events", q.param("id"));
            return e == null ? fail(1, "事件不存在") : ok(event(e));
        };
        on("eventDetail", detail);
        on("eventInfo", detail);
        on("eventHandle", q -> {
            JsonObject e = byId("events", q.param("eventId"));
            if (e == null) return fail(1, "事件不存在");
            e.getAsJsonArray("handleList").add(obj("opinions", q.param("opinions"), "handleStatus", q.param("handleStatus"), "handlerId", q.user.get("id"),
                    "handlerName", str(q.user, "name"), "createTime", now(), "pictureList", save(q, "images")));
            if (!q.param("handleStatus").equals("noIdea")) e.addProperty("handleStatus", q.param("handleStatus"));
            return obj("code", 0, "msg", "处理完成");
        });
        on("eventStatistics", q -> {
            boolean range = !q.param("startTime").isEmpty() && !q.param("endTime").isEmpty();
            int days = Map.of("month", 30, "quarter", 91, "year", 365).getOrDefault(q.param("timeType"), 7);
            LocalDate to = range ? day(q.param("endTime")) : LocalDate.now(), from = range ? day(q.param("startTime")) : to.minusDays(days - 1);
            List<String> typeCodes = csv(q.param("typeCodeStr")), centers = csv(q.param("centerIdStr"));
            List<JsonObject> l = newest(rows("events", e -> {
                LocalDate d = day(str(e, "createTime"));
                return d != null && !d.isBefore(from) && !d.isAfter(to) && (q.param("categoryCode").isEmpty() || q.param("categoryCode").equals(str(e, "categoryCode")))
                        && (typeCodes.isEmpty() || typeCodes.contains(str(e, "typeCode"))) && (q.param("handleStatus").isEmpty() || q.param("handleStatus").equals(str(e, "handleStatus")))
                        && (centers.isEmpty() || centers.contains(str(byId("grids", str(e, "gridId")), "centerId")));
            }), "createTime");
            if (q.param("searchType").equals("statistics")) {
                return ok(arr(map(rows("grids", g -> centers.isEmpty() || centers.contains(str(g, "centerId"))), g -> obj("gridName", str(g, "name"),
                        "eventCount", l.stream().filter(e -> str(e, "gridId").equals(str(g, "id"))).count()))));
            }
            return page(map(l, this::eventRow), q, "records");
        });
        on("eventStatisticsOfCenter", q -> ok(arr(map(rows("centers", c -> true), c -> pick(c, "id", "name")))));
        on("eventListByTime", q -> ok(arr(map(newest(rows("events", e -> str(e, "creatorId").equals(uid(q))
                && onDay(q.param("occurTime"), str(e, "occurTime"))), "createTime"), this::eventRow))));
        on("handleListByTime", q -> ok(arr(map(handles(uid(q), day(q.param("occurTime"))), this::eventRow))));

        // Team trajectory
        on("teamUserRanks", q -> {
            String c = str(q.user, "centerId");
            JsonArray grids = new JsonArray();
            for (JsonObject g : rows("grids", x -> str(x, "centerId").equals(c))) {
                List<JsonObject> us = rows("users", u -> str(u, "gridId").equals(str(g, "id")));
                grids.add(obj("gridName", str(g, "name"), "onOffLineThan", ratio(us), "teamUserVoList", arr(map(us, this::member))));
            }
            return ok(obj("centerName", str(byId("centers", c), "name"), "onOffLineThan", ratio(rows("users", u -> str(u, "centerId").equals(c))),
                    "teamUserVoList", arr(map(rows("users", u -> str(u, "centerId").equals(c) && str(u, "gridId").matches("0?")), this::member)),
                    "ranksGridVos", grids));
        });
        on("workRoute", q -> {
            JsonObject u = byId("users", q.param("teamUserId"));
            return u == null ? fail(1, "队员不存在") : ok(obj("trajectory", track(u, day(q.param("createDay"))), "regionalScope", area(u)));
        });
        on("behaviorTrajectory", q -> {
            JsonObject u = byId("users", q.param("teamUserId"));
            LocalDate d = day(q.param("createDay"));
            if (u == null || d == null) return fail(1, "队员不存在");
            String id = str(u, "id");
            JsonObject sign = first("signs", x -> str(x, "userId").equals(id) && d.equals(day(str(x, "date"))));
            String on = str(sign, "signOn"), off = str(sign, "signOff");
            long minutes = on.isEmpty() ? 0 : Duration.between(LocalDateTime.parse(on, TIME), !off.isEmpty() ? LocalDateTime.parse(off, TIME)
                    : d.equals(LocalDate.now()) ? LocalDateTime.now() : LocalDateTime.parse(on, TIME)).toMinutes();
            return ok(obj("signOn", on.isEmpty() ? "未签到" : on, "signOff", off.isEmpty() ? "未签退" : off,
                    "OnlineTime", minutes / 60 + "小时" + minutes % 60 + "分", "moving", String.format("%.2f公里", km(track(u, d))),
                    "eventCount", rows("events", e -> str(e, "creatorId").equals(id) && d.equals(day(str(e, "createTime")))).size(),
                    "handleCount", handles(id, d).size(),
                    "logReportCount", rows("logs", x -> str(x, "userId").equals(id) && d.equals(day(str(x, "happenTime")))).size(),
                    "VisitRecordCount", rows("visits", x -> str(x, "userId").equals(id) && d.equals(day(str(x, "visitorTime")))).size()));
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
        Function<Req, List<JsonObject>> dayLogs = q -> newest(rows("logs", x -> str(x, "userId").equals(uid(q)) && onDay(q.param("happenTime"), str(x, "happenTime"))), "happenTime");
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
            List<JsonObject> l = newest(rows("visits", x -> str(x, "userId").equals(uid(q)) && onDay(q.param("visitorTime"), str(x, "visitorTime"))), "visitorTime");
            return q.params.containsKey("pageNum") ? page(l, q, "records") : ok(arr(l));
        });

        // Duty roster
        on("dutyList", q -> page(map(newest(rows("duties", d -> csv(str(d, "userIds")).contains(uid(q)) && onDay(q.param("checkDate"), str(d, "checkDate"))), "checkDate"),
                d -> obj("workId", d.get("id"), "workName", str(d, "name"), "checkDate", str(d, "checkDate"), "startDate", str(d, "startDate"), "endDate", str(d, "endDate"))), q, "records"));
        on("dutyDetail", q -> {
            JsonObject d = byId("duties", q.param("id"));
            if (d == null) return fail(1, "值班信息不存在");
            List<JsonObject> staff = rows("users", u -> csv(str(d, "userIds")).contains(str(u, "id")));
            return ok(obj("name", str(d, "name"), "leaderName", str(d, "leaderName"), "dutyNum", staff.size(), "startDateStr", str(d, "startDate"),
                    "endDateStr", str(d, "endDate"), "areaList", d.get("areaList"), "dutyList", arr(map(staff, u -> pick(u, "id", "name"))),
                    "createDate", str(d, "createDate")));
        });

        // Residents: face retrieval, relations, search
        on("shzl/api/faceRetrieval", q -> {
            List<Part> parts = q.files.getOrDefault("faceImage", List.of());
            if (parts.isEmpty()) return fail(1, "请上传人脸照片");
            byte[] face = parts.get(0).data;
            Long h = hash(face);
            Map<JsonObject, Integer> score = new LinkedHashMap<>();
            for (JsonObject r : rows("residents", x -> files.containsKey(str(x, "facePhoto")))) {
                byte[] photo = files.get(str(r, "facePhoto"));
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
            JsonObject r = byId("residents", q.param("id"));
            return r == null ? fail(1, "人员不存在") : ok(pick(r, "name", "mobile", "cityName", "address"));
        });
        on("shzl/relation/familyTies", q -> {
            JsonArray a = new JsonArray();
            JsonObject r = byId("residents", q.param("id"));
            if (r != null && r.has("family")) {
                for (JsonElement f : r.getAsJsonArray("family")) {
                    JsonObject m = byId("residents", str(f.getAsJsonObject(), "id"));
                    if (m != null) a.add(obj("id", m.get("id"), "facePhoto", str(m, "facePhoto"), "nameJS", str(m, "name"), "mobile", str(m, "mobile"),
                            "dictLabel", str(f.getAsJsonObject(), "relation"), "sex", str(m, "sex")));
                }
            }
            return ok(a);
        });
        on("/shzl/relation/personnelCar", q -> ok(arr(rows("cars", c -> str(c, "residentId").equals(q.param("id"))))));
        on("/shzl/relation/personnelHouse", q -> ok(arr(rows("houses", h -> str(h, "residentId").equals(q.param("id"))))));
        on("shzl/relation/residentOpendoor", q -> page(map(newest(rows("doorRecords", d -> str(d, "residentId").equals(q.param("id"))), "openTime"),
                d -> pick(d, "openTime", "yname", "type")), q, "datas"));
        on("shzl/relation/residentSearch", q -> page(map(rows("residents", r -> has(q.param("name"), str(r, "name"), str(r, "identityNum"), str(r, "mobile"))),
                r -> pick(r, "id", "name", "mobile", "facePhoto", "sex", "nation", "identityNum", "domicile", "address", "cityName")), q, "datas"));

        // Mobile vendors
        on("specialPeople", q -> page(map(rows("residents", r -> csv(str(r, "residentType")).contains("ldtf")
                        && has(q.param("condition"), str(r, "name"), str(r, "identityNum"), str(r, "mobile"))),
                r -> obj("id", r.get("id"), "name", str(r, "name"), "phone", str(r, "mobile"), "identityNum", str(r, "identityNum"),
                        "domicile", str(r, "domicile"), "residentImage", str(r, "residentImage"))), q, "records"));
        on("specialCrowdList", q -> {
            JsonObject r = first("residents", x -> str(x, "identityNum").equalsIgnoreCase(q.param("identityNum")));
            if (r == null) return obj("code", 0, "msg", "未登记人员");
            if (csv(str(r, "residentType")).contains("ldtf")) return fail(555, "此人员已经是商贩");
            return ok(pick(r, "identityNum", "name", "sex", "nation", "birthday", "domicile", "address", "mobile", "id",
                    "belongGridId", "belongLids", "belongAddress"));
        });
        on("specialCrowdAdd", q -> {
            JsonObject r = q.param("id").isEmpty() ? null : byId("residents", q.param("id"));
            if (r == null) r = first("residents", x -> str(x, "identityNum").equalsIgnoreCase(q.param("identityNum")));
            if (r == null) r = insert("residents", obj("identityType", "IDCARD", "domicileType", "ld"));
            else if (csv(str(r, "residentType")).contains("ldtf")) return fail(555, "此人员已经是商贩");
            copy(r, q, "name", "mobile", "identityNum", "address", "domicile", "stallage", "manage", "nation", "birthday", "remark",
                    "belongGridId", "belongLids", "belongAddress");
            // Sex is kept as the code sent: 0 male, 1 female.
            r.addProperty("sex", q.param("sex"));
            r.addProperty("license", q.intParam("license", 1));
            r.addProperty("residentType", str(r, "residentType").isEmpty() ? "ldtf" : str(r, "residentType") + ",ldtf");
            JsonArray img = save(q, "imgs");
            if (img.size() > 0) r.addProperty("residentImage", str(img.get(0).getAsJsonObject(), "fileUrl"));
            if (str(r, "facePhoto").isEmpty()) r.addProperty("facePhoto", str(r, "residentImage"));
            return obj("code", 0, "msg", "添加成功");
        });
        on("specialUpdate", q -> {
            JsonObject r = byId("residents", q.param("id"));
            if (r == null) return fail(1, "商贩不存在");
            return ok(arr(List.of(pick(r, "residentImage", "identityType", "identityNum", "name", "mobile", "birthday", "sex", "nation", "address", "domicile"),
                    pick(r, "stallage", "manage", "license", "remark"))));
        });
        on("cityByName", q -> ok(arr(map(rows("grids", g -> has(q.param("name"), str(g, "name"))), g -> pick(g, "id", "sort", "lids", "name")))));

        // City parts
        on("cityComponentsList", q -> page(map(newest(rows("parts", x -> has(q.param("sortP"), str(x, "sortP")) && (q.param("sortS").isEmpty() || q.param("sortS").equals(str(x, "sortS")))
                && has(q.param("condition"), str(x, "name"), str(x, "deviceNumber"))), "createTime"), x -> pick(x, "id", "name", "deviceNumber", "address")), q, "records"));
        on("componentsSortList", q -> ok(arr(map(rows("partTypes", x -> str(x, "parentValue").equals(q.param("parentValue"))), x -> pick(x, "dictLabel", "dictValue")))));
        on("componentAdd", q -> {
            JsonObject x = copy(new JsonObject(), q, "deviceNumber", "name", "contactName", "propertyUnit", "contactPhone", "sortP", "sortS", "address", "lng", "lat", "status");
            x.addProperty("createUserName", q.param("propertyUnit"));
            x.add("creatorId", q.user.get("id"));
            x.addProperty("createTime", now());
            x.add("attList", save(q, "images"));
            insert("parts", x);
            return obj("code", 0, "msg", "添加成功");
        });
        on("componentDetails", q -> {
            JsonObject x = byId("parts", q.param("id"));
            if (x == null) return fail(1, "部件不存在");
            JsonObject v = x.deepCopy();
            for (JsonElement e : db.getAsJsonObject("dicts").getAsJsonArray("sort_p")) {
                if (str(e.getAsJsonObject(), "dictCode").equals(str(x, "sortP"))) v.addProperty("pname", str(e.getAsJsonObject(), "dictLabel"));
            }
            v.addProperty("sname", str(first("partTypes", t -> str(t, "dictValue").equals(str(x, "sortS"))), "dictLabel"));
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
                if (resident.has(str(r, "domicileType"))) inc(resident, str(r, "domicileType"));
                for (String label : csv(str(r, "labels"))) {
                    inc(labels, label);
                    inc(special, group.getOrDefault(label, "qttsry"));
                }
            }
            int rooms = 0;
            for (JsonObject y : rows("yards", x -> true)) {
                inc(yards, str(y, "type"));
                rooms += Integer.parseInt(str(y, "rooms"));
            }
            return ok(obj("gridData", obj("gridNum", tableOf("grids").size()), "yardData", obj("yardNum", tableOf("yards").size(), "roomNum", rooms),
                    "residentData", resident, "specialData", special, "yardDetailData", yards, "specialDetailData", labels));
        });
        on("liveGbsByTeamUser", q -> perm(q.user, "xlsp") ? page(rows("cameras", c -> has(q.param("name"), str(c, "name"))), q, "records") : fail(911, "暂无权限，请联系管理员"));
        on("liveVideoHtml", q -> {
            JsonObject c = first("cameras", x -> str(x, "code").equals(q.param("code")) && str(x, "serial").equals(q.param("serial")));
            if (c == null) return fail(1, "设备不存在");
            if (!str(c, "status").equals("ON")) return fail(1, "该设备没有信号");
            return ok(base + "shzl/h5/camera?code=" + str(c, "code") + "&serial=" + str(c, "serial"));
        });

        // Mine
        on("shzlApi/getUserInfo", q -> {
            JsonObject u = q.user.deepCopy();
            u.remove("password");
            JsonObject grid = byId("grids", str(u, "gridId"));
            if (grid != null) u.addProperty("cityname", str(grid, "name")); // no grid: no cityname (the app shows 未知)
            return ok(u);
        });
        on("shzlApi/updateFacePhoto", q -> {
            JsonArray img = save(q, "faceImage");
            if (img.size() == 0) return fail(1, "请选择头像");
            q.user.addProperty("photo", str(img.get(0).getAsJsonObject(), "fileUrl"));
            return obj("code", 0, "msg", "头像上传成功");
        });
        on("api/loginOut", q -> {
            sessions.remove(q.token);
            return obj("code", 0, "msg", "退出成功");
        });
        on("personAssessment", q -> {
            JsonObject a = first("assessments", x -> str(x, "userId").equals(uid(q)));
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

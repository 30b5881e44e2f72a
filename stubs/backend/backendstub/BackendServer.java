package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the salon chain's backend servers, which can't be had here: the main API that
 * BuildConfig.SERVER_URL names (http://api.salon.example), reached through the hosts file beside
 * this class. It keeps what the app sends (logins and their tokens, ...) and answers from that
 * state and from seed.json, in the envelope {"code":200,"msg":...,"result":...}; code 403 means
 * the session is not valid. Run main() beside the app; tests use start()/stop().
 */
public class BackendServer {

    /** A refusal answered as the envelope's code and msg. */
    @SuppressWarnings("serial")
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path groups, query and body fields, and the caller's session if any. */
    class Req {
        final Matcher path;
        final Map<String, String> query;
        final JsonObject body;
        final JsonObject emp;

        Req(Matcher path, Map<String, String> query, JsonObject body, JsonObject emp) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.emp = emp;
        }

        String field(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? query.get(key) : e.getAsString();
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static final Gson GSON = new Gson();
    final JsonObject data;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private HttpServer http;
    private final Map<Integer, HttpHandler> hosts = new HashMap<>();
    private final Map<String, HttpHandler> named = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        route(true, "GET", "/message/advert/list/p/staff/get", r -> data.get("adverts"));
        route(true, "POST", "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)/empLogin", this::login);
        route(true, "(GET|POST)", "/message/device/getDeviceInfo", r -> data.get("version"));
        route(true, "GET", "/s3connect/shop/getCustLs", this::searchChains);
        route(true, "GET", "/shop/chain/([^/]+)/shop/list/manager/get", this::storeList);
        route(false, "POST", "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)/empId/([^/]+)/synEmpInfoToMongo", r -> null);
        route(false, "POST", "/message/push/staff/app/android/token/([^/]+)", r -> {
            r.emp.addProperty("pushToken", r.path.group(1));
            return null;
        });
        route(false, "GET", "/user/emp/s3/query", this::headIcon);
        route(false, "GET", "/shop/chain/([^/]+)/comp/([^/]+)/getShopByCustIdAndCompId", this::shopInfo);
        route(false, "GET", "/s3connect/empInfo/api/chain/([^/]+)/comp/([^/]+)/title", r -> chain(r.path.group(1)).get("jobTitles"));
        route(false, "POST", "/s3connect/empInfo/api/chain/([^/]+)/update/title", this::updateTitle);
        Performance.register(this);
        Billing.register(this);
        Appointments.register(this);
        Uploads.register(this);
        Guests.register(this);
        Cards.register(this);
        Pay.register(this);
        Account.register(this);
        Notices.register(this);
        Crm.register(this);
        Works.register(this);
        Me.register(this);
        Older.register(this);
        OlderWorks.register(this);
    }

    /** Routes that are not open answer 403 without a valid session. */
    void route(boolean open, String method, String path, Handler h) {
        routes.add(new Object[]{Pattern.compile(method), Pattern.compile(path), h, open});
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        for (Map.Entry<Integer, HttpHandler> host : hosts.entrySet()) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), host.getKey()), 0);
            HttpHandler h = host.getValue();
            server.createContext("/", ex -> named(ex, ex.getRequestHeaders().getFirst("Host"), h).handle(ex));
            server.start();
            servers.add(server);
        }
    }

    /** Another host the app names, on its own port, answered by h as it is (no envelope). */
    void listen(int port, HttpHandler h) {
        hosts.put(port, h);
    }

    /**
     * Another host name the app calls on the main API's port (or "name:port" on a port of listen()), optionally
     * followed by a leading part of the path ("name:port/apn/x.do"), answered by h as it is (no envelope).
     */
    void host(String name, HttpHandler h) {
        named.put(name, h);
    }

    /** The handler of the longest name matching host + path, else fallback. */
    private HttpHandler named(HttpExchange ex, String host, HttpHandler fallback) {
        String at = host + ex.getRequestURI().getRawPath();
        return named.keySet().stream().filter(n -> at.startsWith(n.contains("/") ? n : n + "/"))
                .max(Comparator.comparingInt(String::length)).map(named::get).orElse(fallback);
    }

    public void stop() {
        http.stop(0);
        servers.forEach(server -> server.stop(0));
        servers.clear();
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    void serve(HttpExchange ex) throws IOException {
        HttpHandler other = named(ex, String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", ""), null);
        if (other != null) {
            other.handle(ex);
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : GSON.toJsonTree(form(raw)).getAsJsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) token = query.getOrDefault("token", query.get("accessToken"));
            JsonObject emp = token == null ? null : sessions.get(token);
            if (emp == null && routes.stream().noneMatch(route -> (Boolean) route[3] && ((Pattern) route[1]).matcher(path).matches())) {
                throw new Refusal(403, "登录已失效,请重新登录");
            }
            Object result = null;
            boolean found = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (((Pattern) route[0]).matcher(ex.getRequestMethod()).matches() && m.matches()) {
                    result = ((Handler) route[2]).handle(new Req(m, query, body, emp));
                    found = true;
                    break;
                }
            }
            if (!found) throw new Refusal(404, "接口不存在:" + ex.getRequestMethod() + " " + path);
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "成功");
            envelope.add("result", GSON.toJsonTree(result));
        } catch (Refusal e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误");
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    JsonObject chain(String custId) {
        for (JsonElement c : data.getAsJsonArray("chains")) {
            if (c.getAsJsonObject().get("custId").getAsString().equals(custId)) return c.getAsJsonObject();
        }
        throw new Refusal(400, "连锁代码不存在");
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject store(String custId, String compId) {
        JsonObject store = find(chain(custId).getAsJsonArray("stores"), "compId", compId);
        if (store == null) throw new Refusal(400, "门店编号不存在");
        return store;
    }

    private Object login(Req r) {
        JsonObject chain = chain(r.path.group(1));
        JsonObject store = store(r.path.group(1), r.path.group(2));
        if (!store.get("storePsw").getAsString().equals(r.field("storePsw"))) throw new Refusal(400, "门店密码错误");
        JsonObject emp = find(chain.getAsJsonArray("employees"), "empId", String.valueOf(r.field("empId")));
        if (emp == null || !emp.get("compId").getAsString().equals(r.path.group(2))
                || !emp.get("password").getAsString().equals(r.field("loginPsw"))) {
            throw new Refusal(400, "工号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, emp);
        return token;
    }

    private Object headIcon(Req r) {
        JsonObject emp = r.emp;
        JsonObject icon = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "jobLevel", "jobTitle", "totalWorks", "desc"}) {
            icon.add(key, emp.get(key));
        }
        return icon;
    }

    private Object shopInfo(Req r) {
        JsonObject shop = store(r.path.group(1), r.path.group(2)).deepCopy();
        shop.remove("storePsw");
        JsonObject reserve = shop.getAsJsonObject("reserveInfo");
        for (String key : new String[]{"startTime", "endTime"}) {
            LocalTime time = LocalTime.parse(reserve.get(key).getAsString());
            reserve.addProperty(key, LocalDate.now().atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return shop;
    }

    private Object updateTitle(Req r) {
        JsonObject emp = r.emp;
        JsonArray titles = chain(r.path.group(1)).getAsJsonArray("jobTitles");
        JsonObject title = find(titles, "gsb02c", String.valueOf(r.field("title")));
        if (title == null) throw new Refusal(400, "职位不存在");
        emp.addProperty("jobTitle", title.get("gsb03c").getAsString());
        return titles;
    }

    private Object searchChains(Req r) {
        String keyword = r.query.getOrDefault("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("chains")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("custId").getAsString().contains(keyword) || c.get("custName").getAsString().contains(keyword)) {
                JsonObject store = new JsonObject();
                store.add("custId", c.get("custId"));
                store.add("custName", c.get("custName"));
                list.add(store);
            }
        }
        return list;
    }

    private Object storeList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : chain(r.path.group(1)).getAsJsonArray("stores")) {
            JsonObject s = new JsonObject();
            for (String key : new String[]{"id", "compId", "name"}) s.add(key, e.getAsJsonObject().get(key));
            list.add(s);
        }
        return list;
    }
}

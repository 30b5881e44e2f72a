/*
 * Serves the scan-pay and ledger routes over HTTPS, plus the manager login, keeping one Pay per
 * BackendServer whose orders live in a shared map guarded by the synchronized answer method.
 * register must run first: it builds the Pay from pay.json, makes it the current one, and appends
 * the huiyiApps values to the server's version data, joined by "@#$". It then starts the single
 * loopback listener on port 443 with a keytool-made PKCS12 key, which is also set as the JVM trust
 * store. That listener passes requests whose Host is api.shop.example or api.storeservice.example
 * to the current Pay's serve, and all others to that Pay's BackendServer. serve matches ROUTE and
 * wraps each answer or Refusal in a JSON envelope whose code field carries the outcome, while the
 * HTTP status is always 200. A scan order starts unpaid with code 205, then each query returns 205
 * until the polls reach the patience value, after which the order is closed with code 400.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the scan-pay and ledger hosts (api.shop.example, api.storeservice.example; api.md
 * 3.10), over https on port 443 with a self-signed certificate that keytool makes once per JVM and
 * the JVM then trusts (javax.net.ssl.trustStore), and for the manager login of the main API. The update
 * check's Huiyi parts (versionCode/versionUrl: the terminal's param, pay and usdk apps, then this app)
 * come from pay.json. Orders are kept per server. A scan payment answers 205
 * (waiting) while polled, then 400 once the payer's patience (pay.json) is spent; only tests may
 * mark one paid. Terminal orders are saved as the terminal reported them.
 */
class Pay {
    static final Map<BackendServer, Pay> STATES = new WeakHashMap<>();
    private static final Pattern ROUTE = Pattern.compile("/order/(?:(wechat|alipay)/scanPay/product/staff/(pay|pay/query|reverse)"
            + "|store/(save/aposorder|upg/upgPayStatus|chain/([^/]+)/comp/([^/]+)/product/staff/currentAccount))");

    private static final String PASS = "backendstub";
    private static HttpsServer tls;
    private static volatile Pay current;

    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final BackendServer s;
    private final JsonObject extra;
    private int seq;

    private Pay(BackendServer s) {
        this.s = s;
        extra = JsonParser.parseReader(new InputStreamReader(Pay.class.getResourceAsStream("pay.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(BackendServer s) {
        Pay p = new Pay(s);
        STATES.put(s, p);
        current = p;
        s.route(false, "POST", "/s3connect/user/manager/chain/([^/]+)/comp/([^/]+)/login", p::manager);
        JsonObject version = s.data.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : p.extra.getAsJsonObject("huiyiApps").entrySet()) {
            version.addProperty(e.getKey(), e.getValue().getAsString() + "@#$" + version.get(e.getKey().equals("versionCode") ? "verCode" : "url").getAsString());
        }
        listen();
    }

    /** One https listener per JVM, answering for the newest server; if 443 is taken, the next server tries again. */
    private static synchronized void listen() {
        if (tls != null) return;
        try {
            File store = File.createTempFile("scanpay", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", "scanpay", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=scan-pay stand-in",
                    "-ext", "SAN=dns:api.shop.example,dns:api.storeservice.example,dns:uc.qbox.me", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASS).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keys.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASS.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", ex -> {
                if (String.valueOf(ex.getRequestHeaders().getFirst("Host")).matches("api\\.(shop|storeservice)\\.example(:\\d+)?")) {
                    current.serve(ex);
                } else {
                    current.s.serve(ex);
                }
            });
            server.start();
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            tls = server;
        } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
            System.err.println("scan-pay hosts not served: " + e);
        }
    }

    private Object manager(BackendServer.Req r) {
        for (JsonElement e : extra.getAsJsonArray("managers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("custId").getAsString().equals(r.path.group(1)) && m.get("compId").getAsString().equals(r.path.group(2))
                    && m.get("username").getAsString().equals(r.field("username")) && m.get("password").getAsString().equals(r.field("password"))) {
                return m.get("userId").getAsString();
            }
        }
        throw new BackendServer.Refusal(400, "用户名或密码错误");
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
            Matcher m = ROUTE.matcher(ex.getRequestURI().getPath());
            if (!m.matches()) throw new BackendServer.Refusal(404, "接口不存在:" + ex.getRequestURI().getPath());
            JsonElement result = answer(m, body, BackendServer.form(ex.getRequestURI().getRawQuery()), envelope);
            if (!envelope.has("code")) envelope.addProperty("code", 200);
            envelope.add("result", result);
        } catch (BackendServer.Refusal e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误");
        }
        byte[] out = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonElement answer(Matcher m, JsonObject in, Map<String, String> query, JsonObject envelope) {
        if ("pay".equals(m.group(2))) return scan(m.group(1), in, envelope);
        if (m.group(2) != null) {
            JsonObject order = order(in);
            if (m.group(2).equals("reverse")) {
                order.addProperty("payStatus", 2);
                return null;
            }
            if (order.get("payStatus").getAsInt() == 1) return order;
            if (order.get("payStatus").getAsInt() == 0 && order.get("polls").getAsInt() < extra.get("patience").getAsInt()) {
                order.addProperty("polls", order.get("polls").getAsInt() + 1);
                envelope.addProperty("code", 205);
                envelope.addProperty("msg", "等待用户输入支付密码");
                return order;
            }
            order.addProperty("payStatus", 2);
            throw new BackendServer.Refusal(400, "用户未完成支付,交易已关闭");
        }
        if (m.group(3).equals("save/aposorder")) return save(in);
        if (m.group(3).equals("upg/upgPayStatus")) {
            JsonObject order = orders.get(String.valueOf(in.get("id").getAsString()));
            if (order == null) throw new BackendServer.Refusal(400, "订单不存在");
            order.addProperty("payStatus", in.get("payStatus").getAsInt());
            return null;
        }
        s.store(m.group(4), m.group(5));
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.get("custId").getAsString().equals(m.group(4)) && order.get("compId").getAsString().equals(m.group(5))
                    && order.get("empId").getAsString().equals(query.get("empId")) && order.get("payStatus").getAsInt() % 2 == 1
                    && Instant.ofEpochMilli(order.get("orderDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) {
                list.asList().add(0, order);
            }
        }
        return list;
    }

    /** A scan payment: the payer's code must belong to the chosen channel; the order then waits for the payer. */
    private JsonObject scan(String channel, JsonObject in, JsonObject envelope) {
        s.store(in.get("custId").getAsString(), in.get("compId").getAsString());
        String code = in.get("authCode").getAsString();
        if (!code.matches(extra.getAsJsonObject("authCodes").get(channel).getAsString())) {
            throw new BackendServer.Refusal(400, "付款码无效,请使用" + (channel.equals("wechat") ? "微信" : "支付宝") + "付款码");
        }
        JsonObject order = in.deepCopy();
        order.addProperty("outTradeNo", "SP" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", ++seq));
        order.add("id", order.get("outTradeNo"));
        order.add("authcode", in.get("authCode"));
        order.add("remark", in.get("subject"));
        order.addProperty("amount", in.get("totalFee").getAsDouble());
        order.addProperty("status", channel.equals("wechat") ? 7 : 6);
        order.addProperty("orderDate", System.currentTimeMillis());
        order.add("createDate", order.get("orderDate"));
        order.addProperty("payStatus", 0);
        order.addProperty("polls", 0);
        orders.put(order.get("id").getAsString(), order);
        envelope.addProperty("code", 205);
        envelope.addProperty("msg", "等待用户支付");
        return order;
    }

    private JsonObject order(JsonObject in) {
        JsonObject order = orders.get(String.valueOf(in.get("outTradeNo").getAsString()));
        if (order == null) throw new BackendServer.Refusal(400, "订单不存在");
        return order;
    }

    /** An order the terminal has taken: kept once under the terminal's order id, as paid. */
    private JsonObject save(JsonObject in) {
        s.store(in.get("custId").getAsString(), in.get("compId").getAsString());
        if (!in.has("id")) throw new BackendServer.Refusal(400, "缺少终端订单号");
        JsonObject order = orders.get(in.get("id").getAsString());
        if (order != null) return order;
        order = in.deepCopy();
        order.addProperty("status", in.get("status").getAsInt());
        order.addProperty("amount", in.get("amount").getAsDouble());
        order.addProperty("orderDate", in.has("orderDate") ? in.get("orderDate").getAsLong() : System.currentTimeMillis());
        order.add("createDate", order.get("orderDate"));
        order.addProperty("payStatus", 1);
        orders.put(order.get("id").getAsString(), order);
        return order;
    }
}

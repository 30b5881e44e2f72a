package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the older version's servers (notes/api.md §3.13), answering raw text or JSON as they did:
 * the client-management server (dns.service.example:22002, the chains' server list), each chain's S3
 * server at the deploy host of older.json (the app's URL_PREFIX / ipAndPort: stores, projects, products,
 * staff, customers, bookings, shifts, avatars), the push server (server.example:22005/apn: chat
 * between employees, push messages and their pictures), the update server (app-server.example:22002),
 * F-Zone profile uploads (app-server.example:22009), the F-Zone ranking of rank.example:22009 and the
 * feedback hosts. Answers come from seed.json and older.json; chats sent and avatars uploaded are kept.
 */
final class Older {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    /** The S3 server's actions answered here. */
    private static final String[] S3 = {"loadCompById.action", "loadFuGam26.action", "loadGdm01.action", "loadGfm01.action",
            "loadGsm01.action", "loadGsm02.action", "loadHam01.action", "loadEmpInfo.action", "getGcm01FuzzyLs.action",
            "memInfoSearch.action", "queryGicm14ListEx.action", "validateMyMem.action", "queryGicm10BeanLs.action", "getEmpPwd.action"};

    private final BackendServer s;
    private final JsonObject seed;
    private final List<JsonObject> chats = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private long lastChat;

    private Older(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Older.class.getResourceAsStream("older.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("created_date", LocalDateTime.now().minusMinutes(c.remove("minutesAgo").getAsLong()).format(TIME));
            c.addProperty("id", ++lastChat);
            c.addProperty("read", false);
            chats.add(c);
        }
    }

    static void register(BackendServer s) {
        Older o = new Older(s);
        s.listen(22002, ex -> answer(ex, () -> o.clientManagement(path(ex))));
        for (Map.Entry<String, JsonElement> d : o.seed.getAsJsonObject("deploys").entrySet()) {
            for (String action : S3) {
                s.host(d.getValue().getAsString() + "/" + action, ex -> answer(ex, () -> o.s3(d.getKey(), action, form(ex))));
            }
            s.host(d.getValue().getAsString() + "/uploadPic.action", ex -> answer(ex, () -> o.uploadPic(d.getKey(), parts(ex))));
            s.host(d.getValue().getAsString() + "/downloadPic.action", ex -> answer(ex, () -> o.downloadPic(d.getKey(), form(ex))));
        }
        for (String path : new String[]{"server.example:22005/apn/notification.do", "server.example:22005/apn/tuimessages.do",
                "push.example:22005/apn/tuimessages.do", "api.example:22005/apn/tuimessages.do"}) {
            s.host(path, ex -> answer(ex, () -> o.push(path, form(ex))));
        }
        s.host("app-server.example:22002/update/version.txt", ex -> answer(ex, () -> s.data.get("version")));
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("employees")) {
                String user = String.valueOf(Long.parseLong(c.getAsJsonObject().get("custId").getAsString()
                        + e.getAsJsonObject().get("compId").getAsString() + e.getAsJsonObject().get("empId").getAsString()));
                s.host("app-server.example:22009/F-ZoneService/user/" + user, ex -> answer(ex, () -> profile(parts(ex))));
            }
        }
        s.host("rank.example:22009", ex -> answer(ex, () -> o.empRank(form(ex))));
        s.host("m.feedback-host.example", ex -> answer(ex, () -> o.report(form(ex))));
        s.host("m.feedback-site.example", ex -> answer(ex, () -> o.report(form(ex))));
    }

    private static String path(HttpExchange ex) {
        return ex.getRequestURI().getPath();
    }

    /** Query and body fields; a JSON body's fields as text. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = BackendServer.form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(f -> form.put(f.getKey(), f.getValue().getAsString()));
        } else {
            form.putAll(BackendServer.form(body));
        }
        return form;
    }

    private interface Answer {
        Object get() throws IOException;
    }

    /** The parts of a multipart body by name, as bytes. */
    private static Map<String, byte[]> parts(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!boundary.find()) return parts;
        for (String part : body.split("\r\n--" + Pattern.quote(boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) parts.put(name.group(1), part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return new String(parts.getOrDefault(name, new byte[0]), StandardCharsets.UTF_8).trim();
    }

    private static boolean picture(byte[] data) throws IOException {
        return data != null && ImageIO.read(new ByteArrayInputStream(data)) != null;
    }

    /** Text or JSON as it is, bytes as a JPEG picture; 404 for a path the server has not; NODATA for an unknown chain or store. */
    private static void answer(HttpExchange ex, Answer a) throws IOException {
        Object result;
        try {
            result = a.get();
        } catch (BackendServer.Refusal e) {
            result = "NODATA";
        }
        int status = result == null ? 404 : 200;
        byte[] out = result instanceof byte[] ? (byte[]) result
                : (result == null ? "" : result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/jpeg" : "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object clientManagement(String path) {
        if (!path.endsWith("/jiaZaiLianSuoFuWuQiXinXiLieBiao.action")) return null;
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("chains")) {
            JsonObject chain = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("custid", chain.get("custId"));
            c.add("custname", chain.get("custName"));
            c.add("compTrueName", chain.get("custName"));
            c.add("deploy", seed.getAsJsonObject("deploys").get(chain.get("custId").getAsString()));
            list.add(c);
        }
        return list;
    }

    private JsonArray array(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The chain's S3 server: action name -> text or JSON; NODATA where nothing matches. */
    private Object s3(String custId, String action, Map<String, String> f) {
        JsonObject chain = s.chain(custId);
        String compId = f.getOrDefault("compId", "");
        Object result;
        switch (action) {
            case "loadCompById.action":
                JsonObject store = s.store(custId, compId);
                JsonObject gam05 = new JsonObject();
                gam05.add("gae01c", store.get("compId"));
                gam05.add("gae03c", store.get("name"));
                gam05.add("gae08c", store.get("address"));
                return gam05;
            case "loadFuGam26.action":
                return "NODATA";
            case "loadGdm01.action":
                return rows(chain.getAsJsonArray("projects"), "gda01c", "projectId", "gda03c", "proShortName", "gda10f", "standPrice");
            case "loadGfm01.action":
                return rows(chain.getAsJsonArray("products"), "gfa01c", "productId", "gfa03c", "productName", "gfa11f", "standPrice", "gfa24c", "saleUnit");
            case "loadGsm01.action":
                return array("params");
            case "loadGsm02.action":
                return dictionary(chain, compId);
            case "loadHam01.action":
                result = staff(chain, compId, null);
                break;
            case "loadEmpInfo.action":
                JsonArray emp = staff(chain, compId, f.get("empIdFrom"));
                return emp.size() == 0 ? "1" : emp.get(0);
            case "getGcm01FuzzyLs.action":
                result = customers(chain, f.getOrDefault("keywords", ""));
                break;
            case "memInfoSearch.action":
                return member(chain, f.getOrDefault("cardId", ""));
            case "queryGicm14ListEx.action":
                result = bookings(chain, compId, f.get("empId"), day(f.get("dateFrom")), day(f.get("dateTo")));
                break;
            case "validateMyMem.action":
                return validateMember(chain, compId, f.get("empIdFrom"), day(f.get("dateFrom")), f.getOrDefault("memId", ""));
            case "queryGicm10BeanLs.action":
                return shifts(compId, f.get("empIdFrom"), day(f.get("dateFrom")), day(f.get("dateTo")));
            default: // getEmpPwd.action: "2" the password goes by SMS to the employee of that mobile, "3" none has it, "1" no phone
                String phone = f.getOrDefault("phone", "");
                if (phone.isEmpty()) return "1";
                return BackendServer.find(chain.getAsJsonArray("employees"), "mobile", phone) == null ? "3" : "2";
        }
        return ((JsonArray) result).size() == 0 ? "NODATA" : result;
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date.replace("-", ""), DAY);
    }

    /** Copies of seed rows under the older field names: pairs of (old name, seed name). */
    private static JsonArray rows(JsonArray list, String... names) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject row = new JsonObject();
            for (int i = 0; i < names.length; i += 2) row.add(names[i], e.getAsJsonObject().get(names[i + 1]));
            out.add(row);
        }
        return out;
    }

    /** Gsm02 dictionary rows (kind gsb01c, code, name): R job titles of the store, AJ projects, AL products. */
    private static JsonArray dictionary(JsonObject chain, String compId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : chain.getAsJsonArray("jobTitles")) {
            if (e.getAsJsonObject().get("gsb01c").getAsString().equals(compId)) list.add(gsm02("R", e.getAsJsonObject().get("gsb02c"), e.getAsJsonObject().get("gsb03c")));
        }
        for (JsonElement e : chain.getAsJsonArray("projects")) list.add(gsm02("AJ", e.getAsJsonObject().get("projectId"), e.getAsJsonObject().get("proShortName")));
        for (JsonElement e : chain.getAsJsonArray("products")) list.add(gsm02("AL", e.getAsJsonObject().get("productId"), e.getAsJsonObject().get("productName")));
        return list;
    }

    private static JsonObject gsm02(String kind, JsonElement code, JsonElement name) {
        JsonObject row = new JsonObject();
        row.addProperty("gsb01c", kind);
        row.add("gsb02c", code);
        row.add("gsb03c", name);
        return row;
    }

    /** Ham01 rows of a store's employees (one when empId is given). */
    private static JsonArray staff(JsonObject chain, String compId, String empId) {
        JsonArray list = new JsonArray();
        JsonArray titles = chain.getAsJsonArray("jobTitles");
        for (JsonElement e : chain.getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            if (!emp.get("compId").getAsString().equals(compId) || empId != null && !emp.get("empId").getAsString().equals(empId)) continue;
            JsonObject h = new JsonObject();
            h.add("haa00c", emp.get("compId"));
            h.add("haa01c", emp.get("empId"));
            h.add("haa02c", emp.get("name"));
            h.add("haa20c", emp.get("mobile"));
            JsonObject title = BackendServer.find(titles, "gsb03c", emp.get("jobTitle").getAsString());
            if (title != null) h.add("haa25c", title.get("gsb02c"));
            list.add(h);
        }
        return list;
    }

    private static JsonObject gcm01(JsonObject customer) {
        JsonObject c = new JsonObject();
        c.add("cardId", customer.get("cardId"));
        c.add("cardType", customer.get("cardTypeName"));
        c.add("name", customer.get("name"));
        c.add("phone", customer.get("mobile"));
        c.addProperty("gender", "1".equals(customer.get("gender").getAsString()) ? "男" : "女");
        return c;
    }

    private static JsonArray customers(JsonObject chain, String keywords) {
        JsonArray list = new JsonArray();
        for (JsonElement e : chain.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().contains(keywords) || c.get("name").getAsString().contains(keywords)) list.add(gcm01(c));
        }
        return list;
    }

    private static String name(JsonArray list, String key, String value, String field) {
        JsonObject row = BackendServer.find(list, key, value);
        return row == null ? "" : row.get(field).getAsString();
    }

    /** A member's card, its accounts and what it bought, newest first; NODATA for an unknown card. */
    private Object member(JsonObject chain, String cardId) {
        JsonObject customer = BackendServer.find(chain.getAsJsonArray("customers"), "cardId", cardId);
        if (customer == null) return "NODATA";
        JsonObject m = new JsonObject();
        m.add("gcm01Bean", gcm01(customer));
        JsonArray accounts = new JsonArray();
        JsonObject card = BackendServer.find(chain.getAsJsonArray("cards"), "id", cardId);
        for (JsonElement e : card == null ? new JsonArray() : card.getAsJsonArray("accounts")) {
            JsonObject a = new JsonObject();
            a.addProperty("cardid", cardId);
            a.add("accName", e.getAsJsonObject().get("name"));
            a.add("amt", e.getAsJsonObject().get("balance"));
            accounts.add(a);
        }
        List<JsonObject> deals = new ArrayList<>();
        for (JsonElement e : array("deals")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("cardId").getAsString().equals(cardId)) continue;
            JsonObject h = new JsonObject();
            h.add("compid", d.get("compId"));
            h.addProperty("name", name(chain.getAsJsonArray("projects"), "projectId", d.get("project").getAsString(), "proShortName"));
            h.addProperty("date", LocalDate.now().minusDays(d.get("daysAgo").getAsLong()).toString());
            h.add("amt", d.get("amt"));
            h.addProperty("price", String.format("%.2f", d.get("amt").getAsDouble()));
            h.addProperty("person1", name(chain.getAsJsonArray("employees"), "empId", d.get("empId").getAsString(), "name"));
            deals.add(h);
        }
        deals.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        m.add("gcm03List", accounts.size() == 0 ? new JsonPrimitive("NODATA") : accounts);
        m.addProperty("gcm06List", "NODATA");
        m.addProperty("gcm04List", "NODATA");
        m.add("dealHistoryList", deals.isEmpty() ? new JsonPrimitive("NODATA") : GSON.toJsonTree(deals));
        return m;
    }

    /** Gicm14 bookings of an employee (any when empId is null) from..to, by start time. */
    private JsonArray bookings(JsonObject chain, String compId, String empId, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("bookings")) {
            JsonObject b = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(b.get("daysAgo").getAsLong());
            if (!b.get("compId").getAsString().equals(compId) || empId != null && !b.get("empId").getAsString().equals(empId)
                    || date.isBefore(from) || date.isAfter(to)) continue;
            JsonObject customer = BackendServer.find(chain.getAsJsonArray("customers"), "cardId", b.get("cardId").getAsString());
            JsonObject g = new JsonObject();
            g.add("gicn00i", b.get("id"));
            g.add("gicn01v", b.get("empId"));
            g.add("gicn02v", customer.get("name"));
            g.add("gicn03v", customer.get("mobile"));
            g.addProperty("gicn06i", 0);
            g.add("gicn08t", b.get("start"));
            g.add("gicn09t", b.get("end"));
            g.add("gicn12v", b.get("project"));
            g.addProperty("gicn13d", date.format(DAY));
            g.add("gicn15c", b.get("cardId"));
            g.addProperty("source", 0);
            list.add(g);
        }
        list.sort((a, b) -> (a.get("gicn13d").getAsString() + a.get("gicn08t").getAsString()).compareTo(b.get("gicn13d").getAsString() + b.get("gicn08t").getAsString()));
        return GSON.toJsonTree(list).getAsJsonArray();
    }

    /** "2": the member may be seen (booked with this employee, or today); "1": another's member, not today; "3": no such member. */
    private String validateMember(JsonObject chain, String compId, String empId, LocalDate date, String memId) {
        if (BackendServer.find(chain.getAsJsonArray("customers"), "cardId", memId) == null) return "3";
        if (date.equals(LocalDate.now())) return "2";
        for (JsonElement e : bookings(chain, compId, empId, date, date)) {
            if (e.getAsJsonObject().get("gicn15c").getAsString().equals(memId)) return "2";
        }
        return "1";
    }

    /** Gicm10 shifts per working day; "2" when the start is over two months ahead, "3" when the range is over two months. */
    private Object shifts(String compId, String empId, LocalDate from, LocalDate to) {
        if (from.isAfter(LocalDate.now().plusMonths(2))) return "2";
        if (to.isAfter(from.plusMonths(2))) return "3";
        JsonArray list = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JsonElement e : array("shifts")) {
                JsonObject sh = e.getAsJsonObject();
                if (!sh.get("compId").getAsString().equals(compId) || !sh.get("empId").getAsString().equals(empId)
                        || sh.getAsJsonArray("restDays").contains(new JsonPrimitive(d.getDayOfWeek().getValue()))) continue;
                JsonObject g = new JsonObject();
                g.add("gicj01v", sh.get("empId"));
                g.add("scheduleName", sh.get("name"));
                g.add("gicj03t", sh.get("start"));
                g.add("gicj04t", sh.get("end"));
                g.addProperty("gicj05d", d.format(DAY));
                list.add(g);
            }
        }
        return list.size() == 0 ? "NODATA" : list;
    }

    /** uploadPic.action: an employee's picture (stype 3); the picture's name, or ERROR when it is no picture of a store's employee. */
    private Object uploadPic(String custId, Map<String, byte[]> p) throws IOException {
        if (!"3".equals(text(p, "stype")) || !picture(p.get("pimg")) || staff(s.chain(custId), text(p, "compid"), text(p, "wpid")).size() == 0) {
            return "ERROR";
        }
        pictures.put(custId + "/" + text(p, "compid") + "/" + text(p, "wpid"), p.get("pimg"));
        return text(p, "compid") + "_" + text(p, "wpid") + ".jpg";
    }

    /** downloadPic.action: the employee's uploaded picture, else one made from the query (as OlderWorks makes pictures). */
    private Object downloadPic(String custId, Map<String, String> f) throws IOException {
        byte[] uploaded = pictures.get(custId + "/" + f.get("compid") + "/" + f.get("wpid"));
        return uploaded != null ? uploaded : OlderWorks.png(f.toString());
    }

    /** An F-Zone user's profile (realName, mobile, salonName, salonAddress, avatarImage): true, or ERROR without a name or with an avatar that is no picture. */
    private static Object profile(Map<String, byte[]> p) throws IOException {
        boolean ok = !text(p, "realName").isEmpty() && (!p.containsKey("avatarImage") || picture(p.get("avatarImage")));
        return ok ? "true" : "ERROR";
    }

    /** downTuiPic: the picture of a push message that has one (a JPEG in the colour of its title); none (404) otherwise. */
    private byte[] pushPicture(String id) throws IOException {
        JsonObject push = BackendServer.find(array("pushes"), "id", id);
        if (push == null || !push.has("pic")) return null;
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(push.get("title").getAsString().hashCode()));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, push.get("pic").getAsString(), out);
        return out.toByteArray();
    }

    /** The push server: chat between employees (notification.do), push messages and their pictures (tuimessages.do). */
    private synchronized Object push(String path, Map<String, String> f) throws IOException {
        String action = f.getOrDefault("action", "");
        String custid = f.getOrDefault("custid", "");
        if (path.endsWith("/tuimessages.do")) {
            return action.equals("new_getTuiMessages") ? pushes(f) : action.equals("downTuiPic") ? pushPicture(f.getOrDefault("tsid", "")) : null;
        }
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        switch (action) {
            case "saveChat":
                String text = f.getOrDefault("cmessage", "").trim();
                if (text.isEmpty() || f.getOrDefault("ctoid", "").isEmpty()) return "NODATA";
                JsonObject c = new JsonObject();
                c.addProperty("id", ++lastChat);
                for (String key : new String[]{"custid", "compid", "cfromid", "comptoid", "ctoid", "cmessage"}) c.addProperty(key, f.get(key));
                c.addProperty("created_date", LocalDateTime.now().format(TIME));
                c.addProperty("read", false);
                chats.add(c);
                return "ok-" + lastChat;
            case "getChatList":
                long after = Long.parseLong(f.getOrDefault("lastid", "0").isEmpty() ? "0" : f.get("lastid"));
                for (JsonObject chat : chats) {
                    if (chat.get("custid").getAsString().equals(custid) && chat.get("id").getAsLong() > after
                            && between(chat, f.get("compid"), f.get("cfromid"), f.get("comptoid"), f.get("ctoid"))) {
                        if (chat.get("ctoid").getAsString().equals(f.get("cfromid"))) chat.addProperty("read", true);
                        list.add(chat);
                    }
                }
                break;
            case "getWhoChatList":
                Map<String, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject chat : mine(custid, f.get("comptoid"), f.get("ctoid"))) {
                    boolean sent = chat.get("cfromid").getAsString().equals(f.get("ctoid")) && chat.get("compid").getAsString().equals(f.get("comptoid"));
                    last.put(sent ? chat.get("comptoid").getAsString() + "/" + chat.get("ctoid").getAsString()
                            : chat.get("compid").getAsString() + "/" + chat.get("cfromid").getAsString(), chat);
                }
                last.values().forEach(list::add);
                break;
            case "getUnreadChatList":
                Map<String, JsonObject> unread = new LinkedHashMap<>();
                for (JsonObject chat : mine(custid, f.get("comptoid"), f.get("ctoid"))) {
                    if (chat.get("read").getAsBoolean() || !chat.get("ctoid").getAsString().equals(f.get("ctoid"))) continue;
                    JsonObject u = unread.computeIfAbsent(chat.get("compid").getAsString() + "/" + chat.get("cfromid").getAsString(), k -> new JsonObject());
                    for (String key : new String[]{"custid", "compid", "cfromid", "cmessage", "created_date"}) u.add(key, chat.get(key));
                    u.addProperty("count", u.has("count") ? u.get("count").getAsInt() + 1 : 1);
                }
                unread.values().forEach(list::add);
                break;
            case "deleteChatWithUserid":
                chats.removeIf(chat -> chat.get("custid").getAsString().equals(custid)
                        && between(chat, f.get("compid"), f.get("cfromid"), f.get("comptoid"), f.get("ctoid")));
                return "success";
            default:
                return null;
        }
        answer.add("listChat", list);
        return answer;
    }

    private static boolean between(JsonObject chat, String comp1, String emp1, String comp2, String emp2) {
        String from = chat.get("compid").getAsString() + "/" + chat.get("cfromid").getAsString();
        String to = chat.get("comptoid").getAsString() + "/" + chat.get("ctoid").getAsString();
        return from.equals(comp1 + "/" + emp1) && to.equals(comp2 + "/" + emp2) || from.equals(comp2 + "/" + emp2) && to.equals(comp1 + "/" + emp1);
    }

    /** The chain's chats an employee sent or got, oldest first. */
    private List<JsonObject> mine(String custid, String compId, String empId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chat : chats) {
            if (chat.get("custid").getAsString().equals(custid)
                    && (chat.get("compid").getAsString().equals(compId) && chat.get("cfromid").getAsString().equals(empId)
                    || chat.get("comptoid").getAsString().equals(compId) && chat.get("ctoid").getAsString().equals(empId))) {
                list.add(chat);
            }
        }
        return list;
    }

    /** The store's push messages, newest first, up to the page asked for (the screens replace their list with each answer); strMess "1" when all came. */
    private Object pushes(Map<String, String> f) {
        if (!seed.getAsJsonObject("deploys").has(f.getOrDefault("custid", ""))) return "NODATA";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("pushes")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("compId").getAsString().equals(f.get("compid"))) continue;
            JsonObject t = new JsonObject();
            for (String key : new String[]{"id", "userid", "title", "message"}) t.add(key, p.get(key));
            t.addProperty("created_date", LocalDateTime.now().minusMinutes(p.get("minutesAgo").getAsLong()).truncatedTo(ChronoUnit.MINUTES).format(TIME));
            t.addProperty("haspic", p.has("pic") ? "1" : "0");
            if (p.has("pic")) t.add("picstype", p.get("pic"));
            list.add(t);
        }
        list.sort((a, b) -> b.get("created_date").getAsString().compareTo(a.get("created_date").getAsString()));
        int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1")));
        int to = Math.min(list.size(), page * PAGE_SIZE);
        JsonObject answer = new JsonObject();
        answer.addProperty("strMess", to == list.size() ? "1" : "2");
        answer.add("listMess", GSON.toJsonTree(list.subList(0, to)));
        return answer;
    }

    /** F-Zone rank of one employee: works and their rank in the chain by works. */
    private Object empRank(Map<String, String> f) {
        JsonArray employees = s.chain(f.getOrDefault("custId", "")).getAsJsonArray("employees");
        JsonObject emp = BackendServer.find(employees, "empId", f.getOrDefault("empId", ""));
        JsonArray list = new JsonArray();
        if (emp == null || !emp.get("compId").getAsString().equals(f.get("compId"))) return list;
        int works = emp.get("totalWorks").getAsInt();
        int row = 1;
        for (JsonElement e : employees) if (e.getAsJsonObject().get("totalWorks").getAsInt() > works) row++;
        JsonObject rank = new JsonObject();
        rank.add("realName", emp.get("name"));
        rank.add("levelDesc", emp.get("jobLevel"));
        rank.addProperty("workCount", String.valueOf(works));
        rank.addProperty("workScore", String.valueOf(works * 5));
        rank.addProperty("rowNumber", works == 0 ? 0 : row);
        list.add(rank);
        return list;
    }

    /** A feedback report (older advice form or the feedback screen): refused without text or contact. */
    private synchronized Object report(Map<String, String> f) {
        String text = f.getOrDefault("message", f.getOrDefault("content", "")).trim();
        boolean ok = !text.isEmpty() && !f.getOrDefault("contact", "").trim().isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("success", ok);
        answer.addProperty("code", ok ? 200 : 400);
        answer.addProperty("msg", ok ? "成功" : "请填写反馈内容和联系方式");
        return answer;
    }
}

/*
 * Registers HTTP handlers on the given server for a set of host-and-port prefixes and answers them
 * with raw text, JSON or generated PNG bytes, without a wrapping envelope. The constructor seeds
 * an in-memory list of works from bundled JSON resources; each work adds three picture entries
 * that share its zuId, and both lists stay newest first because new entries go in at index 0 after
 * the initial sort. The performance handler filters bill records by chain, employee, store, date
 * range and action-id groups (0 and 1, 9 and 30, and the rest), then shapes them by action name
 * into detail lists, sums, per-day rows, rankings or item totals. The works and picture handlers
 * read query and body fields through one parser and, while holding the object's lock, route by
 * path or action to list, save, delete, comment on or like works, changing the shared works,
 * pictures, steps, comments and likes. Unknown paths or actions get an empty 404.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stands in for the older version's works and performance servers (raw answers, no envelope): the
 * chain's S3 server at the deploy host of older.json (Older's chain server list; the app's URL_PREFIX:
 * performance *.action paths), the F-Zone works service on the older host
 * names (:22009: works, steps, features, pictures, ranks, comments, likes) and picture.do on the push
 * server (:22005/apn). Works come from works.json, figures from performance.json, features and report
 * items from olderworks.json; works, pictures, comments and likes added or deleted are kept in memory.
 */
final class OlderWorks {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FZONE = {"fzone.example", "service.example", "dns.example", "dns.maker.example",
            "dns.service.example", "server.example", "pics.example", "zone.example", "api.salon.example", "app-server.example"};
    private static final String[] SIDES = {"zheng", "ce", "bei"};
    private static final String[] S3 = {"queryStaffPerformance.action", "queryStaffPerformanceLimitDate.action",
            "queryStaffPerformanceLimitDateNew.action", "queryDianYeji.action", "gma15rQuery.action"};

    private final BackendServer s;
    private final JsonObject seed;
    private final JsonArray records;
    private final List<JsonObject> works = new ArrayList<>();
    private final List<JsonObject> pics = new ArrayList<>();
    private final Map<Long, JsonArray> steps = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Set<String> zans = new HashSet<>();
    private long nextId = 1;

    private OlderWorks(BackendServer s) {
        this.s = s;
        seed = read("olderworks.json");
        records = read("performance.json").getAsJsonArray("records");
        for (JsonElement e : read("works.json").getAsJsonArray("works")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject emp = employee("id", w.get("empId").getAsString());
            JsonObject work = work(emp, w.get("topic").getAsString(), LocalDate.now().minusDays(w.get("daysAgo").getAsLong()).atStartOfDay());
            work.add("workScore", w.get("likeCount"));
        }
        works.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
        pics.sort((a, b) -> b.get("created_date").getAsString().compareTo(a.get("created_date").getAsString()));
    }

    static void register(BackendServer s) {
        OlderWorks o = new OlderWorks(s);
        for (Map.Entry<String, JsonElement> d : read("older.json").getAsJsonObject("deploys").entrySet()) {
            for (String action : S3) s.host(d.getValue().getAsString() + "/" + action, o::s3);
        }
        for (String host : FZONE) s.host(host + ":22009", o::fzone);
        s.host("server.example:22005/apn/picture.do", o::picture);
    }

    private static JsonObject read(String name) {
        return JsonParser.parseReader(new InputStreamReader(OlderWorks.class.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void send(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "text/plain;charset=UTF-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Form fields of the query and of a url-encoded or multipart body (file parts by their name too, as bytes' size). */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = BackendServer.form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            f.putAll(BackendServer.form(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim()));
            return f;
        }
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            f.put(name.group(1), part.substring(0, split).contains("filename=") ? String.valueOf(value.length())
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return f;
    }

    private JsonObject employee(String key, String value) {
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            JsonObject emp = BackendServer.find(c.getAsJsonObject().getAsJsonArray("employees"), key, value);
            if (emp != null) {
                JsonObject e = emp.deepCopy();
                e.add("custId", c.getAsJsonObject().get("custId"));
                e.addProperty("userId", Long.parseLong(e.get("custId").getAsString() + e.get("compId").getAsString() + e.get("empId").getAsString()));
                return e;
            }
        }
        return null;
    }

    /** The chain's employee by the F-Zone user id (custId + compId + empId). */
    private JsonObject user(String userId) {
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("employees")) {
                JsonObject emp = employee("id", e.getAsJsonObject().get("id").getAsString());
                if (emp.get("userId").getAsString().equals(userId)) return emp;
            }
        }
        return null;
    }

    /** A new work of emp (a View_Work) with its three pictures (EmpPics), newest first. */
    private synchronized JsonObject work(JsonObject emp, String title, LocalDateTime when) {
        JsonObject w = new JsonObject();
        long id = nextId++;
        w.addProperty("workId", id);
        w.addProperty("zuId", 1000 + id);
        w.addProperty("workTitle", title);
        w.addProperty("createDate", when.format(TIME));
        w.add("createUserId", emp.get("userId"));
        w.add("realName", emp.get("name"));
        w.add("levelDesc", emp.get("jobLevel"));
        w.add("custId", emp.get("custId"));
        w.add("compId", emp.get("compId"));
        w.add("empId", emp.get("empId"));
        w.add("salonName", s.store(emp.get("custId").getAsString(), emp.get("compId").getAsString()).get("name"));
        w.addProperty("workScore", 0);
        w.addProperty("workCommentCount", 0);
        works.add(0, w);
        for (int i = 0; i < SIDES.length; i++) {
            JsonObject p = new JsonObject();
            p.add("custid", emp.get("custId"));
            p.add("compid", emp.get("compId"));
            p.add("empid", emp.get("empId"));
            p.addProperty("wid", id * 10 + i);
            p.addProperty("zuid", 1000 + id);
            p.addProperty("wname", ".jpg");
            p.addProperty("wtype", SIDES[i]);
            p.addProperty("wtitle", title);
            p.addProperty("wdesc", "");
            p.addProperty("wshow", "1");
            p.addProperty("created_date", w.get("createDate").getAsString());
            p.addProperty("zancount", "0");
            pics.add(0, p);
        }
        return w;
    }

    private static JsonObject step(int no, String desc) {
        JsonObject st = new JsonObject();
        st.addProperty("stepNo", no);
        st.addProperty("stepDesc", desc);
        return st;
    }

    private JsonObject byId(String key, String value) {
        return works.stream().filter(w -> w.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    static byte[] png(String key) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, key.hashCode() ^ (x * 31 + y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The chain's bill records of one employee from..to (yyyy-MM-dd, both included). */
    private List<JsonObject> records(Map<String, String> f, String empKey) {
        LocalDate from = LocalDate.parse(f.get("dateFrom"));
        LocalDate to = LocalDate.parse(f.get("dateTo"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(r.get("daysAgo").getAsLong());
            if (r.get("custId").getAsString().equals(f.get("custId")) && (empKey == null || r.get("empId").getAsString().equals(f.get(empKey)))
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject copy = r.deepCopy();
                copy.addProperty("date", date.format(DAY));
                list.add(copy);
            }
        }
        return list;
    }

    private static double sum(List<JsonObject> rows, String field, String... actions) {
        return rows.stream().filter(r -> actions.length == 0 || List.of(actions).contains(r.get("actionId").getAsString()))
                .mapToDouble(r -> r.get(field).getAsDouble()).sum();
    }

    /** A StaffPerBean of a bill record. */
    private JsonObject detail(JsonObject r) {
        JsonObject b = new JsonObject();
        b.add("person_id", r.get("empId"));
        b.add("person_name", employee("empId", r.get("empId").getAsString()).get("name"));
        b.add("srvdate", r.get("date"));
        b.add("billid", r.get("billId"));
        b.add("action_id", r.get("actionId"));
        b.add("action_name", r.get("actionName"));
        b.add("code", r.get("code"));
        b.add("name", r.get("name"));
        b.add("payway", r.get("payWay"));
        b.add("quan", r.get("quan"));
        b.add("amt", r.get("amt"));
        b.add("amt2", r.get("vperf"));
        b.add("amt3", r.get("tpref"));
        b.add("comm", r.get("comm"));
        return b;
    }

    /** The S3 performance queries, over dates of at most two months back. */
    private void s3(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> f = fields(ex);
        if (f.get("dateFrom") != null && LocalDate.parse(f.get("dateFrom")).isBefore(LocalDate.now().minusMonths(2))) {
            send(ex, "2");
            return;
        }
        List<JsonObject> rows = records(f, action.equals("queryDianYeji.action") ? null : "empIdFrom");
        JsonArray details = new JsonArray();
        rows.stream().filter(r -> r.get("compId").getAsString().equals(f.get("compId"))
                && (!"1".equals(f.get("inc_card")) || List.of("0", "1").contains(r.get("actionId").getAsString()))
                && (!"1".equals(f.get("inc_service")) || List.of("9", "30").contains(r.get("actionId").getAsString()))
                && (!"1".equals(f.get("inc_goods")) || !List.of("0", "1", "9", "30").contains(r.get("actionId").getAsString())))
                .forEach(r -> details.add(detail(r)));
        Object answer;
        switch (action) {
            case "queryStaffPerformance.action":
                answer = details.isEmpty() ? "NODATA" : details;
                break;
            case "queryStaffPerformanceLimitDate.action": {
                JsonObject sum = new JsonObject();
                sum.addProperty("cardcomm", sum(rows, "comm", "0", "1"));
                sum.addProperty("projcomm", sum(rows, "comm", "9", "30"));
                sum.addProperty("prodcomm", sum(rows, "comm") - sum(rows, "comm", "0", "1", "9", "30"));
                sum.addProperty("totalcomm", sum(rows, "comm"));
                JsonObject a = new JsonObject();
                a.addProperty("sumBean", details.isEmpty() ? "NODATA" : sum.toString());
                a.addProperty("beanList", details.isEmpty() ? "NODATA" : details.toString());
                answer = a;
                break;
            }
            case "queryStaffPerformanceLimitDateNew.action":
                answer = days(f, rows);
                break;
            case "queryDianYeji.action":
                answer = ranking(f, rows);
                break;
            case "gma15rQuery.action":
                answer = gma15r(rows);
                break;
            default:
                send(ex, 404, "text/plain", new byte[0]);
                return;
        }
        send(ex, answer);
    }

    /** StaffPerNewBean per day (mode 0, for the chart) or one for the whole range (mode 1). */
    private Object days(Map<String, String> f, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        LocalDate from = LocalDate.parse(f.get("dateFrom"));
        LocalDate to = LocalDate.parse(f.get("dateTo"));
        for (LocalDate d = from; !d.isAfter(to); d = "1".equals(f.get("mode")) ? to.plusDays(1) : d.plusDays(1)) {
            LocalDate first = d;
            LocalDate last = "1".equals(f.get("mode")) ? to : d;
            List<JsonObject> day = rows.stream().filter(r -> !LocalDate.parse(r.get("date").getAsString()).isBefore(first)
                    && !LocalDate.parse(r.get("date").getAsString()).isAfter(last)).collect(Collectors.toList());
            JsonObject b = new JsonObject();
            b.addProperty("staffid", f.get("empIdFrom"));
            b.add("staffname", employee("empId", f.get("empIdFrom")).get("name"));
            b.addProperty("ddate", d.format(DAY));
            String[][] kinds = {{"card", "0", "1"}, {"proj", "9", "30"}};
            for (String[] k : kinds) {
                for (String[] field : new String[][]{{"amt", "amt"}, {"vperf", "vperf"}, {"tperf", "tpref"}, {"comm", "comm"}}) {
                    b.addProperty(field[0] + "_" + k[0], sum(day, field[1], k[1], k[2]));
                }
            }
            for (String[] field : new String[][]{{"amt", "amt"}, {"vperf", "vperf"}, {"tperf", "tpref"}, {"comm", "comm"}}) {
                b.addProperty(field[0] + "_good", sum(day, field[1]) - sum(day, field[1], "0", "1", "9", "30"));
            }
            b.addProperty("comm_total", sum(day, "comm"));
            b.addProperty("cust_num", day.stream().map(r -> r.get("billId").getAsString()).distinct().count());
            list.add(b);
        }
        return list;
    }

    /** YejiPKBean per employee of the store (or of the chain when compId is not one of its stores), by total. */
    private Object ranking(Map<String, String> f, List<JsonObject> rows) {
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement e : s.chain(f.get("custId")).getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            String comp = emp.get("compId").getAsString();
            if (BackendServer.find(s.chain(f.get("custId")).getAsJsonArray("stores"), "compId", f.get("compId")) != null && !comp.equals(f.get("compId"))) continue;
            List<JsonObject> own = rows.stream().filter(r -> r.get("empId").equals(emp.get("empId"))).collect(Collectors.toList());
            JsonObject pk = new JsonObject();
            pk.addProperty("custid", f.get("custId"));
            pk.addProperty("compid", comp);
            pk.add("compname", s.store(f.get("custId"), comp).get("name"));
            pk.add("empid", emp.get("empId"));
            pk.add("empname", emp.get("name"));
            pk.addProperty("pdate", f.get("dateFrom"));
            pk.addProperty("totalamt", String.format("%.2f", sum(own, "amt")));
            pk.addProperty("cardamt", String.format("%.2f", sum(own, "amt", "0", "1")));
            pk.addProperty("projamt", String.format("%.2f", sum(own, "amt", "9", "30")));
            pk.addProperty("prodamt", String.format("%.2f", sum(own, "amt") - sum(own, "amt", "0", "1", "9", "30")));
            ranks.add(pk);
        }
        ranks.sort((a, b) -> Double.compare(b.get("totalamt").getAsDouble(), a.get("totalamt").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject pk : ranks) {
            pk.addProperty("mingci", String.valueOf(list.size() + 1));
            list.add(pk);
        }
        JsonObject a = new JsonObject();
        a.add("listMess", list);
        return a;
    }

    /** Bill lines (Gma15rBean) and the item totals of amount and commission (Gma14rBean); items by olderworks.json's gma14rItems. */
    private Object gma15r(List<JsonObject> rows) {
        JsonArray lines = new JsonArray();
        JsonObject yeji = new JsonObject();
        JsonObject ticheng = new JsonObject();
        JsonObject items = seed.getAsJsonObject("gma14rItems");
        for (JsonObject r : rows) {
            JsonObject l = new JsonObject();
            l.add("strBillno", r.get("billId"));
            l.add("strBilldate", r.get("date"));
            l.add("strItem", r.get("actionId"));
            l.add("strItemName", r.get("name"));
            l.add("strPrjNo", r.get("code"));
            l.add("billAmt", r.get("amt"));
            l.add("yeJi", r.get("vperf"));
            l.add("tiCheng", r.get("comm"));
            lines.add(l);
            String item = items.has(r.get("actionId").getAsString()) ? items.get(r.get("actionId").getAsString()).getAsString() : "item21yj";
            yeji.addProperty(item, (yeji.has(item) ? yeji.get(item).getAsDouble() : 0) + r.get("vperf").getAsDouble());
            ticheng.addProperty(item, (ticheng.has(item) ? ticheng.get(item).getAsDouble() : 0) + r.get("comm").getAsDouble());
        }
        if (lines.isEmpty()) return "NODATA";
        JsonObject a = new JsonObject();
        a.add("gma15rDataSet", lines);
        a.add("gma14rBean", yeji);
        a.add("gma14rBean_tc", ticheng);
        return a;
    }

    /** F-Zone on the older host names; "//" in paths counts as "/". */
    private void fzone(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/F-ZoneService", "");
        String method = ex.getRequestMethod();
        Map<String, String> f = fields(ex);
        Object answer;
        synchronized (this) {
            if (path.startsWith("/user/avatar/") || path.endsWith("/imageByType") || path.startsWith("/empPics/image")) {
                send(ex, 200, "image/png", png(ex.getRequestURI().toString()));
                return;
            } else if (path.equals("/user/boka")) {
                JsonObject emp = staff(f);
                JsonObject u = new JsonObject();
                for (String key : new String[]{"userId", "custId", "compId", "empId"}) u.add(key, emp.get(key));
                answer = u;
            } else if (path.equals("/work") && method.equals("GET")) {
                answer = page(f);
            } else if (path.equals("/work/count")) {
                answer = works.size();
            } else if (path.equals("/work/getByZuId")) {
                answer = byId("zuId", f.get("zuId"));
            } else if (path.matches("/work/\\d+") && method.equals("GET")) {
                answer = byId("workId", path.substring(6));
            } else if (path.matches("/work(/boka)?(/\\d+)?") && method.equals("POST")) {
                answer = save(f, path.matches(".*/\\d+") ? path.substring(path.lastIndexOf('/') + 1) : null);
            } else if (path.equals("/work/boka") && method.equals("DELETE")) {
                JsonObject w = byId("workId", f.get("workId"));
                answer = w != null && works.remove(w) && pics.removeIf(p -> p.get("zuid").equals(w.get("zuId")));
            } else if (path.equals("/workFeature/all")) {
                JsonArray list = new JsonArray();
                seed.getAsJsonObject("features").entrySet().forEach(e -> list.addAll(e.getValue().getAsJsonArray()));
                answer = list;
            } else if (path.equals("/workFeature")) {
                answer = seed.getAsJsonObject("features").get(f.get("featureType"));
            } else if (path.equals("/product")) {
                JsonArray list = new JsonArray();
                for (JsonElement c : s.data.getAsJsonArray("chains")) c.getAsJsonObject().getAsJsonArray("products").forEach(list::add);
                answer = list;
            } else if (path.equals("/log")) {
                answer = f.containsKey("logUserId");
            } else if (path.equals("/workStep")) {
                answer = steps.getOrDefault(Long.parseLong(f.get("workId")), new JsonArray());
            } else if (path.equals("/rank/empRank")) {
                answer = rank(staff(f));
            } else if (path.equals("/workComment") && method.equals("POST")) {
                answer = comment(f);
            } else if (path.equals("/workComment")) {
                JsonArray list = new JsonArray();
                comments.stream().filter(c -> c.get("workId").getAsString().equals(f.get("workId"))).forEach(list::add);
                answer = list.isEmpty() ? "NODATA" : list;
            } else if (path.equals("/zan/exists")) {
                answer = zans.contains(f.get("workId") + ":" + f.get("userId"));
            } else if (path.equals("/zan")) {
                String key = method.equals("POST") ? f.get("zanWorkId") + ":" + f.get("zanUserId") : f.get("workId") + ":" + f.get("userId");
                JsonObject w = byId("workId", key.split(":")[0]);
                boolean changed = w != null && (method.equals("POST") ? zans.add(key) : zans.remove(key));
                if (changed) w.addProperty("workScore", w.get("workScore").getAsInt() + (method.equals("POST") ? 1 : -1));
                answer = changed;
            } else {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        }
        send(ex, answer == null ? "" : answer);
    }

    private JsonObject staff(Map<String, String> f) {
        for (JsonElement e : s.chain(f.get("custId")).getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            if (emp.get("compId").getAsString().equals(f.get("compId")) && emp.get("empId").getAsString().equals(f.get("empId"))) {
                return employee("id", emp.get("id").getAsString());
            }
        }
        throw new BackendServer.Refusal(400, "员工不存在");
    }

    /** A page of works, newest first: the employee's own, others' of the chain (exclude=1), or all (no employee); empty body past the end. */
    private Object page(Map<String, String> f) {
        int size = Integer.parseInt(f.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(f.getOrDefault("pageIndex", "1")) - 1) * size;
        JsonArray list = new JsonArray();
        works.stream().filter(w -> f.get("empId") == null || w.get("custId").getAsString().equals(f.get("custId"))
                        && (w.get("compId").getAsString().equals(f.get("compId")) && w.get("empId").getAsString().equals(f.get("empId"))) != "1".equals(f.get("exclude")))
                .skip(Math.max(from, 0)).limit(size).forEach(list::add);
        return list.isEmpty() ? "" : list;
    }

    /** A work published (work.*, workStepList[i].*) as new or as a change of the work in the path; the owner by work.createUserId. */
    private Object save(Map<String, String> f, String id) {
        JsonObject emp = user(f.get("work.createUserId"));
        String title = f.getOrDefault("work.workTitle", "").trim();
        if (emp == null || title.isEmpty() || !f.containsKey("FrontImg")) return false;
        JsonObject w = id == null ? work(emp, title, LocalDateTime.now()) : byId("workId", id);
        if (w == null) return false;
        w.addProperty("workTitle", title);
        for (String key : new String[]{"hairAmountId", "hairStyleId", "faceStyleId"}) {
            if (f.getOrDefault("work." + key, "").matches("\\d+")) w.addProperty(key, Integer.parseInt(f.get("work." + key)));
        }
        w.addProperty("workGender", f.get("work.workGender"));
        JsonArray st = new JsonArray();
        for (int i = 0; f.containsKey("workStepList[" + i + "].stepDesc"); i++) {
            st.add(step(Integer.parseInt(f.get("workStepList[" + i + "].stepNo")), f.get("workStepList[" + i + "].stepDesc")));
        }
        steps.put(w.get("workId").getAsLong(), st);
        pics.stream().filter(p -> p.get("zuid").equals(w.get("zuId"))).forEach(p -> p.addProperty("wtitle", title));
        return true;
    }

    /** The employee's place among the chain's F-Zone users by the likes of their works (View_Rank). */
    private Object rank(JsonObject emp) {
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement e : s.chain(emp.get("custId").getAsString()).getAsJsonArray("employees")) {
            JsonObject other = employee("id", e.getAsJsonObject().get("id").getAsString());
            List<JsonObject> own = works.stream().filter(w -> w.get("createUserId").equals(other.get("userId"))).collect(Collectors.toList());
            JsonObject r = new JsonObject();
            r.add("userId", other.get("userId"));
            r.add("realName", other.get("name"));
            r.add("levelDesc", other.get("jobLevel"));
            r.addProperty("workCount", String.valueOf(own.size()));
            r.addProperty("workScore", String.valueOf(own.stream().mapToInt(w -> w.get("workScore").getAsInt()).sum()));
            r.addProperty("fansCount", "0");
            ranks.add(r);
        }
        ranks.sort((a, b) -> Integer.compare(b.get("workScore").getAsInt(), a.get("workScore").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < ranks.size(); i++) {
            if (!ranks.get(i).get("userId").equals(emp.get("userId"))) continue;
            ranks.get(i).addProperty("rowNumber", i + 1);
            list.add(ranks.get(i));
        }
        return list;
    }

    private Object comment(Map<String, String> f) {
        JsonObject w = byId("workId", f.get("commentWorkId"));
        JsonObject emp = user(f.get("commentUserId"));
        String desc = f.getOrDefault("commentDesc", "").trim();
        if (w == null || emp == null || desc.isEmpty()) return false;
        JsonObject c = new JsonObject();
        c.add("workId", w.get("workId"));
        c.addProperty("commentDesc", desc);
        c.addProperty("commentDate", LocalDateTime.now().format(TIME));
        c.add("commentUserId", emp.get("userId"));
        for (String key : new String[]{"custId", "compId", "empId"}) c.add(key, emp.get(key));
        c.add("realName", emp.get("name"));
        comments.add(0, c);
        w.addProperty("workCommentCount", w.get("workCommentCount").getAsInt() + 1);
        return true;
    }

    /** picture.do: the pictures of works as EmpPics, {"strMess": ..., "listPics": [...]}. */
    private void picture(HttpExchange ex) throws IOException {
        Map<String, String> f = fields(ex);
        JsonObject a = new JsonObject();
        synchronized (this) {
            switch (f.getOrDefault("action", "")) {
                case "getPhotoList": {
                    int shown = (Integer.parseInt(f.getOrDefault("page", "2")) - 1) * 10;
                    List<JsonObject> fronts = pics.stream().filter(p -> p.get("wtype").getAsString().equals("zheng")
                            && p.get("custid").getAsString().equals(f.get("custid")) && p.get("compid").getAsString().equals(f.get("compid"))
                            && p.get("empid").getAsString().equals(f.get("empid")) != "1".equals(f.get("empta"))).collect(Collectors.toList());
                    JsonArray list = new JsonArray();
                    fronts.stream().limit(shown).forEach(list::add);
                    a.addProperty("strMess", fronts.size() <= shown ? "1" : "0");
                    a.add("listPics", list);
                    break;
                }
                case "getZuPicList": {
                    JsonArray list = new JsonArray();
                    pics.stream().filter(p -> p.get("zuid").getAsString().equals(f.get("zuid"))).forEach(list::add);
                    if (list.isEmpty()) a.addProperty("listPics", "NODATA");
                    else a.add("listPics", list);
                    break;
                }
                case "deletePhoto": {
                    boolean done = f.containsKey("zuid") ? works.removeIf(w -> w.get("zuId").getAsString().equals(f.get("zuid")))
                            | pics.removeIf(p -> p.get("zuid").getAsString().equals(f.get("zuid")))
                            : pics.removeIf(p -> p.get("wid").getAsString().equals(f.get("wid")));
                    a.addProperty("strMess", done ? "1" : "NODATA");
                    break;
                }
                case "updatePhoto": {
                    JsonObject pic = pics.stream().filter(p -> p.get("wid").getAsString().equals(f.get("wid"))).findFirst().orElse(null);
                    if (pic != null) {
                        pics.stream().filter(p -> p.get("zuid").equals(pic.get("zuid"))).forEach(p -> {
                            p.addProperty("wtitle", f.get("wtitle"));
                            p.addProperty("wdesc", f.get("wdesc"));
                        });
                        JsonObject w = byId("zuId", pic.get("zuid").getAsString());
                        if (w != null) w.addProperty("workTitle", f.get("wtitle"));
                    }
                    a.addProperty("strMess", pic == null ? "NODATA" : "1");
                    break;
                }
                default:
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
            }
        }
        send(ex, a);
    }
}

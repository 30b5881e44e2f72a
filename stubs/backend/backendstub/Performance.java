/*
 * Serves made-up staff performance data over HTTP from the bundled performance.json, whose records
 * and national entries are dated by daysAgo counted back from today. register builds a single
 * instance, stamps each national entry with its date and a total of its three amounts, maps the
 * main API paths to handlers and opens a raw JSON listener on port 22005. The day, report and
 * ranking handlers filter records by chain, store, employee and an inclusive date window, sort
 * each record as card, project or goods by its action id, and sum the amounts as two-decimal
 * strings. The pks list is shared by the port 22005 actions: saveYejiPK finds the employee by
 * mobile and replaces any entry with the same employee, chain and day, and queryYeji ranks today's
 * entries by the chosen amount. Rankings go from highest to lowest and are numbered from 1.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the performance services: the day figures, seven-day chart, performance report,
 * store/company ranking and banners of the main API (the PK lookup of the employee is Account's),
 * and the national ranking / PK host (dns.vendor-service.example:22005, raw JSON). Figures are summed from the bill records of
 * performance.json (dated daysAgo before today) per employee and day; PKs joined are kept.
 */
final class Performance {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final List<String> CARD = Arrays.asList("0", "1");
    private static final List<String> SERVICE = Arrays.asList("9", "30");

    private final BackendServer s;
    private final JsonObject seed;
    private final JsonArray pks = new JsonArray();

    private Performance(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Performance.class.getResourceAsStream("performance.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("national")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("pdate", LocalDate.now().minusDays(n.get("daysAgo").getAsLong()).format(DAY));
            n.addProperty("totalamt", money(n.get("cardamt").getAsDouble() + n.get("projamt").getAsDouble() + n.get("prodamt").getAsDouble()));
            pks.add(n);
        }
    }

    static void register(BackendServer s) {
        Performance p = new Performance(s);
        String comp = "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)";
        s.route(false, "GET", "/activity/types", p::banners);
        s.route(false, "GET", comp + "/staff/performance", r -> p.days(r, r.field("dates").split(",")));
        s.route(false, "GET", comp + "/queryStaffPerformanceLimitDateNew", r -> p.days(r, r.field("date")));
        s.route(false, "POST", comp + "/performance/report", p::report);
        s.route(false, "GET", comp + "/empIdFrom/([^/]+)/queryDianYeji", p::ranking);
        s.listen(22005, p::yeji);
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date.replace("-", ""), DAY);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    /** "card", "proj" or "good": the kind of a bill record by its action id. */
    private static String kind(JsonObject record) {
        String action = record.get("actionId").getAsString();
        return CARD.contains(action) ? "card" : SERVICE.contains(action) ? "proj" : "good";
    }

    /** The chain's records of one employee (any when empId is null) from..to, both included. */
    private List<JsonObject> records(String custId, String empId, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(r.get("daysAgo").getAsLong());
            if (r.get("custId").getAsString().equals(custId) && (empId == null || r.get("empId").getAsString().equals(empId))
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject copy = r.deepCopy();
                copy.addProperty("serDate", date.toString());
                list.add(copy);
            }
        }
        return list;
    }

    private static double sum(List<JsonObject> records, String kind, String field) {
        double total = 0;
        for (JsonObject r : records) {
            if (kind == null || kind(r).equals(kind)) total += r.get(field).getAsDouble();
        }
        return total;
    }

    /** One StaffPer per day asked for; a day without bills has zeros. */
    private Object days(BackendServer.Req r, String... dates) {
        String custId = r.path.group(1);
        String empId = r.field("empId");
        JsonObject emp = BackendServer.find(s.chain(custId).getAsJsonArray("employees"), "empId", empId);
        JsonArray list = new JsonArray();
        for (String date : dates) {
            LocalDate d = day(date);
            List<JsonObject> records = records(custId, empId, d, d);
            JsonObject per = new JsonObject();
            per.addProperty("empId", empId);
            per.addProperty("empName", emp == null ? "" : emp.get("name").getAsString());
            per.addProperty("date", d.format(DAY));
            for (String kind : new String[]{"proj", "good", "card"}) {
                per.addProperty(kind + "Amt", money(sum(records, kind, "amt")));
                per.addProperty(kind + "Vperf", money(sum(records, kind, "vperf")));
                per.addProperty(kind + "Tperf", money(sum(records, kind, "tpref")));
                per.addProperty(kind + "Comm", money(sum(records, kind, "comm")));
            }
            per.addProperty("totalComm", money(sum(records, null, "comm")));
            per.addProperty("custNum", String.valueOf(records.stream().map(x -> x.get("billId").getAsString()).distinct().count()));
            list.add(per);
        }
        return list;
    }

    /** mode "0": the rows asked for and a total row (empty name); mode "1": commissions by kind. */
    private Object report(BackendServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : records(r.path.group(1), null, day(r.field("dateFrom")), day(r.field("dateTo")))) {
            String emp = rec.get("empId").getAsString();
            String kind = kind(rec);
            String inc = kind.equals("card") ? "incCard" : kind.equals("proj") ? "incService" : "incGoods";
            if (rec.get("compId").getAsString().equals(r.path.group(2)) && "1".equals(r.field(inc))
                    && emp.compareTo(r.field("empIdFrom")) >= 0 && emp.compareTo(r.field("empIdTo")) <= 0) {
                rows.add(rec);
            }
        }
        if ("1".equals(r.field("mode"))) {
            JsonObject count = new JsonObject();
            count.addProperty("cardComm", money(sum(rows, "card", "comm")));
            count.addProperty("projComm", money(sum(rows, "proj", "comm")));
            count.addProperty("prodComm", money(sum(rows, "good", "comm")));
            count.addProperty("totalComm", money(sum(rows, null, "comm")));
            count.addProperty("softWareType", "1");
            return count;
        }
        JsonArray list = new JsonArray();
        for (JsonObject rec : rows) {
            for (String key : new String[]{"amt", "comm", "vperf", "tpref"}) rec.addProperty(key, money(rec.get(key).getAsDouble()));
            list.add(rec);
        }
        if (!rows.isEmpty()) {
            JsonObject total = new JsonObject();
            total.addProperty("name", "");
            for (String key : new String[]{"amt", "comm", "vperf", "tpref"}) total.addProperty(key, money(sum(rows, null, key)));
            list.add(total);
        }
        return list;
    }

    /** Store (scope 58) or company (59) ranking by total amount over the dates; ties keep seed order. */
    private Object ranking(BackendServer.Req r) {
        String custId = r.path.group(1);
        LocalDate from = day(r.field("dateFrom"));
        LocalDate to = day(r.field("dateTo"));
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement e : s.chain(custId).getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            String compId = emp.get("compId").getAsString();
            if ("58".equals(r.field("scope")) && !compId.equals(r.path.group(2))) continue;
            List<JsonObject> records = records(custId, emp.get("empId").getAsString(), from, to);
            JsonObject rank = new JsonObject();
            rank.addProperty("custId", custId);
            rank.addProperty("compId", compId);
            rank.addProperty("compName", s.store(custId, compId).get("name").getAsString());
            rank.add("empId", emp.get("empId"));
            rank.add("empName", emp.get("name"));
            rank.addProperty("pDate", r.field("dateFrom"));
            rank.addProperty("totalAmt", money(sum(records, null, "amt")));
            rank.addProperty("cardAmt", money(sum(records, "card", "amt")));
            rank.addProperty("projAmt", money(sum(records, "proj", "amt")));
            rank.addProperty("prodAmt", money(sum(records, "good", "amt")));
            ranks.add(rank);
        }
        return ranked(ranks, "totalAmt", "mingci");
    }

    private static JsonArray ranked(List<JsonObject> ranks, String field, String place) {
        ranks.sort(Comparator.comparingDouble((JsonObject x) -> x.get(field).getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject rank : ranks) {
            rank.addProperty(place, String.valueOf(list.size() + 1));
            list.add(rank);
        }
        return list;
    }

    private Object banners(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("position").getAsString().equals(r.field("position"))) list.add(e);
        }
        return list;
    }

    /** yeji.do: action queryYeji ranks today's PK entries by classid (0 total, 1 project, 2 card, 3 product); saveYejiPK joins. */
    private void yeji(HttpExchange ex) throws IOException {
        Map<String, String> form = BackendServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        if ("saveYejiPK".equals(form.get("action"))) {
            answer.addProperty("success", join(form));
        } else {
            String field = new String[]{"totalamt", "projamt", "cardamt", "prodamt"}[Integer.parseInt(form.getOrDefault("classid", "0"))];
            String today = LocalDate.now().format(DAY);
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonElement e : pks) {
                if (e.getAsJsonObject().get("pdate").getAsString().equals(today)) ranks.add(e.getAsJsonObject().deepCopy());
            }
            answer.add("listMess", ranked(ranks, field, "mingci"));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A PK entry names its employee by mobile; a later join of the same day replaces it. */
    private boolean join(Map<String, String> form) {
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            JsonObject chain = c.getAsJsonObject();
            JsonObject emp = BackendServer.find(chain.getAsJsonArray("employees"), "mobile", form.getOrDefault("empmobile", ""));
            if (emp == null) continue;
            JsonObject pk = new JsonObject();
            pk.add("custid", chain.get("custId"));
            pk.add("compid", emp.get("compId"));
            pk.add("empid", emp.get("empId"));
            pk.add("compname", s.store(chain.get("custId").getAsString(), emp.get("compId").getAsString()).get("name"));
            for (String key : new String[]{"empname", "pdate", "totalamt", "cardamt", "projamt", "prodamt"}) {
                String v = form.getOrDefault(key, "");
                pk.addProperty(key, key.endsWith("amt") ? money(v.isEmpty() ? 0 : Double.parseDouble(v)) : v);
            }
            for (int i = pks.size() - 1; i >= 0; i--) {
                JsonObject old = pks.get(i).getAsJsonObject();
                if (old.get("empid").equals(pk.get("empid")) && old.get("custid").equals(pk.get("custid")) && old.get("pdate").equals(pk.get("pdate"))) {
                    pks.remove(i);
                }
            }
            pks.add(pk);
            return true;
        }
        return false;
    }
}

package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the customer-management (CRM) services and the member look-up of the main API: the
 * employee's customers by category (counted with the employee's customer-care settings), keyword search,
 * customer files, visits, and a member's card, courses, accounts, history and communication records. Customers
 * and cards come from seed.json, their CRM data (owner, card expiry, last consumption, files, visits, records) from crm.json,
 * dated relative to today; settings, files and visits are kept in memory.
 */
final class Crm {
    private static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    private static final int PAGE = 10;

    private final BackendServer s;
    private final JsonObject seed;
    private final Map<String, JsonObject> visits = new ConcurrentHashMap<>();
    /** The card whose file each employee opened last: updateCardInfo names no card. */
    private final Map<String, String> opened = new ConcurrentHashMap<>();
    private int nextVisit = 1;

    private Crm(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Crm.class.getResourceAsStream("crm.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("employees")) {
                e.getAsJsonObject().add("customerSetting", seed.getAsJsonObject("setting").deepCopy());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement v : m.getAsJsonArray("visits")) {
                JsonObject visit = v.getAsJsonObject();
                long created = System.currentTimeMillis() - visit.remove("createdDaysAgo").getAsLong() * 86400000L;
                visit.addProperty("created", created);
                visit.addProperty("visitDate", created + visit.remove("visitInDays").getAsLong() * 86400000L);
                visit.add("custId", m.get("custId"));
                visit.add("compId", m.get("compId"));
                visit.add("cardNo", m.get("cardId"));
                visit.add("contacts", customer(m).get("name"));
                save(visit);
            }
            JsonArray sessions = new JsonArray();
            for (JsonElement v : m.remove("sessions").getAsJsonArray()) sessions.add(session(m, v.getAsJsonObject()));
            m.add("sessions", sessions);
        }
    }

    static void register(BackendServer s) {
        Crm c = new Crm(s);
        String api = "/s3connect/custom/api/([^/]+)/([^/]+)";
        s.route(false, "GET", api + "/queryCustomerLs", c::search);
        s.route(false, "GET", api + "/([^/]+)/queryCardInfo", c::file);
        s.route(false, "POST", api + "/updateCardInfo", c::saveFile);
        s.route(false, "GET", api + "/([^/]+)/queryVisitList", c::visitList);
        s.route(false, "GET", api + "/([^/]+)/(\\w+)", c::list);
        s.route(false, "GET", api + "/([^/]+)", c::counts);
        s.route(false, "POST", "/s3connect/custom/api/saveVisit", r -> c.save(r.body));
        s.route(false, "POST", "/s3connect/custom/api/updateVisit", r -> c.save(r.body));
        s.route(false, "DELETE", "/s3connect/custom/api/([^/]+)/deleteVisit", c::deleteVisit);
        s.route(false, "POST", "/user/(\\d+)/([^/]+)/([^/]+)", c::saveSetting);
        String chain = "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)";
        s.route(false, "GET", chain + "/emp/([^/]+)/getVipLs", c::vips);
        s.route(false, "GET", chain + "/card/([^/]+)/memInfoSearch", c::memberInfo);
        s.route(false, "GET", "/s3connect/card/([^/]+)/chain/([^/]+)/account/get", c::accounts);
        s.route(false, "GET", "/reserve/consume/session/card/([^/]+)", c::sessions);
        s.route(false, "GET", "/s3connect/card/chain/([^/]+)/account/history/get", r -> c.history(r, r.field("cardId"), "history"));
        s.route(false, "GET", "/s3connect/card/chain/([^/]+)/cardNo/([^/]+)/list/getCardConsumptions", r -> c.history(r, r.path.group(2), "consumptions"));
    }

    /** A number of the caller's customer-care setting (every employee starts with the one of crm.json). */
    private static double number(JsonObject emp, String key) {
        return Double.parseDouble(emp.getAsJsonObject("customerSetting").get(key).getAsString());
    }

    private Object saveSetting(BackendServer.Req r) {
        JsonObject set = r.body.getAsJsonObject("customerSetting");
        if (set == null) throw new BackendServer.Refusal(400, "缺少客户设置");
        r.emp.add("customerSetting", set);
        return true;
    }

    private JsonObject customer(JsonObject member) {
        return BackendServer.find(s.chain(member.get("custId").getAsString()).getAsJsonArray("customers"), "cardId", member.get("cardId").getAsString());
    }

    private JsonObject member(String custId, String cardId) {
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("custId").getAsString().equals(custId) && m.get("cardId").getAsString().equals(cardId)) return m;
        }
        throw new BackendServer.Refusal(400, "会员卡不存在:" + cardId);
    }

    private JsonObject card(JsonObject member) {
        return BackendServer.find(s.chain(member.get("custId").getAsString()).getAsJsonArray("cards"), "id", member.get("cardId").getAsString());
    }

    /** Members of the caller's store; only the caller's own unless all is set. */
    private List<JsonObject> members(JsonObject emp, boolean all) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("compId").equals(emp.get("compId")) && (all || m.get("empId").equals(emp.get("empId")))) list.add(m);
        }
        return list;
    }

    private static long daysToBirthday(String birthday) {
        LocalDate today = LocalDate.now();
        LocalDate next = MonthDay.parse(birthday.substring(4), DateTimeFormatter.ofPattern("-MM-dd")).atYear(today.getYear());
        if (next.isBefore(today)) next = next.plusYears(1);
        return ChronoUnit.DAYS.between(today, next);
    }

    private double balance(JsonObject member) {
        JsonObject account = BackendServer.find(card(member).getAsJsonArray("accounts"), "id", "2");
        return account == null ? 0 : account.get("balance").getAsDouble();
    }

    /** Whether the member falls in the category of the list (path name) under the caller's setting. */
    private boolean in(String list, JsonObject m, JsonObject emp) {
        long consumed = m.get("consumedDaysAgo").getAsLong();
        switch (list) {
            case "queryMyMemberList":
                return true;
            case "queryBirthdayCustomerLs":
                return daysToBirthday(customer(m).get("birthday").getAsString()) <= number(emp, "cardBirthday");
            case "queryLastdayCustomerLs":
                long expires = m.get("expiresInDays").getAsLong();
                return expires >= 0 && expires <= number(emp, "cardExpire");
            case "queryLowBalanceCustomerLs":
                return balance(m) < number(emp, "safeBalance");
            case "queryVisitCustomerLs":
                return m.has("serviceName") && consumed <= number(emp, "serviceCallback");
            case "queryToActivateMemberList":
                return consumed >= number(emp, "toActivate");
            default:
                throw new BackendServer.Refusal(404, "接口不存在:" + list);
        }
    }

    private void mine(BackendServer.Req r) {
        if (!r.path.group(3).equals(r.emp.get("empId").getAsString()) || !r.path.group(2).equals(r.emp.get("compId").getAsString())) {
            throw new BackendServer.Refusal(403, "无权查看");
        }
    }

    private Object counts(BackendServer.Req r) {
        mine(r);
        JsonObject count = new JsonObject();
        String[][] keys = {{"myMemberNo", "queryMyMemberList"}, {"countBirthday", "queryBirthdayCustomerLs"}, {"countLastday", "queryLastdayCustomerLs"},
                {"lowbalance", "queryLowBalanceCustomerLs"}, {"countPayback", "queryVisitCustomerLs"}, {"toActivate", "queryToActivateMemberList"}};
        for (String[] key : keys) count.addProperty(key[0], members(r.emp, false).stream().filter(m -> in(key[1], m, r.emp)).count());
        return count;
    }

    /** A list row: the customer with its card expiry, last consumption and (follow-up list) service and days to the call. */
    private JsonObject row(JsonObject m, JsonObject emp, boolean followUp) {
        JsonObject row = customer(m).deepCopy();
        LocalDate today = LocalDate.now();
        LocalDate consumed = today.minusDays(m.get("consumedDaysAgo").getAsLong());
        row.addProperty("birthday", row.get("birthday").getAsString().replace("-", ""));
        row.addProperty("lastday", today.plusDays(m.get("expiresInDays").getAsLong()).format(MD));
        row.addProperty("consumptionDate", consumed.format(MD));
        if (followUp) {
            row.add("serviceName", m.get("serviceName"));
            row.addProperty("serviceDate", consumed.format(MD));
            row.addProperty("lastday", String.valueOf((long) number(emp, "serviceCallback") - m.get("consumedDaysAgo").getAsLong()));
        }
        return row;
    }

    private static Object page(BackendServer.Req r, List<JsonObject> rows) {
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(rows.size(), page * PAGE); i++) list.add(rows.get(i));
        return list.isEmpty() ? null : list;
    }

    private Object list(BackendServer.Req r) {
        mine(r);
        String name = r.path.group(4);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : members(r.emp, false)) {
            if (in(name, m, r.emp)) rows.add(row(m, r.emp, name.equals("queryVisitCustomerLs")));
        }
        return page(r, rows);
    }

    private static boolean matches(JsonObject customer, String keyword) {
        return customer.get("cardId").getAsString().equals(keyword) || customer.get("mobile").getAsString().equals(keyword)
                || customer.get("name").getAsString().contains(keyword);
    }

    /** Customers of the caller's store whose card or mobile is the keyword, or whose name holds it. */
    private Object search(BackendServer.Req r) {
        String keyword = r.query.getOrDefault("keyword", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : members(r.emp, true)) {
            if (!keyword.isEmpty() && matches(customer(m), keyword)) rows.add(row(m, r.emp, false));
        }
        return page(r, rows);
    }

    private Object file(BackendServer.Req r) {
        JsonObject m = member(r.path.group(1), r.path.group(3));
        opened.put(r.emp.get("id").getAsString(), m.get("cardId").getAsString());
        JsonObject file = m.getAsJsonObject("file").deepCopy();
        file.add("birthday", customer(m).get("birthday"));
        return file;
    }

    private Object saveFile(BackendServer.Req r) {
        String cardId = opened.get(r.emp.get("id").getAsString());
        if (cardId == null) throw new BackendServer.Refusal(400, "请先查询顾客档案");
        JsonObject file = r.body.deepCopy();
        file.remove("birthday");
        member(r.path.group(1), cardId).add("file", file);
        return true;
    }

    private synchronized Object save(JsonObject visit) {
        if (!visit.has("visitId")) visit.addProperty("visitId", "VI" + nextVisit++);
        else if (!visits.containsKey(visit.get("visitId").getAsString())) throw new BackendServer.Refusal(400, "回访不存在");
        if (!visit.has("visitStatus")) visit.addProperty("visitStatus", 0);
        visits.put(visit.get("visitId").getAsString(), visit);
        return visit;
    }

    private Object deleteVisit(BackendServer.Req r) {
        if (visits.remove(r.path.group(1)) == null) throw new BackendServer.Refusal(400, "回访不存在");
        return true;
    }

    /** A card's visits, newest first; picture keys become image URLs. */
    private Object visitList(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : visits.values()) {
            if (v.get("custId").getAsString().equals(r.path.group(1)) && v.get("compId").getAsString().equals(r.path.group(2))
                    && v.get("cardNo").getAsString().equals(r.path.group(3))) {
                JsonObject shown = v.deepCopy();
                if (shown.has("visitImageList")) {
                    for (JsonElement i : shown.getAsJsonArray("visitImageList")) {
                        JsonObject image = i.getAsJsonObject();
                        if (!image.get("url").getAsString().startsWith("http")) image.addProperty("url", Uploads.IMAGE_HOST + image.get("url").getAsString());
                    }
                }
                list.add(shown);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        return list.isEmpty() ? null : list;
    }

    /** Members of the chain whose card or mobile is the keyword, or whose name holds it (at most one page of 10). */
    private Object vips(BackendServer.Req r) {
        String keyword = r.query.getOrDefault("keyword", "").trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.chain(r.path.group(1)).getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!keyword.isEmpty() && matches(c, keyword) && "1".equals(r.query.getOrDefault("page", "1")) && list.size() < PAGE) {
                JsonObject vip = new JsonObject();
                vip.add("cardId", c.get("cardId"));
                vip.add("name", c.get("name"));
                vip.add("phone", c.get("mobile"));
                vip.addProperty("gender", "0".equals(c.get("gender").getAsString()) ? "女" : "男");
                vip.add("cardTypeCode", c.get("cardTypeName"));
                list.add(vip);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** status 1: the card's courses (paged); else its accounts as {accName, amt}. */
    private Object memberInfo(BackendServer.Req r) {
        JsonObject m = member(r.path.group(1), r.path.group(3));
        if ("1".equals(r.field("status"))) {
            List<JsonObject> courses = new ArrayList<>();
            m.getAsJsonArray("courses").forEach(c -> courses.add(c.getAsJsonObject()));
            return page(r, courses);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : card(m).getAsJsonArray("accounts")) {
            JsonObject account = new JsonObject();
            account.add("accName", e.getAsJsonObject().get("name"));
            account.addProperty("amt", e.getAsJsonObject().get("balance").getAsString());
            list.add(account);
        }
        return list;
    }

    private Object accounts(BackendServer.Req r) {
        JsonObject m = member(r.path.group(2), r.path.group(1));
        JsonObject details = new JsonObject();
        details.addProperty("effectiveDate", LocalDate.now().plusDays(m.get("expiresInDays").getAsLong()).toString());
        details.add("accounts", card(m).getAsJsonArray("accounts"));
        return details;
    }

    /** A card's account history or consumptions, newest first, dated daysAgo before today as yyyyMMdd. */
    private Object history(BackendServer.Req r, String cardId, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : member(r.path.group(1), cardId).getAsJsonArray(kind)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String day = LocalDate.now().minusDays(row.remove("daysAgo").getAsLong()).format(DateTimeFormatter.BASIC_ISO_DATE);
            row.addProperty(kind.equals("history") ? "createDate" : "consDate", day);
            rows.add(row);
        }
        return page(r, rows);
    }

    /** A communication record of crm.json as the app reads it: written by empId daysAgo on a service of projectId. */
    private JsonObject session(JsonObject member, JsonObject seeded) {
        JsonObject chain = s.chain(member.get("custId").getAsString());
        JsonObject emp = BackendServer.find(chain.getAsJsonArray("employees"), "empId", seeded.get("empId").getAsString());
        JsonObject session = new JsonObject();
        session.add("content", seeded.get("content"));
        session.addProperty("createDate", System.currentTimeMillis() - seeded.get("daysAgo").getAsLong() * 86400000L);
        session.add("empId", emp.get("empId"));
        session.add("empName", emp.get("name"));
        session.add("jobLevel", emp.get("jobLevel"));
        JsonObject project = new JsonObject();
        project.add("name", BackendServer.find(chain.getAsJsonArray("projects"), "projectId", seeded.get("projectId").getAsString()).get("proShortName"));
        JsonArray projects = new JsonArray();
        projects.add(project);
        JsonObject record = new JsonObject();
        record.add("cardNo", member.get("cardId"));
        record.add("realName", customer(member).get("name"));
        record.add("projects", projects);
        session.add("consumeRecord", record);
        return session;
    }

    /** The card's communication records (of one store when shopId is given), newest first, for employees of its chain. */
    private Object sessions(BackendServer.Req r) {
        String shop = r.query.getOrDefault("shopId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            String custId = m.get("custId").getAsString();
            if (m.get("cardId").getAsString().equals(r.path.group(1)) && s.chain(custId).getAsJsonArray("employees").contains(r.emp)
                    && (shop.isEmpty() || s.store(custId, m.get("compId").getAsString()).get("id").getAsString().equals(shop))) {
                m.getAsJsonArray("sessions").forEach(session -> rows.add(session.getAsJsonObject()));
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        return page(r, rows);
    }
}

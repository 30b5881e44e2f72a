package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the desk's guest-task services (客勤: an employee's tasks by day and item type, their
 * feedback via setStaffTaskStatus), the customer communication records (service records and the sessions
 * written on them) and today's service of a store (the employee's service rows of today's bills, their start
 * and finish). Seeded from guests.json, dated daysAgo before now; a session is kept per record id (a task's
 * feedback is the session of its sessionId).
 */
final class Guests {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final int PAGE = 10;

    private final BackendServer s;
    private final JsonObject seed;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    private Guests(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Guests.class.getResourceAsStream("guests.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("taskdate", LocalDate.now().minusDays(t.get("daysAgo").getAsLong()).format(DAY));
            t.addProperty("sessionId", "S" + t.get("id").getAsString());
            JsonObject c = customer(t.get("custId").getAsString(), t.get("cardid").getAsString());
            t.addProperty("memname", c.get("name").getAsString());
            t.addProperty("memberid", c.get("cardId").getAsString());
            t.addProperty("mobile", c.get("mobile").getAsString());
            t.addProperty("birthday", c.get("birthday").getAsString());
            if (t.has("feedbackcontent")) session(t, t.get("feedbackcontent").getAsString(), images(t.get("feedbackImgurl").getAsString().split(",")),
                    find(t.get("custId").getAsString(), "employees", "empId", t.get("empId").getAsString()), now - Duration.ofDays(t.get("daysAgo").getAsLong()).toMillis());
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            String custId = r.get("custId").getAsString();
            JsonObject c = customer(custId, r.get("cardNo").getAsString());
            r.addProperty("realName", c.get("name").getAsString());
            r.addProperty("cardType", c.get("cardTypeName").getAsString());
            r.addProperty("sex", c.get("gender").getAsInt());
            r.addProperty("serviceDate", now - Duration.ofDays(r.get("daysAgo").getAsLong()).toMillis());
            for (JsonElement p : r.getAsJsonArray("projects")) {
                JsonObject project = p.getAsJsonObject();
                JsonObject known = find(custId, "projects", "projectId", project.get("projectId").getAsString());
                project.add("name", known.get("proShortName"));
                project.addProperty("price", String.format("%.2f", known.get("standPrice").getAsDouble()));
                project.addProperty("showType", 0);
            }
            if (r.has("session")) {
                JsonObject emp = find(custId, "employees", "empId", r.get("empId").getAsString());
                JsonObject session = r.remove("session").getAsJsonObject();
                session.add("consumeRecord", recordRef(r));
                saveSession(r.get("id").getAsString(), session, emp, r.get("serviceDate").getAsLong());
            }
        }
    }

    static void register(BackendServer s) {
        Guests g = new Guests(s);
        String emp = "/s3connect/empInfo/api/chain/([^/]+)/comp/([^/]+)/emp/([^/]+)";
        s.route(false, "GET", emp, g::taskTypes);
        s.route(false, "GET", emp + "/task", g::tasks);
        s.route(false, "POST", "/s3nos_report/person/chain/([^/]+)/setStaffTaskStatus", g::feedback);
        s.route(false, "GET", "/reserve/task/sessions", g::taskSessions);
        s.route(false, "GET", "/reserve/consume/record", g::records);
        s.route(false, "GET", "/reserve/consume/record/([^/]+)/get", r -> g.record(r.emp, g.ofRecord(r.path.group(1))));
        s.route(false, "POST", "/reserve/consume/session/save", g::saveSession);
        s.route(false, "GET", "/billing/todayService", g::todayService);
        s.route(false, "GET", "/billing/getTodayServiceInfo", g::todayCounts);
        s.route(false, "PUT", "/billing/updateTodayService", g::updateService);
    }

    private JsonObject find(String custId, String list, String key, String value) {
        JsonObject found = BackendServer.find(s.chain(custId).getAsJsonArray(list), key, value);
        if (found == null) throw new BackendServer.Refusal(400, "数据不存在:" + value);
        return found;
    }

    private JsonObject customer(String custId, String cardId) {
        return find(custId, "customers", "cardId", cardId);
    }

    private static boolean mine(JsonObject row, JsonObject emp, String empKey) {
        return row.get(empKey).getAsString().equals(emp.get("empId").getAsString())
                && row.get("compId").getAsString().equals(emp.get("compId").getAsString());
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date.replace("-", ""), DAY);
    }

    private static boolean within(LocalDate d, String from, String to) {
        return !d.isBefore(day(from)) && !d.isAfter(day(to));
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The employee's tasks (of one item type, or all when itemtype is null) dated starts..ends. */
    private List<JsonObject> tasks(BackendServer.Req r, String itemtype) {
        if (!r.path.group(3).equals(r.emp.get("empId").getAsString())) throw new BackendServer.Refusal(403, "无权查看");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("empId").getAsString().equals(r.path.group(3)) && t.get("compid").getAsString().equals(r.path.group(2))
                    && within(day(t.get("taskdate").getAsString()), r.field("starts"), r.field("ends"))
                    && (itemtype == null || t.get("itemtype").getAsString().equals(itemtype))) {
                list.add(t);
            }
        }
        return list;
    }

    private Object taskTypes(BackendServer.Req r) {
        List<JsonObject> tasks = tasks(r, null);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("itemTypes")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            int finished = 0, unfinished = 0;
            for (JsonObject t : tasks) {
                if (t.get("itemtype").equals(type.get("itemtype"))) {
                    if (t.get("taskstatus").getAsInt() == 1) finished++;
                    else unfinished++;
                }
            }
            type.addProperty("finished", finished);
            type.addProperty("unfinished", unfinished);
            list.add(type);
        }
        return list;
    }

    private Object tasks(BackendServer.Req r) {
        List<JsonObject> list = tasks(r, r.field("itemtype"));
        for (JsonObject t : list) t.add("session", sessions.get(t.get("sessionId").getAsString()));
        return list;
    }

    private static JsonArray images(String[] urls) {
        JsonArray images = new JsonArray();
        for (String url : urls) {
            if (url.isEmpty()) continue;
            JsonObject image = new JsonObject();
            image.addProperty("index", String.valueOf(images.size() + 1));
            image.addProperty("url", url.startsWith("http") ? url : Uploads.IMAGE_HOST + url);
            images.add(image);
        }
        return images;
    }

    /** Writes a task's feedback: the task is done, its session holds the text and pictures. */
    private void session(JsonObject task, String content, JsonArray images, JsonObject emp, long date) {
        StringBuilder urls = new StringBuilder();
        for (JsonElement i : images) urls.append(urls.length() > 0 ? "," : "").append(i.getAsJsonObject().get("url").getAsString());
        task.addProperty("taskstatus", 1);
        task.addProperty("feedbackcontent", content);
        task.addProperty("feedbackImgurl", urls.toString());
        task.addProperty("feedbackdate", day(date).format(DAY));
        JsonObject session = new JsonObject();
        session.addProperty("content", content);
        session.add("images", images);
        JsonObject record = new JsonObject();
        record.add("id", task.get("sessionId"));
        record.add("cardNo", task.get("memberid"));
        record.add("realName", task.get("memname"));
        record.add("cardType", customer(task.get("custId").getAsString(), task.get("cardid").getAsString()).get("cardTypeName"));
        record.addProperty("sex", customer(task.get("custId").getAsString(), task.get("cardid").getAsString()).get("gender").getAsInt());
        session.add("consumeRecord", record);
        JsonObject staffTask = task.deepCopy();
        staffTask.remove("session");
        session.add("staffTask", staffTask);
        saveSession(task.get("sessionId").getAsString(), session, emp, date);
    }

    private void saveSession(String recordId, JsonObject session, JsonObject emp, long date) {
        session.addProperty("createDate", date);
        session.add("empId", emp.get("empId"));
        session.add("empName", emp.get("name"));
        session.add("jobLevel", emp.get("jobLevel"));
        sessions.put(recordId, session);
    }

    private Object feedback(BackendServer.Req r) {
        JsonObject task = BackendServer.find(seed.getAsJsonArray("tasks"), "id", String.valueOf(r.query.get("idd")));
        if (task == null || !task.get("custId").getAsString().equals(r.path.group(1))) throw new BackendServer.Refusal(400, "任务不存在");
        String content = r.field("feedbackContent");
        if (content == null || content.trim().isEmpty()) throw new BackendServer.Refusal(400, "请输入沟通内容");
        String urls = r.field("feedbackImgurl");
        session(task, content, images(urls == null ? new String[0] : urls.split(",")), r.emp, System.currentTimeMillis());
        return null;
    }

    /** The sessions the employee wrote on guest tasks dated dateFrom..dateTo, matching the keyword. */
    private Object taskSessions(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject session : sessions.values()) {
            if (session.has("staffTask") && session.get("empId").getAsString().equals(r.emp.get("empId").getAsString())
                    && within(day(session.get("createDate").getAsLong()), r.field("dateFrom"), r.field("dateTo"))
                    && matches(session.getAsJsonObject("consumeRecord"), r.field("keyword"))) {
                list.add(session);
            }
        }
        return list;
    }

    private static boolean matches(JsonObject record, String keyword) {
        return keyword == null || keyword.isEmpty() || record.get("realName").getAsString().contains(keyword)
                || record.get("cardNo").getAsString().contains(keyword);
    }

    /** The employee's service records dated dateFrom..dateTo matching the keyword, newest first, each with its session. */
    private Object records(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (mine(rec, r.emp, "empId") && within(day(rec.get("serviceDate").getAsLong()), r.field("dateFrom"), r.field("dateTo"))
                    && matches(rec, r.field("keyword"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "cardNo", "realName", "serviceDate", "projects"}) item.add(key, rec.get(key));
                item.add("consumeSession", sessions.get(rec.get("id").getAsString()));
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("serviceDate").getAsLong(), a.get("serviceDate").getAsLong()));
        return list;
    }

    /** A service record, or a task's session record, by id. */
    private JsonObject ofRecord(String id) {
        JsonObject rec = BackendServer.find(seed.getAsJsonArray("records"), "id", id);
        if (rec == null && sessions.containsKey(id) && sessions.get(id).has("staffTask")) rec = sessions.get(id).getAsJsonObject("consumeRecord");
        if (rec == null) throw new BackendServer.Refusal(400, "记录不存在");
        return rec;
    }

    /** The record with its session and the customer's other sessions, newest first. */
    private JsonObject record(JsonObject emp, JsonObject rec) {
        JsonObject answer = rec.deepCopy();
        String id = rec.get("id").getAsString();
        answer.add("consumeSession", sessions.get(id));
        List<JsonObject> recent = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) {
            if (!e.getKey().equals(id) && e.getValue().getAsJsonObject("consumeRecord").get("cardNo").equals(rec.get("cardNo"))) recent.add(e.getValue());
        }
        recent.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        JsonArray list = new JsonArray();
        recent.forEach(list::add);
        answer.add("recentSessions", list);
        return answer;
    }

    private static JsonObject recordRef(JsonObject rec) {
        JsonObject ref = new JsonObject();
        for (String key : new String[]{"id", "cardNo", "realName", "cardType", "sex"}) ref.add(key, rec.get(key));
        return ref;
    }

    /** Saves the text and pictures of a record's session; a task's session also completes the task. */
    private Object saveSession(BackendServer.Req r) {
        JsonObject ref = r.body.getAsJsonObject("consumeRecord");
        JsonObject rec = ofRecord(ref == null || !ref.has("id") ? "" : ref.get("id").getAsString());
        String content = r.field("content");
        if (content == null || content.trim().isEmpty()) throw new BackendServer.Refusal(400, "请输入沟通内容");
        List<String> urls = new ArrayList<>();
        if (r.body.has("images") && r.body.get("images").isJsonArray()) {
            for (JsonElement i : r.body.getAsJsonArray("images")) urls.add(i.getAsJsonObject().get("url").getAsString());
        }
        JsonObject old = sessions.get(rec.get("id").getAsString());
        if (old != null && old.has("staffTask")) {
            JsonObject task = BackendServer.find(seed.getAsJsonArray("tasks"), "sessionId", rec.get("id").getAsString());
            session(task, content, images(urls.toArray(new String[0])), r.emp, System.currentTimeMillis());
            return null;
        }
        JsonObject session = new JsonObject();
        session.addProperty("content", content);
        session.add("images", images(urls.toArray(new String[0])));
        session.add("consumeRecord", recordRef(rec));
        saveSession(rec.get("id").getAsString(), session, r.emp, System.currentTimeMillis());
        return null;
    }

    /** The employee's service rows on today's bills of the store (Billing's), oldest first, with their bill's facts. */
    private List<JsonObject> todayRows(JsonObject emp) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : Billing.bills(s)) {
            if (!bill.get("compId").equals(emp.get("compId")) || !day(bill.get("createdAt").getAsLong()).equals(LocalDate.now())) continue;
            JsonObject card = bill.has("card") ? bill.getAsJsonObject("card") : null;
            for (JsonElement i : bill.getAsJsonArray("serviceInfos")) {
                for (JsonElement e : i.getAsJsonObject().getAsJsonArray("serviceEmps")) {
                    JsonObject row = e.getAsJsonObject();
                    if (!row.get("empId").equals(emp.get("empId"))) continue;
                    row.add("billingId", bill.get("id"));
                    row.add("createDate", bill.get("createdAt"));
                    row.addProperty("type", card == null ? 1 : 0);
                    if (card != null) {
                        row.add("userName", card.get("name"));
                        row.add("cardTypeName", card.get("typeName"));
                    }
                    if (!row.has("status")) row.addProperty("status", 0);
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(a.get("createDate").getAsLong(), b.get("createDate").getAsLong()));
        return rows;
    }

    private Object todayService(BackendServer.Req r) {
        List<JsonObject> rows = todayRows(r.emp);
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        return rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
    }

    /** How many of today's rows are in each state the screen counts: waiting (0), in service (1), done (2), 4. */
    private Object todayCounts(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (int status : new int[]{0, 1, 2, 4}) {
            JsonObject count = new JsonObject();
            count.addProperty("status", status);
            count.addProperty("number", String.valueOf(todayRows(r.emp).stream().filter(row -> row.get("status").getAsInt() == status).count()));
            list.add(count);
        }
        return list;
    }

    /** Starts (1, from updateDate) or finishes (2, with durationTime) one of the employee's rows; status only moves forward. */
    private Object updateService(BackendServer.Req r) {
        for (JsonObject row : todayRows(r.emp)) {
            if (row.get("billingId").getAsString().equals(r.field("billingId")) && row.get("createDate").getAsString().equals(r.field("createDate"))
                    && row.get("serviceType").getAsString().equals(r.field("serviceType"))) {
                int status = r.body.get("status").getAsInt();
                if (status != row.get("status").getAsInt() + 1) throw new BackendServer.Refusal(400, "服务状态已变更，请刷新");
                row.addProperty("status", status);
                if (status == 1) row.add("updateDate", r.body.get("updateDate"));
                if (status == 2) row.add("durationTime", r.body.get("durationTime"));
                return null;
            }
        }
        throw new BackendServer.Refusal(400, "服务不存在");
    }
}

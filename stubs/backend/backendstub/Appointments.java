package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Appointment routes of the backend stand-in (notes/api.md §3.2): the employee's appointments, kept in
 * memory, and the day's slots computed from the store's reserveInfo (opening hours, interval), the
 * bookings and the leave times. Starts from appointments.json (days relative to today).
 */
class Appointments {
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private final BackendServer s;
    private final Map<String, JsonObject> reserves = new LinkedHashMap<>();
    /** empId -> leave times (epoch ms). */
    private final Map<String, Set<Long>> leave = new HashMap<>();
    private int nextId = 1;

    private Appointments(BackendServer s) {
        this.s = s;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(Appointments.class.getResourceAsStream("appointments.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("reserves")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            LocalDate day = LocalDate.now().plusDays(r.remove("day").getAsInt());
            setTimes(r, day, strings(r.remove("times").getAsJsonArray()));
            save(r);
        }
        for (JsonElement e : seed.getAsJsonArray("leave")) {
            JsonObject l = e.getAsJsonObject();
            LocalDate day = LocalDate.now().plusDays(l.get("day").getAsInt());
            for (String t : strings(l.getAsJsonArray("times"))) {
                leave.computeIfAbsent(l.get("empId").getAsString(), k -> new TreeSet<>()).add(millis(day, LocalTime.parse(t)));
            }
        }
    }

    static void register(BackendServer s) {
        Appointments a = new Appointments(s);
        s.route(false, "POST", "/reserve/desktop/reserve/get", a::list);
        s.route(false, "GET", "/reserve/date/s/([^/]*)/d/([^/]*)", a::slots);
        s.route(false, "GET", "/reserve/tag/s/([^/]*)/d/([^/]*)", a::tags);
        s.route(false, "GET", "/reserve/s/([^/]*)/vacation", r -> a.leaveOn(r, false));
        s.route(false, "GET", "/reserve/s/([^/]*)/vacationNew", r -> a.leaveOn(r, true));
        s.route(false, "POST", "/reserve/sync/staff/vacation", a::setLeave);
        s.route(false, "POST", "/reserve/(source/staff/add|staff/add/reserve)", r -> a.add(r, new JsonObject()));
        s.route(false, "POST", "/reserve/staff/modify", r -> a.add(r, a.get(r.field("id"))));
        s.route(false, "POST", "/reserve/edit", a::edit);
        s.route(false, "DELETE", "/reserve/([^/]+)/del", r -> {
            a.reserves.remove(a.get(r.path.group(1)).get("id").getAsString());
            return "";
        });
        s.route(false, "POST", "/reserve/accept", r -> a.setStatus(r, 1));
        s.route(false, "POST", "/reserve/refuse", r -> a.setStatus(r, 2));
        s.route(false, "GET", "/user/(\\d+)/(\\d+)/(\\d+)", a::setting);
    }

    private JsonObject store(JsonObject emp) {
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            JsonObject chain = c.getAsJsonObject();
            if (BackendServer.find(chain.getAsJsonArray("employees"), "id", emp.get("id").getAsString()) != null) {
                return s.store(chain.get("custId").getAsString(), emp.get("compId").getAsString());
            }
        }
        throw new BackendServer.Refusal(400, "员工不存在");
    }

    /** The store's slots on a day: opening to closing time, both included, every interval minutes. */
    private List<LocalTime> grid(JsonObject emp) {
        JsonObject info = store(emp).getAsJsonObject("reserveInfo");
        LocalTime end = LocalTime.parse(info.get("endTime").getAsString());
        List<LocalTime> grid = new ArrayList<>();
        for (LocalTime t = LocalTime.parse(info.get("startTime").getAsString()); !t.isAfter(end) && (grid.isEmpty() || t.isAfter(grid.get(0)));
             t = t.plusMinutes(info.get("interval").getAsInt())) {
            grid.add(t);
        }
        return grid;
    }

    /** Times (epoch ms) an appointment holds; refused ones (status 2) hold none. */
    private static List<Long> held(JsonObject r) {
        List<Long> times = new ArrayList<>();
        if (r.get("status").getAsInt() == 2) return times;
        LocalDate day = date(r.get("reserveDate").getAsLong());
        if (r.getAsJsonArray("reserveDates").size() == 0) times.add(r.get("reserveDate").getAsLong());
        for (JsonElement t : r.getAsJsonArray("reserveDates")) {
            times.add(millis(day, LocalTime.parse(t.getAsJsonObject().get("time").getAsString())));
        }
        return times;
    }

    private List<JsonObject> mine(JsonObject emp) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reserves.values()) {
            if (r.get("empId").getAsString().equals(emp.get("empId").getAsString())) list.add(r);
        }
        list.sort((a, b) -> Long.compare(a.get("reserveDate").getAsLong(), b.get("reserveDate").getAsLong()));
        return list;
    }

    private Object list(BackendServer.Req r) {
        String day = r.field("dateTime");
        String keyword = r.field("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject res : mine(r.emp)) {
            if (day != null && !day.isEmpty() && !date(res.get("reserveDate").getAsLong()).toString().equals(day)) continue;
            if (keyword != null && !keyword.isEmpty() && !res.get("userMobile").getAsString().contains(keyword)) continue;
            found.add(res);
        }
        int size = Integer.parseInt(r.field("size"));
        int from = (Integer.parseInt(r.field("page")) - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    /** One entry whose reserveTimes are the day's slots: "1" when held by an appointment, else "0". */
    private Object slots(BackendServer.Req r) {
        LocalDate day = LocalDate.parse(r.field("date"));
        List<Long> booked = new ArrayList<>();
        for (JsonObject res : mine(r.emp)) booked.addAll(held(res));
        JsonArray times = new JsonArray();
        for (LocalTime t : grid(r.emp)) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time", millis(day, t));
            slot.addProperty("status", booked.contains(millis(day, t)) ? "1" : "0");
            times.add(slot);
        }
        JsonObject entry = new JsonObject();
        entry.add("reserveTimes", times);
        JsonArray result = new JsonArray();
        result.add(entry);
        return result;
    }

    private Object tags(BackendServer.Req r) {
        JsonArray tags = new JsonArray();
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            if (c.getAsJsonObject().getAsJsonArray("employees").contains(r.emp)) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("projects")) {
                    JsonObject tag = new JsonObject();
                    tag.add("id", p.getAsJsonObject().get("projectId"));
                    tag.add("name", p.getAsJsonObject().get("proShortName"));
                    tag.addProperty("selected", true);
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /** Leave times on the date: plain times, or (new form) each with reserveStatus 0. */
    private Object leaveOn(BackendServer.Req r, boolean withStatus) {
        LocalDate day = LocalDate.parse(r.field("date"));
        JsonArray list = new JsonArray();
        for (long t : leave.getOrDefault(r.emp.get("empId").getAsString(), new TreeSet<>())) {
            if (!date(t).equals(day)) continue;
            if (withStatus) {
                JsonObject o = new JsonObject();
                o.addProperty("vacationDateNew", t);
                o.addProperty("reserveStatus", 0);
                list.add(o);
            } else {
                list.add(t);
            }
        }
        return list;
    }

    /** Replaces the employee's leave on one day ("date": yyyy-MM-dd) with the given times (ms); booked slots are refused. */
    private Object setLeave(BackendServer.Req r) {
        LocalDate day = LocalDate.parse(r.field("date"));
        Set<Long> mineLeave = leave.computeIfAbsent(r.emp.get("empId").getAsString(), k -> new TreeSet<>());
        mineLeave.removeIf(t -> date(t).equals(day));
        List<Long> booked = new ArrayList<>();
        for (JsonObject res : mine(r.emp)) booked.addAll(held(res));
        for (JsonElement t : r.body.getAsJsonArray("times")) {
            if (booked.contains(t.getAsLong())) throw new BackendServer.Refusal(400, "该时间段已经有预约了");
            mineLeave.add(t.getAsLong());
        }
        return mineLeave;
    }

    /**
     * Adds (or, for an existing one, moves) a staff appointment: one slot as reserveDate, or reserve_date
     * with times "HH:mm-HH:mm". Every slot must be on the store's grid, free, not on leave and not past.
     */
    private Object add(BackendServer.Req r, JsonObject res) {
        JsonObject b = r.body;
        if (!b.has("userRealName") || b.get("userRealName").getAsString().trim().isEmpty()) {
            throw new BackendServer.Refusal(400, "用户名不能为空");
        }
        LocalDate day;
        List<String> times = new ArrayList<>();
        List<LocalTime> grid = grid(r.emp);
        if (b.has("reserveDate") && !b.get("reserveDate").isJsonNull()) {
            long ms = b.get("reserveDate").getAsLong();
            day = date(ms);
            times.add(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).toLocalTime().format(HM));
        } else {
            day = LocalDate.parse(b.get("reserve_date").getAsString());
            String[] span = b.get("times").getAsString().split("-");
            for (LocalTime t : grid) {
                if (!t.isBefore(LocalTime.parse(span[0])) && !t.isAfter(LocalTime.parse(span[1]))) times.add(t.format(HM));
            }
        }
        List<Long> taken = new ArrayList<>(leave.getOrDefault(r.emp.get("empId").getAsString(), new TreeSet<>()));
        for (JsonObject other : mine(r.emp)) if (other != res) taken.addAll(held(other));
        for (String t : times) {
            long ms = millis(day, LocalTime.parse(t));
            if (!grid.contains(LocalTime.parse(t))) throw new BackendServer.Refusal(400, "不在营业时间内");
            if (taken.contains(ms)) throw new BackendServer.Refusal(400, "该时间段已经有安排了!");
            if (ms < System.currentTimeMillis() - 60000) throw new BackendServer.Refusal(400, "不能添加之前的时间!");
        }
        if (times.isEmpty()) throw new BackendServer.Refusal(400, "请选择时间");
        for (String key : new String[]{"userRealName", "userMobile", "otherContent"}) {
            if (b.has(key)) res.add(key, b.get(key));
        }
        StringBuilder names = new StringBuilder();
        if (b.has("tags")) {
            for (JsonElement t : b.getAsJsonArray("tags")) names.append(names.length() > 0 ? "," : "").append(t.getAsJsonObject().get("name").getAsString());
        }
        res.addProperty("tagsName", names.toString());
        res.addProperty("empId", r.emp.get("empId").getAsString());
        if (!res.has("status")) {
            res.addProperty("status", 1);
            res.addProperty("source", "staff");
        }
        setTimes(res, day, times);
        return save(res);
    }

    /** The modify screen's edit: reserveDate "yyyy-MM-dd HH:mm:ss", one slot. */
    private Object edit(BackendServer.Req r) {
        JsonObject res = get(r.field("id"));
        JsonObject b = r.body.deepCopy();
        LocalDateTime at = LocalDateTime.parse(b.remove("reserveDate").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        b.addProperty("reserveDate", millis(at.toLocalDate(), at.toLocalTime()));
        if (b.has("tags")) {
            for (JsonElement t : b.getAsJsonArray("tags")) t.getAsJsonObject().add("name", t.getAsJsonObject().get("tagName"));
        }
        return add(s.new Req(r.path, r.query, b, r.emp), res);
    }

    private Object setStatus(BackendServer.Req r, int status) {
        for (JsonElement p : r.body.getAsJsonArray("projectTypes")) {
            JsonObject res = get(p.getAsJsonObject().get("reserveId").getAsString());
            if (res.get("status").getAsInt() != 0) throw new BackendServer.Refusal(400, "预约已处理");
            res.addProperty("status", status);
            if (r.body.has("reason")) res.add("reason", r.body.get("reason"));
        }
        return "";
    }

    /** The employee's setting: the store's reserveInfo (times as epoch ms of today) and the customer-care setting. */
    private Object setting(BackendServer.Req r) {
        JsonObject info = store(r.emp).getAsJsonObject("reserveInfo").deepCopy();
        for (String key : new String[]{"startTime", "endTime"}) {
            info.addProperty(key, millis(LocalDate.now(), LocalTime.parse(info.get(key).getAsString())));
        }
        JsonObject emp = new JsonObject();
        emp.add("reserveInfo", info);
        emp.add("customerSetting", r.emp.get("customerSetting"));
        return emp;
    }

    private JsonObject get(String id) {
        JsonObject res = reserves.get(id);
        if (res == null) throw new BackendServer.Refusal(400, "预约不存在");
        return res;
    }

    private JsonObject save(JsonObject res) {
        if (!res.has("id")) {
            res.addProperty("id", String.valueOf(nextId++));
            JsonObject type = new JsonObject();
            type.add("reserveId", res.get("id"));
            JsonArray types = new JsonArray();
            types.add(type);
            res.add("projectTypes", types);
        }
        reserves.put(res.get("id").getAsString(), res);
        return res;
    }

    /** reserveDate is the first slot (ms); reserveDates lists every slot's "HH:mm" when there are several. */
    private static void setTimes(JsonObject res, LocalDate day, List<String> times) {
        res.addProperty("reserveDate", millis(day, LocalTime.parse(times.get(0))));
        JsonArray dates = new JsonArray();
        for (String t : times.size() > 1 ? times : new ArrayList<String>()) {
            JsonObject d = new JsonObject();
            d.addProperty("time", t);
            dates.add(d);
        }
        res.add("reserveDates", dates);
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    private static long millis(LocalDate day, LocalTime t) {
        return day.atTime(t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}

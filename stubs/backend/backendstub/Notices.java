package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Notice routes of the backend stand-in (notes/api.md §3.8): system notices (type 52) for all staff and
 * personal messages (type 53) for one employee, from notices.json (dated minutesAgo before the start),
 * newest first, paged; what each employee has read is kept in memory.
 */
final class Notices {
    private static final int PAGE_SIZE = 5;

    private final List<JsonObject> notices = new ArrayList<>();
    /** employee id -> ids of the notices read. */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();

    private Notices() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(Notices.class.getResourceAsStream("notices.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        OffsetDateTime now = OffsetDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("createDate", now.minusMinutes(n.remove("minutesAgo").getAsLong()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            notices.add(n);
        }
        notices.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
    }

    static void register(BackendServer s) {
        Notices n = new Notices();
        s.route(false, "GET", "/message/notice/latest/get", n::latest);
        s.route(false, "GET", "/message/notice/list/p/staff/get", n::page);
        s.route(false, "POST", "/message/notice/read/p/staff", n::markRead);
    }

    private Object markRead(BackendServer.Req r) {
        return read.computeIfAbsent(r.emp.get("id").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(r.field("id"));
    }

    /** The notices of a type the employee gets, newest first, each with its readStatus ("1" read). */
    private List<JsonObject> of(BackendServer.Req r, String type) {
        Set<String> seen = read.getOrDefault(r.emp.get("id").getAsString(), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices) {
            if (n.get("type").getAsString().equals(type) && (!n.has("empId") || n.get("empId").equals(r.emp.get("empId")))) {
                JsonObject copy = n.deepCopy();
                copy.addProperty("readStatus", seen.contains(n.get("id").getAsString()) ? "1" : "0");
                list.add(copy);
            }
        }
        return list;
    }

    /** The newest system notice not yet read, or null. */
    private Object latest(BackendServer.Req r) {
        for (JsonObject n : of(r, "52")) {
            if (!"1".equals(n.get("readStatus").getAsString())) return n;
        }
        return null;
    }

    private Object page(BackendServer.Req r) {
        List<JsonObject> list = of(r, r.field("type"));
        int from = Math.min(list.size(), (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * PAGE_SIZE);
        JsonArray page = new JsonArray();
        list.subList(from, Math.min(list.size(), from + PAGE_SIZE)).forEach(page::add);
        return page;
    }
}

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
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the designers' works services of the main API (an employee's works: list, add, edit
 * tags, delete; pictures are Qiniu keys shown through the image host) and for the F-Zone showcase host
 * (dns.vendor-service.example:22009, raw JSON: the hair features and the showcase works, paged). Seeded
 * from works.json (dated daysAgo before now); works added, edited and deleted are kept in memory, and the
 * employee's totalWorks follows them.
 */
final class Works {
    private static final int PAGE = 10;

    private final BackendServer s;
    private final JsonObject seed;
    private final List<JsonObject> works = new ArrayList<>();
    private int nextId = 1;

    private Works(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Works.class.getResourceAsStream("works.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject w = e.getAsJsonObject();
            w.addProperty("createDate", Instant.now().minusSeconds(w.remove("daysAgo").getAsLong() * 86400).toString());
            add(w);
        }
    }

    static void register(BackendServer s) {
        Works w = new Works(s);
        s.route(false, "GET", "/designer/staffWork/list", w::list);
        s.route(false, "POST", "/designer/staffWork/add", w::save);
        s.route(false, "POST", "/designer/staffWork/edit", w::edit);
        s.route(false, "DELETE", "/designer/work/delete", w::delete);
        s.listen(22009, w::fzone);
    }

    private synchronized JsonObject add(JsonObject work) {
        work.addProperty("id", "W" + nextId++);
        works.add(0, work);
        return work;
    }

    /** The work as the app reads it: picture keys become image URLs, the owner stays on the server. */
    private static JsonObject shown(JsonObject work) {
        JsonObject w = work.deepCopy();
        w.remove("empId");
        for (JsonElement i : w.getAsJsonArray("images")) {
            JsonObject image = i.getAsJsonObject();
            if (!image.get("url").getAsString().startsWith("http")) image.addProperty("url", Uploads.IMAGE_HOST + image.get("url").getAsString());
        }
        return w;
    }

    private JsonObject own(BackendServer.Req r, String id) {
        for (JsonObject w : works) {
            if (w.get("id").getAsString().equals(id) && w.get("empId").equals(r.emp.get("id"))) return w;
        }
        throw new BackendServer.Refusal(400, "作品不存在");
    }

    private synchronized void count(JsonObject emp) {
        emp.addProperty("totalWorks", works.stream().filter(w -> w.get("empId").equals(emp.get("id"))).count());
    }

    /** The caller's works, newest first, a page of 10. */
    private synchronized Object list(BackendServer.Req r) {
        int from = (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * PAGE;
        JsonArray page = new JsonArray();
        works.stream().filter(w -> w.get("empId").equals(r.emp.get("id"))).skip(Math.max(from, 0)).limit(PAGE).forEach(w -> page.add(shown(w)));
        return page.isEmpty() ? null : page;
    }

    /** A new work of the caller: it needs a title and at least one picture. */
    private Object save(BackendServer.Req r) {
        JsonObject w = r.body.deepCopy();
        if (!w.has("topic") || w.get("topic").getAsString().trim().isEmpty()) throw new BackendServer.Refusal(400, "请输入标题");
        if (!w.has("images") || w.getAsJsonArray("images").isEmpty()) throw new BackendServer.Refusal(400, "请选择图片");
        w.add("empId", r.emp.get("id"));
        w.addProperty("createDate", Instant.now().toString());
        w.addProperty("likeCount", 0);
        w.addProperty("commentCount", 0);
        if (!w.has("tags")) w.add("tags", new JsonArray());
        add(w);
        count(r.emp);
        return shown(w);
    }

    private Object edit(BackendServer.Req r) {
        JsonObject w = own(r, r.field("id"));
        w.add("tags", r.body.has("tags") ? r.body.get("tags") : new JsonArray());
        return shown(w);
    }

    private synchronized Object delete(BackendServer.Req r) {
        works.remove(own(r, r.field("id")));
        count(r.emp);
        return true;
    }

    /** F-Zone: GET /F-ZoneService/workFeature/all and /F-ZoneService/work?pageIndex=&pageSize=, as raw JSON arrays. */
    private void fzone(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonArray answer = new JsonArray();
        int status = 200;
        if (path.equals("/F-ZoneService/workFeature/all")) {
            answer = seed.getAsJsonArray("features");
        } else if (path.equals("/F-ZoneService/work")) {
            Map<String, String> q = BackendServer.form(ex.getRequestURI().getRawQuery());
            int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
            int from = (Integer.parseInt(q.getOrDefault("pageIndex", "1")) - 1) * size;
            JsonArray all = seed.getAsJsonArray("showcase");
            for (int i = Math.max(from, 0); i < Math.min(all.size(), from + size); i++) answer.add(showcase(all.get(i).getAsJsonObject()));
        } else {
            status = 404;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A showcase work with its pictures: the first is the front view. */
    private static JsonObject showcase(JsonObject seeded) {
        JsonObject w = seeded.deepCopy();
        w.addProperty("newAvatarImage", Uploads.IMAGE_HOST + "fzone/avatar-" + w.get("empId").getAsString() + ".jpg");
        JsonArray images = new JsonArray();
        for (JsonElement key : w.remove("images").getAsJsonArray()) {
            JsonObject image = new JsonObject();
            image.addProperty("imageId", images.size() + 1);
            image.addProperty("imageType", images.isEmpty() ? "Front" : "Side");
            image.addProperty("workImageURL", Uploads.IMAGE_HOST + key.getAsString());
            image.addProperty("newImageURL", Uploads.IMAGE_HOST + key.getAsString());
            images.add(image);
        }
        w.add("workImageList", images);
        return w;
    }
}

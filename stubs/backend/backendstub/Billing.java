package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Billing routes of the backend stand-in (api.md 3.3, member cards of 3.4): bills are kept per
 * server; numbers, line ids, states, totals and card deductions are computed from them.
 * Status 0 open, 1 service done, 2 settled; line payStatus 0 stored value, 1 course, 2 cash.
 * A settled bill's pay code (imText) stays unpaid ("paid": false); only tests may change that.
 */
class Billing {
    private static final Map<BackendServer, Billing> STATES = new WeakHashMap<>();

    private final BackendServer s;
    private final JsonObject extra;
    private final Map<String, JsonObject> bills = new LinkedHashMap<>();
    private int seq;

    private Billing(BackendServer s) {
        this.s = s;
        extra = JsonParser.parseReader(new InputStreamReader(Billing.class.getResourceAsStream("billing.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bills a server keeps, for other areas that compute from them (today's service, performance). */
    static List<JsonObject> bills(BackendServer s) {
        Billing b;
        synchronized (Billing.class) {
            b = STATES.get(s);
        }
        synchronized (b) {
            return new ArrayList<>(b.bills.values());
        }
    }

    static void register(BackendServer s) {
        Billing b = new Billing(s);
        synchronized (Billing.class) {
            STATES.put(s, b);
        }
        String cat = "/s3connect/project/chain/([^/]+)/comp/([^/]+)/";
        s.route(false, "GET", "/billing/getId", r -> b.newId(r));
        s.route(false, "GET", "/billing/get/([^/]+)", r -> b.get(r.path.group(1)));
        s.route(false, "GET", "/billing/my", r -> b.list(r, true, r.query.getOrDefault("kerword", "")));
        s.route(false, "GET", "/billing/search", r -> b.list(r, false, r.query.getOrDefault("keyword", "")));
        s.route(false, "POST", "/billing/save", b::save);
        s.route(false, "POST", "/billing/upgStatus", b::upgStatus);
        s.route(false, "POST", "/billing/upgCard", b::upgCard);
        s.route(false, "POST", "/billing/cancel/([^/]+)", b::cancel);
        s.route(false, "POST", "/billing/service/upg", r -> b.updateLine(r, "serviceInfos"));
        s.route(false, "POST", "/billing/product/upg", r -> b.updateLine(r, "productInfos"));
        s.route(false, "GET", cat + "getProjectClass", r -> page(r, b.extra.getAsJsonArray("projectClasses")));
        s.route(false, "GET", cat + "getProductClass", r -> page(r, b.extra.getAsJsonArray("productClasses")));
        s.route(false, "GET", cat + "getProject(ForStaff)?", r -> page(r, b.items(r, "projects", r.query.get("statClassify"), "")));
        s.route(false, "GET", cat + "getProduct", r -> page(r, b.items(r, "products", r.query.get("statClassify"), "")));
        s.route(false, "GET", cat + "getProjectOrProductLs",
                r -> page(r, b.items(r, "1".equals(r.query.get("status")) ? "products" : "projects", null, r.query.getOrDefault("keyword", ""))));
        s.route(false, "GET", "/s3connect/empInfo/api/chain/([^/]+)/comp/([^/]+)/getServiceType", r -> b.extra.get("serviceTypes"));
        s.route(false, "GET", "/s3connect/empInfo/api/chain/([^/]+)/comp/([^/]+)/getEmpInfoListForStaff", b::employees);
        s.route(false, "GET", "/s3connect/empInfo/chain/([^/]+)/user/([^/]+)/getDiscountFlag", r -> {
            JsonArray flags = b.extra.getAsJsonObject("discountFlags").getAsJsonArray(r.path.group(2));
            return flags != null && flags.contains(JsonParser.parseString(r.query.get("flag")));
        });
        s.route(false, "GET", "/s3connect/card/api/chain/([^/]+)/getCardAccountByKeyword", b::cards);
    }

    private static Object page(BackendServer.Req r, JsonArray list) {
        return list.isEmpty() || !"1".equals(r.query.getOrDefault("page", "1")) ? null : list;
    }

    private synchronized String newId(BackendServer.Req r) {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + r.emp.get("compId").getAsString() + String.format("%04d", ++seq);
    }

    private synchronized JsonObject get(String id) {
        return bills.get(id);
    }

    private JsonObject bill(String id) {
        JsonObject bill = bills.get(id);
        if (bill == null) throw new BackendServer.Refusal(400, "开单不存在或已作废");
        return bill;
    }

    /** Today's bills of the caller's store: mine (any state) or the others' open ones. */
    private synchronized Object list(BackendServer.Req r, boolean mine, String keyword) {
        JsonArray list = new JsonArray();
        String empId = r.emp.get("empId").getAsString();
        for (JsonObject bill : bills.values()) {
            boolean seller = BackendServer.find(bill.getAsJsonArray("sellers"), "sellerId", empId) != null;
            boolean today = Instant.ofEpochMilli(bill.get("createdAt").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
            if (today && bill.get("compId").equals(r.emp.get("compId")) && seller == mine && (mine || bill.get("status").getAsInt() < 2)
                    && (bill.get("id").getAsString().contains(keyword) || String.valueOf(bill.get("userRemark")).contains(keyword))) {
                list.asList().add(0, bill);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** Creates the bill, or adds the lines and sellers sent to an open one. */
    private synchronized Object save(BackendServer.Req r) {
        JsonObject in = r.body;
        String id = in.get("id").getAsString();
        JsonObject bill = bills.get(id);
        if (bill == null) {
            if (!id.startsWith(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + r.emp.get("compId").getAsString())) {
                throw new BackendServer.Refusal(400, "单号无效");
            }
            bill = new JsonObject();
            bill.addProperty("id", id);
            bill.addProperty("status", 0);
            bill.addProperty("billingType", 0);
            bill.add("compId", r.emp.get("compId"));
            bill.addProperty("createdAt", System.currentTimeMillis());
            bill.addProperty("createDate", Instant.now().toString());
            bill.add("gender", in.get("gender"));
            bill.add("userRemark", in.get("userRemark"));
            bill.add("sellers", new JsonArray());
            bill.add("serviceInfos", new JsonArray());
            bill.add("productInfos", new JsonArray());
        } else if (bill.get("status").getAsInt() > 1) {
            throw new BackendServer.Refusal(400, "该单已结账,不能加单");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (String kind : new String[]{"serviceInfos", "productInfos"}) {
            if (in.has(kind) && in.get(kind).isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray(kind)) lines.add(check(kind, e.getAsJsonObject()));
            }
        }
        if (lines.isEmpty()) throw new BackendServer.Refusal(400, "请先添加服务或产品信息!");
        String empId = r.emp.get("empId").getAsString();
        for (JsonObject line : lines) {
            String kind = line.has("projectId") ? "serviceInfos" : "productInfos";
            line.addProperty("id", id + "-" + (bill.getAsJsonArray("serviceInfos").size() + bill.getAsJsonArray("productInfos").size() + 1));
            line.addProperty("billingId", id);
            line.addProperty("sellerId", empId);
            line.addProperty("payStatus", 2);
            bill.getAsJsonArray(kind).add(line);
        }
        if (BackendServer.find(bill.getAsJsonArray("sellers"), "sellerId", empId) == null) {
            JsonObject seller = new JsonObject();
            seller.addProperty("billingId", id);
            seller.addProperty("sellerId", empId);
            seller.add("sellerName", r.emp.get("name"));
            seller.add("avatar", r.emp.get("avatar"));
            bill.getAsJsonArray("sellers").add(seller);
        }
        bills.put(id, bill);
        return total(bill);
    }

    /** Refuses what the bill screens refuse: no employee on a service, a discount or seller shares out of range. */
    private static JsonObject check(String kind, JsonObject line) {
        double discount = line.get("discount").getAsDouble();
        if (discount <= 0 || discount > 1) throw new BackendServer.Refusal(400, "折扣必须小于1。");
        if (kind.equals("serviceInfos")) {
            if (!line.has("serviceEmps") || line.getAsJsonArray("serviceEmps").isEmpty()) throw new BackendServer.Refusal(400, "至少设置一个服务人员!");
        } else {
            JsonArray sellers = line.getAsJsonArray("productSellerList");
            if (sellers == null || sellers.isEmpty()) throw new BackendServer.Refusal(400, "至少设置一个销售人员!");
            int sum = 0;
            for (JsonElement e : sellers) {
                int scale = e.getAsJsonObject().get("scale").getAsInt();
                if (scale <= 0 || scale > 100) throw new BackendServer.Refusal(400, "销售比率在1-100之间");
                sum += scale;
            }
            if (sum > 100) throw new BackendServer.Refusal(400, "销售比率相加不能大于100!");
        }
        line.remove("updateStatus");
        return line;
    }

    /** Amount = sum of line totals; after settling, "due" is the part paid in cash (by the pay code). */
    private static JsonObject total(JsonObject bill) {
        double amount = 0, due = 0;
        for (JsonObject line : lines(bill)) {
            amount += line.get("totalPrice").getAsDouble();
            if (line.get("payStatus").getAsInt() == 2) due += line.get("totalPrice").getAsDouble();
        }
        bill.addProperty("amount", round(amount));
        bill.addProperty("due", round(due));
        return bill;
    }

    private static List<JsonObject> lines(JsonObject bill) {
        List<JsonObject> lines = new ArrayList<>();
        for (String kind : new String[]{"serviceInfos", "productInfos"}) {
            for (JsonElement e : bill.getAsJsonArray(kind)) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private synchronized Object updateLine(BackendServer.Req r, String kind) {
        JsonObject in = r.body;
        JsonObject bill = bill(in.get("billingId").getAsString());
        if (bill.get("status").getAsInt() > 1) throw new BackendServer.Refusal(400, "该单已结账,不能修改");
        JsonArray lines = bill.getAsJsonArray(kind);
        JsonObject old = BackendServer.find(lines, "id", in.get("id").getAsString());
        if (old == null) throw new BackendServer.Refusal(400, "开单项目不存在");
        int at = lines.asList().indexOf(old);
        if (in.get("updateStatus").getAsInt() == 1) {
            if (lines(bill).size() == 1) throw new BackendServer.Refusal(400, "请先添加服务或产品信息!");
            lines.remove(at);
        } else {
            JsonObject line = check(kind, in);
            line.add("sellerId", old.get("sellerId"));
            line.add("payStatus", old.get("payStatus"));
            lines.set(at, line);
        }
        total(bill);
        return true;
    }

    /** Ends the service (status 1), or settles: walk-in (billingType 1) in cash, else from the card the bill carries. */
    private synchronized Object upgStatus(BackendServer.Req r) {
        JsonObject in = r.body;
        JsonObject bill = bill(in.get("id").getAsString());
        int status = bill.get("status").getAsInt();
        if (status > 1) throw new BackendServer.Refusal(400, "该单已结账");
        bill.add("gender", in.get("gender"));
        bill.add("userRemark", in.get("userRemark"));
        if (in.get("billingType").getAsInt() == 1) {
            bill.remove("card");
            for (JsonObject line : lines(bill)) line.addProperty("payStatus", 2);
            settle(bill, 1);
        } else if (bill.has("card")) {
            JsonObject card = card(bill.getAsJsonObject("card").get("id").getAsString());
            JsonObject account = BackendServer.find(card.getAsJsonArray("accounts"), "id", "2");
            for (JsonObject line : lines(bill)) {
                int pay = line.get("payStatus").getAsInt();
                if (pay == 0) {
                    account.addProperty("balance", round(account.get("balance").getAsDouble() - line.get("totalPrice").getAsDouble()));
                } else if (pay == 1) {
                    JsonObject course = course(card, line.get("projectName").getAsString());
                    int times = line.get("quantity").getAsInt();
                    course.addProperty("surplusTimes", String.valueOf(course.get("surplusTimes").getAsInt() - times));
                    course.addProperty("usedTimes", String.valueOf(course.get("usedTimes").getAsInt() + times));
                }
            }
            settle(bill, 0);
        } else {
            bill.addProperty("status", Math.max(status, Math.min(in.get("status").getAsInt(), 1)));
        }
        return total(bill);
    }

    private void settle(JsonObject bill, int billingType) {
        bill.addProperty("status", 2);
        bill.addProperty("billingType", billingType);
        total(bill);
        bill.addProperty("paid", false);
        if (bill.get("due").getAsDouble() > 0) {
            bill.addProperty("imText", "https://api.shop.example/order/billing/" + bill.get("id").getAsString() + "/pay?amount=" + bill.get("due").getAsString());
        }
    }

    /** Puts the card on the bill and splits the lines: a course with times left, else stored value while it lasts, else cash. */
    private synchronized Object upgCard(BackendServer.Req r) {
        JsonObject in = r.body;
        JsonObject bill = bill(in.get("id").getAsString());
        if (bill.get("status").getAsInt() > 1) throw new BackendServer.Refusal(400, "该单已结账");
        JsonObject card = card(in.getAsJsonObject("card").get("cardNo").getAsString());
        JsonObject account = BackendServer.find(card.getAsJsonArray("accounts"), "id", "2");
        double balance = account == null ? 0 : account.get("balance").getAsDouble();
        for (JsonObject line : lines(bill)) {
            double price = line.get("totalPrice").getAsDouble();
            JsonObject course = line.has("projectName") ? course(card, line.get("projectName").getAsString()) : null;
            int pay = 2;
            if (course != null && course.get("surplusTimes").getAsInt() >= line.get("quantity").getAsInt()) {
                pay = 1;
            } else if (price <= balance) {
                pay = 0;
                balance -= price;
            }
            line.addProperty("payStatus", pay);
        }
        bill.add("gender", in.get("gender"));
        bill.add("userRemark", in.get("userRemark"));
        bill.add("card", cardView(card));
        return total(bill);
    }

    private synchronized Object cancel(BackendServer.Req r) {
        JsonObject bill = bill(r.path.group(1));
        if (bill.get("status").getAsInt() > 1) throw new BackendServer.Refusal(400, "已结账的开单不能作废");
        bills.remove(bill.get("id").getAsString());
        return bill.get("id");
    }

    private JsonArray items(BackendServer.Req r, String kind, String classId, String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.chain(r.path.group(1)).getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (kind.equals("products")) {
                item.add("projectId", item.get("productId"));
                item.add("proShortName", item.get("productName"));
            }
            if ((classId == null || classId.equals(item.get("statClassify").getAsString()))
                    && (item.get("projectId").getAsString().contains(keyword) || item.get("proShortName").getAsString().contains(keyword))) {
                list.add(item);
            }
        }
        return list;
    }

    private Object employees(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        String keyword = r.query.getOrDefault("keyword", "");
        for (JsonElement e : s.chain(r.path.group(1)).getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            if (emp.get("compId").getAsString().equals(r.path.group(2)) && (emp.get("empId").getAsString().contains(keyword) || emp.get("name").getAsString().contains(keyword))) {
                JsonObject info = new JsonObject();
                info.add("empId", emp.get("empId"));
                info.add("empName", emp.get("name"));
                list.add(info);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** Card search: a scanned code must be a card number (else the server error the screens read as "expired"); typed text matches number, mobile or name. */
    private Object cards(BackendServer.Req r) {
        String keyword = r.query.getOrDefault("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.chain(r.path.group(1)).getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            boolean hit = "1".equals(r.query.get("flag")) ? card.get("id").getAsString().equals(keyword)
                    : (card.get("id").getAsString() + " " + card.get("mobile").getAsString() + " " + card.get("name").getAsString()).contains(keyword);
            if (hit) list.add(cardView(card));
        }
        if (list.isEmpty() && "1".equals(r.query.get("flag"))) throw new BackendServer.Refusal(500, "服务器错误");
        return list.isEmpty() ? null : list;
    }

    private JsonObject card(String id) {
        for (JsonElement c : s.data.getAsJsonArray("chains")) {
            JsonObject card = BackendServer.find(c.getAsJsonObject().getAsJsonArray("cards"), "id", id);
            if (card != null) return card;
        }
        throw new BackendServer.Refusal(400, "会员卡不存在");
    }

    private JsonObject cardView(JsonObject card) {
        JsonObject view = card.deepCopy();
        JsonArray courses = extra.getAsJsonObject("courses").getAsJsonArray(card.get("id").getAsString());
        view.add("gcm06s", courses == null ? new JsonArray() : courses);
        return view;
    }

    private JsonObject course(JsonObject card, String projectName) {
        JsonArray courses = extra.getAsJsonObject("courses").getAsJsonArray(card.get("id").getAsString());
        return courses == null ? null : BackendServer.find(courses, "projectName", projectName);
    }
}

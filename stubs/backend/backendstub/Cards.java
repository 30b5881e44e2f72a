package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Card-sale routes of the backend stand-in (api.md 3.4): card types and the course options of the
 * chain's projects come from cards.json; sales are kept per server, their totals computed.
 * Status 1 waits for the online part (paid by the sale's pay code, imText), 2 finished, -1 void.
 * A pay code stays unpaid; only tests may change that.
 */
class Cards {
    static final Map<BackendServer, Cards> STATES = new WeakHashMap<>();
    final Map<String, JsonObject> sales = new LinkedHashMap<>();
    private final JsonObject extra;
    private int seq;

    private Cards(JsonObject extra) {
        this.extra = extra;
    }

    static void register(BackendServer s) {
        Cards c = new Cards(JsonParser.parseReader(new InputStreamReader(Cards.class.getResourceAsStream("cards.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        for (JsonElement chain : s.data.getAsJsonArray("chains")) {
            for (JsonElement p : chain.getAsJsonObject().getAsJsonArray("projects")) {
                JsonElement options = c.extra.getAsJsonObject("projectSendInfos").get(p.getAsJsonObject().get("projectId").getAsString());
                if (options != null) p.getAsJsonObject().add("projectSendInfos", options);
            }
        }
        STATES.put(s, c);
        s.route(false, "GET", "/s3connect/card/api/chain/([^/]+)/comp/([^/]+)/list/getCardTypeList", r -> {
            s.store(r.path.group(1), r.path.group(2));
            return c.extra.get("cardTypes");
        });
        s.route(false, "GET", "/billing/cardBilling", c::list);
        s.route(false, "POST", "/billing/cardBilling", c::save);
        s.route(false, "PUT", "/billing/cardBilling", c::cancel);
    }

    /** The store's sales made between fromDate and toDate, newest first, 10 a page. */
    private synchronized Object list(BackendServer.Req r) {
        LocalDate from = LocalDate.parse(r.query.get("fromDate")), to = LocalDate.parse(r.query.get("toDate"));
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (JsonObject sale : sales.values()) {
            LocalDate day = LocalDate.parse(sale.get("createDate").getAsString().substring(0, 10));
            if (sale.get("compId").equals(r.emp.get("compId")) && !day.isBefore(from) && !day.isAfter(to)) list.asList().add(0, sale);
        }
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) part.add(list.get(i));
        return part.isEmpty() ? null : part;
    }

    /** Refuses a sale whose type, minimum, shares or payments don't add up; the totals are computed here. */
    private synchronized Object save(BackendServer.Req r) {
        JsonObject sale = r.body.deepCopy();
        if (BackendServer.find(extra.getAsJsonArray("cardTypes"), "type", String.valueOf(r.field("cardType"))) == null) {
            throw new BackendServer.Refusal(400, "请选择会员卡类型");
        }
        double courses = 0;
        JsonArray projects = sale.has("projects") ? sale.getAsJsonArray("projects") : new JsonArray();
        for (JsonElement p : projects) courses += p.getAsJsonObject().get("buyAmt").getAsDouble();
        double total = sale.get("balance").getAsDouble() + courses;
        if (total < sale.get("lowestLimit").getAsDouble()) throw new BackendServer.Refusal(400, "未达到最低额度,不能出售此卡");
        int shares = 0;
        for (JsonElement e : sale.getAsJsonArray("cardSellers")) shares += e.getAsJsonObject().get("scale").getAsInt();
        if (sale.getAsJsonArray("cardSellers").isEmpty() || shares != 100) throw new BackendServer.Refusal(400, "销售人员分享比率合计必须为100");
        double paid = 0;
        for (String key : new String[]{"cashAmt", "creditCardAmt", "onlineAmt"}) {
            paid += sale.get(key).getAsDouble();
            sale.addProperty("show" + Character.toUpperCase(key.charAt(0)) + key.substring(1), String.format("%.2f", sale.get(key).getAsDouble()));
        }
        if (Math.abs(paid - total) > 0.001) throw new BackendServer.Refusal(400, "实付金额" + paid + "与应收金额" + total + "不符");
        String id = "CB" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + r.emp.get("compId").getAsString() + String.format("%04d", ++seq);
        sale.addProperty("id", id);
        sale.addProperty("saveAmt", courses);
        sale.addProperty("totalAmt", total);
        sale.add("compId", r.emp.get("compId"));
        sale.addProperty("createDate", java.time.LocalDateTime.now().toString());
        for (int i = 0; i < projects.size(); i++) {
            projects.get(i).getAsJsonObject().addProperty("cardBillingId", id);
            projects.get(i).getAsJsonObject().addProperty("cardBillingProjectId", id + "-" + (i + 1));
        }
        boolean online = sale.get("onlineAmt").getAsDouble() > 0;
        sale.addProperty("status", online ? 1 : 2);
        if (online) sale.addProperty("imText", "https://api.shop.example/order/cardBilling/" + id + "/pay?amount=" + sale.get("onlineAmt").getAsString());
        sales.put(id, sale);
        return sale;
    }

    private synchronized Object cancel(BackendServer.Req r) {
        JsonObject sale = sales.get(r.field("id"));
        if (sale == null || sale.get("status").getAsInt() != 1) throw new BackendServer.Refusal(400, "该售卡单不能作废");
        sale.addProperty("status", r.body.get("status").getAsInt());
        return sale;
    }
}

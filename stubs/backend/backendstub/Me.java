package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Stands in for the me tab's services (notes/api.md §3.1, §3.6, §3.8, §3.9): the new avatar and
 * introduction of the logged-in employee, password change, the roster (weekly pattern of me.json per
 * employee), the wallet, the small shop's orders (dated daysAgo before today), the share links, the price list
 * and the POS log upload.
 */
final class Me {
    private static final int PAGE = 10;

    private final BackendServer s;
    private final JsonObject seed;
    /** POS terminal logs uploaded from About. */
    private final JsonArray posLogs = new JsonArray();

    private Me(BackendServer s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(Me.class.getResourceAsStream("me.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(BackendServer s) {
        Me m = new Me(s);
        s.route(false, "POST", "/user/emp/s3sync/regist", r -> {
            r.emp.addProperty("avatar", Uploads.IMAGE_HOST + r.field("avatar"));
            return r.emp.get("avatar");
        });
        s.route(false, "POST", "/s3connect/empInfo/chain/([^/]+)/saveDescription", r -> {
            r.emp.addProperty("desc", r.field("description"));
            return null;
        });
        s.route(false, "POST", "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)/empChangePwd", m::changePassword);
        s.route(false, "GET", "/attendance/shift/chain/([^/]+)/comp/([^/]+)/emp", m::roster);
        s.route(false, "GET", "/wallet/me", r -> m.seed.getAsJsonObject("wallets").get(r.emp.get("empId").getAsString()));
        s.route(false, "POST", "/wallet/update", r -> {
            m.seed.getAsJsonObject("wallets").add(r.emp.get("empId").getAsString(), r.body);
            return null;
        });
        String shop = "/order/store/chain/([^/]+)/comp/([^/]+)/shop/([^/]+)/order/";
        s.route(false, "GET", shop + "getOrderLsByDate", m::orders);
        s.route(false, "GET", shop + "getEmpStoreSale", m::sales);
        s.route(false, "GET", "/message/notice/alert/p/staff", r -> m.seed.get("shares"));
        s.route(false, "GET", "/s3connect/project/chain/([^/]+)/comp/([^/]+)/getProjectOrProductLs", m::prices);
        s.route(false, "POST", "/s3captrue/POS/logs", r -> {
            // the JSON array body reaches the route as the single key of the form it is read as
            JsonArray logs = JsonParser.parseString(r.body.keySet().iterator().next()).getAsJsonArray();
            m.posLogs.addAll(logs);
            return String.valueOf(logs.size());
        });
    }

    /** The chain's projects (status 0) or products (status 1) whose name holds the keyword, a page at a time. */
    private Object prices(BackendServer.Req r) {
        boolean products = "1".equals(r.field("status"));
        String keyword = r.query.getOrDefault("keyword", "");
        JsonArray all = new JsonArray();
        for (JsonElement e : s.chain(r.path.group(1)).getAsJsonArray(products ? "products" : "projects")) {
            if (e.getAsJsonObject().get(products ? "productName" : "proShortName").getAsString().contains(keyword)) all.add(e);
        }
        return page(all, r);
    }

    private Object changePassword(BackendServer.Req r) {
        if (!r.emp.get("password").getAsString().equals(r.field("oldPsw"))) throw new BackendServer.Refusal(400, "原密码错误");
        r.emp.addProperty("password", r.field("newPsw"));
        return "修改成功";
    }

    /** One entry per day from date to ends; a day off has no shift. */
    private Object roster(BackendServer.Req r) {
        JsonArray week = seed.getAsJsonObject("rosters").getAsJsonArray(r.field("empId"));
        JsonArray list = new JsonArray();
        for (LocalDate d = LocalDate.parse(r.field("date")); week != null && !d.isAfter(LocalDate.parse(r.field("ends"))); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            String name = week.get(d.getDayOfWeek().getValue() - 1).getAsString();
            JsonObject shift = seed.getAsJsonObject("shifts").getAsJsonObject(name);
            if (shift != null) {
                shift = shift.deepCopy();
                shift.addProperty("shiftName", name);
                day.add("shift", shift);
            }
            list.add(day);
        }
        return list;
    }

    /** The employee's orders of the shop from dateFrom to dateTo, newest first. */
    private JsonArray inRange(BackendServer.Req r) {
        LocalDate from = LocalDate.parse(r.field("dateFrom"));
        LocalDate to = LocalDate.parse(r.field("dateTo"));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            LocalDate day = LocalDate.now().minusDays(o.get("daysAgo").getAsLong());
            if (o.get("shopId").getAsString().equals(r.path.group(3)) && o.get("empId").equals(r.emp.get("empId"))
                    && !day.isBefore(from) && !day.isAfter(to)) {
                long millis = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                o.addProperty("createDate", millis);
                o.addProperty("orderDate", millis);
                o.addProperty("status", 1);
                o.addProperty("payStatus", 1);
                o.addProperty("orderSettStatus", 0);
                list.add(o);
            }
        }
        return list;
    }

    private Object orders(BackendServer.Req r) {
        return page(inRange(r), r);
    }

    /** The request's page of the list. */
    private static JsonArray page(JsonArray all, BackendServer.Req r) {
        JsonArray page = new JsonArray();
        int first = (Integer.parseInt(r.field("page")) - 1) * PAGE;
        for (int i = first; i < Math.min(all.size(), first + PAGE); i++) page.add(all.get(i));
        return page;
    }

    /** Discounts, takings (amount less discount) and group-buy coupons over the range. */
    private Object sales(BackendServer.Req r) {
        double discount = 0, taken = 0, nuomi = 0;
        int nuomiOrders = 0;
        for (JsonElement e : inRange(r)) {
            JsonObject o = e.getAsJsonObject();
            discount += o.get("discountAmt").getAsDouble();
            taken += o.get("amount").getAsDouble() - o.get("discountAmt").getAsDouble();
            if (o.get("nuomi").getAsBoolean()) {
                nuomi += o.get("amount").getAsDouble();
                nuomiOrders++;
            }
        }
        JsonObject sale = new JsonObject();
        sale.addProperty("totalDiscountAmt", discount);
        sale.addProperty("totalOutProductAmt", taken);
        sale.addProperty("totalNuomiAmt", nuomi);
        sale.addProperty("totalNuomiOrder", nuomiOrders);
        return sale;
    }
}

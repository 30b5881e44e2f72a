package backendstub;

import com.google.gson.JsonObject;

/** Test code only: lets a test play the payer, which no stand-in does by itself. */
public class Paid {
    public static void cardSale(BackendServer s, String id) {
        Cards.STATES.get(s).sales.get(id).addProperty("status", 2);
    }

    /** The payer confirms every scan payment still waiting. */
    public static int scan(BackendServer s) {
        int paid = 0;
        for (JsonObject order : Pay.STATES.get(s).orders.values()) {
            if (order.get("payStatus").getAsInt() == 0) {
                order.addProperty("payStatus", 1);
                order.addProperty("tradeNo", "42" + order.get("outTradeNo").getAsString().substring(2));
                paid++;
            }
        }
        return paid;
    }
}

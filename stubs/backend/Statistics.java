package backend;

import com.google.gson.JsonObject;

/**
 * The backend replacement's refund figures, computed from the seeded refunds.
 */
class Statistics {

    static void register(final Backend b) {
    }

    /** A refund as the refund lists show it. */
    static JsonObject refundRow(Backend b, JsonObject refund, JsonObject debtor) {
        JsonObject row = new JsonObject();
        row.add("id", refund.get("id"));
        row.add("entrust_id", refund.get("entrust_id"));
        row.add("creditor_name", b.find("creditors", "id", refund.get("creditor_id").getAsString()).get("name"));
        row.addProperty("refund_total", Backend.money(refund.get("total").getAsDouble()));
        row.addProperty("refund_principal", Backend.money(refund.get("principal").getAsDouble()));
        row.addProperty("refund_interest", Backend.money(refund.get("interest").getAsDouble()));
        row.addProperty("refund_compensation", Backend.money(refund.get("compensation").getAsDouble()));
        row.add("refund_way", refund.get("refund_way"));
        row.addProperty("refund_time", String.valueOf(b.day(refund.get("day").getAsInt())));
        row.addProperty("create_time", String.valueOf(b.day(refund.get("day").getAsInt())));
        row.add("debtor_name", debtor.get("real_name"));
        row.add("card_no", debtor.get("card_no"));
        return row;
    }
}

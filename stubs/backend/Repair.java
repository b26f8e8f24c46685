package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The backend replacement's paid services: address validation (5 points an address), the
 * active-address query (type 16, 5 points) and the information repair plans (types 1, 2, 4, 8).
 * A purchase spends the collector's points; a balance too small is refused.
 */
class Repair {

    static final int ACTIVE_ADDRESS = 16;

    static void register(final Backend b) {
        b.on("onecollection_app/valid_address_credit", call -> b.staff(call).get("points"));
        b.on("onecollection_app/valid_address", call -> validate(b, call));
        b.on("onecollection_app/valid_address_record", call -> {
            b.staff(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : b.list("validations")) {
                if (call.get("debtor_id").equals(element.getAsJsonObject().get("debtor_id").getAsString())) {
                    list.add(element);
                }
            }
            return list;
        });
        b.on("onecollection_app/debtor_day_active_addr", call -> {
            JsonObject staff = b.staff(call);
            JsonObject debtor = Detail.debtor(b, call.get("debtor_id"));
            JsonObject data = new JsonObject();
            data.add("credit", staff.get("points"));
            boolean bought = purchased(b, debtor, ACTIVE_ADDRESS);
            data.addProperty("repair_status", bought && debtor.has("repair") ? "1" : bought ? "-1" : "");
            if (bought && debtor.has("repair")) {
                JsonObject active = debtor.getAsJsonObject("repair").getAsJsonObject("active_address");
                data.add("lat", active.get("latitude"));
                data.add("lng", active.get("longitude"));
            }
            return data;
        });
        b.on("onecollection_app/show_repair_type", call -> {
            JsonObject staff = b.staff(call);
            JsonObject debtor = Detail.debtor(b, call.get("debtor_id"));
            JsonArray list = new JsonArray();
            for (JsonElement element : b.list("repair_plans")) {
                JsonObject plan = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("status", "1");
                row.add("value", plan.get("value"));
                row.add("desc", plan.get("desc"));
                row.addProperty("repair_status", purchased(b, debtor, plan.get("type").getAsInt()) ? "1" : "");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("credit", staff.get("points").getAsString());
            data.add("list", list);
            return data;
        });
        b.on("onecollection_app/repair_debtor", call -> {
            JsonObject staff = b.staff(call);
            JsonObject debtor = Detail.debtor(b, call.get("debtor_id"));
            int type = call.getInt("type", 0);
            String price = type == ACTIVE_ADDRESS ? "5" : null;
            for (JsonElement plan : b.list("repair_plans")) {
                if (String.valueOf(type).equals(plan.getAsJsonObject().get("type").getAsString())) {
                    price = plan.getAsJsonObject().get("value").getAsString();
                }
            }
            if (price == null || !price.equals(call.get("credit"))) {
                throw new Backend.Failure("700001", "修复方案不存在", null);
            }
            spend(staff, Integer.parseInt(price));
            JsonObject purchase = new JsonObject();
            purchase.add("debtor_id", debtor.get("id"));
            purchase.add("staff_id", staff.get("id"));
            purchase.addProperty("type", type);
            b.list("purchases").add(purchase);
            if (type != ACTIVE_ADDRESS) {
                debtor.addProperty("repair_status", "1");
            } else {
                debtor.addProperty("select_status", "1");
            }
            return null;
        });
        b.on("onecollection_app/click_repair_info_count", call -> {
            JsonObject staff = b.staff(call);
            staff.addProperty("repair_info_clicks", staff.has("repair_info_clicks") ? staff.get("repair_info_clicks").getAsInt() + 1 : 1);
            return null;
        });
    }

    static boolean purchased(Backend b, JsonObject debtor, int type) {
        for (JsonElement element : b.list("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (debtor.get("id").equals(purchase.get("debtor_id")) && purchase.get("type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    static void spend(JsonObject staff, int points) {
        int balance = staff.get("points").getAsInt();
        if (points > balance) {
            throw new Backend.Failure("700002", "积分不足", null);
        }
        staff.addProperty("points", balance - points);
    }

    /** Validates the chosen addresses: each is found valid ("1") when the debtor was seen there. */
    private static JsonElement validate(Backend b, Backend.Call call) {
        JsonObject staff = b.staff(call);
        JsonObject debtor = Detail.debtor(b, call.get("debtor_id"));
        JsonElement chosen = call.params.get("list");
        JsonArray list = chosen == null ? new JsonArray()
                : chosen.isJsonArray() ? chosen.getAsJsonArray() : JsonParser.parseString(chosen.getAsString()).getAsJsonArray();
        if (list.size() == 0) {
            throw new Backend.Failure("700003", "请选择地址", null);
        }
        if (call.getInt("credit", -1) != list.size() * 5) {
            throw new Backend.Failure("700004", "积分计算有误", null);
        }
        spend(staff, list.size() * 5);
        // The history shows the time as it is sent.
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        for (JsonElement element : list) {
            String id = element.getAsJsonObject().get("id").getAsString();
            JsonObject address = Cases.byId(debtor.getAsJsonArray("addresses"), id);
            if (address == null) {
                throw new Backend.Failure("700005", "地址不存在", null);
            }
            String result = address.get("present").getAsBoolean() ? "1" : "0";
            address.addProperty("valid_status", result);
            JsonObject record = new JsonObject();
            record.add("debtor_id", debtor.get("id"));
            record.addProperty("create_time", time);
            record.addProperty("result", address.get("address").getAsString() + ("1".equals(result) ? " 有出现" : " 无出现"));
            record.addProperty("type", "1");
            b.list("validations").add(record);
        }
        JsonObject purchase = new JsonObject();
        purchase.add("debtor_id", debtor.get("id"));
        purchase.addProperty("create_time", time);
        purchase.addProperty("result", "-" + list.size() * 5 + "积分");
        purchase.addProperty("type", "2");
        b.list("validations").add(purchase);
        JsonObject data = new JsonObject();
        JsonArray addresses = new JsonArray();
        for (JsonElement element : debtor.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject().deepCopy();
            address.add("debtor_id", debtor.get("id"));
            address.remove("present");
            addresses.add(address);
        }
        data.add("address_info_list", addresses);
        return data;
    }
}

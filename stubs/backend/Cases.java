/*
 * Registers handlers on a Backend for the case endpoints and answers them from the seeded
 * entrusts, debtors, debts and refunds lists, changing those JSON objects in place for follows,
 * marks, GPS fixes and grabs. Each handler first resolves the calling staff through b.staff.
 * Mission, finished and detail rows come from summary, which adds up a case's debts and refunds
 * and measures great-circle distance in metres on a 6378137 m radius.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend replacement's cases ("entrusts") as the mission lists, the home page, the search
 * and the grab list see them, computed from the seeded entrusts, debtors, debts and refunds.
 */
class Cases {

    static final String[][] STATUS = {{"0", "未开案"}, {"1", "继续跟进"}, {"2", "承诺还款"}, {"3", "申请减免"},
            {"40", "已有还款"}, {"50", "退单审核中"}, {"61", "已退单"}, {"62", "已结案"}};

    static void register(final Backend b) {
        b.on("onecollection_app/show_count_down_info", call -> countDown(b, b.staff(call)));
        b.on("onecollection_app/my_property", call -> {
            JsonObject staff = b.staff(call);
            boolean unread = false;
            for (JsonObject message : Messages.visible(b, staff, "")) {
                unread |= Messages.unread(message, staff);
            }
            staff.addProperty("has_new_msg", unread ? "1" : "0");
            JsonObject data = new JsonObject();
            data.add("staff_info", staff);
            return data;
        });
        b.on("onecollection_app/show_task_orders", call -> missions(b, call, b.staff(call)));
        b.on("onecollection_app/update_isfollow", call -> {
            own(b, call, call.get("id")).addProperty("is_follow", call.get("is_follow"));
            return null;
        });
        b.on("onecollection_app/mark_status", call -> {
            b.staff(call);
            JsonObject marked = byId(b.list("debtors"), call.get("id"));
            if (marked == null) {
                throw new Backend.Failure("200002", "标记对象不存在", null);
            }
            // Type 2 and 3 mark a guarantor's present and company address; type 1 a phone, or the
            // address of a repair result.
            String field = "2".equals(call.get("type")) ? "present_address_status"
                    : "3".equals(call.get("type")) ? "company_address_status"
                    : marked.has("address") ? "address_status" : "mobile_status";
            marked.addProperty(field, call.get("state"));
            return null;
        });
        b.on("onecollection_app/show_finished_task_orders", call -> finished(b, call, b.staff(call)));
        b.on("competeEntrust/debtorListByGps", call -> grabList(b, call));
        b.on("competeEntrust/debtorsByGpsAndDistance", call -> grabList(b, call));
        b.on("competeEntrust/applyEntrust", call -> grab(b, call));
        b.on("onecollection_app/upload_staff_gps", call -> {
            JsonObject fix = new JsonObject();
            fix.addProperty("latitude", call.get("latitude"));
            fix.addProperty("longitude", call.get("longitude"));
            fix.addProperty("time", System.currentTimeMillis());
            b.staff(call).getAsJsonArray("gps").add(fix);
            return null;
        });
    }

    static String statusDesc(String status) {
        for (String[] pair : STATUS) {
            if (pair[0].equals(status)) {
                return pair[1];
            }
        }
        return "";
    }

    static boolean active(JsonObject entrust) {
        String status = entrust.get("status").getAsString();
        return !status.equals("61") && !status.equals("62");
    }

    /** The staff's own entrust with this id, or a failure. */
    static JsonObject own(Backend b, Backend.Call call, String entrustId) {
        JsonObject staff = b.staff(call);
        JsonObject entrust = b.find("entrusts", "entrust_id", entrustId);
        if (entrust == null || !staff.get("id").getAsString().equals(str(entrust, "staff_id"))) {
            throw new Backend.Failure("200001", "案件不存在", null);
        }
        return entrust;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The object with this id anywhere in the tree. */
    static JsonObject byId(JsonElement tree, String id) {
        if (tree.isJsonArray()) {
            for (JsonElement element : tree.getAsJsonArray()) {
                JsonObject found = byId(element, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (tree.isJsonObject()) {
            if (id.equals(str(tree.getAsJsonObject(), "id"))) {
                return tree.getAsJsonObject();
            }
            for (java.util.Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                JsonObject found = byId(entry.getValue(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<JsonObject> debts(Backend b, String entrustId) {
        List<JsonObject> debts = new ArrayList<>();
        for (JsonElement debt : b.list("debts")) {
            if (entrustId.equals(str(debt.getAsJsonObject(), "entrust_id"))) {
                debts.add(debt.getAsJsonObject());
            }
        }
        return debts;
    }

    static double total(List<JsonObject> debts) {
        double total = 0;
        for (JsonObject debt : debts) {
            total += debt.get("principal").getAsDouble() + debt.get("interest").getAsDouble() + debt.get("compensation").getAsDouble();
        }
        return total;
    }

    static double refunded(Backend b, String entrustId) {
        double total = 0;
        for (JsonElement refund : b.list("refunds")) {
            if (entrustId.equals(str(refund.getAsJsonObject(), "entrust_id"))) {
                total += refund.getAsJsonObject().get("total").getAsDouble();
            }
        }
        return total;
    }

    static double distance(String lat1, String lng1, String lat2, String lng2) {
        double a1 = Math.toRadians(Double.parseDouble(lat1));
        double a2 = Math.toRadians(Double.parseDouble(lat2));
        double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A case as the mission lists show it; distance from the given point when there is one. */
    static JsonObject summary(Backend b, JsonObject entrust, String latitude, String longitude) {
        String entrustId = entrust.get("entrust_id").getAsString();
        JsonObject debtor = b.find("debtors", "id", entrust.get("debtor_id").getAsString());
        JsonObject address = debtor.getAsJsonArray("addresses").get(0).getAsJsonObject();
        List<JsonObject> debts = debts(b, entrustId);
        JsonObject row = new JsonObject();
        row.addProperty("entrust_id", entrustId);
        row.addProperty("debtor_id", debtor.get("id").getAsString());
        row.addProperty("debtor_name", debtor.get("real_name").getAsString());
        row.addProperty("status", entrust.get("status").getAsString());
        row.addProperty("status_desc", statusDesc(entrust.get("status").getAsString()));
        row.addProperty("is_follow", entrust.get("is_follow").getAsString());
        row.addProperty("should_refund_total", Backend.money(total(debts)));
        row.addProperty("already_refund_amount", Backend.money(refunded(b, entrustId)));
        row.addProperty("overdue_day", entrust.get("overdue_day").getAsString());
        row.addProperty("remaining_day", String.valueOf(entrust.get("end_day").getAsInt()));
        row.addProperty("remaining_out_day", String.valueOf(entrust.get("out_day").getAsInt()));
        row.addProperty("min_creditor_entrust_expire_time", String.valueOf(b.day(entrust.get("end_day").getAsInt())));
        row.addProperty("update_time", String.valueOf(b.day(entrust.has("update_day") ? entrust.get("update_day").getAsInt() : entrust.get("begin_day").getAsInt())));
        row.addProperty("address", address.get("address").getAsString());
        row.addProperty("address_type", address.get("type").getAsString());
        row.addProperty("repair_info_status", str(debtor, "repair_status"));
        row.addProperty("select_status", str(debtor, "select_status"));
        if (!latitude.isEmpty() && !longitude.isEmpty()) {
            row.addProperty("distance", String.valueOf(Math.round(distance(latitude, longitude,
                    address.get("latitude").getAsString(), address.get("longitude").getAsString()))));
        }
        row.add("telephone_number_list", debtor.getAsJsonArray("phones").deepCopy());
        double due = 0;
        for (JsonObject debt : debts) {
            due = Math.max(due, debt.get("should_refund_day").getAsDouble());
        }
        row.addProperty("should_refund_date", String.valueOf(b.day((int) due)));
        return row;
    }

    private static JsonElement countDown(Backend b, JsonObject staff) {
        int[] counts = new int[3];
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            int days = entrust.get("end_day").getAsInt();
            if (staff.get("id").getAsString().equals(str(entrust, "staff_id")) && active(entrust) && days >= 1 && days <= 2) {
                counts[days]++;
            }
        }
        JsonArray list = new JsonArray();
        // Cases one and two days from their end, the spans the app's notice has words for.
        for (int days = 1; days <= 2; days++) {
            if (counts[days] > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("days", String.valueOf(days));
                info.addProperty("task_num", String.valueOf(counts[days]));
                list.add(info);
            }
        }
        return list;
    }

    private static boolean matches(Backend b, JsonObject row, String search) {
        if (row.get("debtor_name").getAsString().contains(search)) {
            return true;
        }
        for (JsonElement phone : row.getAsJsonArray("telephone_number_list")) {
            if (str(phone.getAsJsonObject(), "contact_number").contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement missions(Backend b, Backend.Call call, JsonObject staff) {
        List<JsonObject> rows = new ArrayList<>();
        int soon = 0;
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            if (!staff.get("id").getAsString().equals(str(entrust, "staff_id")) || !active(entrust)) {
                continue;
            }
            String status = call.get("status");
            if (!status.isEmpty() && !status.equals(entrust.get("status").getAsString())) {
                continue;
            }
            if (!call.get("is_follow").isEmpty() && !call.get("is_follow").equals(entrust.get("is_follow").getAsString())) {
                continue;
            }
            JsonObject row = summary(b, entrust, call.get("latitude"), call.get("longitude"));
            if (!call.get("search_value").isEmpty() && !matches(b, row, call.get("search_value"))) {
                continue;
            }
            if (entrust.get("out_day").getAsInt() < 7) {
                soon++;
            }
            rows.add(row);
        }
        Comparator<JsonObject> order = orderBy(call.get("order_by"));
        if (order != null) {
            rows.sort("desc".equals(call.get("order")) ? order.reversed() : order);
        }
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("datas", Backend.page(all, call));
        data.addProperty("total_count", String.valueOf(all.size()));
        data.addProperty("condition_count", String.valueOf(soon));
        return data;
    }

    private static Comparator<JsonObject> number(String field) {
        return Comparator.comparingDouble(row -> row.has(field) ? row.get(field).getAsDouble() : Double.MAX_VALUE);
    }

    private static Comparator<JsonObject> orderBy(String orderBy) {
        switch (orderBy) {
            case "out_time":
                return number("remaining_out_day");
            case "distance":
                return number("distance");
            case "entrust_expire_time":
                return number("min_creditor_entrust_expire_time");
            case "should_refund_total":
                return number("should_refund_total");
            case "should_refund_date":
                return number("should_refund_date");
            case "repair":
                return Comparator.comparing((JsonObject row) -> row.get("repair_info_status").getAsString()).reversed();
            default:
                return number("update_time").reversed();
        }
    }

    private static JsonElement finished(Backend b, Backend.Call call, JsonObject staff) {
        boolean withRepayment = "1".equals(call.get("has_repayment"));
        JsonArray all = new JsonArray();
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            if (staff.get("id").getAsString().equals(str(entrust, "staff_id")) && !active(entrust)
                    && (refunded(b, entrust.get("entrust_id").getAsString()) > 0) == withRepayment) {
                all.add(summary(b, entrust, "", ""));
            }
        }
        JsonObject data = new JsonObject();
        data.add("datas", Backend.page(all, call));
        return data;
    }

    /** Open cases (no collector yet) by distance from the point, filtered by debtor name. */
    private static JsonElement grabList(Backend b, Backend.Call call) {
        b.staff(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            if (!str(entrust, "staff_id").isEmpty()) {
                continue;
            }
            JsonObject debtor = b.find("debtors", "id", entrust.get("debtor_id").getAsString());
            if (!call.get("name").isEmpty() && !debtor.get("real_name").getAsString().contains(call.get("name"))) {
                continue;
            }
            JsonObject address = debtor.getAsJsonArray("addresses").get(0).getAsJsonObject();
            double meters = distance(call.get("latitude"), call.get("longitude"),
                    address.get("latitude").getAsString(), address.get("longitude").getAsString());
            if (!call.get("distance").isEmpty() && meters > Double.parseDouble(call.get("distance"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uuid", entrust.get("entrust_id").getAsString());
            row.addProperty("debtorId", debtor.get("id").getAsString());
            row.addProperty("name", debtor.get("real_name").getAsString());
            row.addProperty("should_refund_total", Backend.money(total(debts(b, entrust.get("entrust_id").getAsString()))));
            row.addProperty("address_type", address.get("type").getAsString());
            row.addProperty("address", address.get("address").getAsString());
            row.addProperty("latitude", address.get("latitude").getAsString());
            row.addProperty("longitude", address.get("longitude").getAsString());
            row.addProperty("distance", String.valueOf(Math.round(meters)));
            row.addProperty("overdue_day", entrust.get("overdue_day").getAsString());
            row.addProperty("recommendLevel", str(entrust, "recommendLevel"));
            row.addProperty("gpsTime", String.valueOf(b.day(entrust.get("begin_day").getAsInt())));
            rows.add(row);
        }
        rows.sort(number("distance"));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return call.get("page_num").isEmpty() ? all : Backend.page(all, call);
    }

    private static JsonElement grab(Backend b, Backend.Call call) {
        JsonObject staff = b.staff(call);
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            if (call.get("debtorId").equals(entrust.get("debtor_id").getAsString()) && str(entrust, "staff_id").isEmpty()) {
                entrust.addProperty("staff_id", staff.get("id").getAsString());
                entrust.addProperty("update_day", 0);
                JsonObject data = new JsonObject();
                data.addProperty("entrustId", entrust.get("entrust_id").getAsString());
                return data;
            }
        }
        throw new Backend.Failure("300001", "该案件已被抢走", null);
    }
}

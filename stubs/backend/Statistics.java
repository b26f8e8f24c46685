/*
 * Each handler registered here filters Backend's refund, entrust, debt and record lists by staff,
 * company or period and sums them into JSON replies, dating each refund by refundTime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's refund figures, computed from the seeded refunds: refund way "1" is
 * a collector's (offline) refund, "2" an online (phone) one.
 */
class Statistics {

    static void register(final Backend b) {
        b.on("onecollection_app/user_data_count", call -> userCount(b, b.staff(call)));
        b.on("onecollection_app/get_refund_detail", call -> refundDetail(b, b.staff(call)));
        b.on("onecollection_app/get_refund_item_detail", call -> itemDetail(b, call, b.staff(call)));
        b.on("onecollection_app/refund_rank", call -> rank(b, call, b.staff(call)));
        b.on("onecollection_app/personal_refund_list", call -> personal(b, call));
        b.on("onecollection_app/show_creditor_bank_info_list", call -> {
            JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
            JsonArray list = new JsonArray();
            for (JsonObject debt : Cases.debts(b, call.get("entrust_id"))) {
                JsonObject creditor = b.find("creditors", "id", debt.get("creditor_id").getAsString());
                JsonObject account = creditor.getAsJsonArray("bank_accounts").get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", debt.get("id"));
                row.add("entrust_id", entrust.get("entrust_id"));
                row.add("creditor_id", creditor.get("id"));
                row.add("pay_bank", account.get("bank_name"));
                row.add("account_name", account.get("account_name"));
                row.add("account_no", account.get("bank_card"));
                row.addProperty("should_refund_total", Backend.money(debt.get("principal").getAsDouble()
                        + debt.get("interest").getAsDouble() + debt.get("compensation").getAsDouble()));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("creditor_bank_info_list", list);
            return data;
        });
    }

    /** When a refund was made: ten in the morning of its day. */
    static long refundTime(Backend b, JsonObject refund) {
        return b.day(refund.get("day").getAsInt()) + 10 * 3600000L;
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
        row.addProperty("refund_time", String.valueOf(refundTime(b, refund)));
        row.addProperty("create_time", String.valueOf(refundTime(b, refund)));
        row.add("debtor_name", debtor.get("real_name"));
        row.add("card_no", debtor.get("card_no"));
        return row;
    }

    /** The staff's own refunds, newest first. */
    static JsonElement ownRefunds(Backend b, JsonObject staff) {
        List<JsonObject> refunds = refunds(b, r -> staff.get("id").getAsString().equals(r.get("staff_id").getAsString()));
        refunds.sort((x, y) -> y.get("day").getAsInt() - x.get("day").getAsInt());
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject refund : refunds) {
            JsonObject entrust = b.find("entrusts", "entrust_id", refund.get("entrust_id").getAsString());
            list.add(refundRow(b, refund, Detail.debtor(b, entrust.get("debtor_id").getAsString())));
            total += refund.get("total").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("actual_Refund_total", Backend.money(total));
        data.addProperty("total_count", String.valueOf(list.size()));
        data.add("refund_list", list);
        return data;
    }

    private static List<JsonObject> refunds(Backend b, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> refunds = new ArrayList<>();
        for (JsonElement element : b.list("refunds")) {
            if (keep.test(element.getAsJsonObject())) {
                refunds.add(element.getAsJsonObject());
            }
        }
        return refunds;
    }

    /** Refunds of the staff's company, for the company figures. */
    private static List<JsonObject> companyRefunds(Backend b, JsonObject staff) {
        return refunds(b, r -> staff.get("outsource_company").equals(
                b.find("staff", "id", r.get("staff_id").getAsString()).get("outsource_company")));
    }

    private static JsonElement userCount(Backend b, JsonObject staff) {
        double all = 0;
        double entrusting = 0;
        for (JsonElement element : b.list("entrusts")) {
            JsonObject entrust = element.getAsJsonObject();
            if (staff.get("id").getAsString().equals(Cases.str(entrust, "staff_id"))) {
                double total = Cases.total(Cases.debts(b, entrust.get("entrust_id").getAsString()));
                all += total;
                entrusting += Cases.active(entrust) ? total : 0;
            }
        }
        List<JsonObject> own = refunds(b, r -> staff.get("id").getAsString().equals(r.get("staff_id").getAsString()));
        double refunded = 0;
        for (JsonObject refund : own) {
            refunded += refund.get("total").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_entrust_debt_money", Backend.money(all));
        data.addProperty("entrusting_debt_money", Backend.money(entrusting));
        data.addProperty("refund_record_num", String.valueOf(own.size()));
        data.addProperty("refund_money", Backend.money(refunded));
        return data;
    }

    private static double sum(List<JsonObject> refunds, String way, String field) {
        double total = 0;
        for (JsonObject refund : refunds) {
            if (way == null || way.equals(refund.get("refund_way").getAsString())) {
                total += refund.get(field).getAsDouble();
            }
        }
        return total;
    }

    private static JsonElement refundDetail(Backend b, JsonObject staff) {
        List<JsonObject> refunds = companyRefunds(b, staff);
        JsonObject data = new JsonObject();
        data.addProperty("all_refund_money", Backend.money(sum(refunds, null, "total")));
        data.addProperty("today_refund_money", Backend.money(sum(refunds(b, r -> refunds.contains(r) && r.get("day").getAsInt() == 0), null, "total")));
        data.addProperty("lastday_refund_money", Backend.money(sum(refunds(b, r -> refunds.contains(r) && r.get("day").getAsInt() == -1), null, "total")));
        data.addProperty("collector_refund_money", Backend.money(sum(refunds, "1", "total")));
        data.addProperty("electric_refund_money", Backend.money(sum(refunds, "0", "total")));
        Map<String, Double> months = new LinkedHashMap<>();
        refunds.sort((x, y) -> y.get("day").getAsInt() - x.get("day").getAsInt());
        for (JsonObject refund : refunds) {
            String month = YearMonth.from(Instant.ofEpochMilli(refundTime(b, refund)).atZone(ZoneId.systemDefault())).toString();
            months.merge(month, refund.get("total").getAsDouble(), Double::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Double> month : months.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("time", month.getKey());
            row.addProperty("refund_money", Backend.money(month.getValue()));
            list.add(row);
        }
        data.add("list", list);
        return data;
    }

    private static JsonElement itemDetail(Backend b, Backend.Call call, JsonObject staff) {
        long start = call.get("start_date").isEmpty() ? Long.MIN_VALUE : Long.parseLong(call.get("start_date"));
        long end = call.get("end_date").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.get("end_date"));
        List<JsonObject> company = companyRefunds(b, staff);
        List<JsonObject> refunds = refunds(b, r -> company.contains(r) && refundTime(b, r) >= start && refundTime(b, r) < end);
        JsonObject data = new JsonObject();
        // The app's refund ways: "1" offline (the collectors'), "0" online (the phone collectors').
        String[][] ways = {{"collector", "1"}, {"electric", "0"}};
        for (String[] way : ways) {
            data.addProperty(way[0] + "_all", Backend.money(sum(refunds, way[1], "total")));
            data.addProperty(way[0] + "_principal", Backend.money(sum(refunds, way[1], "principal")));
            data.addProperty(way[0] + "_interest", Backend.money(sum(refunds, way[1], "interest")));
            data.addProperty(way[0] + "_compensation", Backend.money(sum(refunds, way[1], "compensation")));
        }
        return data;
    }

    /** End of the week (type 0) or month (type 1) that starts at start. */
    private static long periodEnd(long start, String type) {
        java.time.ZonedDateTime from = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault());
        return ("1".equals(type) ? from.plusMonths(1) : from.plusWeeks(1)).toInstant().toEpochMilli();
    }

    private static JsonElement rank(Backend b, Backend.Call call, JsonObject staff) {
        long start = Long.parseLong(call.get("start"));
        long end = periodEnd(start, call.get("type"));
        List<JsonObject> rows = new ArrayList<>();
        long earliest = Long.MAX_VALUE;
        for (JsonElement element : b.list("staff")) {
            JsonObject collector = element.getAsJsonObject();
            String id = collector.get("id").getAsString();
            List<JsonObject> own = refunds(b, r -> id.equals(r.get("staff_id").getAsString()));
            for (JsonObject refund : own) {
                earliest = Math.min(earliest, refundTime(b, refund));
            }
            List<JsonObject> inPeriod = refunds(b, r -> own.contains(r) && refundTime(b, r) >= start && refundTime(b, r) < end);
            int entrusts = 0;
            int followed = 0;
            for (JsonElement e : b.list("entrusts")) {
                if (id.equals(Cases.str(e.getAsJsonObject(), "staff_id"))) {
                    entrusts++;
                    followed += "1".equals(e.getAsJsonObject().get("is_follow").getAsString()) ? 1 : 0;
                }
            }
            int records = 0;
            for (JsonElement r : b.list("records")) {
                records += id.equals(r.getAsJsonObject().get("staff_id").getAsString()) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("name", collector.get("collection_staff_name"));
            row.addProperty("user_id", id);
            row.add("head_url", collector.get("portrait_url"));
            row.addProperty("entrust_num", String.valueOf(entrusts));
            row.addProperty("record_num", String.valueOf(records));
            row.addProperty("follow_debtor", String.valueOf(followed));
            row.addProperty("refund_debtor_num", String.valueOf(inPeriod.stream().map(r -> r.get("entrust_id").getAsString()).distinct().count()));
            row.addProperty("refund_total", Backend.money(sum(inPeriod, null, "total")));
            rows.add(row);
        }
        rows.sort((x, y) -> Long.compare(Long.parseLong(y.get("refund_total").getAsString()), Long.parseLong(x.get("refund_total").getAsString())));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("list", Backend.page(all, call));
        int size = call.getInt("page_size", 10);
        data.addProperty("page_total_count", (all.size() + size - 1) / size);
        data.addProperty("earliest_date", earliest == Long.MAX_VALUE ? b.today : earliest);
        return data;
    }

    private static JsonElement personal(Backend b, Backend.Call call) {
        b.staff(call);
        String userId = call.get("user_id");
        long start = Long.parseLong(call.get("start"));
        long end = periodEnd(start, call.get("type"));
        List<JsonObject> refunds = refunds(b, r -> userId.equals(r.get("staff_id").getAsString())
                && refundTime(b, r) >= start && refundTime(b, r) < end);
        JsonArray all = new JsonArray();
        for (JsonObject refund : refunds) {
            JsonObject entrust = b.find("entrusts", "entrust_id", refund.get("entrust_id").getAsString());
            JsonObject debtor = Detail.debtor(b, entrust.get("debtor_id").getAsString());
            JsonObject row = new JsonObject();
            row.add("debtor_id", debtor.get("id"));
            row.add("debtor_name", debtor.get("real_name"));
            row.add("entrust_id", entrust.get("entrust_id"));
            row.add("overdue", entrust.get("overdue_day"));
            int records = 0;
            for (JsonElement r : b.list("records")) {
                records += entrust.get("entrust_id").getAsString().equals(Cases.str(r.getAsJsonObject(), "entrust_id")) ? 1 : 0;
            }
            row.addProperty("record_num", String.valueOf(records));
            row.addProperty("norefund_follow_num", "0");
            row.addProperty("should_refund_total", Backend.money(Cases.total(Cases.debts(b, entrust.get("entrust_id").getAsString()))));
            row.addProperty("already_refund_total", Backend.money(refund.get("total").getAsDouble()));
            String status = entrust.get("status").getAsString();
            row.addProperty("state", status);
            row.addProperty("time", String.valueOf(refundTime(b, refund)));
            all.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", Backend.page(all, call));
        data.addProperty("total_count", String.valueOf(all.size()));
        return data;
    }
}

/*
 * Registers the case-detail handlers and, while registering, stores a generated PNG in b.files
 * under each creditor's business_apply_img path with its leading "files/" cut off. Detail,
 * records, refunds and debt-list answers are built from the seeded debtors, creditors, debts,
 * refunds and records. Calls scoped to an entrust go through Cases.own, so they only reach the
 * calling staff's own cases. Withdrawal sets the case status to "50", and added contacts are
 * appended to or removed from a debtor's added_contacts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The backend replacement's case detail: the debtor's data, contacts and documents, the case's
 * debts, refunds and records, withdrawal, marks, and contact info that collectors add.
 */
class Detail {

    static void register(final Backend b) {
        b.on("onecollection_app/show_task_order_detail", call -> detail(b, call));
        b.on("onecollection_app/query_collection_record_list", call -> records(b, call));
        b.on("onecollection_app/query_refund_list", call -> refunds(b, call));
        b.on("onecollection_app/query_refund_record_list", call -> submittedRefunds(b, call));
        b.on("onecollection_app/select_task_list", call -> debtList(b, call));
        b.on("onecollection_app/apply_retreat", call -> {
            JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
            if (call.get("abandon_reason").isEmpty()) {
                throw new Backend.Failure("400001", "请填写退单原因", null);
            }
            entrust.addProperty("status", "50");
            entrust.addProperty("abandon_reason", call.get("abandon_reason"));
            return null;
        });
        b.on("onecollection_app/select_intimate_contacts_list", call -> {
            b.staff(call);
            return debtor(b, call.get("debtor_id")).getAsJsonArray("intimate_contacts");
        });
        b.on("onecollection_app/add_contact_info", call -> addContact(b, call));
        b.on("onecollection_app/delete_contact_info", call -> {
            b.staff(call);
            for (JsonElement debtor : b.list("debtors")) {
                JsonArray added = debtor.getAsJsonObject().getAsJsonArray("added_contacts");
                for (int i = 0; i < added.size(); i++) {
                    if (call.get("id").equals(added.get(i).getAsJsonObject().get("id").getAsString())) {
                        added.remove(i);
                        return null;
                    }
                }
            }
            throw new Backend.Failure("400002", "信息不存在", null);
        });
        b.on("onecollection_app/show_entrust_img", call -> {
            b.staff(call);
            JsonObject creditor = b.find("creditors", "id", call.get("creditor_id"));
            JsonObject data = new JsonObject();
            data.addProperty("url", b.url() + creditor.get("business_apply_img").getAsString());
            return data;
        });
        for (JsonElement creditor : b.list("creditors")) {
            b.files.put(creditor.getAsJsonObject().get("business_apply_img").getAsString().substring("files/".length()),
                    picture(creditor.getAsJsonObject().get("name").getAsString()));
        }
    }

    /** A plain picture standing for a scanned document: a white page with a coloured band. */
    static byte[] picture(String seed) {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(Math.abs(seed.hashCode()) % 0xFFFFFF));
        g.fillRect(0, 0, 240, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject debtor(Backend b, String id) {
        JsonObject debtor = b.find("debtors", "id", id);
        if (debtor == null) {
            throw new Backend.Failure("400003", "债务人不存在", null);
        }
        return debtor;
    }

    private static JsonObject debtorOfCall(Backend b, Backend.Call call) {
        b.staff(call);
        return debtor(b, call.get("debtor_id"));
    }

    private static JsonElement detail(Backend b, Backend.Call call) {
        JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
        JsonObject debtor = debtor(b, entrust.get("debtor_id").getAsString());
        JsonObject row = Cases.summary(b, entrust, "", "");
        List<JsonObject> debts = Cases.debts(b, entrust.get("entrust_id").getAsString());
        double principal = 0;
        double interest = 0;
        double compensation = 0;
        for (JsonObject debt : debts) {
            principal += debt.get("principal").getAsDouble();
            interest += debt.get("interest").getAsDouble();
            compensation += debt.get("compensation").getAsDouble();
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"entrust_id", "debtor_id", "status", "is_follow", "should_refund_total",
                "already_refund_amount", "remaining_day", "remaining_out_day"}) {
            data.add(field, row.get(field));
        }
        data.addProperty("should_refund_principal", Backend.money(principal));
        data.addProperty("should_refund_interest", Backend.money(interest));
        data.addProperty("should_refund_compensation", Backend.money(compensation));
        data.addProperty("total_count", String.valueOf(debts.size()));
        data.addProperty("task_code", entrust.get("task_code").getAsString());
        data.addProperty("abandon_reason", Cases.str(entrust, "abandon_reason"));
        data.addProperty("entrust_begin_time", String.valueOf(b.day(entrust.get("begin_day").getAsInt())));
        data.addProperty("entrust_end_time", String.valueOf(b.day(entrust.get("end_day").getAsInt())));
        data.addProperty("intimate_contacts_config", entrust.get("intimate_contacts_config").getAsString());
        JsonObject person = new JsonObject();
        for (String field : new String[]{"id", "real_name", "card_no", "identity_img", "debtor_img"}) {
            person.add(field, debtor.get(field));
        }
        data.add("debtor", person);
        data.add("custom_contact_info", contactInfo(b, debtor, call.get("latitude"), call.get("longitude")));
        JsonObject relevant = new JsonObject();
        relevant.add("guarantor_list", debtor.get("guarantors"));
        relevant.add("urgent_contactor_list", debtor.get("urgent_contacts"));
        relevant.add("custom_manager_list", debtor.get("managers"));
        data.add("relevant_debtor_contact_info", relevant);
        JsonObject other = new JsonObject();
        other.add("social_info", debtor.get("social_info"));
        JsonArray banks = new JsonArray();
        JsonArray images = new JsonArray();
        for (JsonObject debt : debts) {
            JsonObject creditor = b.find("creditors", "id", debt.get("creditor_id").getAsString());
            JsonObject bank = new JsonObject();
            bank.add("creditor_name", creditor.get("name"));
            bank.add("bank_card", creditor.getAsJsonArray("bank_accounts").get(0).getAsJsonObject().get("bank_card"));
            banks.add(bank);
            JsonObject image = new JsonObject();
            image.add("creditor_id", creditor.get("id"));
            image.add("creditor_name", creditor.get("name"));
            image.addProperty("business_apply_img", b.url() + creditor.get("business_apply_img").getAsString());
            images.add(image);
        }
        other.add("creditor_bank_info_list", banks);
        data.add("debtor_other_info", other);
        data.add("image_protocol_info_list", images);
        data.add("contact_info_list", debtor.get("added_contacts"));
        return data;
    }

    private static JsonObject contactInfo(Backend b, JsonObject debtor, String latitude, String longitude) {
        JsonObject info = new JsonObject();
        JsonArray mobiles = new JsonArray();
        for (JsonElement element : debtor.getAsJsonArray("phones")) {
            JsonObject phone = element.getAsJsonObject();
            JsonObject mobile = new JsonObject();
            mobile.add("debtor_id", debtor.get("id"));
            mobile.add("mobile", phone.get("contact_number"));
            mobile.addProperty("mobile_status", Cases.str(phone, "mobile_status"));
            mobile.addProperty("dialing_condition", Cases.str(phone, "dialing_condition"));
            mobiles.add(mobile);
        }
        info.add("mobile_info_list", mobiles);
        JsonArray addresses = new JsonArray();
        for (JsonElement element : debtor.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject().deepCopy();
            address.add("debtor_id", debtor.get("id"));
            address.remove("present");
            if (!latitude.isEmpty() && !longitude.isEmpty() && !latitude.equals("0")) {
                // In kilometres, as the address lists show it.
                address.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1f", Cases.distance(latitude, longitude,
                        address.get("latitude").getAsString(), address.get("longitude").getAsString()) / 1000));
            }
            addresses.add(address);
        }
        info.add("address_info_list", addresses);
        if (debtor.has("repair")) {
            JsonObject repair = debtor.getAsJsonObject("repair").deepCopy();
            repair.add("debtor_id", debtor.get("id"));
            repair.addProperty("repair_time", String.valueOf(b.day(repair.remove("repair_day").getAsInt())));
            if (repair.has("active_address") && !repair.get("active_address").isJsonNull()) {
                JsonObject active = repair.remove("active_address").getAsJsonObject();
                active.addProperty("repair_time", String.valueOf(b.day(active.remove("repair_day").getAsInt())));
                repair.add("debtor_active_address", active);
            }
            info.add("debtor_repair_success_info", repair);
        }
        return info;
    }

    static JsonObject record(Backend b, JsonObject seed) {
        JsonObject record = seed.deepCopy();
        JsonObject staff = b.find("staff", "id", seed.get("staff_id").getAsString());
        record.add("collection_staff_name", staff.get("collection_staff_name"));
        record.add("collection_staff_group_name", staff.get("group_name"));
        record.add("head_img", staff.get("portrait_url"));
        if (record.has("create_day")) {
            record.addProperty("create_time", String.valueOf(b.day(record.remove("create_day").getAsInt())));
        }
        if (record.has("promise_day")) {
            record.addProperty("promise_refund_date", String.valueOf(b.day(record.remove("promise_day").getAsInt())));
        }
        if (seed.has("create_day") && record.has("refund_amount")) {
            record.addProperty("refund_amount", Backend.money(record.get("refund_amount").getAsDouble()));
        }
        return record;
    }

    private static JsonElement records(Backend b, Backend.Call call) {
        JsonObject staff = b.staff(call);
        JsonArray own = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement element : b.list("records")) {
            JsonObject seed = element.getAsJsonObject();
            if (call.get("debtor_id").equals(seed.get("debtor_id").getAsString())) {
                (staff.get("id").getAsString().equals(seed.get("staff_id").getAsString()) ? own : others).add(record(b, seed));
            }
        }
        JsonObject data = new JsonObject();
        data.add("self_collection_record_list", own);
        data.add("other_collection_record_list", others);
        return data;
    }

    private static JsonElement refunds(Backend b, Backend.Call call) {
        if (call.get("entrust_id").isEmpty()) {
            return Statistics.ownRefunds(b, b.staff(call));
        }
        JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
        JsonObject debtor = debtor(b, entrust.get("debtor_id").getAsString());
        JsonArray list = new JsonArray();
        double total = 0;
        int lastDay = Integer.MIN_VALUE;
        double lastAmount = 0;
        for (JsonElement element : b.list("refunds")) {
            JsonObject refund = element.getAsJsonObject();
            if (!call.get("entrust_id").equals(refund.get("entrust_id").getAsString())) {
                continue;
            }
            list.add(Statistics.refundRow(b, refund, debtor));
            total += refund.get("total").getAsDouble();
            if (refund.get("day").getAsInt() >= lastDay) {
                lastDay = refund.get("day").getAsInt();
                lastAmount = refund.get("total").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("actual_Refund_total", Backend.money(total));
        data.addProperty("count_refund", String.valueOf(list.size()));
        data.addProperty("last_refund_date", list.size() == 0 ? "" : String.valueOf(b.day(lastDay)));
        data.addProperty("last_refund_amount", Backend.money(lastAmount));
        data.add("refund_list", list);
        return data;
    }

    /** Repayments that collectors reported in records ("40"), with their evidence. */
    private static JsonElement submittedRefunds(Backend b, Backend.Call call) {
        Cases.own(b, call, call.get("entrust_id"));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonElement element : b.list("records")) {
            JsonObject seed = element.getAsJsonObject();
            if (call.get("entrust_id").equals(Cases.str(seed, "entrust_id")) && Cases.str(seed, "result").startsWith("4")) {
                JsonObject record = record(b, seed);
                // The creditor the collector chose, or the case's only one.
                String creditorId = Cases.str(seed, "first_party_id");
                if (creditorId.isEmpty()) {
                    creditorId = Cases.debts(b, call.get("entrust_id")).get(0).get("creditor_id").getAsString();
                }
                record.add("creditor_name", b.find("creditors", "id", creditorId).get("name"));
                if (Cases.str(seed, "refund_time").isEmpty()) {
                    record.add("refund_time", record.get("create_time"));
                }
                list.add(record);
                total += record.has("refund_amount") && !record.get("refund_amount").getAsString().isEmpty()
                        ? record.get("refund_amount").getAsDouble() / 100 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commit_refund_total", Backend.money(total));
        data.add("refund_record_list", list);
        return data;
    }

    static JsonElement debtList(Backend b, Backend.Call call) {
        JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
        Map<String, JsonObject> byCreditor = new TreeMap<>();
        for (JsonObject debt : Cases.debts(b, entrust.get("entrust_id").getAsString())) {
            String creditorId = debt.get("creditor_id").getAsString();
            if (!call.get("creditor_id").isEmpty() && !call.get("creditor_id").equals(creditorId)) {
                continue;
            }
            JsonObject group = byCreditor.get(creditorId);
            if (group == null) {
                group = new JsonObject();
                group.add("creditor_name", b.find("creditors", "id", creditorId).get("name"));
                group.addProperty("separate_hand", "1");
                group.addProperty("created_aging", "M" + Math.min(7, entrust.get("overdue_day").getAsInt() / 30 + 1));
                group.addProperty("debt_total_amount", "0");
                group.add("task_list", new JsonArray());
                byCreditor.put(creditorId, group);
            }
            double amount = debt.get("principal").getAsDouble() + debt.get("interest").getAsDouble() + debt.get("compensation").getAsDouble();
            group.addProperty("debt_total_amount", String.valueOf(Long.parseLong(group.get("debt_total_amount").getAsString()) + Math.round(amount * 100)));
            JsonObject task = new JsonObject();
            task.add("id", debt.get("id"));
            task.add("debtor_id", entrust.get("debtor_id"));
            task.addProperty("should_refund_total", Backend.money(amount));
            task.addProperty("should_refund_principal", Backend.money(debt.get("principal").getAsDouble()));
            task.addProperty("should_refund_interest", Backend.money(debt.get("interest").getAsDouble()));
            task.addProperty("should_refund_compensation", Backend.money(debt.get("compensation").getAsDouble()));
            task.addProperty("already_refund_amount", Backend.money(0));
            task.add("overdue_day", entrust.get("overdue_day"));
            task.addProperty("should_refund_date", String.valueOf(b.day(debt.get("should_refund_day").getAsInt())));
            task.addProperty("borrow_date", String.valueOf(b.day(debt.get("borrow_day").getAsInt())));
            task.add("funds_provider", debt.get("funds_provider"));
            task.addProperty("entrust_begin_time", String.valueOf(b.day(entrust.get("begin_day").getAsInt())));
            task.addProperty("entrust_expire_time", String.valueOf(b.day(entrust.get("end_day").getAsInt())));
            task.addProperty("creditor_entrust_expire_time", String.valueOf(b.day(entrust.get("end_day").getAsInt())));
            task.add("task_code", entrust.get("task_code"));
            group.getAsJsonArray("task_list").add(task);
        }
        JsonArray list = new JsonArray();
        byCreditor.values().forEach(list::add);
        return list;
    }

    private static JsonElement addContact(Backend b, Backend.Call call) {
        b.staff(call);
        JsonObject debtor = debtor(b, call.get("debtor_id"));
        JsonArray entries = new JsonArray();
        for (String list : new String[]{"mobile_list", "address_list", "social_list"}) {
            JsonElement items = call.params.get(list);
            if (items != null && items.isJsonArray()) {
                items.getAsJsonArray().forEach(entries::add);
            }
        }
        if (entries.size() == 0) {
            throw new Backend.Failure("400004", "请填写新增信息", null);
        }
        String[] relations = {"本人", "家庭成员", "第三方"};
        JsonObject contact = new JsonObject();
        contact.addProperty("id", UUID.randomUUID().toString());
        contact.add("debtor_id", debtor.get("id"));
        // The list shows real_name in its relationship row.
        String relationship = relations[Math.max(0, Math.min(2, call.getInt("relation_ship", 2)))];
        contact.addProperty("real_name", relationship);
        contact.addProperty("relationship", relationship);
        contact.addProperty("update_time", String.valueOf(System.currentTimeMillis()));
        contact.add("contact_list", entries);
        debtor.getAsJsonArray("added_contacts").add(contact);
        return null;
    }
}

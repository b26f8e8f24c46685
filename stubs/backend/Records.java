package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * The backend replacement's collection records, upload tokens, media and help requests.
 */
class Records {

    static void register(final Backend b) {
        b.on("onecollection_app/qiniu_uptoken", call -> {
            b.staff(call);
            String token = UUID.randomUUID().toString();
            b.uploadTokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return data;
        });
        b.on("onecollection_app/collectionEntrustMedia/create", call -> {
            Cases.own(b, call, call.get("entrustId"));
            if (!b.files.containsKey(call.get("url"))) {
                throw new Backend.Failure("500003", "文件未上传", null);
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", b.list("media").size() + 1);
            for (String field : new String[]{"entrustId", "type", "url", "name", "createTime", "duration", "video_play_type"}) {
                if (!call.get(field).isEmpty()) {
                    media.addProperty(field, call.get(field));
                }
            }
            b.list("media").add(media);
            return null;
        });
        // Types 1 (audio) and 2 (video) list all of the case's media; 3 and 4 those of the last
        // 48 hours that a record may link.
        b.on("onecollection_app/collectionEntrustMedia/getList", call -> {
            Cases.own(b, call, call.get("entrustId"));
            int type = Integer.parseInt(call.get("type"));
            long since = type > 2 ? System.currentTimeMillis() - 48 * 3600 * 1000L : 0;
            JsonArray list = new JsonArray();
            for (JsonElement element : b.list("media")) {
                JsonObject media = element.getAsJsonObject();
                if (media.get("entrustId").getAsString().equals(call.get("entrustId"))
                        && media.get("type").getAsInt() == (type % 2 == 1 ? 1 : 2) && media.get("createTime").getAsLong() >= since) {
                    JsonObject item = media.deepCopy();
                    item.addProperty("url", b.url() + "files/" + media.get("url").getAsString());
                    list.add(item);
                }
            }
            return list;
        });
        b.on("onecollection_app/debtor_contact_mobile", call -> {
            JsonObject debtor = debtorOf(b, call);
            JsonArray list = new JsonArray();
            for (JsonElement phone : debtor.getAsJsonArray("phones")) {
                list.add(contact(phone.getAsJsonObject().get("type").getAsString(),
                        phone.getAsJsonObject().get("contact_name").getAsString(), phone.getAsJsonObject().get("contact_number").getAsString()));
            }
            for (JsonElement guarantor : debtor.getAsJsonArray("guarantors")) {
                list.add(contact("2", guarantor.getAsJsonObject().get("real_name").getAsString(), guarantor.getAsJsonObject().get("mobile").getAsString()));
            }
            for (JsonElement urgent : debtor.getAsJsonArray("urgent_contacts")) {
                list.add(contact("3", urgent.getAsJsonObject().get("real_name").getAsString(), urgent.getAsJsonObject().get("mobile").getAsString()));
            }
            return listOf(list);
        });
        b.on("onecollection_app/debtor_contact_address", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement address : debtorOf(b, call).getAsJsonArray("addresses")) {
                JsonObject item = new JsonObject();
                item.add("address", address.getAsJsonObject().get("address"));
                list.add(item);
            }
            return listOf(list);
        });
        b.on("onecollection_app/show_entrust_first_party", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement creditor : creditors(b, call)) {
                JsonObject party = new JsonObject();
                party.add("id", creditor.getAsJsonObject().get("creditor_id"));
                party.add("name", creditor.getAsJsonObject().get("creditor_name"));
                list.add(party);
            }
            return listOf(list);
        });
        b.on("onecollection_app/show_task_list", call -> {
            Cases.own(b, call, call.get("entrust_id"));
            JsonArray tasks = new JsonArray();
            for (JsonElement group : Detail.debtList(b, call).getAsJsonArray()) {
                group.getAsJsonObject().getAsJsonArray("task_list").forEach(tasks::add);
            }
            JsonObject data = new JsonObject();
            data.add("task_list", tasks);
            return data;
        });
        b.on("onecollection_app/add_collection_record", call -> addRecord(b, call));
        b.on("onecollection_app/assist/get_creditor_list", call -> creditors(b, call));
        b.on("onecollection_app/assist/select_apply_type", call -> {
            JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
            JsonObject data = new JsonObject();
            data.addProperty("count_down_day", String.valueOf(entrust.get("end_day").getAsInt()));
            return data;
        });
        b.on("onecollection_app/assist/retain_case", call -> help(b, call, "retain_case", "content", "creditor_ids", "case_imgs"));
        b.on("onecollection_app/assist/apply_delay", call -> help(b, call, "apply_delay"));
        b.on("onecollection_app/assist/fetch_information", call -> help(b, call, "fetch_information", "email", "content"));
    }

    private static JsonObject contact(String type, String name, String mobile) {
        JsonObject contact = new JsonObject();
        contact.addProperty("type", type);
        contact.addProperty("name", name);
        contact.addProperty("mobile", mobile);
        return contact;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject debtorOf(Backend b, Backend.Call call) {
        JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
        return Detail.debtor(b, entrust.get("debtor_id").getAsString());
    }

    /** The creditors of the case's debts, each once. */
    private static JsonArray creditors(Backend b, Backend.Call call) {
        Cases.own(b, call, call.get("entrust_id"));
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject debt : Cases.debts(b, call.get("entrust_id"))) {
            String id = debt.get("creditor_id").getAsString();
            if (seen.add(id)) {
                JsonObject creditor = new JsonObject();
                creditor.addProperty("creditor_id", id);
                creditor.add("creditor_name", b.find("creditors", "id", id).get("name"));
                list.add(creditor);
            }
        }
        return list;
    }

    private static JsonElement help(Backend b, Backend.Call call, String kind, String... required) {
        JsonObject staff = b.staff(call);
        Cases.own(b, call, call.get("entrust_id"));
        JsonObject request = new JsonObject();
        request.addProperty("kind", kind);
        request.add("staff_id", staff.get("id"));
        request.addProperty("entrust_id", call.get("entrust_id"));
        for (String field : required) {
            if (call.get(field).isEmpty()) {
                throw new Backend.Failure("500001", "缺少" + field, null);
            }
            request.add(field, call.params.get(field));
        }
        b.list("help_requests").add(request);
        return null;
    }

    /** Status that each record result moves the case to. */
    private static String statusFor(String result) {
        if (result.startsWith("4")) {
            return "40";
        }
        if (result.startsWith("9")) {
            return "3";
        }
        return result;
    }

    private static JsonElement addRecord(Backend b, Backend.Call call) {
        JsonObject staff = b.staff(call);
        JsonObject entrust = Cases.own(b, call, call.get("entrust_id"));
        String result = call.get("collection_Result");
        if (!result.matches("1|2|4\\d|9\\d")) {
            throw new Backend.Failure("500002", "催收结果有误", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", UUID.randomUUID().toString());
        record.add("debtor_id", entrust.get("debtor_id"));
        record.add("entrust_id", entrust.get("entrust_id"));
        record.add("staff_id", staff.get("id"));
        record.addProperty("result", result);
        record.addProperty("collection_way", call.get("collection_way"));
        record.addProperty("remark", call.get("remark"));
        record.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        record.addProperty("dial_mobile", call.get("dialMobile"));
        record.addProperty("dial_mobile_condition", call.get("dialMobileCondition"));
        record.addProperty("visit_address", call.get("visitAddress"));
        record.addProperty("visit_address_condition", call.get("visitAddressCondition"));
        record.addProperty("address_type", call.get("address_type"));
        record.addProperty("audio", call.get("audio"));
        record.addProperty("video", call.get("video"));
        if (!call.get("promise_refund_date").isEmpty()) {
            record.addProperty("promise_refund_date", call.get("promise_refund_date"));
        }
        if (!call.get("amount").isEmpty()) {
            record.addProperty(result.startsWith("9") ? "settlement_amount" : "refund_amount", call.get("amount"));
        }
        for (String field : new String[]{"refund_way", "pay_money_name", "pay_money_way", "bank_card", "pay_money_bank", "refund_time",
                "first_party_id", "debt_id"}) {
            record.addProperty(field, call.get(field));
        }
        JsonArray images = new JsonArray();
        String keys = call.get("collection_image_key");
        if (!keys.isEmpty()) {
            for (JsonElement key : JsonParser.parseString(keys).getAsJsonArray()) {
                if (!b.files.containsKey(key.getAsString())) {
                    throw new Backend.Failure("500003", "图片未上传", null);
                }
                JsonObject image = new JsonObject();
                image.addProperty("img", b.url() + "files/" + key.getAsString());
                images.add(image);
            }
        }
        record.add("imgs", images);
        b.list("records").add(record);
        entrust.addProperty("status", statusFor(result));
        entrust.addProperty("update_day", 0);
        return null;
    }
}

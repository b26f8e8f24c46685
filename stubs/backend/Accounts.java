package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend replacement's accounts: SMS codes, login, the platform's phone and logout.
 */
class Accounts {

    static void register(final Backend backend) {
        backend.on("onecollection_app/send_sms_code", call -> {
            JsonObject staff = knownStaff(backend, call.get("mobile"));
            backend.newSmsCode(staff.get("mobile").getAsString());
            return null;
        });
        backend.on("onecollection_app/login", call -> {
            JsonObject staff = knownStaff(backend, call.get("account"));
            String code = backend.smsCodes.get(call.get("account"));
            if (code == null || !code.equals(call.get("passwd"))) {
                throw new Backend.Failure("100001", "验证码错误", null);
            }
            backend.smsCodes.remove(call.get("account"));
            JsonObject data = new JsonObject();
            data.addProperty("session_key", backend.newSession(staff.get("id").getAsString()));
            data.addProperty("is_first", staff.get("first_login").getAsBoolean() ? "1" : "0");
            JsonObject info = new JsonObject();
            info.addProperty("real_name", staff.get("collection_staff_name").getAsString());
            info.addProperty("card_Id", staff.get("card_id").getAsString());
            info.addProperty("company", staff.get("outsource_company").getAsString());
            data.add("info", info);
            staff.addProperty("first_login", false);
            return data;
        });
        backend.on("onecollection_app/get_platform_mobile", call -> platformMobile(backend));
        backend.on("onecollection_app/logout", call -> {
            backend.staff(call);
            backend.sessions.remove(call.sessionKey);
            return null;
        });
    }

    private static JsonObject platformMobile(Backend backend) {
        JsonObject data = new JsonObject();
        data.add("mobile", backend.state.get("platform_mobile"));
        return data;
    }

    /** The staff with this phone, or the failures the login screen shows for others. */
    private static JsonObject knownStaff(Backend backend, String mobile) {
        JsonObject staff = backend.find("staff", "mobile", mobile);
        if (staff == null) {
            throw new Backend.Failure("100002", "账号不存在", platformMobile(backend));
        }
        JsonElement left = staff.get("left_company");
        if (left != null && left.getAsBoolean()) {
            JsonObject data = new JsonObject();
            data.add("company_name", staff.get("outsource_company"));
            throw new Backend.Failure("100010", "您已退出" + staff.get("outsource_company").getAsString(), data);
        }
        return staff;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend replacement's messages (category 0 company notices for all, 1 to 4 personal kinds,
 * 5 every personal kind), news, feedback, and the web pages the app shows.
 */
class Messages {

    static void register(final Backend b) {
        b.on("onecollection_app/msg_list", call -> {
            JsonObject staff = b.staff(call);
            JsonArray all = new JsonArray();
            for (JsonObject message : visible(b, staff, call.get("category"))) {
                all.add(row(b, message, staff));
            }
            JsonObject data = new JsonObject();
            data.add("msg_list", Backend.page(all, call));
            return data;
        });
        b.on("onecollection_app/msg_detail", call -> {
            JsonObject staff = b.staff(call);
            JsonObject message = b.find("messages", "msg_id", call.get("msg_id"));
            if (message == null) {
                throw new Backend.Failure("600001", "消息不存在", null);
            }
            markRead(message, staff);
            return row(b, message, staff);
        });
        b.on("onecollection_app/msg_all_read", call -> {
            JsonObject staff = b.staff(call);
            for (JsonObject message : visible(b, staff, "")) {
                markRead(message, staff);
            }
            return null;
        });
        b.on("onecollection_app/news/list", call -> {
            JsonArray all = new JsonArray();
            for (JsonElement element : b.list("news")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", item.get("id"));
                row.add("title", item.get("title"));
                row.addProperty("cover_picture", b.url() + item.get("cover_picture").getAsString());
                row.addProperty("create_time", b.day(item.get("day").getAsInt()));
                all.add(row);
            }
            Backend.Call paged = new Backend.Call(call.path, call.params.deepCopy(), call.sessionKey);
            paged.params.addProperty("page_num", call.getInt("pageNum", 1));
            paged.params.addProperty("page_size", call.getInt("pageSize", 10));
            JsonObject data = new JsonObject();
            data.add("datas", Backend.page(all, paged));
            data.addProperty("total_count", all.size());
            return data;
        });
        b.on("onecollection_app/feed_back", call -> {
            JsonObject staff = b.staff(call);
            if (call.get("content").trim().isEmpty()) {
                throw new Backend.Failure("600002", "反馈内容不能为空", null);
            }
            JsonObject feedback = new JsonObject();
            feedback.add("staff_id", staff.get("id"));
            feedback.addProperty("content", call.get("content"));
            b.list("feedback").add(feedback);
            return null;
        });
        for (JsonElement item : b.list("news")) {
            String cover = item.getAsJsonObject().get("cover_picture").getAsString();
            b.files.put(cover.substring("files/".length()), Detail.picture(item.getAsJsonObject().get("title").getAsString()));
        }
    }

    /** The messages the staff sees in the category ("" for all of them), newest first. */
    static List<JsonObject> visible(Backend b, JsonObject staff, String category) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : b.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            String owner = Cases.str(message, "staff_id");
            String kind = message.get("category").getAsString();
            boolean mine = owner.isEmpty() || owner.equals(staff.get("id").getAsString());
            boolean wanted = category.isEmpty() || category.equals(kind) || ("5".equals(category) && !"0".equals(kind));
            if (mine && wanted) {
                messages.add(message);
            }
        }
        messages.sort((x, y) -> y.get("day").getAsInt() - x.get("day").getAsInt());
        return messages;
    }

    static boolean unread(JsonObject message, JsonObject staff) {
        return !message.getAsJsonArray("read_by").contains(staff.get("id"));
    }

    private static void markRead(JsonObject message, JsonObject staff) {
        if (unread(message, staff)) {
            message.getAsJsonArray("read_by").add(staff.get("id"));
        }
    }

    private static JsonObject row(Backend b, JsonObject message, JsonObject staff) {
        JsonObject row = new JsonObject();
        row.add("msg_id", message.get("msg_id"));
        row.add("title", message.get("title"));
        row.add("content", message.get("content"));
        row.addProperty("time", String.valueOf(b.day(message.get("day").getAsInt()) + 9 * 3600000L));
        row.add("event_id", message.get("event_id"));
        row.addProperty("isRead", unread(message, staff) ? "0" : "1");
        return row;
    }

    /** The web pages the app loads: a news article and the rules. */
    static String page(Backend b, String path, java.util.Map<String, String> query) {
        if (path.equals("index.html")) {
            return b.state.get("rules_page").getAsString();
        }
        if (path.equals("h5/news.html")) {
            JsonObject item = b.find("news", "id", query.getOrDefault("id", ""));
            if (item != null) {
                return "<html><body><h1>" + item.get("title").getAsString() + "</h1><p>"
                        + item.get("content").getAsString() + "</p></body></html>";
            }
        }
        return null;
    }
}

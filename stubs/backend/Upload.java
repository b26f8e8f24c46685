/*
 * take() splits the multipart body with parts(), checks the token against those Backend handed
 * out, and keeps the file bytes under the key in Backend's files map.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud-storage form upload of the backend replacement: a multipart post of token, key and
 * file. A token that qiniu_uptoken did not hand out is refused; the file is then served at
 * files/<key>.
 */
class Upload {

    static void take(Backend b, HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? "" : type.replaceFirst(".*boundary=", "");
        Map<String, byte[]> parts = parts(body, boundary);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        JsonObject reply = new JsonObject();
        if (!b.uploadTokens.contains(token) || key.isEmpty() || !parts.containsKey("file")) {
            reply.addProperty("error", "bad token or form");
            Backend.send(exchange, 401, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        b.files.put(key, parts.get("file"));
        System.out.println("[qiniu] stored " + key + " (" + parts.get("file").length + " bytes)");
        reply.addProperty("key", key);
        // The hash is the hex of Arrays.hashCode over the bytes, not the content etag a real Qiniu
        // upload returns.
        reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        Backend.send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            parts.put(name, content);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

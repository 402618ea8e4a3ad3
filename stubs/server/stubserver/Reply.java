// A reply of the backend stand-in: status, content type and body. Thrown to answer with an error.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Reply extends RuntimeException {

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        super(null, null, false, false);
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", StubServer.toJson(body));
    }

    /** The API's error envelope, read by the app as MivoServerResponse and MivoErrorResponseModel. */
    static Reply error(int status, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("error_code", code);
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        o.addProperty("data_count", 1);
        JsonArray data = new JsonArray();
        data.add(e);
        o.add("data", data);
        return json(status, o);
    }

    /** The API's success envelope around a list of items. */
    static JsonObject ok(Collection<? extends JsonElement> items) {
        JsonArray data = new JsonArray();
        for (JsonElement i : items) data.add(i);
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("message", "success");
        o.addProperty("data_count", data.size());
        o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement item) {
        return ok(java.util.Collections.singletonList(item));
    }

    /** The success envelope of the models whose data is one object, not a list. */
    static JsonObject single(JsonElement item) {
        JsonObject o = ok(item);
        o.add("data", item);
        return o;
    }
}

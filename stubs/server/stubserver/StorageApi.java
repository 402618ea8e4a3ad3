// Backend stand-in area: S3-like storage. It hands out upload URLs under
// {server}/storage.com/{bucket}/{key} (the app splits them on ".com"), keeps what is PUT there in
// memory and serves it back on GET. A partner's uploaded cover becomes the partner's picture.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class StorageApi implements Api {

    static final Map<String, Reply> FILES = new HashMap<>();

    @Override
    public void register(Routes r) {
        r.get("/s3/policy", req -> {
            JsonObject p = policy(req.need("scope").replace('.', '/'), req.need("original_name"));
            // The partner's picture (streamer.thumbnail_url: the own page's cover) is this file once it is uploaded.
            if (req.arg("scope").equals("streamer.thumbnail_url")) PartnersApi.mine(req.needUser()).add("_cover", p.get("filename"));
            return Reply.ok(p);
        });
        r.get("/videos/{video_id}/reupload_image/policy", req -> {
            Db.need("watchables", "id", req.arg("video_id"));
            return Reply.ok(policy("videos/" + req.arg("video_id") + "/thumbnail", req.need("filename")));
        });
        r.put("/storage.com/{key*}", req -> {
            String type = req.header("Content-Type");
            FILES.put(req.arg("key"), new Reply(200, type == null || type.isEmpty() ? "application/octet-stream" : type, req.body));
            JsonObject partner = Db.find("video_partners", "_cover", req.arg("key"));
            if (partner != null) partner.addProperty("profile_picture", Db.baseUrl + "/storage.com/" + req.arg("key"));
            return new Reply(200, "text/plain", new byte[0]);
        });
        r.get("/storage.com/{key*}", req -> {
            Reply f = FILES.get(req.arg("key"));
            if (f == null) throw Reply.error(404, 404001, "No such object: " + req.arg("key"));
            return f;
        });
    }

    /** A signed PUT URL for a new object named after the file. */
    static JsonObject policy(String folder, String name) {
        String key = "mivo-media/" + folder + "/" + UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject p = new JsonObject();
        p.addProperty("acl", "public-read");
        p.addProperty("http_method", "PUT");
        p.addProperty("filename", key);
        p.addProperty("url", Db.baseUrl + "/storage.com/" + key);
        p.addProperty("content_type", "application/octet-stream");
        return p;
    }
}

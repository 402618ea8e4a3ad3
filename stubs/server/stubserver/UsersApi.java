// Backend stand-in area: users. Register, log in (email and password, the sign-in stand-ins'
// tokens), check-in, account, push registration, premium status (unpaid).
package stubserver;

import com.google.gson.JsonObject;

final class UsersApi implements Api {

    @Override
    public void register(Routes r) {
        r.post("/users/register/email", UsersApi::registerEmail);
        r.post("/users/login/email", UsersApi::loginEmail);
        r.post("/users/pre-login", req -> preLogin(req.arg("email"), null));
        r.get("/users/auth/email-phone-check", req -> preLogin(req.arg("email"), req.arg("phone")));
        r.post("/users/auth/email/register", req -> Reply.ok(Db.login(identity("email", req.need("token"), true))));
        r.post("/users/auth/accountkit/register", req -> Reply.ok(Db.login(identity(
                req.need("token").contains("@") ? "email" : "phone_number", req.need("token"), true))));
        r.post("/users/auth/forgot-password", req -> Reply.ok(Db.login(identity("email", req.need("token"), false))));
        r.post("/users/auth/email/set-password", UsersApi::setPassword);
        r.post("/users/change_password", UsersApi::changePassword);
        r.post("/users/forget_password", req -> {
            Db.need("users", "email", req.need("email"));
            return message("A link to reset the password has been sent");
        });
        // Sign-in stand-ins: the provider token names one account of that provider.
        r.post("/users/auth/facebook", req -> Reply.ok(Db.login(identity("_facebook", req.need("token"), true))));
        r.post("/oauth/firebase/beta", req -> Reply.ok(Db.login(identity("_google", req.need("token"), true))));
        r.post("/oauth/facebook", req -> Db.login(identity("_facebook", req.need("token"), true)));
        r.post("/login/facebook", req -> Db.login(identity("_facebook", req.need("token"), true)));
        // The OAuth header names the Twitter token, percent-encoded (oauth_token="twitter%3A<name>").
        r.post("/oauth/twitter", req -> Db.login(identity("_twitter", java.net.URLDecoder.decode(String.valueOf(req.header("X-Verify-Credentials-Authorization"))
                .replaceAll("(?s).*oauth_token=\"([^\"]*)\".*", "$1"), "UTF-8"), true)));
        r.post("/users/login", UsersApi::checkIn);
        r.get("/users", Req::needUser);
        r.get("/premium/status", req -> Reply.ok(req.needUser()));
        r.post("/users/setup_streamer", req -> {
            JsonObject u = req.needUser();
            u.addProperty("role", "streamer");
            return Reply.ok(u);
        });
        r.post("/fcm_device/{device_type}/register", req -> {
            req.needUser().addProperty("_fcm_token", req.need("fcm_registration_token"));
            return message("Device registered");
        });
        r.post("/push_notif/android/unregister", req -> {
            req.needUser().remove("_fcm_token");
            return message("Device unregistered");
        });
        r.post("/fcm_device/{action}/{subscribeable_type}/{subscribeable_id}", req -> {
            JsonObject u = req.needUser();
            String topic = req.arg("subscribeable_type") + "/" + req.arg("subscribeable_id");
            Db.ids(u, "_topics").remove(new com.google.gson.JsonPrimitive(topic));
            if (req.arg("action").startsWith("subscribe")) Db.ids(u, "_topics").add(topic);
            return message(req.arg("action") + " " + topic);
        });
        r.get("/ip", req -> req.remoteAddress());
        // The signed-in user's country, else the seed's default country (an ISO code).
        r.get("/country", req -> {
            JsonObject u = req.user();
            if (u != null && u.has("_country")) return u.get("_country").getAsString();
            return Db.need("countries", "_default", "true").get("_iso2").getAsString();
        });
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("message", text);
        return o;
    }

    private static Object registerEmail(Req req) {
        String email = req.need("email");
        String password = req.need("password");
        if (Db.find("users", "email", email) != null) {
            throw Reply.error(403, 403019, "email already registered");
        }
        return Reply.ok(Db.newUser(email, req.arg("name"), password));
    }

    private static Object loginEmail(Req req) {
        JsonObject u = Db.find("users", "email", req.need("email"));
        if (u == null || !u.has("_password") || !u.get("_password").getAsString().equals(req.need("password"))) {
            throw Reply.error(401, 401002, "Wrong email or password");
        }
        return Reply.ok(Db.login(u));
    }

    /** Whether an email (or phone number) has an account: its name and picture, else 404002. */
    private static Object preLogin(String email, String phone) {
        JsonObject u = email != null && !email.isEmpty() ? Db.find("users", "email", email)
                : Db.find("users", "phone_number", phone);
        if (u == null) throw Reply.error(404, 404002, "email not found");
        JsonObject d = new JsonObject();
        d.add("name", u.get("name"));
        d.addProperty("avatar_url", u.has("avatar_url") ? u.get("avatar_url").getAsString() : "");
        d.add("email", u.get("email"));
        return Reply.ok(d);
    }

    /**
     * The account of a verified identity, made when create is set and there is none. Tokens are the
     * sign-in stand-ins' "<provider>:<id>": an Account Kit code or token names the verified email or
     * phone number; a Facebook, Google or Twitter token stands for one account of that provider,
     * joined to the account of the same email when the id is one.
     */
    private static JsonObject identity(String field, String token, boolean create) {
        String id = token.contains(":") ? token.substring(token.indexOf(':') + 1) : token;
        boolean provider = field.startsWith("_");
        JsonObject u = Db.find("users", field, provider ? token : id);
        if (u == null && provider && id.contains("@")) u = Db.find("users", "email", id);
        if (u == null && !create) throw Reply.error(404, 404002, "email not found");
        if (u == null) {
            String email = id.contains("@") ? id : id.replaceAll("[^A-Za-z0-9]", "") + "@" + field.replace("_", "") + ".example";
            u = Db.newUser(email, email.split("@")[0], null);
            u.remove("_password");
        }
        if (!field.equals("email")) u.addProperty(field, provider ? token : id);
        return u;
    }

    private static Object setPassword(Req req) {
        JsonObject u = req.needUser();
        u.addProperty("_password", req.need("password"));
        if (req.arg("name") != null && !req.arg("name").isEmpty()) u.addProperty("name", req.arg("name"));
        return Reply.ok(u);
    }

    private static Object changePassword(Req req) {
        JsonObject u = req.needUser();
        if (!u.has("_password") || !u.get("_password").getAsString().equals(req.need("old_password"))) {
            throw Reply.error(401, 401002, "Old password is wrong");
        }
        u.addProperty("_password", req.need("new_password"));
        return message("Password changed");
    }

    /** Check-in of a stored login: the version check says up to date. */
    private static Object checkIn(Req req) {
        req.needUser();
        JsonObject o = message("success");
        o.addProperty("is_up_to_date", 1);
        o.addProperty("force_update", 0);
        o.addProperty("latest_version", req.arg("app_version") == null ? "" : req.arg("app_version"));
        return o;
    }
}

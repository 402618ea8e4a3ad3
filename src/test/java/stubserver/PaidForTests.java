package stubserver;

import com.google.gson.JsonObject;

/**
 * Test code only: makes a seed user a paying (VIP) member on the server stand-in, which never
 * grants premium by itself (the premium lasts a year from now), or gives them bought votes, which
 * the stand-in never gives either.
 */
public final class PaidForTests {

    private PaidForTests() {
    }

    public static void premium(String email) {
        StubServer.start();
        JsonObject user = Db.find("users", "email", email);
        user.addProperty("premium", true);
        user.addProperty("premium_level", 1);
        user.addProperty("premium_until", System.currentTimeMillis() / 1000 + 365L * 24 * 3600);
    }

    public static void votes(String email, int count) {
        StubServer.start();
        JsonObject info = FunctionsApi.userInfo(Db.find("users", "email", email).get("_uid").getAsString());
        info.addProperty("vote_remaining", info.get("vote_remaining").getAsInt() + count);
        FunctionsApi.saveUserInfo(info);
    }
}

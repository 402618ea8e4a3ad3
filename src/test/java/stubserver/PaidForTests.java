package stubserver;

import com.google.gson.JsonObject;

/**
 * Test code only: makes a seed user a paying (VIP) member on the server stand-in, which never
 * grants premium by itself. The premium lasts a year from now.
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
}

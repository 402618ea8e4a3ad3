package stubserver;

import com.google.gson.JsonObject;

/**
 * Test code only: a server stand-in with nothing trending (StubServer.reset() brings the seed back).
 */
public final class TrendingForTests {

    private TrendingForTests() {
    }

    public static void none() {
        StubServer.start();
        for (JsonObject w : Db.list("watchables")) w.remove("_trending");
    }
}

/*
 * Stand-in for Crisp of the Crisp live-chat SDK (im.crisp.sdk, not on Maven Central; its R class is
 * in src/main/java). The chat itself is Crisp's service; the stand-in keeps what the app tells it
 * about the session and the user, in memory, for the chat that would be shown.
 */
package im.crisp.sdk;

import java.util.HashMap;
import java.util.Map;

public final class Crisp {

    private Crisp() {
    }

    public static final class Session {
        private static final Map<String, String> data = new HashMap<String, String>();

        private Session() {
        }

        public static synchronized void setData(String key, String value) {
            data.put(key, value);
        }
    }

    public static final class User {
        private static String avatar;
        private static String nickname;
        private static String email;

        private User() {
        }

        public static synchronized void setAvatar(String avatarUrl) {
            avatar = avatarUrl;
        }

        public static synchronized void setNickname(String name) {
            nickname = name;
        }

        public static synchronized void setEmail(String address) {
            email = address;
        }
    }
}

/*
 * Stand-in for Crisp of the Crisp live-chat SDK (im.crisp.sdk, not on Maven Central; its R class is
 * in src/main/java). The chat itself is Crisp's service; the stand-in takes what the app tells it
 * about the session and the user, and keeps or sends none of it.
 */
package im.crisp.sdk;

public final class Crisp {

    private Crisp() {
    }

    public static final class Session {
        private Session() {
        }

        public static void setData(String key, String value) {
        }
    }

    public static final class User {
        private User() {
        }

        public static void setAvatar(String avatarUrl) {
        }

        public static void setNickname(String name) {
        }

        public static void setEmail(String address) {
        }
    }
}

package mivo.tv.util.common.sqlite.model;

/**
 * One row of the app's SQLite preference table: a key, its value as text and when it was last
 * written (milliseconds since the epoch). toString gives the value, so a row can be parsed as its
 * value directly.
 */
public class Preference {
    private String key;
    private String value;
    private long timestamp;

    public Preference(String key, String value) {
        this(key, value, System.currentTimeMillis());
    }

    public Preference(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return value;
    }
}

/*
 * Holds one event record as Gson reads it from JSON, each field taken from the snake_case key
 * named in its @SerializedName. Every field also carries @Expose, so the mapping still holds under
 * a Gson set to skip fields without that annotation. Being Serializable, an instance can travel
 * whole in an Intent extra or a Bundle. The accessors only read and write the fields and check
 * nothing.
 */
package mivo.tv.ui.pass.scan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event of the pass gateway: its code, place, validity window (seconds since the epoch),
 * quota (null = no limit), minimum level and how many have entered.
 */
public class MivoEventMivoPass implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("event_code")
    @Expose
    private String eventCode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * A primitive long, so an absent key leaves 0 rather than null, and a reader cannot tell a
     * missing bound from the epoch itself.
     */
    @SerializedName("valid_from")
    @Expose
    private long validFrom;
    @SerializedName("valid_until")
    @Expose
    private long validUntil;
    /**
     * Integer rather than int, so a JSON null or an absent key stays null instead of becoming 0.
     * Callers must check for null before unboxing, or getQuota().intValue() throws
     * NullPointerException.
     */
    @SerializedName("quota")
    @Expose
    private Integer quota;
    @SerializedName("minimum_level")
    @Expose
    private int minimumLevel;
    /**
     * A primitive int, so an absent key reads as 0. Nothing in this class compares it with quota.
     */
    @SerializedName("entry_count")
    @Expose
    private int entryCount;
    /**
     * A missing key leaves the primitive default false.
     */
    @SerializedName("allow_duplicate")
    @Expose
    private boolean allowDuplicate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public int getMinimumLevel() {
        return minimumLevel;
    }

    public void setMinimumLevel(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public boolean isAllowDuplicate() {
        return allowDuplicate;
    }

    public void setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
    }
}

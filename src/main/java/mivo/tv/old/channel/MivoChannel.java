/*
 * Gson-mapped model of one TV channel from the channel list endpoint: id, name and slug, two HLS
 * stream addresses, the current and next MivoProgram, and mid-roll ad settings. Fields whose JSON
 * keys differ from their names are bound with @SerializedName, and the rest map by name. It
 * extends MivoRootResponseModel and is Serializable, so a channel can be passed around whole.
 */
package mivo.tv.old.channel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoChannel extends MivoRootResponseModel implements Serializable {
    private  int id;
    private  String name;
    private  String slug;
    /**
     * Mapped from "hls_mobile_url"; getUrl and getHlsUrl both return this same value.
     */
    @SerializedName("hls_mobile_url")
    private  String hls_Url;
    @SerializedName("hls_mobile_url_hd")
    private  String hls_url_hd;
    @SerializedName("current_program")
    private MivoProgram current_program;
    @SerializedName("next_program")
    private MivoProgram next_program;
    @SerializedName("mobile_midroll_ads")
    private Boolean mid_roll_ads;
    @SerializedName("mobile_midroll_period")
    private int mid_roll_period;


    public String getUrl() {
        return hls_Url;
    }

    public String getHDUrl() {
        return hls_url_hd;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {return name;}
    public void setName(String name) {this.name = name;}
    public String getSlug() {return slug;}
    public void setSlug(String slug) {this.slug = slug;}

    public String getHlsUrl() {
        return hls_Url;
    }
    public void setHlsUrl(String hlsUrl) {
        hls_Url = hlsUrl;
    }

    public String getHlsUrlHd() {
        return hls_url_hd;
    }
    public void setHlsUrlHd(String hlsUrlHd) {
        hls_url_hd = hlsUrlHd;
    }

    public MivoProgram getCurrentProgram(){ return current_program;};
    public void setCurrentProgram(MivoProgram cur){this.current_program = cur;}

    public MivoProgram getNextProgram(){ return next_program;};
    public void setNextProgram(MivoProgram next){this.next_program = next;}

    public Boolean getMid_roll_ads() {
        return mid_roll_ads;
    }
    public void setMid_roll_ads(Boolean mid_roll_ads) {
        this.mid_roll_ads = mid_roll_ads;
    }

    public int getMid_roll_period() {
        return mid_roll_period;
    }
    public void setMid_roll_period(int mid_roll_period) {
        this.mid_roll_period = mid_roll_period;
    }
}

/*
 * Holds the public information for one video partner as Gson decodes it: name, username, delivery
 * and visit locations, languages, the visit price and extra-day counts. Unlike MivoVideoPartner,
 * it is not Serializable and extends no base model. Its one derived view, the list of visited city
 * names, is rebuilt from visitLocation every time it is read.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.region.MivoLanguange;

public class MivoVideoPartnerInfo{

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("delivery_location")
    private MivoLocation deliveryLocation;

    @Expose
    @SerializedName("visit_location")
    private List<MivoLocation> visitLocation;

    @Expose
    @SerializedName("languages")
    private List<MivoLanguange> languages;

    /**
     * Boxed Long, so an absent visit_price stays null. getVisitPrice and getVisit_price both
     * return it unchanged.
     */
    @Expose
    @SerializedName("visit_price")
    private Long visit_price;

    /**
     * Reused buffer for getVisitLocationString. It has no JSON key and is overwritten on every
     * read.
     */
    private List<String> visitLocationString=new ArrayList<>();

    @Expose
    @SerializedName("visit_additional_day")
    private Integer visitAdditionalDay;

    @Expose
    @SerializedName("deliver_additional_day")
    private Integer deliverAdditionalDay;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public MivoLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(MivoLocation deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    /**
     * Clears the buffer, then refills it with each location's city in order, so two locations give
     * a two-item list. It returns that same list object, so a list a caller kept from an earlier
     * call changes on the next call. A null visitLocation makes the loop throw
     * NullPointerException.
     */
    public List<String> getVisitLocationString() {
        visitLocationString.clear();
        for (MivoLocation loc:visitLocation){
            visitLocationString.add(loc.getCity());
        }
        return visitLocationString;
    }

    public List<MivoLocation> getVisitLocation() {
        return visitLocation;
    }

    public void setVisitLocation(List<MivoLocation> visitLocation) {
        this.visitLocation = visitLocation;
    }

    public List<MivoLanguange> getLanguages() {
        return languages;
    }

    public void setLanguages(List<MivoLanguange> languages) {
        this.languages = languages;
    }

    public Long getVisitPrice() {
        return visit_price;
    }

    public void setVisit_price(Long visit_price) {
        this.visit_price = visit_price;
    }

    public Long getVisit_price() {
        return visit_price;
    }

    public Integer getVisitAdditionalDay() {
        return visitAdditionalDay;
    }

    public void setVisitAdditionalDay(Integer visitAdditionalDay) {
        this.visitAdditionalDay = visitAdditionalDay;
    }

    public Integer getDeliverAdditionalDay() {
        return deliverAdditionalDay;
    }

    public void setDeliverAdditionalDay(Integer deliverAdditionalDay) {
        this.deliverAdditionalDay = deliverAdditionalDay;
    }

    /**
     * The list set here becomes the buffer that the next getVisitLocationString call clears and
     * refills, so it must be mutable.
     */
    public void setVisitLocationString(List<String> visitLocationString) {
        this.visitLocationString = visitLocationString;
    }
}

/*
 * Gson maps one review from JSON onto boxed and string fields, so every absent value, id, rating
 * and date alike, stays null rather than 0. The class only gets and sets.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A buyer's review of a product.
 */
public class MivoReviewProduct implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Unboxing a null rating, for example into an int star count, throws NullPointerException, so
     * test it for null first.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    /**
     * This Long is read from the JSON number as is, and nothing here converts it or sets its unit.
     */
    @SerializedName("date_created")
    @Expose
    private Long dateCreated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }
}

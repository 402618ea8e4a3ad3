/*
 * Carries one plan as Gson reads it from JSON, each field under the key named in its annotation,
 * with setters so a plan can also be filled in by hand.
 */
package mivo.tv.util.api.inapp.codapay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A premium plan: its id and code, name, price, period (e.g. "week") and the votes (balance) it gives.
 */
public class MivoPlan implements java.io.Serializable {
    /**
     * This field is boxed, so a reply without id leaves it null, while a missing price or balance
     * reads as 0 and looks the same as a real zero.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as a double, so a price such as 9.99 may not be stored exactly and should be rounded
     * before display.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("balance")
    @Expose
    private int balance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}

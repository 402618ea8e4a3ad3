/*
 * Carries one card between the form and the payment call. MivoAddCreditCardFragment.readCard is
 * what fills it: the holder name trimmed, the number as digits without spaces, the type name from
 * cardType, the month from 1 to 12, and the year as four digits. The SerializedName keys let Gson
 * turn it into JSON and back. Each accessor only reads or writes its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A credit card entered for a payment. It is kept in memory only.
 */
public class MivoCreditCard implements java.io.Serializable {
    @SerializedName("name")
    @Expose
    private String creditCardName;
    /**
     * When filled by readCard this is 13 to 19 digits with no spaces.
     */
    @SerializedName("number")
    @Expose
    private String creditCardNumber;
    /**
     * One of "Visa", "MasterCard", "American Express" or "Card", as chosen by cardType.
     */
    @SerializedName("type")
    @Expose
    private String creditType;
    /**
     * Kept as a string so that a leading zero, as in "012", is not lost.
     */
    @SerializedName("cvv")
    @Expose
    private String cvv;
    @SerializedName("expiry_month")
    @Expose
    private Integer expiryMonth;
    /**
     * A four-digit year, for example 2025 for "07/25".
     */
    @SerializedName("expiry_year")
    @Expose
    private Integer expiryYear;

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public Integer getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public Integer getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
    }
}

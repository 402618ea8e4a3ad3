/*
 * Builds the request body for a top-up: a phone number and the list of chosen items, written by
 * Gson under the annotated keys. Unlike the other plan classes, its fields carry no Expose, so a
 * Gson set to need Expose would skip them.
 */
package mivo.tv.ui.topup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoSendTopupPlan {

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("items")
    private List<MivoSendTopupProductId> items;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public List<MivoSendTopupProductId> getItems() {
        return items;
    }

    public void setItems(List<MivoSendTopupProductId> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "MivoSendTopupPlan{" +
                "phone_number='" + phone_number + '\'' +
                ", items=" + items +
                '}';
    }
}

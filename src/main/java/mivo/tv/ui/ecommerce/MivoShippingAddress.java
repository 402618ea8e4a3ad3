package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address an order ships to, with the chosen shipping option.
 */
public class MivoShippingAddress extends MivoAddress {
    @SerializedName("shipping_option")
    @Expose
    private MivoShippingOption shippingOption;

    public MivoShippingOption getShippingOption() {
        return shippingOption;
    }

    public void setShippingOption(MivoShippingOption shippingOption) {
        this.shippingOption = shippingOption;
    }
}

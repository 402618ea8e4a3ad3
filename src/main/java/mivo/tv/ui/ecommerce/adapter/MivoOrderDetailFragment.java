/*
 * Shows a read-only summary of a placed order, filled from the hosting MivoProductActivity:
 * product, price, quantity, payment method and card logo, shipping estimate, totals, billing
 * address and order id. onCreateView binds the views and takes the current product from the
 * activity's checkout fragment. When the activity has a current checkout, it also takes the
 * activity's current order and runs loadData. Tapping the variant text asks MivoServerManager for
 * the first cart item's variant. The reply comes back as a GetMivoVariantEvent on EventBus, which
 * is delivered only between onStart and onStop, and it replaces the spinner with the variant text.
 * The back button switches the activity to the order warning fragment.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoItemOrder;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoProduct;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.ecommerce.MivoShippingOption;
import mivo.tv.ui.ecommerce.MivoVariantValue;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoVariantEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoOrderDetailFragment extends Fragment {

    Unbinder unbinder;
    private final static String TAG = "MivoOrderDetailFrag";
    private View view;
    private String urlServer = "http://api.video-service.example/v5/mobile";
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.loadingIndicatorVariant) ProgressBar loadingIndicatorVariant;
    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
    @BindView(R.id.payment_with_txt) TextView paymentTxt;
    @BindView(R.id.addres_txt) TextView addresTxt;
    @BindView(R.id.city_txt) TextView cityTxt;
    @BindView(R.id.country_txt) TextView countryTxt;
    @BindView(R.id.username_txt) TextView usernameTxt;
    @BindView(R.id.txt_product) TextView txtProduct;
    @BindView(R.id.item_shipping_txt) TextView txtItemShipping;
    @BindView(R.id.item_total_txt) TextView txtItemTotal;
    @BindView(R.id.order_total_txt) TextView txtOrderTxt;
    @BindView(R.id.txt_price) TextView txtPrice;
    @BindView(R.id.txt_variant) TextView txtVariant;
    @BindView(R.id.txt_quantity) TextView txtQuantity;
    @BindView(R.id.txt_shipping_estimate) TextView txtShippingEstimate;
    @BindView(R.id.order_id_title_txt) TextView orderIdTitleTxt;
    @BindView(R.id.order_id_txt) TextView orderIdTxt;
    @BindView(R.id.picture_img) ImageView productImg;
    @BindView(R.id.discount_txt) TextView txtDiscount;
    @BindView(R.id.discount_layout) LinearLayout discountLayout;
    @BindView(R.id.credit_card_img) ImageView creditCardImg;
    /**
     * A single "MMM dd" formatter serves both the order date and the shipping estimate, and both
     * are fed milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd");
    /**
     * Set in onCreateView from the activity's checkout fragment, and loadData reads its shipping
     * options.
     */
    public MivoProduct currentProduct;
    /**
     * Taken from the activity's current order only when a checkout exists; otherwise it stays null
     * and loadData does not run.
     */
    public MivoOrder order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // These casts need the host to be MivoProductActivity; any other host throws
        // ClassCastException.
        currentProduct = ((MivoProductActivity)getActivity()).mivoCheckOutFragment.currentProduct;
        if(((MivoProductActivity)getActivity()).currentCheckOut != null ) {
            order = ((MivoProductActivity)getActivity()).currentOrder;
            loadData();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so bound views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Once unregistered, a variant reply that arrives while the fragment is stopped is not
        // delivered here, and the spinner stays until the next request.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.txt_variant)
    public void onClickTxtVariant() {
        // Requests only when the order has at least one cart item, and the spinner replaces the
        // text until getVariantValue runs.
        if(order != null && order.getCart() != null && order.getCart().getItems() != null && order.getCart().getItems().size()>0) {
            loadingIndicatorVariant.setVisibility(View.VISIBLE);
            txtVariant.setVisibility(View.GONE);
            // Sends the first item's product and variant ids.
            MivoServerManager.getInstance().getVariant(order.getCart().getItems().get(0).getProductId(), order.getCart().getItems().get(0).getVariantId());
        }
    }

    /**
     * Hides the spinner on every reply, success or failure. With a result, it shows the first
     * value of the first variant as "display name: label", for example "Size: M". A variant with
     * no values shows no_variant. An error or an empty list restores see_variant and shows the
     * failed_get_variant toast.
     */
    @Subscribe
    public void getVariantValue(GetMivoVariantEvent event) {
        loadingIndicatorVariant.setVisibility(View.GONE);
        txtVariant.setVisibility(View.VISIBLE);
        if(event.retrofitError == null  && event.variantList != null && event.variantList.size()>0) {
            if (event.variantList.get(0).getVariantValueList() != null && event.variantList.get(0).getVariantValueList().size() > 0 ) {
                txtVariant.setText(event.variantList.get(0).getVariantValueList().get(0).getOptionDisplayName() + ": " + event.variantList.get(0).getVariantValueList().get(0).getLabel());
            } else {
                txtVariant.setText(getResources().getString(R.string.no_variant));
            }
        } else {
            txtVariant.setText(getResources().getString(R.string.see_variant));
            Toast.makeText(getActivity(), R.string.failed_get_variant, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.btnBack)
    public void onClickBtnBack() {
        // The keyboard is hidden before switching so it does not stay open over the next fragment.
        hideSoftKeyboard();
        ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoOrderWarningFragment, null, null, null);
    }

    /**
     * Reads the first cart item and the billing address without null checks, so the order needs a
     * cart with at least one item and a billing address.
     */
    private void loadData() {
        scrollViewGig.setVisibility(View.VISIBLE);
        txtProduct.setText(order.getCart().getItems().get(0).getName());
        paymentTxt.setText(order.getPaymentMethod());
        // The card type picks a logo. Visa compares case-insensitively, while mastercard and
        // americanexpress also drop spaces first, so "Master Card" matches. A null or any other
        // type hides the logo.
        if(order.getCreditCardType() != null && order.getCreditCardType().equalsIgnoreCase("visa")) {
            creditCardImg.setVisibility(View.VISIBLE);
            creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.visa));
        } else if(order.getCreditCardType() != null && order.getCreditCardType().replace(" ", "").equalsIgnoreCase("mastercard")) {
            creditCardImg.setVisibility(View.VISIBLE);
            creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.master_card));
        } else if(order.getCreditCardType() != null && order.getCreditCardType().replace(" ", "").equalsIgnoreCase("americanexpress")) {
            creditCardImg.setVisibility(View.VISIBLE);
            creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.american_express));
        } else {
            creditCardImg.setVisibility(View.GONE);
        }
        // The first item's list price, formatted in the order's currency by MivoInterfaceManager.
        txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCart().getItems().get(0).getListPrice()), order.getCurrency()));
        if(((MivoProductActivity)getActivity()).currentVariantLabel == null) {
            txtVariant.setVisibility(View.GONE);
        } else {
            txtVariant.setText(((MivoProductActivity)getActivity()).currentVariantLabel);
            txtVariant.setVisibility(View.VISIBLE);
        }
        // Whatever the branch above set, the row ends up visible showing see_variant, and the
        // actual variant is fetched only when the row is tapped.
        txtVariant.setVisibility(View.VISIBLE);
        txtVariant.setText(getResources().getString(R.string.see_variant));
        if(currentProduct != null && currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) {
            // Transit times arrive as strings of seconds. Each is parsed, multiplied by 1000 into
            // milliseconds and formatted, giving a "from - to" range from the first shipping
            // option. A non-numeric string throws NumberFormatException.
            txtShippingEstimate.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000) + " - " + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000));
        }
        // A cost of exactly 0.0 shows the free label instead of a zero amount.
        if(order.getShippingCost() == 0.0) {
            txtItemShipping.setText(R.string.point_free);
        } else {
            txtItemShipping.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getShippingCost()), order.getCurrency()));
        }
        txtItemTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getSubTotal()), order.getCurrency()));
        // The order total is the tax-exclusive total plus tax: 100.0 and 10.0 show as 110.0 in the
        // order's currency.
        txtOrderTxt.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(order.getTotalExTax()) + new Double(order.getTotalTax())), order.getCurrency()));
        txtDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCouponDiscount()), order.getCurrency()));
        // The discount row is shown even when the coupon discount is zero.
        discountLayout.setVisibility(View.VISIBLE);

        if(order.getCart().getItems() != null && order.getCart().getItems().size() > 0) {
            txtQuantity.setText(getResources().getString(R.string.quantity) + " " + order.getCart().getItems().get(0).getQuantity());
        }
        usernameTxt.setText(order.getBillingAddress().getFirstName());
        cityTxt.setText(order.getBillingAddress().getCity());
        countryTxt.setText(order.getBillingAddress().getCountry());
        addresTxt.setText(order.getBillingAddress().getStreet1());

        orderIdTxt.setText("Order: #" + order.getId());
        // The purchase date is in seconds and is scaled by 1000 for the formatter.
        orderIdTitleTxt.setText(getResources().getString(R.string.order_placed) + " " + format.format(order.getPurchaseDate() * 1000));
        // Loads the first item's image, or the shopping bag drawable when the URL is null. The
        // placeholder shows while loading and the timeout is 60000 ms. On error, Glide retries the
        // same URL as a fallback request. Using the application context keeps the load from
        // following this fragment's lifecycle.
        Glide.with(MivoApplication.getContext())
                .load(order.getCart().getItems().get(0).getImageUrl() != null ? order.getCart().getItems().get(0).getImageUrl() : R.drawable.shopping_bag)
                .apply(new RequestOptions().placeholder(R.drawable.shopping_bag).timeout(60000))
                .error(Glide.with(MivoApplication.getContext())
                        .load(order.getCart().getItems().get(0).getImageUrl()))
                .into(productImg);
    }

    public void clean(){

    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard using the focused
     * view's window token.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}

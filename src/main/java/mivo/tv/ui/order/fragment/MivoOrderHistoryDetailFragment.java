/*
 * Shows the details of one order in a scrolling panel, for use inside MivoOrderActivity, which it
 * casts its host activity to. When the view is created it takes the order from the activity or
 * from the status fragment, fills the views through loadData, and in some cases also asks the
 * server for the full order. Results come back as EventBus events while the fragment is started.
 * An order-detail result starts a product-detail request, and that result in turn fills in the
 * shipping estimate. Tapping the variant text fetches and shows the variant of the first cart
 * item.
 */
package mivo.tv.ui.order.fragment;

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
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.ecommerce.MivoShippingOption;
import mivo.tv.ui.ecommerce.MivoVariantValue;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.event.GetMivoVariantEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoOrderHistoryDetailFragment extends Fragment {
    private static final String TAG = "MivoOrderDetailFrag";
    private View view;
    Unbinder unbinder;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_shipping_estimate)
    TextView txtShippingEstimate;
    @BindView(R.id.txt_variant)
    TextView txtVariant;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;
    @BindView(R.id.payment_with_txt)
    TextView paymentTxt;
    @BindView(R.id.country_txt)
    TextView countryTxt;
    @BindView(R.id.city_txt)
    TextView cityTxt;
    @BindView(R.id.addres_txt)
    TextView addresTxt;
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    @BindView(R.id.order_id_txt)
    TextView orderIdTxt;
    @BindView(R.id.order_id_title_txt)
    TextView orderIdTitleTxt;
    @BindView(R.id.discount_txt)
    TextView txtDiscount;
    @BindView(R.id.item_total_txt)
    TextView txtItemTotal;
    @BindView(R.id.item_shipping_txt)
    TextView txtItemShipping;
    @BindView(R.id.order_total_txt)
    TextView txtOrderTxt;
    @BindView(R.id.picture_img)
    ImageView productImg;
    @BindView(R.id.credit_card_img)
    ImageView creditCardImg;
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout;
    @BindView(R.id.order_status_reason_layout)
    LinearLayout orderStatusReasonLayout;
    @BindView(R.id.order_status_label_txt)
    TextView orderStatusLabelTxt;
    @BindView(R.id.order_status_txt)
    TextView orderStatusTxt;
    @BindView(R.id.loadingIndicatorVariant)
    ProgressBar loadingIndicatorVariant;

    public MivoOrderHistoryDetailFragment() {

    }

    /**
     * Holds the order being shown; it is replaced when an order-detail event brings a fresher
     * copy.
     */
    public MivoOrder order;
    /**
     * Stays null until a product-detail event arrives, so the first loadData pass leaves the
     * shipping estimate untouched.
     */
    public MivoProduct currentProduct;
    /**
     * getOrderDetail compares this against the URL of a failed response when deciding whether to
     * show the error toast.
     */
    private String urlServer = "http://api.shop-service.example/v5/mobile";
    /**
     * Shared by the shipping-estimate and order-placed dates, which both arrive as seconds and are
     * multiplied by 1000 to get milliseconds before formatting.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_history_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The content stays hidden until loadData makes it visible; if none of the branches below
        // finds an order, it stays hidden.
        scrollViewGig.setVisibility(View.GONE);

        // Chooses the order source. If the list fragment has a current order, the activity's
        // currentOrder is used when present, otherwise the status fragment's order is used and a
        // server refresh is requested. Failing that, the activity's currentOrder is used alone,
        // and then the status fragment's order with a refresh. Every chosen branch calls loadData
        // straight away, so cached data shows while any refresh is in flight.
        if (((MivoOrderActivity) getActivity()).mivoOrderListFragment != null && ((MivoOrderActivity) getActivity()).mivoOrderListFragment.currentOrder != null) {
            if (((MivoOrderActivity) getActivity()).currentOrder != null) {
                order = ((MivoOrderActivity) getActivity()).currentOrder;
            } else {
                order = ((MivoOrderActivity) getActivity()).mivoOrderHistoryStatusFragment.order;
                // The id is a String and is parsed here, so a non-numeric id throws
                // NumberFormatException.
                MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(order.getId()));
            }

            loadData();
        } else if (((MivoOrderActivity) getActivity()).currentOrder != null) {
            order = ((MivoOrderActivity) getActivity()).currentOrder;

            loadData();
        } else if (((MivoOrderActivity) getActivity()).mivoOrderHistoryStatusFragment.order != null) {
            order = ((MivoOrderActivity) getActivity()).mivoOrderHistoryStatusFragment.order;
            MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(order.getId()));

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
        // Clears the bound view fields. A second call throws IllegalStateException, according to
        // the binding class. Because onStop unregisters from EventBus first, event handlers should
        // not touch these nulled fields.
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
    public void onStop() {
        // After this, results posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        // Closes the keyboard before asking the activity to swap back to the status fragment.
        hideSoftKeyboard();

        ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
    }

    @OnClick(R.id.txt_variant)
    public void onClickTxtVariant() {
        // Works only with the first cart item, and does nothing if the order has no items.
        if (order != null && order.getCart() != null && order.getCart().getItems() != null && order.getCart().getItems().size() > 0) {
            // The spinner replaces the text until getVariantValue hides it again.
            loadingIndicatorVariant.setVisibility(View.VISIBLE);
            txtVariant.setVisibility(View.GONE);

            MivoServerManager.getInstance().getVariant(order.getCart().getItems().get(0).getProductId(), order.getCart().getItems().get(0).getVariantId());
        }
    }

    @Subscribe
    public void getVariantValue(GetMivoVariantEvent event) {
        // Restores the text and hides the spinner on every outcome, including failure.
        loadingIndicatorVariant.setVisibility(View.GONE);
        txtVariant.setVisibility(View.VISIBLE);

        // An error, a null list or an empty list all reset the text to the see-variant prompt and
        // show a toast.
        if (event.retrofitError != null || event.variantList == null || event.variantList.size() <= 0) {
            txtVariant.setText(getResources().getString(R.string.see_variant));
            Toast.makeText(getActivity(), R.string.failed_get_variant, Toast.LENGTH_SHORT).show();
        } else {
            if (event.variantList.get(0).getVariantValueList() != null && event.variantList.get(0).getVariantValueList().size() > 0) {
                // Shows only the first value of the first variant as "optionDisplayName: label",
                // for example "Color: Red".
                txtVariant.setText(event.variantList.get(0).getVariantValueList().get(0).getOptionDisplayName() + ": " + event.variantList.get(0).getVariantValueList().get(0).getLabel());
            } else {
                txtVariant.setText(getResources().getString(R.string.no_variant));
            }
        }
    }

    @Subscribe
    public void getOrderDetail(GetMivoOrderDetailEvent event) {
        // The loading overlay is hidden whether the request succeeded or failed.
        loadingProgress.setVisibility(View.GONE);

        if (event.retrofitError == null) {
            if(event.getOrder() != null) {
                order = event.getOrder();
                // Requests details of the first cart item's product; the answer arrives in
                // getProductDetail and supplies the shipping options.
                MivoServerManager.getInstance().getProductionDetail(null, order.getCart().getItems().get(0).getProductId(), null, null);

                loadData();
            }
        } else {
            // A toast appears when there is no response, when the response URL contains urlServer,
            // or when the status is not 200.
            if (event.retrofitError.getResponse() == null || event.retrofitError.getResponse().getUrl().contains(urlServer) || event.retrofitError.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT).show();
            }
        }

        // Removes the event from EventBus's sticky store, if it was stored there, so later
        // registrations do not get it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe
    public void getProductDetail(GetMivoProductDetailEvent event) {
        if (event.retrofitError == null) {
            if (event.getMivoProductList() != null && event.getMivoProductList().size() > 0) {
                // Keeps only the product of the first list entry.
                currentProduct = event.getMivoProductList().get(0).getProduct();

                loadDataProduct();
            }
        }

    }

    private void loadData() {
        scrollViewGig.setVisibility(View.VISIBLE);

        // The payment section is hidden for orders whose translated status equals the
        // awaiting-payment string. For other orders it shows only when a non-empty payment method
        // exists.
        if (!order.getStatusTranslate().equalsIgnoreCase(MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaitingpayment))) {
            if(order.getPaymentMethod() != null && (order.getPaymentMethod() == null || !order.getPaymentMethod().equalsIgnoreCase(""))) {
                paymentLayout.setVisibility(View.VISIBLE);
            } else {
                paymentLayout.setVisibility(View.GONE);
            }
        } else {
            paymentLayout.setVisibility(View.GONE);
        }

        // The method text is set even when its layout is hidden.
        paymentTxt.setText(order.getPaymentMethod());

        if (order.getCreditCardType() != null) {
            // Matching ignores case, and spaces are removed before the later checks, so "Master
            // Card" becomes "MasterCard" and picks the mastercard icon. Any other type hides the
            // icon.
            if (order.getCreditCardType() != null && order.getCreditCardType().equalsIgnoreCase("visa")) {
                creditCardImg.setVisibility(View.VISIBLE);
                creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.visa));
            } else if ((order.getCreditCardType() != null && order.getCreditCardType().replace(" ", "") != null && order.getCreditCardType().replace(" ", "").equalsIgnoreCase("mastercard"))
                    || (order.getCreditCardType().replace(" ", "").equalsIgnoreCase("master_card"))){
                creditCardImg.setVisibility(View.VISIBLE);
                creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.master_card));
            } else if (order.getCreditCardType() != null && order.getCreditCardType().replace(" ", "") != null && order.getCreditCardType().replace(" ", "").equalsIgnoreCase("american_express")) {
                creditCardImg.setVisibility(View.VISIBLE);
                creditCardImg.setImageDrawable(getResources().getDrawable(R.drawable.american_express));
            } else {
                creditCardImg.setVisibility(View.GONE);
            }
        } else {
            creditCardImg.setVisibility(View.GONE);
        }

        // The reason panel is reset first so it does not keep the values of a previous load.
        orderStatusReasonLayout.setVisibility(View.GONE);

        // Tracking, dispute and refund share one label and value view, so the last non-null one
        // wins. An order with both a tracking id and a refund reason shows the refund reason.
        if (order.getTrackingId() != null) {
            orderStatusReasonLayout.setVisibility(View.VISIBLE);

            orderStatusLabelTxt.setText(getResources().getString(R.string.tracking_id));
            orderStatusTxt.setText(order.getTrackingId());
        }

        if (order.getDisputeReason() != null) {
            orderStatusReasonLayout.setVisibility(View.VISIBLE);

            orderStatusLabelTxt.setText(getResources().getString(R.string.dispute_reason));
            orderStatusTxt.setText(order.getDisputeReason());
        }

        if (order.getRefundReason() != null) {
            orderStatusReasonLayout.setVisibility(View.VISIBLE);

            orderStatusLabelTxt.setText(getResources().getString(R.string.refund_reason));
            orderStatusTxt.setText(order.getRefundReason());
        }

        if (order.getCart() != null) {
            // Only the first cart item is shown, and a cart with an empty item list throws here.
            txtProduct.setText(order.getCart().getItems().get(0).getName());
        }

        if (currentProduct != null && currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) {
            // Both transit times are parsed as seconds from Strings, so a non-numeric value throws
            // NumberFormatException.
            txtShippingEstimate.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000) + " - "
                            + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000));

        }

        // A shipping cost of exactly 0.0 shows the free-shipping string instead of a formatted
        // amount.
        if (order.getShippingCost() == 0.0) {
            txtItemShipping.setText(R.string.point_free);
        } else {
            txtItemShipping.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getShippingCost()), order.getCurrency()));
        }
        txtItemTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getSubTotal()), order.getCurrency()));
        txtOrderTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getTotalExTax()), order.getCurrency()));
        txtDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCouponDiscount()), order.getCurrency()));

        // The discount row is always shown, even when the coupon discount is zero.
        discountLayout.setVisibility(View.VISIBLE);

        if (order.getCart() != null) {
            // Falls back to the shopping-bag drawable when the URL is null and shows it as a
            // placeholder while loading, with a 60-second timeout. On failure, a second request
            // for the same URL is tried.
            Glide.with(MivoApplication.getContext())
                    .load(order.getCart().getItems().get(0).getImageUrl() != null ? order.getCart().getItems().get(0).getImageUrl() : R.drawable.shopping_bag)
                    .apply(new RequestOptions().placeholder(R.drawable.shopping_bag)
                            .timeout(60000))
                    .error(Glide.with(MivoApplication.getContext())
                            .load(order.getCart().getItems().get(0).getImageUrl()))
                    .into(productImg);

            txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCart().getItems().get(0).getListPrice()), order.getCurrency()));
            txtQuantity.setText(getResources().getString(R.string.quantity) + " " + order.getCart().getItems().get(0).getQuantity());
        }

        // Assumes a billing address is present; only the first name is shown.
        usernameTxt.setText(order.getBillingAddress().getFirstName());
        cityTxt.setText(order.getBillingAddress().getCity());
        countryTxt.setText(order.getBillingAddress().getCountry());
        addresTxt.setText(order.getBillingAddress().getStreet1());
        orderIdTxt.setText("Order: #" + order.getId());
        orderIdTitleTxt.setText(getResources().getString(R.string.order_placed) + " " + format.format(order.getPurchaseDate() * 1000));


        // Resets the variant text to its prompt each time, so a variant fetched earlier is cleared
        // when the data reloads.
        txtVariant.setVisibility(View.VISIBLE);
        txtVariant.setText(getResources().getString(R.string.see_variant));

    }

    /**
     * Fills only the shipping estimate, since the rest of the order was drawn by loadData before
     * the product arrived.
     */
    private void loadDataProduct() {
        if (currentProduct != null && currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) {
            txtShippingEstimate.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000) + " - "
                    + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000));
        }
    }

    public void clean()
    {
    }

    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide input from.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}

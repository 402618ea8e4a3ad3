/*
 * Shows a one-item checkout summary for the host MivoProductActivity and drives the buy, coupon
 * and pay requests from it. Shared checkout state lives on the activity (currentCheckOut,
 * quantity, couponCode, buyTime, payTime, paymentMethod); the fragment reads and writes it, sends
 * requests through MivoServerManager, and receives the results as EventBus events while it is
 * registered between onStart and onStop. On creation it either renders an existing checkout or
 * fetches product detail, whose handler can then start a buy. Successful buy and coupon results
 * replace the checkout and re-run loadData, which either redirects to an address or payment screen
 * or fills in the summary. Buy and pay results are matched against timestamps stored on the
 * activity, so responses to superseded requests are dropped.
 */
package mivo.tv.ui.ecommerce;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGeneralDropDownBottomAdapter;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddCouponEvent;
import mivo.tv.util.event.GetMivoAddressListEvent;
import mivo.tv.util.event.GetMivoBuyEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.event.GetMivoVariantEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MivoCheckOutFragment extends Fragment implements MivoGeneralDropDownBottomAdapter.OnDropDownBottomClickList {
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewProduct;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.shiiping_txt)
    TextView shiipingTxt;
    @BindView(R.id.payment_txt)
    TextView paymentTxt;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_variant)
    TextView txtVariant;
    @BindView(R.id.txt_shipping_estimate)
    TextView txtShippingEstimate;
    @BindView(R.id.item_shipping_txt)
    TextView txtItemShipping;
    @BindView(R.id.item_total_txt)
    TextView txtItemTotal;
    @BindView(R.id.order_total_txt)
    TextView txtOrderTxt;
    @BindView(R.id.picture_img)
    ImageView productImg;
    @BindView(R.id.policy_txt)
    TextView policyTxt;
    @BindView(R.id.btn_pay)
    Button btnBuy;
    @BindView(R.id.loadingIndicatorVariant)
    ProgressBar loadingIndicatorVariant;
    @BindView(R.id.inputPromoCode)
    EditText inputPromoCode;
    @BindView(R.id.couponMessageTxt)
    TextView couponMessageTxt;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.textProgress)
    TextView textProgress;
    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;
    @BindView(R.id.discount_txt)
    TextView txtDiscount;
    @BindView(R.id.loadingIndicatorSendCoupon)
    ProgressBar loadingIndicatorSendCoupon;
    @BindView(R.id.btnSendCoupon)
    TextView btnSendCoupon;
    @BindView(R.id.dropDownBottomFileLayout)
    RelativeLayout dropDownBottomLayout;
    @BindView(R.id.titleDropDownBottom)
    TextView titleDropDownBottom;
    @BindView(R.id.drop_down_bottom_list)
    ListView dropDownBottomList;
    @BindView(R.id.quantityTxt)
    EditText quantityTxt;
    @BindView(R.id.spinnerQuantity)
    Spinner spinnerQuantity;
    @BindView(R.id.promoEditText)
    EditText promoEditText;
    @BindView(R.id.addCouponFileLayout)
    RelativeLayout addCouponLayout;

    private static final String TAG = "MivoProductDetailFrag";
    /**
     * Checkout being displayed; every successful buy or coupon result replaces it, and loadData
     * reads cart item 0 from it, so it must hold at least one item before rendering.
     */
    public MivoCheckOut mivoCheckOut;
    /**
     * Set from the first entry of a product-detail result; loadData falls back to the activity's
     * currentProduct while this is still null.
     */
    public MivoProduct currentProduct;
    /**
     * Card used for the card payment path; it is never assigned in this class, and onClickBtnPay
     * refuses to pay when it is null and the payment method is null or credit card.
     */
    public MivoCreditCard currentCreditCard;
    private View view;
    private Toast toast;
    public String paymentMethod;
    private boolean hasAddress;
    public List<MivoAddress> addressList = new ArrayList<>();
    private SimpleTooltip toolTip;
    /**
     * When true, loadData stops redirecting to the address book or to the add-card screen and
     * renders the summary instead.
     */
    public boolean isDeclineAddAddress, isDeclineAddPayment;
    private String urlServer = "http://api.shop.example/v5/mobile";
    /**
     * Coupon sent with every buy request; cleared on view creation and after a failed coupon
     * result, so later buys go out without it.
     */
    private String couponCode;
    /**
     * Strings backing the bottom quantity drop-down adapter; the adapter is rebuilt around this
     * same list.
     */
    private List<String> listDrop = new ArrayList<>();
    private MivoGeneralDropDownBottomAdapter dropDownAdapter;
    /**
     * Month-day format for the shipping estimate; transit times are parsed as epoch seconds and
     * multiplied by 1000 to get milliseconds, so a non-numeric string throws
     * NumberFormatException.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd");
    private ArrayAdapter<String> spinnerQuantityAdapter;
    /**
     * Failure text picked in buyProduct and passed to analytics along with the error code.
     */
    private String messageLog;
    /**
     * Quantity shown before the latest drop-down change, read from quantityTxt just before it is
     * overwritten.
     */
    private int quantityBefore = 1;
    /**
     * True only on the path without an existing checkout; a successful product-detail result that
     * carries an identifier then issues a buy of quantity 1.
     */
    private boolean isHitBuyAfterGetDetail;
    /**
     * Created lazily by initPopupDialog and shared by the remove-item and promo popups; it stays
     * null when creation fails, and both callers check for that.
     */
    private MivoPopupDialogActionView mPopupDialog;
    /**
     * Address picked for this checkout; when set, the shipping line shows its street and loadData
     * no longer redirects to the address book.
     */
    public MivoAddress currentAddres;
    public MivoOrder currentOrder;
    /**
     * Holds the ButterKnife binding, released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Inflates and binds the layout, resets coupon and quantity state, then takes one of two start
     * paths depending on whether the activity already holds a checkout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.checkout_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The default list is attached right after binding because it uses the bound
        // dropDownBottomList.
        loadDropDownBottomAdapterDefault();

        // Clears the coupon on both the fragment and the activity, so buy requests from this view
        // start without one.
        couponCode = null;
        isHitBuyAfterGetDetail = false;
        ((MivoProductActivity) getActivity()).couponCode = null;
        quantityBefore = 1;

        // With an existing checkout, product detail is only refreshed (no slug or watchable type)
        // and the checkout is rendered at once; isHitBuyAfterGetDetail stays false, so the detail
        // response does not buy.
        if (((MivoProductActivity) getActivity()).currentCheckOut != null) {
            MivoServerManager.getInstance().getProductionDetail(((MivoProductActivity) getActivity()).productEccomerceId, null, null, null);
            loadingProgress.setBackgroundColor(getResources().getColor(R.color.black_99));
            textProgress.setText(getResources().getString(R.string.proccess_shop));
            mivoCheckOut = ((MivoProductActivity) getActivity()).currentCheckOut;
            loadData();
        } else {
            // Without a checkout, product detail is fetched by slug and watchable type, and
            // getProductDetail then calls buyProses with quantity 1; the address list request is
            // answered in getAddressList.
            isHitBuyAfterGetDetail = true;
            MivoServerManager.getInstance().getProductionDetail(((MivoProductActivity) getActivity()).productEccomerceId, null, ((MivoProductActivity) getActivity()).slug, ((MivoProductActivity) getActivity()).watchableType);
            textProgress.setText(getResources().getString(R.string.proccess_shop));
            loadingProgress.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            ((MivoProductActivity) getActivity()).quantity = 1;
            MivoServerManager.getInstance().getAddresslist(1);

        }
        // The spinner choices come from the quantityProduct string array, shown with a dark item
        // layout.
        spinnerQuantityAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getResources().getStringArray(R.array.quantityProduct));
        spinnerQuantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQuantity.setAdapter(spinnerQuantityAdapter);

        // Both promo fields upper-case what is typed and cap it at 20 characters.
        inputPromoCode.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
        promoEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});

        // Returning true consumes the long press, so the field's default long-press handling, such
        // as the text selection menu, does not run.
        promoEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        return view;
    }



    /**
     * Shows the quantity tutorial tooltip once: since && binds tighter than ||, it shows when the
     * preference is missing or equals "true", then stores "false" so later calls skip it.
     */
    public void isShowToolTip() {
        if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstQuantityItem, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstQuantityItem, false) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstQuantityItem, false).equalsIgnoreCase("true")) {
            toolTip = new SimpleTooltip.Builder(getActivity())
                    .anchorView(spinnerQuantity)
                    .focusable(true)
                    .text(getResources().getString(R.string.tutorial_quantity))
                    .gravity(Gravity.TOP)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.black))
                    .arrowColor(getResources().getColor(R.color.black))
                    .onShowListener(new SimpleTooltip.OnShowListener() {
                        @Override
                        public void onShow(SimpleTooltip tooltip) {

                        }
                    })
                    .build();
            toolTip.show();
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstQuantityItem, "false");
        }

    }

    /**
     * Safe to call before any tooltip was built, because of the null check.
     */
    public void closeToolTip() {
        if (toolTip != null) {
            toolTip.dismiss();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * The isRegistered guard avoids EventBus throwing on a second registration; once registered,
     * sticky buy, pay and coupon events still pending are delivered to the MAIN-thread
     * subscribers.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        // While stopped, no events reach this fragment; sticky ones stay pending until the next
        // registration or until they are removed.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Starts a buy: records the quantity on the activity, shows the loading overlay and stamps
     * buyTime with the current millis before sending. buyProduct compares that stamp with the
     * response, so a newer buy overwrites it and any older response is treated as cancelled.
     * Exceptions from the analytics call are printed and the request still goes out; product
     * detail is refreshed afterwards.
     */
    private void buyProses(int quantity, String triggerTime, Integer identifier) {
        ((MivoProductActivity) getActivity()).quantity = quantity;
        hideSoftKeyboard();
        loadingProgress.setVisibility(View.VISIBLE);
        ((MivoProductActivity) getActivity()).buyTime = "" + System.currentTimeMillis();
        try {
            ((MivoProductActivity) getActivity()).setCheckout(MivoConstant.mivoCheckoutProductScreen, currentProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MivoServerManager.getInstance().buyProduct(((MivoProductActivity) getActivity()).productEccomerceId, ((MivoProductActivity) getActivity()).variantId, quantity, couponCode, triggerTime, ((MivoProductActivity) getActivity()).buyTime, identifier);
        MivoServerManager.getInstance().getProductionDetail(((MivoProductActivity) getActivity()).productEccomerceId, null, null, null);
    }

    /**
     * Opens the bottom quantity list and hides the buy button while it is open;
     * onClickDropDownBottomLayout reverses both.
     */
    @OnClick(R.id.quantityTxt)
    public void onClickBQuantity() {
        dropDownBottomLayout.setBackgroundColor(getResources().getColor(R.color.scrim));
        dropDownBottomLayout.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.GONE);
    }

    @OnClick({R.id.titleDropDownBottom, R.id.drop_down_bottom_list})
    public void onClickDropDownBottomLayout() {
        dropDownBottomLayout.setVisibility(View.GONE);
        btnBuy.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the coupon panel and forces the keyboard onto inputPromoCode; the buy button stays
     * hidden until the panel closes.
     */
    @OnClick({R.id.promoEditText, R.id.btnAddPromo})
    public void onClickAddPromo() {
        addCouponLayout.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.GONE);
        showSoftKeyboard(inputPromoCode);
    }

    @OnClick(R.id.addCouponFileLayout)
    public void onClickHiddenCouponLayout() {
        hideSoftKeyboard();
        addCouponLayout.setVisibility(View.GONE);
        btnBuy.setVisibility(View.VISIBLE);
    }

    /**
     * Back is resolved in order: close an open quantity list, else close the coupon panel, else
     * show the promo popup once, else leave checkout.
     */
    @OnClick(R.id.btnBack)
    public void onClickBtnBack() {
        closeToolTip();
        if (dropDownBottomLayout.getVisibility() == View.VISIBLE) {
            onClickDropDownBottomLayout();
        } else if (addCouponLayout.getVisibility() == View.VISIBLE) {
            onClickHiddenCouponLayout();
        } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.codePromoDeclineCheckOut, false) != null && (MivoPreferencesManager.getInstance().getAsString("IS_CANCEL_CHECK_OUT", true) == null || MivoPreferencesManager.getInstance().getAsString("IS_CANCEL_CHECK_OUT", true) != null && MivoPreferencesManager.getInstance().getAsString("IS_CANCEL_CHECK_OUT", true).equalsIgnoreCase("false")) && loadingProgress.getVisibility() != View.VISIBLE && mivoCheckOut != null) {
            MivoPreferencesManager.getInstance().saveAsString("IS_CANCEL_CHECK_OUT", "true");
            showPopupDeclineCheckOut();
        } else {
            AnalyticsManager.getInstance().onStatusShop(getActivity(), "User Cancel Pay Until See Checkout Layout ", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, "User Cancel Pay ");

            // Removes every sticky event before going to the main activity, so no pending buy, pay
            // or coupon result is redelivered to a later subscriber.
            EventBus.getDefault().removeAllStickyEvents();
            ((MivoProductActivity) getActivity()).openMainActivity();
        }
    }

    @OnClick(R.id.shiiping_txt)
    public void onClickshiiping_txt() {
    }

    @OnClick(R.id.btnCloseCoupon)
    public void onClickBtnCloseCoupon() {
        hideSoftKeyboard();
    }

    /**
     * Fetches the variant of cart item 0 only when product and a non-empty cart exist; the label
     * is swapped for a spinner until getVariantValue swaps it back.
     */
    @OnClick(R.id.txt_variant)
    public void onClickTxtVariant() {
        if (currentProduct != null && mivoCheckOut != null && mivoCheckOut.getCart() != null && mivoCheckOut.getCart().getItems() != null && mivoCheckOut.getCart().getItems().size() > 0) {
            loadingIndicatorVariant.setVisibility(View.VISIBLE);
            txtVariant.setVisibility(View.GONE);
            MivoServerManager.getInstance().getVariant(currentProduct.getId(), mivoCheckOut.getCart().getItems().get(0).getVariantId());
        }
    }

    /**
     * Shows the first value of the first variant as "option: label"; a variant without values
     * shows no_variant, and an error or empty list restores the see_variant prompt with a toast.
     */
    @Subscribe
    public void getVariantValue(GetMivoVariantEvent event) {
        loadingIndicatorVariant.setVisibility(View.GONE);
        txtVariant.setVisibility(View.VISIBLE);
        if (event.retrofitError == null && event.variantList != null && event.variantList.size() > 0) {
            if (event.variantList.get(0).getVariantValueList() != null && event.variantList.get(0).getVariantValueList().size() > 0) {
                txtVariant.setText(event.variantList.get(0).getVariantValueList().get(0).getOptionDisplayName() + ": " + event.variantList.get(0).getVariantValueList().get(0).getLabel());
            } else {
                txtVariant.setText(getResources().getString(R.string.no_variant));
            }

        } else {
            txtVariant.setText(getResources().getString(R.string.see_variant));
            Toast.makeText(getActivity(), R.string.failed_get_variant, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pays for the current checkout. With no card and a null or credit-card method it only shows a
     * centered toast; otherwise it greys the button, shows the overlay and stamps payTime, which
     * payProduct later matches.
     */
    @OnClick(R.id.btn_pay)
    public void onClickBtnPay() {
        hideSoftKeyboard();
        if (currentCreditCard == null && (((MivoProductActivity) getActivity()).paymentMethod == null || (((MivoProductActivity) getActivity()).paymentMethod != null && ((MivoProductActivity) getActivity()).paymentMethod.equalsIgnoreCase(getResources().getString(R.string.credit_card_payment))))) {
            toast = Toast.makeText(getActivity(), getResources().getString(R.string.failed_null_payment), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // isDisableButton changes only the colors; it does not call setEnabled.
            isDisableButton(true);
            loadingProgress.setBackgroundColor(getResources().getColor(R.color.black_99));
            textProgress.setText(getResources().getString(R.string.proccess_pay_shop));
            loadingProgress.setVisibility(View.VISIBLE);
            ((MivoProductActivity) getActivity()).payTime = "" + System.currentTimeMillis();
            ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoPayProductScreen);
            try {
                ((MivoProductActivity) getActivity()).setTransactionPay(MivoConstant.mivoPayProductScreen, currentProduct);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // no payment method chosen means the credit card flow
            if (currentCreditCard != null && (((MivoProductActivity) getActivity()).paymentMethod == null || ((MivoProductActivity) getActivity()).paymentMethod.equalsIgnoreCase(getResources().getString(R.string.credit_card_payment)))) {
                // Card path, taken when a card is set and the method is null or equals the
                // credit_card_payment string; it sends the card fields with the checkout id and
                // payTime, so mivoCheckOut must be loaded.
                MivoServerManager.getInstance().payProduct(currentCreditCard.getExpiryYear(), currentCreditCard.getExpiryMonth(), currentCreditCard.getCvv(), currentCreditCard.getCreditCardNumber(), currentCreditCard.getCreditCardName(), mivoCheckOut.getId(), ((MivoProductActivity) getActivity()).payTime);
            } else {
                // Any other method, such as a non-card method with no card set, goes through
                // payByEspay with only the checkout id and payTime.
                MivoServerManager.getInstance().payByEspay(mivoCheckOut.getId(), null, ((MivoProductActivity) getActivity()).payTime);
            }

        }
    }

    /**
     * Handles a coupon result from the coupon panel or the promo popup, so it also clears the
     * loading overlay and the greyed button that the popup path set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addCoupon(GetMivoAddCouponEvent event) {
        loadingProgress.setVisibility(View.GONE);
        isDisableButton(false);
        loadingIndicatorSendCoupon.setVisibility(View.GONE);
        btnSendCoupon.setVisibility(View.VISIBLE);
        // On success the returned order becomes the checkout on both activity and fragment;
        // loadData re-renders totals, the panel closes and the discount row is filled.
        if (event.retrofitError == null) {
            AnalyticsManager.getInstance().onStatusShop(getActivity(), "Add Coupon Success", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId + " - coupon code " + couponCode, "Click Buy With Add Coupon Code");
            ((MivoProductActivity) getActivity()).currentCheckOut = event.getOrder();
            mivoCheckOut = event.getOrder();
            loadData();
            onClickHiddenCouponLayout();
            discountLayout.setVisibility(View.VISIBLE);
            loadDiscount();
            policyTxt.requestFocus();
        } else {
            AnalyticsManager.getInstance().onErrorShop(getActivity(), event.errResponse, "-", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId + " - coupon code " + couponCode, "Click Buy With Add Coupon Code");
            // On failure the coupon is cleared on both sides, so the next buy request is sent
            // without it.
            couponCode = null;
            ((MivoProductActivity) getActivity()).couponCode = null;
            discountLayout.setVisibility(View.GONE);
            couponMessageTxt.setText(getResources().getString(R.string.failed_click_add_coupon));

            toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Removing the sticky event keeps a later registration from handling the same result
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Shows the discounted amount of discount 0 on cart item 0, so that item must have at least
     * one discount; with a stored currency the amount is multiplied by its exchange rate, e.g.
     * 10000 at rate 0.5 gives 5000 to displayCurrency.
     */
    private void loadDiscount() {
        if (MivoPreferencesManager.getInstance().getCurrentCurrency() != null) {
            txtDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getCart().getItems().get(0).getDiscounts().get(0).getDiscountedAmount() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
        } else {
            txtDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getCart().getItems().get(0).getDiscounts().get(0).getDiscountedAmount(), null));
        }

    }


    /**
     * A buyTime that differs from the activity's marks a response to a superseded buy; it is only
     * logged to analytics as a cancel and discarded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void buyProduct(GetMivoBuyEvent event) {
        if (!((MivoProductActivity) getActivity()).buyTime.equalsIgnoreCase(event.buyTime)) {
            System.out.println("masok ke sini buyProduct cancel");

            AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy Success But User Cancel", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, event.triggerTime);

            EventBus.getDefault().removeStickyEvent(event);
        } else {
            System.out.println("masok ke sini buyProduct prosesing");

            loadingProgress.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);

            // On success the returned order becomes the checkout on the activity and here, then
            // the drop-down and summary are rebuilt from it.
            if (event.retrofitError == null) {
                AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy Success", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, event.triggerTime);

                ((MivoProductActivity) getActivity()).currentCheckOut = event.getOrder();
                mivoCheckOut = event.getOrder();
                loadDropDownBottomAdapter();
                loadData();
            } else {
                // Error code "500000" picks the message by trigger: a buy from product detail or
                // video player shows sold_out, a quantity change shows limit_quantity, e.g.
                // changing to 7 and failing gives limit_quantity; other triggers and codes show
                // failed_click_buy.
                if (event.errCode.equalsIgnoreCase("500000")) {
                    if (event.triggerTime.equalsIgnoreCase("Click Buy From Product Detail")) {
                        messageLog = getResources().getString(R.string.sold_out);
                        toast = Toast.makeText(getActivity(), getResources().getString(R.string.sold_out), Toast.LENGTH_LONG);
                    } else if (event.triggerTime.equalsIgnoreCase("Click Buy From Change Quantity")) {
                        messageLog = getResources().getString(R.string.limit_quantity);

                        toast = Toast.makeText(getActivity(), getResources().getString(R.string.limit_quantity), Toast.LENGTH_LONG);
                    } else if (event.triggerTime.equalsIgnoreCase("Click Buy From Video Player")) {

                        messageLog = getResources().getString(R.string.sold_out);
                        toast = Toast.makeText(getActivity(), getResources().getString(R.string.sold_out), Toast.LENGTH_LONG);
                    } else {
                        messageLog = getResources().getString(R.string.failed_click_buy);
                        toast = Toast.makeText(getActivity(), getResources().getString(R.string.failed_click_buy), Toast.LENGTH_LONG);
                    }
                } else {
                    messageLog = getResources().getString(R.string.failed_click_buy);
                    toast = Toast.makeText(getActivity(), getResources().getString(R.string.failed_click_buy), Toast.LENGTH_LONG);
                }

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                AnalyticsManager.getInstance().onErrorShop(getActivity(), messageLog, event.errCode, "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, event.triggerTime);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    /**
     * Like buyProduct, a payTime mismatch means the response belongs to an older pay request, and
     * it is dropped without touching the UI.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void payProduct(GetMivoPayEvent event) {
        if (!((MivoProductActivity) getActivity()).payTime.equalsIgnoreCase(event.payTime)) {
            System.out.println("masok ke sini payProduct cancel");
            EventBus.getDefault().removeStickyEvent(event);
        } else {
            loadingProgress.setVisibility(View.GONE);
            isDisableButton(false);
            closeToolTip();
            if (event.errResponse == null) {
                // A success without a regular order is an Espay result: its ids are stored on the
                // activity, and a complete payment opens the order screen while an incomplete one
                // opens the Espay order fragment.
                if (event.getOrder() == null) {
                    ((MivoProductActivity) getActivity()).espayOrderId = event.getOrderEspay().getOrderId();
                    ((MivoProductActivity) getActivity()).orderId = "" + event.getOrderEspay().getCommerceOrderId();
                    if (event.getOrderEspay().isComplete()) {
                        ((MivoProductActivity) getActivity()).openOrderActivity(((MivoProductActivity) getActivity()).orderId);
                    } else {
                        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoOrderEspayFragment, null, null, null);
                    }
                } else {
                    // A success with a regular order is stored on both sides and the order warning
                    // fragment is shown.
                    currentOrder = event.getOrder();
                    ((MivoProductActivity) getActivity()).currentOrder = event.getOrder();
                    ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoOrderWarningFragment, null, null, null);
                }
            } else {
                // An error that still carries an order id keeps the card in the application, shows
                // the message and opens that order.
                if (event.orderId != null) {
                    MivoApplication.setCreditCardFromCheckout(currentCreditCard);
                    toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
                    toast.show();
                    ((MivoProductActivity) getActivity()).orderId = event.orderId;
                    ((MivoProductActivity) getActivity()).openOrderActivity(((MivoProductActivity) getActivity()).orderId);
                } else if (event.errResponse.equalsIgnoreCase(MivoApplication.getContext().getString(R.string.pay_message_failed_cc))) {
                    ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoPaymentDeclineCreditCardFragment, null, "ACTION_HIT_PAY", MivoApplication.getContext().getString(R.string.pay));
                } else {
                    toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                AnalyticsManager.getInstance().onErrorShop(getActivity(), event.errResponse, event.errCode, "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId.intValue() + " - variant id " + ((MivoProductActivity) getActivity()).variantId, "Click Pay");
            }
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    /**
     * Stores the fetched addresses on the activity and here; hasAddress records whether the
     * request succeeded.
     */
    @Subscribe
    public void getAddressList(GetMivoAddressListEvent event) {
        if (event.retrofitError == null) {
            ((MivoProductActivity) getActivity()).addressList = event.getAddressList();
            addressList = event.getAddressList();
            hasAddress = true;
        } else {
            hasAddress = false;
        }
    }

    /**
     * A non-card method reopens the method picker; otherwise the placeholder label routes to the
     * card-decline screen and a filled label to the add-card screen, both with the save caption.
     */
    @OnClick({R.id.btnAddPayment, R.id.payment_txt, R.id.paymentLayout})
    public void onClickPayment() {

        closeToolTip();
        if (((MivoProductActivity) getActivity()).paymentMethod != null && !((MivoProductActivity) getActivity()).paymentMethod.equalsIgnoreCase(getResources().getString(R.string.credit_card_payment))) {
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoPaymentMethodFragment, null, null, null);
        } else {
            if (paymentTxt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.choose_payment))) {
                ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoPaymentDeclineCreditCardFragment, null, null, MivoApplication.getContext().getString(R.string.save));
            } else {
                ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAddCreditCardFragment, null, null, MivoApplication.getContext().getString(R.string.save));
            }
        }
    }

    /**
     * Opens the address book with "ACTION_REFRESH_LIST", closing the tooltip first.
     */
    @OnClick({R.id.btnAddAddress, 2132017701, R.id.shippingLayout})
    public void onClickShiiping() {

        closeToolTip();
        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, null, "ACTION_REFRESH_LIST", null);

    }


    /**
     * Takes the first product of a detail result as currentProduct; in auto-buy mode a result with
     * an identifier clears the activity's slug and watchableType and buys quantity 1 with that
     * identifier.
     */
    @Subscribe
    public void getProductDetail(GetMivoProductDetailEvent event) {
        if (event.retrofitError == null) {

            if (event.getMivoProductList() != null && event.getMivoProductList().size() > 0) {
                currentProduct = event.getMivoProductList().get(0).getProduct();


                if (isHitBuyAfterGetDetail && event.getMivoProductList().get(0).getIdentifier() != null) {

                    ((MivoProductActivity) getActivity()).slug = null;
                    ((MivoProductActivity) getActivity()).watchableType = null;
                    buyProses(1, "Click Buy From Video Player", event.getMivoProductList().get(0).getIdentifier());
                }
                loadDropDownBottomAdapter();

                if (currentProduct != null && currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) {
                    // Estimate is min and max transit of shipping option 0, each read as epoch
                    // seconds and formatted as month-day.
                    txtShippingEstimate.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000L) + " - " + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000L));
                }
            }
        } else {
            // On a failed detail request in auto-buy mode the lookup fields are cleared and the
            // overlay removed, so the buy button is usable again.
            if (isHitBuyAfterGetDetail) {
                ((MivoProductActivity) getActivity()).slug = null;
                ((MivoProductActivity) getActivity()).watchableType = null;
                loadingProgress.setVisibility(View.GONE);
                btnBuy.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Runs only once a checkout exists; it rebuilds the adapter over listDrop and reattaches this
     * fragment as the click listener.
     */
    private void loadDropDownBottomAdapter() {
        titleDropDownBottom.setText(getResources().getString(R.string.select_quantity));
        if (mivoCheckOut != null) {
            loadVariantValueSelected();

            dropDownAdapter.removeList();
            // Options here start at 0; picking "0" opens the remove-item confirmation in
            // onClickDropDownBottomList.
            for (int i = 0; i <= 10; i++) {
                listDrop.add("" + i);
            }
            dropDownAdapter = new MivoGeneralDropDownBottomAdapter(getActivity(), listDrop);
            dropDownAdapter.setOnDropDownBottomClickList(this);
            dropDownBottomList.setAdapter(dropDownAdapter);
        }
    }

    /**
     * Initial options 1 through 50, with no 0, so removal is not offered before a checkout exists.
     */
    private void loadDropDownBottomAdapterDefault() {
        for (int i = 1; i < 51; i++) {
            listDrop.add("" + i);
        }
        dropDownAdapter = new MivoGeneralDropDownBottomAdapter(getActivity(), listDrop);
        dropDownAdapter.setOnDropDownBottomClickList(this);
        dropDownBottomList.setAdapter(dropDownAdapter);
    }


    /**
     * Either redirects to the next missing checkout step or renders the summary; each redirect
     * passes "ACTION_OPEN_MAIN_ACTIVITY" to the target fragment.
     */
    private void loadData() {
        // Address step: no consignments (null or empty), no picked address and no earlier decline.
        if (((mivoCheckOut.getConsignments() != null && mivoCheckOut.getConsignments().size() == 0) || mivoCheckOut.getConsignments() == null) && currentAddres == null && isDeclineAddAddress == false) {
            try {
                ((MivoProductActivity) getActivity()).setCheckoutStep(MivoConstant.stepChooseAddress, "-");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, "ACTION_OPEN_MAIN_ACTIVITY", null, null);
        } else if (((MivoProductActivity) getActivity()).paymentMethod == null && MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false) != null && MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false).equalsIgnoreCase("ID")) {
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoPaymentMethodFragment, "ACTION_OPEN_MAIN_ACTIVITY", null, null);
        } else if (((MivoProductActivity) getActivity()).paymentMethod == null && mivoCheckOut.getPreviousCC() == null && currentCreditCard == null && isDeclineAddPayment == false) {
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAddCreditCardFragment, "ACTION_OPEN_MAIN_ACTIVITY", null, MivoApplication.getContext().getString(R.string.save_continue));
        } else {
            try {
                ((MivoProductActivity) getActivity()).setCheckoutStep(MivoConstant.stepConfirmPurchaseInfo, "-");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The Play Store analytics run only on the first render after that arrival,
                // because the flag is cleared here; each call sits in its own try so one failure
                // does not stop the other.
                if (((MivoProductActivity) getActivity()).isFromPlayStore) {
                    ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoCheckoutPlaystoreScreen);

                    try {
                        ((MivoProductActivity) getActivity()).setProductBuy(((MivoProductActivity) getActivity()).mivoProductDetailFragment.currentProduct);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        ((MivoProductActivity) getActivity()).setProductClick(MivoConstant.productFromUtmGooglePlayStore, ((MivoProductActivity) getActivity()).mivoProductDetailFragment.currentProduct);
                    } catch (Exception e) {
                        Log.d(TAG, "productFromUtmGooglePlayStore error " + e.getMessage());
                    }
                    ((MivoProductActivity) getActivity()).isFromPlayStore = false;
                } else {
                    ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoCheckoutProductScreen);
                }
            } catch (Exception e) {
                Log.d(TAG, "setScreenProduct error " + e.getMessage());
            }

            scrollViewProduct.setVisibility(View.VISIBLE);
            // Summary reads cart item 0 throughout, so the checkout must have at least one item.
            txtProduct.setText(mivoCheckOut.getCart().getItems().get(0).getName());
            // The picked address wins over the first consignment's shipping address; with neither,
            // the shipping line is left as it was.
            if (currentAddres == null && mivoCheckOut.getConsignments() != null && mivoCheckOut.getConsignments().size() > 0) {
                shiipingTxt.setText(mivoCheckOut.getConsignments().get(0).getShippingAddress().getAddress1());
            } else if (currentAddres != null) {
                shiipingTxt.setText(currentAddres.getStreet1());
            }
            if (currentCreditCard == null) {
                if (((MivoProductActivity) getActivity()).paymentMethod != null) {
                    paymentTxt.setText(((MivoProductActivity) getActivity()).paymentMethod);
                } else {
                    paymentTxt.setText(R.string.choose_payment);
                    paymentTxt.setTypeface(paymentTxt.getTypeface(), Typeface.ITALIC);
                }
            } else {
                // Card label is type plus the ending text plus the last four digits, e.g.
                // "4111111111111111" shows "1111".
                paymentTxt.setText(currentCreditCard.getCreditType() + MivoApplication.getAppContext().getResources().getString(R.string.ending_cc) + " " + currentCreditCard.getCreditCardNumber().substring(currentCreditCard.getCreditCardNumber().length() - 4));
                paymentTxt.setTypeface(paymentTxt.getTypeface(), Typeface.NORMAL);
            }

            // With a stored currency the sale price is multiplied by its exchange rate; otherwise
            // it is shown as returned.
            if (MivoPreferencesManager.getInstance().getCurrentCurrency() != null) {
                txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getCart().getItems().get(0).getSalePrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
            } else {
                txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getCart().getItems().get(0).getSalePrice(), null));
            }

            if (((MivoProductActivity) getActivity()).currentVariantLabel == null) {
                txtVariant.setVisibility(View.GONE);
            } else {
                loadVariantValueSelected();

            }
            // Whichever branch ran above, the label ends visible with the see_variant prompt,
            // which onClickTxtVariant replaces with the fetched value.
            txtVariant.setVisibility(View.VISIBLE);
            txtVariant.setText(getResources().getString(R.string.see_variant));
            if (currentProduct == null) {
                currentProduct = ((MivoProductActivity) getActivity()).currentProduct;
            }
            if (currentProduct != null && currentProduct.getAvailableShippingOptions() != null && currentProduct.getAvailableShippingOptions().size() > 0) {


                txtShippingEstimate.setText(format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getTransitTime()) * 1000L) + " - " + format.format(Long.parseLong(currentProduct.getAvailableShippingOptions().get(0).getMaxTransitTime()) * 1000L));

            }

            // A shipping cost of exactly 0 shows the free label instead of an amount.
            if (mivoCheckOut.getShippingCost() == 0) {
                txtItemShipping.setText(R.string.point_free);
            } else {
                if (MivoPreferencesManager.getInstance().getCurrentCurrency() != null) {
                    txtItemShipping.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getShippingCost() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
                } else {
                    txtItemShipping.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getShippingCost(), null));
                }
            }

            // Subtotal and grand total get the same exchange-rate conversion as the price.
            if (MivoPreferencesManager.getInstance().getCurrentCurrency() != null) {
                txtItemTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getSubTotal() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
                txtOrderTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(mivoCheckOut.getGrandTotal()) * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
            } else {
                txtItemTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(mivoCheckOut.getSubTotal(), null));
                txtOrderTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(mivoCheckOut.getGrandTotal()), null));
            }


            // The discount row is shown only when cart item 0 has discounts, which is what
            // loadDiscount reads.
            if (mivoCheckOut.getCart().getItems().get(0).getDiscounts() != null && mivoCheckOut.getCart().getItems().get(0).getDiscounts().size() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                loadDiscount();
            }
            // The shared product image is copied through its constant state and mutate(), so
            // changes to this copy stay separate from the shared drawable.
            if (MivoApplication.getProductImage() != null && MivoApplication.getProductImage().getDrawable() != null) {
                Drawable drawable = MivoApplication.getProductImage().getDrawable().getConstantState().newDrawable().mutate();
                productImg.setImageDrawable(drawable);
            } else {
                // Otherwise Glide loads the item image, or the shopping-bag drawable when no URL
                // exists, with a 60-second timeout; on error it retries the same URL.
                Glide.with(MivoApplication.getContext()).load(mivoCheckOut.getCart().getItems().get(0).getImageUrl() != null ? mivoCheckOut.getCart().getItems().get(0).getImageUrl() : R.drawable.shopping_bag).apply(new RequestOptions().placeholder(R.drawable.shopping_bag).timeout(60000)).error(Glide.with(MivoApplication.getContext()).load(mivoCheckOut.getCart().getItems().get(0).getImageUrl())).into(productImg);
            }

            // Buy button and one-time tooltip appear only after a full render.
            btnBuy.setVisibility(View.VISIBLE);
            isShowToolTip();
        }
    }

    private void loadVariantValueSelected() {

    }

    /**
     * Sends the typed coupon for the current checkout; offline shows a toast, and blank input does
     * nothing.
     */
    @OnClick(R.id.btnSendCoupon)
    public void onClickBtnSendCoupon() {
        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        } else {
            // The trimmed value only gates the request; the raw field text is what gets stored and
            // sent.
            String promoCode = inputPromoCode.getText().toString().trim();
            if (promoCode.length() > 0) {
                loadingIndicatorSendCoupon.setVisibility(View.VISIBLE);
                btnSendCoupon.setVisibility(View.GONE);
                couponCode = inputPromoCode.getText().toString();
                ((MivoProductActivity) getActivity()).couponCode = couponCode;
                MivoServerManager.getInstance().addCoupon(mivoCheckOut.getId(), inputPromoCode.getText().toString());
                AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy With Input Coupon Code Manual", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId + " - coupon code " + couponCode, "Click Buy With Add Coupon Code");
            }
        }
    }

    /**
     * Done hides the keyboard and consumes the action; other actions return false so the default
     * handling runs.
     */
    @OnEditorAction(R.id.inputPromoCode)
    public boolean onEditorTextChat(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            hideSoftKeyboard();
            handled = true;
        }
        return handled;
    }


    public void clean() {

    }

    /**
     * Needs a focused view for its window token; with nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so the forced keyboard attaches to this field.
     */
    public void showSoftKeyboard(EditText input) {
        input.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }

    private void isDisableButton(boolean isDisable) {
        if (isDisable) {
            btnBuy.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
            btnBuy.setTextColor(getResources().getColor(R.color.text_disable));
        } else {
            btnBuy.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            btnBuy.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Closes the list; choosing the quantity already shown does nothing more, "0" asks to remove
     * the item, and any other value re-buys with it.
     */
    @Override
    public void onClickDropDownBottomList(String quantity, int position) {
        dropDownBottomLayout.setVisibility(View.GONE);

        if (!quantityTxt.getText().toString().equalsIgnoreCase(quantity)) {
            if (quantity.equalsIgnoreCase("0")) {
                showPopupRemoveItem();
            } else {
                // E.g. shown "2", picked "5": quantityBefore becomes 2, the field shows 5 and
                // buyProses sends 5; a non-numeric pick sends 1.
                quantityBefore = Integer.parseInt(quantityTxt.getText().toString());
                quantityTxt.setText(quantity);
                textProgress.setText(getResources().getString(R.string.proccess_shop));
                loadingProgress.setBackgroundColor(getResources().getColor(R.color.black_99));

                if (MivoInterfaceManager.getInstance().isNumeric(quantity)) {
                    buyProses(Integer.parseInt(quantity), "Click Buy From Change Quantity", null);
                } else {
                    buyProses(1, "Click Buy From Change Quantity", null);
                }
            }
        }
    }

    /**
     * Inflates the titled alert layout into the activity's popup root and wraps it in a
     * full-screen dialog; a RuntimeException is logged and leaves mPopupDialog null.
     */
    private void initPopupDialog() {
        try {

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = layoutInflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point outPoint = new Point();
            try {

                // getSize can be missing on old platforms, which surfaces as NoSuchMethodError, so
                // width and height are read directly instead.
                display.getSize(outPoint);
            } catch (NoSuchMethodError err) {
                outPoint.x = display.getWidth();
                outPoint.y = display.getHeight();
            }
            mPopupDialog = new MivoPopupDialogActionView(getActivity(), popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }


    /**
     * Confirms removal after "0" is picked; the quantity field was never changed on that path, so
     * cancelling leaves it as it was.
     */
    public void showPopupRemoveItem() {
        String WarningTitle = getString(R.string.confirmation_endlive);
        String WarningText = getString(R.string.remove_item_cart);
        String OKBtnText = getString(R.string.ok);
        String CancelBtnText = getString(R.string.cancel);
        if (mPopupDialog == null)
            initPopupDialog();

        if (mPopupDialog != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if (!getActivity().isFinishing()) {
                mPopupDialog.showDialog(WarningTitle, WarningText, null, OKBtnText,
                        CancelBtnText, null, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeToolTip();
                                mPopupDialog.hide();
                                // With more than one cart item the checkout fragment is reopened;
                                // a single item ends checkout, clearing sticky events and
                                // returning to the main activity.
                                if (mivoCheckOut.getCart().getItems().size() > 1) {
                                    ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
                                } else {
                                    EventBus.getDefault().removeAllStickyEvents();
                                    ((MivoProductActivity) getActivity()).openMainActivity();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopupDialog.hide();
                            }
                        });
            }
        }
    }

    /**
     * Offers the stored promo coupon when leaving; the stored value must be non-null, which
     * onClickBtnBack checks, and the OK handler needs at least two parts.
     */
    public void showPopupDeclineCheckOut() {
        closeToolTip();
        String WarningTitle = getString(R.string.confirmation_endlive);
        // stored promo holds the coupon code second to last and the popup message last
        final String[] parts = MivoPreferencesManager.getInstance().getAsString(MivoConstant.codePromoDeclineCheckOut, false).split("\\s;@");
        String WarningText = parts[parts.length - 1];
        String OKBtnText = getString(R.string.checkout);
        String CancelBtnText = getString(R.string.no_thanks);

        if (mPopupDialog == null)
            initPopupDialog();

        if (mPopupDialog != null && mivoCheckOut != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if (!getActivity().isFinishing()) {
                mPopupDialog.showDialog(WarningTitle, WarningText, null, OKBtnText,
                        CancelBtnText, null, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting applies the stored coupon to the checkout with the
                                // overlay shown; addCoupon later clears the overlay and renders or
                                // reports the result.
                                mPopupDialog.hide();
                                isDisableButton(true);
                                loadingProgress.setBackgroundColor(getResources().getColor(R.color.black_99));
                                loadingProgress.setVisibility(View.VISIBLE);
                                couponCode = parts[parts.length - 2];
                                ((MivoProductActivity) getActivity()).couponCode = couponCode;
                                ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoShowPopupPromoScreen);
                                MivoServerManager.getInstance().addCoupon(mivoCheckOut.getId(), couponCode);
                                AnalyticsManager.getInstance().onStatusShop(getActivity(), "Click Buy With Coupon Code from Popup Promo", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId + " - coupon code " + couponCode, "Click Buy With Add Coupon Code");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining logs the cancel, clears every sticky event and returns
                                // to the main activity.
                                AnalyticsManager.getInstance().onStatusShop(getActivity(), "User Cancel Pay Even See Popup Promo ", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, "User Cancel Pay ");
                                mPopupDialog.hide();
                                EventBus.getDefault().removeAllStickyEvents();
                                ((MivoProductActivity) getActivity()).openMainActivity();
                            }
                        });
            }
        } else {
            ((MivoProductActivity) getActivity()).openMainActivity();
        }
    }
}

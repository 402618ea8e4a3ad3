/*
 * Shows the payment options for an existing order, with a summary of its first cart item, its
 * subtotal, shipping and discount, and starts payment from here. At view creation the order comes
 * from the host activity's current order. Otherwise an order-detail request goes to the server,
 * and its sticky result arrives in getOrderDetail, which stores the order and fills the views.
 * Each payment click stamps a request time on the activity and sends a payment request. payProduct
 * matches that stamp against the result, then moves to the next fragment or reports the error.
 * Event delivery runs only between onStart and onStop.
 */
package mivo.tv.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Relies on its host being a MivoOrderActivity: every activity access casts getActivity() to it,
 * and several fields are shared through that activity.
 */
public class MivoOrderHistoryPaymentMethodFragment extends Fragment{

    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.picture_img) ImageView productImg;
    @BindView(R.id.txt_product) TextView txtProduct;
    @BindView(R.id.txt_quantity) TextView txtQuantity;
    @BindView(R.id.txt_price) TextView txtPrice;
    @BindView(R.id.txt_discount) TextView txtDiscount;
    @BindView(R.id.txt_shipping) TextView txtShipping;
    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
    private static final String TAG = "MivoPaymentMethodFrag";
    /**
     * Order being shown. It is set from the activity, from the order-list fragment, or from a
     * server result, and payment clicks read its id.
     */
    public MivoOrder order;
    private View view;
    /**
     * Used only as a substring match against the URL of a failed detail response.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile";
    private Toast toast;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_method_layout,container,false);
        unbinder = ButterKnife.bind(this,view);
        // When the activity holds no order yet, the view shows the loading panel and stays hidden
        // until getOrderDetail supplies one.
        if (((MivoOrderActivity) getActivity()).currentOrder == null) {
            ((MivoOrderActivity) getActivity()).isRefreshOrderDetail = false;
            loadingProgress.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // The order selected in the list fragment wins over the activity's orderId. If neither
            // exists, no request is sent and the loading panel stays up.
            if (((MivoOrderActivity) getActivity()).mivoOrderListFragment != null && ((MivoOrderActivity) getActivity()).mivoOrderListFragment.currentOrder != null) {
                order = ((MivoOrderActivity) getActivity()).mivoOrderListFragment.currentOrder;
                // The id is a string parsed as an int, so a non-numeric id throws
                // NumberFormatException here.
                MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(order.getId()));
            } else if (((MivoOrderActivity) getActivity()).orderId != null) {
                MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(((MivoOrderActivity) getActivity()).orderId));

            }
        } else {
            // The order is already known, so the views fill at once without a server call.
            order = ((MivoOrderActivity) getActivity()).currentOrder;
            loadData();
        }
        ((MivoOrderActivity)getActivity()).setScreen(MivoConstant.mivoPaymentMethodOrderScreen);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so no view references outlive the view.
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
     * Needs order to be non-null and the views bound. Only the first cart item is summarised, even
     * when the cart holds several.
     */
    private void loadData(){
        scrollView.setVisibility(View.VISIBLE);
        if (order.getCart()!=null && order.getCart().getItems() != null && order.getCart().getItems().size() > 0){
            txtProduct.setText(order.getCart().getItems().get(0).getName());
        }
        if (order.getCart()!=null) {

            if (order.getCart().getItems() != null && order.getCart().getItems().size() > 0) {
            // Uses the first item's image URL, or the shopping-bag drawable when that URL is null.
            // The same drawable shows while loading.
            Glide.with(MivoApplication.getContext())
                    .load(order.getCart().getItems().get(0)
                            .getImageUrl() != null ? order.getCart().getItems().get(0).getImageUrl()
                            : R.drawable.shopping_bag)
                    .apply(new RequestOptions().placeholder(R.drawable.shopping_bag))
                    .into(productImg);


            txtQuantity.setText(getResources().getString(R.string.quantity) + " " + order.getCart().getItems().get(0).getQuantity());
            }
            // The subtotal is formatted in the order's currency through MivoInterfaceManager.
            txtPrice.setText(getResources().getString(R.string.item_total) + " : " + MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getSubTotal()), order.getCurrency()));
            // A shipping cost of exactly 0 hides the shipping line instead of showing a zero
            // amount.
            if (order.getShippingCost() != 0) {
                txtShipping.setText(getResources().getString(R.string.shipping) + " " + MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getShippingCost()), order.getCurrency()));

                txtShipping.setVisibility(View.VISIBLE);
            } else {
                txtShipping.setVisibility(View.GONE);
            }
            // Only the first discount of the first item is shown, prefixed by a minus sign. An
            // item with an empty discount list hides the line.
            if (order.getCart().getItems() != null && order.getCart().getItems().size() > 0 && order.getCart().getItems().get(0).getDiscounts() != null && order.getCart().getItems().get(0).getDiscounts().size() > 0) {
                txtDiscount.setText(getResources().getString(R.string.discount_label) + " : -" + MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCart().getItems().get(0).getDiscounts().get(0).getDiscountedAmount()), order.getCurrency()));
                txtDiscount.setVisibility(View.VISIBLE);
            } else {
                txtDiscount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky, so a result posted while the fragment was stopped is still delivered once it
     * registers again in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void payProduct(GetMivoPayEvent response) {
        // a result whose pay time differs from the latest request is stale and dropped
        if (!((MivoOrderActivity) getActivity()).payTime.equalsIgnoreCase(response.payTime)) {
            System.out.println("masok ke sini payProduct cancel");
            // The stale event is removed so it is not delivered again on the next registration.
            EventBus.getDefault().removeStickyEvent(response);
        }else {
            // The loading panel is hidden only for the result that matches the current stamp.
            loadingProgress.setVisibility(View.GONE);
            if (response.errResponse == null) {
                // A success without an order carries the other kind of result. Its order id is
                // stored on the activity before the fragment changes.
                if (response.getOrder() == null) {
                    ((MivoOrderActivity)getActivity()).espayOrderId = response.getOrderEspay().getOrderId();
                    ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderEspayFragment);
                } else {
                    // On success the new order replaces both the local and the activity's current
                    // order, so the status screen shows the updated order.
                    order = response.getOrder();
                    ((MivoOrderActivity)getActivity()).currentOrder = response.getOrder();
                    ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
                }
            } else {
                // The error text is compared, ignoring case, with the localized credit-card
                // failure message. Only an exact match opens the decline screen.
                if (response.errResponse.equalsIgnoreCase(MivoApplication.getContext().getString(R.string.pay_message_failed_cc))) {
                    ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoPaymentDeclineCreditCardFragment);
                }
                else
                {
                    // Kept in a field and centred on screen. It shows the server's error text as
                    // is.
                    toast = Toast.makeText(getActivity(), response.errResponse, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // Logs the error with the first item's product id. With an empty cart the label is
                // just "product id " followed by an empty string.
                AnalyticsManager.getInstance().onErrorShop(getActivity(), response.errResponse, response.errCode, "product id "+(order.getCart() != null && order.getCart().getItems() != null && order.getCart().getItems().size() > 0 ? order.getCart().getItems().get(0).getProductId() : ""), "Click Pay Order Detail");
            }


            // Removed after handling so a later registration does not replay the same payment
            // result.
            EventBus.getDefault().removeStickyEvent(response);
        }
    }

    /**
     * Also sticky, so a detail result that arrives before registration is applied when the
     * fragment starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getOrderDetail(GetMivoOrderDetailEvent response) {
        // Hidden for every outcome, including errors and a missing order.
        loadingProgress.setVisibility(View.GONE);
        if (response.retrofitError == null) {
            // A successful response without an order leaves the content hidden, and no message is
            // shown.
            if (response.getOrder()!=null){
                order = response.getOrder();
                ((MivoOrderActivity)getActivity()).currentOrder = response.getOrder();
                loadData();
            }
        } else {
            RetrofitError retrofitError = response.retrofitError;
            // The failure toast shows when there is no HTTP response, when the URL contains
            // urlServer, or when the status is not 200.
            if (retrofitError.getResponse() == null || retrofitError.getResponse().getUrl().contains(urlServer) || retrofitError.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT).show();
            }
        }

        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Opens the product page for the first cart item.
     */
    @OnClick(R.id.lay_product)
    public void onClickProdctDetail(){
        if (order!=null&&order.getCart()!=null) {
            ((MivoOrderActivity) getActivity()).openProductActivity(order.getCart().getItems().get(0).getProductId());
        }
    }

    /**
     * Every credit-card button and layout leads to the same credit-card fragment. No request is
     * sent here.
     */
    @OnClick({R.id.btn_pay_credit_card_1, R.id.btn_pay_credit_card_2, R.id.btn_pay_credit_card_3, R.id.layout_create_order_cc_1, R.id.layout_create_order_cc_2, R.id.layout_create_order_cc_3, R.id.btn_pay_cc})
    public void onClickCreditCard(){
        ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryCreditCard);
    }

    @OnClick({2132018933, 2132018934, 2132018935, 2132018936, 2132018937, 2132018938, 2132018939, 2132018940})
    public void onClickTransfer(){
        loadingProgress.setVisibility(View.VISIBLE);
        ((MivoOrderActivity) getActivity()).payTime = System.currentTimeMillis() + "";
        MivoServerManager.getInstance().payByEspay(null, Integer.parseInt(order.getId()), ((MivoOrderActivity) getActivity()).payTime);
        // Any exception from recording the transaction screen is printed and ignored. The payment
        // request has already been sent by then.
        try {
            ((MivoOrderActivity) getActivity()).setTransactionPayFromOrder(MivoConstant.mivoPayProductScreen);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as the transfer buttons: it stamps the time, sends the payment request and
     * records the screen.
     */
    @OnClick({R.id.lay_pay_agent_alfamart, R.id.lay_pay_agent_indomart_2, R.id.lay_pay_agent_indomart, R.id.btn_create_order_alfamart, R.id.lay_create_order_indomart})
    public void onClickAlfamart(){
        loadingProgress.setVisibility(View.VISIBLE);
        ((MivoOrderActivity) getActivity()).payTime = System.currentTimeMillis() + "";
        MivoServerManager.getInstance().payByEspay(null, Integer.parseInt(order.getId()), ((MivoOrderActivity) getActivity()).payTime);
        try {
            ((MivoOrderActivity) getActivity()).setTransactionPayFromOrder(MivoConstant.mivoPayProductScreen);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Identical to the transfer handler apart from the buttons bound.
     */
    @OnClick({2132018942, 2132018943, 2132018944, 2132018945, 2132018946, 2132018947, 2132018948, 2132018949, 2132018950})
    public void onClickDebit(){
        loadingProgress.setVisibility(View.VISIBLE);
        ((MivoOrderActivity) getActivity()).payTime = System.currentTimeMillis() + "";
        MivoServerManager.getInstance().payByEspay(null, Integer.parseInt(order.getId()), ((MivoOrderActivity) getActivity()).payTime);
        try {
            ((MivoOrderActivity) getActivity()).setTransactionPayFromOrder(MivoConstant.mivoPayProductScreen);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack(){
        // Returns to the status screen when payment was started from there, and to the order list
        // otherwise.
        if(((MivoOrderActivity)getActivity()).isClickPayFromStatus) {
            ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
        }else{
            ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderListFragment);
        }
    }
}

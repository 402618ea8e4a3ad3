/*
 * Shows the confirmation screen for a just-placed order, inside a MivoProductActivity that it
 * casts its host to throughout. onCreateView binds the views with ButterKnife, sets the activity's
 * screen and, when the activity has a checkout, takes the activity's current order and fills the
 * views in loadData. While resumed, the fragment listens on the default EventBus: an order-detail
 * event replaces the order, writes it back to the activity and refreshes the views, or shows a
 * toast on failure. The buttons hand navigation back to the activity.
 */
package mivo.tv.ui.ecommerce;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoProductListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoOrderConfirmedFragment extends Fragment {

    private View view;
    @BindView(R.id.shipp_to_txt)
    TextView txtShippTo;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.discount_txt)
    TextView txtDiscount;
    @BindView(R.id.order_total_txt)
    TextView txtOrderTxt;
    @BindView(R.id.item_total_txt)
    TextView txtItemTotal;
    @BindView(R.id.item_shipping_txt)
    TextView txtItemShipping;
    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;
    private static final String TAG = "MivoProductDetailFrag";

    Unbinder unbinder;
    /**
     * Set from the activity in onCreateView or from an order-detail event; loadData reads every
     * value it shows from here.
     */
    public MivoOrder order;
    /**
     * Compared with the failed response URL in getOrderDetail to decide whether to show an error
     * toast.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.order_confirmed, container, false);

        // Binding must come before loadData, which writes into the bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoOrderWarningScreen);
        // The gate checks currentCheckOut, but the order shown comes from currentOrder, which must
        // then be non-null.
        if (((MivoProductActivity) getActivity()).currentCheckOut != null) {
            order = ((MivoProductActivity) getActivity()).currentOrder;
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
        // Nulls the bound views; onPause has already run by now, so event handlers that touch
        // those views are no longer registered.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void clean() {

    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        ((MivoProductActivity) getActivity()).openMainActivity();
    }

    /**
     * Clears the saved current watchable before going to the product list.
     */
    @OnClick(R.id.btn_continue)
    public void onClickBtnContinue() {
        hideSoftKeyboard();
        MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
        ((MivoProductActivity) getActivity()).openMainActivityProductList();

    }

    /**
     * Both views open the order-detail fragment; the three null arguments pass nothing extra to
     * changeFragment.
     */
    @OnClick({R.id.view_detail_detail, R.id.view_txt})
    public void onClickViewDetail() {
        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoOrderDetailFragement, null, null, null);
    }

    @Subscribe
    public void getProductDetail(GetMivoProductListEvent event) {
        loadingProgress.setVisibility(View.GONE);

    }

    /**
     * Requires a non-null order with at least one shipping address and numeric strings for
     * totalExTax, totalTax and couponDiscount. Every amount is formatted by displayCurrency in the
     * order's currency.
     */
    private void loadData() {
        scrollViewGig.setVisibility(View.VISIBLE);
        txtShippTo.setText(order.getShippingAddress().get(0).getStreet1());
        txtTitleDialog.setText(getResources().getString(R.string.order_confirmed) + " #" + order.getId());
        // Exact comparison with zero, so only an order with no shipping charge shows the free
        // text.
        if (order.getShippingCost() == 0) {
            txtItemShipping.setText(R.string.point_free);
        } else {
            txtItemShipping.setText(MivoInterfaceManager.getInstance().displayCurrency(order.getShippingCost(), order.getCurrency()));
        }
        txtItemTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getSubTotal()), order.getCurrency()));
        // The order total is totalExTax plus totalTax, e.g. "100.0" and "10.0" give 110.0. It is
        // not grandTotal.
        txtOrderTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getTotalExTax()) + new Double(order.getTotalTax()), order.getCurrency()));
        txtDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCouponDiscount()), order.getCurrency()));
        // The discount row is made visible even when the discount is zero.
        discountLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing when no view has focus, since the window token it needs comes from the focused
     * view.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().
                            getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * On success with a non-null order, it replaces this fragment's order, shares it with the
     * activity and reloads the views. A null order leaves the screen as it was.
     */
    @Subscribe
    public void getOrderDetail(GetMivoOrderDetailEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {

            if (event.getOrder() != null) {
                this.order = event.getOrder();
                ((MivoProductActivity) getActivity()).currentOrder = order;
                loadData();
            }
        } else {
            //Error
            RetrofitError error = event.retrofitError;
            // A toast shows when there is no response, when the response URL contains urlServer,
            // or when its status is not 200. For example, a 500 from any host shows it, while a
            // 200 from another host does not.
            if (error.getResponse() == null || (error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200)) {

                Toast.makeText(getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT).show();

            }

        }
    }

}

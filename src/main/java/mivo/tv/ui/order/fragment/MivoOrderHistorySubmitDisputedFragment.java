/*
 * Shows a form for opening a dispute on an order and sends it to the server. On view creation it
 * takes the order from the host activity's status fragment and, if present, fills in the first
 * cart item's name, image, price and quantity. Save checks that the comment is not blank, then
 * greys out the button, shows the loading view and asks MivoServerManager to set the order status
 * to "disputed". The result comes back as a sticky GetMivoOrderStatusUpdateEvent on EventBus,
 * which this fragment receives between onStart and onStop. On success the returned order is stored
 * on the activity, a refresh flag is set and the status screen is shown again. On failure the
 * button is enabled again.
 */
package mivo.tv.ui.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import mivo.tv.ui.ecommerce.MivoItemOrder;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoOrderStatusUpdateEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

public class MivoOrderHistorySubmitDisputedFragment extends Fragment {
    private static final String TAG = "MivoOrderDetailFrag";

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.picture_img)
    ImageView productImg;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.inputReview)
    EditText inputReview;

    public MivoOrder order;

    /**
     * Used only in the error checks below. A failed response whose URL contains this string always
     * produces an error toast.
     */
    private String urlServer = "http://api.vendor.example/v5/mobile";

    private View view;
    Unbinder unbinder;

    private int ratingValue;
    private String title, comment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.order_history_submit_disputed, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The content stays hidden until loadData() makes it visible, so a null order leaves an
        // empty screen.
        scrollViewGig.setVisibility(View.GONE);
        // The host must be a MivoOrderActivity, or this cast throws ClassCastException. The order
        // is read from the status fragment the activity holds.
        order = ((MivoOrderActivity) getActivity()).mivoOrderHistoryStatusFragment.order;

        if (order != null) {
            loadData();
        }

        // A text class without the multi-line flag keeps the comment on one line, and each
        // sentence starts with a capital letter.
        inputReview.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, so view fields are null from here on.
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
        // Stopping delivery here pairs with registration in onStart. register() is guarded by
        // isRegistered because EventBus throws when the same subscriber is registered twice.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
    }

    /**
     * Has no thread mode, so EventBus calls it on whichever thread posted the event. A successful
     * event with a non-null order replaces the order and redraws the content.
     */
    @Subscribe()
    public void getOrderDetail(GetMivoOrderDetailEvent response) {
        loadingProgress.setVisibility(View.GONE);
        if (response.retrofitError == null) {
            if (response.getOrder() != null) {
                order = response.getOrder();
                loadData();
            }
        } else {
            RetrofitError retrofitError = response.retrofitError;
            // The toast shows when any of three checks holds: there is no response at all, the
            // response URL contains urlServer, or the status is not 200. A network failure with no
            // response, for example, always shows it.
            if (retrofitError.getResponse() == null || retrofitError.getResponse().getUrl().contains(urlServer) || retrofitError.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sticky delivery means a result posted while the fragment was stopped still arrives when
     * onStart registers it again, and it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSubmitStatusOrder(GetMivoOrderStatusUpdateEvent response){
        loadingProgress.setVisibility(View.GONE);
        if(response.retrofitError == null){
            // Only the first order in the returned list is used, and only when the list and that
            // entry are non-null.
            if((response.getOrderList() != null) && (response.getOrderList().get(0) != null)){
                ((MivoOrderActivity) getActivity()).currentOrder = response.getOrderList().get(0);
                Toast.makeText(getActivity(), getResources().getString(R.string.success_submit_disputed), Toast.LENGTH_SHORT).show();
                ((MivoOrderActivity) getActivity()).isRefreshOrderDetail = true;
                ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
            }
        } else{
            // Enabling the button again lets the user retry after a failed submit.
            isDisableButton(false);
            RetrofitError retrofitError = response.retrofitError;
            if (retrofitError.getResponse() == null || retrofitError.getResponse().getUrl().contains(urlServer) || retrofitError.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), getResources().getString(R.string.failed_submit_disputed), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on both paths, so the same result is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(response);
    }

    /**
     * Everything shown comes from the first cart item. The image falls back to the shopping_bag
     * drawable when the URL is null, and that drawable is also the placeholder while the image
     * loads.
     */
    private void loadData() {
        scrollViewGig.setVisibility(View.VISIBLE);
        if(order.getCart() != null)
            txtProduct.setText(order.getCart().getItems().get(0).getName());

        if(order.getCart() != null) {
            Glide.with(MivoApplication.getContext()).load(order.getCart().getItems().get(0).getImageUrl() != null ? order.getCart().getItems().get(0).getImageUrl() : R.drawable.shopping_bag).apply(new RequestOptions().placeholder(R.drawable.shopping_bag)).into(productImg);

            // The item's list price is boxed into a Double and formatted together with the order's
            // currency.
            txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCart().getItems().get(0).getListPrice()), order.getCurrency()));
            txtQuantity.setText(getResources().getString(R.string.quantity) + " " +  order.getCart().getItems().get(0).getQuantity());
        }
    }

    /**
     * The comment is trimmed, so a blank input such as "   " becomes "" and gets the
     * required-field toast without any request. A non-blank comment disables Save until a result
     * event arrives.
     */
    @OnClick(R.id.btn_save)
    public void onSendDisputed() {
        if(inputReview.getText() == null){
            comment = "";
        } else{
            comment = inputReview.getText().toString().trim();
        }
        if(comment.equalsIgnoreCase("")){
            Toast.makeText(getActivity(), getResources().getString(R.string.disputed_required), Toast.LENGTH_SHORT).show();
        } else {
            isDisableButton(true);
            loadingProgress.setVisibility(View.VISIBLE);
            // Integer.parseInt throws NumberFormatException when the order id is not a plain
            // integer.
            MivoServerManager.getInstance().updateOrderStatus(Integer.parseInt(order.getId()), "disputed", comment);
        }
        // Runs after both branches. setFocusable(false) drops focus from the field, then
        // setFocusableInTouchMode(true) makes it focusable again for the next touch.
        inputReview.setFocusable(false);
        inputReview.setFocusableInTouchMode(true);
    }

    public void clean() {

    }

    /**
     * Does nothing when no view has focus. Otherwise it hides the keyboard using the focused
     * view's window token.
     */
    public void hideSoftKeyboard(){
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * isDisable true shows the disabled colours and disables Save; false restores orange with
     * white text and enables it. setEnabled always receives the opposite of isDisable.
     */
    private void isDisableButton(boolean isDisable) {
        if (isDisable) {
            btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
            btnSave.setTextColor(getResources().getColor(R.color.text_disable));
            btnSave.setEnabled(isDisable == true ? false : true);
        } else {
            btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            btnSave.setTextColor(getResources().getColor(R.color.white));
            btnSave.setEnabled(isDisable == true ? false : true);
        }
    }
}

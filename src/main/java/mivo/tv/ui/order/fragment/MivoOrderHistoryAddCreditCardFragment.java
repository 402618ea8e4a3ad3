/*
 * Pays an existing order by card. onCreateView takes the order from the host's currentOrder, else
 * from its order list fragment, and prefills name, number and expiry from the card kept at
 * checkout. The pay button checks the form through MivoAddCreditCardFragment.readCard, shows a
 * progress overlay, stamps the host's payTime and sends the payment through MivoServerManager. The
 * answer comes back as a sticky GetMivoPayEvent on the main thread, is received only between
 * onStart and onStop, and is matched to its attempt by that stamp.
 */
package mivo.tv.ui.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoAddCreditCardFragment;
import mivo.tv.ui.ecommerce.MivoCreditCard;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays an existing order by credit card, hosted by MivoOrderActivity. The form starts with the
 * card last entered at checkout, if any. A paid order opens its status screen; a declined card
 * is shown above the form.
 */
public class MivoOrderHistoryAddCreditCardFragment extends Fragment {

    /**
     * These fields are bound by ButterKnife in onCreateView and set back to null when
     * onDestroyView unbinds, so they may only be touched while the view exists.
     */
    @BindView(R.id.creditCardHolderNameEditText)
    EditText creditCardHolderNameEditText;
    @BindView(R.id.creditCardEditText)
    EditText creditCardEditText;
    @BindView(R.id.securityCodeEditText)
    EditText securityCodeEditText;
    @BindView(R.id.expiryEditText)
    EditText expiryEditText;
    @BindView(R.id.billingEditText)
    EditText billingPostCodeEditText;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.credit_card_img)
    ImageView creditCardImg;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.creditCardWarningText)
    TextView creditCardWarningText;
    @BindView(R.id.textProgress)
    TextView textProgress;

    /**
     * The order being paid; MivoOrderActivity keeps this instance while it is the current order.
     */
    public MivoOrder order;
    private View view;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.add_credit_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        MivoOrderActivity activity = (MivoOrderActivity) getActivity();
        activity.setScreen(MivoConstant.mivoAddCreditCardOrderScreen);
        // The host's currentOrder wins, and the list fragment's selection is the fallback. If both
        // are null, order keeps its previous value, which is null on a new instance, and the pay
        // button then sends nothing.
        if (activity.currentOrder != null) {
            order = activity.currentOrder;
        } else if (activity.mivoOrderListFragment != null && activity.mivoOrderListFragment.currentOrder != null) {
            order = activity.mivoOrderListFragment.currentOrder;
        }
        btnSave.setText(R.string.pay);
        MivoAddCreditCardFragment.showCardType(creditCardEditText, creditCardImg);

        MivoCreditCard card = MivoApplication.getCreditCardFromCheckout();
        if (card != null) {
            creditCardHolderNameEditText.setText(card.getCreditCardName());
            creditCardEditText.setText(card.getCreditCardNumber());
            // Month and year are zero-padded to two digits and the year is cut to its last two, so
            // month 3 of 2025 shows as 03/25.
            expiryEditText.setText(String.format("%02d/%02d", card.getExpiryMonth(), card.getExpiryYear() % 100));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, hence the check. Because
        // payProduct is a sticky subscriber, registering also delivers any GetMivoPayEvent still
        // held from an answer that came while the screen was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        hideSoftKeyboard();
        if (order == null) {
            return;
        }
        // A null card means the form did not pass readCard, and no request goes out.
        MivoCreditCard card = MivoAddCreditCardFragment.readCard(getActivity(), creditCardHolderNameEditText.getText().toString(),
                creditCardEditText.getText().toString(), expiryEditText.getText().toString(), securityCodeEditText.getText().toString());
        if (card != null) {
            creditCardWarningText.setVisibility(View.GONE);
            textProgress.setText(R.string.proccess_pay_shop);
            loadingProgress.setVisibility(View.VISIBLE);
            ((MivoOrderActivity) getActivity()).payTime = "" + System.currentTimeMillis();
            MivoServerManager.getInstance().payProductFromOrderDetail(card.getExpiryYear(), card.getExpiryMonth(), card.getCvv(),
                    card.getCreditCardNumber(), card.getCreditCardName(), order.getId(), ((MivoOrderActivity) getActivity()).payTime);
        }
    }

    /**
     * Only the answer to the latest attempt (same payTime) changes the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void payProduct(GetMivoPayEvent event) {
        // For example, taps at 1000 and 2000 leave payTime at 2000. The event stamped 1000 is then
        // dropped, and the spinner stays until the later answer arrives.
        if (((MivoOrderActivity) getActivity()).payTime.equalsIgnoreCase(event.payTime)) {
            loadingProgress.setVisibility(View.GONE);
            // Success needs no error and a returned order. The checkout card is cleared so it is
            // not prefilled again, and the host's currentOrder is replaced before the status
            // screen is opened.
            if (event.errResponse == null && event.getOrder() != null) {
                MivoApplication.setCreditCardFromCheckout(null);
                ((MivoOrderActivity) getActivity()).currentOrder = event.getOrder();
                ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
            } else if (event.errResponse != null && event.errResponse.equalsIgnoreCase(getString(R.string.pay_message_failed_cc))) {
                creditCardWarningText.setText(event.errResponse);
                creditCardWarningText.setVisibility(View.VISIBLE);
            } else if (event.errResponse != null) {
                Toast toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        // The event is removed whether or not the stamp matched, so the same sticky event is not
        // delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        // isClickPayFromStatus on the host tells which screen opened payment, and back returns
        // there: either the status screen or the order list.
        if (((MivoOrderActivity) getActivity()).isClickPayFromStatus) {
            ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
        } else {
            ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderListFragment);
        }
    }

    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}

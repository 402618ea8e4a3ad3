/*
 * Reads the card form, checks it with readCard and, on save, stores the card on the host
 * activity's checkout fragment before switching back to the checkout screen. The NEXT_STEP
 * argument decides whether a payment is also sent at once, BACK_STEP decides where the close
 * button leads, and LABEL_BUTTON_ACTION can rename the save button. The card type is worked out in
 * one place: cardType maps the leading digits to a name, readCard stores that name on the card,
 * and showCardType swaps the logo as the user types.
 */
package mivo.tv.ui.ecommerce;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

/**
 * Credit card form of the checkout, hosted by MivoProductActivity. Saving hands the card to the
 * checkout screen, which pays with it. Opened after a declined payment (NEXT_STEP
 * "ACTION_HIT_PAY") it shows the decline and sends the payment again with the new card; the
 * checkout screen receives the answer.
 */
public class MivoAddCreditCardFragment extends Fragment {

    /**
     * ButterKnife binds these fields in onCreateView, so they are null before that call and
     * released again by onDestroyView.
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

    private View view;
    /**
     * Kept so that onDestroyView can release the bindings made by ButterKnife.bind.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.add_credit_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoAddCreditCardScreen);

        // The caller can replace the button label, and a missing LABEL_BUTTON_ACTION keeps the
        // layout's text.
        if (getArguments() != null && getArguments().getString("LABEL_BUTTON_ACTION", null) != null) {
            btnSave.setText(getArguments().getString("LABEL_BUTTON_ACTION", null));
        }
        // Reached from a declined payment: the decline is shown above the form.
        if (isPayAfterSave()) {
            creditCardWarningText.setText(R.string.pay_message_failed_cc);
            creditCardWarningText.setVisibility(View.VISIBLE);
        }
        // Each onCreateView attaches the watcher to the EditText it has just inflated, so the logo
        // follows the number from the first keystroke.
        showCardType(creditCardEditText, creditCardImg);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * True only when NEXT_STEP equals ACTION_HIT_PAY, ignoring case. With no arguments it is
     * false, and saving then only stores the card.
     */
    private boolean isPayAfterSave() {
        return getArguments() != null && "ACTION_HIT_PAY".equalsIgnoreCase(getArguments().getString("NEXT_STEP", null));
    }

    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        hideSoftKeyboard();
        MivoCreditCard card = readCard(getActivity(), creditCardHolderNameEditText.getText().toString(), creditCardEditText.getText().toString(),
                expiryEditText.getText().toString(), securityCodeEditText.getText().toString());
        // A null card means readCard has already shown a toast for the first field that failed, so
        // the screen stays as it is.
        if (card == null) {
            return;
        }
        MivoProductActivity activity = (MivoProductActivity) getActivity();
        // The card and the payment method are written into the activity before the switch, so the
        // checkout fragment finds them when it is shown. Clearing isDeclineAddPayment undoes the
        // flag the close button sets.
        activity.mivoCheckOutFragment.currentCreditCard = card;
        activity.mivoCheckOutFragment.isDeclineAddPayment = false;
        activity.paymentMethod = getResources().getString(R.string.credit_card_payment);

        // A payment is sent only on the decline path and only when the activity holds a checkout.
        if (isPayAfterSave() && activity.currentCheckOut != null) {
            textProgress.setText(R.string.proccess_pay_shop);
            loadingProgress.setVisibility(View.VISIBLE);
            // The same millisecond string is stored on the activity and passed to payProduct.
            activity.payTime = "" + System.currentTimeMillis();
            // The arguments go year first, then month, cvv, number and holder name. The year is
            // the four-digit value built by readCard.
            MivoServerManager.getInstance().payProduct(card.getExpiryYear(), card.getExpiryMonth(), card.getCvv(), card.getCreditCardNumber(),
                    card.getCreditCardName(), activity.currentCheckOut.getId(), activity.payTime);
        }
        // The switch happens whether or not a payment was sent.
        activity.changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        MivoProductActivity activity = (MivoProductActivity) getActivity();
        // With BACK_STEP set to ACTION_OPEN_MAIN_ACTIVITY, the cancel is logged with the product
        // and variant ids and the user goes to the main screen instead of the checkout.
        if (getArguments() != null && "ACTION_OPEN_MAIN_ACTIVITY".equalsIgnoreCase(getArguments().getString("BACK_STEP", null))) {
            AnalyticsManager.getInstance().onStatusShop(activity, "User Cancel Pay Until See Add Credit Card ",
                    "product shop id " + activity.productEccomerceId + " - variant id " + activity.variantId, "User Cancel Pay ");
            activity.openMainActivity();
        } else {
            // Leaving the form without a card lets the checkout show its summary instead of
            // sending the user back here.
            activity.mivoCheckOutFragment.isDeclineAddPayment = true;
            activity.changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
        }
    }

    /**
     * Checks the form and builds the card, or shows what is missing and returns null. The expiry is
     * "MM/YY"; the type is taken from the number's first digits.
     */
    public static MivoCreditCard readCard(Context context, String holderName, String number, String expiry, String cvv) {
        // Spaces are dropped, so "1234 5678 9012 3456" becomes sixteen digits.
        String digits = number.replace(" ", "");
        // An expiry such as "07/25" splits into "07" and "25". Text that does not split into
        // exactly two parts fails the expiry check.
        String[] monthYear = expiry.trim().split("/");
        // Zero means no error. Otherwise it holds the string resource of the first failing check,
        // since the else-if chain stops at the first failure, in the order name, number, expiry,
        // cvv.
        int message = 0;
        if (holderName.trim().length() == 0) {
            message = R.string.shop_error_card_name;
        } else if (!digits.matches("[0-9]{13,19}")) {
            message = R.string.shop_error_card_number;
        } else if (monthYear.length != 2 || !monthYear[0].trim().matches("[0-9]{1,2}") || !monthYear[1].trim().matches("[0-9]{2}")
                || Integer.parseInt(monthYear[0].trim()) < 1 || Integer.parseInt(monthYear[0].trim()) > 12) {
            message = R.string.shop_error_card_expiry;
        } else if (!cvv.trim().matches("[0-9]{3,4}")) {
            message = R.string.shop_error_card_cvv;
        }
        if (message != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return null;
        }
        MivoCreditCard card = new MivoCreditCard();
        card.setCreditCardName(holderName.trim());
        card.setCreditCardNumber(digits);
        card.setExpiryMonth(Integer.parseInt(monthYear[0].trim()));
        // The two-digit year is read as 20YY, so "07/25" gives month 7 and year 2025.
        card.setExpiryYear(2000 + Integer.parseInt(monthYear[1].trim()));
        card.setCvv(cvv.trim());
        card.setCreditType(cardType(digits));
        return card;
    }

    /**
     * "Visa" for 4, "MasterCard" for 51-55 and 22-27, "American Express" for 34 and 37, else "Card".
     */
    static String cardType(String digits) {
        // The checks run in order on the leading digits. "4..." is Visa, "5412..." and "2221..."
        // are MasterCard, "3782..." is American Express, and "6011..." or an empty string fall
        // through to Card.
        if (digits.startsWith("4")) {
            return "Visa";
        } else if (digits.matches("(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (digits.matches("3[47].*")) {
            return "American Express";
        }
        return "Card";
    }

    /**
     * Shows the logo of the card type while the number is typed.
     */
    public static void showCardType(final EditText numberEditText, final ImageView cardImg) {
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field is read again on each change, with spaces removed, so pasting or
                // deleting gives the same result as typing.
                String type = cardType(s.toString().replace(" ", ""));
                if (type.equals("Visa")) {
                    cardImg.setImageResource(R.drawable.visa);
                } else if (type.equals("MasterCard")) {
                    cardImg.setImageResource(R.drawable.master_card);
                } else if (type.equals("American Express")) {
                    cardImg.setImageResource(R.drawable.american_express);
                }
                // For Card the image is hidden with INVISIBLE, which keeps its space in the
                // layout. The last logo set stays on the view until a known type shows it again.
                cardImg.setVisibility(type.equals("Card") ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token, so the keyboard is left alone.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}

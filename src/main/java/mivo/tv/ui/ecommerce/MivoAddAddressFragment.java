/*
 * Lets the user enter a shipping address and attach it to the current checkout, then moves the
 * host activity on to checkout. Picking a country asks the server for that country's states; the
 * answer arrives as a sticky GetMivoStateListEvent and either fills the state spinner or switches
 * to a free-text state field. Saving runs the field checks, posts the address with the checkout
 * id, and handles the reply in addAddress, which stores the returned order on the host. Events are
 * received from onStart until onDestroyView. The host must be a MivoProductActivity, since nearly
 * every step casts getActivity() to it.
 */
package mivo.tv.ui.ecommerce;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddAddressEvent;
import mivo.tv.util.event.GetMivoStateListEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

public class MivoAddAddressFragment extends Fragment {
    private static final String TAG = "MivoPAddAdressFrag";
    Unbinder unbinder;
    @BindView(R.id.firstNameText)
    EditText firstNameEditText;
    @BindView(R.id.lastNameText)
    EditText lastNameEditText;
    @BindView(R.id.address1EditText)
    EditText address1EditText;
    @BindView(R.id.address2EditText)
    EditText address2EditText;
    @BindView(R.id.cityEditText)
    EditText cityEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.zipEditText)
    EditText zipCodeEditText;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.loadingIndicator)
    ProgressBar loadingIndicator;
    @BindView(R.id.stateEditText)
    EditText stateEditText;
    @BindView(R.id.btn_save)
    Button btnSave;
    private View view;
    /**
     * Built anew from each state-list reply; the state spinner's listener reads the chosen name
     * from it by position.
     */
    private ArrayAdapter<String> stateList;
    private TextWatcher textWatcherListener;
    /**
     * country holds the upper-case code from the country spinner; state holds the chosen spinner
     * name, or the free text read at save time.
     */
    private String country, state;
    private Integer productEccomerceId;
    private MivoPopupDialogActionView mPopupDialog;


    private ArrayAdapter<String> customAdapterLocation;
    private String checkoutId;
    /**
     * Each entry carries a country code between its first and last comma, e.g. "a,BB,c" gives
     * "BB", so every entry needs at least two commas for the substring calls.
     */
    private String[] locationList;
    /**
     * Set when a save reply arrives after the fragment's state was saved; onStart consumes it.
     */
    private boolean isAddressAdded;
    /**
     * Compared against the failed response URL in addAddress to decide whether to show the failure
     * toast.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile";

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.add_address, container, false);
        unbinder = ButterKnife.bind(this, view);
        locationList = getResources().getStringArray(R.array.CountryCodesAccountKit);
        int selectionPosition = 0;
        int indexLocation = 0;
        ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoAddAdressScreen);
        // The spinner shows typeLocation while the listener indexes locationList by the same
        // position, so the two arrays must match in order and length.
        customAdapterLocation = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dark_item,
                getActivity().getResources().getStringArray(R.array.typeLocation));

        customAdapterLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Finds the entry whose code matches the stored country and requests its states at once;
        // the result arrives through getStateList. Selection stays at 0 if none matches.
        for (String s : locationList) {
            String contain = s.substring(s.indexOf(",") + 1, s.lastIndexOf(","));

            // The code is compared ignoring case with the country id stored in preferences.
            if (contain.equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false))) {
                selectionPosition = indexLocation;
                MivoServerManager.getInstance().getStatelist(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false));


                break;

            }
            indexLocation++;
        }
        // The state spinner starts visible, empty until a state list arrives.
        spinnerState.setVisibility(View.VISIBLE);
        stateEditText.setVisibility(View.GONE);


        spinnerCountry.setAdapter(customAdapterLocation);
        // Once laid out, the spinner reports this selection to the listener below, which sets
        // country and requests states.
        spinnerCountry.setSelection(selectionPosition);
        initPopupDialog();


        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both state inputs are hidden behind the loading indicator until getStateList
                // decides which one to show.
                country = locationList[position].substring(locationList[position].indexOf(",") + 1, locationList[position].lastIndexOf(",")).toUpperCase();
                spinnerState.setVisibility(View.GONE);
                stateEditText.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.VISIBLE);
                MivoServerManager.getInstance().getStatelist(country);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is taken from the adapter set in getStateList, which must exist before
                // this spinner has any items to select.
                state = stateList.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Product detail is requested only when the host has a product id.
        if (((MivoProductActivity) getActivity()).productEccomerceId != null) {
            productEccomerceId = ((MivoProductActivity) getActivity()).productEccomerceId;
            MivoServerManager.getInstance().getProductionDetail(productEccomerceId, null, null, null);
        }

        // addAddress needs the checkout id; without a current checkout a toast is shown and the id
        // stays null, which a later save still sends.
        if (((MivoProductActivity) getActivity()).currentCheckOut != null) {
            checkoutId = ((MivoProductActivity) getActivity()).currentCheckOut.getId();
            System.out.println("checkout id " + checkoutId);
        } else {
            Toast.makeText(getActivity(), "failed get checkout id", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart, so the fragment also receives events while
        // stopped.
        EventBus.getDefault().unregister(this);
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground, and EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A save answered while stopped moves on to checkout now.
        if (isAddressAdded) {
            // Cleared before switching screens so the deferred move happens once.
            isAddressAdded = false;
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
        }
    }

    @Override
    public void onStop() {
        // Stays registered while stopped, so a non-sticky GetMivoAddAddressEvent posted in that
        // time is still received.
        super.onStop();
    }

    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        hideSoftKeyboard();
        if (checkValidation(true)) {
            // The button stays disabled until the addAddress handler re-enables it, blocking
            // repeat submissions.
            isDisableButton(true);
            loadingProgress.setVisibility(View.VISIBLE);

            // When the spinner is hidden, the country has no state list and the free-text field
            // supplies the state.
            if (spinnerState.getVisibility() != View.VISIBLE) {
                state = stateEditText.getText().toString();
            }
            // Strips one leading zero from the phone, e.g. "0812" becomes "812" but "00812"
            // becomes "0812". checkValidation has already required a non-empty phone, so
            // substring(0, 1) has a character to read.
            if (phoneEditText.getText().toString().substring(0, 1).equalsIgnoreCase("0")) {
                phoneEditText.setText(phoneEditText.getText().toString().substring(1, phoneEditText.getText().toString().length()));
            }
            MivoServerManager.getInstance().addAddress(null, firstNameEditText.getText().toString(), lastNameEditText.getText().toString(), address1EditText.getText().toString(), address2EditText.getText().toString(), country, state, cityEditText.getText().toString(), phoneEditText.getText().toString(), null, zipCodeEditText.getText().toString(), checkoutId);
        }
    }

    private boolean checkValidation(boolean isShowMessage) {
        boolean result = false;


        if (firstNameEditText.length() == 0) {
            if (isShowMessage)
                Toast.makeText(getActivity(), R.string.error_firstname, Toast.LENGTH_SHORT).show();
        } else if (lastNameEditText.length() == 0) {
            if (isShowMessage)
                Toast.makeText(getActivity(), R.string.error_lasttname, Toast.LENGTH_SHORT).show();
        } else if (address1EditText.length() == 0) {
            if (isShowMessage)
                Toast.makeText(getActivity(), R.string.error_address, Toast.LENGTH_SHORT).show();
        } else if (country == null) {
            if (isShowMessage)
                Toast.makeText(getActivity(), R.string.error_country, Toast.LENGTH_SHORT).show();
        } else {
            // With the spinner visible, an empty state stops validation only when messages are
            // shown; with isShowMessage false it passes on to the city check.
            if (spinnerState.getVisibility() == View.VISIBLE) {
                if (isShowMessage && (state == null || state.equalsIgnoreCase(""))) {
                    Toast.makeText(getActivity(), R.string.error_state, Toast.LENGTH_SHORT).show();
                    return result;
                }
            } else if (stateEditText.length() == 0) {
                if (isShowMessage)
                    Toast.makeText(getActivity(), R.string.error_state, Toast.LENGTH_SHORT).show();
                return result;
            }
            if (cityEditText.length() == 0) {
                if (isShowMessage)
                    Toast.makeText(getActivity(), R.string.error_city, Toast.LENGTH_SHORT).show();
            } else if (zipCodeEditText.length() == 0) {
                if (isShowMessage)
                    Toast.makeText(getActivity(), R.string.error_postcode, Toast.LENGTH_SHORT).show();
            } else if (phoneEditText.length() == 0) {
                if (isShowMessage)
                    Toast.makeText(getActivity(), R.string.error_phone, Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sticky delivery hands over the latest state-list event even if it was posted before
     * registration. Each branch removes it so it is not replayed on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getStateList(GetMivoStateListEvent getMivoStateListEvent) {
        // Clears the previous country's states before the new result is applied.
        spinnerState.setAdapter(null);
        loadingIndicator.setVisibility(View.GONE);
        List<String> tempStateList = new ArrayList<>();
        if (getMivoStateListEvent.retrofitError == null) {

            // A successful reply with no list means the country has no state list, so free text is
            // used.
            if (getMivoStateListEvent.getMivoStateList() == null) {
                spinnerState.setVisibility(View.GONE);
                stateEditText.setVisibility(View.VISIBLE);
                EventBus.getDefault().removeStickyEvent(getMivoStateListEvent);
            } else {
                for (MivoState s : getMivoStateListEvent.getMivoStateList()) {
                    tempStateList.add(s.getName());
                }

                stateList = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dark_item, tempStateList);
                stateList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerState.setAdapter(stateList);
                EventBus.getDefault().removeStickyEvent(getMivoStateListEvent);
                spinnerState.setVisibility(View.VISIBLE);
                stateEditText.setVisibility(View.GONE);
            }
        } else {
            // On a request error the user can still type the state by hand.
            spinnerState.setVisibility(View.GONE);
            stateEditText.setVisibility(View.VISIBLE);
            EventBus.getDefault().removeStickyEvent(getMivoStateListEvent);
        }
    }

    /**
     * Default thread mode, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void addAddress(GetMivoAddAddressEvent getMivoAddAddressEvent) {
        loadingProgress.setVisibility(View.GONE);
        isDisableButton(false);
        if (getMivoAddAddressEvent.retrofitError == null) {
            ((MivoProductActivity) getActivity()).currentCheckOut = getMivoAddAddressEvent.getOrder();
            // Once the fragment's state is saved, the screen change waits for onStart through
            // isAddressAdded; otherwise both remaining branches go to checkout at once.
            if (isStateSaved()) {
                isAddressAdded = true;
            } else if (MivoPreferencesManager.getInstance().getBoolean("IS_FROM_ORDER_DETAIL")) {
                ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
            } else {
                ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
            }
        } else {
            RetrofitError error = getMivoAddAddressEvent.retrofitError;
            // Toasts when there is no response, when the response URL contains urlServer, or when
            // the status is not 200; e.g. a 200 from another URL shows nothing.
            if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_add_address, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        showPopupCloseLayout();
    }

    /**
     * Shows a popup asking to confirm leaving the add-address screen.
     */

    public void showPopupCloseLayout() {
        final String title = getString(R.string.confirmation_endlive);
        final String message = getString(R.string.message_cancel_add_address);
        final String positiveButtonText = getString(R.string.ok);
        final String negativeButtonText = getString(R.string.cancel);

        // Creation may fail and leave the dialog null, so it is checked again before use.
        if (mPopupDialog == null)
            initPopupDialog();
        if (mPopupDialog != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            // No dialog is shown over a finishing activity.
            if (!getActivity().isFinishing()) {
                mPopupDialog.showDialog(title, message, null, positiveButtonText, negativeButtonText, null, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                                // Confirming leaves by one of three routes: to the address book
                                // without a list refresh when coming from an order detail, to the
                                // main activity with an analytics record when the BACK_STEP
                                // argument asks for it, or otherwise back to checkout. The second
                                // check calls getArguments(), which must then be non-null.
                                if (MivoPreferencesManager.getInstance().getBoolean("IS_FROM_ORDER_DETAIL")) {
                                    ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, null, "ACTION_NOT_REFRESH_LIST", null);

                                } else if (getArguments().getString("BACK_STEP", null) != null && getArguments().getString("BACK_STEP", null).equalsIgnoreCase("ACTION_OPEN_MAIN_ACTIVITY")) {
                                    AnalyticsManager.getInstance().onStatusShop(getActivity(), "User Cancel Pay Until See Add Address ", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId,
                                            "User Cancel Pay ");
                                    ((MivoProductActivity) getActivity()).openMainActivity();
                                } else {
                                    ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
                                }

                            }
                        },

                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                            }
                        });
            }
        }
    }

    /**
     * Each field is null before binding and after unbind, so each is checked before clearing.
     */
    public void clean() {
        if (firstNameEditText != null)
            firstNameEditText.setText("");

        if (lastNameEditText != null)
            lastNameEditText.setText("");

        if (cityEditText != null)
            cityEditText.setText("");

        if (stateEditText != null)
            stateEditText.setText("");

        if (phoneEditText != null)
            phoneEditText.setText("");

        if (address1EditText != null)
            address1EditText.setText("");

        if (address2EditText != null)
            address2EditText.setText("");

        if (zipCodeEditText != null)
            zipCodeEditText.setText("");
    }

    /**
     * Initialize popup dialog layout
     */

    private void initPopupDialog() {
        // Any RuntimeException is logged and leaves mPopupDialog null, which showPopupCloseLayout
        // checks for.
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            try {
                // getSize is missing on older platforms, so the width and height getters serve as
                // the fallback.
                display.getSize(size);
            } catch (NoSuchMethodError e) {
                size.x = display.getWidth();
                size.y = display.getHeight();
            }
            mPopupDialog = new MivoPopupDialogActionView(getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void hideSoftKeyboard() {
        // Only a focused view has a window token to hide the keyboard from.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void textWatcher() {
        if (textWatcherListener == null) {
            // The watcher is created once and reused; all its callbacks do nothing.
            textWatcherListener = new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
        }
        // The watcher is detached while the field is cleared, so the clearing does not reach it,
        // then reattached.
        firstNameEditText.removeTextChangedListener(textWatcherListener);
        firstNameEditText.setText("");
        firstNameEditText.clearFocus();
        firstNameEditText.addTextChangedListener(textWatcherListener);

    }

    @SuppressWarnings("deprecation")
    private void isDisableButton(boolean isDisable) {
        // The colours and the button's enabled state change here.
        btnSave.setEnabled(!isDisable);
        // A disabled button gets the dimmed colours and an enabled one the normal orange and
        // white.
        if (isDisable) {
            btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
            btnSave.setTextColor(getResources().getColor(R.color.text_disable));
        } else {
            btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            btnSave.setTextColor(getResources().getColor(R.color.white));
        }
    }

}

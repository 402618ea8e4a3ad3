/*
 * Lets the user choose a currency from a list fetched from the server and stores the choice in
 * preferences. onResume registers with EventBus and asks MivoServerManager for the list.
 * getCurrencyList receives the result and hands it to loadData, which fills the spinner, sets the
 * label in quantityTxt and builds the bottom drop-down list. A spinner pick or a drop-down row
 * sets currenctCurrency, and saveCurrency stores it before leaving through onBackPressed. Whenever
 * the drop-down overlay is shown the save button is hidden, and dismissing the overlay shows the
 * save button again.
 */
package mivo.tv.ui.ecommerce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.adapter.MivoCurrencyAdapter;
import mivo.tv.ui.settings.NewMivoSettingsActivity;
import mivo.tv.util.common.MivoGeneralDropDownBottomAdapter;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoCurrencyListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * Both listener interfaces write into currenctCurrency: the spinner through onItemSelected and the
 * bottom overlay through onClickDropDownBottomList.
 */
public class MivoCurrencySettingsActivity extends Activity implements
        AdapterView.OnItemSelectedListener,
        MivoGeneralDropDownBottomAdapter.OnDropDownBottomClickList {

    private static final String TAG = "MivoCurrencyActivity";

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    private MivoCurrencyAdapter currencyAdapter;

    /**
     * Stays null until onItemSelected or onClickDropDownBottomList assigns it, and saveCurrency
     * stores whatever it holds at that moment.
     */
    private MivoCurrency currenctCurrency;

    /**
     * onResume treats null here as "not loaded yet", and only a non-empty list from
     * getCurrencyList replaces it.
     */
    private List<MivoCurrency> currencyList;

    @BindView(R.id.spinnerCurrency)
    Spinner spinnerCurrency;

    @BindView(R.id.dropDownBottomFileLayout)
    RelativeLayout dropDownBottomLayout;

    @BindView(R.id.titleDropDownBottom)
    TextView titleDropDownBottom;

    @BindView(R.id.drop_down_bottom_list)
    ListView dropDownBottomList;

    @BindView(R.id.quantityTxt)
    EditText quantityTxt;

    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Holds one label per currencyList entry in the same order, so a row index from the drop-down
     * picks the matching currency.
     */
    private List<String> listDrop = new ArrayList<String>();
    private MivoGeneralDropDownBottomAdapter dropDownAdapter;
    /**
     * Not reset between loads, so when no entry matches it keeps its earlier value, which is 0 on
     * the first load.
     */
    private int selectedIndex;

    private String urlServer = "http://api.videoservice.example/v5/mobile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is initialised before super.onCreate when it is not yet ready, and onResume
        // repeats the same check.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_settings_activity);
        ButterKnife.bind(this);
        // The list is requested from onResume. The result comes back through EventBus to
        // getCurrencyList, which only receives it while onResume's registration is active.
    }

    @Override
    protected void onResume() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        // The isRegistered guard matters because EventBus refuses to register a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Requested until a list has arrived, so a result posted while paused is asked for again.
        if (currencyList == null) MivoServerManager.getInstance().getCurrencylist();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // This pairs with the registration in onResume, so events posted while the activity is
        // paused are not delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay when it is open, and only otherwise returns to the
        // settings screen.
        if (dropDownBottomLayout.getVisibility() == View.VISIBLE) {
            onClickDropDownBottomLayout();
        } else {
            Intent mainIntent = new Intent(getApplicationContext(), NewMivoSettingsActivity.class);
            mainIntent.putExtra("fromOtherActivity","true");
            // With CLEAR_TOP, an existing settings activity in the task is brought forward and the
            // activities above it are removed.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    @OnClick(R.id.btn_back)
    public void backActivity() {
        onBackPressed();
    }

    @OnClick(R.id.btn_save)
    public void saveCurrency() {
        // The change flag is written alongside the currency before leaving the screen.
        MivoPreferencesManager.getInstance().saveBoolean("IS_CHANGE_CURRENCY", true);
        MivoPreferencesManager.getInstance().saveCurrency(currenctCurrency);
        onBackPressed();
    }

    @Subscribe
    public void getCurrencyList(GetMivoCurrencyListEvent event) {

        // On success, an empty or null list leaves currencyList and the views unchanged, and
        // loadData is not called.
        if (event.retrofitError == null) {

            if (event.getmivoCurrencyList() != null && event.getmivoCurrencyList().size() > 0) {
                currencyList = event.getmivoCurrencyList();
                loadData();
            }

        } else {

            RetrofitError retrofitError = event.retrofitError;

            if (retrofitError.getResponse() != null && !retrofitError.getResponse().getUrl().contains(urlServer)) {
                if (retrofitError.getResponse().getStatus() == 200) {

                }
            }
        }
    }


    private void loadData() {

        currencyAdapter = new MivoCurrencyAdapter(getApplicationContext(), currencyList);

        // With no stored currency, the label comes from the stored country id, matched ignoring
        // case: "au" gives "AUD ($)", "US" gives "USD ($)", "id" gives "IDR (Rp)", and any other
        // value or no value gives "USD ($)".
        if (MivoPreferencesManager.getInstance().getCurrentCurrency() == null) {
            if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false) != null) {
                if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("ID") || MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("AU") || MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("US")) {
                    if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("AU")) {
                        quantityTxt.setText("AUD ($)");
                    } else if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("US")) {
                        quantityTxt.setText("USD ($)");
                    } else if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("ID")) {
                        quantityTxt.setText("IDR (Rp)");
                    }
                } else {
                    quantityTxt.setText("USD ($)");
                }
            } else {
                quantityTxt.setText("USD ($)");
            }
        }

        // Entries read code plus token, e.g. "USD" and "$" give "USD ($)". A stored currency is
        // matched by ISO2 country, and the last match sets the label and selectedIndex. Without
        // one, the entry whose code matches the label sets selectedIndex.
        listDrop.clear();
        for (int i = 0; i < currencyList.size(); i++) {
            listDrop.add(currencyList.get(i).getCurrency_code() + " (" + currencyList.get(i).getToken() + ")");

            // For example, with no stored currency and the label "IDR (Rp)", an entry with code
            // "IDR" matches the prefix "IDR (", so its index becomes selectedIndex.
            if (MivoPreferencesManager.getInstance().getCurrentCurrency() != null) {
                if (currencyList.get(i).getCountryIso2().equalsIgnoreCase(MivoPreferencesManager.getInstance().getCurrentCurrency().getCountryIso2())) {
                    quantityTxt.setText(currencyList.get(i).getCurrency_code() + " (" + currencyList.get(i).getToken() + ")");
                    selectedIndex = i;
                }
            } else if (quantityTxt.getText().toString().startsWith(currencyList.get(i).getCurrency_code() + " (")) {
                selectedIndex = i;
            }
        }

        Spinner spinnerCurrency = (Spinner) findViewById(R.id.spinnerCurrency);
        spinnerCurrency.setOnItemSelectedListener(this);

        spinnerCurrency.setAdapter(currencyAdapter);
        // The spinner is pointed at the entry found above, so it opens on the same currency the
        // label shows.
        spinnerCurrency.setSelection(selectedIndex);

        // The drop-down is built only after listDrop has been refilled, so its rows match the
        // current currencyList.
        loadDropDownBottomAdapter();

    }

    private void loadDropDownBottomAdapter() {
        titleDropDownBottom.setText(getResources().getString(R.string.select_currency));
        dropDownAdapter = new MivoGeneralDropDownBottomAdapter(this, listDrop);
        dropDownAdapter.setOnDropDownBottomClickList(this);
        dropDownBottomList.setAdapter(dropDownAdapter);
        dropDownBottomLayout.setBackgroundColor(getResources().getColor(R.color.scrim0));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes currencyList directly, because the spinner's adapter was built over
        // that same list.
        currenctCurrency = currencyList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClickDropDownBottomList(String value, int index) {

        // If currencyList.get fails, the overlay is still closed, but currenctCurrency stays
        // unchanged and the save button stays hidden.
        try {
            quantityTxt.setText(value);
            currenctCurrency = currencyList.get(index);
            dropDownBottomLayout.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } catch (RuntimeException e) {
            dropDownBottomLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.quantityTxt)
    public void onClickBQuantity() {
        // Hiding save while the overlay is open keeps it from being pressed mid-choice, and
        // onClickDropDownBottomLayout or a row click brings it back.
        dropDownBottomLayout.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
    }

    /**
     * Both tapping the scrim layout and tapping the close button dismiss the overlay the same way.
     */
    @OnClick({R.id.dropDownBottomFileLayout, R.id.btnCloseDropDownBottom})
    public void onClickDropDownBottomLayout() {
        dropDownBottomLayout.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
    }

}

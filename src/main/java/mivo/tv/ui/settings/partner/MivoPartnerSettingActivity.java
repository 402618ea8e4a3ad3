/*
 * Edits the signed-in user's partner profile across two panels of one layout. It sends the profile
 * to the server and returns to the main screen once the server accepts it. Server calls go through
 * MivoServerManager, and their results come back as EventBus events on the main thread, so most
 * steps are split between a request and a @Subscribe handler. The partner fills the form and then
 * asks for countries; a selected country asks for its states, and a selected state for its cities.
 * On the booking panel, save runs a chain of password reset, username change and partner update,
 * each step started by the previous step's result handler.
 */
package mivo.tv.ui.settings.partner;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.region.MivoCity;
import mivo.tv.ui.region.MivoCountry;
import mivo.tv.ui.region.MivoLanguagePartner;
import mivo.tv.ui.region.MivoLanguange;
import mivo.tv.ui.region.MivoState;
import mivo.tv.ui.region.MivoVisitCities;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.main.videopartner.MivoLocation;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ForgotPasswordEvent;
import mivo.tv.util.event.GetMivoCityGeneralListEvent;
import mivo.tv.util.event.GetMivoCountryGeneralListEvent;
import mivo.tv.util.event.GetMivoLanguangeEvent;
import mivo.tv.util.event.GetMivoStateGeneralListEvent;
import mivo.tv.util.event.GetUpdateUsernameEvent;
import mivo.tv.util.event.GetUpdateVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerEvent;
import mivo.tv.util.event.RegisterUserEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Partner settings: the user's own partner (channel) profile in two pages. The biodata page holds
 * channel name, username, gender, birth date, home country/state/city, description and the
 * referral code of who invited the user. The booking page holds whether the partner can be
 * booked, the prices of a personal and an endorsement video, the working time, spoken languages
 * and the cities the partner can visit. Save on the first page moves to the second; save there
 * sends the profile (MivoServerManager.updateMyVideoPartner), after a username change first
 * (updateUsername, which needs the password). NewLoginActivity opens this screen after login when
 * MIVO_LAST_ACTIVITY is clickSettingPartner.
 */
public class MivoPartnerSettingActivity extends AppCompatActivity {

    private static final String TAG = "MivoPartnerSetting";

    /** Rupiah per step of the price seek bars. */
    static final int PRICE_STEP = 10000;
    /** Share of each booking the service keeps, shown under the prices. */
    static final int SERVICE_FEE_PERCENT = 20;

    /**
     * Booking panel. While it is visible, close goes back to the biodata panel and save submits
     * instead of validating.
     */
    @BindView(R.id.gig_info_layout) View gigInfoLayout;
    /**
     * Biodata panel. onClickSave checks its visibility to tell which step the save button is on.
     */
    @BindView(R.id.biodata_layout) View biodataLayout;
    /**
     * The new-password fields sit in forgetPasswordLayout and are read only while that layout is
     * visible, that is after an email reset has been verified.
     */
    @BindView(R.id.newPasswordEditText) EditText newPasswordEditText;
    @BindView(R.id.retypeNewPasswordEditText) EditText retypeNewPasswordEditText;
    @BindView(R.id.channelNameEditText) EditText channelNameEditText;
    @BindView(R.id.usernameEditText) EditText usernameEditText;
    @BindView(R.id.passwordEditText) EditText passwordEditText;
    @BindView(R.id.descriptionEditText) EditText descriptionEditText;
    @BindView(R.id.refrerralCodeEditText) EditText refrerralCodeEditText;
    @BindView(R.id.bookable_checkbox) CheckBox checkBookable;
    @BindView(R.id.bookable_layout) LinearLayout bookableLayout;
    @BindView(R.id.agency_layout) LinearLayout agencyLayout;
    /**
     * The visibility of this layout is the flag for a password reset in progress:
     * validationBiodata, onClickSave and the RegisterUserEvent handler all branch on it.
     */
    @BindView(R.id.forget_password_layout) LinearLayout forgetPasswordLayout;
    /**
     * Each step of the two bars is PRICE_STEP rupiah, so progress 15 means 150000. The prices are
     * always read back from the progress and never kept separately.
     */
    @BindView(R.id.seekBarPersonal) SeekBar seekBarPersonal;
    @BindView(R.id.seekbarEndorse) SeekBar seekBarEndorse;
    @BindView(R.id.txtPriceEndorse) TextView txtPriceEndorse;
    @BindView(R.id.txtPricePersonal) TextView txtPricePersonal;
    @BindView(R.id.txtPriceEndorseText) TextView txtPriceEndorseText;
    @BindView(R.id.txtPricePersonalText) TextView txtPricePersonalText;
    @BindView(R.id.txtWorkingText) TextView txtWorkingText;
    @BindView(R.id.txt_service_fee) TextView txtServiceFee;
    @BindView(R.id.btn_save) TextView btnSave;
    @BindView(R.id.txtTitleDialog) TextView txtTitleDialog;
    /**
     * Shown exactly when bookableLayout is hidden, because onClickBookable sets the two opposite
     * to each other.
     */
    @BindView(R.id.disable_layout) LinearLayout disableLayout;
    /**
     * Covers the screen from the first server call of a save until the last result or an error
     * hides it again.
     */
    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
    /**
     * Holds the current password, which a username change needs. It is hidden while
     * forgetPasswordLayout is shown.
     */
    @BindView(R.id.password_layout) LinearLayout passwordLayout;
    @BindView(R.id.spinnerWorking) Spinner spinnerWorking;
    @BindView(R.id.dateBirthEditText) EditText dateBirthEditText;
    @BindView(R.id.spinnerGender) Spinner spinnerGender;
    @BindView(R.id.spinnerCountry) Spinner spinnerCountry;
    @BindView(R.id.spinnerCity) Spinner spinnerCity;
    @BindView(R.id.spinnerState) Spinner spinnerState;
    /**
     * Shown when a state or city request is sent, and hidden by the matching list handler even
     * when that request fails.
     */
    @BindView(R.id.loadingIndicatorState) ProgressBar loadingIndicatorState;
    @BindView(R.id.loadingIndicatorCity) ProgressBar loadingIndicatorCity;
    @BindView(R.id.languangeTitleText) TextView languangeTitleText;
    @BindView(R.id.languangeText) AppCompatAutoCompleteTextView languangeText;
    @BindView(R.id.onlyEndorseTitleText) TextView onlyEndorseTitleText;
    @BindView(R.id.cityVisitText) AppCompatAutoCompleteTextView cityVisitText;
    @BindView(R.id.layout_state) LinearLayout layoutState;
    @BindView(R.id.layout_city) LinearLayout layoutCity;
    @BindView(R.id.visit_checkbox) CheckBox visitCheckbox;
    @BindView(R.id.flexbox_deleteable) FlexboxLayout deleteableLanguangeFlexbox;
    @BindView(R.id.flexbox_city_deleteable) FlexboxLayout deleteableCityFlexbox;
    @BindView(R.id.layout_visit_city) LinearLayout layoutVisitCity;

    /** The partner being edited, or null when the user has no partner profile yet. */
    MivoVideoPartner videoPartner;
    /**
     * Items of the working-time spinner. Each item must parse as a number, because fillForm reads
     * them with Long.parseLong and sendPartner with Integer.parseInt.
     */
    private String[] workingDays;
    /**
     * Gender labels. They are matched case-insensitively against the stored gender and are sent
     * lowercased.
     */
    private String[] genders;
    /**
     * Server lists behind the spinners. Spinner position i maps to entry i, which is why each
     * handler refills the list and the adapter together.
     */
    private final List<MivoCountry> countryList = new ArrayList<>();
    private final List<MivoState> stateList = new ArrayList<>();
    private final List<MivoCity> cityList = new ArrayList<>();
    /**
     * All known languages, used as autocomplete suggestions. selectedLanguages holds the ones
     * shown as chips and sent on save.
     */
    private final List<MivoLanguange> languageList = new ArrayList<>();
    private final List<MivoLanguange> selectedLanguages = new ArrayList<>();
    /**
     * Chosen visit cities. They are sent only while the visit checkbox is checked.
     */
    private final List<MivoCity> selectedCities = new ArrayList<>();
    /** Birth date in seconds, or null while none is picked. */
    private Long birthDate;
    /**
     * The username as the server last had it. It stays empty for a new partner, so any typed
     * username then counts as a change that needs the password.
     */
    private String originalUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Account Kit, which the forgot-password flow uses, needs the Facebook SDK initialized.
        // The check keeps it from being initialized twice.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);

        // These arrays must be loaded before fillForm runs, because fillForm indexes them.
        workingDays = getResources().getStringArray(R.array.partner_working_days);
        genders = getResources().getStringArray(R.array.partner_genders);
        spinnerWorking.setAdapter(spinnerAdapter(workingDays));
        spinnerGender.setAdapter(spinnerAdapter(genders));
        txtServiceFee.setText(getString(R.string.partner_service_fee, SERVICE_FEE_PERCENT));
        initPriceBars();
        initRegionSpinners();
        initAutoComplete();
        dateBirthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBirthDate();
            }
        });

        // A stored copy is used at once by passing it to the event handler as if it came from the
        // server. Filling the form and requesting countries then take one code path either way.
        videoPartner = MivoPreferencesManager.getInstance().getMyVideoPartner();
        // Right after a sign-in the sign-in's read of the own partner may not have come back yet: the form waits for the server's.
        if (videoPartner != null) {
            onMyVideoPartner(new GetVideoPartnerEvent(null, true, videoPartner));
        } else {
            // The answer comes back as a GetVideoPartnerEvent, which onMyVideoPartner handles.
            MivoServerManager.getInstance().getMyVideoPartner();
        }
        // The screen always opens on the biodata panel, whichever way the partner was loaded.
        showBiodata();

        // Languages are requested independently of the partner. onLanguageList turns them into
        // suggestions.
        MivoServerManager.getInstance().getLanguangeList();
    }

    /** The layout of this screen; the update screen has its own. */
    int layoutId() {
        return R.layout.partner_setting_activity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, and the guard avoids that.
        // Registering also replays any sticky list events posted while the screen was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // From here until the next onStart the handlers receive nothing. Only sticky events are
        // kept for the next registration.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shared spinner setup: plain text items with the platform's dropdown row layout.
     */
    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        // Copies the array into a list so both overloads build the adapter the same way.
        List<String> list = new ArrayList<>();
        for (String s : items) list.add(s);
        return spinnerAdapter(list);
    }

    /**
     * Fills both pages from the stored partner; a user without one starts from the account name.
     */
    void fillForm() {
        // The current user is only needed for a new partner's default channel name.
        MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
        // A new partner starts unbookable. onClickBookable is called by hand because setChecked
        // from code does not run the @OnClick binding, and the panels would otherwise keep their
        // old visibility.
        if (videoPartner == null) {
            channelNameEditText.setText(user != null && user.getName() != null ? user.getName() : "");
            checkBookable.setChecked(false);
            onClickBookable();
            return;
        }
        channelNameEditText.setText(videoPartner.getName());
        // A null username becomes "" so that isUsernameChanged always compares two strings.
        originalUsername = videoPartner.getUsername() != null ? videoPartner.getUsername() : "";
        usernameEditText.setText(originalUsername);
        descriptionEditText.setText(videoPartner.getDescription());
        // The loop has no break, so the last matching label wins. If nothing matches, the spinner
        // keeps its current selection.
        for (int i = 0; i < genders.length; i++) {
            if (genders[i].equalsIgnoreCase(videoPartner.getGender())) spinnerGender.setSelection(i);
        }
        // A birthday of 0 or less counts as none: birthDate stays null and is sent as null.
        if (videoPartner.getBirthday() > 0) {
            setBirthDate(videoPartner.getBirthday());
        }
        for (int i = 0; i < workingDays.length; i++) {
            // Items are compared as numbers. For example, the item "7" matches a stored working
            // time of 7.
            if (Long.parseLong(workingDays[i]) == videoPartner.getWorkingTime()) spinnerWorking.setSelection(i);
        }
        if (videoPartner.getVideoPartnerPricing() != null) {
            // The first pricing entry sets the personal bar and every later entry sets the endorse
            // bar, so with three entries the third wins. The division truncates, so 255000 gives
            // progress 25, shown as 250000. Each setProgress also refreshes the price labels
            // through the bar listener.
            for (int i = 0; i < videoPartner.getVideoPartnerPricing().size(); i++) {
                int progress = (int) (videoPartner.getVideoPartnerPricing().get(i).getPrice() / PRICE_STEP);
                (i == 0 ? seekBarPersonal : seekBarEndorse).setProgress(progress);
            }
        }
        if (videoPartner.getLanguages() != null) {
            for (MivoLanguange languange : videoPartner.getLanguages()) addLanguageChip(languange);
        }
        if (videoPartner.getVisitLocation() != null) {
            // Visit locations are turned into MivoCity objects so that chips and saving treat them
            // like picked cities. A missing id becomes 0, so two such locations match in
            // addCityChip's check and only the first gets a chip.
            for (MivoLocation location : videoPartner.getVisitLocation()) {
                MivoCity city = new MivoCity();
                city.setLabel(location.getCity());
                city.setValue(location.getCityId() != null ? location.getCityId() : 0);
                addCityChip(city);
            }
        }
        // Like onClickBookable above, these handlers are called by hand because setChecked does
        // not fire the click bindings.
        visitCheckbox.setChecked(videoPartner.isOnSite());
        onClickCityVisit();
        checkBookable.setChecked(videoPartner.isBookable());
        onClickBookable();
    }

    private void initPriceBars() {
        // One listener serves both bars. Any change, whether made by the user or by setProgress in
        // fillForm, redraws both price labels.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPrices();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBarPersonal.setOnSeekBarChangeListener(listener);
        seekBarEndorse.setOnSeekBarChangeListener(listener);
        // Shows the starting values, normally 0 for both bars, before a partner is loaded.
        showPrices();
    }

    private void showPrices() {
        txtPricePersonal.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah((double) personalPrice()));
        txtPriceEndorse.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah((double) endorsePrice()));
    }

    float personalPrice() {
        // Progress times the step, so progress 3 gives 30000.0. endorsePrice works the same way.
        return (float) seekBarPersonal.getProgress() * PRICE_STEP;
    }

    float endorsePrice() {
        return (float) seekBarEndorse.getProgress() * PRICE_STEP;
    }

    /**
     * Country, state and city load one after the other: picking a country asks for its states,
     * picking a state for its cities.
     */
    private void initRegionSpinners() {
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a position backed by a loaded country sends a request. The setSelection in
                // onCountryList also lands here, so loading the countries alone starts the state
                // request.
                if (position < countryList.size()) {
                    loadingIndicatorState.setVisibility(View.VISIBLE);
                    MivoServerManager.getInstance().getStateGenerallist(countryList.get(position).getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same cascade one level down: the selected state asks for its cities, and the
                // answer arrives in onCityList.
                if (position < stateList.size()) {
                    loadingIndicatorCity.setVisibility(View.VISIBLE);
                    MivoServerManager.getInstance().getCityGenerallist(stateList.get(position).getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A language or visit city picked from the suggestions becomes a chip; tapping a chip removes
     * it again.
     */
    private void initAutoComplete() {
        languangeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped suggestion is only a label, so it is matched back to language objects
                // by label, ignoring case. Every match goes to addLanguageChip, which drops
                // duplicates. The field is then cleared for the next entry.
                String label = (String) parent.getItemAtPosition(position);
                for (MivoLanguange languange : languageList) {
                    if (languange.getLabel().equalsIgnoreCase(label)) addLanguageChip(languange);
                }
                languangeText.setText("");
            }
        });
        cityVisitText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String label = (String) parent.getItemAtPosition(position);
                // Suggestions come from cityList, so only cities of the currently selected state
                // can be picked. Chips added earlier from other states stay in place.
                for (MivoCity city : cityList) {
                    if (city.getLabel().equalsIgnoreCase(label)) addCityChip(city);
                }
                cityVisitText.setText("");
            }
        });
    }

    private void addLanguageChip(final MivoLanguange languange) {
        // A language whose getValue() matches one already chosen is skipped, so it never gets a
        // second chip or a second entry in the sent list.
        for (MivoLanguange chosen : selectedLanguages) {
            if (chosen.getValue() == languange.getValue()) return;
        }
        selectedLanguages.add(languange);
        final TextView chip = chip(languange.getLabel());
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the list entry, which is what gets sent, and the view. The closure
                // holds the same object, so remove finds it.
                selectedLanguages.remove(languange);
                deleteableLanguangeFlexbox.removeView(chip);
            }
        });
        deleteableLanguangeFlexbox.addView(chip);
    }

    private void addCityChip(final MivoCity city) {
        // Same duplicate rule as for languages, keyed on getValue().
        for (MivoCity chosen : selectedCities) {
            if (chosen.getValue() == city.getValue()) return;
        }
        selectedCities.add(city);
        final TextView chip = chip(city.getLabel());
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the city from the sent list and its chip from the layout, mirroring the
                // language chips.
                selectedCities.remove(city);
                deleteableCityFlexbox.removeView(chip);
            }
        });
        deleteableCityFlexbox.addView(chip);
    }

    private TextView chip(String label) {
        TextView chip = new TextView(this);
        // The trailing multiplication sign marks the chip as removable by tapping.
        chip.setText(label + "  \u00d7");
        chip.setTextColor(getResources().getColor(R.color.white));
        chip.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
        // Padding and margins are 6dp, with 12dp horizontal padding.
        int pad = MivoInterfaceManager.getInstance().dpToPx(6);
        chip.setPadding(pad * 2, pad, pad * 2, pad);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad, pad, pad, pad);
        chip.setLayoutParams(params);
        return chip;
    }

    private void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the chosen birth date (seconds times 1000 gives milliseconds) or at
        // today when none is set.
        if (birthDate != null) calendar.setTimeInMillis(birthDate * 1000);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Sets local midnight of the picked day; the month is zero-based, as DatePicker
                // passes it. Calendar.set leaves the millisecond field as it was, and the division
                // by 1000 drops it.
                picked.set(year, month, dayOfMonth, 0, 0, 0);
                setBirthDate(picked.getTimeInMillis() / 1000);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setBirthDate(long seconds) {
        // Kept in seconds for sending. Shown as day, short month and year in the device locale.
        birthDate = seconds;
        dateBirthEditText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(seconds * 1000)));
    }

    void showBiodata() {
        biodataLayout.setVisibility(View.VISIBLE);
        gigInfoLayout.setVisibility(View.GONE);
        txtTitleDialog.setText(getString(R.string.partner_profile));
        // The button reads continue on the first panel and save on the second, matching the two
        // branches of onClickSave.
        btnSave.setText(getString(R.string.login_continue));
    }

    void showGigInfo() {
        biodataLayout.setVisibility(View.GONE);
        gigInfoLayout.setVisibility(View.VISIBLE);
        txtTitleDialog.setText(getString(R.string.partner_gig_info));
        btnSave.setText(getString(R.string.save));
    }

    /** Prices, working time and languages only apply to a partner who can be booked. */
    @OnClick(R.id.bookable_checkbox)
    public void onClickBookable() {
        bookableLayout.setVisibility(checkBookable.isChecked() ? View.VISIBLE : View.GONE);
        disableLayout.setVisibility(checkBookable.isChecked() ? View.GONE : View.VISIBLE);
    }

    /** The cities to visit are asked only from a partner who works on site. */
    @OnClick(R.id.visit_checkbox)
    public void onClickCityVisit() {
        layoutVisitCity.setVisibility(visitCheckbox.isChecked() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // On the biodata panel a press only validates and moves to the booking panel; nothing is
        // sent yet.
        if (biodataLayout.getVisibility() == View.VISIBLE) {
            if (validationBiodata()) {
                showGigInfo();
            }
            return;
        }
        // Hidden again by onUpdateVideoPartner or by whichever handler meets an error.
        loadingProgress.setVisibility(View.VISIBLE);
        if (forgetPasswordLayout.getVisibility() == View.VISIBLE) {
            // A reset password is stored first; the username change then uses it.
            MivoServerManager.getInstance().setPassword(MivoPreferencesManager.getInstance().getToken(), newPasswordEditText.getText().toString(), null);
        } else if (isUsernameChanged()) {
            // Uses the current password. The result arrives in onUpdateUsername, which goes on
            // with sendPartner(true). The channel name is passed for both of the last two
            // arguments.
            MivoServerManager.getInstance().updateUsername(passwordEditText.getText().toString(), usernameEditText.getText().toString().trim(),
                    channelNameEditText.getText().toString().trim(), channelNameEditText.getText().toString().trim());
        } else {
            // Without a username change or reset, the partner is sent at once with
            // isOnlyUpdateUsername false.
            sendPartner(false);
        }
    }

    boolean isUsernameChanged() {
        // Comparison is on the trimmed text, so " bob " against "bob" is not a change.
        return !usernameEditText.getText().toString().trim().equals(originalUsername);
    }

    /**
     * Channel name and username are required; a changed username also needs the password, or a new
     * password typed twice after a reset.
     */
    boolean validationBiodata() {
        // Checks run in this order; the first failure shows its toast and returns false.
        if (channelNameEditText.getText().toString().trim().length() == 0) {
            Toast.makeText(this, R.string.partner_error_channel_name, Toast.LENGTH_SHORT).show();
        } else if (usernameEditText.getText().toString().trim().length() == 0) {
            Toast.makeText(this, R.string.partner_error_username, Toast.LENGTH_SHORT).show();
        } else if (forgetPasswordLayout.getVisibility() == View.VISIBLE && newPasswordEditText.length() < 6) {
            Toast.makeText(this, R.string.min_password, Toast.LENGTH_SHORT).show();
        } else if (forgetPasswordLayout.getVisibility() == View.VISIBLE
                && !newPasswordEditText.getText().toString().equals(retypeNewPasswordEditText.getText().toString())) {
            Toast.makeText(this, R.string.error_different_password, Toast.LENGTH_SHORT).show();
        } else if (forgetPasswordLayout.getVisibility() != View.VISIBLE && isUsernameChanged() && passwordEditText.length() == 0) {
            Toast.makeText(this, R.string.partner_error_password, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    void sendPartner(boolean isOnlyUpdateUsername) {
        // Only the ids of chosen languages and cities are sent; labels stay on the screen.
        List<MivoLanguagePartner> languages = new ArrayList<>();
        for (MivoLanguange languange : selectedLanguages) {
            MivoLanguagePartner partnerLanguage = new MivoLanguagePartner();
            partnerLanguage.setValue(languange.getValue());
            languages.add(partnerLanguage);
        }
        List<MivoVisitCities> cities = new ArrayList<>();
        // With the visit checkbox unchecked, an empty list is sent even if city chips exist. The
        // chips themselves are kept.
        if (visitCheckbox.isChecked()) {
            for (MivoCity city : selectedCities) {
                MivoVisitCities visitCity = new MivoVisitCities();
                visitCity.setValue(city.getValue());
                cities.add(visitCity);
            }
        }
        // deliveryCityId is null when no cities are loaded or the spinner has no selection
        // (position -1).
        Integer deliveryCityId = spinnerCity.getSelectedItemPosition() >= 0 && spinnerCity.getSelectedItemPosition() < cityList.size()
                ? cityList.get(spinnerCity.getSelectedItemPosition()).getValue() : null;
        // Math.max maps a missing selection (-1) to the first item of each array. The currency is
        // always IDR, and birthDate may be null.
        MivoServerManager.getInstance().updateMyVideoPartner(checkBookable.isChecked(), personalPrice(), endorsePrice(), "IDR",
                Integer.parseInt(workingDays[Math.max(0, spinnerWorking.getSelectedItemPosition())]),
                descriptionEditText.getText().toString().trim(), refrerralCodeEditText.getText().toString().trim(),
                channelNameEditText.getText().toString().trim(), usernameEditText.getText().toString().trim(), isOnlyUpdateUsername,
                deliveryCityId, genders[Math.max(0, spinnerGender.getSelectedItemPosition())].toLowerCase(), birthDate,
                languages, cities, visitCheckbox.isChecked());
    }

    /** The own partner fills the form; the countries load after it, so that its own is selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyVideoPartner(GetVideoPartnerEvent event) {
        // Events for other partners are ignored. Countries are requested after fillForm so that
        // videoPartner is set when onCountryList picks the partner's country.
        if (event.isMyVideoPartner) {
            videoPartner = event.videoPartner;
            fillForm();
            MivoServerManager.getInstance().getCountyGenerallist();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCountryList(GetMivoCountryGeneralListEvent event) {
        // The sticky copy is removed so that a later registration does not replay this list and
        // reset the selections.
        EventBus.getDefault().removeStickyEvent(event);
        countryList.clear();
        // A failed or empty answer leaves an empty list, so the spinner is cleared and no state
        // request follows.
        if (event.retrofitError == null && event.getMivoCountryList() != null) {
            countryList.addAll(event.getMivoCountryList().getData());
        }
        List<String> labels = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < countryList.size(); i++) {
            labels.add(countryList.get(i).getLabel());
            // The default selection is 0, the first country, when nothing matches. For example, a
            // countryid of 5 matching the entry at index 3 selects 3, which then requests that
            // country's states.
            if (videoPartner != null && videoPartner.getDeliveryLocation() != null
                    && videoPartner.getDeliveryLocation().getCountryid() != null
                    && videoPartner.getDeliveryLocation().getCountryid() == countryList.get(i).getValue()) {
                selected = i;
            }
        }
        spinnerCountry.setAdapter(spinnerAdapter(labels));
        spinnerCountry.setSelection(selected);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStateList(GetMivoStateGeneralListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadingIndicatorState.setVisibility(View.GONE);
        stateList.clear();
        if (event.retrofitError == null && event.getMivoStateList() != null) {
            stateList.addAll(event.getMivoStateList().getData());
        }
        List<String> labels = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < stateList.size(); i++) {
            labels.add(stateList.get(i).getLabel());
            if (videoPartner != null && videoPartner.getDeliveryLocation() != null
                    && videoPartner.getDeliveryLocation().getStateId() != null
                    && videoPartner.getDeliveryLocation().getStateId() == stateList.get(i).getValue()) {
                selected = i;
            }
        }
        layoutState.setVisibility(stateList.isEmpty() ? View.GONE : View.VISIBLE);
        // With no states, the city list, city spinner and visit suggestions are emptied so that
        // the previous country's city is not sent; deliveryCityId then becomes null.
        if (stateList.isEmpty()) {
            cityList.clear();
            layoutCity.setVisibility(View.GONE);
            spinnerCity.setAdapter(spinnerAdapter(new ArrayList<String>()));
            cityVisitText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>()));
        }
        spinnerState.setAdapter(spinnerAdapter(labels));
        spinnerState.setSelection(selected);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCityList(GetMivoCityGeneralListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadingIndicatorCity.setVisibility(View.GONE);
        cityList.clear();
        // Same pattern as the countries: an error or missing body leaves an empty list and hides
        // the city row.
        if (event.retrofitError == null && event.getMivoCityList() != null) {
            cityList.addAll(event.getMivoCityList().getData());
        }
        List<String> labels = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < cityList.size(); i++) {
            labels.add(cityList.get(i).getLabel());
            if (videoPartner != null && videoPartner.getDeliveryLocation() != null
                    && videoPartner.getDeliveryLocation().getCityId() != null
                    && videoPartner.getDeliveryLocation().getCityId() == cityList.get(i).getValue()) {
                selected = i;
            }
        }
        layoutCity.setVisibility(cityList.isEmpty() ? View.GONE : View.VISIBLE);
        spinnerCity.setAdapter(spinnerAdapter(labels));
        spinnerCity.setSelection(selected);
        // Visit-city suggestions use the same labels as the city spinner.
        cityVisitText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, labels));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLanguageList(GetMivoLanguangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        languageList.clear();
        if (event.retrofitError == null && event.getLanguangeList() != null) {
            languageList.addAll(event.getLanguangeList());
        }
        List<String> labels = new ArrayList<>();
        for (MivoLanguange languange : languageList) labels.add(languange.getLabel());
        // Suggestions are plain labels; initAutoComplete maps a tapped label back to its language.
        languangeText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, labels));
    }

    /** After the username is changed the rest of the profile is sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUsername(GetUpdateUsernameEvent event) {
        if (event.retrofitError == null) {
            // The new username now counts as the server's, so a later save does not repeat the
            // change even if the partner update below fails.
            originalUsername = usernameEditText.getText().toString().trim();
            // true marks this partner update as following a username update.
            sendPartner(true);
        } else {
            loadingProgress.setVisibility(View.GONE);
            showGetError(event.retrofitError);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVideoPartner(GetUpdateVideoPartnerEvent event) {
        // The loading cover is hidden on success and on failure alike.
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            // Keeps the server's copy of the partner, then leaves the screen.
            videoPartner = event.videoPartner;
            Toast.makeText(this, R.string.partner_saved, Toast.LENGTH_SHORT).show();
            openMainActivity();
        } else {
            showGetError(event.retrofitError);
        }
    }

    /** The message the server's error carries (e.g. an unknown referral code), not the HTTP status. */
    private void showGetError(RetrofitError error) {
        // getBodyAs reads the error body as the common response model. The message falls back to
        // the error's own message, then to a fixed string.
        MivoRootResponseModel body = (MivoRootResponseModel) error.getBodyAs(MivoRootResponseModel.class);
        String message = body != null && body.getMessage() != null ? body.getMessage() : error.getMessage();
        Toast.makeText(this, message != null ? message : getString(R.string.login_verified_emailtimeout_failed), Toast.LENGTH_SHORT).show();
    }

    /** Tap on "forgot password": the email is verified through Account Kit, as on the password screen. */
    @OnClick(R.id.new_fragment_input_password_forgotPassswordTextView)
    public void onForgotPassword() {
        MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
        // Opens Account Kit for an email login with response type CODE, so the result carries an
        // authorization code for the server.
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL, AccountKitActivity.ResponseType.CODE);
        // The email is filled in when the current user has one.
        if (user != null && user.getEmail() != null) {
            builder.setInitialEmail(user.getEmail());
        }
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build());
        startActivityForResult(intent, MivoConstant.ACCOUNTKIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, and results without data, are ignored.
        if (requestCode != MivoConstant.ACCOUNTKIT_REQUEST_CODE || data == null) {
            return;
        }
        AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
        // The error is checked before cancellation, and a missing result counts as a failure.
        if (loginResult == null || loginResult.getError() != null) {
            Toast.makeText(this, R.string.verified_failed, Toast.LENGTH_LONG).show();
        } else if (loginResult.wasCancelled()) {
            Toast.makeText(this, R.string.verified_cancelled, Toast.LENGTH_LONG).show();
        } else if (loginResult.getAuthorizationCode() != null) {
            loadingProgress.setVisibility(View.VISIBLE);
            // The code goes to the server, and its answer arrives as a ForgotPasswordEvent.
            MivoServerManager.getInstance().setForgetPassword(loginResult.getAuthorizationCode());
        }
    }

    /** The verified email lets the user type a new password instead of the old one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgotPasswordEvent(ForgotPasswordEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.errResponse == null) {
            // The first user in the response becomes the current user.
            MivoPreferencesManager.getInstance().saveCurrentUser(event.mivoUserResponseModel.getData().get(0));
            // Swapping the layouts switches validationBiodata and onClickSave to the reset path.
            passwordLayout.setVisibility(View.GONE);
            forgetPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            showGetError(event.errResponse);
        }
    }

    /** The new password is stored; the username change goes on with it. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.errResponse == null) {
            // The new password is copied into the old-password field so that updateUsername below,
            // and later saves, use it.
            passwordEditText.setText(newPasswordEditText.getText().toString());
            // The layouts are restored, so the next save takes the normal path.
            forgetPasswordLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            if (isUsernameChanged()) {
                MivoServerManager.getInstance().updateUsername(passwordEditText.getText().toString(), usernameEditText.getText().toString().trim(),
                        channelNameEditText.getText().toString().trim(), channelNameEditText.getText().toString().trim());
            } else {
                sendPartner(false);
            }
        } else {
            // An error ends the chain here; the loading cover is hidden and the server's message
            // is shown.
            loadingProgress.setVisibility(View.GONE);
            showGetError(event.errResponse);
        }
    }

    /** Close on the booking page goes back to the biodata page; on the biodata page it leaves. */
    @OnClick(R.id.btnClose)
    public void onClickClose() {
        if (gigInfoLayout.getVisibility() == View.VISIBLE) {
            showBiodata();
        } else {
            openMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like close: on the booking panel it returns to biodata rather than leaving.
        onClickClose();
    }

    public void openMainActivity() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        // CLEAR_TOP reuses a main activity already in the task and drops the screens above it.
        // finish closes this screen either way.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        finish();
    }
}

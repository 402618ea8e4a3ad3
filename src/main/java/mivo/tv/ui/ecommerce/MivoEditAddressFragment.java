/*
 * Holds the screen for editing one saved shipping address: it fills the form from the address
 * book's current address, keeps a country code and a state in step with two spinners, and checks
 * the fields before sending the edit to the server. onCreateView builds the state adapters and
 * listeners before calling loadData, so the prefill finds adapters ready. Saving calls
 * MivoServerManager.editAddress and disables the save button. The reply comes back as a
 * GetMivoEditAddressEvent on the EventBus, which is registered only between onResume and onPause.
 * On success the host activity switches back to the address book and asks it to refresh.
 */
package mivo.tv.ui.ecommerce;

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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoEditAddressEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoEditAddressFragment extends Fragment {
	private static final String TAG = "MivoPAddAdressFrag";
	private MivoPopupDialogActionView mPopupDialog;
	/**
	 * Raw country entries; the code used for an address is the text between the first and last
	 * comma of an entry.
	 */
	public String[] locationList;
	/**
	 * Upper-case country code and chosen state name; both stay null until a spinner selection or a
	 * save sets them.
	 */
	private String country,state;
	/**
	 * stateList points at whichever of the three state adapters is currently on spinnerState, so
	 * loadData can search it without checking the country again.
	 */
	private ArrayAdapter<String> customAdapterLocation, usaStateList, indonesiaStateList, australiaList, stateList;
	private Integer productEccomerceId;
	private View view;

	@BindView(R.id.firstNameText) EditText  firstNameEditText;
	@BindView(R.id.lastNameText) EditText    lastNameEditText;
	@BindView(R.id.address1EditText) EditText address1EditText;
	@BindView(R.id.address2EditText) EditText address2EditText;
	@BindView(R.id.phoneEditText) EditText phoneEditText;
	@BindView(R.id.zipEditText) EditText zipCodeEditText;
	@BindView(R.id.stateEditText) EditText stateEditText;
	@BindView(R.id.cityEditText) EditText cityEditText;
	@BindView(R.id.spinnerCountry) Spinner spinnerCountry;
	@BindView(R.id.spinnerState) Spinner spinnerState;
	@BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
	@BindView(R.id.btn_save) Button  btnSave;
	/**
	 * Created lazily by textWatcher() and reused so the same instance can be removed and added
	 * again.
	 */
	private TextWatcher textWatcherListener;
	Unbinder unbinder;

	/**
	 * Address under edit; onClickBtnSave reads its id, so a save needs it to have been set in
	 * onCreateView.
	 */
	private MivoAddress currentAddress;
	/**
	 * Compared with the failing response's URL in editAddress to decide whether to show the
	 * failure toast.
	 */
	private String urlServer = "http://api.streaming.example/v5/mobile";

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_address, container, false);
		// The Unbinder is kept so onDestroyView can null the bound views again.
		unbinder = ButterKnife.bind(this, view);

		//init states
		locationList = getResources().getStringArray(R.array.CountryCodesAccountKit);
		// Only US, Indonesia and Australia get a fixed state list; every other country falls back
		// to free-text state entry.
		usaStateList = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getActivity().getResources().getStringArray(R.array.usa_state));
		usaStateList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		indonesiaStateList = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getActivity().getResources().getStringArray(R.array.indo_state));
		indonesiaStateList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		australiaList = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getActivity().getResources().getStringArray(R.array.australia_state));
		australiaList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		customAdapterLocation = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getActivity().getResources().getStringArray(R.array.typeLocation));
		customAdapterLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner shows the typeLocation labels, while the listener below reads the code from
		// locationList at the same position.
		spinnerCountry.setAdapter(customAdapterLocation);

		//store current screen
		((MivoProductActivity)getActivity()).setScreen(MivoConstant.mivoEditAddressScreen);

		//init Popupdialog
		initPopupDialog();

        // For an entry such as "Name,us,X" the listener stores "US", shows the state spinner and
        // hides the state field; a code outside US, AU and ID does the reverse.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //store country
                country = locationList[position].substring(locationList[position].indexOf(",") + 1, locationList[position].lastIndexOf(",")).toUpperCase();

                //set state by country
                if (country.equalsIgnoreCase("US") || country.equalsIgnoreCase("AU") || country.equalsIgnoreCase("ID")) {
                    //some state listed
                    setStateAdapter(country);
                    spinnerState.setVisibility(View.VISIBLE);
                    stateEditText.setVisibility(View.GONE);
                } else {
                    //not listed only edittext
                    spinnerState.setVisibility(View.GONE);
                    stateEditText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sets state only for the three listed countries; for any other country state is taken
        // from stateEditText when saving.
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //store state
                if(country.equalsIgnoreCase("US"))state = usaStateList.getItem(position);
                else if(country.equalsIgnoreCase("AU"))state = australiaList.getItem(position);
                else if(country.equalsIgnoreCase("ID"))state = indonesiaStateList.getItem(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

		// Prefill runs only when the address book fragment exists and has a selected address;
		// otherwise the form starts empty and currentAddress stays null.
		if (((MivoProductActivity)getActivity()).mivoAddressBookFragment != null){
			if (((MivoProductActivity)getActivity()).mivoAddressBookFragment.currentAddres != null){
				currentAddress = ((MivoProductActivity)getActivity()).mivoAddressBookFragment.currentAddres;
				loadData();
			}
		}

		return view;
	}

    /**
     * Both the spinner adapter and stateList change together so later lookups by position match
     * what the spinner shows; an unknown code leaves both unchanged.
     */
    private void setStateAdapter(String country) {
        if(country.equalsIgnoreCase("US")) {spinnerState.setAdapter(usaStateList); stateList = usaStateList;}
        else if(country.equalsIgnoreCase("AU")) {spinnerState.setAdapter(australiaList); stateList = australiaList;}
        else if(country.equalsIgnoreCase("ID")) {spinnerState.setAdapter(indonesiaStateList); stateList = indonesiaStateList;}
    }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views, which is why loadData and clean check each one for null.
		unbinder.unbind();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here means a save reply that arrives while paused is not delivered to this
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The check avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Runs only when checkValidation passes; the button is greyed out and the spinner shown until
	 * editAddress receives the reply.
	 */
	@OnClick(R.id.btn_save)
	public void onClickBtnSave(){
		hideSoftKeyboard();
		if (checkValidation(true)) {
			isDisableButton(true);
			loadingProgress.setVisibility(View.VISIBLE);

            //store state value
            if(spinnerState.getVisibility() != View.VISIBLE) state = stateEditText.getText().toString();

			// Strips just one leading zero, so "0812" becomes "812"; validation has already made
			// sure the field is not empty, so substring(0,1) has a character to read.
			if(phoneEditText.getText().toString().substring(0,1).equalsIgnoreCase("0")) {
				phoneEditText.setText(phoneEditText.getText().toString().substring(1,phoneEditText.getText().toString().length()));
				System.out.println(" phonem number"+phoneEditText.getText().toString());
			}

			// currentAddress must be non-null here, because its id picks the address to update on
			// the server.
			MivoServerManager.getInstance().editAddress(currentAddress.getId().toString(), firstNameEditText.getText().toString(), lastNameEditText.getText().toString(),
					address1EditText.getText().toString(), address2EditText.getText().toString(), country, state, cityEditText.getText().toString(),
					phoneEditText.getText().toString() , null, zipCodeEditText.getText().toString());
		}
	}

	private boolean checkValidation(boolean isShowMessage) {
		boolean isValid = false;
		if (firstNameEditText.length() == 0){
			if (isShowMessage)
				Toast.makeText(getActivity(), R.string.error_firstname, Toast.LENGTH_SHORT).show();
		} else if (lastNameEditText.length() == 0){
			if (isShowMessage)
				Toast.makeText(getActivity(), R.string.error_lasttname, Toast.LENGTH_SHORT).show();
		} else if (address1EditText.length() == 0){
			if (isShowMessage)
				Toast.makeText(getActivity(), R.string.error_address, Toast.LENGTH_SHORT).show();
		} else if (country == null){
			if (isShowMessage)
				Toast.makeText(getActivity(), R.string.error_country, Toast.LENGTH_SHORT).show();
		} else {
			// With the spinner shown, state comes from a spinner pick; otherwise the free-text
			// field must be non-empty.
			if(spinnerState.getVisibility() == View.VISIBLE){
				if (isShowMessage && state == null) {
					Toast.makeText(getActivity(), R.string.error_state, Toast.LENGTH_SHORT).show();
					return isValid;
				}
			} else if (stateEditText.length() == 0){
				if (isShowMessage)
					Toast.makeText(getActivity(), R.string.error_state, Toast.LENGTH_SHORT).show();
				return isValid;
			}
			if (cityEditText.length() == 0){
				if (isShowMessage)
					Toast.makeText(getActivity(), R.string.error_city, Toast.LENGTH_SHORT).show();
			} else if (zipCodeEditText.length() == 0){
				if (isShowMessage)
					Toast.makeText(getActivity(), R.string.error_postcode, Toast.LENGTH_SHORT).show();
			} else if (phoneEditText.length() == 0){
				if (isShowMessage)
					Toast.makeText(getActivity(), R.string.error_phone, Toast.LENGTH_SHORT).show();
			} else
				isValid = true;
		}

		return isValid;
	}

	/**
	 * Receives the server reply for the save; the button and loading view are restored first,
	 * whatever the outcome.
	 */
	@Subscribe
	public void editAddress(GetMivoEditAddressEvent event){
		loadingProgress.setVisibility(View.GONE);
		isDisableButton(false);
		// A null error means the edit succeeded, and the extra argument asks the address book to
		// reload its list.
		if (event.retrofitError==null){
			((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, null, "ACTION_REFRESH_LIST", null);
		} else {
			RetrofitError error = event.retrofitError;
	        // The toast shows when there is no response, when the response URL contains urlServer,
	        // or when the status is anything but 200.
	        if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200){
				Toast.makeText(getActivity(), R.string.failed_edit_address, Toast.LENGTH_SHORT).show();
	        }
		}
	}

	/**
	 * Leaves without saving and without the refresh request that a successful save sends.
	 */
	@OnClick(R.id.btnClose)
	public void onClickBtnBack() {
		hideSoftKeyboard();
		((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, null, null, null);
	}

	/**
	 * Copies currentAddress into the text fields, then picks the matching country and, for US, AU
	 * or ID, the matching state in the spinners; a country or state with no match falls back to
	 * index 0.
	 */
	public void loadData() {
		if(firstNameEditText!= null)
			firstNameEditText.setText(currentAddress.getFirstName());

		if(lastNameEditText != null)
			lastNameEditText.setText(currentAddress.getLastName());

		if(cityEditText!= null)
			cityEditText.setText(currentAddress.getCity());

		if(stateEditText!= null)
			stateEditText.setText(currentAddress.getState());

		if(phoneEditText!= null)
			phoneEditText.setText(currentAddress.getPhone());

		if(address1EditText!= null)
			address1EditText.setText(currentAddress.getStreet1());

		if(address2EditText!= null)
			address2EditText.setText(currentAddress.getStreet2());

		if(zipCodeEditText!= null)
			zipCodeEditText.setText(currentAddress.getZip());

		// Matches the address's ISO code against the same comma-delimited part of each entry that
		// the country listener reads.
		int selectedIndex = 0;
		int i =0;
		for(String item:locationList){
			if(item.substring(item.indexOf(",") + 1, item.lastIndexOf(",")).equalsIgnoreCase(currentAddress.getCountryIso())) {
				selectedIndex = i;
				break;
			}
			i++;
		}
		spinnerCountry.setSelection(selectedIndex);

		// The visibility is set here directly as well, because the country listener runs only
		// after the selection is applied.
		if("AU".equalsIgnoreCase(currentAddress.getCountryIso()) || "US".equalsIgnoreCase(currentAddress.getCountryIso()) || "ID".equalsIgnoreCase(currentAddress.getCountryIso())){
			spinnerState.setVisibility(View.VISIBLE);
			stateEditText.setVisibility(View.GONE);
			setStateAdapter(currentAddress.getCountryIso());
			selectedIndex = 0;
			// Search is case-insensitive; if the saved state is not in the list, the first entry
			// is selected.
			for(int k = 0 ; k < stateList.getCount() ; k++){
				if(stateList.getItem(k).equalsIgnoreCase(currentAddress.getState())){
					selectedIndex = k;
					break;
				}
			}
			spinnerState.setSelection(selectedIndex);
		} else {
			spinnerState.setVisibility(View.GONE);
			stateEditText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for confirmation before leaving; on OK it goes to the address book when the
	 * IS_FROM_ORDER_DETAIL preference is set, and to checkout otherwise.
	 */
	public void showPopupCloseLayout(){
		String title = getString(R.string.confirmation_endlive);
		String message = getString(R.string.message_cancel_add_address);
		String buttonText1 = getString(R.string.ok);
		String buttonText2 = getString(R.string.cancel);

		// The dialog may be null if initPopupDialog failed in onCreateView, so creation is retried
		// once here.
		if (mPopupDialog == null) initPopupDialog();
		if (mPopupDialog != null) {
			mPopupDialog.setVisibleWarning(View.GONE, "");
			// The dialog is not shown while the activity is finishing.
			if (!getActivity().isFinishing()) mPopupDialog.showDialog(title, message, null, buttonText1, buttonText2, null, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// do close
					mPopupDialog.hide();
                    //check from order detail
                    if (MivoPreferencesManager.getInstance().getBoolean("IS_FROM_ORDER_DETAIL")){
                        //back to address book
						((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoAdressBookFragement, null, null, null);
                    } else {
                        //back to checkout
                        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
                    }

				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// do nothing, should close popup
					mPopupDialog.hide();
				}
			});
		}
	}

	/**
	 * Empties only the text fields; the spinners and the stored country and state keep their
	 * values.
	 */
	public void clean() {
		if(firstNameEditText!= null)
			firstNameEditText.setText("");

		if(lastNameEditText != null)
			lastNameEditText.setText("");

		if(cityEditText!= null)
			cityEditText.setText("");

		if(stateEditText!= null)
			stateEditText.setText("");

		if(phoneEditText!= null)
			phoneEditText.setText("");

		if(address1EditText!= null)
			address1EditText.setText("");

		if(address2EditText!= null)
			address2EditText.setText("");

		if(zipCodeEditText!= null)
			zipCodeEditText.setText("");

	}

	/**
	 * Builds the shared popup sized to the display; any RuntimeException is logged and leaves
	 * mPopupDialog null.
	 */
	private void initPopupDialog() {
		try {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));

			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			// getSize is tried first, and the older width and height getters are used only if that
			// method does not exist.
			try {
				display.getSize(size);
			} catch (NoSuchMethodError e) {
				// fall back for platforms without getSize
				size.x = display.getWidth();
				size.y = display.getHeight();
			}
			mPopupDialog = new MivoPopupDialogActionView(getActivity(), layout, size.x, size.y);
		} catch (RuntimeException e){
			Log.d(TAG, e.getMessage());
		}
    }

	/**
	 * Does nothing when no view in the activity has focus, because there is no window token to
	 * pass.
	 */
	public void hideSoftKeyboard() {
		if (getActivity().getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * The watcher is detached while the first name field is cleared and then attached again, so
	 * the reset itself is not reported to it.
	 */
	public void textWatcher() {
		if (textWatcherListener == null){
			textWatcherListener = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){}
				@Override
				public void afterTextChanged(Editable s){}
			};
		}

		firstNameEditText.removeTextChangedListener(textWatcherListener);
		firstNameEditText.setText("");
		firstNameEditText.clearFocus();
		firstNameEditText.addTextChangedListener(textWatcherListener);
	}


	/**
	 * Changes only the save button's background and text colours, between the disabled and normal
	 * palettes.
	 */
	private void isDisableButton(boolean isDisable){
		if (isDisable) {
			btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
			btnSave.setTextColor(getResources().getColor(R.color.text_disable));
		} else {
			btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
			btnSave.setTextColor(getResources().getColor(R.color.white));
		}
	}
}

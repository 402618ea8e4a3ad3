/*
 * Shows the checkout address book and lets the user pick, edit or add a shipping address.
 * onCreateView picks the list source from the NEXT_STEP argument and the activity's state: the
 * activity's cached list, the checkout's own address_list, or a server request whose reply arrives
 * as a GetMivoAddressListEvent. Tapping an address sends it with the checkout id. The
 * GetMivoAddAddressEvent reply replaces the activity's checkout and returns to the checkout
 * screen, or waits until onResume if state was already saved. The fragment is registered on
 * EventBus in onResume and unregistered in onDestroyView, so replies are only handled between
 * those calls.
 */
package mivo.tv.ui.ecommerce;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddAddressEvent;
import mivo.tv.util.event.GetMivoAddressListEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoAddressBookFragment extends Fragment implements MivoAddressBookAdapter.OnClickList {

    private static final String TAG = "MivoAddressBookFrag";
    private MivoPopupDialogActionView mPopupDialog;
    private View view;
    private TextWatcher textWatcherListener;

    @BindView(R.id.address_list)
    ListView addressList;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    private String country;
    private boolean isAddressAdded;
    private String[] locationList;
    /**
     * The address last tapped, edited or marked for delete; checkAddress sends it, and null takes
     * its no-selection branch.
     */
    public MivoAddress currentAddres;
    private MivoAddressBookAdapter customAdapter;
    /**
     * Copied from the activity's current checkout in onCreateView and stays null when there is
     * none; addAddress sends it with the address.
     */
    private String checkoutId;
    /**
     * Used only by the error filter in addAddress.
     */
    private String urlServer = "http://api.example/v5/mobile";
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.address_book, container, false);
        // Binding must come before any use of loadingProgress or addressList below; the unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        ((MivoProductActivity) getActivity()).setScreen(mivo.tv.util.common.MivoConstant.mivoAdressBookScreen);

        // With no current checkout nothing is loaded or requested and the list stays empty, with
        // only a toast.
        if (((MivoProductActivity) getActivity()).currentCheckOut != null) {
            checkoutId = ((MivoProductActivity) getActivity()).currentCheckOut.getId();
            // Arguments must be set, since getArguments is read without a null check.
            // ACTION_REFRESH_LIST always fetches, ACTION_NOT_REFRESH_LIST reuses a non-empty
            // activity list, and any other value loads nothing.
            if (getArguments().getString("NEXT_STEP", null) != null) {
                if (getArguments().getString("NEXT_STEP", null).equalsIgnoreCase("ACTION_REFRESH_LIST")) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    // The spinner stays until getAddressList receives the reply and hides it.
                    MivoServerManager.getInstance().getAddresslist(1);
                } else if (getArguments().getString("NEXT_STEP", null).equalsIgnoreCase("ACTION_NOT_REFRESH_LIST")) {
                    if (((MivoProductActivity) getActivity()).addressList != null && ((MivoProductActivity) getActivity()).addressList.size() > 0) {
                        loadData(((MivoProductActivity) getActivity()).addressList);
                    } else {
                        loadingProgress.setVisibility(View.VISIBLE);
                        MivoServerManager.getInstance().getAddresslist(1);
                    }
                }
            } else {
                // Without NEXT_STEP the sources are tried in order: the activity's list, then the
                // checkout's address_list, then the server.
                if (((MivoProductActivity) getActivity()).addressList != null && ((MivoProductActivity) getActivity()).addressList.size() > 0) {
                    loadData(((MivoProductActivity) getActivity()).addressList);
                } else {
                    if (((MivoProductActivity) getActivity()).currentCheckOut.getAddressList() != null && ((MivoProductActivity) getActivity()).currentCheckOut.getAddressList().size() > 0) {
                        loadData(((MivoProductActivity) getActivity()).currentCheckOut.getAddressList());
                    } else {
                        loadingProgress.setVisibility(View.VISIBLE);
                        MivoServerManager.getInstance().getAddresslist(1);
                    }
                }

            }


        } else {
            Toast.makeText(getActivity(), "failed get checkout id", Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    private void loadData(List<MivoAddress> data) {
        // Each call builds a fresh adapter and registers this fragment as its click listener, so
        // taps reach onClickAddressList, onClickEditAddress and onClickDeleteAddress.
        loadingProgress.setVisibility(View.GONE);
        customAdapter = new MivoAddressBookAdapter(MivoApplication.getAppContext(), data, true);
        customAdapter.setOnClickList(this);
        addressList.setAdapter(customAdapter);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops late replies from reaching views that unbind sets to
        // null.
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
        // onResume runs on every return, and EventBus rejects registering the same subscriber
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pick answered while stopped moves on to checkout now.
        if (isAddressAdded) {
            // Cleared first so the deferred move to checkout happens only once.
            isAddressAdded = false;
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void getAddressList(GetMivoAddressListEvent event) {
        // On error the spinner is hidden, a toast is shown and the cached list is unchanged. On
        // success the list is cached on the activity, so ACTION_NOT_REFRESH_LIST can reuse it.
        if (event.retrofitError == null) {
            ((MivoProductActivity) getActivity()).addressList = event.getAddressList();
            loadData(event.getAddressList());
        } else {
            loadingProgress.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.failed_load_data, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void addAddress(GetMivoAddAddressEvent event) {
        // The spinner is hidden on both success and failure.
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            ((MivoProductActivity) getActivity()).currentCheckOut = event.getOrder();
            ((MivoProductActivity) getActivity()).mivoCheckOutFragment.currentAddres = currentAddres;
            // Once state is saved the move to checkout is deferred: isAddressAdded is set and
            // onResume performs it.
            if (isStateSaved()) {
                isAddressAdded = true;
            } else {
                ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
            }
        } else {
            RetrofitError error = event.retrofitError;
            // The toast appears when there is no response, the response URL contains urlServer, or
            // the status is not 200; other errors pass silently.
            if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_add_address, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * No selection: the checkout fragment, if present, is flagged as declined, then the screen
     * returns to checkout. Otherwise the address is sent with checkoutId, and addAddress returns to
     * checkout with the checkout the reply carries (its shipping cost).
     */
    public void checkAddress() {
        if (currentAddres == null) {
            if (((MivoProductActivity) getActivity()).mivoCheckOutFragment != null) {
                ((MivoProductActivity) getActivity()).mivoCheckOutFragment.isDeclineAddAddress = true;
            }
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            // The reply arrives as a GetMivoAddAddressEvent handled by addAddress. Unlike the null
            // branch, this branch needs mivoCheckOutFragment to be non-null.
            MivoServerManager.getInstance().addAddress(currentAddres.getId().toString(), currentAddres.getFirstName(), currentAddres.getLastName(), currentAddres.getStreet1(), currentAddres.getStreet2(),
                    currentAddres.getCountryIso(), currentAddres.getState(), currentAddres.getCity(), currentAddres.getPhone(), currentAddres.getEmail(), currentAddres.getZip(), checkoutId);
            ((MivoProductActivity) getActivity()).mivoCheckOutFragment.currentAddres = currentAddres;
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        // Only BACK_STEP ACTION_OPEN_MAIN_ACTIVITY logs a cancel event and leaves for the main
        // activity. A missing or different value goes through checkAddress, so any current
        // selection is still sent.
        if (getArguments().getString("BACK_STEP", null) != null && getArguments().getString("BACK_STEP", null).equalsIgnoreCase("ACTION_OPEN_MAIN_ACTIVITY")) {
            AnalyticsManager.getInstance().onStatusShop(getActivity(), "User Cancel Pay Until See Choose Address ", "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, "User Cancel Pay ");
            ((MivoProductActivity) getActivity()).openMainActivity();
        } else {
            checkAddress();
        }
    }

    @OnClick({R.id.add_new_layout, R.id.add_new_img, R.id.add_new_txt})
    public void onClickAddNew() {
        // The flag is stored in preferences before switching to the add-address screen.
        MivoPreferencesManager.getInstance().saveBoolean("IS_FROM_ORDER_DETAIL", true);

        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAddAdressFragement, null, null, null);
    }


    public void hideSoftKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClickAddressList(MivoAddress mivoAddress) {
        currentAddres = mivoAddress;

        // The id is stored under CURRENT_ADDDRESS_ID, then the address is sent at once, so a
        // single tap both selects and submits.
        MivoPreferencesManager.getInstance().saveInt("CURRENT_ADDDRESS_ID", currentAddres.getId());
        checkAddress();
    }

    @Override
    public void onClickDeleteAddress(MivoAddress mivoAddress) {
        // This only records the selection; no request is made here.
        currentAddres = mivoAddress;
    }

    @Override
    public void onClickEditAddress(MivoAddress mivoAddress) {
        currentAddres = mivoAddress;
        // currentAddres is assigned even when null, which sends a later checkAddress down the
        // no-selection branch; the edit screen opens only for a real address.
        if (mivoAddress != null) {
            ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoEditAddressFragement, null, null, null);
        }
    }
}

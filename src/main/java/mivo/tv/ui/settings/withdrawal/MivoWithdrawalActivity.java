/*
 * Drives a screen that switches between three panels in one layout: transaction history, a
 * bank-account form and a withdrawal form. One shared save button changes meaning with whichever
 * panel is visible. Requests go out through the server manager singleton, and answers come back as
 * EventBus events to the @Subscribe methods, which is why registration happens in onStart and
 * removal in onStop. The history panel has four chip tabs, and selctedIndex and selectedStatus
 * record the current tab so each handler can drop answers meant for another tab. A withdrawal runs
 * from save on history, through an account check, validation and a confirmation dialog, to the
 * request and a return to the pending tab.
 */
package mivo.tv.ui.settings.withdrawal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.transactionpartner.MivoAffiliate;
import mivo.tv.ui.transactionpartner.MivoPendingBalance;
import mivo.tv.ui.transactionpartner.MivoTransaction;
import mivo.tv.ui.transactionpartner.adapter.MivoAffiliateAdapter;
import mivo.tv.ui.transactionpartner.adapter.MivoPendingBalanceAdapter;
import mivo.tv.ui.transactionpartner.adapter.MivoTransactionHistoryAdapter;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartner;
import mivo.tv.util.api.main.withdrawal.MivoWithdrawalResponseModel;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAccountBankEvent;
import mivo.tv.util.event.GetMivoAddAccountEvent;
import mivo.tv.util.event.GetMivoAffiliateEvent;
import mivo.tv.util.event.GetMivoBankListEvent;
import mivo.tv.util.event.GetMivoPendingBalanceEvent;
import mivo.tv.util.event.GetMivoTransactionEvent;
import mivo.tv.util.event.GetWithdrawalEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife.bind in onCreate, so no bound field may be touched before that
 * call.
 */
public class MivoWithdrawalActivity extends AppCompatActivity {
    private static final String TAG = "MivoWithdrawalActivity";

    /**
     * Container that the ChipCloud fills with the four tab chips; loadChip empties it first.
     */
    @BindView(R.id.flexbox_location)
    FlexboxLayout flexboxLocation;

    /**
     * One list shared by all four tabs; loadTransactionAdapter swaps in the adapter that matches
     * the current tab.
     */
    @BindView(R.id.gigs_recycler_view)
    RecyclerView gigsRecyclerView;
    private ChipCloud chipCloudLocation;

    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Full-screen overlay shown while an account lookup, account add or withdrawal request runs;
     * each matching event handler hides it again.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    /**
     * List-only spinner, shown by refreshListTransaction and hidden by loadTransactionAdapter once
     * an answer arrives.
     */
    @BindView(R.id.loadingProgressList)
    RelativeLayout loadingProgressList;

    /**
     * The visibility of this layout, bankLayout and withdrawalLayout is the panel state;
     * onClickSave, onClickClose and onBackPressed read it directly, so exactly one of the three
     * should be visible at a time.
     */
    @BindView(R.id.talent_history_layout)
    RelativeLayout talentHiistoryLayout;

    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;

    @BindView(R.id.withdrawal_layout)
    LinearLayout withdrawalLayout;

    @BindView(R.id.accountHolderNameEditText)
    EditText accountHolderNameEditText;

    @BindView(R.id.accountNumberEditText)
    EditText accountNumberEditText;

    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;

    /**
     * Filled by getBankList; each spinner position matches the same index in mivoBankList because
     * both are built from one event list in the same order.
     */
    @BindView(R.id.spinnerBankName)
    Spinner spinnerBankName;

    @BindView(R.id.accountBalanceTextView)
    TextView accountBalanceTextView;

    @BindView(R.id.accountHolderNameTextView)
    TextView accountHolderNameTextView;

    @BindView(R.id.accountNumberTextView)
    TextView accountNumberTextView;

    @BindView(R.id.withdrawalAmountEditText)
    EditText withdrawalAmountEditText;

    @BindView(R.id.txtBanknameText)
    TextView txtBanknameText;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;

    /**
     * Shows the click count, and only on the commission tab.
     */
    @BindView(R.id.performance_click)
    TextView performanceClickTxt;

    @BindView(R.id.withdrawal_info)
    TextView withdrawalInfoTxt;

    /**
     * Shows the no-items or failure text for the current tab in place of list rows.
     */
    @BindView(R.id.warningListGig)
    TextView warningListGig;

    /**
     * Account shown on the withdrawal panel; set from preferences in loadDataTransaction or from
     * the account events, and loadDataWithdrawal reads it, so it must be set before that panel
     * opens.
     */
    private MivoAccountBankVideoPartner mivoAccountBankVideoPartner;
    private ChipCloudConfig chipConfig;
    private MivoAffiliateAdapter commissionAdapter;
    private MivoTransactionHistoryAdapter historyAdapter;
    private MivoPendingBalanceAdapter pendingBalanceAdapter;

    private MivoPopupDialogActionView mPopupDialog;


    /**
     * Upper limit for a withdrawal, taken from the intent extra; if the extra is missing it stays
     * 0, so any positive amount then fails the balance check.
     */
    private Double withdrawalBalance = new Double(0);
    /**
     * Kept in the same order as the spinner items so a spinner position can index it directly.
     */
    private List<MivoBank> mivoBankList = new ArrayList<MivoBank>();
    /**
     * Reused across commission answers and cleared before each refill, so the adapter built on
     * page 1 keeps referring to it.
     */
    private List<MivoAffiliate> affiliateList = new ArrayList<>();
    private List<MivoTransaction> transactionList;
    private List<MivoPendingBalance> pendingBalanceList;
    /**
     * Click count from the latest affiliate answer, shown above the commission list.
     */
    private long performanceClick;
    /**
     * Either "all" or "pending"; compared with the status of each transaction answer to drop stale
     * ones, and passed to the history adapter.
     */
    private String selectedStatus;
    /**
     * Bank picked in the spinner; stays null until a selection happens, and the bank form refuses
     * to submit while it is null.
     */
    private MivoBank currentMivoBank;
    public boolean isOnBottom = false;

    private LinearManager mLinearLayoutManager;

    /**
     * Page number sent with list requests; the list code builds a new adapter on page 1 and
     * appends to the existing one on any later page.
     */
    private int page = 1;
    private int visibleThresholdList = 10;
    /**
     * Tab position in the order the chips are added: 0 full history, 1 pending withdrawals, 2
     * pending balance, 3 commission.
     */
    private int selctedIndex;
    private int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the Facebook SDK only when it is not yet running, before the activity itself is
        // created.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.partner_withdrawal_activity);

        // Must run before any bound view below is used, otherwise those fields are still null.
        ButterKnife.bind(this);

        // The answer reaches getBankList, which subscribes as sticky, so a sticky answer posted
        // before onStart registers this activity is still delivered when registration happens.
        MivoServerManager.getInstance().getBanklist();
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.currentBalance) != null) {
            // Going through toString lets the extra be stored either as a string or as a number;
            // for example "150000" or 150000 both give 150000.0.
            withdrawalBalance = new Double(getIntent().getExtras().get(MivoConstant.currentBalance).toString());
        }

        // A withdrawal info text saved in preferences takes priority over the bundled default
        // string.
        if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoWithdrawalInfo, false) != null) {
            withdrawalInfoTxt.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoWithdrawalInfo, false));
        } else {
            withdrawalInfoTxt.setText(getString(R.string.info_withdrawal));
        }

        withdrawalAmountEditText.setHint(getString(R.string.withdrawal_mustthanMinimum) + " " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMinimumWithdrawal, false)));
        // loadChip also sends the first request for the full history tab, so the list starts
        // loading here.
        loadChip();

        // Pull-to-refresh resets to page 1 and repeats the request for the tab in selctedIndex,
        // using the same index-to-request mapping as the chip listener.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (selctedIndex == 0) {
                    MivoServerManager.getInstance().getTransactionPartner("all", page);
                } else if (selctedIndex == 1) {
                    MivoServerManager.getInstance().getTransactionPartner("pending", page);
                } else if (selctedIndex == 2) {
                    MivoServerManager.getInstance().getPendingBalance("pending", page);
                } else {
                    MivoServerManager.getInstance().getAffiliateList("all", page);
                }
                // Clears the visible rows and shows the list spinner until the matching event
                // handler fills the list.
                refreshListTransaction();
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));

        // The screen always opens on the history panel with the save button labelled for
        // withdrawing.
        loadDataTransaction();

        if (bankLayout.getVisibility() == View.VISIBLE) {
            btnSave.setText(getResources().getString(R.string.save));
        }


        // Keeps currentMivoBank in step with the spinner; this works because mivoBankList and the
        // spinner items share indices.
        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentMivoBank = mivoBankList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the four tab chips in mandatory select mode so one stays checked, marks the first
     * one, and requests its data.
     */
    public void loadChip() {
        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        // Empties the container so calling this again does not stack a second set of chips.
        flexboxLocation.removeAllViews();
        chipCloudLocation = new ChipCloud(this, flexboxLocation, chipConfig);
        chipCloudLocation.addChip(getResources().getString(R.string.history_transaction_tab));
        chipCloudLocation.addChip(getResources().getString(R.string.pending_withdrawal_tab));
        chipCloudLocation.addChip(getResources().getString(R.string.pending_transaction_tab));
        chipCloudLocation.addChip(getResources().getString(R.string.comission_tab));

        // This check happens before the listener below is attached, so it sends no request of its
        // own; the explicit request follows.
        chipCloudLocation.setChecked(0);
        selctedIndex = 0;
        selectedStatus = "all";
        MivoServerManager.getInstance().getTransactionPartner("all", page);
        refreshListTransaction();

        chipCloudLocation.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                // Only user clicks send requests; a programmatic setChecked, such as the one in
                // getWithDrawal, is ignored here because that caller sends its own request.
                if (userClick) {
                    loadingProgressList.setVisibility(View.VISIBLE);
                    if (index == 0) {
                        selectedStatus = "all";
                        MivoServerManager.getInstance().getTransactionPartner("all", 1);
                        refreshListTransaction();
                    } else if (index == 1) {
                        // Tabs 1 and 2 both use the status "pending" but call different endpoints;
                        // the handlers tell their answers apart by selctedIndex.
                        selectedStatus = "pending";
                        MivoServerManager.getInstance().getTransactionPartner("pending", 1);
                        refreshListTransaction();
                    } else if (index == 2) {
                        selectedStatus = "pending";
                        MivoServerManager.getInstance().getPendingBalance("pending", 1);
                        refreshListTransaction();
                    } else {
                        selectedStatus = "all";
                        MivoServerManager.getInstance().getAffiliateList("all", 1);
                        refreshListTransaction();
                    }

                    // Stored after the request is sent; the answer handlers compare against this
                    // value to decide whether the answer still belongs to the visible tab.
                    selctedIndex = index;

                    Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                }

            }
        });

    }

    /**
     * Accepts an answer only while tab 0 or 1 is selected and its status matches; for example, a
     * "pending" answer that arrives after the user went back to tab 0 ("all") is dropped, and tab
     * 2 is excluded even though it also uses "pending".
     */
    @Subscribe
    public void GetMivoTransaction(GetMivoTransactionEvent event) {
        if (selctedIndex < 2 && event.status.equalsIgnoreCase(selectedStatus)) {
            if (event != null) {
                transactionList = new ArrayList<>();

                // the "all" tab only lists transactions with status 1
                if (event.status.equalsIgnoreCase("all") && event.getMivoTransactions() != null && event.getMivoTransactions().size() > 0) {
                    for (MivoTransaction mivoTransaction : event.getMivoTransactions()) {
                        if (mivoTransaction.getStatus() == 1) {
                            transactionList.add(mivoTransaction);
                        }
                    }
                } else {
                    transactionList = event.getMivoTransactions();
                }

                // An empty list shows the no-items text, a null list shows the failure text, and
                // any rows hide the warning.
                if (transactionList != null && transactionList.size() == 0) {
                    warningListGig.setText(getString(R.string.no_affiliate));
                    warningListGig.setVisibility(View.VISIBLE);
                } else if (transactionList == null) {
                    warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                    warningListGig.setVisibility(View.VISIBLE);
                } else {
                    warningListGig.setVisibility(View.GONE);
                }
            } else {
                transactionList = null;
                warningListGig.setVisibility(View.VISIBLE);
                warningListGig.setText(getString(R.string.no_affiliate));
            }

            loadingProgress.setVisibility(View.GONE);
            // Both flags false select the history adapter built from transactionList.
            loadTransactionAdapter(false, false);
        }
    }

    @Subscribe
    public void GetPendingTransaction(GetMivoPendingBalanceEvent event) {
        if (selctedIndex == 2) {
            if (event != null) {
                pendingBalanceList = event.getMivoPendingBalanceList();

                if (pendingBalanceList != null && pendingBalanceList.size() == 0) {
                    warningListGig.setText(getString(R.string.no_affiliate));
                    warningListGig.setVisibility(View.VISIBLE);
                } else if (pendingBalanceList == null) {
                    warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                    warningListGig.setVisibility(View.VISIBLE);
                } else {
                    warningListGig.setVisibility(View.GONE);
                }
            } else {
                pendingBalanceList = null;
                warningListGig.setVisibility(View.VISIBLE);
                warningListGig.setText(getString(R.string.no_affiliate));
            }

            loadingProgress.setVisibility(View.GONE);
            // The pending-balance flag makes loadTransactionAdapter build or extend the
            // pending-balance adapter.
            loadTransactionAdapter(false, true);
        }
    }

    @Subscribe
    public void GetMivoAffiliate(GetMivoAffiliateEvent event) {
        if (selctedIndex == 3) {
            if (event != null) {
                affiliateList.clear();
                if (event.getMivoAffiliateList() != null && event.getMivoAffiliateList().getData() != null) {
                    // The click count is taken whenever data is present, even if every entry is
                    // filtered out.
                    performanceClick = event.getMivoAffiliateList().getPerformanceCount();
                    if (event.getMivoAffiliateList().getData().size() > 0) {
                        for (MivoAffiliate affiliate : event.getMivoAffiliateList().getData()) {
                            if (affiliate.getProductName() != null && !affiliate.getProductName().equalsIgnoreCase("") && affiliate.getTotalPrice() > 0) {
                                affiliateList.add(affiliate);
                            }
                        }
                    }
                }


                // Warnings are set only on page 1, so an empty later page leaves the rows already
                // shown.
                if (page == 1 && affiliateList != null && affiliateList.size() == 0) {
                    warningListGig.setText(getString(R.string.no_affiliate));
                    warningListGig.setVisibility(View.VISIBLE);
                } else if (page == 1 && affiliateList == null) {
                    warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                    warningListGig.setVisibility(View.VISIBLE);
                } else {
                    warningListGig.setVisibility(View.GONE);
                }
            } else {
                affiliateList = null;
                if (page == 1) {
                    warningListGig.setVisibility(View.VISIBLE);
                    warningListGig.setText(getString(R.string.no_affiliate));
                }
            }

            loadingProgress.setVisibility(View.GONE);
            // The commission flag also makes the click-count line visible.
            loadTransactionAdapter(true, false);
        }
    }

    /**
     * Detaching the adapter removes the previous tab's rows at once; the list spinner then shows
     * until an answer handler calls loadTransactionAdapter.
     */
    public void refreshListTransaction() {
        gigsRecyclerView.setAdapter(null);
        if (commissionAdapter != null) {
            commissionAdapter.notifyDataSetChanged();
        }

        loadingProgressList.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);

    }

    /**
     * The commission flag is checked first, then the pending-balance flag, and the history adapter
     * is the fallback. Page 1 gets a new layout manager and adapter; later pages append to the
     * adapter of the same kind, which must already exist from an earlier page-1 call.
     */
    public void loadTransactionAdapter(boolean isCommission, boolean isPendingBalance) {
        loadingProgressList.setVisibility(View.GONE);
        // Ends the pull-to-refresh spinner started by the swipe gesture.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (page == 1) {
            mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
            gigsRecyclerView.setLayoutManager(mLinearLayoutManager);
            gigsRecyclerView.setAdapter(null);
        }
        // Hidden first so that switching away from the commission tab removes the click count.
        performanceClickTxt.setVisibility(View.GONE);
        if (isCommission) {
            performanceClickTxt.setVisibility(View.VISIBLE);
            performanceClickTxt.setText(getResources().getString(R.string.link_performance) + " " + performanceClick + " " + getResources().getString(R.string.clicks));
            if (page == 1) {
                commissionAdapter = new MivoAffiliateAdapter(this, affiliateList);
                gigsRecyclerView.setAdapter(commissionAdapter);
                commissionAdapter.notifyDataSetChanged();
            } else {
                commissionAdapter.addAll(affiliateList);
                commissionAdapter.notifyDataSetChanged();
            }
        } else {
            if (isPendingBalance) {
                if (page == 1) {
                    pendingBalanceAdapter = new MivoPendingBalanceAdapter(this, pendingBalanceList);
                    gigsRecyclerView.setAdapter(pendingBalanceAdapter);
                    pendingBalanceAdapter.notifyDataSetChanged();
                } else {
                    pendingBalanceAdapter.addAll(pendingBalanceList);
                    pendingBalanceAdapter.notifyDataSetChanged();
                }
            } else {
                if (page == 1) {
                    historyAdapter = new MivoTransactionHistoryAdapter(this, transactionList, selectedStatus);
                    gigsRecyclerView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    historyAdapter.addAll(transactionList);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }

        gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reads the partner saved in preferences and returns true only when its bank account string is
     * non-null and non-empty.
     */
    private boolean isSetAccount() {
        return MivoPreferencesManager.getInstance().getMyVideoPartner().getBankAccount() != null &&
                !MivoPreferencesManager.getInstance().getMyVideoPartner().getBankAccount().isEmpty() &&
                !MivoPreferencesManager.getInstance().getMyVideoPartner().getBankAccount().equalsIgnoreCase("");
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // From history, a saved bank account opens the withdrawal form; otherwise the server is
        // asked for the account (added since the partner was saved), and getMivoBankAccount opens
        // the withdrawal form or the bank form.
        if (talentHiistoryLayout.getVisibility() == View.VISIBLE) {
            if (isSetAccount()) {
                loadDataWithdrawal();
            } else {
                loadingProgress.setVisibility(View.VISIBLE);
                MivoServerManager.getInstance().getAccountBank();
            }
        } else if (bankLayout.getVisibility() == View.VISIBLE) {

            // The fields are checked before the spinner selection; the button is disabled while
            // the request runs so repeated taps do not send duplicates, and getMivoAddAccount
            // enables it again.
            if (validationBank()) {
                if (currentMivoBank == null) {
                    showToast(getString(R.string.failed_add_account));
                    return;
                }
                btnSave.setEnabled(false);
                btnSave.setBackgroundColor(Color.parseColor("#FBD4BD"));
                loadingProgress.setVisibility(View.VISIBLE);
                MivoServerManager.getInstance().addAccountBank(accountNumberEditText.getText().toString(), accountHolderNameEditText.getText().toString(), currentMivoBank.getCode(), currentMivoBank.getName());
            }
        } else if (withdrawalLayout.getVisibility() == View.VISIBLE) {
            // A valid amount opens the confirmation dialog, and only its confirm button sends the
            // withdrawal.
            if (validationWithdrawal()) {
                showPopupWarning();
            }
        }
    }

    /**
     * Checks the holder name, then that the account number is present, then that it is numeric;
     * only the first failure shows a toast.
     */
    public boolean validationBank() {
        boolean isValid = false;
        if (accountHolderNameEditText.length() == 0) {
            Toast.makeText(this, R.string.error_holder_name, Toast.LENGTH_SHORT).show();
        } else if (accountNumberEditText.length() == 0) {
            Toast.makeText(this, R.string.error_account_number, Toast.LENGTH_SHORT).show();
        } else if (!MivoInterfaceManager.getInstance().isNumeric(accountNumberEditText.getText().toString())) {
            Toast.makeText(this, R.string.error_account_number_numeric, Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * With a balance of 100000 and a stored minimum of "50000": 150000 fails as more than the
     * balance, 30000 fails as below the minimum, and 80000 passes. The minimum is parsed as an int
     * from preferences, and the amount must also pass isNumeric before it is parsed.
     */
    public boolean validationWithdrawal() {
        boolean isValid = false;
        if (withdrawalAmountEditText.length() == 0) {
            showToast(getString(R.string.withdrawal_validation));
        } else if (!MivoInterfaceManager.getInstance().isNumeric(withdrawalAmountEditText.getText().toString())) {
            showToast(getString(R.string.withdrawal_validation));
        } else {
            Double input = Double.parseDouble(withdrawalAmountEditText.getText().toString());
            input.compareTo(withdrawalBalance);
            if (Double.compare(input, withdrawalBalance) > 0) {
                showToast(getString(R.string.withdrawal_morethanbalance));
            } else if (Double.compare(input, Integer.parseInt(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMinimumWithdrawal, false))) < 0) {
                showToast(getString(R.string.withdrawal_mustthanMinimum) + " " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMinimumWithdrawal, false)));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns to the history panel, resets the button to its enabled look, and copies the saved
     * account into mivoAccountBankVideoPartner so a later save can open the withdrawal panel
     * without a server call.
     */
    public void loadDataTransaction() {
        btnSave.setEnabled(true);
        btnSave.setBackgroundColor(Color.parseColor("#F37021"));
        bankLayout.setVisibility(View.GONE);
        withdrawalLayout.setVisibility(View.GONE);
        talentHiistoryLayout.setVisibility(View.VISIBLE);

        btnSave.setVisibility(View.VISIBLE);
        if (isSetAccount()) {
            mivoAccountBankVideoPartner = new MivoAccountBankVideoPartner();
            mivoAccountBankVideoPartner.setBankAccount(MivoPreferencesManager.getInstance().getMyVideoPartner().getBankAccount());
            mivoAccountBankVideoPartner.setBankBranch(MivoPreferencesManager.getInstance().getMyVideoPartner().getBankBranch());
            mivoAccountBankVideoPartner.setBankName(MivoPreferencesManager.getInstance().getMyVideoPartner().getBankName());

            btnSave.setText(getResources().getString(R.string.withdraw));
        } else {
            btnSave.setText(getResources().getString(R.string.withdraw));
        }
        txtTitleDialog.setText(getResources().getString(R.string.transaction));

    }

    /**
     * Shows the add-account form with the save button labelled for saving.
     */
    public void loadDataBank() {
        btnSave.setEnabled(true);
        btnSave.setBackgroundColor(Color.parseColor("#F37021"));
        bankLayout.setVisibility(View.VISIBLE);
        withdrawalLayout.setVisibility(View.GONE);
        talentHiistoryLayout.setVisibility(View.GONE);
        btnSave.setText(getResources().getString(R.string.save));
        btnSave.setVisibility(View.VISIBLE);
        txtTitleDialog.setText(getResources().getString(R.string.add_bank_account));
    }

    /**
     * Fills the withdrawal panel from withdrawalBalance and mivoAccountBankVideoPartner, which
     * must be non-null by this point.
     */
    public void loadDataWithdrawal() {
        btnSave.setEnabled(true);
        btnSave.setBackgroundColor(Color.parseColor("#F37021"));
        bankLayout.setVisibility(View.GONE);
        withdrawalLayout.setVisibility(View.VISIBLE);
        talentHiistoryLayout.setVisibility(View.GONE);
        btnSave.setText(getResources().getString(R.string.withdraw));
        accountBalanceTextView.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(withdrawalBalance));
        accountHolderNameTextView.setText(mivoAccountBankVideoPartner.getBankName());
        accountNumberTextView.setText(mivoAccountBankVideoPartner.getBankAccount());
        txtBanknameText.setText(mivoAccountBankVideoPartner.getBankBranch());

        btnSave.setVisibility(View.VISIBLE);
        txtTitleDialog.setText(getResources().getString(R.string.withdrawaltitle));
    }

    /**
     * On the history panel close leaves the screen; on either form it goes back to history, the
     * same as the back button.
     */
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        if (talentHiistoryLayout.getVisibility() == View.VISIBLE) {
            openMainActivity();
        } else {
            loadDataTransaction();
        }

    }

    /**
     * Guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * After this, answers posted while the activity is stopped are not delivered to it; only a
     * sticky bank list would still arrive on the next registration.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (talentHiistoryLayout.getVisibility() == View.VISIBLE) {
            openMainActivity();
        } else {
            loadDataTransaction();
        }
    }

    /**
     * CLEAR_TOP returns to an existing main activity instance and removes activities above it; the
     * extra is sent as the string "true", and finish closes this screen.
     */
    public void openMainActivity() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        finish();
    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Subscribe
    public void getMivoBankAccount(GetMivoAccountBankEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            if (event.getAccountBank() != null) {
                if (event.getAccountBank().getBankAccount() != null && !event.getAccountBank().getBankAccount().isEmpty()) {
                    mivoAccountBankVideoPartner = event.getAccountBank();

                    loadDataWithdrawal();
                } else
                    loadDataBank();
            }
        } else {
            showToast(getString(R.string.failed_add_account));
            Crashlytics.log(Log.ERROR, TAG, event.retrofitError.getMessage());
        }
    }


    @Subscribe
    public void getMivoAddAccount(GetMivoAddAccountEvent event) {
        loadingProgress.setVisibility(View.GONE);
        btnSave.setEnabled(true);
        btnSave.setBackgroundColor(Color.parseColor("#F37021"));
        if (event.retrofitError == null) {
            mivoAccountBankVideoPartner = event.getAccountBank();

            loadDataWithdrawal();
        } else {
            if (event.errorMessage != null) {
                showToast(event.errorMessage);
            } else {
                showToast(getString(R.string.failed_add_account));
            }
            Crashlytics.log(Log.ERROR, TAG, event.retrofitError.getMessage());
        }
    }

    @Subscribe
    public void getWithDrawal(GetWithdrawalEvent event) {
        loadingProgress.setVisibility(View.GONE);

        if (event != null) {
            if (event.retrofitError != null) {
                btnSave.setEnabled(true);
                btnSave.setBackgroundColor(Color.parseColor("#F37021"));
                // The error body is read as the withdrawal response model so its error code can be
                // compared with the known constants.
                MivoWithdrawalResponseModel model = (MivoWithdrawalResponseModel) event.retrofitError.getBody();

                if (model != null && model.getErrorCode().intValue() == MivoConstant.withdrawalBank) {
                    showToast(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoWithdrawalMessage, false));
                } else if (model != null && model.getErrorCode().intValue() == MivoConstant.withdrawalFirebaseError) {
                    showToast(MivoApplication.getContext().getString(R.string.failed_server_withdrawal));
                } else if (model != null && model.getErrorCode().intValue() == MivoConstant.withdrawalTimeout) {
                    showToast(MivoApplication.getContext().getString(R.string.failed_time_out_withdrawal));
                } else {
                    showToast(event.retrofitError.getMessage());
                }
            } else {
                loadDataTransaction();
                loadingProgressList.setVisibility(View.VISIBLE);
                // setChecked is not a user click, so the chip listener sends nothing; the tab
                // state and the request are therefore set up by hand below.
                chipCloudLocation.setChecked(1);
                selctedIndex = 1;
                selectedStatus = "pending";
                MivoServerManager.getInstance().getTransactionPartner("pending", 1);
                refreshListTransaction();
            }
        } else {
            loadDataTransaction();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getBankList(GetMivoBankListEvent event) {
        spinnerBankName.setAdapter(null);
        if (event.retrofitError == null) {
            if (event.getMivoBankList() != null) {
                List<String> bankNameList = new ArrayList<String>();
                // Clearing before refilling keeps mivoBankList aligned with the new spinner items
                // on a repeated answer.
                mivoBankList.clear();
                mivoBankList.addAll(event.getMivoBankList());
                for (MivoBank bank : event.getMivoBankList()) {
                    bankNameList.add(bank.getName());
                }

                ArrayAdapter<String> bankList = new ArrayAdapter<String>(this, R.layout.spinner_dark_item, bankNameList);
                bankList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerBankName.setAdapter(bankList);
                spinnerBankName.setVisibility(View.VISIBLE);
            }
        } else {
            spinnerBankName.setVisibility(View.GONE);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Creates the dialog on first use and shows it only while the activity is not finishing.
     * Confirm disables the button, shows the overlay and sends the entered text as the amount with
     * "1" as the first argument; getWithDrawal handles the result.
     */
    public void showPopupWarning() {
        if (mPopupDialog == null)
            initPopupDialog();
        if (mPopupDialog != null && !isFinishing()) {
            mPopupDialog.showDialog(
                    getString(R.string.confirmation_unfollow),
                    getResources().getString(R.string.message_withdrawal),
                    MivoInterfaceManager.getInstance().displayCurrencyRupiah(withdrawalAmountEditText.getText().toString()),
                    getString(R.string.submit_unfollow),
                    getString(R.string.cancel_unfollow),
                    null,
                    false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnSave.setEnabled(false);
                            btnSave.setBackgroundColor(Color.parseColor("#FBD4BD"));
                            loadingProgress.setVisibility(View.VISIBLE);
                            MivoServerManager.getInstance().withdrawal("1", withdrawalAmountEditText.getText().toString());
                            mPopupDialog.hide();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupDialog.hide();
                        }
                    });
        }
    }

    /**
     * Inflates the dialog view; a RuntimeException is logged and leaves mPopupDialog null, so
     * showPopupWarning then shows nothing.
     */
    private void initPopupDialog() {
        if (mPopupDialog == null) {
            try {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(this, popupView, -1, -1);
            } catch (RuntimeException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }


    /**
     * Centers the text when the toast has a default message view; getView can return null, in
     * which case the toast is shown unchanged.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

}

/*
 * Lets the user type a phone number, detects the mobile operator from its prefix, lists that
 * operator's top-up plans, then offers optional VIP or subscription plans before sending a payment
 * request. onCreateView asks the server for four operator plan lists at once. The replies arrive
 * as GetMivoItemPlanEvent on the EventBus, which is registered only between onStart and onStop,
 * and getListPlan caches them per operator. The text watcher calls isOperatorSupport, which fills
 * mivoItemPlanList from the matching cache. Tapping a plan in onClickItemPulsaList sets
 * selectedPulsaPlan and requests the second list, and refreshData recomputes the totals from both
 * selections, so refreshData must not run before a plan has been chosen.
 */
package mivo.tv.ui.topup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.topup.MivoItemPlan;
import mivo.tv.ui.topup.MivoSendTopupPlan;
import mivo.tv.ui.topup.MivoSendTopupProductId;
import mivo.tv.ui.topup.MivoTopUpActivity;
import mivo.tv.ui.topup.adapter.MivoItemPlanAdapter;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoItemPlanEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * a screen for topup pulsa.
 */

public class MivoTopUpPulsaFragment extends Fragment implements MivoItemPlanAdapter.OnItemPlanClickList{


    private final static String TAG = "MivoTopUpPulsaFragment";

    @BindView(R.id.operator_img)
    ImageView operatorImg;
    /**
     * operatorImgVip gets the same drawable as operatorImg in isOperatorSupport, but only
     * operatorImg is cleared when the input drops below four characters.
     */
    @BindView(R.id.operator_img2)
    ImageView operatorImgVip;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;
    @BindView(R.id.phoneNumberTextView)
    TextView phoneNumberTextView;
    @BindView(R.id.phoneNumberWarningText)
    TextView phoneNumberWarningText;
    /**
     * Shown by buyProcess and hidden as soon as any GetMivoPayEvent arrives, whether it reports
     * success or failure.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    /**
     * Spinner for the lists. It is shown while the detected operator has no cached plans and while
     * a VIP list is loading, and hidden when plans arrive or a request fails.
     */
    @BindView(R.id.loadingProgressList)
    RelativeLayout loadingProgressList;
    /**
     * layoutPulsaMenu and layoutVipMenu are toggled as a pair. onClickItemPulsaList shows the VIP
     * menu and hides this one, and onClickBtnBackToPulsa reverses both.
     */
    @BindView(R.id.layout_pulsa_menu)
    RelativeLayout layoutPulsaMenu;
    @BindView(R.id.layout_vip_menu)
    ScrollView layoutVipMenu;

    @BindView(R.id.pulsa_recycler_view)
    RecyclerView planRecyclerView;
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;


    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;

    /**
     * Made visible only after a vip_web or default_web list has loaded. It is hidden again on any
     * failed plan request or when going back.
     */
    @BindView(R.id.layout_bottom_txt)
    RelativeLayout layoutBottomTxt;

    @BindView(R.id.txtPrice)
    TextView txtPrice;

    /**
     * Bound as a TextView even though its id says image. Clicks on it reach onClickBtnBackToPulsa.
     */
    @BindView(R.id.back_img)
    TextView backImg;


    /**
     * Released in onDestroyView. All bound views are invalid after that call.
     */
    Unbinder unbinder;

    /**
     * Recreated on every loadPulsaAdapter call over the shared mivoItemPlanList. The text watcher
     * clears it directly, so it can be null before the first load.
     */
    public MivoItemPlanAdapter mivoPulsaAdapter;
    public MivoItemPlanAdapter mVipAdapter;

    private LinearManager mLinearGigLayoutManager;

    /**
     * Operator key taken from the second comma field of the matched prefix entry. It stays null
     * until a prefix matches. The text watcher does not reset it when the input falls below four
     * characters, so it keeps the last match, and getListPlan compares it with each event's
     * operator.
     */
    public String operator;

    /**
     * Each entry is split on commas into at least three fields: the prefix compared in
     * isOperatorSupport, the operator key, and an image key that picks the operator icon.
     */
    private String[] operatorList;

    /**
     * Holds the split fields of the entry last examined by the loop in isOperatorSupport. It is
     * overwritten on every iteration.
     */
    private String[] parts;

    /**
     * Set in onClickItemPulsaList to either the plan's cashback value or the gap between base and
     * discounted price. refreshData adds the VIP plan's cashback to it.
     */
    private double cashBackPricePulsa;
    /**
     * Amount charged for the top-up plan, either its base price or the final price of the last
     * eligible discount. refreshData adds the VIP plan price to it, for example 9000 + 25000 shows
     * 34000.
     */
    private long pricePulsa;

    @BindView(R.id.cashback_txt)
    TextView cashbackTxt;

    @BindView(R.id.cashbax_max_txt)
    TextView cashbaxMaxTxt;

    @BindView(R.id.user_level_txt)
    TextView userLevelTxt;

    @BindView(R.id.user_status_txt)
    TextView userStatusTxt;

    /**
     * Computed in refreshData as the VIP plan's monthly limit minus its monthly usage, for example
     * 5 - 2 = 3. It is quoted both in the limit text and in the pay confirmation message.
     */
    private long creditDiscountMonthly;

    /**
     * Created lazily by initPopupDialog. If inflation throws, it stays null and
     * showPopupConfirmation then shows nothing, so buyProcess is not reached through the popup.
     */
    private MivoPopupDialogActionView mPopupDialog;

    /**
     * Argument key for the page number.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";

    private View rootView;

    /**
     * Backing list of the plan recycler. isOperatorSupport rebuilds it from a cache, reloadData
     * appends to it and the text watcher clears it. onClickItemPulsaList indexes it by adapter
     * position, so it must stay in step with mivoPulsaAdapter.
     */
    private List<MivoItemPlan> mivoItemPlanList = new ArrayList<>();

    /**
     * Per-operator caches. Each is replaced wholesale whenever a successful event for that
     * operator arrives, and isOperatorSupport copies from them without a new request.
     */
    private List<MivoItemPlan> mivoIndosatPulsaList = new ArrayList<>();
    private List<MivoItemPlan> mivoTriPulsaList = new ArrayList<>();
    private List<MivoItemPlan> mivoTelkomseltPulsaList = new ArrayList<>();
    private List<MivoItemPlan> mivoXlPulsaList = new ArrayList<>();

    /**
     * VIP or subscription plans from the server, followed by one extra entry with id -1 and the
     * no-thanks label, which getListPlan appends after every successful load.
     */
    private List<MivoItemPlan> mivoItemVipList = new ArrayList<>();

    private LinearManager mLinearVipLayoutManager;

    /**
     * Operator keys. Server requests and event matching use tri, but the operator key read from
     * the prefix resource for that operator is compared against three.
     */
    private String telkomsel = "telkomsel";
    private String tri = "tri";
    private String indosat = "indosat";
    private String xl = "xl";
    private String three = "THREE";


    @BindView(R.id.vip_subscription)
    TextView vipSubscription;

    @BindView(R.id.item_selected_pulsa)
    TextView itemSelectedPulsaTxt;

    @BindView(R.id.item_selected_pulsa_price)
    TextView itemSelectedPulsaPriceTxt;

    /**
     * Formats the user level with at most two decimals and no trailing zeros, for example 2.5
     * prints "2.5" and 3.0 prints "3".
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    @BindView(R.id.selected_pulsa_title)
    TextView selectedPulsaTitle;

    /**
     * Null until a plan is tapped in onClickItemPulsaList. refreshData and buyProcess dereference
     * it.
     */
    private MivoItemPlan selectedPulsaPlan;
    /**
     * Starts as a fresh MivoItemPlan rather than null. loadVIPAdapter replaces it with the first
     * entry of the loaded list, and onClickItemVipList replaces it with the tapped entry.
     */
    private MivoItemPlan selectedVipPlan = new MivoItemPlan();

    /**
     * Set when a pulsa_web request fails. isOperatorSupport then re-requests the matched
     * operator's plans with requestAgain true, but only when that cache is empty, and clears the
     * flag, so each failure allows one retry.
     */
    private boolean isReloadAgain = false;


    /**
     * Stores the page number under ARG_PAGE_NUMBER. Nothing in this class reads it back.
     */
    public static MivoTopUpPulsaFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        MivoTopUpPulsaFragment fragment = new MivoTopUpPulsaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topup_pulsa_layout, container, false);
        // Binding has to happen before the text watcher is attached, because every bound field is
        // null until then.
        unbinder = ButterKnife.bind(this, rootView);

        // Disarms the retry flag for this view; each of the four initial requests is sent with
        // requestAgain false.
        isReloadAgain= false;
        // Fires four independent requests. Their replies can arrive in any order and are delivered
        // to getListPlan only while the fragment is registered on the EventBus.
        MivoServerManager.getInstance().getPulsaPlanList(indosat,"pulsa_web", false);
        MivoServerManager.getInstance().getPulsaPlanList(tri,"pulsa_web",false);
        MivoServerManager.getInstance().getPulsaPlanList(xl,"pulsa_web",false);
        MivoServerManager.getInstance().getPulsaPlanList(telkomsel,"pulsa_web",false);

        // Loaded after the requests are sent but before any text can be typed, so
        // isOperatorSupport always has this array.
        operatorList = MivoApplication.getContext().getResources().getStringArray(R.array.operatorSupportCodapay);


        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the short-number warning shown by onClickItemPulsaList.
                phoneNumberWarningText.setVisibility(View.GONE);

                // Below four trimmed characters, only operatorImg and the plan list are cleared,
                // while operator and operatorImgVip keep their previous values.
                if (charSequence.toString().trim().length() < 4) {
                    operatorImg.setImageDrawable(null);

                    if (mivoItemPlanList!= null)
                        mivoItemPlanList.clear();

                    if (mivoPulsaAdapter != null)
                        mivoPulsaAdapter.clear();
                } else {
                    // Passes the trimmed text, so leading or trailing spaces never shift the
                    // prefix.
                    isOperatorSupport(charSequence.toString().trim());
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return rootView;
    }

    /**
     * Dispatches on planType. vip_web and default_web fill the second list, and any other type is
     * treated as an operator plan list keyed by event.operator.
     */
    @Subscribe
    public void getListPlan(GetMivoItemPlanEvent event) {
        // Success needs a non-null event and no retrofitError. The failure branch below still
        // reads fields of the event.
        if (event != null && event.retrofitError == null) {


            // vip_web lists end with a no-thanks entry of type "pulsa", and default_web lists end
            // with one of type "subscription". Both use id -1.
            if (event.planType.equalsIgnoreCase("vip_web")) {
                loadingProgressList.setVisibility(View.GONE);
                mivoItemVipList.clear();

                mivoItemVipList.addAll(event.getMivoItemPlan());

                MivoItemPlan mivoItemPlan = new MivoItemPlan();
                mivoItemPlan.setId(-1);
                mivoItemPlan.setType("pulsa");
                mivoItemPlan.setName(getResources().getString(R.string.no_thanks));

                mivoItemVipList.add(mivoItemPlan);

                // loadVIPAdapter selects the first entry and calls refreshData. This is safe here
                // because VIP lists are requested only after onClickItemPulsaList has set
                // selectedPulsaPlan.
                loadVIPAdapter();

                layoutBottomTxt.setVisibility(View.VISIBLE);
            } else if (event.planType.equalsIgnoreCase("default_web")) {
                loadingProgressList.setVisibility(View.GONE);

                mivoItemVipList.clear();

                mivoItemVipList.addAll(event.getMivoItemPlan());

                MivoItemPlan mivoItemPlan = new MivoItemPlan();
                mivoItemPlan.setId(-1);
                mivoItemPlan.setType("subscription");
                mivoItemPlan.setName(getResources().getString(R.string.no_thanks));

                mivoItemVipList.add(mivoItemPlan);

                loadVIPAdapter();

                layoutBottomTxt.setVisibility(View.VISIBLE);
            } else {


                if (event.operator.equalsIgnoreCase(indosat)) {
                    // The cache is always refreshed, even when another operator is on screen, so a
                    // later prefix match can show it without a new request.
                    mivoIndosatPulsaList.clear();
                    mivoIndosatPulsaList.addAll(event.getMivoItemPlan());

                    // Plans are shown only when they belong to the operator currently detected.
                    // reloadData appends to mivoItemPlanList rather than replacing it.
                    if (operator != null && operator.equalsIgnoreCase(event.operator)) {
                        loadingProgressList.setVisibility(View.GONE);
                        reloadData(event.getMivoItemPlan());
                    }

                    // Responses flagged requestAgain are appended through reloadData here when the
                    // operator does not match the current one. reloadData still needs more than
                    // three typed characters.
                    if (event.requestAgain && !(operator != null && operator.equalsIgnoreCase(event.operator))) {
                         reloadData(event.getMivoItemPlan());
                    }

                } else if (event.operator.equalsIgnoreCase(telkomsel)) {
                    mivoTelkomseltPulsaList.clear();
                    mivoTelkomseltPulsaList.addAll(event.getMivoItemPlan());

                    if (operator != null && operator.equalsIgnoreCase(event.operator)) {
                        loadingProgressList.setVisibility(View.GONE);
                        reloadData(event.getMivoItemPlan());
                    }

                    if (event.requestAgain && !(operator != null && operator.equalsIgnoreCase(event.operator))) {
                        reloadData(event.getMivoItemPlan());
                    }
                } else if (event.operator.equalsIgnoreCase(tri)) {
                    mivoTriPulsaList.clear();
                    mivoTriPulsaList.addAll(event.getMivoItemPlan());

                    // For this operator, the current operator is compared with three, the key the
                    // prefix resource yields, instead of event.operator, which carries the tri
                    // key.
                    if (operator != null && operator.equalsIgnoreCase(three)) {
                        loadingProgressList.setVisibility(View.GONE);
                        reloadData(event.getMivoItemPlan());
                    }

                    if (event.requestAgain && !(operator != null && operator.equalsIgnoreCase(three))) {
                        reloadData(event.getMivoItemPlan());
                    }
                } else if (event.operator.equalsIgnoreCase(xl)) {
                    mivoXlPulsaList.clear();
                    mivoXlPulsaList.addAll(event.getMivoItemPlan());

                    if (operator != null && operator.equalsIgnoreCase(event.operator)) {
                        loadingProgressList.setVisibility(View.GONE);
                        reloadData(event.getMivoItemPlan());
                    }

                    if (event.requestAgain && !(operator != null && operator.equalsIgnoreCase(event.operator))) {
                        reloadData(event.getMivoItemPlan());
                    }
                }
            }

        } else {
            // On failure the spinner and the bottom text are hidden.
            loadingProgressList.setVisibility(View.GONE);
            System.out.println("pulsa operator " + event.operator + " - " + event.retrofitError.getMessage());

            layoutBottomTxt.setVisibility(View.GONE);

            // Only a failed operator plan request arms the retry. A failed VIP or default list
            // does not.
            if (event.planType.equalsIgnoreCase("pulsa_web"))
                isReloadAgain = true;

            // A retried request that fails still passes its plan list to reloadData, which appends
            // it once more than three characters are typed.
            if (event.requestAgain) {
                reloadData(event.getMivoItemPlan());
            }
        }

    }

    /**
     * Appends the given plans and rebuilds the adapter only when the field holds more than three
     * characters, and reports whether it did. For example, "081" returns false and "0812" appends.
     * No caller here reads the result.
     */
    public boolean reloadData(List<MivoItemPlan> mivoItemPlans)
    {
        boolean isShow = false;

        if (phoneNumberEditText.getText().toString()!= null && phoneNumberEditText.getText().length()>3) {
            loadingProgressList.setVisibility(View.GONE);
            mivoItemPlanList.addAll(mivoItemPlans);
            loadPulsaAdapter();
            isShow =  true;
        }

        return isShow;
    }

    /**
     * Hides the payment spinner for every reply.
     */
    @Subscribe
    public void payTopUp(GetMivoPayEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.errResponse == null) {

            // Only a reply without getOrder() proceeds. It clears the phone field, hands the
            // returned order id to the activity, then switches to the fragment named by the
            // MivoConstant key. A reply with an order object does nothing further.
            if (event.getOrder() == null) {
                phoneNumberEditText.setText("");
                ((MivoTopUpActivity) getActivity()).espayOrderId = event.getOrderEspay().getOrderId();
                ((MivoTopUpActivity) getActivity()).changeFragment(MivoConstant.mivoTopupEspayFragment);

            }

        } else {
            // The server's error text is shown in a long toast centred on screen.
            Toast toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }

    /**
     * Builds a new layout manager and adapter over the shared mivoItemPlanList on every call, so
     * the list must already hold the final contents.
     */
    public void loadPulsaAdapter() {
        Log.d(TAG, "log RESPONSE loadPulsaAdapter   " + mivoItemPlanList.size());

        // The spinner is hidden only when there are plans. An empty rebuild leaves it as
        // isOperatorSupport set it.
        if (mivoItemPlanList.size() > 0)
            loadingProgressList.setVisibility(View.GONE);


        mLinearGigLayoutManager = new LinearManager(MivoApplication.getContext());
        planRecyclerView.setLayoutManager(mLinearGigLayoutManager);
        // Detaches the old adapter before attaching the new one, so stale plans from the previous
        // operator are not shown.
        planRecyclerView.setAdapter(null);
        mivoPulsaAdapter = new MivoItemPlanAdapter(getActivity(), mivoItemPlanList, true);
        mivoPulsaAdapter.setOnItemPlanClickList(this);
        planRecyclerView.setAdapter(mivoPulsaAdapter);
        mivoPulsaAdapter.notifyDataSetChanged();

        planRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
     * Selects a default VIP entry, refreshes the totals, then rebuilds the VIP recycler over
     * mivoItemVipList.
     */
    public void loadVIPAdapter() {


        // The no-thanks entry is appended last, so it becomes the default only when the server
        // returned no plans.
        if (mivoItemVipList != null && mivoItemVipList.size() > 0)
            selectedVipPlan = mivoItemVipList.get(0);
        else
            selectedVipPlan = new MivoItemPlan();

        // Called before the adapter is built, so the totals reflect the default selection even
        // before any tap.
        refreshData();


        Log.d(TAG, "log RESPONSE loadVIPAdapter   " + mivoItemVipList.size());


        mLinearVipLayoutManager = new LinearManager(MivoApplication.getContext());
        vipRecyclerView.setLayoutManager(mLinearVipLayoutManager);
        vipRecyclerView.setAdapter(null);
        mVipAdapter = new MivoItemPlanAdapter(getActivity(), mivoItemVipList, false);
        mVipAdapter.setOnItemPlanClickList(this);
        // Gives the adapter the id of the default selection, for example -1 when only the
        // no-thanks entry exists.
        mVipAdapter.currentVipPlanId = selectedVipPlan.getId();
        vipRecyclerView.setAdapter(mVipAdapter);
        mVipAdapter.notifyDataSetChanged();

        vipRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
     * Rebuilds the status, limit, price and cashback texts from selectedPulsaPlan and
     * selectedVipPlan together.
     */
    public void refreshData()
    {

        Double userLevel;
        // The level shown is the sum of both plans' levels, for example 1.5 + 1 prints "2.5"
        // through df.
        userLevel = new Double(selectedPulsaPlan.getLevel()) + new Double(selectedVipPlan.getLevel());

        // VIP users with daysToExpired below 30 see the renew text, other VIP users see the VIP
        // level text, and non-VIP users see the level after the not-VIP text.
        if (MivoPreferencesManager.getInstance().isVIPUser(false)) {
            if (MivoPreferencesManager.getInstance().daysToExpired < 30) {
                userStatusTxt.setText(Html.fromHtml(MivoApplication.getContext().getString(R.string.status_user_vip) +
                        " <b> " + df.format(userLevel) + "</b>. " + MivoApplication.getContext().getString(R.string.level_renew_vip)

                ));
                userLevelTxt.setText(MivoApplication.getContext().getString(R.string.level_renew_vip));

            } else {
                userStatusTxt.setText(Html.fromHtml(MivoApplication.getContext().getString(R.string.status_user_vip) +
                        " <b> " + df.format(userLevel) + "</b>. " + MivoApplication.getContext().getString(R.string.level_user_vip)

                ));
                userLevelTxt.setText(MivoApplication.getContext().getString(R.string.level_user_vip));
            }


        } else {
            userStatusTxt.setText(Html.fromHtml(MivoApplication.getContext().getString(R.string.status_user_not_vip)
                    + " " + MivoApplication.getContext().getString(R.string.level_user_not_vip) + " <b> " +
                    df.format(userLevel) + "</b>"));


            userLevelTxt.setText(Html.fromHtml(MivoApplication.getContext().getString(R.string.level_user_not_vip) + " <b> " +
                    df.format(userLevel) + "</b>"));

        }



        creditDiscountMonthly = selectedVipPlan.getMonthlyPurchaseLimit() - selectedVipPlan.getMonthlyPurchaseLimitUsage();
        // Limit text is shown only to premium users with premium level above 2. Otherwise
        // userLevelTxt is hidden, which also disables the confirmation in onClickBtnPay.
        if (MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel() > 2  && MivoPreferencesManager.getInstance().getCurrentUser().isPremium())
        {


            // The usage checks are on the top-up plan, while creditDiscountMonthly comes from the
            // VIP plan. The four branches cover every combination, so the text is always
            // overwritten. For example, daily 3/3, weekly 3/10 and monthly 3/20 shows the daily
            // warning.
            if (selectedPulsaPlan.getDailyPurchaseLimitUsage() < selectedPulsaPlan.getDailyPurchaseLimit()
                    && selectedPulsaPlan.getWeeklyPurchaseLimitUsage() < selectedPulsaPlan.getWeeklyPurchaseLimit()
                    && selectedPulsaPlan.getMonthlyPurchaseLimitUsage() < selectedPulsaPlan.getMonthlyPurchaseLimit()) {

                userLevelTxt.setText(String.format(MivoApplication.getContext().getString(R.string.limit_monthly), creditDiscountMonthly+""));

            }
            else if (selectedPulsaPlan.getDailyPurchaseLimitUsage() >= selectedPulsaPlan.getDailyPurchaseLimit()
                    && selectedPulsaPlan.getWeeklyPurchaseLimitUsage() < selectedPulsaPlan.getWeeklyPurchaseLimit()
                    && selectedPulsaPlan.getMonthlyPurchaseLimitUsage() < selectedPulsaPlan.getMonthlyPurchaseLimit() ) {
                userLevelTxt.setText(MivoApplication.getContext().getString(R.string.warning_limit_day));
            }
            else  if (selectedPulsaPlan.getWeeklyPurchaseLimitUsage() >= selectedPulsaPlan.getWeeklyPurchaseLimit() && selectedPulsaPlan.getMonthlyPurchaseLimitUsage() < selectedPulsaPlan.getMonthlyPurchaseLimit()) {
                userLevelTxt.setText(MivoApplication.getContext().getString(R.string.warning_limit_weekly));
            }else  if (selectedPulsaPlan.getMonthlyPurchaseLimitUsage() >= selectedPulsaPlan.getMonthlyPurchaseLimit()) {
                userLevelTxt.setText(MivoApplication.getContext().getString(R.string.warning_limit_monthly));
            }

            userLevelTxt.setVisibility(View.VISIBLE);

        }
        else
            userLevelTxt.setVisibility(View.GONE);


        // Total price is the chosen top-up price plus the VIP plan price, converted to Double for
        // the rupiah formatter.
        txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double (pricePulsa + selectedVipPlan.getPrice())));

        cashbackTxt.setText("Cashback " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(cashBackPricePulsa + selectedVipPlan.getCashbackValue())));
        // The cashback percentage and maximum come from the VIP plan alone.
        cashbaxMaxTxt.setText(selectedVipPlan.getCashbackPercent() + "% Cashback Max " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(selectedVipPlan.getMaxCashback())));

    }

    public void isOperatorSupport(String phoneNumber) {
        // Requires at least four characters, so that after a leading zero is dropped three
        // characters remain for the prefix.
        if (phoneNumber != null && ((phoneNumber == null || phoneNumber.length() >= 4))) {

            String prefix = (phoneNumber.startsWith("0") ? phoneNumber.substring(1) : phoneNumber).substring(0, 3);
            // Entries are scanned in resource order and the first matching prefix wins because of
            // the break below. If nothing matches, operator, icon and list keep their previous
            // values.
            for (String val : operatorList) {
                parts = val.split(",");

                Log.d(TAG, phoneNumber + "TEST OPERATOR . " + parts[0] + prefix);
                // Only a leading '0' is removed, and the first three remaining
                // characters are compared with the prefix field. For example, "08123" becomes
                // "812".
                if (parts[0].trim().equalsIgnoreCase(prefix)) {

                    Log.d(TAG, phoneNumber + "TEST OPERATOR 1. " + parts[1]);
                    Log.d(TAG, phoneNumber + "TEST OPERATOR 2. " + parts[2]);

                    operator = parts[1].trim();

                    // Picks the icon from the third field. An unknown key leaves both icons as
                    // they were.
                    if (parts[2].trim().equalsIgnoreCase("simpati")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.simpati));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.simpati));
                    } else if (parts[2].trim().equalsIgnoreCase("kartu_as")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.kartu_as));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.kartu_as));
                    } else if (parts[2].trim().equalsIgnoreCase("mentari")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.mentari));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.mentari));
                    } else if (parts[2].trim().equalsIgnoreCase("im3")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.im3));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.im3));
                    } else if (parts[2].trim().equalsIgnoreCase("xl")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.xl));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.xl));
                    } else if (parts[2].trim().equalsIgnoreCase("axis")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.axis));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.axis));
                    } else if (parts[2].trim().equalsIgnoreCase("3")) {
                        operatorImg.setImageDrawable(getResources().getDrawable(R.drawable.tri));
                        operatorImgVip.setImageDrawable(getResources().getDrawable(R.drawable.tri));
                    }

                    // The list is cleared before the cache is copied, so switching operators never
                    // mixes two operators' plans.
                    mivoItemPlanList.clear();

                    if (operator.equalsIgnoreCase(telkomsel))
                    {
                        mivoItemPlanList.addAll(mivoTelkomseltPulsaList);

                        // Retries only when this operator's cache is still empty and a pulsa_web
                        // failure has armed the flag. The reply reaches getListPlan with
                        // requestAgain true.
                        if (mivoTelkomseltPulsaList.size() == 0 && isReloadAgain) {
                            MivoServerManager.getInstance().getPulsaPlanList(telkomsel,"pulsa_web", true);
                            isReloadAgain = false;
                        }
                    }
                    else if (operator.equalsIgnoreCase(indosat))
                    {
                        mivoItemPlanList.addAll(mivoIndosatPulsaList);

                        if (mivoIndosatPulsaList.size() == 0 && isReloadAgain) {
                            MivoServerManager.getInstance().getPulsaPlanList(indosat,"pulsa_web", true);
                            isReloadAgain= false;
                        }
                    }else if (operator.equalsIgnoreCase(three))
                    {
                        mivoItemPlanList.addAll(mivoTriPulsaList);

                        if (mivoTriPulsaList.size() == 0 && isReloadAgain) {
                            MivoServerManager.getInstance().getPulsaPlanList(tri,"pulsa_web", true);
                            isReloadAgain= false;
                        }
                    }
                    else if (operator.equalsIgnoreCase(xl))
                    {
                        if (mivoXlPulsaList.size() == 0 && isReloadAgain) {
                            MivoServerManager.getInstance().getPulsaPlanList(xl,"pulsa_web", true);
                            isReloadAgain= false;
                        }
                        mivoItemPlanList.addAll(mivoXlPulsaList);
                    }


                    // The spinner is shown while the copied list is empty. The untrimmed text must
                    // hold at least four characters when it starts with 0, or at least three
                    // otherwise.
                    if (phoneNumberEditText.getText().toString()!= null && mivoItemPlanList.size() == 0 &&  phoneNumberEditText.getText().length()>0) {

                        if (phoneNumberEditText.getText().toString().substring(0,1).equalsIgnoreCase("0") && phoneNumberEditText.getText().length()>=4) {
                            loadingProgressList.setVisibility(View.VISIBLE);
                        } else if (!phoneNumberEditText.getText().toString().substring(0,1).equalsIgnoreCase("0") && phoneNumberEditText.getText().length()>=3) {
                            loadingProgressList.setVisibility(View.VISIBLE);
                        }


                    }


                     // The adapter is rebuilt even when the list is empty, so the previous
                     // operator's rows disappear at once.
                     loadPulsaAdapter();

                    break;

                }

            }

        } else {
            operator = null;
        }
    }

    /**
     * Requires at least eight characters of field text, otherwise it shows a warning and changes
     * nothing else.
     */
    @Override
    public void onClickItemPulsaList(int position) {


        if (phoneNumberEditText.getText().length() < 8) {
            phoneNumberWarningText.setText("phone number is too short, min 8 number");
            phoneNumberWarningText.setVisibility(View.VISIBLE);
        }

        else {
            // Clears the old VIP list and shows the spinner until the new VIP or default list
            // arrives in getListPlan.
            loadingProgressList.setVisibility(View.VISIBLE);
            if (mivoItemVipList != null)
                mivoItemVipList.clear();

            if (mVipAdapter != null)
                mVipAdapter.notifyDataSetChanged();

            // Uses the adapter position as an index into mivoItemPlanList, which is the list that
            // adapter was built over.
            selectedPulsaPlan = mivoItemPlanList.get(position);
            selectedPulsaTitle.setText(selectedPulsaPlan.getName() );
                    layoutPay.setVisibility(View.VISIBLE);
                    layoutVipMenu.setVisibility(View.VISIBLE);
                    layoutPulsaMenu.setVisibility(View.GONE);

                    phoneNumberTextView.setText(phoneNumberEditText.getText().toString());


                    String val = "&nbsp;&nbsp;    <i><font size='8sp'> " + getString(R.string.buy_optional) + "</font></i>";

                    // VIP users with daysToExpired below 30, and all non-VIP users, get a vip_web
                    // request. Other VIP users get default_web. Each request passes the same fixed
                    // operator key whatever operator was detected.
                    if (MivoPreferencesManager.getInstance().isVIPUser(false)) {
                        if (MivoPreferencesManager.getInstance().daysToExpired < 30) {
                            vipSubscription.setText(Html.fromHtml(getString(R.string.renew_vip_again) + "   " + val), TextView.BufferType.SPANNABLE);
                            MivoServerManager.getInstance().getPulsaPlanList(indosat,"vip_web", false);
                        }
                        else
                        {
                            vipSubscription.setText(Html.fromHtml(getString(R.string.buy_point_title) + "   " + val), TextView.BufferType.SPANNABLE);
                            MivoServerManager.getInstance().getPulsaPlanList(indosat,"default_web", false);
                        }
                    } else {
                        vipSubscription.setText(Html.fromHtml(getString(R.string.vip_subscription) + "   " + val), TextView.BufferType.SPANNABLE);
                        MivoServerManager.getInstance().getPulsaPlanList(indosat,"vip_web", false);
                    }


                    hidePhoneNumberKeyboard();

                    // Defaults to the regular label with the base price and cashback. The loop
                    // below overrides these when a discount applies.
                    itemSelectedPulsaTxt.setText("Reguler");
                    itemSelectedPulsaPriceTxt.setText("Cashback " + selectedPulsaPlan.getCashbackPercent() + "% "
                            + MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(selectedPulsaPlan.getPrice())));



                    pricePulsa = selectedPulsaPlan.getPrice();
                    cashBackPricePulsa = selectedPulsaPlan.getCashbackValue();

                    if (selectedPulsaPlan.getDiscountedPrices() != null &&
                            selectedPulsaPlan.getDiscountedPrices().size() > 0) {

                        // Every eligible discount overwrites the labels and amounts, so the last
                        // eligible entry wins. For example, price 10000 with final price 8500
                        // gives pricePulsa 8500 and cashBackPricePulsa 1500.
                        for ( int i = 0; i < selectedPulsaPlan.getDiscountedPrices().size(); i++) {

                            if (selectedPulsaPlan.getDiscountedPrices().get(i).isEligibility())
                            {
                                itemSelectedPulsaTxt.setText("VIP Lv." + selectedPulsaPlan.getDiscountedPrices().get(i).getMinimumLevel());
                                itemSelectedPulsaPriceTxt.setText("Discount " + selectedPulsaPlan.getDiscountedPrices().get(i).getDiscountValue() + "% " +
                                        MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(selectedPulsaPlan.getDiscountedPrices().get(i).getFinalPrice())));

                                pricePulsa = selectedPulsaPlan.getDiscountedPrices().get(i).getFinalPrice();
                                cashBackPricePulsa = selectedPulsaPlan.getPrice() - selectedPulsaPlan.getDiscountedPrices().get(i).getFinalPrice();

                            }

                        }

                    }

        }


    }

    /**
     * Hides the soft keyboard attached to the phone field's window. It needs an attached activity.
     */
    public void hidePhoneNumberKeyboard() {
        if (phoneNumberEditText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneNumberEditText.getWindowToken(), 0);
        }
    }

    /**
     * Selecting the id -1 entry also replaces selectedVipPlan, so its amounts enter the totals. A
     * RuntimeException from a stale position or from refreshData is only logged.
     */
    @Override
    public void onClickItemVipList(int position) {
        try {
            selectedVipPlan = mivoItemVipList.get(position);
            refreshData();
        } catch (RuntimeException ex) {
            Log.d(TAG, "log RESPONSE onClickItemVipList " + ex.getMessage());
        }

    }


    /**
     * Detaches the VIP adapter and returns to the plan panel. selectedPulsaPlan and the computed
     * prices are kept until the next plan tap.
     */
    @OnClick(R.id.back_img)
    public void onClickBtnBackToPulsa() {
        vipRecyclerView.setAdapter(null);
        if (mVipAdapter != null)
            mVipAdapter.notifyDataSetChanged();

        layoutVipMenu.setVisibility(View.GONE);
        layoutPay.setVisibility(View.GONE);
        layoutPulsaMenu.setVisibility(View.VISIBLE);
        layoutBottomTxt.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation only when a discount label was applied in onClickItemPulsaList and the
     * premium limit text is visible. The message quotes creditDiscountMonthly.
     */
    @OnClick(R.id.button_pay)
    public void onClickBtnPay() {


            if (itemSelectedPulsaTxt.getText().toString().contains("VIP Lv.") && userLevelTxt.getVisibility() == View.VISIBLE)
                showPopupConfirmation(getString(R.string.warning_before_topup)
                        + " " + creditDiscountMonthly + " " + getString(R.string.warning_before_topup_montlhy)
                        + " " + getString(R.string.warning_before_topup2));
            else
                buyProcess();

    }

    /**
     * Sends the chosen top-up product id plus the VIP product id when one is non-null, together
     * with the phone number, and relies on the reply reaching payTopUp.
     */
    private void buyProcess() {
        loadingProgress.setVisibility(View.VISIBLE);

        List<MivoSendTopupProductId> mivoSendTopupProductId = new ArrayList<>();

        MivoSendTopupProductId mivoSendTopupProductIdPlan = new MivoSendTopupProductId();
        mivoSendTopupProductIdPlan.setId(selectedPulsaPlan.getEspayProductId());
        mivoSendTopupProductId.add(mivoSendTopupProductIdPlan);

        if (selectedVipPlan != null && selectedVipPlan.getEspayProductId() != null) {
            MivoSendTopupProductId mivoSendTopupProductIdVip = new MivoSendTopupProductId();
            mivoSendTopupProductIdVip.setId(selectedVipPlan.getEspayProductId());

            mivoSendTopupProductId.add(mivoSendTopupProductIdVip);
        }

        MivoSendTopupPlan mivoSendTopupPlan = new MivoSendTopupPlan();

        // Strips one leading zero for the plan body, for example "08123456789" becomes
        // "8123456789". The first argument of the pay call keeps the raw text. This needs a
        // non-empty field, which onClickItemPulsaList checked when the plan was chosen.
        if (phoneNumberEditText.getText().toString().substring(0, 1).equalsIgnoreCase("0"))
            mivoSendTopupPlan.setPhone_number(phoneNumberEditText.getText().toString().substring(1, phoneNumberEditText.getText().toString().length()));
        else
            mivoSendTopupPlan.setPhone_number(phoneNumberEditText.getText().toString());

        mivoSendTopupPlan.setItems(mivoSendTopupProductId);

        MivoServerManager.getInstance().payTopupByEspay(phoneNumberEditText.getText().toString(), mivoSendTopupProductId, "", mivoSendTopupPlan);
    }

    /**
     * Builds the dialog on first use and skips showing it while the activity is finishing. Confirm
     * hides it and calls buyProcess, and cancel only hides it.
     */
    public void showPopupConfirmation(String subtitle){
        if(mPopupDialog==null){
            initPopupDialog();
        }

        if (mPopupDialog!=null && !getActivity().isFinishing()){
            mPopupDialog.showDialog(getString(R.string.confirmation_unpaid_gig),subtitle,
                    null,getString(R.string.submit_unpaid_gig),getString(R.string.cancel_unpaid_gig),null, false, new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {


                           mPopupDialog.hide();

                            buyProcess();
                        }
                    },new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            mPopupDialog.hide();

                        }
                    });
        }


    }
    /**
     * Inflates the dialog layout against the activity's popup container. Any RuntimeException is
     * swallowed and leaves mPopupDialog null.
     */
    private void initPopupDialog() {
        if(mPopupDialog==null){
            try {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupLayout = mInflater.inflate(R.layout.dialog_alert_titled,(ViewGroup)getActivity().findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(getActivity(),popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }catch (RuntimeException ignored){
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are invalid after unbind, so no view may be touched once the view is
        // destroyed.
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

        // The guard avoids registering twice, which the EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Events posted while stopped are not delivered, so plan replies that arrive then never
        // fill the caches.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}

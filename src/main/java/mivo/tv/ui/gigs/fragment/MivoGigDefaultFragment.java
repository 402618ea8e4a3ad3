/*
 * Shows a scrollable list of gigs fetched from the server and lets the user narrow it with filters
 * shown as chips. onCreateView sends a first request, and the reply arrives as a sticky EventBus
 * event. The event handler sets the empty or failure warning, rebuilds the adapter and, on the
 * first pass only, builds the chip rows. The add-filter chip opens a popup whose spinner listeners
 * write the filter id and label fields. Its search button re-requests the list with those ids and
 * redraws the removable chips, and deleting a chip clears its fields and re-requests. The host
 * activity must be MivoMainActivity, because gig clicks and scrolling cast to it.
 */
package mivo.tv.ui.gigs.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipDeletedListener;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.adapter.MivoGigsAdapter;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.event.GetMivoListGigEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MivoGigDefaultFragment extends Fragment implements MivoGigsAdapter.OnGigClickList {
    private final static String TAG = "MivoGigDefaultFragment";
    public int position, gigId;

    private View rootView;

    private MivoPopupDialogActionView mPopupDialog;

    private List<MivoGig> mivoGigList;
    /**
     * Labels of the filters currently shown as chips. checkFilterGig compares against it without
     * regard to case to avoid duplicate chips, and removeFilterGig drops one entry when a chip is
     * deleted; the search button redraws the chips without clearing this list.
     */
    private List<String> filterGigList = new ArrayList<>();

    private LinearManager mLinearGigLayoutManager;
    public MivoGigsAdapter mivoGigsAdapter;
    Unbinder unbinder;

    @BindView(R.id.gigs_main_recycler_view)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.loadingProgressGigList)
    RelativeLayout mLoadingProgressGigList;
    @BindView(R.id.warningListGig)
    TextView warningListGig;
    /**
     * The *Id fields are what is sent to the server, where null means no filter for that field;
     * the *Value fields are the labels shown on chips and compared against chip labels on delete.
     */
    private String locationId= "id", genderId = null, orderById = null, statusId = "open", tierId = null, locationValue = "", genderValue = "", orderByValue = "",
    statusValue = "", languageValue = "", tierValue = "";
    private Integer languageId;
    private FlexboxLayout flexboxLocation, flexbox, deleteableFlexbox;
    private ChipCloud deleteableCloud, chipCloudLocation;
    private ChipCloudConfig chipConfig;

    private String[] locationList, genderList, orderByList, statusList, languageList, tierList;
    /**
     * Spinner positions handed back to the popup so it reopens at the last choices; statusIndex
     * starts at 1 to match the status chip that loadChipFilter adds from statusList[1].
     */
    private int genderIndex, languageIndex, orderIndex, statusIndex = 1, locationIndex, tierIndex;

    /**
     * Each flag turns true once its spinner reports a selection, and nothing in this class sets it
     * back to false. After that, the matching chip is re-added on every search even when its label
     * is already in filterGigList.
     */
    private boolean isChangeGender, isChangeLanguage, isChangeOrderBy, isChangeStatus, isChangeTier, isChangeLocation;

    public static MivoGigDefaultFragment newInstance(int page) {
        MivoGigDefaultFragment fragment = new MivoGigDefaultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list_gigs, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        flexboxLocation = (FlexboxLayout) rootView.findViewById(R.id.flexbox_location);
        flexbox = (FlexboxLayout) rootView.findViewById(R.id.flexbox);
        deleteableFlexbox = (FlexboxLayout) rootView.findViewById(R.id.flexbox_deleteable);

        // Location entries are later split on commas by the location spinner listener, so their
        // layout matters to that parsing.
        locationList = getResources().getStringArray(R.array.CountryCodesAccountKit);
        genderList = getResources().getStringArray(R.array.typeGender);
        statusList = getResources().getStringArray(R.array.typeStatus);
        languageList = getResources().getStringArray(R.array.typeLanguage);
        orderByList = getResources().getStringArray(R.array.typeOrderBy);
        tierList = getResources().getStringArray(R.array.typeTier);

        // First request, with fixed location "id", gender "any" and the default statusId "open";
        // the result comes back through GetMivoListGigEvent rather than as a return value.
        MivoServerManager.getInstance().getGiglsit(null, "id", "any", null, statusId, null, null, null);

        // The loading indicator stays visible until the event handler hides it.
        mLoadingProgressGigList.setVisibility(View.VISIBLE);

        return rootView;
    }


    /**
     * Sticky delivery means a reply posted before onStart registers this fragment is still handed
     * over on registration. Removing the event at the end stops the same list being delivered
     * again on the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void GetMivoListGigEvent(GetMivoListGigEvent event) {
        if (event != null) {
            mivoGigList = event.getMivoGigList();

            // An empty list and a null list are told apart: empty shows the no-gig message, while
            // null, like a null event, shows the failure message.
            if (mivoGigList != null && mivoGigList.size() == 0) {
                warningListGig.setText(getString(R.string.no_gig));
                warningListGig.setVisibility(View.VISIBLE);
            } else if (mivoGigList == null) {
                warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                warningListGig.setVisibility(View.VISIBLE);
            } else {
                warningListGig.setVisibility(View.GONE);
            }
        } else {
            mivoGigList = null;
            warningListGig.setVisibility(View.VISIBLE);
            warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
        }
        // In every branch the indicator is hidden and the adapter is rebuilt, even when
        // mivoGigList is null.
        mLoadingProgressGigList.setVisibility(View.GONE);
        loadGigsAdapter();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Needs a prior loadGigsAdapter call, since it notifies mivoGigsAdapter. Detaching the adapter
     * empties the screen while the new request runs, and the reply goes through
     * GetMivoListGigEvent, which builds a fresh adapter.
     */
    public void refreshListGig() {
        gigsRecyclerView.setAdapter(null);
        mivoGigsAdapter.notifyDataSetChanged();

        // clear message and error no gig first.
        warningListGig.setVisibility(View.GONE);

        // Uses the filter ids exactly as the popup and chip-delete listeners left them; null ids
        // go out as unfiltered fields.
        MivoServerManager.getInstance()
                .getGiglsit(null, locationId, genderId, orderById, statusId, tierId, languageId, null);
    }

    /**
     * Builds a new layout manager and adapter over the current mivoGigList on every reply, so the
     * adapter always reflects the latest server result.
     */
    public void loadGigsAdapter() {
        Log.d(TAG, "log RESPONSE getGiglsit   " + (mivoGigList != null ? mivoGigList.size() : 0));
        mLinearGigLayoutManager = new LinearManager(MivoApplication.getContext());
        gigsRecyclerView.setLayoutManager(mLinearGigLayoutManager);
        gigsRecyclerView.setAdapter(null);
        mivoGigsAdapter = new MivoGigsAdapter(getActivity(), mivoGigList);
        mivoGigsAdapter.setOnGigClickList(this);
        gigsRecyclerView.setAdapter(mivoGigsAdapter);
        mivoGigsAdapter.notifyDataSetChanged();

        // setOnScrollListener replaces any earlier listener, so repeated rebuilds do not stack
        // listeners.
        gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag hides the host's drop menu, partner list and
                // keyboard; settling and idle states do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((MivoMainActivity) getActivity()).hideDropMenu();
                    ((MivoMainActivity) getActivity()).hideListPartner();
                    ((MivoMainActivity) getActivity()).hideSoftKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        Log.d(TAG, "log RESPONSE getGiglsit  end ");
        // Safe to call on each rebuild because loadChipFilter does its work only while chipConfig
        // is still null.
        loadChipFilter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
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
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps repeated onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Pairs with onStart; events posted while stopped are missed unless sticky, and the list
        // reply is sticky.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The position indexes mivoGigList, the same list passed to the adapter, so the gig id sent to
     * the host matches the clicked row.
     */
    @Override
    public void onClickGigList(int position) {
        ((MivoMainActivity) getActivity()).openGigActivity(mivoGigList.get(position).getGigId());
    }

    /**
     * Builds the dialog lazily. If building fails, mPopupDialog stays null and nothing is shown,
     * and the next call tries again.
     */
    public void showPopupFilterGigs() {
        if (mPopupDialog == null) {
            initPopupDialog();
        }

        if (mPopupDialog != null) {

            // Clears every filter id except tierId before showing. The spinner listeners set them
            // again when they report a selection; an id whose spinner reports nothing stays null
            // and is sent unfiltered.
            locationId = null;
            genderId = null;
            orderById = null;
            languageId = null;
            statusId = null;

            // The six selection listeners are passed in the order gender, language, status,
            // location, order by, tier. The saved positions at the end follow a different order:
            // location, gender, order, status, language, tier.
            mPopupDialog.showInputWithMultipleSearch(getString(R.string.title_filter_gigs), getString(R.string.subtitle_filter_gigs),
                    getString(R.string.search), getString(R.string.btn_report_cancel),
                    new View.OnClickListener() {

                        public void onClick(View v) {

                            // The removable chips are wiped here and rebuilt below from the
                            // current labels, after the request has gone out.
                            if (deleteableFlexbox != null)
                                deleteableFlexbox.removeAllViewsInLayout();

                            mLoadingProgressGigList.setVisibility(View.VISIBLE);

                            // The request uses the ids set by the spinners; hiding the popup and
                            // redrawing the chips happen afterwards and do not affect it.
                            refreshListGig();
                            mPopupDialog.hide();

                            // Location is compared with the literal "Any" rather than
                            // R.string.any, and its chip goes to the separate location row.
                            if (locationValue != null && !locationValue.equalsIgnoreCase("Any")) {
                                if ((locationValue != null && checkFilterGig(locationValue)) || isChangeLocation)
                                    addFilterGigLocation(locationValue);
                            }

                            // A chip is added when its label is not yet listed in filterGigList,
                            // or when its spinner has ever reported a selection.
                            if (!orderByValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((orderByValue != null && checkFilterGig(orderByValue)) || isChangeOrderBy)
                                    addFilterGig(orderByValue);
                            }

                            if (!genderValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((genderValue != null && checkFilterGig(genderValue)) || isChangeGender)
                                    addFilterGig(genderValue);
                            }

                            if (!statusValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((statusValue != null && checkFilterGig(statusValue)) || isChangeStatus)
                                    addFilterGig(statusValue);
                            }

                            if (languageValue != null && !languageValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((languageValue != null && checkFilterGig(languageValue)) || isChangeLanguage)
                                    addFilterGig(languageValue);
                            }

                            if (tierValue != null && !tierValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((tierValue != null && checkFilterGig(tierValue)) || isChangeTier)
                                    addFilterGig(tierValue);
                            }

                        }
                    },
                    new View.OnClickListener() {

                        public void onClick(View v) {
                            mPopupDialog.hide();
                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Gender id is the lower-cased label, for example "Male" becomes
                            // "male"; the "any" label maps to null, meaning no gender filter.
                            genderIndex = position;
                            isChangeGender = true;

                            genderValue = genderList[position];
                            genderId = genderValue.toLowerCase();

                            if (genderValue.equalsIgnoreCase(getResources().getString(R.string.any)))
                                genderId = null;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Only two languages map to ids: "Indonesia" gives id 1 with chip
                            // label "Bahasa", and "English" gives id 2. Any other label keeps its
                            // own text and sends no language filter.
                            languageIndex = position;
                            isChangeLanguage = true;

                            if (languageList[position].equalsIgnoreCase("Indonesia")) {
                                languageValue = "Bahasa";
                                languageId = 1;
                            } else if (languageList[position].equalsIgnoreCase("English")) {
                                languageValue = languageList[position];
                                languageId = 2;
                            } else {
                                languageValue = languageList[position];
                                languageId = null;
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Status labels map to server values: "any" becomes "nofilter",
                            // "completed" and "full" map to themselves, and every other label
                            // becomes "open".
                            statusIndex = position;
                            isChangeStatus = true;
                            statusValue = statusList[position];

                            if (statusValue.equalsIgnoreCase(getResources().getString(R.string.any)))
                                statusId = "nofilter";
                            else if (statusValue.equalsIgnoreCase(getResources().getString(R.string.completed)))
                                statusId = "completed";
                            else if (statusValue.equalsIgnoreCase(getResources().getString(R.string.full)))
                                statusId = "full";
                            else
                                statusId = "open";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each entry is split on commas, so it needs at least two commas. For
                            // an entry "1,AB,Name", the label is "Name" (after the last comma) and
                            // the id is "ab" (between the first and last comma, lower-cased).
                            isChangeLocation = true;
                            locationIndex = position;
                            locationValue = locationList[position].substring(locationList[position].lastIndexOf(",") + 1, locationList[position].length());
                            locationId = locationList[position].substring(locationList[position].indexOf(",") + 1, locationList[position].lastIndexOf(",")).toLowerCase();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Only "Bayaran" (mapped to "reward") and "any" (mapped to null) set
                            // orderById. Any other label leaves it as it was, which is null after
                            // the popup opened.
                            isChangeOrderBy = true;
                            orderIndex = position;

                            orderByValue = orderByList[position];

                            if (orderByValue.equalsIgnoreCase("Bayaran"))
                                orderById = "reward";
                            else if (orderByValue.equalsIgnoreCase(getResources().getString(R.string.any)))
                                orderById = null;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },

                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // "profesional" maps to "pro", "any" maps to null, and any other tier
                            // is sent as its lower-cased label.
                            isChangeTier = true;
                            tierIndex = position;

                            tierValue = tierList[position];

                            if (tierValue.equalsIgnoreCase("profesional"))
                                tierId = "pro";
                            else if (!tierValue.equalsIgnoreCase(getResources().getString(R.string.any)))
                                tierId = tierValue.toLowerCase();
                            else
                                tierId = null;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    },
                    locationIndex, genderIndex, orderIndex, statusIndex, languageIndex, tierIndex);
        }
    }


    /**
     * Builds three chip rows once: a location row, a single add-filter chip that opens the popup,
     * and a row of removable filter chips. Later calls do nothing because chipConfig is already
     * set.
     */
    public void loadChipFilter() {

        if (chipConfig == null) {

            chipConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(getResources().getColor(R.color.colorGrey))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white));

            chipCloudLocation = new ChipCloud(getActivity(), flexboxLocation, chipConfig);

            // Starting location chip; addFilterGigLocation clears this row before adding its own
            // chip, so the row shows only the latest location.
            chipCloudLocation.addChip("Indonesia");
            chipCloudLocation.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                }
            });


            ChipCloudConfig config = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(getResources().getColor(R.color.colorGrey))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white));

            ChipCloud chipCloud = new ChipCloud(getActivity(), flexbox, config);

            chipCloud.addChip(getResources().getString(R.string.add_filter));
            chipCloud.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                    // Reacts only to taps, so checked-state changes made in code do not open the
                    // popup.
                    if (userClick) {
                        Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                        showPopupFilterGigs();

                    }
                }
            });


            ChipCloudConfig deleteableConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(Color.parseColor("#ddaa00"))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white))
                    .showClose(getResources().getColor(R.color.dark_transparant_gray))
                    .useInsetPadding(false);

            deleteableCloud = new ChipCloud(getActivity(), deleteableFlexbox, deleteableConfig);

            // The first removable chip comes from statusList[1], matching statusIndex's starting
            // value of 1 and the first request's "open" status.
            statusValue = statusList[1];
            addFilterGig(statusValue);

            deleteableCloud.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                    if (userClick)
                        Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                }
            });

            // Clears the first filter whose label matches the deleted chip, checking gender,
            // language, status, order by and tier in that order. The index is reset to 0 so the
            // popup reopens at the first entry. Location is not checked here because location
            // chips live in the other row.
            deleteableCloud.setDeleteListener(new ChipDeletedListener() {
                @Override
                public void chipDeleted(int index, String label) {


                    if (genderValue != null && genderValue.equalsIgnoreCase(label)) {
                        genderValue = null;
                        genderId = null;
                        genderIndex = 0;
                    } else if (languageValue != null && languageValue.equalsIgnoreCase(label)) {
                        languageValue = null;
                        languageId = null;
                        languageIndex = 0;
                    } else if (statusValue != null && statusValue.equalsIgnoreCase(label)) {
                        statusValue = null;
                        statusId = null;
                        statusIndex = 0;
                    } else if (orderByValue != null && orderByValue.equalsIgnoreCase(label)) {
                        orderByValue = null;
                        orderById = null;
                        orderIndex = 0;
                    } else if (tierValue != null && tierValue.equalsIgnoreCase(label)) {
                        tierValue = null;
                        tierId = null;
                        tierIndex = 0;
                    }

                    // Keeps filterGigList in step with the visible chips, so a later search can
                    // add this label again.
                    removeFilterGig(label);

                    mLoadingProgressGigList.setVisibility(View.VISIBLE);

                    // Re-requests with the cleared id now null; the reply rebuilds the list
                    // through GetMivoListGigEvent.
                    refreshListGig();

                    Log.d(TAG, String.format("chipDeleted at index: %d label: %s", index, label));
                }
            });

        }
    }

    /**
     * Does nothing until loadChipFilter has created deleteableCloud. It does not check for
     * duplicates itself; callers use checkFilterGig first.
     */
    public void addFilterGig(String labelFilter) {

        if (deleteableCloud != null) {

            this.filterGigList.add(labelFilter);
            deleteableCloud.addChip(labelFilter);
        }
    }

    /**
     * Clears the location row first, so at most one location chip is displayed. The label is still
     * appended to filterGigList, where earlier location labels remain.
     */
    public void addFilterGigLocation(String labelFilter) {

        if (chipCloudLocation != null) {

            flexboxLocation.removeAllViewsInLayout();
            this.filterGigList.add(labelFilter);
            chipCloudLocation.addChip(labelFilter);
        }
    }


    /**
     * Returns true when no entry equals the label, ignoring case; an empty list always gives true.
     * For example, with the list ["Open"], "open" gives false and "Full" gives true.
     */
    public boolean checkFilterGig(String labelFilter) {
        boolean isFilterable = true;
        if (this.filterGigList.size() != 0) {
            for (int i = 0; i < this.filterGigList.size(); i++) {
                if (this.filterGigList.get(i).equalsIgnoreCase(labelFilter)) {
                    isFilterable = false;
                    break;
                }
            }
            return isFilterable;
        } else
            return isFilterable;
    }

    /**
     * Removes only the first entry that matches without regard to case, and returns false in every
     * case, so callers cannot tell whether anything was removed.
     */
    public boolean removeFilterGig(String labelFilter) {
        boolean isFilterable = false;
        if (this.filterGigList.size() != 0) {
            for (int i = 0; i < this.filterGigList.size(); i++) {
                if (this.filterGigList.get(i).equalsIgnoreCase(labelFilter)) {
                    this.filterGigList.remove(i);
                    break;
                }
            }
            return isFilterable;
        } else
            return isFilterable;
    }

    /**
     * Inflating with a non-null root attaches the layout to the activity's popup container and
     * returns that root. A RuntimeException is logged and leaves mPopupDialog null.
     */
    private void initPopupDialog() {

        if (mPopupDialog == null) {
            try {
                View popupLayout;
                LayoutInflater inflater =
                        (LayoutInflater) getActivity().getSystemService
                                (Activity.LAYOUT_INFLATER_SERVICE);
                popupLayout =
                        inflater.inflate(R.layout.dialog_alert_titled,
                                (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(getActivity(),
                        popupLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            } catch (RuntimeException e) {
                Log.d(TAG, e.getMessage());
            }
        }

    }
}

/*
 * Fetches a list of gigs from the server, shows it in a RecyclerView, and lets the user narrow it
 * with filters shown as chips. onCreateView sends the first request through MivoServerManager. The
 * reply comes back as a sticky GetMivoListGigEvent, whose handler rebuilds the adapter and, on the
 * first pass only, the chip clouds. Spinner listeners in the filter popup write shared id and
 * label fields: the ids become request parameters in refreshListGig, and the labels become
 * deletable chips. Deleting a chip clears the matching fields and requests the list again.
 */
package mivo.tv.ui.transactionpartner.fragment;

import android.content.Context;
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

/**
 * Receives row clicks from MivoGigsAdapter through OnGigClickList. It needs EventBus registration,
 * done in onStart, before any server reply can reach it.
 */
public class MivoTransactionHistoryFragment extends Fragment implements MivoGigsAdapter.OnGigClickList{
    private static final String TAG = "MivoTransactionHistoryFragment";

    public int position;
    private View rootView;
    public int gigId;
    private LinearManager mLinearGigLayoutManager;
    public MivoGigsAdapter mivoGigsAdapter;
    private List<MivoGig> mivoGigList;
    private MivoPopupDialogActionView mPopupDialog;
    /**
     * Labels currently shown as filter chips, in both the location cloud and the deletable cloud.
     * checkFilterGig and removeFilterGig compare against them case-insensitively.
     */
    private List<String> filterGigList = new ArrayList<>();
    /**
     * Each flag turns true once its spinner reports a selection. When it is true, the search
     * handler adds that filter's chip even if checkFilterGig finds the label already listed.
     */
    private boolean isChangeTier, isChangeOrderBy, isChangeGender, isChangeStatus, isChangeLocation, isChangeLanguage;


    @BindView(R.id.loadingProgressGigList)
    RelativeLayout mLoadingProgressGigList;

    @BindView(R.id.warningListGig)
    TextView warningListGig;

    @BindView(R.id.gigs_main_recycler_view)
    RecyclerView gigsRecyclerView;


    private String [] statusList, locationList, genderList, orderByList, languageList, tierList;
    private FlexboxLayout flexbox, flexboxLocation, deleteableFlexbox;
    private ChipCloudConfig chipConfig;
    private ChipCloud chipCloud, chipCloudLocation, deleteableCloud;
    /**
     * Spinner positions passed back to the popup as its starting selections. statusIndex starts at
     * 1 to match the default status chip, statusList[1], added in loadChipFilter.
     */
    private int locationIndex, genderIndex, orderIndex, statusIndex = 1, languageIndex, tierIndex;
    /**
     * Request parameters read by refreshListGig, where null leaves a parameter unset. The defaults
     * "id" and "open" match the location and status of the first request in onCreateView.
     */
    private String locationId = "id", genderId = null, orderById = null, statusId = "open", tierId = null;
    /**
     * 1 when the language spinner picks Indonesia, 2 for English, and null for any other entry.
     */
    private Integer languageId;
    /**
     * Labels shown on chips. chipDeleted matches a deleted chip's label against these to decide
     * which filter to clear, and sets the matched field to null.
     */
    private String locationValue = "", genderValue = "", orderByValue="", statusValue="", languageValue="", tierValue="";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Builds the fragment with an empty argument bundle; page is not stored in it.
     */
    public static MivoTransactionHistoryFragment newInstance(int page) {
        MivoTransactionHistoryFragment fragment = new MivoTransactionHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list_gigs, container, false);
        // Binding has to happen here, before mLoadingProgressGigList is used a few lines below and
        // before any event reaches the handler that uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        flexboxLocation = (FlexboxLayout) rootView.findViewById(R.id.flexbox_location);
        flexbox = rootView.findViewById(R.id.flexbox);
        deleteableFlexbox = rootView.findViewById(R.id.flexbox_deleteable);


        // The popup listeners index these arrays by spinner position. Each array therefore has to
        // line up, entry for entry, with the list its spinner shows.
        locationList = getResources().getStringArray(R.array.CountryCodesAccountKit);
        genderList = getResources().getStringArray(R.array.typeGender);
        statusList = getResources().getStringArray(R.array.typeStatus);
        languageList = getResources().getStringArray(R.array.typeLanguage);
        orderByList = getResources().getStringArray(R.array.typeOrderBy);
        tierList = getResources().getStringArray(R.array.typeTier);


        // This first request sends gender "any", whereas refreshListGig sends genderId, which is
        // null until a gender is picked. The reply arrives later through GetMivoListGigEvent, not
        // as a return value.
        MivoServerManager.getInstance().getGiglsit(null, "id",
                 "any", null, statusId, null, null,
                null);
        // The progress view stays visible until the event handler hides it.
        mLoadingProgressGigList.setVisibility(View.VISIBLE);

        return rootView;
    }



    /**
     * Being sticky, the event still arrives if it was posted before onStart registered the
     * fragment. Removing it at the end stops the same result from being delivered again on the
     * next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void GetMivoListGigEvent(GetMivoListGigEvent event) {
        // Three outcomes: an empty list shows the no_gig text, a null list shows the
        // timeout-failed text, and any other list hides the warning. A null event is treated like
        // a null list.
        if (event != null) {
            mivoGigList = event.getMivoGigList();
            if (mivoGigList != null && mivoGigList.size() == 0){
                warningListGig.setText(getString(R.string.no_gig));
                warningListGig.setVisibility(View.VISIBLE);
            }else if (mivoGigList == null){
                warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                warningListGig.setVisibility(View.VISIBLE);
            }else {
                warningListGig.setVisibility(View.GONE);
            }
        }else {
            mivoGigList = null;
            warningListGig.setVisibility(View.VISIBLE);
            warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
        }

        mLoadingProgressGigList.setVisibility(View.GONE);
        // Runs even when mivoGigList is null, so the adapter is built on a null list in that case.
        loadGigsAdapter();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Clears the current rows and asks for the list again with the current filter ids. The new
     * list arrives later through GetMivoListGigEvent, which builds a fresh adapter.
     * mivoGigsAdapter must already exist, so this depends on loadGigsAdapter having run at least
     * once.
     */
    public void refreshListGig() {
        gigsRecyclerView.setAdapter(null);
        mivoGigsAdapter.notifyDataSetChanged();
        warningListGig.setVisibility(View.GONE);
        MivoServerManager.getInstance().getGiglsit(null, locationId,
                genderId, orderById, statusId, tierId, languageId,
                null);
    }


    /**
     * Builds a new layout manager and a new adapter on every reply rather than updating the old
     * adapter. It then calls loadChipFilter, which only creates the chips on its first run.
     */
    public void loadGigsAdapter(){
        Log.d(TAG, "log RESPONSE getGiglsit   " + (mivoGigList != null ? mivoGigList.size() : 0));

        mLinearGigLayoutManager = new LinearManager(MivoApplication.getContext());
        gigsRecyclerView.setLayoutManager(mLinearGigLayoutManager);
        gigsRecyclerView.setAdapter(null);
        mivoGigsAdapter = new MivoGigsAdapter(getActivity(), mivoGigList);
        mivoGigsAdapter.setOnGigClickList(this);
        gigsRecyclerView.setAdapter(mivoGigsAdapter);
        mivoGigsAdapter.notifyDataSetChanged();
        // setOnScrollListener keeps a single listener, so replacing it on each rebuild does not
        // stack copies.
        gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag closes the host's menus and keyboard. The casts assume the
                // host activity is MivoMainActivity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((MivoMainActivity) getActivity()).hideDropMenu();
                    ((MivoMainActivity) getActivity()).hideListPartner();
                    ((MivoMainActivity) getActivity()).hideSoftKeyboard();
                }
            }

            // Adds nothing to the default scroll behaviour.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        Log.d(TAG, "log RESPONSE getGiglsit  end ");

        loadChipFilter();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife view references once the view hierarchy is destroyed.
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
        // EventBus throws if a subscriber is registered twice, so registration only happens when
        // it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Pairs with onStart. While the fragment is stopped, replies wait as sticky events until
        // the next registration.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Maps the adapter position back to a gig id. This relies on mivoGigList being the same list
     * the current adapter was built from.
     */
    @Override
    public void onClickGigList(int position) {
        ((MivoMainActivity) getActivity()).openGigActivity(mivoGigList.get(position).getGigId());
    }


    /**
     * Builds the dialog on first use. If initPopupDialog failed, mPopupDialog stays null and
     * nothing is shown.
     */
    public void showPopupFilterGigs() {

        if (mPopupDialog == null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            // These ids are cleared before the dialog opens, but tierId keeps its value. Each
            // spinner listener sets its id again when it reports a selection.
            locationId = null;
            genderId = null;
            orderById = null;
            languageId = null;
            statusId = null;

            mPopupDialog.showInputWithMultipleSearch(getString(R.string.title_filter_gigs),
                    getString(R.string.subtitle_filter_gigs),
                    getString(R.string.search),
                    getString(R.string.btn_report_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the chip views are removed. filterGigList keeps its labels, so
                            // an old label still counts as present for checkFilterGig unless its
                            // isChange flag is set.
                            if (deleteableFlexbox != null) {
                                deleteableFlexbox.removeAllViewsInLayout();
                            }

                            mLoadingProgressGigList.setVisibility(View.VISIBLE);
                            // Sends the ids written by the spinner listeners while the dialog was
                            // open.
                            refreshListGig();

                            mPopupDialog.hide();
                            // Location is compared with the literal "Any", unlike the other
                            // filters, which use R.string.any. Its chip goes into the location
                            // cloud, replacing what was there.
                            if (locationValue != null && !locationValue.equalsIgnoreCase("Any")) {
                                if ((locationValue != null && checkFilterGig(locationValue)) || isChangeLocation) {
                                    addFilterGigLocation(locationValue);
                                }
                            }

                            // The same rule applies to each remaining filter: skip it when it
                            // equals the any string, otherwise add a chip when the label is new or
                            // its spinner changed.
                            if (!orderByValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((orderByValue != null && checkFilterGig(orderByValue)) || isChangeOrderBy) {
                                    addFilterGig(orderByValue);
                                }
                            }
                            if (!genderValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((genderValue != null && checkFilterGig(genderValue)) || isChangeGender) {
                                    addFilterGig(genderValue);
                                }
                            }

                            if (!statusValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((statusValue != null && checkFilterGig(statusValue)) || isChangeStatus) {
                                    addFilterGig(statusValue);
                                }
                            }

                            if (languageValue != null && !languageValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((languageValue != null && checkFilterGig(languageValue)) || isChangeLanguage) {
                                    addFilterGig(languageValue);
                                }
                            }

                            if (tierValue != null && !tierValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                if ((tierValue != null && checkFilterGig(tierValue)) || isChangeTier) {
                                    addFilterGig(tierValue);
                                }
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupDialog.hide();
                        }
                    },
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // The gender id is the lowercased label, and Any maps to null so that
                            // no gender is sent.
                            genderIndex = position;
                            isChangeGender = true;
                            genderValue = genderList[position];
                            genderId = genderValue.toLowerCase();
                            if (genderValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                genderId = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    },
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            languageIndex = position;
                            isChangeLanguage = true;
                            // The Indonesia entry is shown on its chip as "Bahasa" with id 1.
                            // English keeps its own label with id 2, and every other entry keeps
                            // its label with a null id.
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
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {

                            statusIndex = position;
                            isChangeStatus = true;
                            // The label is kept as it stands for the chip, and only statusId is
                            // mapped below.
                            statusValue = statusList[position];
                            // Choosing Any still sends a status, "nofilter", rather than null. Any
                            // label other than Any, Completed or Full maps to "open".
                            if (statusValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                statusId = "nofilter";
                            } else if (statusValue.equalsIgnoreCase(getResources().getString(R.string.completed))) {
                                statusId = "completed";
                            } else if (statusValue.equalsIgnoreCase("full")) {
                                statusId = "full";
                            } else {
                                statusId = "open";
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    },
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            isChangeLocation = true;
                            locationIndex = position;
                            // Each location entry is split on commas. The label is the text after
                            // the last comma, and the id is the lowercased text between the first
                            // and last commas: "a,B,c" gives label "c" and id "b". With one comma
                            // the id is empty, and with no comma the id substring throws
                            // StringIndexOutOfBoundsException.
                            locationValue = locationList[position].substring(locationList[position].lastIndexOf(",") + 1, locationList[position].length());
                            locationId = locationList[position].substring(locationList[position].indexOf(",") + 1, locationList[position].lastIndexOf(",")).toLowerCase();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    },
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            isChangeOrderBy = true;
                            orderIndex = position;
                            orderByValue = orderByList[position];
                            // Only "Bayaran" (mapped to "reward") and Any (mapped to null) set
                            // orderById. Any other label leaves it as it was, which after
                            // showPopupFilterGigs is null.
                            if (orderByValue.equalsIgnoreCase("Bayaran")) {
                                orderById = "reward";
                            } else if (orderByValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                orderById = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    },
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {

                            isChangeTier = true;
                            tierIndex = position;
                            tierValue = tierList[position];
                            // "profesional" is sent as "pro" and Any as null. Any other tier label
                            // is sent lowercased.
                            if (tierValue.equalsIgnoreCase("profesional")) {
                                tierId = "pro";
                            } else if (tierValue.equalsIgnoreCase(getResources().getString(R.string.any))) {
                                tierId = null;
                            } else {
                                tierId = tierValue.toLowerCase();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    }, locationIndex, genderIndex, orderIndex, statusIndex,
                    languageIndex, tierIndex);
        }
    }

    /**
     * Creates the three chip clouds once; a non-null chipConfig marks that this is done. Each
     * cloud is built with the config assigned just before it, which is why chipConfig is
     * reassigned between clouds.
     */
    public void loadChipFilter() {

        if (chipConfig == null) {

            chipConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(getResources().getColor(R.color.colorGrey))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white));


            //Location
            chipCloudLocation = new ChipCloud(getActivity(), flexboxLocation, chipConfig);
            // The location cloud starts with an "Indonesia" chip, which addFilterGigLocation later
            // replaces. Its listener does nothing.
            chipCloudLocation.addChip("Indonesia");
            chipCloudLocation.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(final int index, final boolean checked, final boolean userClick) {
                }
            });


            chipConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(getResources().getColor(R.color.colorGrey))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white))

            ;

            chipCloud = new ChipCloud(getActivity(), flexbox, chipConfig);
            // This single chip works as a button: a user click opens the filter popup.
            chipCloud.addChip(getResources().getString(R.string.add_filter));
            chipCloud.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(final int index, final boolean checked, final boolean userClick) {
                    if (userClick) {
                        Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                        showPopupFilterGigs();
                    }

                }
            });


            //filter deletelable
            chipConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(Color.parseColor("#ddaa00"))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white))
                    .showClose(getResources().getColor(R.color.dark_transparant_gray))
                    .useInsetPadding(false);


            // The third config adds a close icon, so chips in this cloud can be deleted and
            // trigger chipDeleted.
            deleteableCloud = new ChipCloud(getActivity(), deleteableFlexbox, chipConfig);

            // Seeds the default status chip from statusList[1], which lines up with statusIndex =
            // 1 and the initial statusId.
            statusValue = statusList[1];
            addFilterGig(statusValue);

            // Checking a deletable chip only logs and changes no filter.
            deleteableCloud.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(final int index, final boolean checked, final boolean userClick) {
                    if (userClick) {
                        Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                    }

                }
            });

            // Clears the first filter whose label matches, in the order gender, language, status,
            // order-by, tier. Its index is reset to 0 and its id to null. Location is not handled
            // here because its chip lives in the other cloud. The label is then dropped from
            // filterGigList and the list is fetched again.
            deleteableCloud.setDeleteListener(new ChipDeletedListener() {
                @Override
                public void chipDeleted(int index, String label) {
                    if ((genderValue != null && genderValue.equalsIgnoreCase(label))) {
                        genderValue = null;
                        genderId = null;
                        genderIndex = 0;

                    } else if ((languageValue != null && languageValue.equalsIgnoreCase(label))) {
                        languageValue = null;
                        languageId = null;
                        languageIndex = 0;
                    } else if ((statusValue != null && statusValue.equalsIgnoreCase(label))) {
                        statusValue = null;
                        statusId = null;
                        statusIndex = 0;
                    } else if ((orderByValue != null && orderByValue.equalsIgnoreCase(label))) {
                        orderByValue = null;
                        orderById = null;
                        orderIndex = 0;
                    } else if ((tierValue != null && tierValue.equalsIgnoreCase(label))) {
                        tierValue = null;
                        tierId = null;
                        tierIndex = 0;
                    }
                    removeFilterGig(label);
                    mLoadingProgressGigList.setVisibility(View.VISIBLE);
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
            filterGigList.add(labelFilter);
            deleteableCloud.addChip(labelFilter);
        }
    }
    /**
     * Clearing the flexbox keeps a single visible location chip. The label is still added to
     * filterGigList, and earlier location labels remain in that list.
     */
    public void addFilterGigLocation(String labelFilter) {
        if (chipCloudLocation != null) {
            flexboxLocation.removeAllViewsInLayout();
            filterGigList.add(labelFilter);
            chipCloudLocation.addChip(labelFilter);
        }
    }


    /**
     * Returns true when no stored label equals labelFilter, ignoring case. For example, with
     * ["Open"] stored, "open" returns false and "Full" returns true. The loop stops at the first
     * match, so the else branch never overrides a found match.
     */
    public boolean checkFilterGig(String labelFilter) {
        boolean isGigAddable = true;
        if (filterGigList.size() == 0) {
            return true;
        } else {
            for (int i = 0; i < filterGigList.size(); i++) {
                String gigFilter = filterGigList.get(i);
                if (gigFilter.equalsIgnoreCase(labelFilter)) {
                    isGigAddable = false;
                    break;
                } else {
                    isGigAddable = true;
                }
            }
        }
        return isGigAddable;
    }


    /**
     * Removes only the first case-insensitive match. The result is false on every path, so callers
     * cannot use it to tell whether anything was removed.
     */
    public boolean removeFilterGig(String labelFilter) {
        boolean isGigRemovable = false;
        if (filterGigList.size() == 0) {
            return isGigRemovable;
        } else {
            for (int i = 0; i < filterGigList.size(); i++) {
                String gigFilter = filterGigList.get(i);
                if (gigFilter.equalsIgnoreCase(labelFilter)) {
                    isGigRemovable = false;
                    filterGigList.remove(i);
                    break;
                } else {
                    isGigRemovable = false;
                }
            }
        }
        return isGigRemovable;
    }



    /**
     * Inflates the dialog layout using the activity's popup_dialog_element as parent. Any
     * RuntimeException is logged and leaves mPopupDialog null, which showPopupFilterGigs checks
     * for.
     */
    private void initPopupDialog() {
        if (mPopupDialog == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupLayout = inflater.inflate(R.layout.dialog_alert_titled,
                        (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(getActivity(), popupLayout, -1, -1);
            } catch (RuntimeException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }
}

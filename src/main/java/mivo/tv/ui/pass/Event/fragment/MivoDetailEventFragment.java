/*
 * Shows the event currently selected in the hosting SimpleScannerActivity, together with the
 * participants who redeemed passes for it. onCreateView fills the event header from that event,
 * shows a loading overlay and asks MivoPassServerManager for the participant list. The reply
 * arrives as a GetMivoParticipantEvent in getParticipant, which picks a message for empty or
 * failed results and then rebuilds the adapter. The fragment is registered with EventBus only
 * between onStart and onStop. A request still pending at onStop is sent again on the next onStart.
 */
package mivo.tv.ui.pass.Event.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.pass.Event.adapter.MivoParticipantEventAdapter;
import mivo.tv.ui.pass.scan.MivoEventMivoPass;
import mivo.tv.ui.pass.scan.MivoScanResult;
import mivo.tv.ui.pass.scan.SimpleScannerActivity;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.event.GetMivoParticipantEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoDetailEventFragment extends Fragment {
    private static final String TAG = "MivoListEventFragment";
    private View rootView;
    /**
     * The event on display, taken from the activity in onCreateView; the header fields and the
     * participant request all read from it.
     */
    private MivoEventMivoPass eventMivoPass;

    /**
     * Participant data from the latest reply; it is null after a failed reply, and each new
     * adapter is built from it.
     */
    public List<MivoScanResult> mivoParticipantList;
    public MivoParticipantEventAdapter mivoParticipantAdapter;
    private LinearManager mLinearLayoutManager;

    public boolean isOnBottom = false;

    /**
     * Set in onStop when the loading overlay is still up, meaning the participant reply had not
     * been handled; onStart then repeats the request.
     */
    private boolean reloadParticipantOnStart = false;


    /**
     * Formats the event's validity range as two dates joined by a dash.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");

    @BindView(R.id.participant_list_title)
    TextView participantListTitle;

    Unbinder unbinder;
    @BindView(R.id.quota_txt)
    TextView quotaTxt;
    @BindView(R.id.level_txt)
    TextView levelTxt;
    @BindView(R.id.date_txt)
    TextView dateTxt;
    @BindView(R.id.item_viewer)
    TextView itemViewer;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.venue_txt)
    TextView eventVenue;

    @BindView(R.id.title_gig)
    TextView eventTitle;

    @BindView(R.id.recycler_view)
    RecyclerView paticipantRecyclerView;

    @BindView(R.id.viewer_split)
    View viewerSplit;

    @BindView(R.id.multiple_split)
    View multipleSplit;

    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;

    @BindView(R.id.layout_duplicate)
    LinearLayout layoutDuplicate;

    @BindView(R.id.layout_viewer)
    LinearLayout layoutViewer;

    @BindView(R.id.status_txt)
    TextView statusTxt;


    @BindView(R.id.warningList)
    TextView warningListGig;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_event, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The host activity must be a SimpleScannerActivity with an event already selected. Any
        // other host makes the cast throw ClassCastException.
        eventMivoPass = ((SimpleScannerActivity)getActivity()).currentSelectedEvent;
        loadingProgress.setVisibility(View.VISIBLE);
        reloadParticipantOnStart = false;
        // Starts the participant request; the overlay stays visible until getParticipant calls
        // loadParticipantAdapter.
        MivoPassServerManager.getInstance().getListParticipant(eventMivoPass.getId());
        layoutStatus.setVisibility(View.VISIBLE);
        statusTxt.setVisibility(View.VISIBLE);
        // Validity times are epoch seconds, and a validUntil of 0 hides the status block. With
        // validFrom 100 and validUntil 200, a clock of 250,000 ms reads as closed, 150,000 ms as
        // running and 50,000 ms as scheduled. A clock exactly equal to either bound falls through
        // to scheduled.
        if(eventMivoPass.getValidUntil() == 0L) {
            layoutStatus.setVisibility(View.GONE);
        } else {
            if (eventMivoPass.getValidUntil()*1000L < System.currentTimeMillis()) {
                statusTxt.setText(getResources().getString(R.string.closed_event));
                statusTxt.setTextColor(getResources().getColor(R.color.boulder));
            } else if (eventMivoPass.getValidFrom()*1000L < System.currentTimeMillis() && System.currentTimeMillis() < eventMivoPass.getValidUntil()*1000L) {
                statusTxt.setText(getResources().getString(R.string.running_event));
                statusTxt.setTextColor(getResources().getColor(R.color.red));
            } else{
                statusTxt.setText(getResources().getString(R.string.Scheduled_event));
                statusTxt.setTextColor(getResources().getColor(R.color.patone));
            }
        }

        if(eventMivoPass.isAllowDuplicate()) {
            layoutDuplicate.setVisibility(View.VISIBLE);
        }else{
            layoutDuplicate.setVisibility(View.GONE);
        }

        if(eventMivoPass.getEntryCount() == 0) {
            layoutViewer.setVisibility(View.GONE);
        }else{
            layoutViewer.setVisibility(View.VISIBLE);
        }

        if(eventMivoPass.getMinimumLevel() != 0) {
            levelTxt.setVisibility(View.VISIBLE);
        }else{
            levelTxt.setVisibility(View.GONE);
        }

        // A null quota hides the quota row both here and again where the quota text is set below.
        if(eventMivoPass.getQuota() != null) {
            quotaTxt.setVisibility(View.VISIBLE);
        }else{
            quotaTxt.setVisibility(View.GONE);
        }

        if(eventMivoPass.getValidUntil() == 0L) {
            dateTxt.setVisibility(View.GONE);

        }else{
            dateTxt.setVisibility(View.VISIBLE);

            dateTxt.setText(format.format(eventMivoPass.getValidFrom()*1000L) + " - " + format.format(eventMivoPass.getValidUntil()*1000L));

        }

        eventTitle.setText(eventMivoPass.getName());

        if(eventMivoPass.getQuota() != null) {
            quotaTxt.setText(getResources().getString(R.string.event_quota_maks) + " " + eventMivoPass.getQuota() + " " + getResources().getString(R.string.event_quota_person));
        }else{
            quotaTxt.setVisibility(View.GONE);
        }


        // The dividers depend on the visibility chosen above, so these checks must stay after the
        // status and duplicate blocks. viewerSplit shows when either block is visible;
        // multipleSplit shows only with the status block.
        if(layoutStatus.getVisibility() == View.VISIBLE || layoutDuplicate.getVisibility() == View.VISIBLE) {
            viewerSplit.setVisibility(View.VISIBLE);
        }else{
            viewerSplit.setVisibility(View.GONE);
        }

        if(layoutStatus.getVisibility() == View.VISIBLE) {
            multipleSplit.setVisibility(View.VISIBLE);
        }else{
            multipleSplit.setVisibility(View.GONE);
        }

        // The level text is set even when the row is hidden; a minimum level of 0 keeps the row
        // gone.
        levelTxt.setText(getResources().getString(R.string.event_min_level) + " " + eventMivoPass.getMinimumLevel());

        eventVenue.setText(eventMivoPass.getLocation());
        // Concatenating with an empty string turns the entry count into a String before it is
        // passed to setText.
        itemViewer.setText("" + eventMivoPass.getEntryCount());
        return rootView;
    }

    @Subscribe
    public void getParticipant(GetMivoParticipantEvent event) {

        if (event.scanResponseModel != null) {
            mivoParticipantList = event.scanResponseModel.getData();
            if(mivoParticipantList != null && mivoParticipantList.size() == 0) {
                warningListGig.setText(getString(R.string.no_participant));
                participantListTitle.setVisibility(View.GONE);
                warningListGig.setVisibility(View.VISIBLE);
            }else if (mivoParticipantList == null) {
                warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                participantListTitle.setVisibility(View.VISIBLE);
                warningListGig.setVisibility(View.VISIBLE);
            }else{
                participantListTitle.setVisibility(View.VISIBLE);
                warningListGig.setVisibility(View.GONE);
            }
        }else {
                mivoParticipantList = null;
                participantListTitle.setVisibility(View.VISIBLE);
                warningListGig.setVisibility(View.VISIBLE);
                warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
        }
        loadParticipantAdapter();
    }

    /**
     * Builds a new layout manager and a new adapter on each call; detaching the old adapter first
     * lets the RecyclerView release its bound rows. The event's allow-duplicate flag becomes the
     * adapter's multi-entry flag, so participant rows for such events show redeem counts.
     */
    public void loadParticipantAdapter() {
        loadingProgress.setVisibility(View.GONE);
        isOnBottom = false;

        mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
        paticipantRecyclerView.setLayoutManager(mLinearLayoutManager);
        paticipantRecyclerView.setAdapter(null);
        mivoParticipantAdapter = new MivoParticipantEventAdapter(getActivity(), mivoParticipantList, eventMivoPass.isAllowDuplicate());
        paticipantRecyclerView.setAdapter(mivoParticipantAdapter);
        mivoParticipantAdapter.notifyDataSetChanged();


        paticipantRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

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
     * Hands the close button to the activity's back handling.
     */
    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((SimpleScannerActivity)getActivity()).onBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings sets the bound view fields to null, which is why onStart and
        // onStop check loadingProgress for null.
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
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A reply posted while the fragment was unregistered is not delivered to it, so the
        // pending request is sent again. The flag is cleared first so that later starts do not
        // repeat it.
        if (reloadParticipantOnStart && loadingProgress != null && eventMivoPass != null) {
            reloadParticipantOnStart = false;
            MivoPassServerManager.getInstance().getListParticipant(eventMivoPass.getId());
        }
    }

    @Override
    public void onStop() {
        // A still-visible overlay at this point means the participant reply has not been handled,
        // so the next onStart will ask again.
        EventBus.getDefault().unregister(this);
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            reloadParticipantOnStart = true;
        }
        super.onStop();
    }

}

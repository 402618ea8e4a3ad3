/*
 * Shows the user's referral entries in a swipe-to-refresh list, with the view fields bound by
 * ButterKnife in onCreate. Each request goes to MivoServerManager, and the answer arrives as a
 * GetMivoReferralListEvent. That event reaches GetMivoReferralList only while the activity is
 * registered with EventBus, between onStart and onStop. GetMivoReferralList picks the warning text
 * for the outcome and then hands the list to loadReferralAdapter. The close button and the back
 * key both return to the main activity.
 */
package mivo.tv.ui.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.referral.adapter.MivoReferralAdapter;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.event.GetMivoReferralListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists referral entries delivered through EventBus. The list is requested on create and on
 * pull-to-refresh, and every result arriving in GetMivoReferralList rebuilds the adapter.
 */
public class MivoReferralActivity extends AppCompatActivity {

    private static final String TAG = "MivoReferralActivity";
    @BindView(R.id.talent_history_layout)
    RelativeLayout talentHiistoryLayout;

    //recycler view
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loadingProgressList)
    RelativeLayout loadingProgressList;
    @BindView(R.id.gigs_recycler_view)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.warningListGig)
    TextView warningListGig;

    private LinearManager mLinearLayoutManager;
    private MivoReferralAdapter referralAdapter;


    private List<MivoVideoPartner> referralList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_activity);

        // Must follow setContentView so the bound ids exist; every @BindView field is null before
        // this call.
        ButterKnife.bind(this);

        // Stays visible until the first result arrives, when GetMivoReferralList and
        // loadReferralAdapter hide it.
        loadingProgressList.setVisibility(View.VISIBLE);

        // The answer is received only if it is posted after onStart has registered this activity
        // with EventBus.
        MivoServerManager.getInstance().getReferralList();


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and shows the loading state. The swipe spinner keeps running
                // until loadReferralAdapter stops it.
                MivoServerManager.getInstance().getReferralList();
                refreshReferralList();
            }
        });

        // Configure the swipeRefresh colors
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));
    }




    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe
    public void GetMivoReferralList(GetMivoReferralListEvent event){

        if(event != null){
            // Each event gets a fresh list, so the adapter never shares a list with an earlier
            // result. An empty answer comes without a model, a failed request without a list.
            referralList= event.retrofitError == null ? new ArrayList<MivoVideoPartner>() : null;
            // getData() is appended to the fresh list; for example, three returned entries give a
            // list of size three and hide the warning.
            if (event.getReferral() != null) referralList.addAll(event.getReferral().getData());


            if(referralList != null && referralList.size() == 0){
                warningListGig.setText(getString(R.string.no_referral_member));
                warningListGig.setVisibility(View.VISIBLE);
            }
            else if(referralList == null){
                warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
                warningListGig.setVisibility(View.VISIBLE);
            }
            else{
                warningListGig.setVisibility(View.GONE);
            }
        }
        else {
            referralList=null;
            warningListGig.setVisibility(View.VISIBLE);
            warningListGig.setText(getString(R.string.no_affiliate));
        }

        loadingProgressList.setVisibility(View.GONE);
        loadReferralAdapter();
    }


    /**
     * Detaches the adapter so the old rows disappear while a new request is pending. The loading
     * view is then shown and any warning hidden until GetMivoReferralList runs again.
     */
    public void refreshReferralList(){
        gigsRecyclerView.setAdapter(null);

        if (referralAdapter != null){
            referralAdapter.notifyDataSetChanged();
        }

        loadingProgressList.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list view from referralList. A new layout manager and a new adapter are created
     * on every call, so nothing from the previous result is reused. Turning the spinner off here
     * ends the refresh that a swipe started.
     */
    public void loadReferralAdapter(){

        loadingProgressList.setVisibility(View.GONE);
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
        gigsRecyclerView.setLayoutManager(mLinearLayoutManager);

        gigsRecyclerView.setAdapter(null);
        referralAdapter = new MivoReferralAdapter(MivoReferralActivity.this,referralList);
        gigsRecyclerView.setAdapter(referralAdapter);
        referralAdapter.notifyDataSetChanged();


        // The scroll listener only forwards to the base class, so scrolling does not trigger any
        // further loading.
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


    @OnClick(R.id.btnClose)
    public void onClickClose(){
        openMainActivity();
    }



    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // A result posted while the activity is stopped is not delivered, so an answer that
        // arrives in the background is lost until the next request.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        openMainActivity();
    }

    /**
     * The close button and the back key both end here. FLAG_ACTIVITY_CLEAR_TOP removes any
     * activities above an existing MivoMainActivity in the task. The fromOtherActivity extra is
     * passed as the string "true", not as a boolean. finish then removes this screen.
     */
    public void openMainActivity(){

        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        finish();
    }

    public void showToast(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // getView can return null; in that case the message keeps its default alignment.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
}

/*
 * Fetches predefined questions through MivoServerManager in onStart and receives the list through
 * EventBus in getPredefineVoting, which fills the list view or shows the warning text. The
 * fragment subscribes in onResume and unsubscribes in onPause, so reply events are delivered only
 * while it is resumed. Picking a row through the adapter callback stores predefineVoting and
 * enables Next. onClickList then creates a live voting, passes the choice to an upload screen, or
 * updates the edited video with a duration taken from the two spinners. Back, close and a row
 * click return control to the host through changeFragment or a SendVotingQuestionEvent.
 */
package mivo.tv.ui.live.view.boarding;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.upload.gig.view.MivoUploadVideoGigActivity;
import mivo.tv.ui.upload.view.MivoUploadVideoActivity;
import mivo.tv.util.api.vod.MivoVotingPredefine;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.MivoVotingDefaultAdapter;
import mivo.tv.util.event.GetListPredefineVotingEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists predefined voting questions for one of three hosts, selected by activityName. These are
 * the live activity, one of the two upload screens, or otherwise the main activity. getActivity() is cast to
 * that host, so a mismatched name throws ClassCastException. Next sends the picked question in a
 * way that depends on the host.
 */
public class MivoVotingDefaultFragment extends Fragment implements MivoVotingDefaultAdapter.OnPredefineClickList {
    private String TAG = "MivoVotingDefaultFrag";
    private View view;
    Unbinder unbinder;
    MivoVotingPredefine predefineVoting;
    @BindView(R.id.voting_default_list) ListView mVotingDefaultList;
    @BindView(R.id.loadingFrameLayout) FrameLayout loadingFrameLayout;
    @BindView(R.id.warningText) TextView warningText;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.btnCreateVoting) ImageView btnCreateVoting;
    @BindView(R.id.spinnerType) Spinner spinnerType;
    @BindView(R.id.spinnerCount) Spinner spinnerCount;
    @BindView(R.id.durationText) TextView durationText;

    /**
     * Compared case-insensitively with the two host names; null or any other value means the main
     * host. onCreateView and onStart read it, so it must be set before the fragment's view is
     * created.
     */
    private String activityName;

    private MivoVotingDefaultAdapter customAdapter;
    private ArrayAdapter<String> spinnerHourAdapter;
    private ArrayAdapter<String>  spinnerDayAdapter;

    /**
     * Holds the strings currently shown by spinnerCount; both spinner listeners index into it by
     * position, so it is swapped together with that spinner's adapter.
     */
    private String[] recourseList = null;
    /**
     * Stays 0 until a count is chosen; onClickList turns 0 into one day.
     */
    private int countDuration;
    private boolean isDaysType;
    private String typeDuration;


    public MivoVotingDefaultFragment() {
        // Required empty public constructor
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_defaultvoting, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Both branches hide the duration controls, so whatever the host, the spinners stay hidden
        // from here.
        if(isOnLiveStreaming()){
            hiddenDuration(true);
        } else {
            hiddenDuration(true);
        }

        ArrayAdapter<String> spinnerTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.typeVoting));
        spinnerHourAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.hourVoting));
        spinnerDayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dayVoting));
        // Starts as the hour list to match spinnerCount's first adapter below.
        recourseList = getResources().getStringArray(R.array.hourVoting);
        spinnerType.setAdapter(spinnerTypeAdapter);
        spinnerCount.setAdapter(spinnerHourAdapter);

        // Next stays disabled until onClickVotingPredefineList receives a question.
        setEnable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                System.out.println("spinner Type"+recourseList[position]);
                // A type label of "days" or "hari", in any case, selects the day counts; every
                // other label selects hours.
                if(getResources().getStringArray(R.array.typeVoting)[position].equalsIgnoreCase("days") || getResources().getStringArray(R.array.typeVoting)[position].equalsIgnoreCase("hari")){
                    // recourseList is replaced before the adapter changes, so any count selection
                    // made under the new adapter reads from the matching list.
                    recourseList = getResources().getStringArray(R.array.dayVoting);
                    spinnerCount.setAdapter(null);
                    spinnerCount.setAdapter(spinnerDayAdapter);
                    isDaysType = true;
                    typeDuration = "days";
                }else{
                    recourseList = getResources().getStringArray(R.array.hourVoting);
                    spinnerCount.setAdapter(null);
                    spinnerCount.setAdapter(spinnerHourAdapter);
                    typeDuration = "hours";
                    isDaysType = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Count"+recourseList[position]);
                // Each entry of the hour and day arrays must be a plain integer string, or
                // parseInt throws NumberFormatException.
                countDuration = Integer.parseInt(recourseList[position]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnItemClick(R.id.voting_default_list)
    public void onClickVotingList(int position){
        // A row click hands the question straight to the host, skipping Next. The live and main
        // hosts return to fragment 0.
        MivoVotingPredefine selected = customAdapter.getItem(position);
        System.out.println("selected"+selected.getQuestion());
        if(isOnLiveStreaming()){
           ((MivoLiveActivity) getActivity()).setVotingDefault(selected);
            ((MivoLiveActivity) getActivity()).changeFragment(0);
        } else if(isOnUploadVideo()){
            // Upload hosts are told about the choice and then dismissed with a
            // SendVotingQuestionEvent instead of changeFragment.
            if (getActivity() instanceof MivoUploadVideoGigActivity) ((MivoUploadVideoGigActivity) getActivity()).setVotingDefault(selected);
            else ((MivoUploadVideoActivity) getActivity()).setVotingDefault(selected);
            EventBus.getDefault().post(new SendVotingQuestionEvent(null));
        } else {
            ((MivoMainActivity) getActivity()).setVotingDefault(selected);
            ((MivoMainActivity) getActivity()).changeFragment(0);
        }
    }

    @OnClick(R.id.btn_next)
    public void onClickList(){
        // A toast appears if nothing is picked.
        if(predefineVoting==null){
            Toast.makeText(getActivity(), R.string.error_answerquestion, Toast.LENGTH_SHORT).show();
        }else{
            // The overlay is not hidden again in this method; within this class, only
            // getPredefineVoting and hideLoading hide it.
            loadingFrameLayout.setVisibility(View.VISIBLE);

            long theDuration;
            if(isOnLiveStreaming()){
                // A live voting takes the question id, text, both answers and the current
                // identifier, with no duration.
                MivoServerManager.getInstance().createVoting(predefineVoting.getId(),predefineVoting.getQuestion(),predefineVoting.getAnswer1(),predefineVoting.getAnswer2(), MivoPreferencesManager.getInstance().getCurrentIdentifier(),null);
            }else if(isOnUploadVideo()){
                // Both upload screens host the picker (the gig upload screen outside a gig).
                if (getActivity() instanceof MivoUploadVideoGigActivity) ((MivoUploadVideoGigActivity) getActivity()).setVotingDefault(predefineVoting);
                else ((MivoUploadVideoActivity) getActivity()).setVotingDefault(predefineVoting);
                EventBus.getDefault().post(new SendVotingQuestionEvent(null));
            }else{

                // With no count chosen, the duration defaults to one day: countDuration 0 becomes
                // convertDuration("days", 1), while picking hours and "3" gives
                // convertDuration("hours", 3).
                if(countDuration==0){
                    isDaysType = true;
                    countDuration =1;
                }
                if(isDaysType){
                    theDuration = MivoInterfaceManager.getInstance().convertDuration("days", countDuration);
                }else{
                    theDuration = MivoInterfaceManager.getInstance().convertDuration("hours", countDuration);
                }
                // The host's getWatchableEdit() must return a video here, since its id is read
                // directly.
                MivoServerManager.getInstance().updateVideo(null,predefineVoting.getQuestion(),predefineVoting.getAnswer1(),predefineVoting.getAnswer2(),((MivoMainActivity) getActivity()).getWatchableEdit().getId(),theDuration,true);
            }
        }
    }

    @OnClick(R.id.btnCreateVoting)
    public void close(){
        // Upload hosts have their selection cleared to null before the dismiss event, which is
        // posted for every host.
        if(isOnUploadVideo()){
            if (getActivity() instanceof MivoUploadVideoGigActivity) ((MivoUploadVideoGigActivity) getActivity()).setVotingDefault(null);
            else ((MivoUploadVideoActivity) getActivity()).setVotingDefault(null);
        }
        EventBus.getDefault().post(new SendVotingQuestionEvent(null));
    }

    /**
     * Back returns the live and main hosts to fragment 0, while upload hosts are dismissed through
     * the event.
     */
    @OnClick(R.id.btnBackVoting)
    public void clickVotingDefault(){
        if(isOnLiveStreaming()){
            ((MivoLiveActivity) getActivity()).changeFragment(0);
        } else if(isOnUploadVideo()){
            EventBus.getDefault().post(new SendVotingQuestionEvent(null));
        } else {
            ((MivoMainActivity) getActivity()).changeFragment(0);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume; the isRegistered check there avoids a second
        // registration, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The overlay covers the list until the reply event arrives.
        loadingFrameLayout.setVisibility(View.VISIBLE);

        if(isOnUploadVideo()){
            btnCreateVoting.setVisibility(View.GONE);
            // Upload screens request questions of their own voting type; the other hosts request
            // MivoConstant.POLLING.
            MivoServerManager.getInstance().getPredefineVoting(getActivity() instanceof MivoUploadVideoGigActivity
                    ? ((MivoUploadVideoGigActivity) getActivity()).votingTypeContant : ((MivoUploadVideoActivity) getActivity()).votingTypeContant);
        }else{
            btnCreateVoting.setVisibility(View.VISIBLE);
            MivoServerManager.getInstance().getPredefineVoting(MivoConstant.POLLING);
        }

        if(isOnLiveStreaming()){
            hiddenDuration(true);
        } else {
            hiddenDuration(true);
        }

        // Next is disabled again on every start, including when returning to the fragment.
        setEnable(false);
    }

    @Subscribe
    public void getPredefineVoting (GetListPredefineVotingEvent event){
      loadingFrameLayout.setVisibility(View.GONE);
      // A null retrofitError means success; the old adapter is removed first so no earlier list
      // stays visible.
      if (event.retrofitError == null){
          mVotingDefaultList.setAdapter(null);
          Log.d("MivovotingDefFragment","loading progress votingWinner getPredefineVoting event SUKSES");
          // An empty list shows the same warning text as a failed request.
          if (event.mivoVotingPredefineResponseModel.getData().size()>0){
              customAdapter = new MivoVotingDefaultAdapter(MivoApplication.getAppContext(), event.mivoVotingPredefineResponseModel.getData(),true);
              // Row choices inside the adapter come back through onClickVotingPredefineList.
              customAdapter.setOnPredefineClickList(this);
              mVotingDefaultList.setAdapter(customAdapter);
              mVotingDefaultList.setVisibility(View.VISIBLE);
              warningText.setVisibility(View.GONE);
          }else {
              mVotingDefaultList.setVisibility(View.GONE);
              warningText.setVisibility(View.VISIBLE);
          }
      }else{
          mVotingDefaultList.setVisibility(View.GONE);
          warningText.setVisibility(View.VISIBLE);
          Log.d("MivovotingDefFragment","loading progress votingWinner getPredefineVoting event gagal");
      }
  }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }


    @Override
    public void onClickVotingPredefineList(MivoVotingPredefine predefine) {
        // Stored even when null, so a cleared choice disables Next and makes onClickList show the
        // toast.
        this.predefineVoting = predefine;
        if(predefine!=null){
            // The id is saved as a string under SELECTED_QUESTION_ID.
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.SELECTED_QUESTION_ID, "" + predefine.getId());
            System.out.println("selected question id click " + MivoPreferencesManager.getInstance().getAsString(MivoConstant.SELECTED_QUESTION_ID, true));
            System.out.println("selected question name "+ predefine.getQuestion());
            setEnable(true);
        } else {
            setEnable(false);
        }
    }

    /**
     * The enabled state and both colors change together, so the button's look always matches
     * whether it can be pressed.
     */
    public void setEnable(boolean isEnable){
        if(isEnable){
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            btnNext.setTextColor(getResources().getColor(R.color.white));
        }else{
            btnNext.setEnabled(false);
            btnNext.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
            btnNext.setTextColor(Color.parseColor("#404040"));
        }
    }

    public void hiddenDuration (boolean isHide){
        if(isHide){
            durationText.setVisibility(View.GONE);
            spinnerCount.setVisibility(View.GONE);
            spinnerType.setVisibility(View.GONE);
        } else {
            durationText.setVisibility(View.VISIBLE);
            spinnerCount.setVisibility(View.VISIBLE);
            spinnerType.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading () {
        // After onDestroyView unbinds the views this field is null, so a late call does nothing.
        if(loadingFrameLayout != null){
            loadingFrameLayout.setVisibility(View.GONE);
        }
    }

    public boolean isOnLiveStreaming (){
        // A null name yields false rather than an exception.
        return getActivityName() == null ? false : getActivityName().equalsIgnoreCase("LIVE_ACTIVITY");
    }

    public boolean isOnUploadVideo (){
        return getActivityName() == null ? false : getActivityName().equalsIgnoreCase("MIVO_UPLOAD_ACTIVITY");
    }
}

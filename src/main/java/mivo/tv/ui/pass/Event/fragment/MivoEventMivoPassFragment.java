/*
 * Gathers event details from a form and sends them to MivoPassServerManager to create a new event
 * or, when the hosting SimpleScannerActivity has a currentSelectedEvent, to update that one.
 * onCreateView binds the views and fills the spinners. In update mode it also copies the event
 * into the form, splitting each validity timestamp into a start-of-day value and hour and minute
 * spinner positions. Date pickers and spinner listeners keep the picked values in the count
 * fields, and setData joins them back into epoch seconds. The result arrives as a
 * GetEventMivoPastEvent over EventBus, delivered only between onStart and onStop.
 */
package mivo.tv.ui.pass.Event.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.pass.scan.MivoEventMivoPass;
import mivo.tv.ui.pass.scan.SimpleScannerActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetEventMivoPastEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be hosted by SimpleScannerActivity. Every access to the current event and every navigation
 * call casts getActivity() to it, which throws ClassCastException in any other activity.
 */
public class MivoEventMivoPassFragment extends Fragment {

    private static final String TAG = "MivoEventMivoPassFrag";
    private View rootView;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.eventNameEditText)
    EditText eventNameEditText;
    @BindView(R.id.quotaEditText)
    EditText quotaEditText;
    @BindView(R.id.minLevelEditText)
    EditText minLevelEditText;
    @BindView(R.id.descEditText)
    EditText descEditText;
    @BindView(R.id.dateStartEditText)
    EditText dateStartEditText;
    @BindView(R.id.dateEndEditText)
    EditText dateEndEditText;
    @BindView(R.id.venueEditText)
    EditText venueEditText;

    @BindView(R.id.duplicate_checkbox)
    CheckBox duplicateCheckbox;

    @BindView(R.id.spinnerHour)
    Spinner spinnerHour;
    @BindView(R.id.spinnerLevel)
    Spinner spinnerLevel;
    @BindView(R.id.spinnerMinute)
    Spinner spinnerMinute;
    @BindView(R.id.spinnerMinuteEnd)
    Spinner spinnerMinuteEnd;
    @BindView(R.id.spinnerHourEnd)
    Spinner spinnerHourEnd;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    private ArrayAdapter<String> spinnerLevelAdapter;
    private ArrayAdapter<String> spinnerHourAdapter;
    private ArrayAdapter<String> spinnerMinuteAdapter;
    public boolean isOnBottom = false;

    /**
     * Both pickers open at the day the fragment was created. The date listeners set them to the
     * start (00:00:00) of the picked day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myEndCalendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener date;
    private DatePickerDialog.OnDateSetListener dateEnd;
    /**
     * Selected spinner item text, stored by the spinner listeners and parsed with Integer.parseInt
     * in setData, so the hour and minute arrays must hold integer text. Each stays "0" until its
     * listener runs.
     */
    private String countMinute = "0";
    private String countHour = "0";
    private String countMinuteEnd = "0";
    private String countHourEnd = "0";
    /**
     * Minimum level as text. Update mode seeds it from the edited event, and the level spinner
     * listener then overwrites it with the selected entry.
     */
    private String countLevel = "0";
    /**
     * Start of the chosen days in epoch seconds; setData adds the spinners' time. Null means no
     * date was chosen, and setData then leaves the matching validity field unset.
     */
    private Long countDateStart;
    private Long countDateEnd;

    /**
     * Day, month and two-digit year pattern, shared by the edit-mode labels (through format,
     * default locale) and the picker labels (Locale.US).
     */
    String myFormat = "dd/MM/yy";
    SimpleDateFormat format = new SimpleDateFormat(myFormat);
    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.event_mivopass_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // All three item arrays come from resources. The hour and minute adapters are each shared
        // by a start and an end spinner, and each spinner keeps its own selection over the shared
        // items.
        spinnerLevelAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getResources().getStringArray(R.array.level));
        spinnerHourAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getResources().getStringArray(R.array.hour));
        spinnerMinuteAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dark_item, getResources().getStringArray(R.array.minuteVoting));

        spinnerLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerLevel.setAdapter(spinnerLevelAdapter);
        spinnerHour.setAdapter(spinnerHourAdapter);
        spinnerMinute.setAdapter(spinnerMinuteAdapter);
        spinnerHourEnd.setAdapter(spinnerHourAdapter);
        spinnerMinuteEnd.setAdapter(spinnerMinuteAdapter);

        // Update mode: copy the selected event into the form. A null quota is shown as "0", which
        // setData turns back into null.
        if (((SimpleScannerActivity) getActivity()).currentSelectedEvent != null) {
            txtTitleDialog.setText(getResources().getString(R.string.main_mivo_update_event));
            if(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getQuota()==null){
                quotaEditText.setText("0");
            }else{
                quotaEditText.setText("" + ((SimpleScannerActivity) getActivity()).currentSelectedEvent.getQuota());
            }
            minLevelEditText.setText("" + ((SimpleScannerActivity) getActivity()).currentSelectedEvent.getMinimumLevel());
            eventNameEditText.setText(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getName());
            venueEditText.setText(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getLocation());
            descEditText.setText(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getDescription());
            duplicateCheckbox.setChecked(((SimpleScannerActivity) getActivity()).currentSelectedEvent.isAllowDuplicate());
            // Raw epoch-second timestamps. The branches below either cut them to the start of
            // their day or reset them to null.
            countDateStart = ((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidFrom();
            countDateEnd = ((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidUntil();

            Calendar cal = Calendar.getInstance();

            // A validity of 0 means unset. The label shows the placeholder text, the count becomes
            // null so setData leaves the field out, and the hour spinner defaults to position 12.
            if (((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidFrom() != 0) {
                String dateStart = format.format(new Date(Long.parseLong(String.valueOf(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidFrom())) * 1000));

                dateStartEditText.setText(dateStart);

                cal.setTime(new Date(Long.parseLong(String.valueOf(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidFrom())) * 1000));
                System.out.println("jammm" + cal.get(Calendar.HOUR_OF_DAY));
                System.out.println("jammm menit" + cal.get(Calendar.MINUTE));
                // Selects the position equal to the hour and the minute, which relies on the hour
                // and minute arrays listing values in order from 0. The conversion uses the
                // device's default time zone.
                spinnerHour.setSelection(cal.get(Calendar.HOUR_OF_DAY));
                spinnerMinute.setSelection(cal.get(Calendar.MINUTE));
                // Strips the time of day so the value holds the day's start, because setData adds
                // the spinner time back. For example, 14:30:15 removes 14*3600 + 30*60 + 15 =
                // 52215 seconds.
                countDateStart-=cal.get(Calendar.HOUR_OF_DAY)*3600+cal.get(Calendar.MINUTE)*60+cal.get(Calendar.SECOND);
            } else {
                dateStartEditText.setText(getResources().getString(R.string.date_start));
                countDateStart = null;
                spinnerHour.setSelection(12);
            }

            if (((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidUntil() != 0) {
                String dateEnd = format.format(new Date(Long.parseLong(String.valueOf(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidUntil())) * 1000));
                dateEndEditText.setText(dateEnd);
                cal.setTime(new Date(Long.parseLong(String.valueOf(((SimpleScannerActivity) getActivity()).currentSelectedEvent.getValidUntil())) * 1000));
                System.out.println("jammm" + cal.get(Calendar.HOUR_OF_DAY));
                System.out.println("jammm menit" + cal.get(Calendar.MINUTE));
                spinnerHourEnd.setSelection(cal.get(Calendar.HOUR_OF_DAY));
                spinnerMinuteEnd.setSelection(cal.get(Calendar.MINUTE));
                // Same start-of-day reduction for the end timestamp.
                countDateEnd-=cal.get(Calendar.HOUR_OF_DAY)*3600+cal.get(Calendar.MINUTE)*60+cal.get(Calendar.SECOND);
            } else {
                dateEndEditText.setText(getResources().getString(R.string.date_end));
                countDateEnd = null;
                spinnerHourEnd.setSelection(12);
            }
            // Seeds countLevel from the event and selects the spinner entry whose text equals the
            // level padded to two digits, so 5 becomes "05". With no match the spinner keeps its
            // default position.
            countLevel = "" + ((SimpleScannerActivity) getActivity()).currentSelectedEvent.getMinimumLevel();
            int i=0;
            for (String selec : getResources().getStringArray(R.array.level)) {
                String level;
                if (((SimpleScannerActivity) getActivity()).currentSelectedEvent.getMinimumLevel()<10) {
                    level= "0"+((SimpleScannerActivity) getActivity()).currentSelectedEvent.getMinimumLevel();
                }else{
                    level= ""+((SimpleScannerActivity) getActivity()).currentSelectedEvent.getMinimumLevel();
                }
                if ((selec).equalsIgnoreCase(level)) {
                    spinnerLevel.setSelection(i);
                }
                i++;
            }
        }

            // Each listener puts its calendar at midnight of the picked day (months are zero-based
            // on both sides) and refreshes the label and count. The calendars are never set from
            // the edited event, so in update mode the pickers open at today.
            date=new DatePickerDialog.OnDateSetListener(){
                @Override
                public void onDateSet(DatePicker view, int year,int monthOfYear,int dayOfMonth){
                    myCalendar.set(year,monthOfYear,dayOfMonth,0,0,0);
                    updateLabel();
                }
            };

            dateEnd=new DatePickerDialog.OnDateSetListener(){
                @Override
                public void onDateSet(DatePicker view,int year,int monthOfYear,int dayOfMonth){
                    myEndCalendar.set(year,monthOfYear,dayOfMonth,0,0,0);
                    updateLabelEnd();
                }
            };

            dateStartEditText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Opens at whatever day myCalendar holds, so a second click shows the last
                    // picked day.
                    new DatePickerDialog(getActivity(),date,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            dateEndEditText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new DatePickerDialog(getActivity(),dateEnd,myEndCalendar.get(Calendar.YEAR),myEndCalendar.get(Calendar.MONTH),myEndCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // After setup these listeners are the only writers of the spinner count fields. A
            // position chosen by setSelection in update mode also reaches them once the spinner
            // reports the selection.
            spinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
                    System.out.println("spinner Level"+spinnerLevelAdapter.getItem(position));
                    countLevel=spinnerLevelAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

            spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
                    System.out.println("spinner Hour Count"+spinnerHourAdapter.getItem(position));
                    countHour=spinnerHourAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){

                }
            });

            spinnerMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
                    System.out.println("spinner Minute Count"+spinnerMinuteAdapter.getItem(position));
                    countMinute=spinnerMinuteAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

            spinnerHourEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
                    System.out.println("spinner Hour Count"+spinnerHourAdapter.getItem(position));
                    countHourEnd=spinnerHourAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

            spinnerMinuteEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
                    System.out.println("spinner Minute Count"+spinnerMinuteAdapter.getItem(position));
                    countMinuteEnd=spinnerMinuteAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                }
            });

            // Any scroll of the form hides the soft keyboard.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener(){
                @Override
                public void onScrollChanged(){
                    hideSoftKeyboard();
                }
            });

            return rootView;
    }

    /**
     * Shows the picked start day and stores it as epoch seconds. Dividing by 1000 also drops the
     * milliseconds that Calendar.set leaves untouched.
     */
    private void updateLabel(){
        SimpleDateFormat sdf=new SimpleDateFormat(myFormat,Locale.US);
        dateStartEditText.setText(sdf.format(myCalendar.getTime()));
        countDateStart=myCalendar.getTime().getTime()/1000;
        System.out.println("spinner dateStart Count "+countDateStart);
    }

    /**
     * Same as updateLabel, for the end day.
     */
    private void updateLabelEnd(){
        SimpleDateFormat sdf=new SimpleDateFormat(myFormat,Locale.US);
        dateEndEditText.setText(sdf.format(myEndCalendar.getTime()));
        countDateEnd=myEndCalendar.getTime().getTime()/1000;
        System.out.println("spinner dateend Count "+countDateEnd);
    }

    /**
     * Receives the create or update result. Success needs both a null errResponse and a non-null
     * eventMivoPassList; anything else shows the failure toast and keeps the form open. With
     * EventBus's default thread mode this runs on the posting thread, and it touches views, so the
     * post must come from the UI thread.
     */
    @Subscribe
    public void gatSaveResult(GetEventMivoPastEvent event){
        // Hidden first so the overlay clears on both outcomes.
        loadingProgress.setVisibility(View.GONE);
        if(event.errResponse==null&&event.eventMivoPassList!=null){
            if(((SimpleScannerActivity)getActivity()).currentSelectedEvent==null){
                Toast.makeText(getActivity(),"Event has been create",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getActivity(),"Event has been update",Toast.LENGTH_SHORT).show();
            }

            // Remembers the event name under mivoLastScanEvent, then calls backToScanner(true) and
            // refreshListEvent on the host activity.
            MivoPreferencesManager.getInstance().saveAsString("mivoLastScanEvent", eventNameEditText.getText().toString());
            ((SimpleScannerActivity)getActivity()).backToScanner(true);
            ((SimpleScannerActivity)getActivity()).refreshListEvent();
        }else{
            if(((SimpleScannerActivity)getActivity()).currentSelectedEvent==null){
                Toast.makeText(getActivity(),"Failed create event ",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getActivity(),"Failed update event ",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((SimpleScannerActivity) getActivity()).onBackPressed();
    }

    /**
     * Only an empty name is rejected, so text made only of spaces passes. The progress overlay
     * stays up until gatSaveResult arrives.
     */
    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        if(eventNameEditText.length()==0){
            Toast.makeText(getActivity(), R.string.event_name_requires,Toast.LENGTH_SHORT).show();
        }else{
            loadingProgress.setVisibility(View.VISIBLE);
            if(((SimpleScannerActivity)getActivity()).currentSelectedEvent==null){
                MivoPassServerManager.getInstance().createEvent(setData());
            }else{
                // setData builds a fresh object, so the edited event's id is copied in for
                // updateEvent to target that event.
                MivoEventMivoPass event=setData();
                event.setId(((SimpleScannerActivity)getActivity()).currentSelectedEvent.getId());
                MivoPassServerManager.getInstance().updateEvent(event);
            }
        }
    }

    /**
     * Builds the event from the form's current state, with no checks beyond the quota rule.
     */
    public MivoEventMivoPass setData(){
        MivoEventMivoPass event=new MivoEventMivoPass();

        event.setName(eventNameEditText.getText().toString());
        event.setDescription(descEditText.getText().toString());
        event.setLocation(venueEditText.getText().toString());
        // An empty or "0" quota is sent as null. Any other text goes to Integer.parseInt, which
        // throws NumberFormatException for non-integer text.
        if(quotaEditText.length()==0||quotaEditText.getText().toString().equalsIgnoreCase("0")){
            event.setQuota(null);
        }else{
            event.setQuota(Integer.parseInt(quotaEditText.getText().toString()));
        }

        // The level comes from the spinner value held in countLevel.
        event.setMinimumLevel(Integer.parseInt(countLevel));

        // Adds the spinner time to the start-of-day value. For a day start D with hour "14" and
        // minute "30", the result is D + 50400 + 1800 = D + 52200. A null day leaves validFrom
        // unset.
        if(countDateStart!=null){
            long startTime=countDateStart+(Integer.parseInt(countHour)*3600+(Integer.parseInt(countMinute)*60));
            event.setValidFrom(startTime);
        }
        if(countDateEnd!=null){
            long endTime=countDateEnd+(Integer.parseInt(countHourEnd)*3600+(Integer.parseInt(countMinuteEnd)*60));
            event.setValidUntil(endTime);
        }

        event.setAllowDuplicate(duplicateCheckbox.isChecked());

        return event;
    }


    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStart(){
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop(){
        // Unregistering here means results posted while the fragment is stopped never reach it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public void hideSoftKeyboard(){
        if(getActivity().getCurrentFocus()!=null){
            InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);
        }
    }
}

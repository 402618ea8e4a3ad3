package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.ui.inapp.mvp.MivoInAppModel;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenterImpl;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPaymentMethodhListAdapter;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.Purchase;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

public class MivoInAppActivity extends Activity implements MivoInAppView{
 
	private static IabHelper mHelper;
	private MivoInAppModel model;
	private MivoInAppPresenter presenter;
	private MivoInAppCodapay codapay;
	
	private MivoPopupDialogActionView mPopupDialog;
    private MivoAnswerKit mivoAnswerKit;
    private String dropPaymentItem[];
    
    @BindView(R.id.spin_payment) Spinner spinPayment;
    
    public String getVersion() {
        String version = "";
        try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            doRetrieveModel().setVersion(version);
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), "Error app version: " + e.getMessage());
		}
        
        return doRetrieveModel().getVersion();
    }
    
	@OnClick (R.id.tv_back_button)
	public void onClickBtnBack(){
    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
        AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionBackButton,"");
		presenter.presentState(ViewState.OPEN_CHANNEL);
	}
	
	@OnClick (R.id.layout_weekly)
	public void onClickPurchaseWeekly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
        	AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package weekly";
        	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPWeeklyPacakage;
        	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
        	
        	tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false));
        	if(tmpPlan != null) {
        		tmpPlan.setPeriod(getString(R.string.week));
        		this.doRetrieveModel().setmPlan(tmpPlan);
        		this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false);
        	}
	    	doRetrieveModel().setmPurchaseState(PurchaseState.WEEKLY);
	    	presenter.presentState(ViewState.PREPARE_PURCHASE);			
		}
	}
	
	@OnClick (R.id.layout_monthly)
	public void onClickPurchaseMonthly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package monthly";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPMonthlyPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.month));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.MONTHLY);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
		
	@OnClick (R.id.layout_yearly)
	public void onClickPurchaseYearly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package yearly";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPYearlyPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.year));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.YEARLY);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
	
	@OnClick (R.id.layout_3_months)
	public void onClickPurchase3Months(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package 3months";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIP3MonthsPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.three_months));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.THREEMONTHS);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
	
	@OnClick (R.id.layout_point_1000)
	public void onClickPurchase1000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 1000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints1000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_1000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_1000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@OnClick (R.id.layout_point_200)
	public void onClickPurchase200Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 200 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints200;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_200));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_200);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick (R.id.layout_point_12000)
	public void onClickPurchase12000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 12000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints12000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_12000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_12000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick (R.id.layout_point_17000)
	public void onClickPurchase17000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
				
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 1700 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints17000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_1700));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_17000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick (R.id.layout_point_25000)
	public void onClickPurchase25000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
				
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 25000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints25000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_25000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_25000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@OnClick (R.id.layout_mail)
	public void onClickMailLayout() {
    	AnalyticsManager.getInstance().trackVIPUserActivity("Click contact payment");
		presenter.presentState(ViewState.SEND_MAIL);
	}
	
	@OnClick (R.id.layout_purchase_check)
	public void onClickAccountLayout(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			doRetrieveModel().setClickCheckStatus(true);
			MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_ACTIVITY, null);
		}
	}
	
	@OnClick (R.id.layout_purchase_check_google)
	public void onClickAccountGoogleLayout(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	  		this.queryStatusItems();
		}
	}
	
	public void checkStatusAutomatically() {
		doRetrieveModel().setClickCheckStatus(false);
		MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_ACTIVITY, null);
	}
	
	public void showPopupMustLogin() {
		if(mPopupDialog == null) {
	     	this.initPopupDialog();
		}
		
		if(mPopupDialog != null && this.doRetrieveModel().isActivityRunning() && !isFinishing()) {
	     	mPopupDialog.showDialog(getString(R.string.title_login_required),
					getString(R.string.subtitle_login_required), null,getString(R.string.submit_login_required),getString(R.string.cancel_login_required),
					null,false,new View.OnClickListener() {
		                @Override
		                public void onClick(View view) {
							openLogin();
							mPopupDialog.hide();
		                }
		            }, new View.OnClickListener() {
		                @Override
		                public void onClick(View view) {
							mPopupDialog.hide();
		                }
		            });									
		}		
	}
	
	private void openLogin() {
		try {
			// SharePreferences Saving data
			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickVIPPackage);
			
			Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mainIntent);
	        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			MivoInAppActivity.this.finish();		
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), e.getMessage());
		} 
	}
	
	@OnClick (R.id.layout_premium)
	public void onClickLayoutPremium(){
	}
	
	public void initLayout() {
		model = new MivoInAppModel();
		codapay = new MivoInAppCodapay();
		presenter = new MivoInAppPresenterImpl(this);
		mivoAnswerKit = new MivoAnswerKit();
		
		dropPaymentItem = new String[2];
		dropPaymentItem[0] = getResources().getString(R.string.payment_pulse);
		dropPaymentItem[1] = getResources().getString(R.string.payment_cc);

		MivoPaymentMethodhListAdapter customAdapter = new MivoPaymentMethodhListAdapter(getApplicationContext(), dropPaymentItem, false);
		spinPayment.setAdapter(customAdapter);
		
		this.initPopupDialog();
	}
	
	private void initPopupDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.dialog_alert_titled,(ViewGroup) this.findViewById(R.id.popup_dialog_element));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
        	display.getSize(size);
        } catch (NoSuchMethodError ignore) { // Older device
    		size.x = display.getWidth();
    		size.y = display.getHeight();
    	}
        
        mPopupDialog = new MivoPopupDialogActionView(this, popupLayout, size.x,size.y);
	}
	
	public void checkParameterInputAPI() {  		
		String versionCode = "";
		String token = "";
		String isAndroid = "1";
		
		//isi token ke model
		if (MivoPreferencesManager.getInstance().getToken() != null)
		token = MivoPreferencesManager.getInstance().getToken();
		
		//isi version code ke model
		if (getVersion() != null)
		versionCode = getVersion();
		
		//Set api
		doRetrieveModel().setVersion(versionCode);
		doRetrieveModel().setToken(token);
		doRetrieveModel().setIsAndroid(isAndroid);
		
		try {
    		//check paramater for api
    		if (doRetrieveModel().getToken() == null || doRetrieveModel().getToken().equalsIgnoreCase(""))
    			Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "Token is null.");//Missing value from preference
    		
    		if (doRetrieveModel().getVersion() == null || doRetrieveModel().getVersion().equalsIgnoreCase(""))
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "AppVersion is null.");//Missing value from preference

			if (doRetrieveModel().getIsAndroid() == null || doRetrieveModel().getIsAndroid().equalsIgnoreCase(""))
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "IsAndroid is null.");//Missing value from preference
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), e.getMessage());		
		}
	}
	
	private void queryPurchasedItems() {
		if (mHelper != null && mHelper.isSetupDone()) {
            // Need to handle Race condition would be called too frequently. When in app purchase listener is working, we have to wait until the current process is over.
            if (!mHelper.isAsyncInProgress()) try {
            	mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (IllegalStateException ise) {
            	// Reset the async flag so later queries are not blocked
                mHelper.flagEndAsync();
            }
		}
	}
	
    private void queryStatusItems() {
        if (mHelper != null && mHelper.isSetupDone()) {
        	// Need to handle Race condition would be called too frequently. When in app purchase listener is working, we have to wait until the current process is over.
            if (!mHelper.isAsyncInProgress()) try {
                mHelper.queryInventoryAsync(mGotStatusListener);
            } catch (IllegalStateException ise) {
            	mHelper.flagEndAsync();
            }
        }
    }
    
    public void saveData() {
    	if (doRetrieveModel().ismSubscribedWeeklyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly", "true");
    	}
	    	
    	if (doRetrieveModel().ismSubscribedMonthlyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_month", "true");
    	}
    	
    	if (doRetrieveModel().ismSubscribedYearlyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_year", "true");
    	}

    	if (doRetrieveModel().ismSubscribed3MonthsToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_3months", "true");
    	}

    	if (doRetrieveModel().ismSubscribedVideoPremiumToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_video_premium", "true");
    	}
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "onActivityResult handled by IABUtil.");
			}
		}
	}
	
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}
	
	@Override
	public void onBackPressed() {
		try {
			AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
			AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionBackDevice,"");
    	presenter.presentState(ViewState.OPEN_CHANNEL);
		} catch (IllegalStateException e) {
        	Log.d(MivoInAppActivity.class.getSimpleName(), e.getMessage());
		}
	}
	
}

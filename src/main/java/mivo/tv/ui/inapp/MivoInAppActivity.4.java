package mivo.tv.ui.inapp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.AnalyticsManager;
import org.json.JSONException;

/**
 * Activity side of the in-app purchase screen. The presenter pushes a ViewState into showState,
 * and several branches call presenter.presentState again, so one state can re-enter showState; for
 * example SUCCESS_REGISTER_PREMIUM leads to TOAST.
 */
public class MivoInAppActivity extends Activity implements MivoInAppView {

	private MivoInAppPresenter presenter;
	/**
	 * Gates only the success and failed premium-registration toasts. FAILED_REGISTER_PREMIUMGOOGLE
	 * shows its toast whatever this holds. Starts true.
	 */
	private boolean isShowSuccessRegister = true;
	/**
	 * Static, so every instance of this activity shares one helper rather than owning its own.
	 */
	private static IabHelper mHelper;
	private MivoAnswerKit mivoAnswerKit;
	private MivoPopupDialogActionView mPopupDialog;


	public void showErrorCode(Integer error){

	}

	@Override
	public void showState(MivoInAppView.ViewState viewState) {
		switch (viewState) {
			case TOAST:
				showToast();
				break;
			case ERROR:
				showError();
				break;
			case OPEN_CHANNEL:
				openChannel();
				break;
			case SUBSCRIBE:
				subscribe();
				break;
			case UNSUBSCRIBE:
				// Plan-dependent states read the plan from the model at dispatch time. The model's
				// purchase state and skuSelected must be set before the presenter pushes these
				// states.
				unsubscribe(doRetrieveModel().getmPurchaseState());
				break;
			case LOAD_DATA:
				loadData();
				break;
			case PURCHASE:
				purchase(doRetrieveModel().getmPurchaseState());
				break;
			case PREPARE_PURCHASE:
				preparePurchase(doRetrieveModel().getmPurchaseState());
				break;
			case SEND_MAIL:
				sendMail();
				break;
			case INIT_PURCHASE:
                MivoPreferencesManager.getInstance().showFirebaseConfig();
				initPurchase();
				break;
			case SUCCESS_REGISTER_PREMIUM:
				// The message is set on the model, then TOAST is presented. Any exception is
				// logged at level 6 (Log.ERROR) and the toast is dropped instead of escaping
				// showState.
				try {

					if (isShowSuccessRegister) {
						doRetrieveModel().setToastMessage(getString(R.string.success_google));
						presenter.presentState(MivoInAppView.ViewState.TOAST);
					}
				}
				catch (Exception err) {
					Crashlytics.log(6, "MivoInAppActivity", err.getMessage());
				}
				break;
			case FAILED_REGISTER_PREMIUM:
				try {

					if (isShowSuccessRegister) {
						doRetrieveModel().setToastMessage(getString(R.string.failed_google));
						presenter.presentState(MivoInAppView.ViewState.TOAST);
					}
				}
				catch (Exception err) {
					Crashlytics.log(6, "MivoInAppActivity", err.getMessage());
				}
				break;
			case SHOW_TOAST:
				try {
					presenter.presentState(MivoInAppView.ViewState.TOAST);
				}
				catch (Exception err) {
					Crashlytics.log(6, "MivoInAppActivity", err.getMessage());
				}
				break;
			case FAILED_REGISTER_PREMIUMGOOGLE:
				try {
					doRetrieveModel().setToastMessage(getString(R.string.never_dopayment));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
				}
				catch (Exception err) {
					Crashlytics.log(6, "MivoInAppActivity", err.getMessage());
				}
				break;
			case SHOW_ERRORCODE:
				showErrorCode(doRetrieveModel().errorRegisterGoogle);
				break;
			case OPEN_SUBCRIBE_BY_CODAPAY:
				openCodePayState();
				break;
			default:
				break;
		}
	}
	/**
	 * Starts checkout for the chosen plan or point pack. Where CodaPay is supported it replaces
	 * Google Play entirely; the flag passed is false for subscription plans and true for point
	 * packs. Otherwise subscriptions use launchSubscriptionPurchaseFlow and point packs use
	 * launchPurchaseFlow. Every case buys the model's skuSelected, not a SKU fixed by the case, so
	 * the two must agree.
	 */
	private void purchase(MivoInAppView.PurchaseState purchaseState) {
		switch (purchaseState) {
			case WEEKLY:{

				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					// An analytics failure is only printed; the purchase still launches.
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					// Clears the helper's in-progress flag, so an earlier async operation that
					// never reported back does not block this launch.
					if (mHelper != null) mHelper.flagEndAsync();

					// A fresh random payload is made for every launch and passed along as the
					// developer payload.
					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for weekly subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						// The launch throws IllegalStateException while another async operation is
						// marked as running. The flag is cleared again so the user's next tap can
						// start the flow.
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			case MONTHLY:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for monthly subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			case THREEMONTHS:{

				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for 3 months subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			case YEARLY:{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for yearly subscription.");

					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			case POINTS_200:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

							String payload =  doRetrieveModel().getRandomString().nextString();
							Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for TOPUP 200 subscription.");
							try {
								// Point packs go through launchPurchaseFlow, not the subscription
								// flow.
								mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
							} catch (IllegalStateException e) {
								Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
								mHelper.flagEndAsync();
							}
				}
				break;
			}
			case POINTS_12000:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

							String payload =  doRetrieveModel().getRandomString().nextString();
							Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase point 12000 subscription.");
							try {
								mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
							} catch (IllegalStateException e) {
								Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
								mHelper.flagEndAsync();
							}

				}
				break;
			}

			case POINTS_17000:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else{

					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase POINT 17000 subscription.");
					try{
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}

				}
				break;
			}

			case POINTS_25000:
			{
				// Unlike the other point packs, 25000 stays on Google Play when
				// isTelkomselAndIndonesia() is true, even in a CodaPay country.
				if(isCountrySupportCodaPay() && !isTelkomselAndIndonesia()) {
					openSubcribeByCodaPay(true);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if ( mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for 25000 POINT");
					try{
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}

			case POINTS_1000:
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload = doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow point 1000 subscription.");
					try {
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
					} catch (IllegalStateException e) {
						Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			// Unlisted states start no purchase.
			default:
				break;
		}



	}


	/**
	 * Runs the checks before any purchase. Only when they pass does it present PURCHASE, which
	 * comes back through showState into purchase(). initPurchase runs first on every call.
	 */
	private void preparePurchase(PurchaseState purchaseState) {


		initPurchase();
		switch (purchaseState) {
			case WEEKLY: {
				// Returning here means no purchase is started. The toast uses the application
				// context.
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				// Already on this plan: show a toast and stop, so nothing is bought twice.
				if (doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_weekly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to weekly mivo premium");
					return;
				}
				// Any other active plan blocks a direct purchase. The user gets the upgrade
				// confirmation dialog instead, and its button only hides the dialog.
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedYearlyToMivo()
						&& !doRetrieveModel().ismSubscribedMonthlyToMivo()) {
					// The tracking labels are "1 Week", "1 Month", "3 Months" and "12 Months".
					mivoAnswerKit.trackRemoveAdsButtonClick("1 Week", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					// The dialog needs a live window. Showing it on a finishing or stopped
					// activity can throw, so it is skipped then.
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			case MONTHLY:{
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribedMonthlyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_monthly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to monthly mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedYearlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("1 Month", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			case THREEMONTHS: {
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribed3MonthsToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_threemonths));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to 3 months mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribedYearlyToMivo() && !doRetrieveModel().ismSubscribedMonthlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("3 Months", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			case YEARLY: {

				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribedYearlyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_yearly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to yearly mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedMonthlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("12 Months", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					// already subscribed to another plan: show the confirmation dialog instead of buying again
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			case POINTS_200:
			{
				// Point packs skip the current-plan checks and go straight to PURCHASE, but still
				// stop when subscriptions are not supported.
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_12000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_17000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_25000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			// Any other state, POINTS_1000 included, does nothing here, so this method never
			// reaches purchase() for it.
			default:
				break;
		}
	}


}

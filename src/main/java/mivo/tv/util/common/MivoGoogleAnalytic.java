/*
 * Reports user actions in the app to Google Analytics as screen views and events, and mirrors most
 * of them to Crashlytics logs. initTracker should run first, because it caches the user token that
 * later calls attach as the user ID. The viewing methods work out the current clock hour at UTC+7
 * and share the landing and hour fields, so the order of calls changes what later hits carry. The
 * e-commerce methods build Product and ProductAction objects for click, detail, add, checkout and
 * purchase steps and tag them with a currency code. Most methods catch any exception and log it to
 * Crashlytics instead of throwing.
 */
package mivo.tv.util.common;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.old.channel.MivoChannel;
import mivo.tv.ui.ecommerce.MivoCheckOut;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoProduct;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.api.ads.MivoAdsManager;

/**
 * Holds per-instance analytics state in plain fields, so hits only share that state when callers
 * keep and reuse one instance.
 */
public class MivoGoogleAnalytic extends ListFragment {

	/**
	 * True until the first tracked video or channel view; that first view is reported as "landed"
	 * and clears it, and every later view on this instance is "watched".
	 */
	public boolean landing = true;
	/**
	 * Last hour label made by a viewing or ad method, such as "3 pm"; the fullscreen, tweet and
	 * error events send it as their label and send "" if none has been made yet.
	 */
	String hour = "";
	/**
	 * User token cached by initTracker and attached as the "&uid" user ID on most hits; it stays
	 * "" if initTracker was not called or failed.
	 */
	String token = "";
	/**
	 * Converted price of the product in the current e-commerce call, overwritten by each
	 * transaction method before use.
	 */
	private double priceProduct;

	public void initTracker(Context mContext){
		try {
			// The application is taken from the context, so an Activity and the application context
			// both work here.
			token = MivoPreferencesManager.getInstance().getToken();
			Tracker t = ((MivoApplication) mContext.getApplicationContext()).getTracker();		
			// Turns on advertising ID collection for the tracker before any hits are sent.
			t.enableAdvertisingIdCollection(true);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Live view hit for a partner watchable, sent as a screen view whose custom dimensions are
	 * program, hour and landed/watched.
	 */
	public void onVideoPartnerWatchableClicked(Activity activity, MivoWatchable item){
		
		try{
			
			Log.d(ProfilePictureView.TAG, "onVideoPartnerWatchableClicked 1");
			
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();			
			t.set("&uid", token);

			// Clock hour at UTC+7: if it is 20:00 UTC, adding 7 rolls the calendar to 03 the next
			// day, which becomes "3 am".
			TimeZone tz = TimeZone.getTimeZone("UTC");
			Calendar calendar = Calendar.getInstance(tz);
			calendar.add(Calendar.HOUR_OF_DAY, 7);
			
			// Hours 13 to 23 lose 12 and get " pm", so 15 becomes "3 pm"; hours 0 to 12 keep their
			// value and get " am".
			if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
				hour = calendar.get(Calendar.HOUR_OF_DAY)-12 + " pm";
			}else{
				hour = calendar.get(Calendar.HOUR_OF_DAY) + " am";
			}
			
			String program = "";

			String watch = "";
			
			if(program.equalsIgnoreCase(String.valueOf(hour))){
				// The conditional covers everything after "Live: ", so a "mivotv" slug on the
				// landing view gives "Live: landing mivotv" with no program part.
				t.setScreenName("Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - Hour: " + program));
				Crashlytics.log(Log.INFO, "Google Analytic", "Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - Hour: " + program));
			}else{
				t.setScreenName("Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - " + program));
				Crashlytics.log(Log.INFO, "Google Analytic", "Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - " + program));
			}
			
			// Must run after the screen name is set, since that step reads landing and needs its
			// value before it is cleared.
			if(landing){
				watch = "landed";
				landing = false;
			}else{
				watch = "watched";
			}
			
			// Dimension 1 is the program text, dimension 2 the hour label and dimension 3 "landed"
			// or "watched".
			t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, program)
	                .setCustomDimension(2, String.valueOf(hour)).setCustomDimension(3, watch).build());
			
			Log.d(ProfilePictureView.TAG, "onVideoPartnerWatchableClicked 2" + program + " Hour: " + hour + " " + watch);
			Crashlytics.log(Log.INFO, "Google Analytic", program + " Hour: " + hour + " " + watch);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Same flow as the partner watchable view, but the program comes from the channel's current
	 * program.
	 */
	public void onChannelClicked(Activity activity, MivoChannel item){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();			
			t.set("&uid", token);

			TimeZone tz = TimeZone.getTimeZone("UTC");
			Calendar calendar = Calendar.getInstance(tz);
			calendar.add(Calendar.HOUR_OF_DAY, +7);
			if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
				hour = calendar.get(Calendar.HOUR_OF_DAY)-12 + " pm";
			}else{
				hour = calendar.get(Calendar.HOUR_OF_DAY) + " am";
			}
			
			String program;
			// No current program, or one with an empty name, falls back to the hour label, so the
			// screen name reads, for example, "Live: news - Hour: 3 pm".
			if (item.getCurrentProgram() == null || (item.getCurrentProgram().getName().equalsIgnoreCase(""))) {				
				program = hour;
			}else{
				program = item.getCurrentProgram().getName();				
			}

			String watch = "";
			
			// A program that equals the hour label, ignoring case, gets the " - Hour: " form; a
			// real program name gives "Live: news - Morning Show".
			if(program.equalsIgnoreCase(String.valueOf(hour))){
				t.setScreenName("Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - Hour: " + program));
				Crashlytics.log(Log.INFO, "Google Analytic", "Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - Hour: " + program));
			}else{
				t.setScreenName("Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - " + program));
				Crashlytics.log(Log.INFO, "Google Analytic", "Live: " + ((item.getSlug().equalsIgnoreCase("mivotv") && landing) ? "landing mivotv" : item.getSlug() + " - " + program));
			}
			
			// Reading landing and then clearing it happens once per call, so the first channel or
			// video view after creation is the only "landed" hit.
			if(landing){
				watch = "landed";
				landing = false;
			}else{
				watch = "watched";
			}
			
			t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, program)
	                .setCustomDimension(2, String.valueOf(hour)).setCustomDimension(3, watch).build());
			
			Crashlytics.log(Log.INFO, "Google Analytic", program + " Hour: " + hour + " " + watch);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Button event whose action is "Follow " or "Unfollow  ", with the trailing spaces as written,
	 * and whose label is the followed user ID.
	 */
	public void onFollowBtnClicked(Activity activity, boolean isFollow, String userId){
		try{
			//Send follow or unfollow to google analytics.
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);
			t.send(new HitBuilders.EventBuilder()
			.setCategory("Button")
			.setAction(isFollow ? "Follow " : "Unfollow  ")
			.setLabel(userId).build());

			Crashlytics.log(Log.INFO, "Google Analytic", "user id " + userId + (isFollow ? "Follow " : "Unfollow  "));
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Event whose category and action come straight from the caller, so the promo name groups the
	 * events in reports.
	 */
	public void onPromoPopupClicked(Activity activity, String promo, String action, String userId){
		try{
			
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);
			t.send(new HitBuilders.EventBuilder()
			.setCategory(promo)
			.setAction(action)
			.setLabel(userId).build());

			Crashlytics.log(Log.INFO, "Google Analytic", "user id " + userId + " " + promo + " " + action);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Fixed "Button" / "Promo VIP" event labelled with the user ID.
	 */
	public void onVIPPromoClicked(Activity activity, String userId){
		try{
			
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);
			t.send(new HitBuilders.EventBuilder()
			.setCategory("Button")
			.setAction("Promo VIP")
			.setLabel(userId).build());

			Crashlytics.log(Log.INFO, "Google Analytic", "user id " + userId + "Promo VIP");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Notification event whose action joins the formatted video date, the title and whether the
	 * notification was viewed or only shown; userAction only goes to the Crashlytics log.
	 */
	public void onPushNotification(String videoTitle, String videoDate, String userAction, boolean isClickNotif){
		try{
			String dateVideo = "", isNotif = "";
			
			if(isClickNotif){
				isNotif = " - viewed";
			}else{
				isNotif = " - showing";
			}
			
			// Timestamps in seconds are turned into milliseconds
			if(videoDate.length()==10){
				dateVideo = videoDate+"000";
			}else{
				dateVideo = videoDate;
			}
			
			// Locale "in"/"ID" gives Indonesian month names in the "dd MMMM yyyy" pattern.
			Locale indonesian = new Locale("in", "ID");
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", indonesian);
			long longDate = Long.parseLong(dateVideo);
			String dateNotif = sdf.format(longDate);
			
			MivoApplication app = new MivoApplication();
			Tracker t = app.getTracker();
			
			t.set("&uid", token);
			// The action takes the form "<date> || <title> - viewed" or "<date> || <title> -
			// showing", and the label is left empty.
			t.send(new HitBuilders.EventBuilder()
	        .setCategory("Notification")
	        .setAction(dateNotif + " || " + videoTitle + isNotif)
	        .setLabel("").build());	        

			Crashlytics.log(Log.INFO, "Google Analytic", "Notification " + userAction + " " + dateNotif + " || " + videoTitle + " " + isNotif);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic-", e.getMessage());
		}
	}

	/**
	 * A click on an item of the older top-video list, tracked as its watchable.
	 */
	public void onVideoClicked(Activity activity, MivoPaginationResponseModel.MivoVideoByCategoryData item){
		// A null list item is passed on as a null watchable, which the next method reports under
		// the hour label.
		onVideoClicked(activity, item == null ? null : item.asWatchable());
	}

	/**
	 * Video view hit, built like the live views but with a "Video: " screen name and no "mivotv"
	 * landing case.
	 */
	public void onVideoClicked(Activity activity, MivoWatchable item){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();			
			t.set("&uid", token);

			TimeZone tz = TimeZone.getTimeZone("UTC");
			Calendar calendar = Calendar.getInstance(tz);
			calendar.add(Calendar.HOUR_OF_DAY, 7);
			if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
				hour = calendar.get(Calendar.HOUR_OF_DAY)-12 + " pm";
			}else{
				hour = calendar.get(Calendar.HOUR_OF_DAY) + " am";
			}
			
			String program;
			// A null item or one with an empty name uses the hour label as the program; the null
			// check comes first, so getName is never called on null.
			if (item == null || (item.getName().equalsIgnoreCase(""))) {				
				program = hour;
			}else{
				program = item.getName();				
			}

			String watch = "";
			
			// Hour-label programs keep the slug, e.g. "Video: clip-1 - Hour: 3 pm" or "Video:  -
			// Hour: 3 pm" for a null item; named videos show only the name, as in "Video: My
			// Clip".
			if(program.equalsIgnoreCase(String.valueOf(hour))){
				t.setScreenName("Video: " + (item == null ? "" : item.getSlug()) + " - Hour: " + program);
				Crashlytics.log(Log.INFO, "Google Analytic", "Video: " + (item == null ? "" : item.getSlug()) + " - Hour: " + program);
			}else{
				t.setScreenName("Video: " + program);
				Crashlytics.log(Log.INFO, "Google Analytic", "Video: " + program);
			}
			
			if(landing){
				watch = "landed";
				landing = false;
			}else{
				watch = "watched";
			}
			t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, program)
	                .setCustomDimension(2, String.valueOf(hour)).setCustomDimension(3, watch).build());
			
			Crashlytics.log(Log.INFO, "Google Analytic", program + " Hour: " + hour + " " + watch);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Turns a numeric payment response code into a readable action; codes 0 to 8 become their name
	 * plus the code, and 1, for example, becomes "USER_CANCELED <1>".
	 */
	public void onResponseGooglePayment(Activity activity, int erorCode, String userId){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			String stringStatus = "";
			// Any code outside 0 to 8 leaves stringStatus empty, so the event is still sent with
			// an empty action.
			if(erorCode == 0){
				stringStatus = "OK " + "<0>"; 
			}else if(erorCode == 1){
				stringStatus = "USER_CANCELED " + "<1>";
			}else if(erorCode == 2){
				stringStatus = "SERVICE_UNAVAILABLE " + "<2>";
			}else if(erorCode == 3){
				stringStatus = "BILLING_UNAVAILABLE " + "<3>";
			}else if(erorCode == 4){
				stringStatus = "ITEM_UNAVAILABLE " + "<4>";
			}else if(erorCode == 5){
				stringStatus = "DEVELOPER_ERROR " + "<5>";
			}else if(erorCode == 6){
				stringStatus = "ERROR " + "<6>";
			}else if(erorCode == 7){
				stringStatus = "ITEM_ALREADY_OWNED " + "<7>";
			}else if(erorCode == 8){
				stringStatus = "ITEM_NOT_OWNED " + "<8>";
			}

			t.send(new HitBuilders.EventBuilder().setCategory("Google payment response").setAction(stringStatus).setLabel(userId).build());

			Crashlytics.log(Log.INFO, "Google Analytic", "user id " + userId + " Google payment response " + stringStatus);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Fullscreen feature event; it takes its label from the hour field as the last viewing or ad
	 * call left it.
	 */
	public void onVideoViewMaximized(Activity activity){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.send(new HitBuilders.EventBuilder()
			.setCategory("feature")
			.setAction("fullscreen")
			.setLabel(hour).build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Social event sent when the tweet composer is opened, labelled with the last hour label.
	 */
	public void onTwitterButtonClicked(Activity activity){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.send(new HitBuilders.EventBuilder()
			.setCategory("social")
			.setAction("open tweet")
			.setLabel(hour).build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Event sent when a tweet is submitted, separate from the open event so the two counts can be
	 * compared.
	 */
	public void onTwitterSendButtonClicked(Activity activity){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.send(new HitBuilders.EventBuilder()
			.setCategory("tweet")
			.setAction("send tweet")
			.setLabel(hour).build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Error event; the caller's error text becomes the category and the detail the action, so each
	 * distinct error string is its own category.
	 */
	public void onError(Activity activity, String error, String detail){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.send(new HitBuilders.EventBuilder()
			.setCategory(error)
			.setAction(detail)
			.setLabel(hour).build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Pending interstitial type for the next polite interstitial hit; "not set" marks that none is
	 * pending.
	 */
	private String politeInterstitialType = "not set";
	
	public void setPoliteInterstitialType(String type){
		politeInterstitialType = type;
	}
	
	/**
	 * Interstitial ad event; it refreshes the hour field before sending, so later fullscreen,
	 * tweet and error events carry this hour.
	 */
	public void onPoliteInterstitial(Activity activity, String action, String program){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();

			TimeZone tz = TimeZone.getTimeZone("UTC");
			Calendar calendar = Calendar.getInstance(tz);
			calendar.add(Calendar.HOUR_OF_DAY, 7);
			if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
				hour = calendar.get(Calendar.HOUR_OF_DAY)-12 + " pm";
			}else{
				hour = calendar.get(Calendar.HOUR_OF_DAY) + " am";
			}		
			
			t.set("&uid", token);
			// The action appends the pending type with no separator, e.g. "show" and "video" give
			// "showvideo", or "show(not set)" when none was set; the label joins program and hour,
			// such as "news3 pm".
			t.send(new HitBuilders.EventBuilder()
			.setCategory(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + "- v104")
			.setAction(action + (politeInterstitialType.equalsIgnoreCase("not set")?"(not set)":politeInterstitialType))
			.setLabel(program+hour).build());
			
			// Clearing after the send makes a type set through setPoliteInterstitialType apply to
			// one hit only; if the send throws, this line is skipped and the type stays for the
			// next call.
			setPoliteInterstitialType("not set");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * Top banner ad event labelled only with the freshly computed hour; the program argument is
	 * not used.
	 */
	public void onBanner(Activity activity, String action, String program){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();

			TimeZone tz = TimeZone.getTimeZone("UTC");
			Calendar calendar = Calendar.getInstance(tz);
			calendar.add(Calendar.HOUR_OF_DAY, 7);
			if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
				hour = calendar.get(Calendar.HOUR_OF_DAY)-12 + " pm";
			}else{
				hour = calendar.get(Calendar.HOUR_OF_DAY) + " am";
			}		
			
			t.set("&uid", token);
			t.send(new HitBuilders.EventBuilder()
			.setCategory(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name())
			.setAction(action)
			.setLabel(hour).build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}
	
	/**
	 * The token parameter hides the field, so the sign-in hit carries this token as the user ID
	 * while the cached field stays as it was.
	 */
	public void onSignIn(Activity activity, String token){
		try{
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.send(new HitBuilders.EventBuilder()
			.setCategory("UX")
			.setAction("User Sign In")
			.build());
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Starts a new analytics session with a screen view for the given screen; productId and
	 * variantId only appear in the debug log.
	 */
	public void setScreenAnalaytics(Activity activity, String screenName, String productId, String variantId) {
		try{
			Log.d(ProfilePictureView.TAG, "onSetScreen 1");
			Tracker t = ((MivoApplication) activity.getApplication()).getTracker();
			t.set("&uid", token);

			t.setScreenName(screenName);
			// setNewSession makes this hit open a new session on the analytics side.
			t.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());

    		Log.d(ProfilePictureView.TAG, "onSetScreen " + screenName + " productId : " + productId + " variantId : " + variantId);

		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "MivoGoogleAnalytic", e.getMessage());
		}
	}

	/**
	 * Reports an install campaign as a screen named "Campaign - <campaign>/<content>".
	 */
	public void setCampaign(String campaignData, String content, String campaign) {
		try{
			Log.d(ProfilePictureView.TAG, "LaunchReceiver.onReceive analytics");
			MivoApplication app = new MivoApplication();
			Tracker t = app.getTracker();
			t.set("&uid", token);

			t.setScreenName("Campaign - "+campaign+"/"+content);
			// setCampaignParamsFromUrl reads the campaign fields, such as utm_source, out of the
			// given URL or query string and attaches them to this hit.
			t.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignData).build());
			Log.d(ProfilePictureView.TAG, "LaunchReceiver.onReceive analytics 2 "+ campaignData);
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "LaunchReceiver.onReceive MivoGoogleAnalytic error ", e.getMessage());
		}
	}

	/**
	 * Sends two e-commerce screen views for one product: first a click with an impression in the
	 * list named after the screen, then a product detail view. Every exception is caught and
	 * logged inside, so the throws clause never fires.
	 */
	public void setTransactionClickProduct(String screenName, MivoProduct currentProduct) throws Exception {

		try{
			//Use exchange rate based on user preference currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				// Price is multiplied by the preferred currency's exchange rate, e.g. a calculated
				// price of 100000 and a rate of 0.5 give 50000.0; with no preferred currency the
				// raw price is used.
				priceProduct = currentProduct.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate());
			}else{
				priceProduct = currentProduct.getCalculatedPrice();
			}
			Product mClickedProduct;
			mClickedProduct = new Product()
					.setId(currentProduct.getId().toString())
					.setName(currentProduct.getName())
					.setPrice(priceProduct);
			// The screen name doubles as the product action list name, so clicks are grouped by
			// the screen they came from.
			ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
            		.setProductActionList(screenName);

			// The same Product goes in both as the clicked product and as an impression in that
			// list.
			HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(mClickedProduct)
					.addImpression(mClickedProduct, screenName)
					.setProductAction(productAction);

			MivoApplication app = new MivoApplication();
			Tracker t = app.getTracker();

			t.setScreenName(screenName);

			//Set the currency based on user preference currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				t.set("&cu", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code()); 
			}else{
				//Set default to IDR
				t.set("&cu", "IDR"); 
			}

			//Set session timeout to 5 mins
			t.setSessionTimeout(300);
			t.send(screenViewBuilder.build());

			//************************* PRODUCT DETAIL ****************************//

			ProductAction productActionDetail = new ProductAction(ProductAction.ACTION_DETAIL);

			// Detail hit for the same product, sent on a second tracker with the same currency
			// logic, and without the session timeout change made above.
			HitBuilders.ScreenViewBuilder screenViewBuilderDetail = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(mClickedProduct)
					.setProductAction(productActionDetail);

			MivoApplication appDetail = new MivoApplication();
			Tracker tracker = appDetail.getTracker();
			tracker.setScreenName(screenName);

			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				tracker.set("&cu", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code()); 
			}else{
				//Set default to IDR
				tracker.set("&cu", "IDR"); 
			}

			tracker.send(screenViewBuilderDetail.build());
			
			Log.d(ProfilePictureView.TAG, "setTransaction CickProduct ");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "setTransactionClickProduct error ", e.getMessage());
		}

	}

	/**
	 * Add-to-cart e-commerce hit for one product at its converted price; like the other
	 * transaction methods it starts a new session and tags the currency.
	 */
	public void setTransactionBuy(String screenName, MivoProduct currentProduct) throws Exception {
		
		try{
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				priceProduct = currentProduct.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate());
			}else{
				priceProduct = currentProduct.getCalculatedPrice();
			}
			Product buyProduct = new Product()
					.setId(currentProduct.getId().toString())
					.setName(currentProduct.getName())
					.setPrice(priceProduct);

			// ACTION_ADD marks this hit as an add to cart.
			ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);

			HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(buyProduct)
					.setProductAction(productAction);

			MivoApplication app = new MivoApplication();
			Tracker t = app.getTracker();
			t.setScreenName(screenName);

			//product currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				t.set("&cu", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code()); 
			}else{
				//Set default to IDR
				t.set("&cu", "IDR"); 
			}

			//Set session timeout to 5 mins
			t.setSessionTimeout(300);
			t.send(screenViewBuilder.build());
			
			Log.d(ProfilePictureView.TAG, "setTransaction setTransactionBuy ");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "setTransactionClickProduct error ", e.getMessage());
		}

	}

	/**
	 * Checkout hit for one product with its variant and quantity, always reported as checkout step
	 * 1 with empty options.
	 */
	public void setTransactionCheckout(String screenName, MivoProduct currentProduct, String variant, Integer quantity) throws Exception {

		try{
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				priceProduct = currentProduct.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate());
			}else{
				priceProduct = currentProduct.getCalculatedPrice();
			}
			Product checkProduct = new Product()
					.setId(currentProduct.getId().toString())
					.setName(currentProduct.getName())
					.setVariant(variant)
					.setPrice(priceProduct)
					.setQuantity(quantity);

			// Step 1 is fixed here; checkoutNextStep reports the options of later steps.
			ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
					.setCheckoutStep(1)
					.setCheckoutOptions("");

			HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(checkProduct)
					.setProductAction(productAction);

			MivoApplication app = new MivoApplication();
			Tracker t = app.getTracker();
			t.setScreenName(screenName);

			//product currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				t.set("&cu", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code()); 
			}else{
				//Set default to IDR
				t.set("&cu", "IDR"); 
			}
			//Set session timeout to 5 mins
			t.setSessionTimeout(300);
			t.send(screenViewBuilder.build());
			Log.d(ProfilePictureView.TAG, "setTransaction setTransactionCheckout ");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "setTransaction setTransactionCheckout ", e.getMessage());
		}


	}

	/**
	 * Reports the option chosen at a checkout step as a "Checkout"/"Option" event; unlike the
	 * other methods it has no outer try/catch, so failures can reach the caller.
	 */
	public void checkoutNextStep(int checkOutStep, String stepValue) {

		// The step number and option value passed in are what ties this event to the checkout
		// funnel started by setTransactionCheckout.
		ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT_OPTION)
				.setCheckoutStep(checkOutStep)
				.setCheckoutOptions(stepValue);

		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
				.setNewSession()
				.setProductAction(productAction)
				.setCategory("Checkout")
				.setAction("Option");

		MivoApplication app = new MivoApplication();
		Tracker t = null;
		try {
			t = app.getTracker();
		} catch (Exception e) {
			e.printStackTrace();
		}

		//Set session timeout to 5 mins
		t.setSessionTimeout(300);
		t.send(eventBuilder.build());
		Log.d(ProfilePictureView.TAG, "setTransaction checkoutNextStep " + checkOutStep + " stepValue " + stepValue);
	}

	/**
	 * Purchase hit for one product; the product carries the converted price, variant and quantity,
	 * while revenue and shipping come from the checkout object as given.
	 */
	public void setTransactionPay(String screenName, MivoProduct currentProduct, String couponCode, String variant, Integer quantity, MivoCheckOut checkOut) throws Exception {

		try{
			//Use exchange rate based on user preference currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				priceProduct = currentProduct.getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate());
			}else{
				priceProduct = currentProduct.getCalculatedPrice();
			}
			Product checkProduct = new Product()
					.setId(currentProduct.getId().toString())
					.setName(currentProduct.getName())
					.setVariant(variant)
					.setPrice(priceProduct)
					.setQuantity(quantity);

			// The transaction ID, revenue and shipping come from checkOut and the coupon code from
			// the caller, so a null checkOut throws here and is logged, and nothing is sent.
			ProductAction productActionPay = new ProductAction(ProductAction.ACTION_PURCHASE)
			.setTransactionId(checkOut.getId())
			.setTransactionRevenue(checkOut.getSubTotal())
			.setTransactionShipping(checkOut.getShippingCost())
			.setTransactionCouponCode(couponCode);


			HitBuilders.ScreenViewBuilder screenViewBuilderPay = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(checkProduct)
					.setProductAction(productActionPay);

			MivoApplication app2 = new MivoApplication();
			Tracker t2 = app2.getTracker();
			t2.setScreenName(screenName);

			//product currency
			if(MivoPreferencesManager.getInstance().getCurrentCurrency() != null){
				t2.set("&cu", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code()); 
			}else{
				//Set default to IDR
				t2.set("&cu", "IDR"); 
			}

			//Set session timeout to 5 mins
			t2.setSessionTimeout(300);
			t2.send(screenViewBuilderPay.build());
			Log.d(ProfilePictureView.TAG, "setTransaction setTransactionPay ");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "setTransaction setTransactionPay error ", e.getMessage());
		}


	}
	
	/**
	 * Purchase hit rebuilt from a finished order, using only its first cart item; an order with no
	 * items throws on get(0), which is caught and logged, so nothing is sent.
	 */
	public void setTransactionPayFromOrder(String screenName, MivoOrder order) throws Exception {

		try{
			
			// The product price is the order subtotal, not the item price, and it is not
			// converted, because the currency is taken from the order itself.
			Product checkProduct = new Product()
					.setId(order.getCart().getItems().get(0).getProductId().toString())
					.setName(order.getCart().getItems().get(0).getName())
					.setPrice(order.getSubTotal())
					.setQuantity(R.string.quantity);

			// The coupon field gets the first item's first discount amount as text, for example
			// "5000.0" if that is how the amount prints, or "0" when the item has no discounts.
			ProductAction productActionPay = new ProductAction(ProductAction.ACTION_PURCHASE)
			.setTransactionId(order.getId())
			.setTransactionRevenue(order.getSubTotal())
			.setTransactionShipping(order.getShippingCost())
			.setTransactionCouponCode(order.getCart().getItems().get(0).getDiscounts().size() > 0 ? 
					String.valueOf(order.getCart().getItems().get(0).getDiscounts().get(0).getDiscountedAmount()) : "0");


			HitBuilders.ScreenViewBuilder screenViewBuilderPay = new HitBuilders.ScreenViewBuilder().setNewSession()
					.addProduct(checkProduct)
					.setProductAction(productActionPay);

			MivoApplication app2 = new MivoApplication();
			Tracker t2 = app2.getTracker();
			// Currency comes from the order instead of the user preference, so a past order is
			// reported in the currency it was placed in.
			t2.setScreenName(screenName);

			//product currency
			t2.set("&cu", order.getCurrency());

			//Set session timeout to 5 mins
			t2.setSessionTimeout(300);
			t2.send(screenViewBuilderPay.build());
			Log.d(ProfilePictureView.TAG, "setTransaction setTransactionPayFromOrder ");
		}catch (Exception e) {
			Crashlytics.log(Log.ERROR, "setTransaction setTransactionPayFromOrder error ", e.getMessage());
		}


	}
}

/*
 * Fetches the ad configuration list from the server asynchronously through Retrofit. Each entry is
 * saved to preferences under its ad type, and the entry matching the requested type is passed to
 * the listener. When the response fails or is empty, fixed default partners are saved instead.
 */
package mivo.tv.old.ads;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

public class MivoAdServiceRequest {

	private final static String TAG = "MivoAdServiceRequest";

	/**
	 * Built once per instance with full request and response logging.
	 */
	private RestAdapter mRestAdapter;
	private MivoAdServiceRequestListener mListener;

	private Context mContext;

	public interface MivoAdServiceRequestListener {
		void onReceivedAdService(MivoAd ad);
		void onFailedAdService(int responseCode, String responseBody);
	}

	public interface AdService {

		/**
		 * Relative to the endpoint set in the constructor; Retrofit delivers the result on its
		 * callback rather than returning it.
		 */
		@GET("/adserver")
		void requestAds(
				Callback<List<MivoAd>> cb
		);
	}

	public MivoAdServiceRequest(Context context, MivoAdServiceRequestListener listener) {
		mListener = listener;
		mContext = context;
		mRestAdapter = new RestAdapter.Builder().setEndpoint("http://api.tvservice.example/v5/mobile")
				.setLogLevel(RestAdapter.LogLevel.FULL).build();
	}

	/**
	 * Returns at once; the outcome arrives later through success or failure on the anonymous
	 * callback.
	 */
	public void fetchAdServices(final MivoAdsManager.MivoAdsManagerType adType) {
		AdService service = mRestAdapter.create(AdService.class);
		try {
			service.requestAds(new Callback<List<MivoAd>>() {
				@Override
				public void success(List<MivoAd> ads, Response response) {
					if (ads != null && !ads.isEmpty()) {
						MivoAd adService = null;
						try {
							for (MivoAd current : ads) {
								if (current != null) {
									String currentType = current.getAdtype();
									String currentService =current.getAdservice();
									// Polite interstitial entries also store their three capping
									// values; every other type stores only the partner name.
									if (currentType.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name())) {
										saveAdService(currentType, currentService, current.getCappingTime(), current.getCappingAction(), current.getCappingClick());
									} else {
										saveAdService(currentType, currentService);
									}

									// The loop keeps going after a match so every entry gets
									// saved; if the type repeats, the last matching entry wins.
									if (currentType.equalsIgnoreCase(adType.name())) {
										adService = current;
										continue;
									}
								}
							}
						} catch (Exception e) {
							// An exception here, for example from an entry with a null type, ends
							// the loop early but still lets the fallback and listener steps run.
							Crashlytics.logException(e);
						}

						// fall back to AdMob when the server has no entry for the requested type
						if (adService == null) {
							adService = new MivoAd();
							adService.setAdservice(MivoAdsManager.MivoAdsManagerPartner.MIVO_ADMOB.name());
							adService.setAdtype(adType.name());
						}

						if (mListener != null) {
							mListener.onReceivedAdService(adService);
						}
					} else {
						// An empty or null list is treated as a failure with a null error, so the
						// defaults are saved and only a log line is written; the listener is not
						// called.
						failure(null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					// Default mapping: top banner to AdMob, interstitial to DFP, and polite
					// interstitial to DFP with time capping 3 and action capping 5.
					saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name(), MivoAdsManager.MivoAdsManagerPartner.MIVO_ADMOB.name());
					saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name(), MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.name());
					saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name(), MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.name(), 3, 5);

					if (error == null) {
						Crashlytics.log(Log.ERROR, TAG, "No ad services available");
					}
					else {
						Crashlytics.log(Log.ERROR, TAG,
								"error : " + error.getMessage());

						// The listener hears about a failure only for a real Retrofit error,
						// always with response code 0.
						if (mListener != null && error != null) {
							mListener.onFailedAdService(0, error.getMessage());
						}

						Crashlytics.logException(error);
					}

				}
			});
		}
		catch (Exception e) {
			Crashlytics.log(Log.ERROR, TAG, e.getMessage());
		}
	}

	/**
	 * Returns true for any non-empty type, even when the preferences write throws, because the
	 * exception is only logged.
	 */
	public boolean saveAdService(final String type, final String service) {
		boolean result = false;
		if (type != null && !type.isEmpty()) {
			try {
				MivoPreferencesManager.getInstance().saveAsString(type, service);
			}
			catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			}
			result = true;
		}

		return result;
	}

	/**
	 * Four-argument capping variant used for the failure defaults; no click capping is passed.
	 */
	public boolean saveAdService(final String type, final String service, int timeCapping, int actionCapping) {
		boolean result = false;
		if (type != null && !type.isEmpty()) {
			try {
				MivoPreferencesManager.getInstance().savePoliteInterstitial(type, service, timeCapping, actionCapping);
			}
			catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			}
			result = true;
		}

		return result;
	}

	/**
	 * Used for server-supplied polite interstitial entries, including click capping.
	 */
	public boolean saveAdService(final String type, final String service, int timeCapping, int actionCapping, int clickCapping) {
		boolean result = false;
		if (type != null && !type.isEmpty()) {
			try {
				MivoPreferencesManager.getInstance().savePoliteInterstitial(type, service, timeCapping, actionCapping, clickCapping);
			}
			catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			}
			result = true;
		}

		return result;
	}

}

/*
 * Fetches the ad slot list from the server, stores each slot's service in preferences, and hands
 * the entry for one requested slot type to a listener. fetchAdServices issues an asynchronous
 * Retrofit call. Its success callback saves every entry and picks the match, and its failure
 * callback writes a fixed set of default services. The overloaded saveAdService methods do all the
 * preference writes for both paths.
 */
package mivo.tv.util.api.ads;

import mivo.tv.util.api.MivoServerSetting;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

public class MivoAdServiceRequest {

	private final static String TAG = "MivoAdServiceRequest";
	private Context mContext;
	private MivoAdServiceRequestListener mListener;
	private RestAdapter mRestAdapter;

	public MivoAdServiceRequest(Context context,
			MivoAdServiceRequestListener listener) {
		mListener = listener;
		mContext = context;
		// One adapter is built per instance and reused by every fetch. FULL logging writes request
		// and response headers and bodies to the log.
		mRestAdapter = new RestAdapter.Builder().setEndpoint(MivoServerSetting.address("http://api.streaming.example/v5/mobile")).setLogLevel(RestAdapter.LogLevel.FULL).build();
	}

	/**
	 * Returns at once, and the listener hears the result later from the callback. Only an
	 * exception thrown while the call is being issued is caught here.
	 */
	public void fetchAdServices(final MivoAdsManager.MivoAdsManagerType adsManagerType) {

		AdService adService = mRestAdapter.create(AdService.class);

        try{
            adService.requestAds(new Callback<java.util.List<MivoAd>>() {
                @Override
                public void success(java.util.List<MivoAd> mivoAds, Response response) {
                    // A null or empty list goes through failure with a null error. Defaults get
                    // saved, but the listener is not called.
                    if (mivoAds == null || mivoAds.isEmpty()) {
                        failure(null);
                        return;
                    }
                    MivoAd requestedAd = null;

                    // Entries with a null adtype are skipped; any other error here ends the loop
                    // through the catch.
                    try {
                        for (MivoAd ad:mivoAds) {
                            if(ad!=null && ad.getAdtype()!=null) {
                                String type = ad.getAdtype();
                                String service = ad.getAdservice();
                                // Type matching ignores case, so a lowercase
                                // "mivo_politeinterstitial" from the server also stores its
                                // capping time, action and click counts.
                                if (type.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name())) {
                                    saveAdService(type, service, ad.getCappingTime(), ad.getCappingAction(), ad.getCappingClick());
                                } else {
                                    saveAdService(type, service);
                                }
                                // The loop keeps going after a match so that every entry is saved.
                                // If several entries match, the last one wins. For example, with
                                // entries MIVO_TOPBANNER then MIVO_INTERSTITIAL and a request for
                                // MIVO_INTERSTITIAL, both are saved and the second is returned.
                                if (type.equalsIgnoreCase(adsManagerType.name())) {
                                    requestedAd = ad;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    // With no match, or with a loop cut short by an exception, a new entry is
                    // returned with the requested type and the MIVO_ADMOB service. That entry is
                    // not saved to preferences.
                    if (requestedAd == null) {
                        requestedAd = new MivoAd();
                        requestedAd.setAdservice(MivoAdsManager.MivoAdsManagerPartner.MIVO_ADMOB.name());
                        requestedAd.setAdtype(adsManagerType.name());
                    }
                    if (mListener != null) {
                        mListener.onReceivedAdService(requestedAd);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Sets fallback services for the three known types. The polite interstitial
                    // gets capping time 3 and capping action 5 through the four-argument save,
                    // which passes no click count.
                    saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name(),MivoAdsManager.MivoAdsManagerPartner.MIVO_ADMOB.name());
                    saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name(),MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.name());
                    saveAdService(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name(),MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.name(),3,5);
                    if(error==null){
                        Crashlytics.log(Log.ERROR, TAG, "No ad services available");
                    }else {
                        Crashlytics.log(Log.ERROR, TAG, "error : " + error.getMessage());
                        // The listener gets code 0 and the Retrofit message only for a real
                        // network or conversion error.
                        if (mListener != null && error!=null ) {
                            mListener.onFailedAdService(0,error.getMessage());
                        }
                        Crashlytics.logException(error);
                    }
                }
            });
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
	}

	/**
	 * Returns false only for a null or empty type. A failing preferences write is logged and still
	 * returns true.
	 */
	public boolean saveAdService(String type, String service) {
		if (type == null || type.isEmpty())
			return false;
        try {
            MivoPreferencesManager.saveAsString(mContext, type, service);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
		return true;
	}

	public boolean saveAdService(String type, String service,int cappingTime,int cappingAction) {
		if (type == null || type.isEmpty())
			return false;
        try {
            MivoPreferencesManager.savePoliteInterstitial(mContext, type, service, cappingTime, cappingAction);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
		return true;
	}

    public boolean saveAdService(String type, String service,int cappingTime,int cappingAction,int cappingClick) {
        if (type == null || type.isEmpty())
            return false;
        try {
            MivoPreferencesManager.savePoliteInterstitial(mContext, type, service, cappingTime, cappingAction,cappingClick);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
        return true;
    }

	/**
	 * Retrofit 1 style: a void method taking a Callback runs the GET asynchronously and reports
	 * through that callback.
	 */
	public interface AdService {
		@GET("/adserver")
		void requestAds(Callback<java.util.List<MivoAd>> callback);
	}

	public interface MivoAdServiceRequestListener {
		void onReceivedAdService(MivoAd mivoAd);

		void onFailedAdService(int code, String message);
	}
}

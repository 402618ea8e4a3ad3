/*
 * Builds Facebook Audience Network ad objects for a stored context and keeps the last created
 * native ad and banner in fields.
 */
package mivo.tv.util.api.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class MivoFacebookAdsManager {

	private Context mContext;
	private NativeAdsManager nativeAdManager;
	private NativeAd nativeAd;
	private AdView adView;
	
	public MivoFacebookAdsManager(Context context){
		mContext = context;
	}
	
	/**
	 * Each call creates a new native ad that is not yet loaded and replaces the stored one.
	 */
	public NativeAd getNativeAd(){
		String placementId = "YOUR_NATIVE_PLACEMENT_ID";
		
		nativeAd = new NativeAd(mContext, placementId);
		
		return nativeAd;
	}
	
	public AdView getBanner(ViewGroup container){
		String placementId = "YOUR_BANNER_PLACEMENT_ID";
		// The banner starts loading before it is returned.
		adView = new AdView(mContext, placementId, AdSize.RECTANGLE_HEIGHT_250);
		adView.loadAd();
		return adView;
	}
}

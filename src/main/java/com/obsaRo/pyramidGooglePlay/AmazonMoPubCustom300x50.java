/*
 * Acts as a MoPub custom banner event that fetches a 300x50 ad through the Amazon ad SDK. MoPub
 * calls loadBanner, which checks the AD_UNIT server extra, registers it as the Amazon app key,
 * builds the layout and starts a load with this object as listener. The Amazon callbacks then pass
 * results to the MoPub listener saved in loadBanner. Because both fields are written only in
 * loadBanner, the callbacks depend on it having run first.
 */
package com.obsaRo.pyramidGooglePlay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdError.ErrorCode;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonMoPubCustom300x50 extends CustomEventBanner implements AdListener{
   AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

    /**
     * Stores the new layout in the adLayout field as well as returning it; wrap-content params
     * make the view take the size of its content.
     */
    private AdLayout createAdLayout(Activity activity){
     	adLayout = new AdLayout(activity, AdSize.SIZE_300x50);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adLayout.setLayoutParams(params);

    	return adLayout;
    }

    /**
     * Detaches this object from further Amazon callbacks; the empty catch also absorbs the
     * NullPointerException raised when loadBanner never built a layout, as with a missing AD_UNIT.
     */
    @Override
    protected void onInvalidate() {
    	try {
    		adLayout.setListener(null);
    	} catch (Exception e) {

    	}	
    }
	
    /**
     * Returns false both for a missing key and for an entry of length zero.
     */
    private boolean hasAdUnit(Map<String, String> serverExtras) {

        String adUnit = serverExtras.get("AD_UNIT");
        return adUnit != null && adUnit.length() > 0;
    }

    @Override
    protected void loadBanner(Context context,
            CustomEventBannerListener customEventBannerListener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras) {

        this.bannerListener = customEventBannerListener;
	
		  if (hasAdUnit(serverExtras)) {
  		   AdRegistration.setAppKey(serverExtras.get("AD_UNIT"));

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            adLayout = createAdLayout(activity);
            adLayout.setListener(this);
            adLayout.loadAd(new AdTargetingOptions());
        } else {
            this.bannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
	     } else {
    		this.bannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
  		}	
    }

	@Override
	public void onAdCollapsed(Ad ad) {
		bannerListener.onBannerCollapsed();
	}

	@Override
	public void onAdDismissed(Ad ad) {
		
	}

	@Override
	public void onAdExpanded(Ad ad) {
		bannerListener.onBannerExpanded();
	}

	/**
	 * Maps INTERNAL_ERROR and NO_FILL to the MoPub codes of the same name and any other code to
	 * UNSPECIFIED, logging each case under the AmazonTinyBanner tag.
	 */
	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		
		Log.d("AmazonTinyBanner","AMAZON BANNER FAILED");
		
		if (error.getCode() == ErrorCode.INTERNAL_ERROR) {
			Log.d("AmazonTinyBanner","AMAZON BANNER INTERNAL_ERROR");
			bannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
		} else if (error.getCode() == ErrorCode.NO_FILL) {
			Log.d("AmazonTinyBanner","AMAZON BANNER NO_FILL");
			bannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
		} else {
			Log.d("AmazonTinyBanner","AMAZON BANNER UNSPECIFIED");
			bannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
		}
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
		Log.d("AmazonTinyBanner","AMAZON BANNER LOADED");
		bannerListener.onBannerLoaded(adLayout);
	}
    
}

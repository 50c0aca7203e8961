/*
 * Wraps the Amazon ad SDK as a MoPub custom banner event for a 728x90 leaderboard. MoPub's call to
 * loadBanner checks the AD_UNIT extra, sets it as the Amazon app key, and for an Activity context
 * creates the layout and loads an ad with this object listening. Amazon events are forwarded
 * without logging to the MoPub listener saved at the start of loadBanner.
 */
package com.obsaRo.pyramidGooglePlay;

import android.app.Activity;
import android.content.Context;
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

public class AmazonMoPubCustom728x90 extends CustomEventBanner implements AdListener{
   AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

	/**
	 * Besides returning the layout, this assigns it to the adLayout field that onAdLoaded later
	 * reads.
	 */
	private AdLayout createAdLayout(Activity activity){
		adLayout = new AdLayout(activity, AdSize.SIZE_728x90);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

		adLayout.setLayoutParams(params);

  		return adLayout;

	}



    /**
     * Stops Amazon callbacks reaching this object; if no layout was ever created, the
     * NullPointerException is caught and ignored.
     */
    @Override
    protected void onInvalidate() {
    	try {
    		adLayout.setListener(null);
    	} catch (Exception e) {

    	}	
    }
	
    private boolean hasAdUnit(Map<String, String> serverExtras) {

        String adUnit = serverExtras.get("AD_UNIT");
        // A null entry and a zero-length entry are both rejected.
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
    		// Reached when AD_UNIT is absent or empty; MoPub receives ADAPTER_CONFIGURATION_ERROR
    		// and no Amazon call is made.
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

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		
		// INTERNAL_ERROR and NO_FILL map to MoPub codes of the same name; any other Amazon code is
		// reported as UNSPECIFIED.
		if (error.getCode() == ErrorCode.INTERNAL_ERROR) {
			bannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
		} else if (error.getCode() == ErrorCode.NO_FILL) {
			bannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
		} else {
			bannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
		}
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {

 			// The view passed to MoPub is the layout created in loadBanner.
 			bannerListener.onBannerLoaded(adLayout);
	}
    
}

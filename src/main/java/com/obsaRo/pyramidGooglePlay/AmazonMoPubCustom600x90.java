/*
 * Bridges MoPub's custom banner interface to the Amazon ad SDK for 600x90 ads. loadBanner needs a
 * non-empty AD_UNIT server extra and an Activity context; it registers the value as the Amazon app
 * key, builds the layout, makes this object its listener and begins the load. Results come back
 * through the Amazon listener methods, which report to the MoPub listener stored in loadBanner.
 * Only the start of a load is logged; the callbacks report without logging.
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

public class AmazonMoPubCustom600x90 extends CustomEventBanner implements AdListener{
   AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

    private AdLayout createAdLayout(Activity activity){
     	adLayout = new AdLayout(activity, AdSize.SIZE_600x90);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adLayout.setLayoutParams(params);

    	return adLayout;
    }

    @Override
    protected void onInvalidate() {
    	try {
    		adLayout.setListener(null);
    	} catch (Exception e) {

    	}	
    }
	
    private boolean hasAdUnit(Map<String, String> serverExtras) {

        // Null when MoPub sent no AD_UNIT entry; both null and a zero-length value make the load
        // fail with a configuration error.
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
  		   // Registered from the value just checked, before the layout exists, so the key is in
  		   // place when loadAd runs.
  		   AdRegistration.setAppKey(serverExtras.get("AD_UNIT"));

        if (context instanceof Activity) {
  		            		 
        	Activity activity = (Activity) context;
           
            // The only log call in this class; the callbacks below report to MoPub without
            // logging.
            Log.d("AmazonMoPubCustom600x90","AMAZON BANNER INIT");

         	adLayout = createAdLayout(activity);
     	    adLayout.setListener(this);
    		adLayout.loadAd(new AdTargetingOptions());

        } else {
            this.bannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
	     } else {
    		// No layout is built on this path, so adLayout stays null and onInvalidate relies on
    		// its catch block.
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
		
		// An INTERNAL_ERROR or NO_FILL from Amazon keeps its name in MoPub terms; every other code
		// collapses to UNSPECIFIED.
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
			// Hands MoPub the same layout that was created and loaded in loadBanner.
			bannerListener.onBannerLoaded(adLayout);
	}
    
}

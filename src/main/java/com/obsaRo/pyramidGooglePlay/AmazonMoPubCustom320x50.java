/*
 * Adapts the Amazon ad SDK to MoPub's custom banner contract for a 320x50 slot. loadBanner
 * validates the AD_UNIT extra, sets it as the Amazon app key and, given an Activity, creates the
 * layout, attaches this object as listener and starts loading. Amazon callbacks relay load,
 * expand, collapse and failure events to the saved MoPub listener, logging under the
 * AmazonOnlyBanner tag. onInvalidate detaches the listener when MoPub discards the banner.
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

public class AmazonMoPubCustom320x50 extends CustomEventBanner implements AdListener{
   /**
    * Set in createAdLayout and read again in onAdLoaded, where this same view is handed to MoPub.
    */
   AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

    private AdLayout createAdLayout(Activity activity){
     	adLayout = new AdLayout(activity, AdSize.SIZE_320x50);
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

        String adUnit = serverExtras.get("AD_UNIT");
        return adUnit != null && adUnit.length() > 0;
    }

    @Override
    protected void loadBanner(Context context,
            CustomEventBannerListener customEventBannerListener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras) {

        // Saved before any check, so each failure path below and every later Amazon callback
        // report to the same MoPub listener.
        this.bannerListener = customEventBannerListener;
	
		  if (hasAdUnit(serverExtras)) {
  		   AdRegistration.setAppKey(serverExtras.get("AD_UNIT"));

        // createAdLayout takes an Activity, so any other context cannot build the layout and is
        // reported as INTERNAL_ERROR rather than a configuration error.
        if (context instanceof Activity) {
  		            		 
            Activity activity = (Activity) context;
        
            adLayout = createAdLayout(activity);
   
            // Attached before loadAd so the load result reaches this object.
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

	/**
	 * Dismissal is ignored; MoPub is not notified.
	 */
	@Override
	public void onAdDismissed(Ad ad) {
		
	}

	@Override
	public void onAdExpanded(Ad ad) {
		bannerListener.onBannerExpanded();
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		
		Log.d("AmazonOnlyBanner","AMAZON BANNER FAILED");
		
		// For example, an Amazon NO_FILL is logged and reported to MoPub as NO_FILL, while any
		// code other than INTERNAL_ERROR or NO_FILL becomes UNSPECIFIED.
		if (error.getCode() == ErrorCode.INTERNAL_ERROR) {
			Log.d("AmazonOnlyBanner","AMAZON BANNER INTERNAL_ERROR");
			bannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
		} else if (error.getCode() == ErrorCode.NO_FILL) {
			Log.d("AmazonOnlyBanner","AMAZON BANNER NO_FILL");
			bannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
		} else {
			Log.d("AmazonOnlyBanner","AMAZON BANNER UNSPECIFIED");
			bannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
		}
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
		Log.d("AmazonOnlyBanner","AMAZON BANNER LOADED");
		// Passes the layout built in loadBanner to MoPub as the view to display.
		bannerListener.onBannerLoaded(adLayout);
	}
    
}

/*
 * Serves as a MoPub custom banner event that picks an Amazon ad size to suit the device.
 * loadBanner checks the AD_UNIT extra and sets it as the Amazon app key, then derives the screen
 * width from display metrics and queries the telephony service. It builds a 728x90 layout only on
 * a device without a phone radio that is at least 728 units wide, and a 320x50 layout otherwise,
 * before loading with this object as listener. Amazon callbacks then report to the MoPub listener
 * saved in loadBanner.
 */
package com.obsaRo.pyramidGooglePlay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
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

public class AmazonMobileAdsMoPubCustomBanner extends CustomEventBanner implements AdListener {
    AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

    /**
     * Builds the 320x50 fallback, used on phones and on screens narrower than 728 units; it sets
     * the adLayout field too.
     */
    private AdLayout createSmallAdLayout(Activity activity){
    	adLayout = new AdLayout(activity, AdSize.SIZE_320x50);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adLayout.setLayoutParams(params);

    	return adLayout;
    }


    @Override
    protected void onInvalidate() {
    	try {
    		// Swallows the NullPointerException raised when no layout was created, as on the
    		// configuration-error path.
    		adLayout.setListener(null);
    	} catch (Exception e) {

    	}
    	
    }
	
    private boolean hasAdUnit(Map<String, String> serverExtras) {
        // Empty ad units are not allowed

        String adUnit = serverExtras.get("AD_UNIT");
        return adUnit != null && adUnit.length() > 0;
    }

    private AdLayout createLeaderboardAdLayout(Activity activity){
    	// The 728x90 choice; like the small variant, it stores the layout in the field that
    	// onAdLoaded reads.
    	adLayout = new AdLayout(activity, AdSize.SIZE_728x90);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adLayout.setLayoutParams(params);

    	return adLayout;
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
           
     	    android.content.res.Resources res = activity.getResources();
     	
     	    DisplayMetrics displayMetrics = res.getDisplayMetrics();
     	    // Width in pixels divided by horizontal dots per inch over 160, rounded. For example,
     	    // 1600 px at an xdpi of 240 gives 1600 / 1.5 = 1066.67, rounded to 1067. The division
     	    // is in float because xdpi is a float.
     	    int dpWidth = Math.round(displayMetrics.widthPixels /(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT)); 
     	
     	    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
     	
     	    // Leaderboard only on devices without phone radio and wide enough screens
     	    if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
     		
     		    // Continuing the example, 1067 is at least 728, so the leaderboard is used; 1280
     		    // px at an xdpi of 320 gives 640 and falls back to 320x50.
     		    if (dpWidth >= 728 ){
     		
     		        adLayout = createLeaderboardAdLayout(activity);
     		    }	else {
     		         adLayout = createSmallAdLayout(activity); 
     		    }
     	    } else {
     	 			// Any device with a phone radio gets the small banner regardless of width.
     	 			adLayout = createSmallAdLayout(activity); 
     	    }
     	
     	    // Attached after whichever layout was chosen, and before loadAd so the result reaches
     	    // this object.
     	    adLayout.setListener(this);
            adLayout.loadAd(new AdTargetingOptions());

        } else {
            // createSmallAdLayout and createLeaderboardAdLayout both take an Activity, so any
            // other context is reported as INTERNAL_ERROR.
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

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		
		// INTERNAL_ERROR and NO_FILL pass through under the same names; any other Amazon code
		// becomes UNSPECIFIED.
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
 			
 			// Gives MoPub the layout chosen in loadBanner, whether 728x90 or 320x50.
 			bannerListener.onBannerLoaded(adLayout);

	}
    
}

// Stand-in for Amazon's mobile ads SDK (not this project's code): there is no ad network here, so
// the banner is a blank view the size of its AdSize, and loadAd reports it loaded at once.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

public class AdLayout extends View implements Ad {
    public final AdSize adSize;
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        if (listener != null) {
            listener.onAdLoaded(this, new AdProperties());
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}

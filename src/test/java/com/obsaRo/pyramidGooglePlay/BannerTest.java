package com.obsaRo.pyramidGooglePlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdSize;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five MoPub custom banners, loaded as MoPub does it (Start.loadBanner). */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private final List<Object> reports = new ArrayList<Object>();

    private final CustomEventBannerListener listener = new CustomEventBannerListener() {
        public void onBannerLoaded(View bannerView) { reports.add(((AdLayout) bannerView).adSize); }
        public void onBannerFailed(MoPubErrorCode errorCode) { reports.add(errorCode); }
        public void onBannerExpanded() { reports.add("expanded"); }
        public void onBannerCollapsed() { reports.add("collapsed"); }
    };

    private Activity activity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void setPhoneType(Context context, int type) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(type);
    }

    @Test
    public void fixedSizesHandMoPubALayoutOfTheirSize() throws Exception {
        Activity activity = activity();
        for (int i = 0; i < 4; i++) {
            Start.loadBanner(Start.BANNERS[i], activity, listener, "key");
        }
        assertEquals(List.of(AdSize.SIZE_300x50, AdSize.SIZE_320x50, AdSize.SIZE_600x90, AdSize.SIZE_728x90), reports);
    }

    @Test
    public void adaptiveBannerPicksTheLeaderboardOnlyOnAWideScreenWithoutAPhone() throws Exception {
        RuntimeEnvironment.setQualifiers("w800dp-h600dp");
        Activity activity = activity();
        setPhoneType(activity, TelephonyManager.PHONE_TYPE_NONE);
        Start.loadBanner("AmazonMobileAdsMoPubCustomBanner", activity, listener, "key");
        setPhoneType(activity, TelephonyManager.PHONE_TYPE_GSM);
        Start.loadBanner("AmazonMobileAdsMoPubCustomBanner", activity, listener, "key");
        assertEquals(List.of(AdSize.SIZE_728x90, AdSize.SIZE_320x50), reports);
    }

    @Test
    public void aNarrowScreenWithoutAPhoneGetsTheSmallBanner() throws Exception {
        Activity activity = activity();
        setPhoneType(activity, TelephonyManager.PHONE_TYPE_NONE);
        Start.loadBanner("AmazonMobileAdsMoPubCustomBanner", activity, listener, "key");
        assertEquals(List.of(AdSize.SIZE_320x50), reports);
    }

    @Test
    public void noAdUnitOrNoActivityFails() throws Exception {
        for (String banner : Start.BANNERS) {
            Start.loadBanner(banner, activity(), listener, "");
            Start.loadBanner(banner, RuntimeEnvironment.getApplication(), listener, "key");
        }
        for (int i = 0; i < reports.size(); i += 2) {
            assertEquals(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR, reports.get(i));
            assertEquals(MoPubErrorCode.INTERNAL_ERROR, reports.get(i + 1));
        }
        assertEquals(10, reports.size());
    }

    @Test
    public void amazonReportsReachMoPubMapped() throws Exception {
        for (String banner : Start.BANNERS) {
            AdListener amazon = (AdListener) Start.loadBanner(banner, activity(), listener, "key");
            reports.clear();
            amazon.onAdFailedToLoad(null, new AdError(AdError.ErrorCode.INTERNAL_ERROR));
            amazon.onAdFailedToLoad(null, new AdError(AdError.ErrorCode.NO_FILL));
            amazon.onAdFailedToLoad(null, new AdError(AdError.ErrorCode.NETWORK_ERROR));
            amazon.onAdExpanded(null);
            amazon.onAdCollapsed(null);
            assertEquals(banner, List.of(MoPubErrorCode.INTERNAL_ERROR, MoPubErrorCode.NO_FILL,
                    MoPubErrorCode.UNSPECIFIED, "expanded", "collapsed"), reports);
        }
    }

    @Test
    public void invalidateBeforeAnyLoadDoesNotThrow() throws Exception {
        for (String banner : Start.BANNERS) {
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + banner);
            type.getDeclaredMethod("onInvalidate").invoke(type.getDeclaredConstructor().newInstance());
        }
    }
}

/*
 * Runs a Robolectric session that asserts nothing and only prints. It prints the pyramid, stock
 * count and top waste card of a freshly set-up MainActivity. Then it reflectively creates each
 * class named in BANNERS from this package, passes it the ad unit taken from the ad.unit system
 * property, and prints every listener callback it receives. Loaded banners report their measured
 * size in dp.
 */
package com.obsaRo.pyramidGooglePlay;

import android.content.Context;
import android.view.View;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric and prints its table, then loads each banner as MoPub
 * would host it. Run it alone: mvn -q test -Dtest=Start [-Dad.unit=KEY]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ReflectiveOperationException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Deck deck = activity.deck;
        StringBuilder table = new StringBuilder("Pyramid:\n");
        // Seven rows in which row r holds r + 1 cards, giving 28 slots that are read in order 0 to
        // 27 from deck.pyramid.
        for (int row = 0, slot = 0; row < 7; row++) {
            // Each card is padded to 6 characters, so indenting by 3 spaces per missing row shifts
            // each row by half a card: row 0 starts after 18 spaces and row 6 after none, which
            // centres the triangle.
            table.append("   ".repeat(6 - row));
            for (int place = 0; place <= row; place++, slot++) {
                table.append(String.format("%-6s", name(deck.pyramid.get(slot))));
            }
            table.append('\n');
        }
        table.append("Stock: ").append(deck.stock.size()).append(" cards\nWaste: ")
                .append(deck.waste.isEmpty() ? "empty" : name(deck.waste.get(deck.waste.size() - 1)));
        System.out.println(table);

        // When ad.unit is not set, the run falls back to "example-ad-unit".
        String adUnit = System.getProperty("ad.unit", "example-ad-unit");
        System.out.println("\nBanners, AD_UNIT " + adUnit + ":");
        for (String banner : BANNERS) {
            loadBanner(banner, activity, new CustomEventBannerListener() {
                public void onBannerLoaded(View bannerView) {
                    // Passing the UNSPECIFIED mode as a whole spec means size 0 with no limit, so
                    // the banner reports the size it wants.
                    bannerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    float density = activity.getResources().getDisplayMetrics().density;
                    // Pixels divided by density give dp. At density 2, for example, 640 by 100 px
                    // prints as 320x50 dp.
                    System.out.println(banner + ": loaded, " + Math.round(bannerView.getMeasuredWidth() / density)
                            + "x" + Math.round(bannerView.getMeasuredHeight() / density) + " dp");
                }

                public void onBannerFailed(MoPubErrorCode errorCode) {
                    System.out.println(banner + ": failed, " + errorCode);
                }

                public void onBannerExpanded() {
                    System.out.println(banner + ": expanded");
                }

                public void onBannerCollapsed() {
                    System.out.println(banner + ": collapsed");
                }
            }, adUnit);
        }
    }

    /**
     * Each name must be a class in this package with a no-argument constructor, because loadBanner
     * prepends the package name and instantiates it that way.
     */
    static final String[] BANNERS = {"AmazonMoPubCustom300x50", "AmazonMoPubCustom320x50", "AmazonMoPubCustom600x90",
            "AmazonMoPubCustom728x90", "AmazonMobileAdsMoPubCustomBanner"};

    /** MoPub's part: creates the custom banner by its class name and asks it for a banner for adUnit. */
    static CustomEventBanner loadBanner(String name, Context context, CustomEventBannerListener listener, String adUnit)
            throws ReflectiveOperationException {
        // A missing class throws ClassNotFoundException, which is a ReflectiveOperationException,
        // and that fails the run.
        Class<?> type = Class.forName(Start.class.getPackage().getName() + "." + name);
        CustomEventBanner banner = (CustomEventBanner) type.getDeclaredConstructor().newInstance();
        Map<String, String> serverExtras = new HashMap<String, String>();
        serverExtras.put("AD_UNIT", adUnit);
        // getDeclaredMethod finds loadBanner only if the banner class itself declares it. The
        // banner classes share this package, so invoking their protected method needs no
        // setAccessible. localExtras is passed empty and serverExtras carries only AD_UNIT.
        type.getDeclaredMethod("loadBanner", Context.class, CustomEventBannerListener.class, Map.class, Map.class)
                .invoke(banner, context, listener, new HashMap<String, Object>(), serverExtras);
        return banner;
    }

    private static String name(CardView view) {
        return view.card.suit + view.card.rank;
    }
}

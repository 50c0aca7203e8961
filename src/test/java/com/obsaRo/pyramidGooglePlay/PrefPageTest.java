/*
 * Tests PrefPage under Robolectric by calling each preference's click or change listener directly
 * and checking what it leaves behind: a stored flag, an alert dialog's text, a custom dialog, a
 * started intent or a finishing activity. `click` is the shared driver, and it runs the main
 * looper so that work the listener posts has happened before the assertions. The last test also
 * involves MainActivity: its Menu button must start PrefPage, and the RESULT_OK that the stats
 * entry sets is fed back to MainActivity, which must then show a popup window.
 */
package com.obsaRo.pyramidGooglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Each entry of the settings screen, as PrefPage registers it. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PrefPageTest {

    /**
     * JUnit creates a new instance for every test method, so each test gets its own freshly set-up
     * PrefPage.
     */
    private final PrefPage page = Robolectric.buildActivity(PrefPage.class).setup().get();

    private void click(String key) {
        Preference preference = page.findPreference(key);
        // The listener is called directly rather than through a tap on the list, so the preference
        // must have a click listener registered or this throws a NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // Runs whatever the listener posted to the main looper, such as showing a dialog, before
        // the caller inspects it.
        ShadowLooper.idleMainLooper();
    }

    private String dialogText() {
        // This reads the most recently shown AlertDialog, so after the second click it returns the
        // second dialog's message.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void bigCardsOffMakesTheCardsSmall() {
        Preference bigCards = page.findPreference("bigCardsKey");
        // Passes false as the new value straight to the change listener, the same as switching the
        // entry off.
        bigCards.getOnPreferenceChangeListener().onPreferenceChange(bigCards, false);
        // The default is true, so the assertion holds only if the listener actually wrote false
        // under "largeCards" in "storedData".
        assertFalse(page.getSharedPreferences("storedData", Context.MODE_PRIVATE).getBoolean("largeCards", true));
        // A Card created after the change must pick R.drawable.h29c for card 29, which shows that
        // Card reads the stored setting.
        assertEquals(R.drawable.h29c, new Card(29).getImageResource());
    }

    @Test
    public void scoringAndHowToPlayShowTheirTexts() {
        click("scoringKey");
        assertEquals(page.getString(R.string.ScoringText), dialogText());
        click("howToPlayKey");
        assertEquals(page.getString(R.string.HowToPlayText), dialogText());
    }

    @Test
    public void controlsOpensADialogThatItsButtonCloses() {
        click("controlsKey");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first child of the content frame is the dialog's inflated layout, and the test
        // expects its child at index 1 to be the button that dismisses the dialog.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) content).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareStartsAChooserWithTheText() {
        click("share");
        // getNextStartedActivity takes the oldest intent that is still recorded, which here is the
        // one the share entry started.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    @Test
    public void backFinishes() {
        click("back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void statisticsReturnsAndMainActivityShowsThePopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.find(MainActivity.anchorView, Button.class, "Menu").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // MainActivity must have launched PrefPage, although the `page` field is a separate
        // instance that stands in as the launched screen.
        assertEquals(PrefPage.class.getName(), started.getComponent().getClassName());
        click("stats");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // receiveResult delivers the launch intent and page's result code to MainActivity's
        // onActivityResult, as if the launched PrefPage had returned.
        shadowOf(main).receiveResult(started, shadowOf(page).getResultCode(), null);
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
    }
}

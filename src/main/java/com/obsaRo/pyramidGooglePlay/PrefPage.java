/*
 * A settings screen built from the prefs XML resource. It routes clicks on six preference keys
 * through onPreferenceClick. It also keeps the big-cards checkbox in step with the "largeCards"
 * flag in the "storedData" preferences, the flag Card.getImageResource reads. The stats and back
 * entries close the screen, stats with RESULT_OK. The other entries open a controls dialog, a
 * share chooser, or a scoring or how-to-play message.
 */
package com.obsaRo.pyramidGooglePlay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.flurry.android.FlurryAgent;

@SuppressWarnings("deprecation")
public class PrefPage extends PreferenceActivity implements OnPreferenceClickListener {

    /**
     * Set only when the controls preference is clicked, and replaced by a new Dialog on each
     * click.
     */
    private Dialog controlsDialog;

    /**
     * The View parameter matches the signature Android requires for a method named by
     * android:onClick. Calling it before the controls dialog was ever opened finds controlsDialog
     * null.
     */
    public void dismissControlDialog(View view)
    {
        controlsDialog.dismiss();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs); 
		
		// Each key must exist in the XML: findPreference returns null for a missing key, and the
		// next line would then throw.
		Preference statsPref = findPreference("stats");
		statsPref.setOnPreferenceClickListener(this);
		
		Preference back = findPreference("back");
		back.setOnPreferenceClickListener(this);

        Preference scoringPref = findPreference("scoringKey");
        scoringPref.setOnPreferenceClickListener(this);

        Preference howToPref = findPreference("howToPlayKey");
        howToPref.setOnPreferenceClickListener(this);

        Preference controlsPref = findPreference("controlsKey");
        controlsPref.setOnPreferenceClickListener(this);

        Preference sharePref = findPreference("share");
        sharePref.setOnPreferenceClickListener(this);

	    Preference bigCardsPref = findPreference("bigCardsKey");

        // The checkbox shows the value stored in "storedData", not its own preference, and
        // defaults to true as Card does.
        SharedPreferences sharedPrefs = this.getSharedPreferences("storedData",Context.MODE_PRIVATE);

        ((CheckBoxPreference) bigCardsPref).setChecked(sharedPrefs.getBoolean("largeCards", true));

        bigCardsPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                FlurryAgent.logEvent("Prefs: Clicked Big Cards " + newValue.toString());
                SharedPreferences sharedPrefs = PrefPage.this.getSharedPreferences("storedData", Context.MODE_PRIVATE);
                Editor ed = sharedPrefs.edit();
                // The cast relies on a CheckBoxPreference delivering its new state as a Boolean.
                ed.putBoolean("largeCards", ((Boolean) newValue));
                ed.commit();
                ed.apply();
                // Returning true lets the checkbox accept the new state.
                return true;
            }

        });
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		 //statistics pref
		if(preference.getKey().equals("stats")){
			// RESULT_OK lets the caller tell this exit apart from back. Back finishes without
			// setting a result, which reports RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
		}
        //controls pref
		else if(preference.getKey().equals("controlsKey")){
			controlsDialog = new Dialog(this);
            // requestFeature must come before setContentView, since Android rejects it once
            // content has been added.
            controlsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			LayoutInflater inflater = getLayoutInflater();
			controlsDialog.setContentView(inflater.inflate(R.layout.controls, null));
			controlsDialog.show();
		}
		else if(preference.getKey().equals("share")){
			// Builds a plain-text send intent carrying the app name and a store link.
			// createChooser shows the app picker every time.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// Add data to the intent, the receiving app will decide
			// what to do with it.
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.example.pyramidGooglePlay");
			startActivity(Intent.createChooser(share, "Share..."));
		}
		else if(preference.getKey().equals("back")){
			finish();
			return true;
		}
		else
			if(preference.getKey().equals("scoringKey")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so only the OK button, which calls cancel, closes the message.
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.ScoringText))
                        .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
            else  if(preference.getKey().equals("howToPlayKey")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.HowToPlayText))
                        .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
		// Every key except back ends here and returns false.
		return false;
	}
}

package com.obsaRo.pyramidGooglePlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.flurry.android.FlurryAgent;

/**
 * Asks for confirmation before clearing the stored statistics, then closes the given popup.
 */
class MainActivity$8
  implements View.OnClickListener
{
  final MainActivity activity;
  final PopupWindow popup;
  
  MainActivity$8(MainActivity activity, PopupWindow popup)
  {
    this.activity = activity;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.appContext);
    // The dialog can't be cancelled, so the user must pick one of the two buttons.
    builder.setCancelable(false);
    builder.setMessage(this.activity.getString(R.string.Reset_statistics));
    // The positive button is labelled Cancel and only closes the dialog.
    builder.setPositiveButton(this.activity.getString(R.string.Cancel), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.cancel();
        FlurryAgent.logEvent("Stats: Stats Reset Canceled");
      }
    });
    // The negative button, labelled OK, performs the reset.
    builder.setNegativeButton(this.activity.getString(R.string.OK), new DialogInterface.OnClickListener()
    {
      // Zeroes all six statistic keys in "storedData", then closes the stats popup.
      private void resetStatistics()
      {
        FlurryAgent.logEvent("Stats: Stats Reset");
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences.Editor editor = MainActivity$8.this.activity.getSharedPreferences("storedData", 0).edit();
        editor.putInt("gameWonCount", 0);
        editor.putInt("gameCount", 0);
        editor.putInt("gameBestScore", 0);
        editor.putInt("gameBestMove", 0);
        editor.putInt("gameBestTime", 0);
        editor.putInt("totalTime", 0);
        editor.commit();
        editor.apply();
        MainActivity$8.this.popup.dismiss();
      }
      
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        resetStatistics();
      }
    });
    builder.show();
  }
}

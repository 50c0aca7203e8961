package com.obsaRo.pyramidGooglePlay;

import android.view.View;

import com.google.android.gms.games.Games;

class MainActivity$7
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivity$7(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The achievements screen needs a connected client; otherwise this click only starts the
    // connection.
    if ((this.activity.googleApiClient != null) && (this.activity.googleApiClient.isConnected()))
    {
      this.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.activity.googleApiClient), 0);
      return;
    }
    this.activity.connectGoogleApi();
  }
}

package com.obsaRo.pyramidGooglePlay;

import android.view.View;

import com.google.android.gms.games.Games;

class MainActivity$6
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivity$6(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The leaderboard opens only on a connected client; otherwise the click just starts
    // connecting, and the user must tap again.
    if ((this.activity.googleApiClient != null) && (this.activity.googleApiClient.isConnected()))
    {
      // Request code 0 is shared with the achievements screen.
      this.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(this.activity.googleApiClient, this.activity.getString(R.string.leaderboard_gamesWon)), 0);
      return;
    }
    this.activity.connectGoogleApi();
  }
}

package com.obsaRo.pyramidGooglePlay;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup it was given and changes no other state.
 */
class MainActivity$9
  implements View.OnClickListener
{
  final MainActivity activity;
  final PopupWindow popup;
  
  MainActivity$9(MainActivity activity, PopupWindow popup)
  {
    this.activity = activity;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View view)
  {
    this.popup.dismiss();
  }
}

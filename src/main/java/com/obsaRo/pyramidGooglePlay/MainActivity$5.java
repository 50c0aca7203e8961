package com.obsaRo.pyramidGooglePlay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

class MainActivity$5
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivity$5(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    LayoutInflater inflater = (LayoutInflater)this.activity.getBaseContext().getSystemService("layout_inflater");
    // The scoring view is inflated only once and then reused on later clicks.
    if (this.activity.pyramidView == null) {
      this.activity.pyramidView = inflater.inflate(R.layout.scoring_dialog, null);
    }
    // A view can have only one parent, so no second popup is opened while this view is still
    // showing.
    if ((this.activity.pyramidView != null) && (!this.activity.pyramidView.isShown()))
    {
      // -2 is WRAP_CONTENT, so the popup takes the size of its content.
      final PopupWindow popupWindow = new PopupWindow(this.activity.pyramidView, -2, -2);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setBackgroundDrawable(this.activity.appContext.getResources().getDrawable(R.drawable.custom_menu_box));
      Button button = (Button)this.activity.pyramidView.findViewById(R.id.button1);
      button.setSoundEffectsEnabled(false);
      button.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          popupWindow.dismiss();
        }
      });
      // Gravity 1 is CENTER_HORIZONTAL, with zero offsets, relative to the shared anchor view.
      popupWindow.showAtLocation(MainActivity.anchorView, 1, 0, 0);
    }
  }
}

/*
 * A button that reacts to gaining focus in one of two ways, depending on whether the device is in
 * television UI mode, which the constructor detects once. Outside television mode, focus itself
 * triggers a click, so moving focus onto the button acts like tapping it. In television mode it
 * instead draws a yellow border with black text. On losing focus it restores its normal look, with
 * red text for the Undo label and the bottom-bar background for the Auto Win label.
 */
package com.obsaRo.pyramidGooglePlay;

import android.annotation.TargetApi;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.Button;

public class FocusButton extends Button {

    private final boolean isTelevision;

    public FocusButton (Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
          UiModeManager umm = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        isTelevision = umm.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
	protected void onFocusChanged (boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    // A disabled button skips all styling and clicking, but super.onFocusChanged still runs.
    if (isEnabled()) {
        if (gainFocus) {
            // condition won't be true on a TV
            if (!isTelevision) {
                // callOnClick runs the click listener without the click sound and accessibility
                // event that performClick also produces. It needs API 15.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    callOnClick();
                } else {
                    performClick();
                }
            } else {
                setBackgroundResource(R.drawable.border);
                ((GradientDrawable) getBackground().mutate()).setColor(Color.YELLOW);
                setTextColor(Color.BLACK);
            }
        } else
        {
            try {
                // The cast to String fails if the text is some other CharSequence, such as styled
                // text. The empty catch below then skips the restyle silently.
                String text = (String)getText();
                String undo = getResources().getString(R.string.Undo);
                // Labels are compared, ignoring case, against localized string resources, so the
                // match follows the current language.
                if(text.equalsIgnoreCase(undo))
                    setTextColor(Color.RED);
                else
                    setTextColor(Color.WHITE);

                if (text.equalsIgnoreCase(getResources().getString(R.string.Auto_Win))) {
                    setPadding(0, 0, 0, 0);
                    setBackgroundResource(R.drawable.bottombar);
                }
                else {
                    setPadding(0, 0, 0, 0);

                    setBackgroundColor(Color.TRANSPARENT);
                }

            }
            catch(Exception e)
            {

            }
        }
        }
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
}

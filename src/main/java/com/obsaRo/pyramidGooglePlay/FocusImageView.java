/*
 * An ImageView that draws a yellow border while focused and tells its FocusListener each time it
 * gains focus. Losing focus clears the border and padding without notifying the listener.
 */
package com.obsaRo.pyramidGooglePlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class FocusImageView extends ImageView {

    public FocusListener listener;

    public FocusImageView(Context context, FocusListener listener) {
        super(context);
        this.listener = listener;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused) {

            setBackgroundResource(R.drawable.border);
            ((GradientDrawable)getBackground().mutate()).setColor(Color.YELLOW);
            // listener must be non-null here, since the constructor stores it without checking.
            listener.onFocused();
        } else {
            setPadding(0, 0, 0, 0);
            setBackgroundColor(Color.TRANSPARENT);
        }
        super.onFocusChanged(focused, direction , previouslyFocusedRect);
    }
}

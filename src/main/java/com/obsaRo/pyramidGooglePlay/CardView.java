/*
 * An ImageView showing one Card that turns touch, D-pad and focus events into calls on its
 * CardListener. The pressed flag is shared by the touch handler, onKeyDown and clearHighlight.
 * Touch sets and clears it to tell a still release from a moved one, while the D-pad uses it to
 * tell a first center press from a second. The highlight methods draw a colored border behind the
 * image, and clearHighlight removes it.
 */
package com.obsaRo.pyramidGooglePlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CardView extends ImageView {

	public Card card;
	
	public int cardIndex;

	public CardListener listener;

	public boolean selected;

	public Point position = new Point();

	public PointF touchDownPoint = new PointF();
	
	public Context context;

    /**
     * True after a touch-down until a move, or after a first D-pad center press. Both the touch
     * handler and onKeyDown read it.
     */
    boolean pressed;
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public CardView(final Context context, final CardListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
        pressed = false;
        setFocusable(true);
		setFocusableInTouchMode(true);
		
		position = new Point();


		selected = false;
		setOnTouchListener(new OnTouchListener() {

			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			public boolean onTouch(View view, MotionEvent event) {
				CardView cardView = ((CardView)view);

			    switch (event.getAction()) {

			    case MotionEvent.ACTION_DOWN: 

			    	cardView.pressed = true;
			        
					// Raw screen coordinates are stored so the distance check on release is not
					// thrown off if the view is moved while dragging.
					cardView.touchDownPoint.x = event.getRawX(); 
					cardView.touchDownPoint.y = event.getRawY();

			        cardView.listener.onCardPressed(cardView, event.getX(), event.getY());
			        break;

			    case MotionEvent.ACTION_UP:
                    // release within 15px of the touch-down point keeps the press
                    if ( Math.abs( event.getRawX()-  cardView.touchDownPoint.x) <= 15f
                            &&
                            Math.abs( event.getRawY()-  cardView.touchDownPoint.y) <= 15f )
                    {
                        cardView.pressed = true;
                    }
                    else
                        cardView.pressed = false;
                    // Example: down at (100, 200) and up at (110, 212) stays within 15 on both
                    // axes, so onCardDragEnd fires with local coordinates. Up at (120, 200) fails
                    // the x test, so onCardClick fires with the raw coordinates cast to int.
                    if (!cardView.pressed ) {
                        cardView.listener.onCardClick(cardView, (int) event.getRawX(), (int) event.getRawY());
                    }
                    else
                    {
                        cardView.listener.onCardDragEnd(cardView, event.getX(), event.getY());
			        }
                    break;

			    case MotionEvent.ACTION_MOVE:
                    // Any move clears pressed, but ACTION_UP recomputes it from distance, so only
                    // the final release position decides which callback fires.
                    cardView.pressed = false;

					cardView.listener.onCardDragged(cardView, event.getX(), event.getY());
			        break;
			    }
                // Returning true for every event, including ACTION_DOWN, keeps the rest of the
                // gesture coming to this view.
                return true;
			}
		});
	}

	/**
	 * mutate() gives this view its own drawable state, so setting the color does not recolor other
	 * views that use the same border resource. The cast requires the border drawable to be a
	 * GradientDrawable, and the same holds for the green and yellow variants.
	 */
	public void highlightRed() {
		setBackgroundResource(R.drawable.border);
        ((GradientDrawable)getBackground().mutate()).setColor(Color.RED);
	}

    public void highlightGreen() {
        setBackgroundResource(R.drawable.border);
        ((GradientDrawable)getBackground().mutate()).setColor(Color.GREEN);
    }

	public void highlightYellow() {
		setBackgroundResource(R.drawable.border);
         ((GradientDrawable)getBackground().mutate()).setColor(Color.YELLOW);
	}

	/**
	 * Also resets pressed, so the next D-pad center press counts as a first press again.
	 */
	public void clearHighlight() {
		setPadding(0, 0, 0, 0);
		setBackgroundColor(Color.TRANSPARENT);
        pressed = false;
	}

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The listener is notified before super.onFocusChanged runs.
        if(focused) {
            listener.onCardFocused(this);
        } else {
            listener.onCardUnfocused(this);
        }
        super.onFocusChanged(focused, direction , previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A center press alternates between two calls. The first calls onCardPressed with (0, 0),
        // since there is no touch position, and the second calls onCardSelected.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if(this.pressed) {
                    this.pressed = false;
                    this.listener.onCardSelected(this);
                } else {
                    this.pressed = true;
                    this.listener.onCardPressed(this, 0, 0);
                }
                break;
            default:
                break;
        }
        // super still handles every key, so this method does not consume the event on its own.
        return super.onKeyDown(keyCode, event);
    }
}

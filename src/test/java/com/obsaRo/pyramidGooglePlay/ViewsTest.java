/*
 * Unit-tests CardView, FocusButton and FocusImageView under Robolectric by firing touches, key
 * presses or focus changes straight at a fresh view. Every callback records a string in the shared
 * `calls` list, and the tests compare the whole list, so both the order and the number of calls
 * are checked. Other tests check text colour or the background drawable. The TV case switches the
 * UI mode before it builds its button.
 */
package com.obsaRo.pyramidGooglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CardView, FocusButton and FocusImageView. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * The views are built on the application context, outside any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is a fresh list for every test, because JUnit creates a new instance per test method.
     */
    private final List<String> calls = new ArrayList<String>();

    private final CardListener listener = new CardListener() {
        public void onCardPressed(CardView card, float x, float y) { calls.add("pressed"); }
        public void onCardDragged(CardView card, float x, float y) { calls.add("dragged"); }
        public void onCardDragEnd(CardView card, float x, float y) { calls.add("dragEnd"); }
        // The click entry also records its coordinates, which the listener receives as ints.
        public void onCardClick(CardView card, int x, int y) { calls.add("click " + x + "," + y); }
        public void onCardUnfocused(CardView card) { calls.add("unfocused"); }
        public void onCardFocused(CardView card) { calls.add("focused"); }
        public void onCardSelected(CardView card) { calls.add("selected"); }
    };

    static void touch(View view, int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void cardViewReportsTapsDragsAndDrops() {
        CardView view = new CardView(context, listener);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 110, 115);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 130, 100);
        touch(view, MotionEvent.ACTION_UP, 130, 140);
        // The first gesture is a down and an up 10 and 15 px away with no move, and it must give
        // pressed then dragEnd. The second has a 30 px move before the up, so it must give dragged
        // and then a click at the up point, 130,140.
        assertEquals(List.of("pressed", "dragEnd", "pressed", "dragged", "click 130,140"), calls);
    }

    @Test
    public void dpadCentreAlternatesPressedAndSelected() {
        CardView view = new CardView(context, listener);
        KeyEvent centre = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 3; i++) {
            // onKeyDown is called directly and skips key dispatch. Three presses must alternate
            // pressed, selected, pressed, so the view keeps toggle state between presses.
            view.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, centre);
        }
        assertEquals(List.of("pressed", "selected", "pressed"), calls);
    }

    static int borderColour(View view) {
        // Casts the background to GradientDrawable, which throws ClassCastException for any other
        // kind, and returns its fill colour's default value.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void focusButtonClicksOnFocusAwayFromATvAndColoursItsLabelOnBlur() {
        FocusButton undo = new FocusButton(context);
        undo.setText(context.getString(R.string.Undo));
        undo.setOnClickListener(v -> calls.add("click"));
        // View declares onFocusChanged as protected, so this call compiles only because
        // FocusButton, in this package, declares it.
        undo.onFocusChanged(true, View.FOCUS_DOWN, null);
        // Robolectric's default UI mode is not television, so gaining focus performs the click.
        assertEquals(List.of("click"), calls);
        undo.onFocusChanged(false, View.FOCUS_DOWN, null);
        // The Undo label must turn red when focus leaves, while any other label, checked below
        // with "Menu", turns white.
        assertEquals(Color.RED, undo.getCurrentTextColor());

        FocusButton other = new FocusButton(context);
        other.setText("Menu");
        other.onFocusChanged(false, View.FOCUS_DOWN, null);
        assertEquals(Color.WHITE, other.getCurrentTextColor());
    }

    @Test
    public void focusButtonOnATvShowsAYellowBorderInsteadOfClicking() {
        // The mode is set before the button is created, so the button sees television mode both
        // when it is built and when focus changes.
        shadowOf((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        FocusButton button = new FocusButton(context);
        button.setOnClickListener(v -> calls.add("click"));
        button.onFocusChanged(true, View.FOCUS_DOWN, null);
        // In TV mode, gaining focus must not click; it must show the yellow background colour
        // instead.
        assertTrue(calls.isEmpty());
        assertEquals(Color.YELLOW, borderColour(button));
    }

    @Test
    public void focusImageViewShowsABorderAndReportsFocus() {
        FocusImageView view = new FocusImageView(context, () -> calls.add("focused"));
        view.onFocusChanged(true, View.FOCUS_DOWN, null);
        assertEquals(List.of("focused"), calls);
        assertEquals(Color.YELLOW, borderColour(view));
        view.onFocusChanged(false, View.FOCUS_DOWN, null);
        // Losing focus must replace the background with a ColorDrawable of colour 0, which is
        // fully transparent.
        assertEquals(0, ((ColorDrawable) view.getBackground()).getColor());
    }
}

package com.obsaRo.pyramidGooglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The game table as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** The pyramid as dealt, by slot. */
    private List<CardView> slots;

    /** Deals the fixed order: slot 0 is the king of spades, 21 a queen, 22 a king, 26 an ace; the stock's top an ace. */
    private void start() {
        Deck fixed = new Deck(1);
        fixed.loadFixedOrder();
        start(fixed.deckOrder);
    }

    private void start(String order) {
        Bundle saved = new Bundle();
        saved.putString("deckOrder", order);
        controller = Robolectric.buildActivity(MainActivity.class);
        if (order == null) {
            controller.setup();
        } else {
            controller.setup(saved);
        }
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        slots = new ArrayList<CardView>(activity.deck.pyramid);
    }

    private static void touch(View view, int action, int[] at) {
        ViewsTest.touch(view, action, at[0] + 5, at[1] + 5);
    }

    private static int[] screenPlace(View view) {
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        return place;
    }

    private void tap(int... slotNumbers) {
        for (int slot : slotNumbers) {
            int[] place = screenPlace(slots.get(slot));
            touch(slots.get(slot), MotionEvent.ACTION_DOWN, place);
            touch(slots.get(slot), MotionEvent.ACTION_UP, place);
        }
    }

    static <T extends View> T find(View view, Class<T> type, String label) {
        if (type.isInstance(view) && (label == null || label.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void click(String label) {
        find(MainActivity.anchorView, Button.class, label).performClick();
    }

    private SharedPreferences stats() {
        return activity.getSharedPreferences("storedData", Context.MODE_PRIVATE);
    }

    @Test
    public void dealsAPyramidAndTheStock() {
        start(null);
        Deck deck = activity.deck;
        assertEquals(28, deck.pyramid.size());
        assertEquals(24, deck.stock.size());
        HashSet<Integer> faces = new HashSet<Integer>();
        for (CardView view : activity.deck.pyramid) {
            faces.add(view.card.value);
        }
        for (CardView view : activity.deck.stock) {
            faces.add(view.card.value);
        }
        assertEquals(52, faces.size());
        assertEquals(1, stats().getInt("gameCount", 0));
        // The apex is partly covered by the two cards of the second row, one on each half.
        CardView apex = slots.get(0);
        assertTrue(slots.get(1).getY() > apex.getY() && slots.get(1).getY() < apex.getY() + apex.getHeight());
        assertEquals(apex.getX(), (slots.get(1).getX() + slots.get(2).getX()) / 2, 1f);
        assertEquals(apex.getWidth(), slots.get(2).getX() - slots.get(1).getX(), 1f);
    }

    @Test
    public void choosingRemovesAKingAndAPairButNotACoveredCard() {
        start();
        tap(0);
        assertTrue(activity.deck.pyramid.contains(slots.get(0)));
        assertEquals(Color.RED, ViewsTest.borderColour(slots.get(0)));
        tap(22);
        assertFalse(activity.deck.pyramid.contains(slots.get(22)));
        tap(21, 26);
        assertFalse(activity.deck.pyramid.contains(slots.get(21)));
        assertFalse(activity.deck.pyramid.contains(slots.get(26)));
        assertEquals(3, activity.deck.foundation.size());
    }

    @Test
    public void focusShowsAYellowBorderAndBlurClearsItButKeepsTheChosenGreen() {
        start();
        tap(21);
        slots.get(27).requestFocus();
        assertEquals(Color.YELLOW, ViewsTest.borderColour(slots.get(27)));
        slots.get(21).requestFocus();
        assertEquals(0, ((ColorDrawable) slots.get(27).getBackground()).getColor());
        slots.get(27).requestFocus();
        assertEquals(Color.GREEN, ViewsTest.borderColour(slots.get(21)));
    }

    @Test
    public void draggingACardOntoItsPairRemovesBoth() {
        start();
        CardView queen = slots.get(21);
        touch(queen, MotionEvent.ACTION_DOWN, screenPlace(queen));
        touch(queen, MotionEvent.ACTION_MOVE, new int[] {30, 10});
        touch(queen, MotionEvent.ACTION_UP, screenPlace(slots.get(26)));
        assertEquals(List.of(queen, slots.get(26)), activity.deck.foundation);
        // A drop on no pair puts the card back.
        CardView ten = slots.get(23);
        float x = ten.getX();
        touch(ten, MotionEvent.ACTION_DOWN, screenPlace(ten));
        touch(ten, MotionEvent.ACTION_UP, screenPlace(slots.get(0)));
        assertTrue(activity.deck.pyramid.contains(ten));
        assertEquals(x, ten.getX(), 0f);
    }

    @Test
    public void drawingMovesTheStockToTheWasteAndAnEmptyStockTakesItBack() {
        start();
        CardView first = activity.deck.stock.get(23);
        for (int i = 0; i < 24; i++) {
            activity.stockView.performClick();
        }
        assertTrue(activity.deck.stock.isEmpty());
        assertEquals(24, activity.deck.waste.size());
        assertSame(first, activity.deck.waste.get(0));
        activity.stockView.performClick();
        assertEquals(24, activity.deck.stock.size());
        assertTrue(activity.deck.waste.isEmpty());
        activity.onFocused();
        assertSame(first, activity.deck.waste.get(0));
        // The ace drawn pairs with the queen in the pyramid.
        tap(21);
        touch(first, MotionEvent.ACTION_DOWN, screenPlace(first));
        touch(first, MotionEvent.ACTION_UP, screenPlace(first));
        assertEquals(List.of(slots.get(21), first), activity.deck.foundation);
    }

    @Test
    public void undoTakesMovesBackToTheDeal() {
        start();
        String order = activity.deck.deckOrder;
        tap(22);
        activity.stockView.performClick();
        tap(21, 26);
        click(activity.getString(R.string.Undo));
        assertEquals(27, activity.deck.pyramid.size());
        assertEquals(1, activity.deck.waste.size());
        click(activity.getString(R.string.Undo));
        click(activity.getString(R.string.Undo));
        click(activity.getString(R.string.Undo));
        assertEquals(28, activity.deck.pyramid.size());
        assertEquals(24, activity.deck.stock.size());
        assertTrue(activity.deck.foundation.isEmpty());
        assertEquals(order, activity.deck.deckOrder);
    }

    @Test
    public void clearingThePyramidWinsAndUpdatesTheStatistics() {
        // Kings at slots 27, 14, 5 and 0; pairs side by side in each row; the rest to the stock.
        int[][] moves = {{27}, {21, 22}, {23, 24}, {25, 26}, {15, 16}, {17, 18}, {19, 20}, {14}, {10, 11},
                {12, 13}, {6, 7}, {8, 9}, {5}, {3, 4}, {1, 2}, {0}};
        int[] faces = new int[52];
        int kings = 0;
        int pairs = 0;
        for (int[] move : moves) {
            if (move.length == 1) {
                faces[move[0]] = 13 * ++kings;
            } else {
                int rank = pairs % 6 + 1;
                int suit = pairs++ / 6 * 13;
                faces[move[0]] = suit + rank;
                faces[move[1]] = suit + 13 - rank;
            }
        }
        for (int i = 28, face = 27; i < 52; face++) {
            if (face % 13 != 0) {
                faces[i++] = face;
            }
        }
        StringBuilder order = new StringBuilder();
        for (int face : faces) {
            order.append(order.length() == 0 ? "" : ",").append(face);
        }
        start(order.toString());
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        for (int[] move : moves) {
            tap(move);
        }
        assertTrue(activity.deck.pyramid.isEmpty());
        assertEquals(1, stats().getInt("gameWonCount", 0));
        assertEquals(28, stats().getInt("gameBestScore", 0));
        assertEquals(16, stats().getInt("gameBestMove", 0));
        assertEquals(61, stats().getInt("gameBestTime", 0));
        assertEquals(61, stats().getInt("totalTime", 0));
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        // The game is over: Undo can't reopen it to win twice.
        click(activity.getString(R.string.Undo));
        assertTrue(activity.deck.pyramid.isEmpty());
    }

    private PopupWindow openStatistics() {
        click("Statistics");
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void statisticsResetAsksFirstAndClosing() {
        start(null);
        PopupWindow popup = openStatistics();
        assertTrue(popup.isShowing());
        find(popup.getContentView(), Button.class, "Reset").performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, stats().getInt("gameCount", 0));
        assertTrue(popup.isShowing());
        find(popup.getContentView(), Button.class, "Reset").performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, stats().getInt("gameCount", 1));
        assertFalse(popup.isShowing());

        popup = openStatistics();
        find(popup.getContentView(), Button.class, "Close").performClick();
        assertFalse(popup.isShowing());
        assertEquals(0, stats().getInt("gameCount", 1));
    }

    @Test
    public void theScoreLineOpensTheScoringPopup() {
        start(null);
        activity.scoreView.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(activity.getString(R.string.ScoringText), find(popup.getContentView(), TextView.class, null).getText().toString());
        popup.getContentView().findViewById(R.id.button1).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void leaderboardAndAchievementsConnectFirstThenOpen() {
        start(null);
        click("Leaderboard");
        assertTrue(activity.googleApiClient.isConnected());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click("Leaderboard");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION, intent.getAction());
        assertEquals(activity.getString(R.string.leaderboard_gamesWon), intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        click("Achievements");
        assertEquals(Games.Achievements.ACTION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void recreationKeepsTheDeal() {
        start(null);
        String order = activity.deck.deckOrder;
        controller.recreate();
        assertEquals(order, controller.get().deck.deckOrder);
        assertEquals(28, controller.get().deck.pyramid.size());
        assertEquals(1, stats().getInt("gameCount", 0));
    }
}

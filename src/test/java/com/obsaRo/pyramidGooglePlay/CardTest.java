package com.obsaRo.pyramidGooglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.a.a.a.c_2;

import java.lang.reflect.Field;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Card, Deck and the fixed string ids of c_2. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void faceGivesSuitAndRank() {
        Card card = new Card(29);
        assertEquals("h", card.suit);
        assertEquals(3, card.rank);
        assertEquals(13, new Card(52).rank);
        assertEquals("d", new Card(52).suit);
    }

    @Test
    public void imageIsLargeOrSmallByLargeCards() {
        Card card = new Card(29);
        assertEquals(R.drawable.h29, card.getImageResource());
        RuntimeEnvironment.getApplication().getSharedPreferences("storedData", Context.MODE_PRIVATE).edit()
                .putBoolean("largeCards", false).commit();
        assertEquals(R.drawable.h29c, card.getImageResource());
    }

    private static TreeSet<Integer> faces(Deck deck) {
        TreeSet<Integer> faces = new TreeSet<Integer>();
        for (Card card : deck.cards) {
            faces.add(card.value);
        }
        return faces;
    }

    @Test
    public void newDeckHoldsEachCardOnceAndItsOrder() {
        Deck deck = new Deck(1);
        assertEquals(52, deck.cards.size());
        assertEquals(52, faces(deck).size());
        assertEquals(deck.deckOrder, new Deck(deck.deckOrder).deckOrder);
        assertEquals(deck.cards.get(7).value, new Deck(deck.deckOrder).cards.get(7).value);
    }

    @Test
    public void deckFromStringKeepsTheOrderAndRejectsNonNumbers() {
        Deck deck = new Deck("3,1,52");
        assertEquals(3, deck.cards.get(0).value);
        assertEquals(52, deck.cards.get(2).value);
        assertThrows(NumberFormatException.class, () -> new Deck("3,x"));
    }

    @Test
    public void fixedOrderHoldsAllCardsOnce() {
        Deck deck = new Deck(1);
        deck.loadFixedOrder();
        assertEquals(52, deck.cards.size());
        assertEquals(52, faces(deck).size());
    }

    @Test
    public void fixedStringIdsNameTheirStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : c_2.class.getFields()) {
            assertEquals(field.getName(), context.getResources().getResourceEntryName(field.getInt(null)));
        }
        assertNotEquals(context.getString(c_2.app_misconfigured), context.getString(c_2.gamehelper_app_misconfigured));
    }
}

/*
 * Holds the card order for a game and the card lists for its pyramid, waste, foundation and stock,
 * all created empty here. buildDeck creates a deal by shuffling one or more 52-card decks and
 * records the result in deckOrder as comma-separated face values. The String constructor and
 * loadDeckFromString read a string in that same format, so a recorded deckOrder rebuilds the same
 * card order. loadFixedOrder replaces everything with one hard-coded order.
 */
package com.obsaRo.pyramidGooglePlay;

import java.util.ArrayList;
import java.util.Random;

public class Deck {
	public ArrayList<Card> cards;
	public ArrayList<CardView> pyramid;

	public ArrayList<CardView> waste;

	public ArrayList<CardView> foundation;

	public ArrayList<CardView> stock;

	public String deckOrder;

	/**
	 * decks is the number of 52-card decks to build. deckOrder starts empty so that appending
	 * produces only values and commas.
	 */
	public Deck(int decks) {
		cards = new ArrayList<Card>();
		pyramid = new ArrayList<CardView>();

		waste = new ArrayList<CardView>();
		foundation = new ArrayList<CardView>();

		stock = new ArrayList<CardView>();

		deckOrder = new String();

		buildDeck(decks);
	}
	
	/**
	 * deckOrder is kept exactly as given, and any parse failure comes from loadDeckFromString.
	 */
	public Deck(String str){
		cards = new ArrayList<Card>();
		pyramid = new ArrayList<CardView>();

		waste = new ArrayList<CardView>();
		foundation = new ArrayList<CardView>();

		stock = new ArrayList<CardView>();

		deckOrder = str;
		loadDeckFromString(str);	
	}


	/**
	 * Resets every list, then loads one set order and stores it in deckOrder so it can be recorded
	 * like a shuffled deal.
	 */
	public void loadFixedOrder() {
		cards = new ArrayList<Card>();
		pyramid = new ArrayList<CardView>();

		waste = new ArrayList<CardView>();
		foundation = new ArrayList<CardView>();

		stock = new ArrayList<CardView>();

		String order = "13,29,49,26,17,39,15,16,23,22,18,32,20,21,50,6,7,11,27,4,25,51,52,10,8,2,1,3,9,5,14,24,28,41,42,30,43,31,44,45,46,47,48,12,19,33,34,35,36,37,38,40";
		deckOrder = order;

		String [] values = order.split(",");
		
		cards = new ArrayList<Card>();
		
		for(int i=0;i<values.length;i++) {
			int value = Integer.parseInt(values[i]);
			cards.add(new Card(value));
		}
	}

	public void buildDeck(int decks) {
		cards = new ArrayList<Card>();
		
		// Appends decks copies of faces 1..52 in order before shuffling; for example, 2 decks give
		// 104 cards.
		for (int i = 0; i < decks; i++)
				for (int j=1; j<53; j++) {
					Card card = new Card(j);
					cards.add(card);
				}

		shuffle();
		
		for (Card card: cards)
			deckOrder = deckOrder + card.value +",";
		
		// Requires decks >= 1. With 0 the string stays empty and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		deckOrder = deckOrder.substring(0, deckOrder.length()-1); //strip trailing comma
	}
	
	public void loadDeckFromString(String order) {
		// Each entry must be a plain integer; an empty string or an entry with spaces makes
		// Integer.parseInt throw NumberFormatException. split drops trailing empty entries, so a
		// trailing comma is accepted.
		String [] values = order.split(",");
		
		cards = new ArrayList<Card>();
		
		for(int i=0;i<values.length;i++) {
			int value = Integer.parseInt(values[i]);
			cards.add(new Card(value));
		}
	}

	public void shuffle() {
	    int n = cards.size();
	    Random random = new Random();
	    // Fisher–Yates shuffle: position i swaps with a random index in 0..i, so every ordering is
	    // equally likely. At i = 0 the card swaps with itself.
	    for (int i = n - 1; i >= 0; i--) {
	      int change = random.nextInt(i + 1);
	      // Swap change and i element.
	      Card helper = cards.get(change);
	      cards.set(change, cards.get(i));
	      cards.set(i, helper);
	    }		
	}
}

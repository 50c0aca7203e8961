/*
 * Models one playing card from a face number 1 to 52, where each block of 13 is a suit (1–13 "s",
 * 14–26 "c", 27–39 "h", 40–52 "d") and the position within the block is the rank. The constructor
 * derives suit from suitOf and rank from computeRank, so both fields match value as long as value
 * is not reassigned afterwards. getImageResource turns the same face number into a drawable id. It
 * chooses between two image sets by reading the stored "largeCards" preference on every call.
 */
package com.obsaRo.pyramidGooglePlay;

import android.content.Context;
import android.content.SharedPreferences;

public class Card {
	/**
	 * One of "s", "c", "h" or "d" from suitOf, or null when the face falls in none of its ranges.
	 */
	public String suit;
	/**
	 * The face number passed to the constructor, unmodified. getImageResource switches on it.
	 * Reassigning it does not recompute suit or rank.
	 */
	public int value;
	/**
	 * Not assigned anywhere in this class, so it stays 0 until other code sets it.
	 */
	public int index;
	/**
	 * Starts at 0. This class never reads it.
	 */
	public int flags;
	/**
	 * 1 for an ace through 13 for a king, written by computeRank. It stays 0 for a face outside
	 * 1..52.
	 */
	public int rank;
	
	/**
	 * suit is taken from the face first and rank last. The return value of computeRank is ignored
	 * because that method already stores rank in the field.
	 */
	public Card(int face) {
		suit = suitOf(face);
		value = face;
		flags = 0;
		
		computeRank(value);
	}

	/**
	 * Returns the drawable id that matches value in one of two parallel image sets. It returns 0
	 * when value is outside 1..52, because no case matches.
	 */
	public int getImageResource()
	{
        int cardResource = 0;
        // Preferences are read on each call rather than cached. A change to "largeCards" saved by
        // PrefPage therefore takes effect the next time any card asks for its image.
        SharedPreferences sharedPrefs= HarpanApplication.getAppContext().getSharedPreferences("storedData",Context.MODE_PRIVATE);

        // Defaults to true, the same default PrefPage shows, so the large set is used until the
        // user turns it off.
        boolean usebigcards = sharedPrefs.getBoolean("largeCards",true);
        if(usebigcards) {
            // Cases follow the suit blocks: 1–13 s, 14–26 c, 27–39 h, 40–52 d. For example, value
            // 30 falls in the third block and maps to h30.
            switch (value) {
                case 1:
                    cardResource =  R.drawable.s1;    break;
                case 2:
                    cardResource = R.drawable.s2;        break;
                case 3:
                    cardResource = R.drawable.s3;      break;
                case 4:
                    cardResource = R.drawable.s4;        break;
                case 5:
                    cardResource = R.drawable.s5;    break;
                case 6:
                    cardResource = R.drawable.s6;    break;
                case 7:
                    cardResource = R.drawable.s7;      break;
                case 8:
                    cardResource = R.drawable.s8;  break;
                case 9:
                    cardResource = R.drawable.s9;      break;
                case 10:
                    cardResource = R.drawable.s10;  break;
                case 11:
                    cardResource = R.drawable.s11;   break;
                case 12:
                    cardResource = R.drawable.s12;    break;
                case 13:
                    cardResource = R.drawable.s13;     break;

                case 14:
                    cardResource =  R.drawable.c14;    break;
                case 15:
                    cardResource =  R.drawable.c15;    break;
                case 16:
                    cardResource =  R.drawable.c16;    break;
                case 17:
                    cardResource =  R.drawable.c17;    break;
                case 18:
                    cardResource =  R.drawable.c18;    break;
                case 19:
                    cardResource =  R.drawable.c19;    break;
                case 20:
                    cardResource =  R.drawable.c20;    break;
                case 21:
                    cardResource =  R.drawable.c21;    break;
                case 22:
                    cardResource =  R.drawable.c22;    break;
                case 23:
                    cardResource =  R.drawable.c23;    break;
                case 24:
                    cardResource =  R.drawable.c24;    break;
                case 25:
                    cardResource =  R.drawable.c25;    break;
                case 26:
                    cardResource =  R.drawable.c26;    break;


                case 27:
                    cardResource = R.drawable.h27;        break;
                case 28:
                    cardResource = R.drawable.h28;      break;
                case 29:
                    cardResource = R.drawable.h29;        break;
                case 30:
                    cardResource = R.drawable.h30;    break;
                case 31:
                    cardResource = R.drawable.h31;    break;
                case 32:
                    cardResource = R.drawable.h32;      break;
                case 33:
                    cardResource = R.drawable.h33;  break;
                case 34:
                    cardResource = R.drawable.h34;      break;
                case 35:
                    cardResource = R.drawable.h35;  break;
                case 36:
                    cardResource = R.drawable.h36;   break;
                case 37:
                    cardResource = R.drawable.h37;    break;
                case 38:
                    cardResource = R.drawable.h38;     break;
                case 39:
                    cardResource = R.drawable.h39;     break;


                case 40:
                    cardResource =  R.drawable.d40;    break;
                case 41:
                    cardResource =  R.drawable.d41;    break;
                case 42:
                    cardResource =  R.drawable.d42;    break;
                case 43:
                    cardResource =  R.drawable.d43;    break;
                case 44:
                    cardResource =  R.drawable.d44;    break;
                case 45:
                    cardResource =  R.drawable.d45;    break;
                case 46:
                    cardResource =  R.drawable.d46;    break;
                case 47:
                    cardResource =  R.drawable.d47;    break;
                case 48:
                    cardResource =  R.drawable.d48;    break;
                case 49:
                    cardResource =  R.drawable.d49;    break;
                case 50:
                    cardResource =  R.drawable.d50;    break;
                case 51:
                    cardResource =  R.drawable.d51;    break;
                case 52:
                    cardResource =  R.drawable.d52;    break;
            }
        }

        else
        {
            // The compact set uses the same numbering with a trailing c on each name. For example,
            // value 30 maps to h30c.
            switch (value) {
                case 1:
                    cardResource =  R.drawable.s1c;    break;
                case 2:
                    cardResource = R.drawable.s2c;        break;
                case 3:
                    cardResource = R.drawable.s3c;      break;
                case 4:
                    cardResource = R.drawable.s4c;        break;
                case 5:
                    cardResource = R.drawable.s5c;    break;
                case 6:
                    cardResource = R.drawable.s6c;    break;
                case 7:
                    cardResource = R.drawable.s7c;      break;
                case 8:
                    cardResource = R.drawable.s8c;  break;
                case 9:
                    cardResource = R.drawable.s9c;      break;
                case 10:
                    cardResource = R.drawable.s10c;  break;
                case 11:
                    cardResource = R.drawable.s11c;   break;
                case 12:
                    cardResource = R.drawable.s12c;    break;
                case 13:
                    cardResource = R.drawable.s13c;     break;

                case 14:
                    cardResource =  R.drawable.c14c;    break;
                case 15:
                    cardResource =  R.drawable.c15c;    break;
                case 16:
                    cardResource =  R.drawable.c16c;    break;
                case 17:
                    cardResource =  R.drawable.c17c;    break;
                case 18:
                    cardResource =  R.drawable.c18c;    break;
                case 19:
                    cardResource =  R.drawable.c19c;    break;
                case 20:
                    cardResource =  R.drawable.c20c;    break;
                case 21:
                    cardResource =  R.drawable.c21c;    break;
                case 22:
                    cardResource =  R.drawable.c22c;    break;
                case 23:
                    cardResource =  R.drawable.c23c;    break;
                case 24:
                    cardResource =  R.drawable.c24c;    break;
                case 25:
                    cardResource =  R.drawable.c25c;    break;
                case 26:
                    cardResource =  R.drawable.c26c;    break;


                case 27:
                    cardResource = R.drawable.h27c;        break;
                case 28:
                    cardResource = R.drawable.h28c;      break;
                case 29:
                    cardResource = R.drawable.h29c;        break;
                case 30:
                    cardResource = R.drawable.h30c;    break;
                case 31:
                    cardResource = R.drawable.h31c;    break;
                case 32:
                    cardResource = R.drawable.h32c;      break;
                case 33:
                    cardResource = R.drawable.h33c;  break;
                case 34:
                    cardResource = R.drawable.h34c;      break;
                case 35:
                    cardResource = R.drawable.h35c;  break;
                case 36:
                    cardResource = R.drawable.h36c;   break;
                case 37:
                    cardResource = R.drawable.h37c;    break;
                case 38:
                    cardResource = R.drawable.h38c;     break;
                case 39:
                    cardResource = R.drawable.h39c;     break;


                case 40:
                    cardResource =  R.drawable.d40c;    break;
                case 41:
                    cardResource =  R.drawable.d41c;    break;
                case 42:
                    cardResource =  R.drawable.d42c;    break;
                case 43:
                    cardResource =  R.drawable.d43c;    break;
                case 44:
                    cardResource =  R.drawable.d44c;    break;
                case 45:
                    cardResource =  R.drawable.d45c;    break;
                case 46:
                    cardResource =  R.drawable.d46c;    break;
                case 47:
                    cardResource =  R.drawable.d47c;    break;
                case 48:
                    cardResource =  R.drawable.d48c;    break;
                case 49:
                    cardResource =  R.drawable.d49c;    break;
                case 50:
                    cardResource =  R.drawable.d50c;    break;
                case 51:
                    cardResource =  R.drawable.d51c;    break;
                case 52:
                    cardResource =  R.drawable.d52c;    break;
            }
        }

        // Stays 0 for values such as 0, 53 or anything above 100, because neither switch has a
        // default.
        return cardResource;
	}
	
	/**
	 * Maps a face to its suit letter. Faces above 100 are first shifted down by 100, so 114
	 * reduces to 14 and returns "c".
	 */
	public String suitOf(int face) {
		int reduced = face;
		// The test is strict: 100 itself is not reduced and, lying in no range, yields null.
		if (face > 100) {
			reduced = reduced - 100;
		}

		// Left null for 0, negatives, 53..100 and anything above 152.
		String returnValue = null;
		if (reduced >= 1 && reduced <=13) {
			returnValue = "s";
		} else if (reduced >= 14 && reduced <=26) {
			returnValue = "c";
		} else if (reduced >= 27 && reduced <= 39) {
			returnValue = "h";	
		} else if (reduced >= 40 && reduced <= 52) {
			returnValue = "d";	
		}
		
		return returnValue;
	}
	
	/**
	 * Sets the rank field and returns it. Each flag below lists the four faces that share one
	 * rank, one from each 13-card block. Together they amount to ((face - 1) % 13) + 1 for faces
	 * 1..52.
	 */
	public int computeRank(int face) {
		
		// For example, face 41 is the second value of the 40–52 block, so only two is true and
		// rank becomes 2.
		boolean ace = face == 1 | face == 14 | face == 40 | face == 27;
		boolean two = face == 2 | face == 15 | face == 41 | face == 28;
		boolean three = face == 3 | face == 16 | face == 42 | face == 29;
		boolean four = face == 4 | face == 17 | face == 43 | face == 30;
		boolean five = face == 5 | face == 18 | face == 44 | face == 31;
		boolean six = face == 6 | face == 19 | face == 45 | face == 32;
		boolean seven = face == 7 | face == 20 | face == 46 | face == 33;
		boolean eight = face == 8 | face == 21 | face == 47 | face == 34;
		boolean nine = face == 9 | face == 22 | face == 48 | face == 35;
		boolean ten = face == 10 | face == 23 | face == 49 | face == 36;
		boolean jack = face == 11 | face == 24 | face == 50 | face == 37;
		boolean queen = face == 12 | face == 25 | face == 51 | face == 38;
		boolean king = face == 13 | face == 26 | face == 52 | face == 39;
		
		// The flags' face sets do not overlap, so at most one branch of this chain can be taken.
		if (ace) {
			rank = 1;
		} else if (two) {
			rank = 2;
		} else if (three) {
			rank = 3;
		} else if (four) {
			rank = 4;
		} else if (five) {
			rank = 5;
		} else if (six) {
			rank = 6;
		} else if (seven) {
			rank = 7;
		} else if (eight) {
			rank = 8;
		} else if (nine) {
			rank = 9;
		} else if (ten) {
			rank = 10;
		} else if (jack) {
			rank = 11;
		} else if (queen) {
			rank = 12;
		} else if (king) {
			rank = 13;
		}
		
		// No flag matches a face outside 1..52, including one above 100 that suitOf would accept.
		// In that case rank keeps its previous value, which is 0 for a new Card.
		return rank;
	}
}

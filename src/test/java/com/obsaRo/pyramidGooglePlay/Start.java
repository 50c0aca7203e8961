package com.obsaRo.pyramidGooglePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric and prints its table. Run it alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Deck deck = activity.deck;
        StringBuilder table = new StringBuilder("Pyramid:\n");
        for (int row = 0, slot = 0; row < 7; row++) {
            table.append("   ".repeat(6 - row));
            for (int place = 0; place <= row; place++, slot++) {
                table.append(String.format("%-6s", name(deck.pyramid.get(slot))));
            }
            table.append('\n');
        }
        table.append("Stock: ").append(deck.stock.size()).append(" cards\nWaste: ")
                .append(deck.waste.isEmpty() ? "empty" : name(deck.waste.get(deck.waste.size() - 1)));
        System.out.println(table);
    }

    private static String name(CardView view) {
        return view.card.suit + view.card.rank;
    }
}

/*
 * Holds shared keys for stored preferences, fixed user-facing messages, and the six reel symbol
 * drawables, along with an in-place shuffle of their order.
 */
package com.valtavik.games.classic.slots777.jackpot.utils;

import com.valtavik.games.classic.slots777.jackpot.R;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class Constants {
    public static final String NAME = "name";
    public static final String CREDITS = "credits";
    public static final String WINNINGS = "winnings";
    public static final String BET = "bet";
    public static final String HIGHSCORE = "highScore";
    public static final String MAX = "max";
    public static final String APP_COUNT = "count";
    public static final String ID = "id";
    public static final String NUMBER_FORMAT = "#,##,###";
    public static final CharSequence PLEASE_WAIT = "Please Wait...";
    public static final String INTERNET = "No Internet Connection Found";
    public static final String RATE_APP = "Would you like to rate our app?";

    /**
     * Mutable and static, so shuffelItems reorders this single array for every reader.
     */
    public static int[] items = {R.drawable.slot_jackpot, R.drawable.slot_seven, R.drawable.slot_triplebar,
            R.drawable.slot_doublebar, R.drawable.slot_singlebar, R.drawable.slot_cherry};

    public static void shuffelItems() {
        Random rnGen = new Random();
        Set<Integer> order = new LinkedHashSet<>();
        // Runs until every index from 0 to 5 has been drawn at least once, so the number of swaps
        // varies from call to call.
        while (order.size() < items.length) {
            Integer next = rnGen.nextInt(items.length);
            // As we're adding to a set, this will automatically do a
            // containment check
            int dummy = items[next];
            // Swaps the drawn slot with the slot at the set's current size, even when that index
            // was drawn before. With an empty set and next = 2, items[2] and items[0] trade places
            // and order becomes {2}. Only swaps happen, so the array always stays a permutation of
            // the six drawables.
            items[next] = items[order.size()];
            items[order.size()] = dummy;
            order.add(next);
        }
    }
}

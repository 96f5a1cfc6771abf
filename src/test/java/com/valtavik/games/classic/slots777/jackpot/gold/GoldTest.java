package com.valtavik.games.classic.slots777.jackpot.gold;

import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_cherry;
import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_doublebar;
import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_jackpot;
import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_seven;
import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_singlebar;
import static com.valtavik.games.classic.slots777.jackpot.R.drawable.slot_triplebar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.valtavik.games.classic.slots777.jackpot.utils.Constants;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules a spin is judged and paid by. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    private Winnings mWinnings;
    private Item mItem;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        mWinnings = new Winnings(activity);
        mItem = new Item(activity);
    }

    // getGold takes indices into Constants.items, whose order a spin shuffles
    private GoldType gold(int... symbols) {
        int[] at = new int[3];
        for (int reel = 0; reel < 3; reel++) {
            for (int i = 0; i < Constants.items.length; i++) {
                if (Constants.items[i] == symbols[reel]) {
                    at[reel] = i;
                }
            }
        }
        return mWinnings.getGold(at[0], at[1], at[2]);
    }

    @Test
    public void threeOfASymbolGiveItsType() {
        assertEquals(GoldType.JACKPOT, gold(slot_jackpot, slot_jackpot, slot_jackpot));
        assertEquals(GoldType.SEVEN, gold(slot_seven, slot_seven, slot_seven));
        assertEquals(GoldType.TRIPLE_BAR, gold(slot_triplebar, slot_triplebar, slot_triplebar));
        assertEquals(GoldType.DOUBLE_BAR, gold(slot_doublebar, slot_doublebar, slot_doublebar));
        assertEquals(GoldType.SINGLE_BAR, gold(slot_singlebar, slot_singlebar, slot_singlebar));
        assertEquals(GoldType.TRIPLE_CHERRY, gold(slot_cherry, slot_cherry, slot_cherry));
    }

    @Test
    public void cherriesPayByHowManyShow() {
        assertEquals(GoldType.DOUBLE_CHERRY, gold(slot_cherry, slot_cherry, slot_seven));
        assertEquals(GoldType.DOUBLE_CHERRY, gold(slot_cherry, slot_jackpot, slot_cherry));
        assertEquals(GoldType.DOUBLE_CHERRY, gold(slot_singlebar, slot_cherry, slot_cherry));
        assertEquals(GoldType.SINGLE_CHERRY, gold(slot_cherry, slot_seven, slot_seven));
        assertEquals(GoldType.SINGLE_CHERRY, gold(slot_jackpot, slot_cherry, slot_seven));
        assertEquals(GoldType.SINGLE_CHERRY, gold(slot_triplebar, slot_triplebar, slot_cherry));
    }

    @Test
    public void mixedSymbolsWithoutACherryPayNothing() {
        assertNull(gold(slot_jackpot, slot_seven, slot_seven));
        assertNull(gold(slot_triplebar, slot_singlebar, slot_doublebar));
    }

    @Test
    public void itemsPayByTypeAndBet() {
        Runnable[] pays = {mItem::setJackpot, mItem::setSeven, mItem::setTripleBar, mItem::setDoubleBar,
                mItem::setSingleBar, mItem::setTripleCherry, mItem::setDoubleCherry, mItem::setSingleCherry};
        int[][] table = {{300, 1000, 5000}, {60, 120, 180}, {50, 100, 150}, {40, 80, 120}, {25, 50, 75},
                {10, 20, 30}, {2, 4, 6}, {2, 4, 6}};
        for (int type = 0; type < pays.length; type++) {
            for (int bet = 1; bet <= 3; bet++) {
                Session.setCredits(1000);
                Session.setBet(bet);
                pays[type].run();
                assertEquals(1000 + table[type][bet - 1], Session.getCredits());
                assertEquals(table[type][bet - 1], Session.getWinnings());
            }
            Session.setCredits(1000);
            Session.setBet(4);
            Session.setWinnings(7);
            pays[type].run();
            assertEquals(1000, Session.getCredits());
            assertEquals(7, Session.getWinnings());
        }
    }
}

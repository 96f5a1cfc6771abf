package com.valtavik.games.classic.slots777.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.utils.Constants;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;
import com.valtavik.games.classic.slots777.jackpot.utils.Utils;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game's jobs, each as a player meets them; run alone, it is the game's start. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static final int[] REELS = {R.id.reel_one, R.id.reel_two, R.id.reel_three};

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private static MainActivity launch(int credits, int bet, int winnings) {
        Utils stored = new Utils(RuntimeEnvironment.getApplication());
        stored.setPreference(Constants.CREDITS, credits);
        stored.setPreference(Constants.BET, bet);
        stored.setPreference(Constants.WINNINGS, winnings);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int symbol(Activity activity, int reel) {
        return shadowOf(((ImageView) activity.findViewById(reel)).getDrawable()).getCreatedFromResId();
    }

    // Runs the main looper until done holds, while background threads and tasks work
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startShowsReelsCreditsBetAndWin() {
        MainActivity game = launch(250, 2, 40);

        StringBuilder reels = new StringBuilder();
        for (int reel : REELS) {
            int symbol = symbol(game, reel);
            assertTrue(Arrays.stream(Constants.items).anyMatch(item -> item == symbol));
            reels.append(game.getResources().getResourceEntryName(symbol)).append(' ');
        }
        assertEquals("250", text(game, R.id.txt_credits));
        assertEquals("2", text(game, R.id.txt_bet));
        assertEquals("40", text(game, R.id.txt_win));
        System.out.println("Game started. Reels: " + reels + "| Credits: " + text(game, R.id.txt_credits)
                + " | Bet: " + text(game, R.id.txt_bet) + " | Win: " + text(game, R.id.txt_win));
    }

    @Test
    public void betCyclesOneToThreeAndIsKept() {
        MainActivity game = launch(100, 1, 0);
        for (String expected : new String[] {"2", "3", "1", "2"}) {
            game.findViewById(R.id.btn_bet).performClick();
            assertEquals(expected, text(game, R.id.txt_bet));
        }
        assertEquals("2", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.txt_bet));
    }

    @Test
    public void spinTakesTheBetThenPaysAndCountsUpTheWin() throws Exception {
        int[] items = Constants.items;
        // Cherries alone on the reels make every line a triple cherry: 20 at bet 2
        Constants.items = new int[] {R.drawable.slot_cherry, R.drawable.slot_cherry,
                R.drawable.slot_cherry};
        try {
            MainActivity game = launch(100, 2, 0);
            game.findViewById(R.id.btn_spin).performClick();

            assertEquals("98", text(game, R.id.txt_credits));
            for (int reel : REELS) {
                assertEquals(R.drawable.slot_cherry, symbol(game, reel));
            }
            assertEquals(118, Session.getCredits());
            assertEquals(20, Session.getWinnings());
            await(() -> text(game, R.id.txt_win).equals("20") && text(game, R.id.txt_credits).equals("118"));
        } finally {
            Constants.items = items;
        }
    }

    @Test
    public void stateSurvivesARestart() {
        Session.init(Robolectric.setupActivity(Activity.class));
        Session.setCredits(240);
        Session.setBet(3);
        Session.setWinnings(60);
        Session.setName("Ann");
        Session.setId("p7");

        Session.init(Robolectric.setupActivity(Activity.class));
        assertEquals(240, Session.getCredits());
        assertEquals(3, Session.getBet());
        assertEquals(60, Session.getWinnings());
        assertEquals("Ann", Session.getName());
        assertEquals("p7", Session.getId());
    }
}

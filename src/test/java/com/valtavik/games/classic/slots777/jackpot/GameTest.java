package com.valtavik.games.classic.slots777.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.sync.JSONParser;
import com.valtavik.games.classic.slots777.jackpot.sync.Player;
import com.valtavik.games.classic.slots777.jackpot.sync.UrlSync;
import com.valtavik.games.classic.slots777.jackpot.sync.Urls;
import com.valtavik.games.classic.slots777.jackpot.utils.Constants;
import com.valtavik.games.classic.slots777.jackpot.utils.Dialog;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;
import com.valtavik.games.classic.slots777.jackpot.utils.Utils;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.PlayersServer;

/**
 * The game's jobs, each as a player meets them; run alone, it is the game's start. Each test starts
 * a players-server stand-in of its own, unless the setting players.url names one; names and IMEIs
 * are new each run, so a stand-in may be shared.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static final int[] REELS = {R.id.reel_one, R.id.reel_two, R.id.reel_three};

    private static final boolean OWN_PLAYERS = System.getProperty("players.url") == null;

    private final String mRun = Long.toString(System.nanoTime(), 36);
    private final String mImei = "imei-" + mRun;
    private PlayersServer mPlayers;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(mImei);
        if (OWN_PLAYERS) {
            mPlayers = new PlayersServer(0);
            System.setProperty("players.url", mPlayers.url());
        }
    }

    @After
    public void tearDown() {
        if (mPlayers != null) {
            mPlayers.stop();
        }
    }

    private static void seed(String name, int score, String imei) throws Exception {
        new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(),
                new Player().mapPlayer(name, "" + score, imei));
    }

    // The leaderboard dialog, shown with a progress dialog over it
    private static android.app.Dialog board() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.list_player) != null).findFirst().get();
    }

    private static JSONArray players(String imei) {
        String url = Urls.getAllPlayersUrl() + "/" + imei;
        return (JSONArray) new JSONParser().getJSONfromUrl(url, JSONParser.Type.GET);
    }

    private static MainActivity launch(String name, int credits, int bet, int winnings) {
        Utils stored = new Utils(RuntimeEnvironment.getApplication());
        stored.setPreference(Constants.NAME, name);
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
        MainActivity game = launch("", 250, 2, 40);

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
        MainActivity game = launch("", 100, 1, 0);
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
            MainActivity game = launch("", 100, 2, 0);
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
    public void leaderboardListsPlayersBestFirstWithTheirRanks() throws Exception {
        seed("Ann%20Lee" + mRun, 9000, "a" + mRun);
        seed("Bob" + mRun, 800, "b" + mRun);
        seed("Cy" + mRun, 800, mImei);
        MainActivity game = launch("cy" + mRun, 1800, 1, 0);
        new Dialog(game).showLeaderboard();
        android.app.Dialog board = board();
        assertEquals("cy" + mRun, ((TextView) board.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("1,800", ((TextView) board.findViewById(R.id.txt_score)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ListView list = board.findViewById(R.id.list_player);
        await(() -> list.getAdapter() != null);
        double score = Double.MAX_VALUE;
        int ann = 0, bob = 0, cy = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Player player = (Player) list.getAdapter().getItem(i);
            assertTrue(player.score <= score);
            score = player.score;
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("" + player.rank, ((TextView) row.findViewById(R.id.txt_rank)).getText());
            String name = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            ann = name.equals("Ann Lee" + mRun) ? player.rank : ann;
            bob = name.equals("Bob" + mRun) ? player.rank : bob;
            cy = name.equals("Cy" + mRun) ? player.rank : cy;
        }
        assertTrue(0 < ann && ann < bob);
        assertEquals(bob, cy);
        assertEquals("" + cy, ((TextView) board.findViewById(R.id.txt_rank)).getText().toString());
    }

    @Test
    public void leaderboardWithoutNetworkSaysSo() {
        MainActivity game = launch("", 100, 1, 0);
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        game.findViewById(R.id.btn_leaderboard).performClick();
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerNameIsDroppedWhenEmptyRefusedWhenTakenAndElseStored() throws Exception {
        seed("Taken" + mRun, 50, "t" + mRun);
        MainActivity game = launch("", 300, 1, 0);
        game.findViewById(R.id.btn_leaderboard).performClick();
        android.app.Dialog board = board();
        TextView txtName = board.findViewById(R.id.txt_name);
        EditText editName = board.findViewById(R.id.edit_name);

        txtName.performClick();
        editName.setText("  ");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, editName.getVisibility());
        assertEquals("tap to enter", txtName.getText().toString());
        Thread.sleep(300);
        assertEquals(0, players(mImei).length());

        txtName.performClick();
        editName.setText("TAKEN" + mRun);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Name already taken!".equals("" + editName.getError()));
        assertEquals("", Session.getName());

        editName.setText("Neo" + mRun);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Player name updated!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Neo" + mRun, Session.getName());
        assertEquals(players(mImei).getJSONObject(0).getString("_id"), Session.getId());
        assertEquals(300, players(mImei).getJSONObject(0).getInt("score"));
        assertEquals("Neo" + mRun, txtName.getText().toString());
    }

    @Test
    public void leaderboardRecordsTheScoreFirst() throws Exception {
        MainActivity game = launch("Sam" + mRun, 555, 1, 0);
        game.findViewById(R.id.btn_leaderboard).performClick();
        await(() -> players(mImei).length() == 1);
        assertEquals(555, players(mImei).getJSONObject(0).getInt("score"));
        assertEquals("Sam" + mRun, players(mImei).getJSONObject(0).getString("name"));

        // Without the setting, the name, score and IMEI go to the players server over HTTPS
        String setting = System.clearProperty("players.url");
        try {
            assertTrue(Urls.getAllPlayersUrl().startsWith("https://"));
        } finally {
            System.setProperty("players.url", setting);
        }
    }

    @Test
    public void startRestoresThePlayerOfThisDevice() throws Exception {
        seed("Rita" + mRun, 70, mImei);
        launch("", 100, 1, 0);
        await(() -> Session.getName().equals("Rita" + mRun));
        assertEquals(players(mImei).getJSONObject(0).getString("_id"), Session.getId());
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

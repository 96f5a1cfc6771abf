package com.valtavik.games.classic.slots777.jackpot.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.adapters.LeaderBoardAdapter;
import com.valtavik.games.classic.slots777.jackpot.utils.Dialog;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the leaderboard is read and ranked by. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

    private static String ranked(String own, Player... players) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Session.init(activity);
        Session.setName(own);
        Dialog.mTxtRank = new TextView(activity);
        LeaderBoardAdapter adapter = new LeaderBoardAdapter(activity, new ArrayList<>(Arrays.asList(players)));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            Player player = (Player) adapter.getItem(i);
            out.append(player.rank).append(' ').append(player.name).append(", ");
        }
        return out.append("own ").append(Dialog.mTxtRank.getText()).toString();
    }

    @Test
    public void playersAreRankedBestFirstAndTiesShareARank() {
        assertEquals("1 b, 2 c, 2 d, 4 e, 5 a, own 2", ranked("D", new Player("1", "a", 10),
                new Player("2", "b", 90), new Player("3", "c", 80), new Player("4", "d", 80), new Player("5", "e", 70)));
        assertEquals("1 x, 1 y, 3 z, own 3", ranked("z", new Player("1", "x", 90),
                new Player("2", "y", 90), new Player("3", "z", 10)));
        assertEquals("1 new, 1 newer, own ", ranked("nobody", new Player("1", "new", 0), new Player("2", "newer", 0)));
        assertEquals("1 Ann Lee, 2 Bo, own ", ranked("nobody", new Player("1", "Ann%20Lee", 9),
                new Player("2", "Bo", 8)));
    }

    @Test
    public void playersAreReadFromTheServersJson() throws Exception {
        List<Player> players = new AllPlayers(new JSONArray(
                "[{\"_id\":\"p1\",\"name\":\"Ann\",\"score\":120},{\"_id\":\"p2\",\"name\":\"Bo\",\"score\":7.5}]"))
                .getPlayers();
        assertEquals(2, players.size());
        assertEquals("p2", players.get(1).id);
        assertEquals("Bo", players.get(1).name);
        assertEquals(7.5, players.get(1).score, 0);

        assertNull(new AllPlayers(new JSONArray("[{\"_id\":\"p1\",\"name\":\"Ann\",\"score\":1},{\"_id\":\"p2\"}]"))
                .getPlayers());
        assertNull(new AllPlayers(null).getPlayers());
    }
}

package com.valtavik.games.classic.slots777.jackpot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valtavik.games.classic.slots777.jackpot.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs, each as a player meets them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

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

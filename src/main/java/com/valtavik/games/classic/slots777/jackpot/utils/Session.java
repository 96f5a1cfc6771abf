/*
 * Static front over Utils preferences, holding the player's credits, winnings, bet, high score,
 * max flag, launch count, name and server id. init must run before any other call, because every
 * accessor goes through the shared mUtils and fails while it is null; Dialog's constructor calls
 * it.
 */
package com.valtavik.games.classic.slots777.jackpot.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {

    private static Utils mUtils;

    public static void init(Activity activity) {
        mUtils = new Utils(activity);
    }

    public static void setCredits(int credits) {
        mUtils.setPreference(Constants.CREDITS, credits);
    }

    public static int getCredits() {
        return mUtils.getPreference(Constants.CREDITS, 0);
    }

    public static void setWinnings(int winnings) {
        mUtils.setPreference(Constants.WINNINGS, winnings);
    }

    public static int getWinnings() {
        return mUtils.getPreference(Constants.WINNINGS, 0);
    }

    public static void setBet(int bet) {
        mUtils.setPreference(Constants.BET, bet);
    }

    /**
     * A stored or missing bet of 0 reads as 1, so callers never see a zero bet.
     */
    public static int getBet() {
        int bet = mUtils.getPreference(Constants.BET, 0);
        if (bet == 0) {
            bet += 1;
        }
        return bet;
    }

    public static void setHighScore(int highScore) {
        mUtils.setPreference(Constants.HIGHSCORE, highScore);
    }

    public static int getHighScore() {
        // Reads as 250 until a high score has been saved.
        return mUtils.getPreference(Constants.HIGHSCORE, 250);
    }

    public static void setMax(boolean max) {
        mUtils.setPreference(Constants.MAX, max);
    }

    public static boolean isMax() {
        return mUtils.getPreference(Constants.MAX, false);
    }

    public static int getAppCount() {
        return mUtils.getPreference(Constants.APP_COUNT, 1);
    }

    public static void setAppCount(int count) {
        mUtils.setPreference(Constants.APP_COUNT, count);
    }

    public static String getName() {
        return mUtils.getPreference(Constants.NAME, "");
    }

    public static void setName(String name) {
        mUtils.setPreference(Constants.NAME, name);
    }

    public static String getId() {
        return mUtils.getPreference(Constants.ID, "");
    }

    public static void setId(String id) {
        mUtils.setPreference(Constants.ID, id);
    }

    // Cycles the bet through 1..3
    public static void setBet(TextView txtBet) {
        // Any bet of 3 or more wraps to 1. So 1 becomes 2, 2 becomes 3, 3 goes back to 1, and a
        // stored 0, read as 1, steps to 2. The label then shows the newly stored value.
        if (getBet() >= 3) {
            setBet(1);
        } else {
            int bet = getBet();
            setBet(bet + 1);
        }
        txtBet.setText(getBet() + "");
    }

}

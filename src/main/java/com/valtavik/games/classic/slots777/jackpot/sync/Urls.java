/*
 * Supplies the one players endpoint shared by the list, record and restore tasks, with a built-in
 * address as the fallback.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

public class Urls {

    private static final String ALL_PLAYERS = "https://players.example:3006/api/players";

    public static String getAllPlayersUrl() {
        // The setting players.url points the game at another players server, e.g. one on this machine
        return System.getProperty("players.url", ALL_PLAYERS);
    }

}

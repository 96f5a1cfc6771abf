package com.valtavik.games.classic.slots777.jackpot.sync;

public class Urls {

    private static final String ALL_PLAYERS = "http://players.example:3006/api/players";

    public static String getAllPlayersUrl() {
        return ALL_PLAYERS;
    }

}

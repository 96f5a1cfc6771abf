/*
 * Fetches the full player list with a GET to the players endpoint and returns it as a JSON array.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import org.json.JSONArray;

public class LeaderBoard {
    private JSONParser parser = new JSONParser();

    public JSONArray getAllPlayers() {
        String url = Urls.getAllPlayersUrl();
        return (JSONArray) parser.getJSONfromUrl(url, JSONParser.Type.GET);
    }

}

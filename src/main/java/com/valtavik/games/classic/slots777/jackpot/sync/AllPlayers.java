/*
 * Turns the JSON array from the players server into Player objects by reading each element's _id,
 * name and score; rank is not read, so every Player keeps rank 0.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {
    private JSONArray mJson;

    public AllPlayers() {

    }

    public AllPlayers(JSONArray json) {
        mJson = json;
    }

    public static final String ID = "_id";

    public static final String NAME = "name";

    public static final String SCORE = "score";

    public static final String RANK = "rank";

    public List<Player> getPlayers() {

        // A null array returns null, and an empty array returns an empty list.
        if (mJson != null) {

            List<Player> players = new ArrayList<>();

            for (int i = 0; i < mJson.length(); i++) {

                try {

                    String id = mJson.getJSONObject(i).getString(ID);
                    String name = mJson.getJSONObject(i).getString(NAME);
                    double score = mJson.getJSONObject(i).getDouble(SCORE);

                    Player player = new Player(id, name, score);

                    players.add(player);

                } catch (Exception e) {
                    e.printStackTrace();
                    // One element with a missing field or a non-numeric score discards every
                    // player already parsed, so callers get either the whole list or null, never
                    // part of it.
                    return null;
                }

            }

            return players;

        }

        return null;

    }

}

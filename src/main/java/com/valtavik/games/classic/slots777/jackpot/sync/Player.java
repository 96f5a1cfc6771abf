/*
 * Holds one leaderboard entry and builds the form parameters used to record a player.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {
    public String id;
    public String name;
    public double score;
    public int rank;

    public Player() {

    }

    public Player(String id, String name, double score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    /**
     * Uses only its arguments and ignores this object's fields. The pairs go out in the order
     * IMEI, name, score, with score already a string; for example, 1500 credits are sent as
     * "1500".
     */
    public List<NameValuePair> mapPlayer(String name, String score,
                                         String imei) {

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("IMEI", imei));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("score", score));

        return params;

    }
}

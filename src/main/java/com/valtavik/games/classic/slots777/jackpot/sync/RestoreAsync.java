/*
 * Restores this device's saved player name and id by asking the players server for the entry
 * matching its IMEI and copying the first match into Session. Every failure, including an empty
 * array, is swallowed and leaves Session unchanged.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.valtavik.games.classic.slots777.jackpot.utils.Session;
import com.valtavik.games.classic.slots777.jackpot.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {
    private Utils mUtils;

    public RestoreAsync(Context context) {
        mUtils = new Utils(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONParser parser = new JSONParser();
            JSONArray jsonArray = (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
            if (jsonArray != null) {
                // Both fields are read before either is stored, so a record missing one of them
                // changes nothing.
                String id = jsonArray.getJSONObject(0).getString("_id");
                String name = jsonArray.getJSONObject(0).getString("name");
                Session.setName(name);
                Session.setId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Loads the leaderboard off the UI thread. doInBackground fetches and parses the player list, and
 * onPostExecute, on the UI thread, either fills the ListView with a LeaderBoardAdapter or shows a
 * failure toast. The caller's progress dialog is dismissed here in both cases, so the caller
 * leaves closing it to this task.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.valtavik.games.classic.slots777.jackpot.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {
    private Activity mActivity;
    private ListView mListView;
    private ProgressDialog mProgressDialog;

    public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
        mActivity = activity;
        mListView = listView;
        mProgressDialog = progressDialog;
    }

    @Override
    protected List<Player> doInBackground(Void... params) {
        // Stays null on any failure, including a response that is not a JSON array, and
        // onPostExecute treats null as a load error.
        List<Player> result = null;
        try {
            JSONArray json = new LeaderBoard().getAllPlayers();
            AllPlayers allPlayers = new AllPlayers(json);

            result = allPlayers.getPlayers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Player> result) {
        super.onPostExecute(result);
        if (result != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, result));
        } else {
            Toast.makeText(mActivity, "Could not load the leaderboard!", Toast.LENGTH_LONG).show();
        }
        mProgressDialog.dismiss();
    }
}

/*
 * Records a player's name and current credits with the players server and reports the outcome in
 * the leaderboard's name field. A false result with mFailed set means nothing usable came back. A
 * false result without mFailed means the server answered but accepted neither the name nor an id.
 */
package com.valtavik.games.classic.slots777.jackpot.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavik.games.classic.slots777.jackpot.utils.Session;
import com.valtavik.games.classic.slots777.jackpot.utils.Utils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {
    private Activity mActivity;
    private TextView mTextView;
    private EditText mEditText;
    // The server was not reached, or its answer could not be read: the name was not refused
    private boolean mFailed;

    public RecordAsync(Activity activity) {
        mActivity = activity;
    }

    public RecordAsync(Activity activity, TextView textView, EditText editText) {
        mActivity = activity;
        this.mTextView = textView;
        this.mEditText = editText;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String name = null;
        try {
            // Running with no argument throws here and leaves name null, so the stored session
            // name is sent instead, and the reply checks that need a name cannot succeed.
            name = params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean success = false;
        try {

            UrlSync sync = new UrlSync();
            List<NameValuePair> queryParams = new Player().mapPlayer(name == null ? Session.getName() : name, Session.getCredits() + "", new Utils(mActivity).getIMEINo());
            String url = Urls.getAllPlayersUrl();
            String result = sync.getUrlResponse(url, queryParams);
            JSONObject jsonObject = null;
            try {
                // A JSON reply carrying _id, such as {"_id":"abc"}, stores that id and the name
                // and counts as success. A reply that is not a JSON object leaves jsonObject null
                // for the checks below.
                jsonObject = new JSONObject(result);
                String id = jsonObject.getString("_id");
                Session.setId(id);
                Session.setName(name);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String message = jsonObject.getString("message");
                if (message.contains("1") && name != null) {

                    Session.setName(name);
                    success = true;

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the reply has no message, or was not JSON so that getString threw
                // on the null object. A plain "1" reply with a name counts as success. Any other
                // non-JSON reply, such as "0", sets mFailed, while a JSON reply without a usable
                // field stays a plain refusal.
                if (result.equals("1") && name != null) {

                    Session.setName(name);
                    success = true;

                } else if (jsonObject == null) {
                    mFailed = true;
                }
            }

            System.out.println("add player: " + result);

        } catch (Exception e) {
            e.printStackTrace();
            mFailed = true;
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Only the three-argument constructor supplies views, so a task built with just the
        // activity records the player without touching the UI.
        if (mTextView != null) {
            if (!result) {
                mEditText.setError(mFailed ? "Player name not saved, try again!" : "Name already taken!");
                mEditText.requestFocus();
            } else {
                Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
                mEditText.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Session.getName());
            }
        }
    }
}

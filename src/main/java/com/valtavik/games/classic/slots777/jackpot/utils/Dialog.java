/*
 * Builds and runs the leaderboard popup. It shows the stored name and credits, lets the player
 * rename in place, and loads the list of all players from the server. The name label and the edit
 * field swap visibility. A rename is sent by RecordAsync either on the keyboard's Done action or
 * when the field loses focus. The list loads through AllPlayersAsync behind a progress dialog that
 * the task itself dismisses.
 */
package com.valtavik.games.classic.slots777.jackpot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.valtavik.games.classic.slots777.jackpot.R;
import com.valtavik.games.classic.slots777.jackpot.sync.AllPlayersAsync;
import com.valtavik.games.classic.slots777.jackpot.sync.NetworkManager;
import com.valtavik.games.classic.slots777.jackpot.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

    private Activity mActivity;
    /**
     * Static handle to the open leaderboard's rank label. It is set on every show and cleared to
     * null on dismiss, so anything holding it must check for null.
     */
    public static TextView mTxtRank;

    public Dialog(Activity activity) {
        mActivity = activity;
        // Session is initialised here because everything below reads the stored name and credits
        // through it.
        Session.init(mActivity);
    }

    public void showLeaderboard() {

        // Not cancelable, so it stays on screen until AllPlayersAsync dismisses it after the load
        // finishes or fails.
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(Constants.PLEASE_WAIT);
        progressDialog.setCancelable(false);

        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        final InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_leaderboard, null);

        final ListView listPlayer = view.findViewById(R.id.list_player);
        final TextView txtName = view.findViewById(R.id.txt_name);
        final TextView txtScore = view.findViewById(R.id.txt_score);
        mTxtRank = view.findViewById(R.id.txt_rank);
        final EditText editName = view.findViewById(R.id.edit_name);

        // An empty stored name means no name is saved, so the label shows the tap prompt instead.
        if (Session.getName().equals("")) {
            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
        } else {
            txtName.setText(Session.getName());
        }
        // Uses US grouping whatever the device locale, so 1234567 credits show as 1,234,567.
        NumberFormat formatter = DecimalFormat
                .getInstance(Locale.US);
        txtScore.setText(formatter
                .format(Session.getCredits()));

        txtName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the label swaps it for the edit field and forces the keyboard open on
                // that field.
                txtName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                editName.requestFocus();
                imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
            }
        });

        editName.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the Done action is handled and consumed. Other editor actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils
                            .isEmpty(editName.getText().toString().trim())) {

                        // A blank entry cancels the edit: the label comes back with the stored
                        // name or the prompt, and nothing is sent.
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);

                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }

                        imm.hideSoftInputFromWindow(
                                editName.getWindowToken(), 0);

                    } else {

                        // While no name is stored, the label keeps the prompt even for a typed
                        // name, and RecordAsync writes the saved name into it only on success. The
                        // inner empty check is always true here, because the outer branch already
                        // ruled out a blank entry.
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if (!TextUtils.isEmpty(editName.getText().toString()
                                    .trim())) {
                                txtName.setText(editName.getText().toString()
                                        .trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }

                        // The edit field stays visible after Done. RecordAsync hides it and shows
                        // the label only when the save succeeds. Without a connection nothing is
                        // sent and the field stays open.
                        imm.hideSoftInputFromWindow(
                                editName.getWindowToken(), 0);

                        if (NetworkManager.isConnected(mActivity)) {
                            // Kept so that the field losing focus does not send the same name again
                            editName.setTag(editName.getText().toString().trim());
                            new RecordAsync(mActivity, txtName, editName)
                                    .execute(editName.getText().toString()
                                            .trim());
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        // Touching the list outside the name field drops its focus and hides the keyboard
        listPlayer.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editName.isFocused()) {
                        Rect outRect = new Rect();
                        editName.getGlobalVisibleRect(outRect);
                        // A touch inside the field's on-screen rectangle keeps focus. Returning
                        // false below lets the list still scroll and handle clicks.
                        if (!outRect.contains((int) event.getRawX(),
                                (int) event.getRawY())) {
                            editName.clearFocus();
                            imm.hideSoftInputFromWindow(
                                    editName.getWindowToken(), 0);
                        }
                    }
                }
                return false;
            }
        });

        editName.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus leaves the field while it is shown; losing focus while
                // hidden does nothing.
                if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
                    if (TextUtils.isEmpty(editName.getText()
                            .toString().trim())) {

                        // Same blank-entry handling as the Done action: restore the label and send
                        // nothing.
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);

                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }

                        imm.hideSoftInputFromWindow(
                                editName.getWindowToken(), 0);

                    } else {

                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if (!TextUtils.isEmpty(editName.getText().toString()
                                    .trim())) {
                                txtName.setText(editName.getText().toString()
                                        .trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }

                        imm.hideSoftInputFromWindow(
                                editName.getWindowToken(), 0);

                        // Sends only when the trimmed text differs from the tag, which holds the
                        // last name sent by either path. After Done with "Lucky7", a later loss of
                        // focus with "Lucky7" is skipped, while "Lucky8" is sent and becomes the
                        // new tag.
                        if (NetworkManager.isConnected(mActivity)
                                && !editName.getText().toString().trim().equals(editName.getTag())) {
                            editName.setTag(editName.getText().toString().trim());
                            new RecordAsync(mActivity, txtName, editName)
                                    .execute(editName.getText().toString()
                                            .trim());
                        }
                    }

                }

            }
        });

        dialog.setView(view);
        dialog.show();

        // Without a connection only a toast appears and the list stays empty. The name can still
        // be edited, but it will not be sent.
        if (!NetworkManager.isConnected(mActivity)) {
            Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
        } else {
            progressDialog.show();
            // The load starts 1.5 seconds after the progress dialog appears. The Handler is bound
            // to the thread running showLeaderboard, so the task is started from that thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
                }
            }, 1500);
        }

        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the static reference so that nothing keeps using the closed dialog's rank
                // label.
                mTxtRank = null;
            }
        });
    }
}

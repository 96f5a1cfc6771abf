package com.valtavik.games.classic.slots777.jackpot;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.gold.Credits;
import com.valtavik.games.classic.slots777.jackpot.gold.GoldType;
import com.valtavik.games.classic.slots777.jackpot.gold.Item;
import com.valtavik.games.classic.slots777.jackpot.gold.Winnings;
import com.valtavik.games.classic.slots777.jackpot.sync.NetworkManager;
import com.valtavik.games.classic.slots777.jackpot.sync.RecordAsync;
import com.valtavik.games.classic.slots777.jackpot.sync.RestoreAsync;
import com.valtavik.games.classic.slots777.jackpot.utils.Constants;
import com.valtavik.games.classic.slots777.jackpot.utils.Dialog;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;

import java.util.Random;

/**
 * The launcher: three reels, the credits, the bet and the last win, with Bet, Spin and
 * Leaderboard controls.
 */
public class MainActivity extends Activity {

    private final Random mRandom = new Random();
    private ImageView[] mReels;
    private TextView mTxtCredits, mTxtBet, mTxtWin;
    private Credits mCredits;
    private Item mItem;
    private Winnings mWinnings;
    private MediaPlayer mWinSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCredits = new Credits(this);
        mItem = new Item(this);
        mWinnings = new Winnings(this);
        mWinSound = MediaPlayer.create(this, R.raw.win);

        mReels = new ImageView[] {findViewById(R.id.reel_one), findViewById(R.id.reel_two),
                findViewById(R.id.reel_three)};
        for (int i = 0; i < mReels.length; i++) {
            mReels[i].setImageResource(Constants.items[i]);
        }
        mTxtCredits = findViewById(R.id.txt_credits);
        mTxtBet = findViewById(R.id.txt_bet);
        mTxtWin = findViewById(R.id.txt_win);
        mTxtCredits.setText("" + Session.getCredits());
        mTxtBet.setText("" + Session.getBet());
        mTxtWin.setText("" + Session.getWinnings());
        if (Session.getName().equals("") && NetworkManager.isConnected(this)) {
            new RestoreAsync(this).execute();
        }

        findViewById(R.id.btn_bet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setBet(mTxtBet);
            }
        });
        findViewById(R.id.btn_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
        findViewById(R.id.btn_leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Session.getName().equals("") && NetworkManager.isConnected(MainActivity.this)) {
                    new RecordAsync(MainActivity.this).execute(Session.getName());
                }
                new Dialog(MainActivity.this).showLeaderboard();
            }
        });
    }

    private void spin() {
        mTxtCredits.setText(mCredits.reduceCredits());
        Constants.shuffelItems();
        int[] reel = new int[mReels.length];
        for (int i = 0; i < mReels.length; i++) {
            reel[i] = mRandom.nextInt(Constants.items.length);
            mReels[i].setImageResource(Constants.items[reel[i]]);
        }

        GoldType gold = mWinnings.getGold(reel[0], reel[1], reel[2]);
        if (gold == null) {
            return;
        }
        mWinnings.oldCredits = Session.getCredits();
        switch (gold) {
            case JACKPOT:
                mItem.setJackpot();
                break;
            case SEVEN:
                mItem.setSeven();
                break;
            case TRIPLE_BAR:
                mItem.setTripleBar();
                break;
            case DOUBLE_BAR:
                mItem.setDoubleBar();
                break;
            case SINGLE_BAR:
                mItem.setSingleBar();
                break;
            case TRIPLE_CHERRY:
                mItem.setTripleCherry();
                break;
            case DOUBLE_CHERRY:
                mItem.setDoubleCherry();
                break;
            case SINGLE_CHERRY:
                mItem.setSingleCherry();
                break;
        }
        mWinnings.playSound(mWinSound, mTxtWin);
        mWinnings.updateCredits(mTxtCredits);
    }
}

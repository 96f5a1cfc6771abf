/*
 * Builds a leaderboard list from a list of players: the constructor sorts the players by score,
 * highest first, gives each a rank, URL-decodes each name and finds the signed-in user's rank. The
 * sorting, ranks and decoded names are written into the list object the caller passed, not a copy.
 * getView then shows name, formatted score and rank in alternating blue-on-light and white-on-dark
 * rows, reusing row views through ViewHolder tags.
 */
package com.valtavik.games.classic.slots777.jackpot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.R;
import com.valtavik.games.classic.slots777.jackpot.sync.Player;
import com.valtavik.games.classic.slots777.jackpot.utils.Dialog;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {
	
	private List<Player> mPlayers;
	private LayoutInflater mInflater;
	private Resources mRes;
	private NumberFormat mFormat;
	
	public LeaderBoardAdapter(Activity activity, List<Player> player) {
		mPlayers = player;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes = activity.getResources();
		// US locale fixes the digit grouping, so a score of 12500 is shown as "12,500" whatever
		// the device language.
		mFormat = DecimalFormat.getInstance(Locale.US);
		
		Collections.sort(mPlayers, new Comparator<Player>(){
            public int compare(Player p1, Player p2){
                //sort in descending order
                return (int) (p2.score - p1.score);
            }
        });
		
		// Tied scores share the earlier player's rank and the next distinct score skips ahead to
		// its position, so scores 100, 100, 90 get ranks 1, 1, 3.
		Player p = null, previous = null;
		int score = 0, previousScore = 0, userRank = 0;
		for (int i = 0; i < mPlayers.size(); i++) {
			
			p = mPlayers.get(i);
			// On the first pass get(-1) throws and is caught, so previous stays null; the i > 0
			// test below keeps that pass off the tie branch.
			try {
				previous = mPlayers.get(i - 1);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			score = (int) p.score;
			try {
				previousScore = (int) previous.score;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (i > 0 && previousScore == score) {
				try {
					mPlayers.get(i).rank = previous.rank;
				} catch (Exception e) {
				}
				
			} else {
				mPlayers.get(i).rank = i + 1;
			}

			try {
				mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Ranks start at 1, so a userRank still 0 after the loop means no name matched; if
			// several names match, the last one in sorted order wins.
			if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
				userRank = mPlayers.get(i).rank;
			}
		}
		
		// User rank
		if (userRank != 0) {
			Dialog.mTxtRank.setText("" + userRank);
		}
	}
	
	public int getCount() {
        return mPlayers.size();
    }

    public Object getItem(int position) {
    	return mPlayers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
    	
    	// A new row is inflated only when there is no recycled view; recycled rows carry their
    	// ViewHolder in the tag, which saves the findViewById lookups.
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.list_player, null);
    		viewHolder = new ViewHolder();
    		viewHolder.txtName = convertView.findViewById(R.id.txt_name);
    		viewHolder.txtScore = convertView.findViewById(R.id.txt_score);
    		viewHolder.txtRank = convertView.findViewById(R.id.txt_rank);
    		convertView.setTag(viewHolder);
    	} else {
    		viewHolder = (ViewHolder) convertView.getTag();
    	}
    	
    	Player p = mPlayers.get(position);
    	viewHolder.txtName.setText(p.name);
    	viewHolder.txtScore.setText(mFormat.format(p.score));
    	viewHolder.txtRank.setText("" + p.rank);
    	
    	// Colours and background are set on both branches because a recycled row may still carry
    	// the other parity's styling.
    	if ((position % 2) == 0) {
    		viewHolder.txtName.setTextColor(mRes.getColor(R.color.blue));
    		viewHolder.txtScore.setTextColor(mRes.getColor(R.color.blue));
    		viewHolder.txtRank.setTextColor(mRes.getColor(R.color.blue));
    		convertView.setBackgroundResource(R.drawable.list_lightblue);
    	} else {
    		viewHolder.txtName.setTextColor(mRes.getColor(R.color.white));
    		viewHolder.txtScore.setTextColor(mRes.getColor(R.color.white));
    		viewHolder.txtRank.setTextColor(mRes.getColor(R.color.white));
    		convertView.setBackgroundResource(R.drawable.list_darkblue);
    	}
    	
    	return convertView;
    }
    
    static class ViewHolder {
    	TextView txtName, txtScore, txtRank;
    }
}

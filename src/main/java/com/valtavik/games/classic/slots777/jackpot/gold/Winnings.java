/*
 * Decides which winning combination three reel positions show and animates the resulting payouts.
 * getGold maps symbols to a GoldType. playSound and updateCredits each start a worker thread that
 * counts up once every 100 ms and posts each value to a Handler, which writes it into a TextView.
 * Both Handlers are created with the no-argument constructor, which binds them to the Looper of
 * the calling thread, so both methods must be called from a thread that has one, normally the UI
 * thread.
 */
package com.valtavik.games.classic.slots777.jackpot.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.valtavik.games.classic.slots777.jackpot.R;
import com.valtavik.games.classic.slots777.jackpot.utils.Constants;
import com.valtavik.games.classic.slots777.jackpot.utils.Session;

public class Winnings {
	
	/**
	 * Each call to playSound or updateCredits replaces these references; a thread started by an
	 * earlier call keeps running.
	 */
	private Thread mCreditThread;
	private Thread mWinThread;
	
	private Handler mCreditHandler;
	private Handler mWinHandler;
	
	private Runnable mCreditRunnable;
	private Runnable mWinRunnable;
	
	// Credits shown before the win, the count-up starts here
	public int oldCredits;
	
	
	public Winnings(Activity activity) {
		// Init Session
		Session.init(activity);
	}
	
	/**
	 * Arguments are indices into Constants.items; the comparisons use the drawable ids found
	 * there. Three matching symbols give that symbol's type; otherwise a cherry pair gives
	 * DOUBLE_CHERRY and a single cherry SINGLE_CHERRY. Returns null when nothing matches,
	 * including three of an unlisted symbol.
	 */
	public GoldType getGold(int itemOne, int itemTwo, int itemThree) {
		// Indices outside Constants.items throw ArrayIndexOutOfBoundsException.
		int iOne = Constants.items[itemOne];
		int iTwo = Constants.items[itemTwo];
		int iThree = Constants.items[itemThree];
		
		if (iOne == iTwo  && iOne == iThree){
			switch(iOne) {
			case R.drawable.slot_jackpot:
				return GoldType.JACKPOT;
			case R.drawable.slot_seven:
				return GoldType.SEVEN;
			case R.drawable.slot_triplebar:
				return GoldType.TRIPLE_BAR;
			case R.drawable.slot_doublebar:
				return GoldType.DOUBLE_BAR;
			case R.drawable.slot_singlebar:
				return GoldType.SINGLE_BAR;
			case R.drawable.slot_cherry:
				return GoldType.TRIPLE_CHERRY;
			}
		} else {
			// The pair test must come first, because singleCherry is also true for any pair of
			// cherries.
			if (doubleCherry(iOne, iTwo, iThree)) {
				return GoldType.DOUBLE_CHERRY;
			} else if(singleCherry(iOne, iTwo, iThree)) {
				return GoldType.SINGLE_CHERRY;
			} else if (anyBar(iOne, iTwo, iThree)) {
				
			}
		}
			
		return null;
	}
	
	/**
	 * True if at least one reel shows a cherry, in any position.
	 */
	private boolean singleCherry(int iOne, int iTwo, int iThree) {
		if (iOne == R.drawable.slot_cherry) {
			return true;
		} else if (iTwo == R.drawable.slot_cherry) {
			return true;
		} else if (iThree == R.drawable.slot_cherry) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * True if any two of the three reels show a cherry; three cherries never get here because
	 * getGold handles all-equal reels first.
	 */
	private boolean doubleCherry(int iOne, int iTwo, int iThree) {
		if (iOne == iTwo && iOne == R.drawable.slot_cherry) {
			return true;
		} else if (iOne == iThree && iOne == R.drawable.slot_cherry) {
			return true;
		} else if (iTwo == iThree && iTwo == R.drawable.slot_cherry) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean anyBar(int iOne, int iTwo, int iThree) {
		boolean one = false, two = false, three = false;
		
		if (iOne == R.drawable.slot_triplebar
			|| iOne == R.drawable.slot_doublebar
			|| iOne == R.drawable.slot_singlebar) {
			one = true;
		}
		
		if (iTwo == R.drawable.slot_triplebar
			|| iTwo == R.drawable.slot_doublebar
			|| iTwo == R.drawable.slot_singlebar) {
			two = true;
		}
		
		if (iThree == R.drawable.slot_triplebar
			|| iThree == R.drawable.slot_doublebar
			|| iThree == R.drawable.slot_singlebar) {
			three = true;
		}
		
		if (one && two && three) {
			return true;
		} else {
			return false;
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void playSound(MediaPlayer player, TextView txtWinAmount) {
		// Winnings are read once, so a later change to the stored value does not alter this
		// count-up.
		final int win =  Session.getWinnings();
		
		// The sound runs until the Handler sees the displayed value reach win; with win 0 the
		// first message, showing 0, already pauses it.
		player.start();
		mWinHandler = new Handler() {
			public void handleMessage(Message msg) {
				//This is where the logic to update the GUI goes.
				try {
					int i = msg.getData().getInt("i");
					txtWinAmount.setText("" + i);
					if (win ==  Integer.parseInt(txtWinAmount.getText().toString())) {
						player.pause();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		};

		mWinRunnable = new Runnable() {
		
			@Override
			public void run() {
	        	try {
		            // Counts 0 to win inclusive, so win 60 sends 61 messages over about 6.1
		            // seconds.
		            for (int i = 0; i <= win; i++) {
		            	Thread.sleep(100);
		            	 Bundle bundle = new Bundle();
		            	 bundle.putInt("i", i);
		                 Message msg = mWinHandler.obtainMessage();
		                 msg.setData(bundle);
		                 mWinHandler.sendMessage(msg);
		                 
		            }
	        	}
	        	catch (Exception e) {
	        		e.printStackTrace();
	        	}
	        }
		};
		
	    mWinThread = new Thread(mWinRunnable);
	    mWinThread.start();
	}
	
	
	@SuppressLint("HandlerLeak")
	public void updateCredits(TextView txtCredits) {
		mCreditHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				//Updates the credits text on the GUI.
				try {
					int i = msg.getData().getInt("i");
					txtCredits.setText("" + i);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mCreditRunnable = new Runnable () {
			
			@Override
			public void run() {
	        	try {
	        		// oldCredits must be set before this call; the upper bound is reread from
	        		// Session on every pass. With oldCredits 95 and credits 155 there are 61
	        		// updates; if oldCredits exceeds the credits, nothing is posted.
	        		for (int i = oldCredits; i <= Session.getCredits(); i++) {
	            		Thread.sleep(100);
	            		
	            		Bundle bundle = new Bundle();
	                 	bundle.putInt("i", i);
	                    Message msg = mCreditHandler.obtainMessage();
	                    msg.setData(bundle);
	                    mCreditHandler.sendMessage(msg);
	            	}
	        	}
	        	catch (Exception e) {
	        		e.printStackTrace();
	        	}
	        }
		};
		
		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();
	}
	
	/*
	 * Getters
	 */
	public Thread getWinThread() {
		return mWinThread;
	}
	
	public Thread getCreditThread() {
		return mCreditThread;
	}
}

/*
 * Takes the current bet off the stored credit balance and returns the new balance as text.
 */
package com.valtavik.games.classic.slots777.jackpot.gold;

import android.app.Activity;

import com.valtavik.games.classic.slots777.jackpot.utils.Session;

public class Credits {
	
	
	public Credits(Activity activity) {
		// Init session
		Session.init(activity);
	}
	
	public String reduceCredits() {
		int reduct = Session.getBet();
		int credits = Session.getCredits();
		// Nothing here bounds the result, so a bet larger than the balance leaves negative
		// credits.
		int result = credits - reduct;
		Session.setCredits(result);
		return "" + Session.getCredits();
	}
}

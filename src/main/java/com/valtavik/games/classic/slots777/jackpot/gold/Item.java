/*
 * Pays out a win by adding a fixed amount, chosen by the symbol combination and the bet, to the
 * stored credits and recording that amount as the last winnings. Each method handles one GoldType
 * and reads the bet from Session. Only bets 1, 2 and 3 pay; any other bet leaves credits unchanged
 * and does not overwrite the previously stored winnings.
 */
package com.valtavik.games.classic.slots777.jackpot.gold;

import android.app.Activity;

import com.valtavik.games.classic.slots777.jackpot.utils.Session;

public class Item {
	
	public Item(Activity activity) {
		// Init
		Session.init(activity);
	}
	
	
	/**
	 * Jackpot pays 300, 1000 or 5000 for bets 1, 2 and 3, so the step from bet 2 to bet 3 is
	 * fivefold, unlike the linear tables below.
	 */
	public void setJackpot() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 300;
			Session.setWinnings(300);
			break;
		case 2:
			credits = credits + 1000;
			Session.setWinnings(1000);
			break;
		case 3:
			credits = credits + 5000;
			Session.setWinnings(5000);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Seven pays 60 times the bet: 60, 120 or 180.
	 */
	public void setSeven() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 60;
			Session.setWinnings(60);
			break;
		case 2:
			credits = credits + 120;
			Session.setWinnings(120);
			break;
		case 3:
			credits = credits + 180;
			Session.setWinnings(180);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Triple bar pays 50 times the bet.
	 */
	public void setTripleBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 50;
			Session.setWinnings(50);
			break;
		case 2:
			credits = credits + 100;
			Session.setWinnings(100);
			break;
		case 3:
			credits = credits + 150;
			Session.setWinnings(150);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Double bar pays 40 times the bet.
	 */
	public void setDoubleBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 40;
			Session.setWinnings(40);
			break;
		case 2:
			credits = credits + 80;
			Session.setWinnings(80);
			break;
		case 3:
			credits = credits + 120;
			Session.setWinnings(120);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Single bar pays 25 times the bet: 25, 50 or 75.
	 */
	public void setSingleBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 25;
			Session.setWinnings(25);
			break;
		case 2:
			credits = credits + 50;
			Session.setWinnings(50);
			break;
		case 3:
			credits = credits + 75;
			Session.setWinnings(75);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Triple cherry pays 10 times the bet.
	 */
	public void setTripleCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 10;
			Session.setWinnings(10);
			break;
		case 2:
			credits = credits + 20;
			Session.setWinnings(20);
			break;
		case 3:
			credits = credits + 30;
			Session.setWinnings(30);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Double cherry pays 2 times the bet, the same amounts as setSingleCherry.
	 */
	public void setDoubleCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 2;
			Session.setWinnings(2);
			break;
		case 2:
			credits = credits + 4;
			Session.setWinnings(4);
			break;
		case 3:
			credits = credits + 6;
			Session.setWinnings(6);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Single cherry pays 2, 4 or 6, the same as setDoubleCherry.
	 */
	public void setSingleCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch(bet) {
		case 1:
			credits = credits + 2;
			Session.setWinnings(2);
			break;
		case 2:
			credits = credits + 4;
			Session.setWinnings(4);
			break;
		case 3:
			credits = credits + 6;
			Session.setWinnings(6);
			break;
		}
		
		Session.setCredits(credits);
	}
}

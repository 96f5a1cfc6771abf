/*
 * Winning reel combinations that Winnings.getGold can return.
 */
package com.valtavik.games.classic.slots777.jackpot.gold;

public enum GoldType {

	JACKPOT,
	SEVEN,
	TRIPLE_BAR,
	DOUBLE_BAR,
	SINGLE_BAR,
	TRIPLE_CHERRY,
	DOUBLE_CHERRY,
	SINGLE_CHERRY
}

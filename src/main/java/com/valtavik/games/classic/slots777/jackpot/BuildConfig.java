package com.valtavik.games.classic.slots777.jackpot;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

/*
 * Lists the two game modes, each tied to the number of players it seats, which getPlayerCount
 * returns.
 */
package com.gs.garbhsanskarguru.model;

public enum MemoGameMode {
    ONE_PLAYER(1), TWO_PLAYERS(2);

    private final int playerCount;

    MemoGameMode(int playerCount) {
        this.playerCount = playerCount;
    }

    public int getPlayerCount() {
        return playerCount;
    }
}

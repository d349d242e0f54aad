package com.gs.garbhsanskarguru.model;

/**
 * Deck size (cards on the board, two per pair) of each difficulty.
 */
public enum MemoGameDifficulty {
    EASY(8), MEDIUM(12), HARD(16);

    private final int deckSize;

    MemoGameDifficulty(int deckSize) {
        this.deckSize = deckSize;
    }

    public int getDeckSize() {
        return deckSize;
    }
}

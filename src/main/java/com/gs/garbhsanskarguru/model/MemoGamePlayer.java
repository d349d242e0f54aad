/*
 * Immutable player entry that holds only the player's name.
 */
package com.gs.garbhsanskarguru.model;

public class MemoGamePlayer {
    private final String name;

    public MemoGamePlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Builds the player list for a memo game mode, naming the players "1" through the mode's player
 * count in order. A count of zero or less yields an empty list.
 */
package com.gs.garbhsanskarguru.comman;

import com.gs.garbhsanskarguru.model.MemoGameMode;
import com.gs.garbhsanskarguru.model.MemoGamePlayer;

import java.util.LinkedList;
import java.util.List;

public class MemoGamePlayerFactory {
    public static List<MemoGamePlayer> createPlayers(MemoGameMode mode) {
        List<MemoGamePlayer> players = new LinkedList<>();
        int playerCount = mode.getPlayerCount();
        for (int i = 1; i <= playerCount; i++) {
            players.add(new MemoGamePlayer(String.valueOf(i)));
        }

        return players;
    }
}

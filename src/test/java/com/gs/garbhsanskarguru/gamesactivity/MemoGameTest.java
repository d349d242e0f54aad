/*
 * Plays a full two-player memory game from the free dashboard's games card. It picks two players
 * on the start screen, opens the game, and reads the activity's deck to find which board positions
 * share a pair id. It then clicks tiles and checks which are face down, which are disabled and
 * what the status text says. First a mismatch flips back after a delay and passes the turn to
 * Player 2; then a match stays open and scores; then every remaining pair is found.
 */
package com.gs.garbhsanskarguru.gamesactivity;

import static com.gs.garbhsanskarguru.content.FreeContentTest.card;
import static com.gs.garbhsanskarguru.content.FreeContentTest.dash;
import static com.gs.garbhsanskarguru.content.FreeContentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The games card: the memory game for two players, played to the end. */
@RunWith(AppTestRunner.class)
public class MemoGameTest {

    /**
     * A tile counts as face down when its ImageView holds a plain ColorDrawable; any other
     * drawable means the card face is showing.
     */
    static boolean down(ViewGroup board, int i) {
        return ((ImageView) board.getChildAt(i)).getDrawable() instanceof ColorDrawable;
    }

    @Test
    public void mismatchTurnsBackAndPassesTheTurn_pairStaysOpenAndScores_gameEndsWhenAllFound() {
        Activity d = dash("game@x.com", "en");
        Activity start = open(d, card(d, R.id.rc_five, 2));
        start.findViewById(R.id.rb_two_players).performClick();
        MemoActivity g = open(start, start.findViewById(R.id.btn_play));
        ViewGroup board = g.findViewById(R.id.grid_board);
        TextView status = g.findViewById(R.id.tv_status);
        assertEquals(8, board.getChildCount());
        // mate counts up from 1 until it reaches card 0's partner, and other is the first index
        // from 1 that is not mate. For example, if mate is 1, other becomes 2.
        int mate = 1, other = 1;
        while (g.deck.get(mate).getPairId() != g.deck.get(0).getPairId()) mate++;
        while (other == mate) other++;

        board.getChildAt(0).performClick();
        board.getChildAt(other).performClick();
        board.getChildAt(mate).performClick(); // ignored while the two are still showing
        // Both mismatched cards are showing, and the third click left mate face down.
        assertFalse(down(board, 0) || down(board, other) || !down(board, mate));
        // Waiting 1000 ms lets the delayed flip-back run.
        App.idle(1000);
        assertTrue(down(board, 0) && down(board, other));
        assertTrue(status.getText().toString().endsWith("Player 2, turn two cards"));
        board.getChildAt(0).performClick();
        board.getChildAt(mate).performClick();
        assertFalse(board.getChildAt(0).isEnabled() || board.getChildAt(mate).isEnabled());
        // The found pair is disabled, so later clicks cannot reopen it, and the point goes to
        // Player 2.
        assertTrue(status.getText().toString().contains("Player 2: 1 pairs"));

        // Starting at 1 and requiring both tiles to be enabled skips card 0, mate and every pair
        // already found, so each remaining pair is clicked once.
        for (int i = 1; i < 8; i++)
            for (int j = i + 1; j < 8; j++)
                if (board.getChildAt(i).isEnabled() && board.getChildAt(j).isEnabled() && g.deck.get(i).getPairId() == g.deck.get(j).getPairId()) {
                    board.getChildAt(i).performClick();
                    board.getChildAt(j).performClick();
                }
        // Player 2 ends with all four pairs, so each match left the turn with the same player.
        assertTrue(status.getText().toString().startsWith("Player 1: 0 pairs\nPlayer 2: 4 pairs"));
        assertTrue(status.getText().toString().endsWith("All pairs found!"));
    }
}

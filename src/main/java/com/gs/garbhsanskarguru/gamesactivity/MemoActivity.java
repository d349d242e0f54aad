/*
 * Builds a deck from half the difficulty's deck size in faces and lays one tappable square
 * ImageView per card in a grid, tagged with its deck index. turnCard runs every tap against shared
 * state: open holds the first card of a pair, waiting blocks taps while a mismatch is shown, turn
 * indexes players and scores, and pairsLeft counts down. showStatus rebuilds the score and turn
 * text after each change.
 */
package com.gs.garbhsanskarguru.gamesactivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.BaseActivity;
import com.gs.garbhsanskarguru.comman.MemoGamePlayerFactory;
import com.gs.garbhsanskarguru.model.MemoGameCard;
import com.gs.garbhsanskarguru.model.MemoGameDeck;
import com.gs.garbhsanskarguru.model.MemoGameDifficulty;
import com.gs.garbhsanskarguru.model.MemoGameMode;
import com.gs.garbhsanskarguru.model.MemoGamePlayer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The memory game: cards face down; turn two, a pair stays open and scores for the player, a
 * mismatch turns back and passes the turn; the game ends when all pairs are found.
 */
public class MemoActivity extends BaseActivity {

    /**
     * Set in onCreate; null until a MemoActivity has been created.
     */
    private static Context appContext;
    /**
     * Eight faces, so a deck size above 16 would overrun this list in subList.
     */
    private static final List<Integer> FACES = Arrays.asList(R.drawable.tab_dearmom, R.drawable.tab_garbhsamvad,
            R.drawable.tab_story, R.drawable.tab_activity, R.drawable.tab_prayer, R.drawable.yoga,
            R.drawable.tab_biography, R.drawable.tab_diet);

    Map<Integer, MemoGameCard> deck;
    List<MemoGamePlayer> players;
    /**
     * One score per player, in players' order; its length sets how turns wrap.
     */
    int[] scores;
    int turn, pairsLeft;
    ImageView open;
    boolean waiting;
    TextView tv_status;

    /**
     * The application context, for model code that reads the default preferences.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.memo_activity);
        tv_status = findViewById(R.id.tv_status);
        MemoGameMode mode = (MemoGameMode) getIntent().getSerializableExtra("mode");
        MemoGameDifficulty difficulty = (MemoGameDifficulty) getIntent().getSerializableExtra("difficulty");
        players = MemoGamePlayerFactory.createPlayers(mode);
        scores = new int[players.size()];
        // Takes the first half-deck-size faces; e.g. a deck size of 12 takes six faces.
        deck = new MemoGameDeck(FACES.subList(0, difficulty.getDeckSize() / 2)).getDeck();
        // Two cards per pair, so e.g. 12 cards give 6 pairs to find.
        pairsLeft = deck.size() / 2;

        GridLayout grid = findViewById(R.id.grid_board);
        // 72 dp in pixels; e.g. density 2.0 gives 144 px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < deck.size(); i++) {
            ImageView card = new ImageView(this);
            // The tag is the deck key that turnCard looks the face up by.
            card.setTag(i);
            // The plain color is the face-down look, restored after a mismatch.
            card.setImageResource(R.color.colorPrimaryDark);
            card.setPadding(4, 4, 4, 4);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnCard((ImageView) v);
                }
            });
            grid.addView(card, size, size);
        }
        showStatus();
    }

    private void turnCard(final ImageView card) {
        // Ignores taps during a mismatch delay, a second tap on the already open card, and cards
        // of found pairs.
        if (waiting || card == open || !card.isEnabled()) {
            return;
        }
        MemoGameCard face = deck.get((Integer) card.getTag());
        card.setImageResource(face.getImageId());
        // First card of a pair: keep it open and wait for the second tap.
        if (open == null) {
            open = card;
            return;
        }
        final ImageView first = open;
        // Cleared before the compare so the next tap always starts a new pair.
        open = null;
        if (deck.get((Integer) first.getTag()).getPairId() == face.getPairId()) {
            // Found cards stay face up and take no more taps.
            first.setEnabled(false);
            card.setEnabled(false);
            // A match scores for the current player, who keeps the turn.
            scores[turn]++;
            pairsLeft--;
            showStatus();
        } else {
            // Blocks every tap until the runnable turns both cards back a second later.
            waiting = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    first.setImageResource(R.color.colorPrimaryDark);
                    card.setImageResource(R.color.colorPrimaryDark);
                    waiting = false;
                    // The turn passes only on a mismatch and wraps; e.g. with two players, 1
                    // becomes 0.
                    turn = (turn + 1) % scores.length;
                    showStatus();
                }
            }, 1000);
        }
    }

    private void showStatus() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < scores.length; i++) {
            s.append(getString(R.string.memo_score, players.get(i).getName(), scores[i])).append('\n');
        }
        // Once pairsLeft reaches 0, the game-over text replaces the turn line.
        s.append(pairsLeft == 0 ? getString(R.string.memo_over) : getString(R.string.memo_turn, players.get(turn).getName()));
        tv_status.setText(s);
    }
}

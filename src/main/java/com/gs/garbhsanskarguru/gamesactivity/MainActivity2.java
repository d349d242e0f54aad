/*
 * Shows the title passed in the "head" extra, two radio groups and a Play button. Play converts
 * the checked buttons into MemoGameMode and MemoGameDifficulty values and starts MemoActivity with
 * them as serializable extras under "mode" and "difficulty", the keys MemoActivity reads back.
 * Nothing is kept between plays; each tap reads the current selection.
 */
package com.gs.garbhsanskarguru.gamesactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.BaseActivity;
import com.gs.garbhsanskarguru.model.MemoGameDifficulty;
import com.gs.garbhsanskarguru.model.MemoGameMode;

/**
 * The brain-activity card's screen: choose the memory game's mode (players) and difficulty, then
 * play it in MemoActivity.
 */
public class MainActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memo_start_activity);
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().getStringExtra("head"));
        final RadioGroup rg_mode = findViewById(R.id.rg_mode);
        final RadioGroup rg_difficulty = findViewById(R.id.rg_difficulty);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = rg_difficulty.getCheckedRadioButtonId();
                Intent i = new Intent(MainActivity2.this, MemoActivity.class);
                // Any button other than two players, or none checked (-1), gives ONE_PLAYER.
                i.putExtra("mode", rg_mode.getCheckedRadioButtonId() == R.id.rb_two_players ? MemoGameMode.TWO_PLAYERS : MemoGameMode.ONE_PLAYER);
                // Hard and medium are tested explicitly; easy, or no selection, falls through to
                // EASY.
                i.putExtra("difficulty", d == R.id.rb_hard ? MemoGameDifficulty.HARD : d == R.id.rb_medium ? MemoGameDifficulty.MEDIUM : MemoGameDifficulty.EASY);
                startActivity(i);
            }
        });
    }
}

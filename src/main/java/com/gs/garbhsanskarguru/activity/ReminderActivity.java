/*
 * Builds one Alarm from the picked time, a label and seven weekday flags, and hands it to
 * AlarmReceiver.setReminderAlarm. The toast says "set" when at least one day is ticked and
 * "cancelled" otherwise, then the screen closes.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.model.Alarm;
import com.gs.garbhsanskarguru.service.AlarmReceiver;

import java.util.Calendar;

import es.dmoral.toasty.Toasty;

/**
 * Sets the daily reminder that service.AlarmReceiver shows: a time, a label and the weekdays it
 * repeats on. Saving with no day ticked cancels it.
 */
public class ReminderActivity extends BaseActivity {
    /**
     * The index in this array becomes the day key in the flags, so 0 is Monday through 6 is
     * Sunday.
     */
    static final int[] DAYS = {R.id.ch_mon, R.id.ch_tue, R.id.ch_wed, R.id.ch_thu, R.id.ch_fri, R.id.ch_sat, R.id.ch_sun};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            TimePicker timePicker = findViewById(R.id.time_picker);
            // Today's date at the picked hour and minute with seconds zeroed; the milliseconds
            // keep the current value.
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            time.set(Calendar.MINUTE, timePicker.getMinute());
            time.set(Calendar.SECOND, 0);
            SparseBooleanArray days = new SparseBooleanArray();
            for (int i = 0; i < DAYS.length; i++) {
                days.put(i, ((CheckBox) findViewById(DAYS[i])).isChecked());
            }
            String label = ((EditText) findViewById(R.id.ed_label)).getText().toString().trim();
            // A blank or whitespace-only label falls back to the default label string.
            Alarm alarm = new Alarm(1, time.getTimeInMillis(), label.isEmpty() ? getString(R.string.reminder_default_label) : label, days);
            AlarmReceiver.setReminderAlarm(this, alarm);
            // indexOfValue(true) is -1 only when no box is checked, which selects the cancelled
            // message.
            Toasty.success(this, getString(days.indexOfValue(true) >= 0 ? R.string.reminder_set : R.string.reminder_cancelled)).show();
            finish();
        });
    }
}

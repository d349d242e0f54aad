/*
 * Lets the user choose a pregnancy stage, stores the choice in preferences through
 * AppController.cc, and opens RegisterStartAppActivity. Choosing "planning" saves type "planing"
 * and day "0", then moves on at once. Choosing "pregnant" saves type "pregnent" and, when a
 * connection is available, opens a dialog. There the user types a day from 1 to 280, or fills it
 * from a last-period date picked in a DatePickerDialog. Each radio button and its surrounding row
 * run the same logic. The day count comes from getDaysBetweenDates, which counts both end dates,
 * so a date picked today gives day 1.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.databinding.ActivityCurrentStageBinding;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CurrentStageActivity extends BaseActivity {

    /**
     * Rebuilt on every pregnancyDayDialog call; kept in a field so the submit and close listeners
     * can dismiss it.
     */
    Dialog dialogChangeDay;
    ActivityCurrentStageBinding binding;
    /**
     * Last value computed from the date picker, written into the day field; empty when the picked
     * date is more than 280 days back.
     */
    String selectedDays;
    DatePickerDialog datePickerDialog;
    /**
     * Today's date, captured when the calculate button is pressed and used as the picker's initial
     * selection.
     */
    private int mDay, mMonth, mYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding both inflates the layout and returns the binding that init uses to reach
        // every view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_current_stage);
        init();
    }

    private void init() {
        setHTMLText(binding.textMummaInfo, getResources().getString(R.string.text_mumma_info));
        binding.rbPregnant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both buttons are checked and unchecked explicitly so exactly one appears
                // selected, whichever row or button was tapped.
                binding.rbPregnant.setChecked(true);
                binding.rbPlanning.setChecked(false);
                // The type is saved before the connection check, so it persists even when the
                // dialog is not shown because the device is offline.
                AppController.cc.savePrefString("PregnencyType", "pregnent");
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(CurrentStageActivity.this, "No Internet Connection").show();
                } else {
                    pregnancyDayDialog();
                }
            }
        });
        binding.rbPlanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.rbPregnant.setChecked(false);
                binding.rbPlanning.setChecked(true);
                AppController.cc.savePrefString("PregnencyType", "planing");
                // Planning always stores day "0", whereas the pregnant path only stores values
                // from 1 to 280.
                AppController.cc.savePrefString("pregDay", "0");
                nextScreen();
            }
        });

        // Tapping anywhere on the planning row does exactly what the planning radio button does.
        binding.linPlanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rbPregnant.setChecked(false);
                binding.rbPlanning.setChecked(true);
                AppController.cc.savePrefString("PregnencyType", "planing");
                AppController.cc.savePrefString("pregDay", "0");
                nextScreen();
            }
        });
        // Tapping the pregnant row mirrors the pregnant radio button, including the connection
        // check before the dialog.
        binding.linPregnant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rbPregnant.setChecked(true);
                binding.rbPlanning.setChecked(false);
                AppController.cc.savePrefString("PregnencyType", "pregnent");
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(CurrentStageActivity.this, "No Internet Connection").show();
                } else {
                    pregnancyDayDialog();
                }
            }
        });
    }

    /**
     * Chooses the fromHtml overload by API level, as on the price screen, so HTML markup in the
     * resource string is rendered instead of shown literally.
     */
    private void setHTMLText(TextView textview, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textview.setText(Html.fromHtml(text,
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            textview.setText(Html.fromHtml(text));
        }
    }

    /**
     * This activity is not finished, so pressing back on the next screen returns here.
     */
    private void nextScreen() {
        Intent intent = new Intent(CurrentStageActivity.this, RegisterStartAppActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void pregnancyDayDialog() {
        dialogChangeDay = new Dialog(this);
        dialogChangeDay.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChangeDay.setCancelable(true);
        dialogChangeDay.setContentView(R.layout.pregnancyday_dialog);
        dialogChangeDay.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width is six sevenths of the screen width using integer maths, e.g. 1080 px gives 6480 /
        // 7 = 925 px, and the height wraps the content; the computed height is not used.
        dialogChangeDay.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btnSubmit = dialogChangeDay.findViewById(R.id.btn_submit);
        Button btnCalculateDays = dialogChangeDay.findViewById(R.id.btn_calculate_days);
        ImageView imgClose = dialogChangeDay.findViewById(R.id.img_close);
        TextView edt_pre_day = dialogChangeDay.findViewById(R.id.ed_preg_day);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so input made only of spaces counts as empty.
                String days = edt_pre_day.getText().toString().trim();

                // Checks run in order: connection, empty, all zeros, then digits and range; only
                // the first failing check shows a message.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(CurrentStageActivity.this, "No Internet Connection").show();

                } else if (days.equals("")) {
                    Toasty.error(CurrentStageActivity.this, "Please enter day").show();

                } else if (days.matches("0+")) {
                    Toasty.error(CurrentStageActivity.this, "Please enter correct day").show();
                } else if (!days.matches("\\d{1,9}") || Integer.parseInt(days) > 280) {
                    Toasty.error(CurrentStageActivity.this, "Please enter day between 1 to 280").show();
                } else {
                    // The trimmed string is stored as typed, so "007" is saved with its zeros
                    // rather than as 7.
                    AppController.cc.savePrefString("pregDay", days);
                    dialogChangeDay.dismiss();
                    nextScreen();
                }
            }
        });
        btnCalculateDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(CurrentStageActivity.this, "No Internet Connection").show();

                } else {
                    // Captured as final so the date listener can reuse it; the listener overwrites
                    // its date fields with the picked date.
                    final Calendar myCalendar = Calendar.getInstance();

                    // Get Current Date
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);


                    datePickerDialog = new DatePickerDialog(view.getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // Both dates are formatted as yyyy-MM-dd, which drops the time of day,
                            // so the difference is counted in whole calendar days.
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

                            SimpleDateFormat sdfLatestLocal = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            String selectedDate = (sdfLatestLocal.format(myCalendar.getTime()));


                            // A date 10 days before today gives 10 + 1 = 11, and today gives 1;
                            // since the picker's maximum is today, the result is never below 1.
                            // The difference is computed a second time in the else branch.
                            if (getDaysBetweenDates(selectedDate, currentDate) > 280) {
                                // Clearing the field means a later submit reports "Please enter
                                // day" instead of keeping an out-of-range value.
                                selectedDays = "";
                                Toasty.normal(view.getContext(), "Please select day between 1 to 280").show();
                            } else {
                                selectedDays = "" + getDaysBetweenDates(selectedDate, currentDate);
                            }

                            edt_pre_day.setText(selectedDays);
                            datePickerDialog.dismiss();

                        }
                    }, mYear, mMonth, mDay);

                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));

                    // Future dates cannot be picked, which keeps the day difference from going
                    // negative.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();


                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogChangeDay.dismiss();
            }
        });
        // The animation style is set before show so it applies to this showing of the dialog.
        dialogChangeDay.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogChangeDay.show();
    }

    /**
     * Parses both yyyy-MM-dd strings and returns the whole days from d1 to d2 plus one, so both
     * ends are counted. If either string fails to parse, diff stays 0 and the method returns 1.
     */
    public long getDaysBetweenDates(String d1, String d2) {
        long diff = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            diff = getUnitBetweenDates(sdf.parse(d1), sdf.parse(d2), TimeUnit.DAYS);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diff + 1;
    }

    /**
     * Adds the difference in time-zone offsets so a daylight-saving change between the dates does
     * not shift the count. For example, two calendar days spanning a spring-forward change measure
     * 47 hours; the extra hour restores 48 hours. This matters because TimeUnit.convert truncates,
     * so 47 hours would become 1 day.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        TimeZone tz = TimeZone.getDefault();
        long timeDiff = endDate.getTime() - startDate.getTime()
                + tz.getOffset(endDate.getTime()) - tz.getOffset(startDate.getTime());
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }
}

/*
 * Lets a user enter a referral or gift code before paying for either the full course or the demo
 * course, depending on the from_mode intent extra. init reads the intent extras and stored values,
 * shows the price with GST added, and turns the two code fields on only in full mode. It may also
 * open a pregnancy-day or free-trial dialog before the user can go on. A typed code goes through
 * checkGiftCodeValidation and checkGiftCodeWS, while Skip goes through skipGiftCodeWS or
 * skipGiftCodeWSFreeTrial. Each server reply either opens PaymentDisplayActivityChanged, records a
 * zero-amount payment through paymentSuccessWs, or moves on to DesiredBabySelectionActivity.
 * Amounts, unique_id and from_mode reach later screens only through AppController.cc save calls,
 * because the intents started here carry no extras.
 */
package com.gs.garbhsanskarguru.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferalModifiedScreenChanged extends BaseActivity {

    EditText ed_referal_code,ed_gift_code;
    Button btn_complete_payment,btn_skip;
    /**
     * Both codes start empty and are overwritten only by checkGiftCodeValidation. Skip therefore
     * sends empty ref_code and gift_code unless the user has already pressed Complete Payment on
     * this screen, in which case it sends the trimmed codes typed then.
     */
    String referal_code="",gift_code="";
    ProgressBar progress;
    /**
     * user_id is loaded once in init. unique_id and transaction_id are set from server replies
     * just before paymentSuccessWs is called, and they are passed to it as arguments.
     */
    String unique_id,user_id,transaction_id;
    String token;
    TextView tv_full_name,tv_amount_c,tv_header_title,tv_gst_header,tv_gst_calculation,tv_course_head,tv_total_price;
    String header_title;
    LinearLayout ln_gst_head, ln_desired_logout;
    /**
     * from_mode is compared only with "full", so any other value takes the demo path everywhere in
     * this class. free_demo_payment is read once in init; later writes to the stored value do not
     * change this field.
     */
    String from_mode,demo_gst_per,demo_gst_price,full_gst_price,free_demo_payment;
    /**
     * Hold today's date when the calculate button is pressed; they are only used as the date the
     * picker opens on.
     */
    private int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    /**
     * amount starts as the amount_btn extra. init replaces it with the GST-inclusive total, and
     * checkGiftCodeWS may replace it again with a server-derived total. selectedDays holds the
     * text last written into the pregnancy-day field from the picker.
     */
    String selectedDays,amount_btn,amount;
    boolean isDaySelected = false;
    String full_name;
    /**
     * dialog2 is shared by skipDialogDialog and logoutDialog, so logoutWS dismisses whichever of
     * the two was built last. dialog3 is the pregnancy-day dialog and dialog4 is the free-trial
     * dialog; each is dismissed by its own day request on success.
     */
    Dialog dialog2,dialog3,dialog4;
    /**
     * These keep their default 0 on the mode branch not taken and when the amount is "Free".
     * skipGiftCodeWS saves all four, so the unused pair is saved as "0".
     */
    int demo_amount_previous,full_amount_previous,demo_amount_gst,full_amount_gst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.referalcode_modified_screen_changed);
        init();
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void init() {
        header_title=getIntent().getStringExtra("header_title");
        from_mode=getIntent().getStringExtra("from_mode");
        amount_btn=getIntent().getStringExtra("amount_btn");
        user_id= AppController.cc.loadPrefString("user_id");
        full_name=AppController.cc.loadPrefString("full_name");
        // Starts as the raw button amount; the non-free branches below overwrite it with price
        // plus rounded GST.
        amount=amount_btn;
        token = AppController.cc.loadPrefString("token");
        free_demo_payment=AppController.cc.loadPrefString13("free_demo_payment");

        tv_full_name=findViewById(R.id.tv_full_name);
        tv_amount_c=findViewById(R.id.tv_amount_c);
        tv_header_title=findViewById(R.id.tv_header_title);
        tv_gst_header=findViewById(R.id.tv_gst_header);
        ln_desired_logout=findViewById(R.id.ln_desired_logout);
        ed_referal_code =findViewById(R.id.ed_referal_code);
        ed_gift_code =findViewById(R.id.ed_gift_code);
        tv_gst_header=findViewById(R.id.tv_gst_header);
        tv_gst_calculation=findViewById(R.id.tv_gst_calculation);
        tv_course_head=findViewById(R.id.tv_course_head);
        tv_total_price=findViewById(R.id.tv_total_price);
        ln_gst_head=findViewById(R.id.ln_gst_head);

        // Makes the back row visible; ClickListner wires it to onBackPressed.
        ln_desired_logout.setVisibility(View.VISIBLE);

        btn_complete_payment=findViewById(R.id.btn_complete_payment);
        btn_skip=findViewById(R.id.btn_skip);
        tv_full_name.setText(full_name);

        progress = findViewById(R.id.progress);
        // Full mode reads its GST values from the demo_gst_per and full_gst_price extras, enables
        // both code fields, and makes Complete Payment run code validation. Every other mode reads
        // demo_gst_price instead and locks the fields.
        if (from_mode.equals("full")){

            demo_gst_per=getIntent().getStringExtra("demo_gst_per");
            full_gst_price=getIntent().getStringExtra("full_gst_price");

            // With the literal "Free" the GST rows are hidden and the total reads "₹ Free". amount
            // stays "Free", and that string is what skipGiftCodeWS later saves as the amount.
            if (amount.equals("Free")){


                ln_gst_head.setVisibility(View.GONE);
                tv_course_head.setVisibility(View.GONE);
                tv_total_price.setText("₹ "+amount);

            }else{

                ln_gst_head.setVisibility(View.VISIBLE);
                tv_course_head.setVisibility(View.VISIBLE);
                // Worked example: amount_btn "999" and full_gst_price "179.82" give a base of 999
                // and GST Math.round(179.82f) = 180. amount becomes "1179", the total shows "₹
                // 1179", and the GST line shows the percent extra followed by ": ₹ 180".
                full_amount_previous=Integer.parseInt(amount);
                full_amount_gst=Math.round(Float.parseFloat(full_gst_price));
                amount=String.valueOf(full_amount_previous+full_amount_gst);
                tv_total_price.setText("₹ "+amount);

                tv_course_head.setText("Full Course Price : ₹ "+full_amount_previous);
                tv_gst_calculation.setText(demo_gst_per+"% : ₹ "+full_amount_gst);
            }

            tv_header_title.setText(header_title);
            // All three flags are turned on so the field can take touch focus and typing; the demo
            // branch turns the same three off.
            ed_referal_code.setFocusableInTouchMode(true);
            ed_referal_code.setFocusable(true);
            ed_referal_code.setEnabled(true);
            ed_gift_code.setFocusableInTouchMode(true);
            ed_gift_code.setFocusable(true);
            ed_gift_code.setEnabled(true);
            btn_complete_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkGiftCodeValidation();
                }
            });

        }else{

            demo_gst_per=getIntent().getStringExtra("demo_gst_per");
            demo_gst_price=getIntent().getStringExtra("demo_gst_price");

            if (amount.equals("Free")){


                ln_gst_head.setVisibility(View.GONE);
                tv_course_head.setVisibility(View.GONE);
                tv_total_price.setText("₹ "+amount);

            }else{
                // Worked example: amount_btn "199" and demo_gst_price "35.82" give a base of 199
                // and GST 36, so amount becomes "235" and the course line reads "Demo Course Price
                // : ₹ 199".
                demo_amount_previous=Integer.parseInt(amount);
                demo_amount_gst=Math.round(Float.parseFloat(demo_gst_price));
                amount=String.valueOf(demo_amount_previous+demo_amount_gst);
                tv_total_price.setText("₹ "+amount);
                tv_course_head.setText("Demo Course Price : ₹ "+demo_amount_previous);
                tv_gst_calculation.setText(demo_gst_per+"% : ₹ "+demo_amount_gst);
            }

            tv_header_title.setText(header_title);
            // In demo mode both code fields can't be focused or edited, and Complete Payment only
            // shows a toast asking for the full course.
            ed_referal_code.setEnabled(false);
            ed_referal_code.setFocusable(false);
            ed_referal_code.setFocusableInTouchMode(false);

            ed_gift_code.setEnabled(false);
            ed_gift_code.setFocusable(false);
            ed_gift_code.setFocusableInTouchMode(false);

            btn_complete_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.cc.showToast("Please choose full course to enable it.");
                }
            });
        }

        // Outside the "planing" section a dialog opens before the user can go on. Whichever way
        // the current_day check goes, the choice is the same: "Yes" with full mode or "No" opens
        // the pregnancy-day dialog, and "Yes" in demo mode opens the free-trial dialog. Any other
        // free_demo_payment value opens no dialog.
        if (!AppController.cc.loadPrefString("section_type").equals("planing")){
            if (AppController.cc.loadPrefString("current_day").equals("")) {
                if (free_demo_payment.equals("Yes")){
                    if (from_mode.equals("full")){
                        pregnancyDayDialog(R.style.DialogTheme);
                    }else{
                        pregnancyDayDialogTrialFree(R.style.DialogTheme);
                    }
                }else if (free_demo_payment.equals("No")){
                    pregnancyDayDialog(R.style.DialogTheme);
                }

            }else {
                if (free_demo_payment.equals("Yes")) {
                    if (from_mode.equals("full")) {
                        pregnancyDayDialog(R.style.DialogTheme);
                    } else {
                        pregnancyDayDialogTrialFree(R.style.DialogTheme);
                    }
                } else if (free_demo_payment.equals("No")) {
                    pregnancyDayDialog(R.style.DialogTheme);
                }
            }
        }


        // Skip and back listeners are wired after the mode-specific setup, because the skip
        // handler reads from_mode and free_demo_payment as init left them.
        ClickListner();

    }


    /**
     * Skip routes by mode. Full mode, or a stored "No", uses skipGiftCodeWS, which can lead to the
     * payment screen. Demo mode with "Yes" uses skipGiftCodeWSFreeTrial, which records a free
     * trial payment. Any other value makes Skip do nothing outside full mode.
     */
    private void ClickListner(){

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from_mode.equals("full")) {

                    if (!AppController.cc.isConnectingToInternet()) {
                        Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                    } else {
                        // Passes the referal_code and gift_code fields, which stay empty unless
                        // checkGiftCodeValidation has stored typed codes.
                        skipGiftCodeWS(referal_code, gift_code);
                    }

                } else if (free_demo_payment.equals("Yes")) {
                    if (!AppController.cc.isConnectingToInternet()) {
                        Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                    } else {
                        skipGiftCodeWSFreeTrial(referal_code, gift_code);
                    }
                } else if (free_demo_payment.equals("No")) {
                    if (!AppController.cc.isConnectingToInternet()) {
                        Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                    } else {
                        skipGiftCodeWS(referal_code, gift_code);
                    }
                }
            }
        });

        ln_desired_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    //============= PregnancyDayDialog==================

     @SuppressLint({"SetTextI18n", "NewApi"})
     private void pregnancyDayDialog(int style) {

         // Builds a non-cancelable dialog that asks for the current pregnancy day. The day can be
         // typed or derived from a last-period date, and Submit sends it through callSelectDayWS.
         // dialog3 is kept in a field so the success callback can dismiss it.
         dialog3 = new Dialog(this);
         dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog3.setCancelable(false);
         dialog3.setContentView(R.layout.pregnancyday_dialog);
         dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Width is six sevenths of the screen using integer maths; for example a 1080 px screen
        // gives 6480 / 7 = 925 px.
        dialog3.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btn_submit = dialog3.findViewById(R.id.btn_submit);
        Button btn_close = dialog3.findViewById(R.id.btn_close);
        Button btn_calculate_days = dialog3.findViewById(R.id.btn_calculate_days);
        ImageView img_close = dialog3.findViewById(R.id.img_close);

        EditText ed_preg_day= dialog3.findViewById(R.id.ed_preg_day);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts 1 to 280 only. An empty field, an all-zero value such as "00", anything
                // not made of 1 to 9 digits, or a value over 280 each shows its own error, and
                // only a valid value is sent.
                String dayValue=ed_preg_day.getText().toString().trim();
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                } else if(dayValue.equals("")){
                    Toasty.error(ReferalModifiedScreenChanged.this, "Please enter day").show();
                }else if(dayValue.matches("0+")){
                    Toasty.error(ReferalModifiedScreenChanged.this, "Please enter correct day").show();
                } else if (!dayValue.matches("\\d{1,9}") || Integer.parseInt(dayValue) > 280) {
                    Toasty.error(ReferalModifiedScreenChanged.this, "Please enter day between 1 to 280").show();
                } else {
                    callSelectDayWS(dayValue);
                }
            }
        });



        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
            }
        });

        // Opens a date picker for the last-period date and writes into the day field the number of
        // days from that date to today, counting both ends.
        btn_calculate_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                } else {
                    // Get Current Date
                    final Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);


                    datePickerDialog = new DatePickerDialog(view.getContext(), DatePickerDialog.THEME_HOLO_LIGHT,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // Both dates are formatted with the same yyyy-MM-dd pattern,
                                    // so getDaysBetweenDates parses them back as midnights and the
                                    // time of day drops out.
                                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                    String formattedDate = sdf.format(myCalendar.getTime());

                                    // The picker can't go past today, so the count is at least 1:
                                    // picking today gives 0 + 1 = 1. A date more than 279 days
                                    // back gives over 280, and the field is cleared with a toast.
                                    if (getDaysBetweenDates(formattedDate,currentDate) > 280){

                                        selectedDays="";
                                        Toasty.normal(view.getContext(), "Please select day between 1 to 280").show();

                                    }else {
                                        selectedDays=""+getDaysBetweenDates(formattedDate,currentDate);
                                    }
                                    ed_preg_day.setText(selectedDays);

                                    datePickerDialog.dismiss();
                                }
                            }, mYear, mMonth, mDay);

                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));
                    // Caps the picker at the current moment so future dates can't be chosen.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                }
            }
        });

         img_close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dialog3.dismiss();
             }
         });


         // The style argument sets the dialog's enter and exit animations; callers here pass
         // R.style.DialogTheme.
         dialog3.getWindow().getAttributes().windowAnimations = style;
         dialog3.show();

     }

     /**
      * Divides the millisecond gap by one unit and rounds, so a day made 23 or 25 hours long by a
      * clock change still counts as 1. For DAYS, 82800000 / 86400000 ≈ 0.96, which rounds to 1.
      */
     private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
         long timeDiff = endDate.getTime() - startDate.getTime();
         return Math.round((double) timeDiff / unit.toMillis(1));
     }

    /**
     * Parses two yyyy-MM-dd strings, takes the rounded day gap from start to end, and adds 1 so
     * the start day counts as day 1. For example, a start 10 days before the end gives 11. If
     * either string fails to parse, diff stays 0 and the result is 1.
     */
    public long getDaysBetweenDates(String start, String end) {
        String dateStart = start;
        String dateStop = end;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date d1 = null;
        Date d2 = null;
        long diff = 0;

        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);

           diff = getUnitBetweenDates(d1,d2,TimeUnit.DAYS);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The start day itself counts as day 1
        return diff+1;
    }

     //======================Signout Dialog for Free Demo==================

     @SuppressLint({"SetTextI18n", "NewApi"})
     private void pregnancyDayDialogTrialFree(int style) {

         // Reuses the signout_dialog layout for the free-trial notice, replacing its texts and
         // hiding the ln_later row. Its Ok button sends day "1" through callSelectDayWSTrial,
         // which chains on to the skip request on success.
         dialog4 = new Dialog(this);
         dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog4.setCancelable(false);
         dialog4.setContentView(R.layout.signout_dialog);
         dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
         int width = displaymetrics.widthPixels;
         int height = displaymetrics.heightPixels;
         dialog4.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

         TextView tv_log_head= dialog4.findViewById(R.id.tv_log_head);
         TextView tv_head_logout= dialog4.findViewById(R.id.tv_head_logout);
         LinearLayout ln_later= dialog4.findViewById(R.id.ln_later);
         Button btn_submit = dialog4.findViewById(R.id.btn_submit);
         Button btn_close = dialog4.findViewById(R.id.btn_close);

         tv_log_head.setText("Free Trial Demo");
         tv_head_logout.setText("Free demo will start from day 1 to day 3.");
         btn_submit.setText("Ok");
         ln_later.setVisibility(View.GONE);
         btn_submit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (!AppController.cc.isConnectingToInternet()) {
                     Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                 } else {
                     // This is the only caller of callSelectDayWSTrial, so the trial request
                     // always carries current_day "1".
                     callSelectDayWSTrial("1");
                 }
             }
         });


         dialog4.getWindow().getAttributes().windowAnimations = style;
         dialog4.show();

     }


     private void skipDialogDialog(int style,String referal_code,String gift_code) {

         // Confirmation dialog whose submit runs skipGiftCodeWS with the codes passed in. It
         // shares dialog2 with logoutDialog.
         dialog2 = new Dialog(this);
         dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog2.setCancelable(false);
         dialog2.setContentView(R.layout.referal_skip_dialog);
         dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
         int width = displaymetrics.widthPixels;
         int height = displaymetrics.heightPixels;
         dialog2.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
         Button btn_submit = dialog2.findViewById(R.id.btn_submit);
         Button btn_close = dialog2.findViewById(R.id.btn_close);

         btn_submit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (!AppController.cc.isConnectingToInternet()) {
                     Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
                 } else {
                     skipGiftCodeWS(referal_code,gift_code);
                 }
             }
         });


         btn_close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dialog2.dismiss();
             }
         });

         dialog2.getWindow().getAttributes().windowAnimations = style;
         dialog2.show();

     }

    //==================Send selected pregnancy day======================//

    private void callSelectDayWS(String preg_day) {
        // Sends the chosen day with the bearer token from the token field, behind a non-cancelable
        // progress dialog that is dismissed on each outcome handled here.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        StringRequest updateinfo = new StringRequest(Request.Method.POST, WsUrl.ServiceType.selectday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply without an integer status, or with bad JSON, throws
                            // JSONException and ends in the generic ws_error toast.
                            if (object.getInt("status") == 200){


                                 progressDialog.dismiss();
                                // dialog3 is dismissed only on status 200, so after a server error
                                // the user stays in the dialog and can resubmit.
                                dialog3.dismiss();

                                AppController.cc.savePrefBoolean_5("isDaySelected", true);

                                // Stores the literal "sss" under current_day as it stands; any
                                // non-empty value makes the current_day check in init take its
                                // non-empty branch.
                                AppController.cc.savePrefString("current_day","sss");
                                Toasty.success( ReferalModifiedScreenChanged.this, object.getString("message")).show();

                            } else {
                                progressDialog.dismiss();

                                Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();

                Toasty.error( ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();

                params.put("current_day", preg_day);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        // 5000 ms initial timeout with Volley's default retry count and backoff multiplier, the
        // same policy as the other requests except paymentSuccessWs.
        updateinfo.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(updateinfo, "Temp");

    }

     /**
      * Same request as callSelectDayWS, but on success it also stores free_demo_payment "No",
      * dismisses dialog4 and goes straight on to redirectToFreeTrialAutomatic, so the user moves
      * on without pressing Skip.
      */
     private void callSelectDayWSTrial(String preg_day) {
         final ProgressDialog progressDialog = new ProgressDialog(this);
         progressDialog.setMessage("Please wait...");
         progressDialog.setCancelable(false);
         progressDialog.show();

         StringRequest updateinfo = new StringRequest(Request.Method.POST, WsUrl.ServiceType.selectday,
                 new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {

                         try {
                             JSONObject object = new JSONObject(response);
                             if (object.getInt("status") == 200){


                                 progressDialog.dismiss();
                                 dialog4.dismiss();

                                 AppController.cc.savePrefBoolean_5("isDaySelected", true);

                                 AppController.cc.savePrefString("current_day","sss");
                                 AppController.cc.savePrefString13("free_demo_payment","No");
                                 Toasty.success( ReferalModifiedScreenChanged.this, object.getString("message")).show();
                                 // redirectToFreeTrialAutomatic branches on the free_demo_payment
                                 // field loaded in init, not on the "No" just stored. A demo user
                                 // who came in with "Yes" therefore still reaches
                                 // skipGiftCodeWSFreeTrial.
                                 redirectToFreeTrialAutomatic();

                             } else {
                                 progressDialog.dismiss();

                                 Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();

                         }
                     }
                 }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError volleyError) {
                 progressDialog.dismiss();

                 Toasty.error( ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();

             }
         }) {


             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 final Map<String, String> params = new HashMap<>();

                 params.put("current_day", preg_day);

                 return params;
             }

             @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                 HashMap<String, String> headers = new HashMap<String, String>();
                 headers.put("Authorization", "Bearer " + token);
                 return headers;
             }
         };


         updateinfo.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         AppController.getInstance().addToRequestQueue(updateinfo, "Temp");

     }

     /**
      * Repeats the Skip routing, and also writes free_demo_payment for each branch before sending
      * the request. Full mode or "No" stores "No" and calls skipGiftCodeWS.
      */
     private void redirectToFreeTrialAutomatic(){
        if (from_mode.equals("full")) {
            AppController.cc.savePrefString13("free_demo_payment","No");
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
            } else {
                skipGiftCodeWS(referal_code, gift_code);
            }
        } else if (free_demo_payment.equals("Yes")) {
            // Writes back the field value "Yes", replacing the "No" that callSelectDayWSTrial
            // stored just before this call.
            AppController.cc.savePrefString13("free_demo_payment",free_demo_payment);
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
            } else {
                skipGiftCodeWSFreeTrial(referal_code, gift_code);
            }
        } else if (free_demo_payment.equals("No")) {
            AppController.cc.savePrefString13("free_demo_payment","No");
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
            } else {
                skipGiftCodeWS(referal_code, gift_code);
            }
        }

     }


    //============= skipGiftCodeWS -- skip referal/gift code and go to payment===============
    private void skipGiftCodeWS(String referal_code,String gift_code) {

        // Shows the inline ProgressBar rather than a dialog. On status 200 it looks at
        // data.payment_status: "Pending" leads to the payment display screen, and any other value
        // leads to baby selection. A non-200 reply or a network error hides the bar and shows a
        // toast.
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.SKIPREFERALCODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);


                            if (object.getInt("status") == 200) {
                                JSONObject jsonObject = object.getJSONObject("data");


                                progress.setVisibility(View.GONE);
                                if (jsonObject.getString("payment_status").equals("Pending")){

                                    if (from_mode.equals("full")) {
                                        Intent intent = new Intent(ReferalModifiedScreenChanged.this, PaymentDisplayActivityChanged.class);
                                        // The mode the payment screen needs is stored with
                                        // savePrefString_4 as "full" or "trial"; demo mode maps to
                                        // "trial".
                                        AppController.cc.savePrefString_4("from_mode", "full");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }else{
                                        Intent intent = new Intent(ReferalModifiedScreenChanged.this, PaymentDisplayActivityChanged.class);
                                        AppController.cc.savePrefString_4("from_mode", "trial");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }

                                    // startActivity and finish only schedule the switch, so these
                                    // saves still run inside this callback. amount is the
                                    // GST-inclusive total from init, or "Free".
                                    AppController.cc.savePrefString("amount", amount);
                                    AppController.cc.savePrefString("demo_app_price_inr",amount);
                                    AppController.cc.savePrefString("full_amount_previous",String.valueOf(full_amount_previous));
                                    AppController.cc.savePrefString("demo_amount_previous",String.valueOf(demo_amount_previous));
                                    AppController.cc.savePrefString("demo_gst_per",demo_gst_per);
                                    AppController.cc.savePrefString("full_amount_gst",String.valueOf(full_amount_gst));
                                    AppController.cc.savePrefString("demo_amount_gst",String.valueOf(demo_amount_gst));
                                    // The two USD values and unique_id come from the server's data
                                    // object. A missing key throws JSONException after the new
                                    // screen has already been started.
                                    AppController.cc.savePrefString("demo_app_price_usd",jsonObject.getString("demo_app_price_usd"));
                                    AppController.cc.savePrefString("usd_price",jsonObject.getString("usd_price"));
                                    AppController.cc.savePrefString_3("unique_id",jsonObject.getString("unique_id"));
                                    // isReferalDone is stored false because no code was applied on
                                    // this path.
                                    AppController.cc.savePrefBoolean_2("isReferalDone",false);

                                }else{
                                    // A payment_status other than "Pending" skips payment and
                                    // opens baby selection directly.
                                    Intent intent = new Intent(ReferalModifiedScreenChanged.this, DesiredBabySelectionActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }

                            } else {
                                progress.setVisibility(View.GONE);
                                Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();
            }
        }){


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                // user_id is read again when the request body is built, not taken from the user_id
                // field.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("ref_code", referal_code);
                params.put("gift_code",  gift_code);

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    //============= skipGiftCodeWS for Trial Demo when user has choose free demo -- Call via Skip===============
    private void skipGiftCodeWSFreeTrial(String referal_code,String gift_code) {

        // Demo free-trial variant of skipGiftCodeWS with the same request body. When
        // payment_status is "Pending", it records a zero-amount TRIAL_FREE payment instead of
        // opening the payment screen.
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.SKIPREFERALCODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);


                            if (object.getInt("status") == 200) {
                                JSONObject jsonObject = object.getJSONObject("data");


                                progress.setVisibility(View.GONE);
                                if (jsonObject.getString("payment_status").equals("Pending")){

                                    unique_id=jsonObject.getString("unique_id");
                                    // The stored "email" value is used as the transaction id for
                                    // the trial payment.
                                    transaction_id=AppController.cc.loadPrefString("email");

                                    AppController.cc.savePrefBoolean_2("isReferalDone",true);
                                    paymentSuccessWs(user_id, unique_id, transaction_id,"0","TRIAL_FREE");
                                }else{
                                    Intent intent = new Intent(ReferalModifiedScreenChanged.this, DesiredBabySelectionActivity.class);
                                    // These flags clear the task, so Back from baby selection
                                    // can't return to this screen or earlier ones.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }

                            } else {
                                progress.setVisibility(View.GONE);
                                Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();
            }
        }){


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("ref_code", referal_code);
                params.put("gift_code",  gift_code);

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    //===========================Validation for Referalcode to enable Completepayment screen=====================//
    private void checkGiftCodeValidation() {

        // Exactly one of the two codes must be filled. Both empty and both filled give the same
        // "Please enter any one code" error, and only a single code reaches checkGiftCodeWS.
        referal_code = ed_referal_code.getText().toString().trim();
        gift_code = ed_gift_code.getText().toString().trim();

        
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(ReferalModifiedScreenChanged.this, "No Internet Connection").show();
        } else if(referal_code.equals("") && gift_code.equals("")){
            Toasty.error(ReferalModifiedScreenChanged.this, "Please enter any one code").show();
        }else if(!referal_code.equals("") && !gift_code.equals("")){
            Toasty.error(ReferalModifiedScreenChanged.this, "Please enter any one code").show();
        } else {
            checkGiftCodeWS(referal_code,gift_code);
        }
    }

    private void checkGiftCodeWS(String referal_code,String gift_code) {

        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.CHECKREFERALCODE,
                new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("@@@CheckGift",response);
                    try {
                        JSONObject object = new JSONObject(response);

                        if (object.getInt("status") == 200) {
                            // On success this endpoint returns its payload under "message" as an
                            // object, while the skip endpoints use "data"; on failure "message" is
                            // read as a string.
                            JSONObject jsonObject = object.getJSONObject("message");

                            progress.setVisibility(View.GONE);
                            // optString stores "" for a missing key. paymentSuccessWs sends
                            // gift_id and is_gift only when the stored values are not empty.
                            AppController.cc.savePrefString("gift_id",jsonObject.optString("gift_id"));
                            AppController.cc.savePrefString("is_gift",jsonObject.optString("is_gift"));

                            if (jsonObject.getString("payment_status").equals("Pending")){
                                // Compared as the exact string "0"; any other text, even "0.00",
                                // takes the paying branch. A zero amount records the payment at
                                // once with mode "AGENTCOUPAN_100" and a random transaction id.
                                if (jsonObject.getString("amount").equals("0")){
                                    unique_id=jsonObject.getString("unique_id");
                                    AppController.cc.savePrefString("payment_status","Completed");
                                    transaction_id=String.valueOf(gen());
                                    paymentSuccessWs(user_id, unique_id, transaction_id,"0","AGENTCOUPAN_100");

                                }else {

                                    // A non-zero pending amount opens the payment screen. The
                                    // GST-inclusive total from the server is stored after
                                    // startActivity and finish, which only schedule the switch.
                                    if (from_mode.equals("full")) {
                                        Intent intent = new Intent(ReferalModifiedScreenChanged.this, PaymentDisplayActivityChanged.class);
                                        AppController.cc.savePrefString_4("from_mode", "full");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }else{
                                        Intent intent = new Intent(ReferalModifiedScreenChanged.this, PaymentDisplayActivityChanged.class);
                                        AppController.cc.savePrefString_4("from_mode", "trial");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }

                                    AppController.cc.savePrefString_3("unique_id",jsonObject.getString("unique_id"));
                                    AppController.cc.savePrefString("usd_price",jsonObject.getString("usd_price"));
                                    // Worked example: amount "799" and gst_price "143.82" give GST
                                    // 144, so amount becomes "943", full_amount_previous "799" and
                                    // full_amount_gst "144".
                                    int gstAmount=Math.round(Float.parseFloat(jsonObject.getString("gst_price")));
                                    int mainAmount=Integer.parseInt(jsonObject.getString("amount"));
                                    amount=String.valueOf(mainAmount+gstAmount);

                                    AppController.cc.savePrefString("amount",amount);
                                    AppController.cc.savePrefString("full_amount_previous",String.valueOf(mainAmount));
                                    // demo_amount_previous is cleared, and the server price is
                                    // saved under the full_ keys in demo mode too.
                                    AppController.cc.savePrefString("demo_amount_previous","");
                                    AppController.cc.savePrefString("demo_gst_per",demo_gst_per);
                                    AppController.cc.savePrefString("full_amount_gst",String.valueOf(gstAmount));
                                }
                            }else{
                                // A non-pending status means the code already covers the course.
                                // It is recorded as a zero-amount payment whose mode is the code
                                // plus "_100", for example "ABC" gives "ABC_100"; the referral
                                // code wins when it is non-empty.
                                unique_id=jsonObject.getString("unique_id");
                                AppController.cc.savePrefString("payment_status",jsonObject.getString("payment_status"));
                                transaction_id=String.valueOf(gen());
                                if (!referal_code.equals("")){
                                    paymentSuccessWs(user_id, unique_id, transaction_id,"0",referal_code+"_100");
                                }else{
                                    paymentSuccessWs(user_id, unique_id, transaction_id,"0",gift_code+"_100");
                                }

                            }
                        } else {
                            // Clears stored gift_id and is_gift on rejection, so a later
                            // paymentSuccessWs call does not send values from an earlier code.
                            AppController.cc.savePrefString("gift_id","");
                            AppController.cc.savePrefString("is_gift","");
                            progress.setVisibility(View.GONE);
                            Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progress.setVisibility(View.GONE);
                    Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();
                }
        }){

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> params = new HashMap<>();
                    params.put("user_id", AppController.cc.loadPrefString("user_id"));
                    params.put("ref_code", referal_code);
                    params.put("gift_code",  gift_code);

                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + token);
                    return headers;
                }
        };

     stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Returns 10000 to 29999, since nextInt(20000) gives 0 to 19999. The generator is seeded with
     * the current milliseconds, so two calls in the same millisecond return the same number.
     */
    public int gen() {
        Random r = new Random( System.currentTimeMillis() );
        return r.nextInt(20000) + 10000;
    }

    //================= UserPaymentWS Call==========================//

    private void paymentSuccessWs(String user_id,String unique_id,String transaction_id,String amount,String payment_mode) {
        // Reports a completed payment. In getParams, user_id, unique_id, transaction_id and amount
        // are this method's parameters, which hide the fields of the same names, so amount is the
        // "0" each caller passes and not the amount field.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest signUpRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.user_payment_success,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            Log.e("@@PaymentResponse", response);

                            JSONObject object = new JSONObject(response);


                            if (object.getInt("status") == 200) {
                                JSONObject jsonObject = object.getJSONObject("data");

                                progressDialog.dismiss();
                                // A "Pending" result only shows a toast, and the user stays on
                                // this screen. Any other result opens the success screen in a
                                // cleared task and sets isReferalDone and isPaymentDone to true.
                                if (jsonObject.getString("payment_status").equals("Pending")){
                                    Toasty.success(ReferalModifiedScreenChanged.this, "Payment is pending ").show();
                                }else {



                                    Intent intent = new Intent(ReferalModifiedScreenChanged.this, PaymentSuccessfullActivityCHanged.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                    AppController.cc.savePrefBoolean_2("isReferalDone",true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone",true);

                                }


                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toasty.error(ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();


                params.put("id", user_id);
                params.put("unique_id", unique_id);
                params.put("payment_mode", payment_mode);
                params.put("transaction_id", transaction_id);
                params.put("amount", amount);

                // which_user and check_day depend only on from_mode: "full" sends reg_user and
                // Undone, and every other mode sends demo_user and Done.
                if (from_mode.equals("full")){
                    params.put("which_user", "reg_user");
                    params.put("check_day", "Undone");
                }else{
                    params.put("which_user", "demo_user");
                    params.put("check_day", "Done");
                }



                // Optional keys are added only when checkGiftCodeWS stored non-empty values. The
                // skip endpoints never write them, so they carry over from any earlier code check.
                if (!AppController.cc.loadPrefString("gift_id").equals("")){
                    params.put("gift_id", AppController.cc.loadPrefString("gift_id"));
                }
                if (!AppController.cc.loadPrefString("is_gift").equals("")){
                    params.put("is_gift", AppController.cc.loadPrefString("is_gift"));
                }

                Log.e("@@PSuccessReq", params.toString());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // A backoff multiplier of 1 keeps every retry at the same 5000 ms timeout instead of
        // growing it.
        signUpRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
        AppController.getInstance().addToRequestQueue(signUpRequest, "Temp");

    }

    //======================Signout Dialog==================

    private void logoutDialog(int style) {

        // Sign-out confirmation dialog whose submit runs logoutWS and whose close button only
        // dismisses it; it is stored in dialog2.
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog2.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutWS();
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = style;
        dialog2.show();

    }


    //********************************** Api call to logout **********************//

    private void logoutWS() {
        // Posts an empty body with only the bearer header. On status 200 it opens
        // IntroLoginActivity in a fresh task, calls logoutapp and logoutappNottt, and shows the
        // server message.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest sendFeedback = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("status") == 200){


                                progressDialog.dismiss();
                                // Dismisses dialog2 without a null check, so this expects
                                // logoutDialog or skipDialogDialog to have built dialog2 first.
                                dialog2.dismiss();

                                Intent intent = new Intent(ReferalModifiedScreenChanged.this, IntroLoginActivity.class);
                                // setFlags replaces any flags already on the intent; addFlags then
                                // adds CLEAR_TASK on top of NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                finish();
                                AppController.cc.logoutapp();
                                AppController.cc.logoutappNottt();

                                Toasty.success( ReferalModifiedScreenChanged.this, object.getString("message")).show();

                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChanged.this, object.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toasty.error( ReferalModifiedScreenChanged.this, getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        sendFeedback.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(sendFeedback, "Temp");
    }


    @Override
    public void onBackPressed() {
        // Plays the reverse slide, from the left to the right, after the default back handling,
        // mirroring the forward transitions used when leaving this screen.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }
}

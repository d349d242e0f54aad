/*
 * Shows a course price and pays it through PaytmPayments, which reports back through the Callback
 * methods of this activity. init picks the price source. If neither stored base price exists,
 * openOrder fetches the open order, saves it and shows it; otherwise the stored full or demo
 * breakdown is shown according to from_mode. On success the transaction is posted to
 * user_payment_success. A non-Pending result saves the flags and replaces the whole task with the
 * success screen.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import net.calnero.paytm.nativesdk.PaytmPayments;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays the user's own course: shows the price that the code/skip screen saved (pref4 from_mode,
 * pref amount and its parts, pref3 unique_id as the order) and pays it through Paytm. Opened after a
 * login, where those parts are not saved, it shows and pays the open order as check_payment_success gives it. A paid
 * transaction is recorded with user_payment_success and leads on to PaymentSuccessfullActivityCHanged;
 * a failed one is shown and the screen stays.
 */
public class PaymentDisplayActivityChanged extends BaseActivity implements PaytmPayments.Callback {
    /**
     * token and amount are read in onCreate, and unique_id and from_mode in init. openOrder later
     * overwrites amount and from_mode. Until that request answers, Pay uses the stored amount.
     */
    String token, amount, unique_id, from_mode;
    TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_display_activity);
        token = AppController.cc.loadPrefString("token");
        amount = AppController.cc.loadPrefString("amount");
        tv_status = findViewById(R.id.tv_status);
        init();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(this, "No Internet Connection").show();
            } else {
                // unique_id is used as the order id and amount as the sum. The outcome arrives
                // later in onTransactionSuccess or onTransactionFailure.
                PaytmPayments.start(unique_id, amount, this);
            }
        });
    }

    void init() {
        from_mode = AppController.cc.loadPrefString_4("from_mode");
        unique_id = AppController.cc.loadPrefString_3("unique_id");
        // Only when both stored base prices are empty is the server asked; if either one exists,
        // the stored branch is used without a request.
        if (AppController.cc.loadPrefString("full_amount_previous").isEmpty() && AppController.cc.loadPrefString("demo_amount_previous").isEmpty()) {
            openOrder();
        } else if (from_mode.equals("full")) {
            showPrice("Full Course Price", "full_amount_previous", "full_amount_gst");
        } else {
            showPrice("Demo Course Price", "demo_amount_previous", "demo_amount_gst");
        }
    }

    /**
     * Reads everything from preferences except the total, which is the amount field, not a sum.
     * The GST percent always comes from demo_gst_per. For example, price "1000", percent "18", GST
     * "180" and amount "1180" show "Full Course Price : ₹ 1000", "18% : ₹ 180" and "₹ 1180".
     */
    void showPrice(String head, String priceKey, String gstKey) {
        ((TextView) findViewById(R.id.tv_course_head)).setText(head + " : ₹ " + AppController.cc.loadPrefString(priceKey));
        ((TextView) findViewById(R.id.tv_gst_calculation)).setText(AppController.cc.loadPrefString("demo_gst_per") + "% : ₹ " + AppController.cc.loadPrefString(gstKey));
        ((TextView) findViewById(R.id.tv_total_price)).setText("₹ " + amount);
    }

    /**
     * Shared by both requests; uses the token read in onCreate.
     */
    Map<String, String> bearer() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    /** The user's open order (the full course) as the server has it, saved as the code screen saves its price. */
    void openOrder() {
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.check_payment_success, response -> {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getInt("status") == 200) {
                    JSONObject data = object.getJSONObject("data");
                    // Forcing "full" makes onTransactionSuccess send reg_user/Undone for this
                    // order.
                    from_mode = "full";
                    amount = data.getString("total");
                    AppController.cc.savePrefString("amount", amount);
                    // Saved under the same keys the stored branch of init reads, so a later init
                    // shows this price without asking the server again.
                    AppController.cc.savePrefString("full_amount_previous", data.getString("amount"));
                    AppController.cc.savePrefString("full_amount_gst", data.getString("gst_price"));
                    AppController.cc.savePrefString("demo_gst_per", data.getString("gst_per"));
                    showPrice("Full Course Price", "full_amount_previous", "full_amount_gst");
                } else {
                    Toasty.error(this, object.getString("message")).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toasty.error(this, getString(R.string.ws_error)).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("unique_id", unique_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return bearer();
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    @Override
    public void onTransactionFailure(String message) {
        tv_status.setText(message);
        Toasty.error(this, message).show();
    }

    /** Records the payment the way ReferalModifiedScreenChanged records a 100% code. */
    @Override
    public void onTransactionSuccess(String transactionId) {
        // The non-cancelable dialog blocks the screen until the response or error listener
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.user_payment_success, response -> {
            progressDialog.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                if (object.getInt("status") == 200) {
                    String payment_status = object.getJSONObject("data").getString("payment_status");
                    // A "Pending" result only toasts. No flags are saved and the screen stays
                    // open.
                    if (payment_status.equals("Pending")) {
                        Toasty.success(this, "Payment is pending ").show();
                    } else {
                        AppController.cc.savePrefString("payment_status", payment_status);
                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                        Intent intent = new Intent(this, PaymentSuccessfullActivityCHanged.class);
                        // Clearing the task removes this payment screen and everything under it,
                        // so Back cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    }
                } else {
                    Toasty.error(this, object.getString("message")).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            progressDialog.dismiss();
            Toasty.error(this, getString(R.string.ws_error)).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The user id is sent under "id" here, not "user_id" as in openOrder.
                params.put("id", AppController.cc.loadPrefString("user_id"));
                params.put("unique_id", unique_id);
                params.put("payment_mode", "PAYTM");
                params.put("transaction_id", transactionId);
                params.put("amount", amount);
                // "full" is recorded as reg_user with check_day "Undone"; any other from_mode is
                // recorded as demo_user with "Done".
                if (from_mode.equals("full")) {
                    params.put("which_user", "reg_user");
                    params.put("check_day", "Undone");
                } else {
                    params.put("which_user", "demo_user");
                    params.put("check_day", "Done");
                }
                // The gift fields are sent only when their prefs are non-empty, so a purchase
                // without a gift leaves them out.
                if (!AppController.cc.loadPrefString("gift_id").equals("")) {
                    params.put("gift_id", AppController.cc.loadPrefString("gift_id"));
                }
                if (!AppController.cc.loadPrefString("is_gift").equals("")) {
                    params.put("is_gift", AppController.cc.loadPrefString("is_gift"));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return bearer();
            }
        };
        // 5000 ms first timeout, Volley's default retry count, multiplier 1 (each retry adds its
        // current timeout).
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }
}

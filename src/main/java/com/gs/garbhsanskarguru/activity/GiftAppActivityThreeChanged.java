/*
 * Final step of the gift purchase. The parent payment screen shows the price and runs the Paytm
 * transaction, and this class supplies the order id and the price labels through init, then
 * handles a successful transaction. onTransactionSuccess records the payment with paymentsuccess
 * behind a progress dialog that cannot be cancelled. On status 200 it replaces the whole task with
 * the screen held in successScreen.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift payment step after GiftAppActivityTwo: pays the gift price that GiftAppActivityOne saved
 * (pref id, amount and its parts, pref3 unique_id) through Paytm, then records it with
 * paymentsuccess as GiftAppActivityTwo does for a 100% coupon and shows the gift code.
 */
public class GiftAppActivityThreeChanged extends PaymentDisplayActivityChanged {
    /**
     * This is the screen opened after a recorded payment; a subclass reassigns it in its own init
     * override.
     */
    Class<?> successScreen = GiftAppPaymentSuccessActivity.class;

    @Override
    void init() {
        unique_id = AppController.cc.loadPrefString_3("unique_id");
        showPrice("Gift Price", "full_amount_previous", "full_amount_gst");
    }

    @Override
    public void onTransactionSuccess(String transactionId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.paymentsuccess, response -> {
            progressDialog.dismiss();
            try {
                JSONObject jObj = new JSONObject(response);
                if (jObj.getInt("status") == 200) {
                    Intent i = new Intent(this, successScreen);
                    // Clearing the task means back from the success screen cannot return to the
                    // payment pages.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                    Toasty.success(this, jObj.getString("message")).show();
                } else {
                    Toasty.error(this, jObj.getString("message")).show();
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
                params.put("id", AppController.cc.loadPrefString("id"));
                // The order id set in init and the inherited amount identify what was paid; the
                // "emaill" extra is sent as the email parameter.
                params.put("unique_id", unique_id);
                params.put("payment_mode", "PAYTM");
                params.put("transaction_id", transactionId);
                params.put("amount", amount);
                params.put("email", getIntent().getStringExtra("emaill"));
                return params;
            }
        };
        // The timeout is 5000 ms, with one retry and a backoff multiplier of 1, so the retry also
        // waits 5000 ms: about 10 s in all before the error toast.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): reads the message of an API error answer.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorMessageParser {
    public static String getErrorMessage(String responseBody, Context context) throws JSONException {
        return new JSONObject(responseBody).getJSONObject("body").getJSONObject("resultInfo").getString("resultMsg");
    }
}

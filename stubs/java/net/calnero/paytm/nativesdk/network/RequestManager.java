// Stand-in for the Paytm SDK (billing, can't be had): its request queue. No request leaves the machine: a BIN lookup is answered from the
// card networks' number prefixes (one auth mode, OTP; an unknown prefix fails), a promo lookup finds no offer.
package net.calnero.paytm.nativesdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import net.calnero.paytm.nativesdk.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.utils.CardNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Answers on the main thread, after the caller returns, as Volley would. */
    public void addToRequestQueue(Request request) {
        final JsonPostRequest r = (JsonPostRequest) request;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                r.deliverResponse(r.parseNetworkResponse(new NetworkResponse(answer(r).getBytes(StandardCharsets.UTF_8))).result);
            } catch (JSONException e) {
                r.deliverError(new VolleyError(e));
            }
        });
    }

    private static String answer(JsonPostRequest r) throws JSONException {
        if (!r.getUrl().contains("fetchBinDetail")) {
            return "{\"body\":{\"resultInfo\":{\"resultStatus\":\"S\"}}}";
        }
        String bin = new JSONObject(new String(r.getBody(), StandardCharsets.UTF_8)).getJSONObject(SDKConstants.BODY).getString(SDKConstants.BIN);
        CardNetwork network = CardNetwork.fromBin(bin);
        if (network == CardNetwork.UNKNOWN) {
            return "{\"body\":{\"resultInfo\":{\"resultStatus\":\"F\",\"resultMsg\":\"This card is not supported\"}}}";
        }
        return "{\"body\":{\"resultInfo\":{\"resultStatus\":\"S\"},\"binDetail\":{\"channelCode\":\"" + network + "\"},\"authModes\":[\"otp\"]}}";
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): the process-transaction parameters.
package net.calnero.paytm.nativesdk.transcation;

import java.util.HashMap;

public final class PaymentParams {
    /** request: "|number|cvv|MMYYYY" for a new card, "cardId||cvv|" for a saved one. */
    public static HashMap<String, String> build(String authMode, String paymentMode, String cardInfo, String storeInstrument, String planId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentMode", paymentMode);
        params.put("cardInfo", cardInfo);
        params.put("storeInstrument", storeInstrument);
        if (authMode != null) {
            params.put("authMode", authMode);
        }
        if (planId != null) {
            params.put("planId", planId);
        }
        return params;
    }
}

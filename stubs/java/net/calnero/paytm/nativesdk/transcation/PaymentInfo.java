// Stand-in for the Paytm SDK (billing, can't be had): what the payment screen posts, and where.
package net.calnero.paytm.nativesdk.transcation;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentInfo implements Serializable {
    private final String mid;
    private final String orderId;
    private final String url;
    private final HashMap<String, String> params;

    public PaymentInfo(String mid, String orderId, String url, HashMap<String, String> params) {
        this.mid = mid;
        this.orderId = orderId;
        this.url = url;
        this.params = params;
    }
}

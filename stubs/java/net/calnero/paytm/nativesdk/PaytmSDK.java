// Stand-in for the Paytm SDK (billing, can't be had): its entry point. The app never initialises the SDK (with the merchant's context), so it has none.
package net.calnero.paytm.nativesdk;

import android.content.Context;

public final class PaytmSDK {
    public static Context getContext() {
        return null;
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): its debug log.
package net.calnero.paytm.nativesdk.Utils;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

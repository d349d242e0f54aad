// Stand-in for the Paytm SDK (billing, can't be had): its helpers. Analytics events are only logged; the stand-in ships no card art.
package net.calnero.paytm.nativesdk.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

import net.calnero.paytm.nativesdk.SdkConfig;
import net.calnero.paytm.nativesdk.SdkSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkUtils {
    public static CharSequence getPaySecurelyText(Context context) {
        return "Pay securely";
    }

    public static double getTransactionAmount() {
        return Double.parseDouble(SdkSession.getInstance().getPayableAmount());
    }

    public static int getCardIconRes(String channelCode) {
        return 0;
    }

    /** "120.00" becomes "120"; other amounts keep their decimals. */
    public static String formatAmountText(String amount) {
        return amount.endsWith(".00") ? amount.substring(0, amount.length() - 3) : amount;
    }

    public static String formatDecimal(String amount) {
        return SdkConfig.getInstance().formatAmount(Double.parseDouble(amount));
    }

    public static boolean isHybridMode() {
        return false;
    }

    public static Map<String, Object> buildScreenEventMap(String screen, String action, String category, String label) {
        return event("screen", screen, "action", action, "category", category, "label", label);
    }

    public static Map<String, Object> buildEventMap(String action, String category, String label) {
        return event("action", action, "category", category, "label", label);
    }

    public static Map<String, Object> buildPayEventMap(String screen, String action, String category, String label, String time, String value) {
        return event("screen", screen, "action", action, "category", category, "label", label, "time", time, "value", value);
    }

    private static Map<String, Object> event(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static void sendEvent(Map<String, Object> event) {
        Logger.log("event", String.valueOf(event));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static JSONObject getHeadJson(Context context) throws JSONException {
        return new JSONObject().put("version", "v1").put("requestTimestamp", String.valueOf(System.currentTimeMillis()));
    }

    public static void hideKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Asks the enclosing scroll view to bring the view, plus offset pixels below it, into sight. */
    public static void scrollToView(View view, Integer offset) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight() + (offset == null ? 0 : offset)));
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): the merchant's configuration. The app starts no order, so there is no merchant or order id.
package net.calnero.paytm.nativesdk;

import java.util.Locale;

public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getMid() {
        return "";
    }

    public String getOrderId() {
        return "";
    }

    public String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}

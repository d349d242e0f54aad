// Stand-in for the Paytm SDK (billing, can't be had): the pay methods, each with the name the checkout shows.
package net.calnero.paytm.nativesdk.Utils;

public enum PayMethod {
    CREDIT_CARD("Credit Card"), DEBIT_CARD("Debit Card"), EMI("EMI");

    private final String displayName;

    PayMethod(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

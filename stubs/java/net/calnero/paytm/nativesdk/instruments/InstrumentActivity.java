// Stand-in for the Paytm SDK (billing, can't be had): its checkout screen; only its request code for the payment step is used.
package net.calnero.paytm.nativesdk.instruments;

public final class InstrumentActivity {
    public static final int REQUEST_CODE_PAY = 101;
}

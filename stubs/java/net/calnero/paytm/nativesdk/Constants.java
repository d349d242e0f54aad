// Stand-in for the Paytm SDK (billing, can't be had): JSON keys of its requests.
package net.calnero.paytm.nativesdk;

public interface Constants {
    interface SDKConstants {
        String BIN = "bin";
        String HEAD = "head";
        String BODY = "body";
    }
}

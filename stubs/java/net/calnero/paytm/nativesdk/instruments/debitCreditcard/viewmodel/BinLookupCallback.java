// Stand-in for the Paytm SDK (billing, can't be had): told how a BIN lookup ended.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.viewmodel;

public interface BinLookupCallback {
    void onSuccess();

    void onFailure();
}

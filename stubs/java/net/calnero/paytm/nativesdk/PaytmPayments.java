// Stand-in for the Paytm SDK (billing, can't be had): starts a transaction and reports its result. It answers unpaid
// (the transaction fails) unless a test's own call sets paid.
package net.calnero.paytm.nativesdk;

public final class PaytmPayments {
    /** Set only by a test: transactions then succeed. */
    public static boolean paid;

    public interface Callback {
        void onTransactionSuccess(String transactionId);

        void onTransactionFailure(String message);
    }

    public static void start(String orderId, String amount, Callback callback) {
        if (paid) {
            callback.onTransactionSuccess("TXN" + orderId + System.currentTimeMillis());
        } else {
            callback.onTransactionFailure("Payment of ₹ " + amount + " failed: the transaction was not completed.");
        }
    }
}

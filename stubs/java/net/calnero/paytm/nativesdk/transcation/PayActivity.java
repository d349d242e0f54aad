// Stand-in for the Paytm SDK (billing, can't be had): its payment screen. It sends nothing and answers unpaid: the transaction fails.
package net.calnero.paytm.nativesdk.transcation;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): the base of its instrument view models.
package net.calnero.paytm.nativesdk.common.viewmodel;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import net.calnero.paytm.nativesdk.PaytmSDK;

public abstract class BaseViewModel {
    public Context getContext() {
        return PaytmSDK.getContext();
    }

    public abstract void completeTransaction(AppCompatActivity context);

    public abstract void deselectView();
}

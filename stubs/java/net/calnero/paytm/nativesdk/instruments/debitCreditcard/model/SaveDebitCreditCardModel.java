// Stand-in for the Paytm SDK (billing, can't be had): what a saved-card row binds: masked number, title, icon and two visibilities.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.model;

import android.view.View;

import androidx.databinding.ObservableInt;

public class SaveDebitCreditCardModel {
    public final String maskedNumber;
    public final String title;
    public final String iconUrl;
    public ObservableInt lowSuccess = new ObservableInt(View.GONE);
    public ObservableInt emiOptionAvailableVisibility = new ObservableInt(View.GONE);

    public SaveDebitCreditCardModel(String maskedNumber, String title, String iconUrl) {
        this.maskedNumber = maskedNumber;
        this.title = title;
        this.iconUrl = iconUrl;
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): told which EMI plan was picked.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners;

import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.EmiChannelInfo;

public interface EmiSelectListener {
    void onEmiSelected(EmiChannelInfo emiChannelInfo, int position, String totalAmount);
}

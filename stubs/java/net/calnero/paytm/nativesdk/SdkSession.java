// Stand-in for the Paytm SDK (billing, can't be had): the checkout session: card, debit card and EMI offered, promo codes on, nothing payable
// (the app starts no order), and the current selection.
package net.calnero.paytm.nativesdk;

import androidx.databinding.ObservableField;

import net.calnero.paytm.nativesdk.Utils.PayMethod;
import net.calnero.paytm.nativesdk.databinding.SaveCardLayoutBinding;
import net.calnero.paytm.nativesdk.instruments.InstrumentCallback;

public final class SdkSession {
    private static final SdkSession INSTANCE = new SdkSession();
    public ObservableField<String> instrumentMessage = new ObservableField<>("");
    private InstrumentCallback selectedInstrument;
    private SaveCardLayoutBinding selectedSavedCard;

    public static SdkSession getInstance() {
        return INSTANCE;
    }

    public boolean isAddMoneyFlow() {
        return false;
    }

    public PayMethod getPaymentMode(PayMethod method) {
        return method;
    }

    public boolean isSavedCardFirst() {
        return false;
    }

    public double getEmiMinAmount() {
        return 0;
    }

    public double getEmiMaxAmount() {
        return Double.MAX_VALUE;
    }

    public boolean isAmountDisplayEnabled() {
        return true;
    }

    public boolean isFullWalletPayment() {
        return false;
    }

    public String getPayableAmount() {
        return "0";
    }

    public boolean hasPayableAmount() {
        return Double.parseDouble(getPayableAmount()) > 0;
    }

    public boolean isEventTrackingDisabled() {
        return false;
    }

    public boolean isPromoCodeEnabled() {
        return true;
    }

    public String getDefaultPaymentOption() {
        return "";
    }

    public InstrumentCallback getSelectedInstrument() {
        return selectedInstrument;
    }

    public void setSelectedInstrument(InstrumentCallback instrument) {
        selectedInstrument = instrument;
    }

    // Would clear the other instruments' selections; the stand-in offers no other instrument.
    public void resetSelection() {
    }

    public SaveCardLayoutBinding getSelectedSavedCard() {
        return selectedSavedCard;
    }

    public void setSelectedSavedCard(SaveCardLayoutBinding binding) {
        selectedSavedCard = binding;
    }
}

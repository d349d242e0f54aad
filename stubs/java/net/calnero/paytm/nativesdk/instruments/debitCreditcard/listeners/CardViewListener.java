// Stand-in for the Paytm SDK (billing, can't be had): what the card screen does when its view model asks.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners;

import android.view.View;

public interface CardViewListener {
    void resetAuthModeSelection();

    void addSavedCardView(View view);

    void onNewCardFormShown();

    void clearCardInputs();

    void onCardLayoutExpanded(boolean expanded);

    void onCardLayoutCollapsed();

    void onCardLayoutOpening();

    void refreshEmiLayout();

    void onAllLayoutsHidden();

    /** field: 1 card number, 2 expiry, 3 CVV. */
    void showInputError(boolean show, int field);

    void onCardNumberComplete();

    void setCvvVisible(boolean visible);

    void setCardTypeIcon(int iconRes);

    void setSaveCardVisible(boolean visible);

    void setExpiryEnabled(boolean enabled);

    void setCvvEnabled(boolean enabled);

    void setCvvMaxLength(int length);

    void setAtmPinSelected(boolean selected);

    void onCardDetailsComplete();

    void onExpiryComplete();

    void showProgress(boolean show);

    void onNewCardHidden();

    void onSavedCardSelected(View view);

    void onPromoCodeResult(boolean isError);
}

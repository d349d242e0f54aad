// Stand-in for the Paytm SDK (billing, can't be had): a saved card, as its JSON carries it.
package net.calnero.paytm.nativesdk.common.model;

public class SavedInstruments {
    private String issuingBank;
    private CardDetails cardDetails;
    private String iconUrl;
    private boolean emiAvailable;
    private String channelCode;
    private StatusMessage isDisabled;
    private String[] authModes;
    private StatusMessage hasLowSuccess;

    public String getIssuingBank() {
        return issuingBank;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isEmiAvailable() {
        return emiAvailable;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public StatusMessage getIsDisabled() {
        return isDisabled;
    }

    public String[] getAuthModes() {
        return authModes;
    }

    public StatusMessage getHasLowSuccess() {
        return hasLowSuccess;
    }

    public static class CardDetails {
        private String firstSixDigit;
        private String lastFourDigit;
        private String cardId;
        private String cardType;

        public String getFirstSixDigit() {
            return firstSixDigit;
        }

        public String getLastFourDigit() {
            return lastFourDigit;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardType() {
            return cardType;
        }
    }
}

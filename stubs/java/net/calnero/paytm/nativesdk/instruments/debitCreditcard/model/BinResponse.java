// Stand-in for the Paytm SDK (billing, can't be had): the BIN lookup's answer, as its JSON carries it.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.model;

import net.calnero.paytm.nativesdk.common.model.ResultInfo;
import net.calnero.paytm.nativesdk.common.model.StatusMessage;

public class BinResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ResultInfo resultInfo;
        private BinDetail binDetail;
        private String[] authModes;
        private StatusMessage hasLowSuccessRate;

        public ResultInfo getResultInfo() {
            return resultInfo;
        }

        public BinDetail getBinDetail() {
            return binDetail;
        }

        public String[] getAuthModes() {
            return authModes;
        }

        public StatusMessage getHasLowSuccessRate() {
            return hasLowSuccessRate;
        }
    }

    public static class BinDetail {
        private String channelCode;
        private String issuingBankCode;

        public String getChannelCode() {
            return channelCode;
        }

        public String getIssuingBankCode() {
            return issuingBankCode;
        }
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): the promo lookup's answer, as its JSON carries it.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.model;

import net.calnero.paytm.nativesdk.common.model.ResultInfo;

public class PromoCodeResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private PromoCodeDetail promoCodeDetail;
        private ResultInfo resultInfo;

        public PromoCodeDetail getPromoCodeDetail() {
            return promoCodeDetail;
        }

        public ResultInfo getResultInfo() {
            return resultInfo;
        }
    }

    public static class PromoCodeDetail {
        private String promoMsg;
        private String promoErrorMsg;

        public String getPromoMsg() {
            return promoMsg;
        }

        public String getPromoErrorMsg() {
            return promoErrorMsg;
        }
    }
}

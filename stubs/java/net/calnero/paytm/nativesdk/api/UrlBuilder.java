// Stand-in for the Paytm SDK (billing, can't be had): its API addresses (an .invalid host: the stand-in's queue answers them on the machine).
package net.calnero.paytm.nativesdk.api;

public final class UrlBuilder {
    private static String url(String api, String mid, String orderId) {
        return "https://pg.invalid/theia/api/v1/" + api + "?mid=" + mid + "&orderId=" + orderId;
    }

    public static String getFetchBinDetailUrl(String mid, String orderId) {
        return url("fetchBinDetail", mid, orderId);
    }

    public static String getFetchPromoCodeUrl(String mid, String orderId) {
        return url("fetchPromoCodeDetail", mid, orderId);
    }

    public static String getProcessTransactionUrl(String mid, String orderId) {
        return url("processTransaction", mid, orderId);
    }
}

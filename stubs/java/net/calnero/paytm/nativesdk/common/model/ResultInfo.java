// Stand-in for the Paytm SDK (billing, can't be had): the result part of an API answer.
package net.calnero.paytm.nativesdk.common.model;

public class ResultInfo {
    private String resultStatus;
    private String resultMsg;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}

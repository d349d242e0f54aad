// Stand-in for the Paytm SDK (billing, can't be had): a flag with its message (a blocked card, a low success rate), as its JSON carries it.
package net.calnero.paytm.nativesdk.common.model;

public class StatusMessage {
    private boolean status;
    private String msg;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

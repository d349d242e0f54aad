// Stand-in for the Paytm SDK (billing, can't be had): which card the CVV help explains, with its text.
package net.calnero.paytm.nativesdk.cvvHelp.model;

public enum CvvHelpType {
    ALL("The CVV is the 3-digit number on the back of your card, or the 4-digit number on the front of an Amex card."),
    AMEX("The CVV is the 4-digit number printed on the front of your Amex card."),
    NON_AMEX("The CVV is the 3-digit number printed on the back of your card.");

    public final String help;

    CvvHelpType(String help) {
        this.help = help;
    }
}

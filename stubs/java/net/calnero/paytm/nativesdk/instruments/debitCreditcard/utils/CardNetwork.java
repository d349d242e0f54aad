// Stand-in for the Paytm SDK (billing, can't be had): card networks by number prefix and length. Order matters (6011 before 60, 508 before 50).
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.utils;

import java.util.regex.Pattern;

public enum CardNetwork {
    AMEX("3[47]", 15), DINERS("30[0-5]|3[68]", 14), DISCOVER("6011", 16), RUPAY("60|65|8[12]|508", 16),
    MAESTRO("5[0678]|6304|67", 19), MASTER("5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720", 16), VISA("4", 16),
    UNKNOWN("(?!)", 0);

    private final Pattern prefix;
    private final int length;

    CardNetwork(String prefix, int length) {
        this.prefix = Pattern.compile("(" + prefix + ")\\d*");
        this.length = length;
    }

    /** The network of a whole card number: right prefix and right digit count. */
    public static CardNetwork fromCardNumber(String number) {
        CardNetwork network = fromBin(number);
        return number.length() == network.length ? network : UNKNOWN;
    }

    /** The network of a number's first digits. */
    public static CardNetwork fromBin(String digits) {
        for (CardNetwork network : values()) {
            if (network.prefix.matcher(digits).matches()) {
                return network;
            }
        }
        return UNKNOWN;
    }
}

// Stand-in for the Paytm SDK (billing, can't be had): one EMI plan, as its JSON carries it.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.model;

public class EmiChannelInfo {
    private Double emiPerMonth;
    private String ofMonths;
    private String interestRate;
    private String planId;

    public Double getEmiPerMonth() {
        return emiPerMonth;
    }

    public String getOfMonths() {
        return ofMonths;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getPlanId() {
        return planId;
    }
}

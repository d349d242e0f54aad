/*
 * Bundles an int day count with two string fields; the count can come from the one-argument
 * constructor or a setter, while the strings come only from setters.
 */
package com.gs.garbhsanskarguru.model;

public class DayIndicator {
    int dayCouunt;

    public String getWhichuser() {
        return whichuser;
    }

    public void setWhichuser(String whichuser) {
        this.whichuser = whichuser;
    }

    String whichuser;

    public String getFree_demo_payment() {
        return free_demo_payment;
    }

    public void setFree_demo_payment(String free_demo_payment) {
        this.free_demo_payment = free_demo_payment;
    }

    String free_demo_payment;

    public DayIndicator(int dayCouunt) {
        this.dayCouunt = dayCouunt;
    }

    /**
     * Leaves dayCouunt at 0 and both strings null until the setters run.
     */
    public DayIndicator() {

    }

    public int getDayCouunt() {
        return dayCouunt;
    }

    public void setDayCouunt(int dayCouunt) {
        this.dayCouunt = dayCouunt;
    }
}

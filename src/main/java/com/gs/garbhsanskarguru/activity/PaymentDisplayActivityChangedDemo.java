package com.gs.garbhsanskarguru.activity;

/**
 * The trial-to-full purchase's payment step (ReferalModifiedScreenChangedDemo saves from_mode
 * "full" and the full-course price first): the same screen as PaymentDisplayActivityChanged.
 */
public class PaymentDisplayActivityChangedDemo extends PaymentDisplayActivityChanged {
}

/*
 * Drives the new-card form the way its screen would. Each attempt builds a fresh
 * DebitCreditCardViewModel on one Robolectric activity and types number, expiry and CVV a key at a
 * time. It then calls proceedClicked and reads the next activity that was started. A dynamic proxy
 * stands in for CardViewListener and records the error code of each raised input error, so each
 * case can check which field was refused.
 */
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners.CardViewListener;
import net.calnero.paytm.nativesdk.transcation.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

/** The new-card form of the card section, driven as the SDK's card screen drives it. */
@RunWith(AppTestRunner.class)
public class DebitCreditCardViewModelTest {
    private final List<Integer> inputErrors = new ArrayList<>();
    private final AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private DebitCreditCardViewModel card;

    /** Types the keys into a fresh credit-card form and taps Pay; returns the payment step started, if any. */
    private Intent pay(String number, String expiry, String cvv) {
        // inputErrors is shared by every pay call in a test, so it is cleared here and each
        // assertion sees only the latest attempt.
        inputErrors.clear();
        // Only showInputError with true as its first argument is recorded, taking its second
        // argument as the code; the tests expect 1 for number, 2 for expiry and 3 for CVV.
        CardViewListener listener = (CardViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CardViewListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showInputError") && (Boolean) args[0]) inputErrors.add((Integer) args[1]);
                    return null;
                });
        // A new model per attempt, so no typed text or card type carries over from the previous
        // one.
        card = new DebitCreditCardViewModel(screen, true, false, listener, null);
        type(card::cardNumberBeforeTextChange, number);
        type(card::expiryBeforeTextChange, expiry);
        type(card::cvvBeforeTextChange, cvv);
        card.proceedClicked(null);
        // The intent is null when proceedClicked started nothing; eachInvalidFieldStopsThePayment
        // relies on that.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** One key at a time, as the field's text watcher hands the text over; the BIN answer arrives meanwhile. */
    private static void type(Consumer<Editable> field, String keys) {
        Editable text = new SpannableStringBuilder();
        for (char key : keys.toCharArray()) {
            // append returns the same Editable, so each call sees all the text typed so far; for
            // "1299" the field gets "1", "12", "129", "1299".
            field.accept(text.append(key));
            // Runs whatever was posted to the main looper before the next key is typed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void validCardGetsItsNetworkAndGoesToPayment() {
        Intent payment = pay("4111111111111111", "1299", "123");
        assertEquals("VISA", card.newCardType);
        assertEquals(List.of(), inputErrors);
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("VISA", payment.getStringExtra("cardType"));
        assertEquals("CC", payment.getStringExtra("PAY_TYPE"));
    }

    @Test
    public void eachInvalidFieldStopsThePayment() {
        assertNull(pay("41111111111", "1299", "123"));        // number too short
        assertEquals(List.of(1), inputErrors);
        // Same length as the valid number; only the last digit differs.
        assertNull(pay("4111111111111112", "1299", "123"));   // last digit mistyped
        assertEquals(List.of(1), inputErrors);
        assertNull(pay("4111111111111111", "0099", "123"));   // no month 00
        assertEquals(List.of(2), inputErrors);
        // The expiry is month then two-digit year, so "0120" is January 2020, which has passed.
        assertNull(pay("4111111111111111", "0120", "123"));   // expired 01/20
        assertEquals(List.of(2), inputErrors);
        assertNull(pay("4111111111111111", "1299", "12"));    // CVV too short
        assertEquals(List.of(3), inputErrors);
    }
}

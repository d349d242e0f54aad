/*
 * Two static helpers: an email format check against Android's EMAIL_ADDRESS pattern, and a
 * short-duration toast.
 */
package com.gs.garbhsanskarguru.comman;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

public class AndyUtils {

    /**
     * A null address yields false rather than an exception.
     */
    public static boolean eMailValidation(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * An EditText that draws its inherited typeface in normal style; both constructors reach the same
 * setup.
 */
package com.gs.garbhsanskarguru.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** The app's EditText in its normal text style. */
public class MyEditText extends androidx.appcompat.widget.AppCompatEditText {

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the font family that XML or the theme gives and forces only its style back to
        // normal.
        setTypeface(getTypeface(), Typeface.NORMAL);
    }
}

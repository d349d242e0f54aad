/*
 * A TextView that draws its inherited typeface in normal style; both constructors reach the same
 * setup.
 */
package com.gs.garbhsanskarguru.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** The app's TextView in its normal text style. */
public class MyTextviewLight extends androidx.appcompat.widget.AppCompatTextView {

    public MyTextviewLight(Context context) {
        this(context, null);
    }

    public MyTextviewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the font family that XML or the theme gives and forces only its style back to
        // normal.
        setTypeface(getTypeface(), Typeface.NORMAL);
    }
}

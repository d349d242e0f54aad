/*
 * A TextView that draws its inherited typeface in bold style; both constructors reach the same
 * setup.
 */
package com.gs.garbhsanskarguru.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** The app's TextView in its bold text style. */
public class MyTextviewBold extends androidx.appcompat.widget.AppCompatTextView {

    public MyTextviewBold(Context context) {
        this(context, null);
    }

    public MyTextviewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the font family that XML or the theme gives and changes only its style to bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}

/*
 * A Button that draws its inherited typeface in bold style; both constructors reach the same
 * setup.
 */
package com.gs.garbhsanskarguru.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** The app's Button in its bold text style. */
public class MyButton extends androidx.appcompat.widget.AppCompatButton {

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the font family that XML or the theme gives and changes only its style to bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}

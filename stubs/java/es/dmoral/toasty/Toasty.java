// Stand-in for Toasty (not served): plain Toasts, tinted red for errors and green for success.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Unlike Toasty, these toasts show no icon and use a flat, square background instead of its
 * rounded, tinted shape.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, 0xFFD32F2F);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, 0xFF388E3C);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, 0xFF424242);
    }

    private static Toast make(Context context, CharSequence message, int color) {
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setView(view);
        return toast;
    }
}

/*
 * Launches the app's launcher activity under Robolectric with native graphics. It then runs ten
 * rounds, each giving 500 ms of looper time and about 100 ms of wall time for replies, and follows
 * any activity the current screen starts or any new dialog shown over it. Each screen's visible
 * texts are printed. The last view reached, an activity's or a dialog's decor view, is laid out
 * 720 pixels wide and saved as a PNG.
 */
package com.gs.garbhsanskarguru.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the host (Robolectric) starts the app as a phone does, the manifest's
 * Application and then its launcher activity, runs the main looper through the splash, prints each
 * screen reached and writes a PNG of the last one to target/last-screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, as a home screen would get it, so the
        // run follows whatever activity the manifest marks as launcher rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View last = print(screen);
        // Ten rounds bound the run, so a chain of screens that needs more rounds than that is cut
        // off at the tenth.
        for (int step = 0; step < 10; step++) {
            App.idle(500);
            App.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A started activity wins over a dialog seen in the same round, and the dialog branch
            // is then skipped for that round.
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                last = print(screen);
            } else if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView() != last) {
                last = dialog.getWindow().getDecorView();
                System.out.println("dialog over " + screen.getClass().getSimpleName() + ": " + texts(last));
            }
        }
        File png = new File("target/last-screen.png");
        int w = 720, h = 1280;
        // The width is exact and the height at most 1280, so a short screen gives a shorter image;
        // Math.max(1, ...) keeps createBitmap from getting a zero height when nothing was
        // measured.
        last.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        last.layout(0, 0, w, last.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, last.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        // The white fill keeps areas the view leaves transparent from coming out transparent in
        // the PNG.
        bitmap.eraseColor(0xFFFFFFFF);
        last.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen written to " + png.getAbsolutePath());
    }

    private static View print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts(root));
        return root;
    }

    private static String texts(View view) {
        // Views that are not VISIBLE give nothing, and neither do their children, so hidden text
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // Empty TextViews are skipped; for example, a layout holding TextViews "Hi" and "" gives
        // "[Hi] ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}

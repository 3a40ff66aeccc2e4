/*
 * Opens the screens the way a user does and records them. It waits for the welcome screen's
 * dialog, captures both, and taps the primary button. It then builds whatever activity the welcome
 * screen asked to start, using that same intent, and captures it too. For each capture, show
 * prints the visible texts of the view tree and then lays the tree out at phone size to draw it
 * into a PNG.
 */
package com.sl.sxtvista;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app in Robolectric with the backend stand-in up, from the
 * welcome screen through the consent dialog to the home map, printing what each screen shows and
 * writing screenshots to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog appears only after queued work runs, so the main looper is idled until it is
        // there.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("welcome", welcome.getWindow().getDecorView());
        show("consent", consent.getWindow().getDecorView());

        consent.findViewById(R.id.tvPrimary).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The started class isn't fixed here: it is read from the intent, and the intent is passed
        // on so its extras reach the new screen.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs work the new screen posted before it is captured.
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // The width is exactly 1080 and the height at most 1920, so a short screen gives a shorter
        // image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The minimum of 1 keeps createBitmap from throwing on a view that measured to zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are GONE or INVISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

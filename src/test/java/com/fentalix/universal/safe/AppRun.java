/*
 * Walks the start screens the way a person would and records each one. After the splash shows the
 * consent dialog, it clicks agree and builds MainActivity from the intent the splash started, then
 * switches to the Mine tab. For each screen, show prints the visible view tree with resource names
 * and texts, then draws the root view into a PNG. Native graphics mode is what lets the drawing
 * produce real pixels.
 */
package com.fentalix.universal.safe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would: SplashActivity with the consent dialog, agree, MainActivity
 * on Home, then the Mine tab. Prints what each screen shows and writes target/screens/*.png.
 * Run with: mvn -q test -Dtest=AppRun (surefire's default run skips it: the name ends in "Run").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        // Idling after setup runs anything the splash posted before the consent dialog is read.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());

        consent.findViewById(R.id.btn_agree).performClick();
        ShadowLooper.idleMainLooper();
        // Building MainActivity from the very intent the splash started keeps any extras it
        // carries.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        show("home", main.getWindow().getDecorView());

        main.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        show("mine", main.getWindow().getDecorView());
    }

    static void show(String screen, View root) throws Exception {
        System.out.println("APP ==== " + screen);
        print(root, "");
        // A root that was never laid out reports zero width and height, so it falls back to 1080
        // by 1920 to keep createBitmap from failing.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each run overwrites the image of the
        // same screen.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view, String indent) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("APP ").append(indent).append(view.getClass().getSimpleName());
        // App resource ids carry a package byte in their top eight bits; smaller ids, such as
        // NO_ID or generated ids, have no entry name and would make getResourceEntryName throw.
        if (view.getId() > 0x00FFFFFF) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Only text views with text are quoted, so empty labels add no noise.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

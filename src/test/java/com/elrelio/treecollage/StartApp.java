/*
 * Drives the app from its launcher intent in one test. Each activity is built through its full
 * lifecycle, drawn to a bitmap and saved as a PNG. Each activity it starts is then opened the same
 * way, until one starts nothing. Screens are numbered from 1 in the order they open.
 */
package com.elrelio.treecollage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): opens the launcher activity of the manifest in Robolectric, lets its
 * 5 s pass, prints the activity then on screen with the texts it shows, and saves a PNG of each
 * screen it passed under target/screens. Left out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(intent, 1);
        // Moves the main looper 5 seconds ahead so the first screen's delayed posts fire. Later
        // screens only get the idle in open, so their delayed work does not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity removes the intent it returns, so the loop follows one chain of
        // starts. For example, a launcher that opens one screen gives files 1- and 2-.
        for (int screen = 2; (intent = shadowOf(activity).getNextStartedActivity()) != null; screen++) {
            activity = open(intent, screen);
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static Activity open(Intent intent, int screen) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is the window's. createBitmap throws if
        // either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", screen + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
        return activity;
    }

    private static void printTexts(View view) {
        // Walks the tree depth first and prints each visible, non-empty text in layout order.
        // isShown also skips texts inside hidden parents.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

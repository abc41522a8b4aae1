/*
 * Launches the manifest's launcher activity through AppStart, draws its decor view into a bitmap
 * and saves it as a PNG. It then walks the view tree and prints the texts a user would see, so a
 * run shows the first screen without an emulator.
 */
package com.lanvovia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as a user starts the app: API stand-in up, LanvoviaApp created from the manifest, the
 * launcher activity shown. Saves target/start.png and prints the visible texts. Run it with
 * mvn -B -ntp test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @BeforeClass
    public static void server() {
        // This starts a fresh ApiStubServer for this class and points the app's API settings at it
        // before any activity is created.
        AppStart.server();
    }

    @Test
    public void start() throws Exception {
        Activity shown = AppStart.launch();
        // An always-true condition still makes await idle the main looper once, so posted layout
        // and drawing work runs before the capture.
        AppStart.await(() -> true);
        View decor = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(shown.getClass().getSimpleName() + ", screenshot " + png);
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // Only shown, non-empty TextViews print, and buttons print too because Button extends
        // TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The recursion runs depth-first in child order, so a parent's text prints before the
        // texts of its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Checks that the package manager knows TestActivity, which throws for an activity not declared in
 * the manifest. It then starts the activity visibly through Robolectric, taps the header view, and
 * expects the view's set flag to turn on.
 */
package com.lanvovia.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.lanvovia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The animation test screen is declared, opens, and a tap on its header switches the layout. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensAndATapOnTheHeaderSwitchesTheLayout() throws Exception {
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), TestActivity.class), 0);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().visible().get();
        // Runs queued main-thread work so layout and posted work finish before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.testView.textView.isShown());
        screen.testView.imageHeader.performClick();
        assertTrue(screen.testView.set);
    }
}

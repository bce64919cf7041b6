/*
 * Robolectric tests for SplashActivity that check the skip countdown text, that the activity
 * finishes, and that under no fill it waits at least two seconds after the fetch. The package is
 * instrumented so that the splash's wall-clock reads follow Robolectric's clock. The tests step
 * the main looper with runToNextTask, which moves the clock to the next scheduled task and runs
 * it.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.example.sdk_gdt.R;
import com.velvolor.activity_gdt.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the splash's System.currentTimeMillis follows Robolectric's clock.
@Config(instrumentedPackages = "com.velvolor.activity_gdt")
public class SplashActivityTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @After
    public void tearDown() {
        System.clearProperty("gdt.nofill");
    }

    @Test
    public void showsTheCountdownAndFinishesAfterTheAdIsDismissed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        looper.idle();
        TextView skip = splash.findViewById(R.id.skip_view);
        // After setup the countdown reads 5; two stepped tasks bring it to 3, one step per task.
        assertEquals("点击跳过 5", skip.getText().toString());
        looper.runToNextTask();
        looper.runToNextTask();
        assertEquals("点击跳过 3", skip.getText().toString());
        assertFalse(splash.isFinishing());
        runUntilFinished(splash);
    }

    @Test
    public void underNoFillFinishesNoEarlierThanTwoSecondsAfterTheFetch() {
        System.setProperty("gdt.nofill", "true");
        // Taken before the activity is built; the clock only moves when tasks are stepped, so the
        // difference is the sum of the scheduled delays.
        long fetch = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntilFinished(splash);
        assertTrue(SystemClock.uptimeMillis() - fetch >= 2000);
    }

    private void runUntilFinished(SplashActivity splash) {
        // Capped at 10 steps, so a splash that never finishes fails the assertion below instead of
        // looping forever.
        for (int task = 0; task < 10 && !splash.isFinishing(); task++) {
            looper.runToNextTask();
        }
        assertTrue(splash.isFinishing());
    }
}

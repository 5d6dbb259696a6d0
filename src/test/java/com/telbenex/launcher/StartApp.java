package com.telbenex.launcher;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric: the Launcher activity through its lifecycle, with the
 * app's log printed. Run with: mvn -q -B process-test-classes exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        System.out.println("Launcher started, showing " + content.getChildAt(0));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        System.out.println("Launcher stopped");
    }
}

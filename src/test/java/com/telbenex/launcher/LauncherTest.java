/*
 * Robolectric test that starts Launcher and checks that its content view is the splash surface
 * view, then runs the activity down through its teardown.
 */
package com.telbenex.launcher;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.telbenex.launcher.view.SplashInstallSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startShowsSplash() {
        // setup() drives the activity through create, start and resume.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof SplashInstallSurfaceView);
        // stop() also calls splashView.onStop, so the teardown runs that path too.
        controller.pause().stop().destroy();
    }
}

/*
 * Robolectric tests of EyeProtectService's commands and what they do to the overlay view, the
 * stored preferences and the behaviour log. Commands are intents with a "mode" and a "from" extra.
 * The first test sends them in sequence to one service instance and reads pixels drawn from the
 * view added to the window manager. The second test checks the notification-click command in two
 * cases: when it may draw overlays it forwards a show command, and when it may not it sends the
 * user to the permission settings.
 */
package com.telbenex.launcher.eyeprotect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.LauncherApplication;
import com.telbenex.launcher.eyeprotect.util.EyeProtectTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeProtectServiceTest {

    /**
     * Builds a command intent with the given mode and a fixed "from" of 1.
     */
    static Intent command(int mode) {
        return new Intent().putExtra("mode", mode).putExtra("from", 1);
    }

    /**
     * Returns the newest message logged under the reporter's tag. It assumes at least one report
     * exists, because an empty log makes get(-1) throw. The alarm scheduler tests reuse it.
     */
    static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UserBehaviorReporter.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The overlay is taken as the first view the shadowed window manager holds.
     */
    private static EyeProtectView overlay() {
        WindowManager wm = (WindowManager) LauncherApplication.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        return (EyeProtectView) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().get(0);
    }

    /**
     * Draws the view into a fresh 100×100 bitmap and reads one pixel from it. Both coordinates
     * must be under 100.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void commandsShowFadeHighlightAndAdjust() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<EyeProtectService> service =
                Robolectric.buildService(EyeProtectService.class).create();
        // Mode 2 must add a visible overlay, store a start time and report zero durations.
        service.withIntent(command(2)).startCommand(0, 1);
        EyeProtectView view = overlay();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(EyeProtectPrefs.getInstance().getStartTime() > 0);
        assertEquals("launcher_nightshift_all switch=1 duration_time=00:00 switch_on=00:00 switch_off=00:00",
                lastReport());

        // The shade's alpha 0x30 scaled by the stored 122 of 255, then by a new 255.
        int shade = pixel(view, 50, 50);
        // 0x30 is 48. The stored alpha gives 48 × 122 / 255 = 22.96, and the integer drop makes it
        // 22. The red channel may be off by up to 12.
        assertEquals(22, Color.alpha(shade));
        assertEquals(0xf0, Color.red(shade), 12);
        // Mode 10 with "value_alpha" 255 brings the shade back to the full 0x30.
        service.withIntent(command(10).putExtra("value_alpha", 255)).startCommand(0, 2);
        assertEquals(0x30, Color.alpha(pixel(view, 50, 50)));

        service.withIntent(command(4).putExtra("guide_x", 10).putExtra("guide_y", 10)
                .putExtra("guide_width", 20).putExtra("guide_height", 20)).startCommand(0, 3);
        // Mode 4 cuts a guide rectangle from (10, 10), 20 wide and 20 high. Outside it, the
        // highlight colour is drawn. Inside it, at (15, 15), the pixel is fully clear. Mode 5 puts
        // the shade back there.
        assertEquals(EyeProtectView.highlightColor, pixel(view, 50, 50));
        assertEquals(0, Color.alpha(pixel(view, 15, 15)));
        service.withIntent(command(5)).startCommand(0, 4);
        assertEquals(0x30, Color.alpha(pixel(view, 15, 15)));

        // A start 90 minutes back must make the off report's duration "01:30".
        long start = System.currentTimeMillis() - 90 * 60 * 1000L;
        EyeProtectPrefs.getInstance().setStartTime(start);
        service.withIntent(command(3)).startCommand(0, 5);
        // One second of main-looper time lets the view end up GONE after mode 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(lastReport().startsWith("launcher_nightshift_all switch=2 duration_time=01:30 switch_on="
                + EyeProtectTimeUtil.formatTime(start) + " switch_off="));
    }

    @Test
    public void notificationClickTogglesOrAsksForPermission() {
        // The context gives the package name the settings intent must carry.
        Context app = LauncherApplication.getAppContext();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<EyeProtectService> service =
                Robolectric.buildService(EyeProtectService.class, command(12)).create();
        // Mode 12 logs the notification click and turns the feature on. It then starts the service
        // again with mode 2 and from 2.
        service.startCommand(0, 1);
        assertEquals("launcher_notificationbar name=8 status=0", lastReport());
        assertTrue(EyeProtectPrefs.getInstance().isEnabled());
        Intent sent = shadowOf(LauncherApplication.getInstance()).getNextStartedService();
        assertEquals(2, sent.getIntExtra("mode", 0));
        assertEquals(2, sent.getIntExtra("from", 0));

        // Without the overlay permission, the click leaves the flag as it was and starts no
        // service. Instead it opens the overlay settings for this package and shows a
        // MyAlertDialog.
        ShadowSettings.setCanDrawOverlays(false);
        service.startCommand(0, 2);
        assertTrue(EyeProtectPrefs.getInstance().isEnabled());
        Intent settings = shadowOf(LauncherApplication.getInstance()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(LauncherApplication.getInstance()).getNextStartedService());
    }
}

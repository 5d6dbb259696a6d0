/*
 * Runs a full-screen overlay window that tints the display, and start intents drive all of it.
 * Each onStartCommand first makes sure the EyeProtectView is attached to the WindowManager, fading
 * it back in when the saved setting is on. It then dispatches on the integer "mode" extra to the
 * enable, disable, highlight, alarm, alpha or toggle handlers. Enable and disable animate the
 * view's alpha through one shared ObjectAnimator and broadcast the change when the shortcut bar is
 * on. They also report usage stats, using a start time kept in EyeProtectPrefs, while toggles and
 * alarms first check permission through EyeProtectManager.
 */
package com.telbenex.launcher.eyeprotect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cmcm.launcher.utils.WindowTypeCompat;
import com.cmcm.launcher.utils.log.LogUtils;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.eyeprotect.util.EyeProtectTimeUtil;
import com.telbenex.launcher.notification.shortcutbar.ShortcutBarHelper;

public class EyeProtectService extends Service {
    public static String closeMomentAction = "close_moment";

    /**
     * Shared by fadeInCover and fadeOutCover; each new fade cancels the previous one first, so two
     * animations never compete over the view's alpha.
     */
    private ObjectAnimator alphaAnimator;
    private EyeProtectView coverView;
    private WindowManager windowManager;
    /**
     * The last highlight rectangle taken from a mode 4 intent and passed straight to the view; any
     * missing extra defaults to 0.
     */
    private int guideX;
    private int guideY;
    private int guideHeight;
    private int guideWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for the whole service life; every addView, removeView and display-size query goes
        // through it.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtils.d("EyeDefendModel", "received command");

        // A null view, or one with no parent, means the overlay is not in a window, as on first
        // start or after addView failed. It is rebuilt and the saved enabled state is restored
        // before the command itself is handled.
        if (coverView == null || coverView.getParent() == null) {
            LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS init service");
            initCoverView();
            resumeIfEnabled();
        }

        try {
            // from names the requester and is handed to enable and disable; the default -1
            // suppresses the stats report there.
            int from = intent.getIntExtra("from", -1);
            // An intent without a mode extra only ensures the overlay exists; any exception raised
            // while handling is printed and swallowed so the service keeps running.
            if (intent.hasExtra("mode")) {
                int mode = intent.getIntExtra("mode", 0);

                switch (mode) {
                    case 2:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS change to enable");
                        enableEyeProtect(from);
                        break;
                    case 3:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS change to disable");
                        disableEyeProtect(from);
                        break;
                    // 新手引导
                    case 4:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS show high light");
                        showHighLight(intent);
                        break;
                    case 5:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS cancel high light");
                        cancelHighLight();
                        break;
                    // 定时广播
                    case 9:
                        // key_state is compared against the alarm scheduler's start tag inside
                        // handleAlarm.
                        String state = intent.getStringExtra("key_state");
                        handleAlarm(state);
                        break;
                    case 10:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS adjust alpha");
                        adjustAlpha(intent);
                        break;
                    case 12:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS notification click");
                        onNotificationClick();
                        break;
                    case 13:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS launcher guide pop click");
                        // Modes 13 and 14 run the same toggle and differ only in the source value,
                        // 3 or 4, that they pass on.
                        toggleEyeProtect(3);
                        break;
                    case 14:
                        LogUtils.d("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS launcher guide pop click");
                        toggleEyeProtect(4);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Flips the saved setting when permission is held; otherwise it requests permission and shows
     * the guide instead, both with source 2. The report carries the state before the flip, so
     * status 1 means it was on when clicked.
     */
    private void onNotificationClick() {
        boolean isEnabled = EyeProtectPrefs.getInstance().isEnabled();
        UserBehaviorReporter.getInstance().report(false,
                "launcher_notificationbar",
                "name",
                "8",
                "status",
                isEnabled ? "1" : "0");

        if (EyeProtectManager.getInstance().hasPermission()) {
            EyeProtectManager.getInstance().setEyeProtectEnabled(this, !isEnabled, 2);

        } else {
            EyeProtectManager.getInstance().requestPermission(this, 2);
            EyeProtectManager.getInstance().showPermissionGuide(this, 2);
        }
    }

    /**
     * Same flow as onNotificationClick without the report; the requested state is always the
     * inverse of the saved one.
     */
    private void toggleEyeProtect(int from) {
        boolean isEnabled = EyeProtectPrefs.getInstance().isEnabled();

        if (EyeProtectManager.getInstance().hasPermission()) {
            EyeProtectManager.getInstance().setEyeProtectEnabled(this, !isEnabled, from);

        } else {
            EyeProtectManager.getInstance().requestPermission(this, from);
            EyeProtectManager.getInstance().showPermissionGuide(this, from);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window is removed before the process is killed; killProcess ends everything running
        // in this process, not only the service.
        removeCoverView(coverView);
        LogUtils.e("EyeDefendModel", "GNWQQWNNOEOEWBFVJVILS onDestroy!");
        Process.killProcess(Process.myPid());
    }

    private void adjustAlpha(final Intent intent) {
        // 122 is used when the intent has no value_alpha; the view scales its shade by this value
        // over 255.
        final int alpha = intent.getIntExtra("value_alpha", 122);
        if (coverView != null) {
            coverView.setOverlayAlpha(alpha);
        }
    }

    /**
     * Handles only the animation, broadcast and stats; the saved enabled flag is left to the
     * caller, as handleAlarm sets it before calling here.
     */
    private void disableEyeProtect(int from) {
        fadeOutCover();

        if (ShortcutBarHelper.isShortcutBarEnabled()) {
            Intent intent = new Intent("eye_protect_off");
            intent.putExtra("from", from);
            sendBroadcast(intent);
        }

        if (from != -1) {
            long endTimestamp = System.currentTimeMillis();
            long startTimestamp = EyeProtectPrefs.getInstance().getStartTime();
            long duration = 0;
            // A missing start time of 0, or an end not after the start, leaves the duration at 0;
            // for example start 1,000 and end 61,000 give 60,000 ms.
            if (startTimestamp != 0 && endTimestamp > startTimestamp) {
                duration = endTimestamp - startTimestamp;
            }
            String duraStr = EyeProtectTimeUtil.formatDuration(duration);
            String startStr = EyeProtectTimeUtil.formatTime(startTimestamp);
            String endStr = EyeProtectTimeUtil.formatTime(endTimestamp);
            reportNightShiftStats("2", duraStr, startStr, endStr);
        }
    }

    private void enableEyeProtect(int from) {
        // The broadcast and stats follow the same rules as disableEyeProtect, with the action name
        // and report values for switching on.
        fadeInCover();

        if (ShortcutBarHelper.isShortcutBarEnabled()) {
            Intent intent = new Intent("eye_protect_on");
            intent.putExtra("from", from);
            sendBroadcast(intent);
        }

        if (from != -1) {
            long now = System.currentTimeMillis();
            // This stored start time is what a later disableEyeProtect subtracts to get the
            // on-duration.
            EyeProtectPrefs.getInstance().setStartTime(now);
            reportNightShiftStats("1", "00:00", "00:00", "00:00");
        }
    }

    private void handleAlarm(String state) {
        LogUtils.i("EyeDefendModel", "====onReceiveAlarm 开始处理收到的定时 ");

        if (EyeProtectManager.getInstance().hasPermission()) {
            // Any state other than the start tag counts as a stop; each branch acts only when the
            // saved flag actually changes, so a repeated alarm does nothing.
            if (state.equals(EyeProtectAlarmScheduler.TAG_BROADCAST_START)) {
                LogUtils.i("EyeDefendModel", "====onReceiveAlarm 收到开启广播 ");

                if (!EyeProtectPrefs.getInstance().isEnabled()) {
                    LogUtils.i("EyeDefendModel", "====onReceiveAlarm 开启 ");
                    EyeProtectPrefs.getInstance().setEnabled(true);
                    enableEyeProtect(5);
                }

            } else {
                LogUtils.i("EyeDefendModel", "====onReceiveAlarm 收到关闭广播 ");

                if (EyeProtectPrefs.getInstance().isEnabled()) {
                    LogUtils.i("EyeDefendModel", "====onReceiveAlarm 关闭 ");
                    EyeProtectPrefs.getInstance().setEnabled(false);
                    disableEyeProtect(5);
                }
            }

        } else {
            LogUtils.i("EyeDefendModel", "====onReceiveAlarm 没有权限 ");

            // 没有悬浮窗权限,结束整个功能
            EyeProtectManager.getInstance().stopEyeProtect();
            // Clearing both the enabled and the schedule flags keeps the feature and its timer off
            // until the user turns them on again.
            EyeProtectPrefs.getInstance().setEnabled(false);
            EyeProtectPrefs.getInstance().setScheduleEnabled(false);
        }
    }

    private void showHighLight(Intent intent) {
        guideX = intent.getIntExtra("guide_x", 0);
        guideY = intent.getIntExtra("guide_y", 0);
        guideWidth = intent.getIntExtra("guide_width", 0);
        guideHeight = intent.getIntExtra("guide_height", 0);
        // coverView is non-null here because onStartCommand calls initCoverView, which always
        // creates it, before dispatching.
        coverView.setHighlight(true, guideX, guideY, guideWidth, guideHeight);
    }

    private void cancelHighLight() {
        // Only the flag matters when disabling; the view ignores the zero coordinates.
        coverView.setHighlight(false, 0, 0, 0, 0);
    }

    private void fadeInCover() {
        // Made visible first because the view may be GONE after initCoverView or a finished
        // fade-out.
        coverView.setVisibility(View.VISIBLE);
        cancelAnimation();

        alphaAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0f, 1f)
                .setDuration(500);
        alphaAnimator.start();
    }

    private void cancelAnimation() {
        if (alphaAnimator != null) {
            // Listeners are dropped before cancel because cancelling still delivers
            // onAnimationEnd. Otherwise a pending fade-out would set the view GONE just after a
            // new fade-in started.
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
        }
    }

    private void fadeOutCover() {
        cancelAnimation();

        alphaAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 1f, 0f)
                .setDuration(500);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once fully transparent the view is hidden so it is no longer drawn at all.
                coverView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        alphaAnimator.start();
    }

    private void initCoverView() {
        if (coverView == null) {
            coverView = new EyeProtectView(getApplicationContext());
        }
        // Starts hidden; resumeIfEnabled decides whether it is shown.
        coverView.setVisibility(View.GONE);

        final WindowManager.LayoutParams params = createLayoutParams();
        // A window type of -1 skips adding the view; it then has no parent, so the next command
        // tries again.
        if (-1 != params.type) {
            try {
                addCoverView(coverView, createLayoutParams());
            } catch (Exception e) {
                LogUtils.d("EyeDefendModel", "initCoverView invalid windowtype =" + params.type);
            }
        }
    }

    private void resumeIfEnabled() {
        if (EyeProtectPrefs.getInstance().isEnabled()) {
            fadeInCover();
        }
    }

    private void addCoverView(final View view, final WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeCoverView(final View view) {
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Not focusable and not touchable so all input passes through to the apps below; no-limits
        // lets the window extend over the system bars.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is the longer real screen side so the overlay still covers the screen
            // after rotation; a 1080x2340 display gives 2340 either way.
            params.height = point.y > point.x ? point.y : point.x;
            params.gravity = Gravity.TOP;
            params.flags = params.flags |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }


        params.format = PixelFormat.RGBA_8888;
        params.type = WindowTypeCompat.getWindowType(this, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);

        return params;
    }

    /**
     * switchStatus is "1" from enableEyeProtect and "2" from disableEyeProtect.
     */
    public void reportNightShiftStats(String switchStatus, String duration, String swOnTime, String swOffTime) {
        UserBehaviorReporter.getInstance().report(false,
                "launcher_nightshift_all",
                "switch",
                switchStatus,
                "duration_time",
                duration,
                "switch_on",
                swOnTime,
                "switch_off",
                swOffTime);
    }
}

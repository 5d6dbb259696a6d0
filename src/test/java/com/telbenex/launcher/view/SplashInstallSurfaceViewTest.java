/*
 * Runs SplashInstallSurfaceView's drawing against a bitmap-backed SurfaceHolder and checks the
 * rendered frame by colour counts. The view gets the holder through an overridden getHolder. It is
 * driven through create, change and destroy with about 2.6 s of real time in between. Pixels are
 * then sorted into blue-dominant, near-white and ring-coloured groups, and each group is checked
 * against a threshold.
 */
package com.telbenex.launcher.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashInstallSurfaceViewTest {

    /** A holder drawing into a bitmap, as Robolectric's SurfaceView holder gives no canvas. */
    static class BitmapHolder implements SurfaceHolder {
        /**
         * Every frame is drawn into this one 320×480 bitmap, which matches getSurfaceFrame.
         */
        final Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        /**
         * Volatile because it is incremented on the view's drawing thread and read by the test
         * thread.
         */
        volatile int frames;

        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { frames++; }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        /**
         * No real Surface exists, so anything that needs one gets null.
         */
        public Surface getSurface() { return null; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 480); }
    }

    @Test
    public void drawsBackgroundLogoAndProgress() throws Exception {
        SplashInstallSurfaceView view = new SplashInstallSurfaceView(RuntimeEnvironment.getApplication()) {
            BitmapHolder holder;

            // Created on the first call and then reused, so every getHolder call, the test's
            // included, sees the same bitmap.
            @Override
            public SurfaceHolder getHolder() {
                if (holder == null) {
                    holder = new BitmapHolder();
                }
                return holder;
            }
        };
        BitmapHolder holder = (BitmapHolder) view.getHolder();
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 0, 320, 480);
        // Real sleep, because the frames come from a separate drawing thread, not a looper. The
        // view is then destroyed, so the drawing stops before the pixels are read.
        Thread.sleep(2600);
        view.surfaceDestroyed(holder);

        // Blue counts pixels whose blue is more than 80 above red. White needs all three channels
        // above 240. Ring takes red between 100 and 140 with green above 185.
        int blue = 0, white = 0, ring = 0;
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 320; x++) {
                int c = holder.bitmap.getPixel(x, y);
                if (Color.blue(c) > Color.red(c) + 80) blue++;
                if (Color.red(c) > 240 && Color.green(c) > 240 && Color.blue(c) > 240) white++;
                if (Color.red(c) > 100 && Color.red(c) < 140 && Color.green(c) > 185) ring++;
            }
        }
        // More than 20 frames in about 2.6 s. Blue must cover over 122,880 of the 153,600 pixels.
        assertTrue("frames " + holder.frames, holder.frames > 20);
        assertTrue("gradient background " + blue, blue > 320 * 480 * 8 / 10);
        assertTrue("logo and title " + white, white > 1000);
        assertTrue("rotating progress " + ring, ring > 100);
    }
}

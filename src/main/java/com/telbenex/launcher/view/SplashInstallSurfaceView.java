/*
 * Plays an animated splash screen on its own drawing thread. The animation has a gradient
 * background, drifting and twinkling stars, a logo that fades in and then slides left while the
 * title slides out from behind it, a subtitle that stretches in vertically, and a spinning ring
 * bitmap. surfaceCreated calls init and starts DrawingThread, and surfaceChanged computes the
 * layout positions and the background. Each frame times every element from mStartTime through
 * getProgress, and a nonzero scenesAnimTime starts a second scene that scrolls the stars and lifts
 * the text. onStop and onStart pause and resume the loop with wait/notify on the view, and
 * surfaceDestroyed stops the loop and joins the thread.
 */
package com.telbenex.launcher.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.cmcm.launcher.utils.ThreadHelper;
import com.cmcm.launcher.utils.log.Logger;
import com.google.android.collect.Lists;
import com.telbenex.launcher.R;
import com.telbenex.launcher.font.FontManager;

import java.util.List;
import java.util.Random;

public class SplashInstallSurfaceView extends SurfaceView implements SurfaceHolder.Callback2 {

    private static String TAG = "SplashSurfaceView";

    /**
     * Nanoseconds per second, used to turn the float-second delays below into System.nanoTime
     * units.
     */
    private static final int NANO = 1000000000;

    private static final int FPS = 60;

    /**
     * Seconds after mStartTime before the logo appears; drawBackground also waits 5 times this,
     * which is 4 s.
     */
    private static final float DELAY_ZERO = 0.8f;

    /**
     * Seconds after mStartTime before the subtitle and the rotating ring start drawing.
     */
    private static final float DELAY_FIRST = 2.1f;

    private static final float ICON_IN_DURATION = 0.5f;

    private static final float TRANSLATE_DURATION = 0.6f;

    /**
     * The logo slide starts 1.4 s after start and lasts TRANSLATE_DURATION, so it ends at 2.0 s,
     * just before the subtitle appears at DELAY_FIRST.
     */
    private static final float TRANSLATE_DELAY = 1.4f;

    private static final float FONT_SIZE_SMALL = 16f;

    private static final float FONT_SIZE_LARGE = 29f;

    private static final float TITLE_MARGIN_SMALL = 20f;

    /**
     * Fraction of the surface height that sits above the ring area; surfaceChanged uses it to
     * place the title and the ring centre.
     */
    private static final float TOP_DISTANCE_PERCENT = 0.59f;

    private static final int TITLE_MARGIN_LARGE = 44;

    private static final int TITLE_MARGIN_MEDIUM = 15;

    private static final float FONT_SIZE_XLARGE = 21f;
    final float dpScale;

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 2.625 and 3 dp give
     * 7.875 + 0.5, which becomes 8.
     */
    public int dp2px(float dp) {
        return (int) (dpScale * dp + 0.5f);
    }

    private boolean mIsStart = false;

    private boolean mIsRunning = false;

    private boolean mStopped = false;

    /**
     * The radii stay -1 until initResources fills them with half of each dimension width,
     * truncated to int.
     */
    private int mMaxRadius = -1;

    private int mStartCycleRadius = -1;

    private int mLogoRadius = -1;

    private int mTitleTop = -1;

    private int mTitleBottom = -1;

    private int mStartTextWidth = -1;

    private int mTitleTextWidth = -1;

    private int mStartTextWidthDimen = -1;

    private int mSubTitleUpperTextWidth = -1;

    /**
     * init sets this, and every intro delay is measured from it, so each new surface replays the
     * intro from the start.
     */
    private long mStartTime = 0;

    private long mDrawStartTime = 0;

    /**
     * drawStars compares the clock against this; while it is 0, the stars draw on every frame.
     */
    private long mWallPaperStartTime = 0;

    private float mDensity = 1;
    /**
     * Scratch result shared by every getProgress call, all made on the drawing thread.
     */
    private float mProgress = 0f;
    /**
     * Centre of the rotating ring, set in surfaceChanged.
     */
    private float mButtonCenterX = 0;
    private float mButtonCenterY = 0;

    private String mSubTitleUpper = null;
    private String mTitleText = null;
    private String mStartText = null;

    private Paint paint = null;
    private Bitmap mIconBitmap = null;
    private Bitmap mBmpAround = null;

    private Stars mStars = null;
    private Drawable mStartArrowDrawable = null;
    private GradientBackground mBgDrawable = null;
    private RotatingAround mCycleProgress = null;

    private DrawingThread mDrawingThread = null;

    /**
     * Public timings, in seconds, for the second scene, all measured from scenesAnimTime.
     */
    public static float SCENESANIM_DURATION = 2.4f;
    public static float SCENESANIM_LOGO_DELAY = 0.4f;
    public static float SCENESANIM_FIRST_DELAY = 0.46f;
    public static float SCENESANIM_LOGO_DURATION = 0.8f;
    private AccelerateInterpolator mLogoInterpolator;
    private DecelerateInterpolator mLogoTransferInterpolator;

    /**
     * nanoTime at which the second scene starts; 0 means it has not started. Stars.draw sets
     * scenesAnimFinish once the eased star progress reaches 1.
     */
    public long scenesAnimTime;
    public boolean scenesAnimFinish;

    /**
     * Placing the surface on top with an RGBA format lets the pixels cleared in each frame show
     * the window beneath.
     */
    public SplashInstallSurfaceView(Context context) {
        super(context);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        getHolder().addCallback(this);
        setFocusable(true);
        dpScale = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Order matters: initResources supplies mDensity for the ring stroke in initDrawables, and
     * measureText needs both the paint and the loaded strings.
     */
    public void init() {
        initPaint(getContext());
        initResources();
        initDrawables();
        measureText();
        mIsStart = false;
        mStartTime = System.nanoTime();
        mLogoInterpolator = new AccelerateInterpolator(4f);
        mLogoTransferInterpolator = new DecelerateInterpolator();
    }

    private void initResources() {
        Resources res = getResources();
        mDensity = res.getDisplayMetrics().density;
        mStartText = res.getString(R.string.start);
        mTitleText = res.getString(R.string.application_name);
        mSubTitleUpper = res.getString(R.string.cm_sub_title_1);
        mMaxRadius = (int) (res.getDimension(R.dimen.splash_cycle_max) / 2);
        mLogoRadius = (int) (res.getDimension(R.dimen.splash_logo_width) / 2);
        mStartCycleRadius = (int) (res.getDimension(R.dimen.splash_start_cycle_width) / 2);
        mStartTextWidthDimen = (int) res.getDimension(R.dimen.splash_start_cycle_width);

        mIconBitmap = BitmapFactory.decodeResource(res, R.drawable.icon_loading_logo);
        mBmpAround = BitmapFactory.decodeResource(res, R.drawable.splash_loading);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(FontManager.getInstance().getTypeface());
    }

    private void initDrawables() {
        mStars = new Stars();
        mCycleProgress = new RotatingAround();
    }

    /**
     * Caches text widths at the same sizes used when drawing, so centring needs no measuring per
     * frame. The arrow icon loads only when the start text nearly fills its circle: with a 120 px
     * circle, a 112 px text meets 112 >= 110.
     */
    private void measureText() {
        paint.setTextSize(FONT_SIZE_XLARGE * mDensity);
        paint.setFakeBoldText(false);
        mStartTextWidth = (int) paint.measureText(mStartText);

        if (mStartTextWidth >= (mStartTextWidthDimen - 10)) {
            mStartArrowDrawable = getResources().getDrawable(R.drawable.ic_startarrow);
        }
        paint.setTextSize(FONT_SIZE_LARGE * mDensity);
        paint.setFakeBoldText(false);
        mTitleTextWidth = (int) paint.measureText(mTitleText);
        paint.setTextSize(FONT_SIZE_SMALL * mDensity);
        paint.setFakeBoldText(false);
        mSubTitleUpperTextWidth = (int) paint.measureText(mSubTitleUpper);
        // Leaves the shared paint at the small size.
        paint.setTextSize(FONT_SIZE_SMALL * mDensity);
        paint.setFakeBoldText(false);
    }

    /**
     * Holds 40 stars. The first 20 sit on screen, and the first 8 of those twinkle. The other 20
     * start one screen height lower and scroll into view as the scene progress lifts every star by
     * up to 1.5 screen heights.
     */
    public class Stars {
        private List<Star> stars = Lists.newArrayList();
        private CosineInterpolator interpolator = new CosineInterpolator();
        private float progress;
        private float MOVE_MAX_H;
        private int screenH;
        private Paint starPaint = new Paint();

        class Star {
            private long fadeStartTime;
            private boolean twinkles = false;
            private float fadeProgress = 0.0f;
            public int x;
            public int baseY;
            private float baseAlpha;
            private float radius;
            private float fadeDelay;
            private float y;
            private float alpha;

            public Star(int x, int y, float alpha, float radius, boolean twinkles, float delay) {
                this.x = x;
                this.baseY = y;
                this.baseAlpha = alpha;
                this.radius = radius;
                this.twinkles = twinkles;
                this.fadeDelay = delay;
            }

            /**
             * Lifts the star by MOVE_MAX_H times the eased progress and skips it while off screen.
             * A twinkling star runs a 0.3 s cycle after its delay, dimming from baseAlpha to 0.4
             * at the midpoint and back. With baseAlpha 0.8, both 0.25 and 0.75 give 0.6.
             */
            public void draw(Canvas c, float progress) {
                y = baseY;
                if (progress != 0) {
                    y = y - MOVE_MAX_H * progress;
                }
                if (y < 0 || y > screenH) {
                    return;
                }
                starPaint.setAlpha((int) (255 * baseAlpha));
                if (twinkles) {
                    if (fadeStartTime == 0) {
                        fadeStartTime = System.nanoTime();
                    }
                    fadeProgress = getProgress(fadeStartTime, fadeDelay, 0.3f);
                    // Resetting the start time makes the next frame begin a new cycle, which waits
                    // out fadeDelay again.
                    if (fadeProgress == 1) {
                        fadeStartTime = 0;
                    }
                    if (fadeProgress >= 0 && fadeProgress <= 0.5) {
                        alpha = baseAlpha - (baseAlpha - 0.4f) * 2 * fadeProgress;
                    } else {
                        alpha = (baseAlpha - 0.4f) * 2 * (fadeProgress - 0.5f) + 0.4f;
                    }
                    starPaint.setAlpha((int) (255 * alpha));
                }
                c.drawCircle(x, y, radius * mDensity, starPaint);
            }
        }

        public Stars() {
            starPaint.setColor(0xFFFFFFFF);
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int screenW = metrics.widthPixels;
            screenH = metrics.heightPixels;
            MOVE_MAX_H = screenH * 1.5f;

            for (int i = 0; i < 20; i++) {
                Random rand = new Random();
                int x = rand.nextInt(screenW);
                int y = rand.nextInt(screenH);
                // The int cast of nextFloat()*6 gives 0..5, so alpha is 0.3..0.8. In the same way,
                // radius is 0.50..1.15 dp and delay is 0.03..1.19 s.
                float alpha = (3 + (int) (rand.nextFloat() * 6)) / 10f;
                float radius = (50 + (int) (rand.nextFloat() * 66)) / 100f;
                float delay = (3 + (int) (rand.nextFloat() * 117)) / 100f;

                stars.add(new Star(x, y, alpha, radius, i < 8, delay));
            }

            for (int i = 0; i < 20; i++) {
                Random rand = new Random();
                int x = rand.nextInt(screenW);
                // Places the star one screen height below, between screenH and 2*screenH - 1.
                int y = rand.nextInt(screenH) + screenH;
                float alpha = (3 + (int) (rand.nextFloat() * 6)) / 10f;
                float radius = (50 + (int) (rand.nextFloat() * 66)) / 100f;
                float delay = 0;

                stars.add(new Star(x, y, alpha, radius, false, delay));
            }
        }

        /**
         * Progress stays 0 until scenesAnimTime is set, then it is eased by the cosine curve. With
         * screenH 2000, MOVE_MAX_H is 3000, so a star at y 3500 ends at 500 and a star at 400
         * leaves the top.
         */
        public void draw(Canvas c) {
            progress = 0;
            if (scenesAnimTime != 0) {
                progress = getProgress(scenesAnimTime, 0, SCENESANIM_DURATION);
            }
            progress = interpolator.getInterpolation(progress);
            if (progress == 1f) {
                scenesAnimFinish = true;
            }
            for (Star star : stars) {
                star.draw(c, progress);
            }
        }

        /**
         * Maps 0 to cos(π)/2 + 0.5 = 0, 0.5 to 0.5 and 1 to cos(2π)/2 + 0.5 = 1, easing in and
         * out.
         */
        public class CosineInterpolator implements Interpolator {
            @Override
            public float getInterpolation(float t) {
                return (float) (Math.cos((t + 1) * Math.PI) / 2.0f) + 0.5f;
            }
        }
    }

    /**
     * Fills the whole canvas with a linear gradient through drawPaint; surfaceChanged rebuilds it
     * for each new size.
     */
    private class GradientBackground {
        private Paint paint = new Paint();

        private int alpha = 255;

        public GradientBackground(int width, int height) {
            updateGradient(width, height);
        }

        public void draw(Canvas c) {
            paint.setAlpha(alpha);
            c.drawPaint(paint);
        }

        void updateGradient(int width, int height) {
            // x0 and x1 are offset equally on opposite sides of the horizontal centre, so the
            // gradient runs diagonally from the top edge to the bottom edge.
            int x0 = (int) ((width / 2) + (width / 2) * Math.tan(10));
            int x1 = (int) ((width / 2) - (width / 2) * Math.tan(10));
            int y0 = 0;
            int y1 = height;

            int startColor = 0xff043c90;
            int endColor = 0xff1d60c4;

            Shader shader = new LinearGradient(x0, y0, x1, y1, new int[] {
                    startColor, endColor
            }, new float[] {
                    0, 1
            }, Shader.TileMode.MIRROR);
            paint.setShader(shader);
            paint.setAntiAlias(true);
        }
    }

    /**
     * Spins the ring bitmap around its own centre at the ring centre, advancing 10 degrees per
     * frame, so one turn takes about 36 frames.
     */
    public class RotatingAround {

        private Paint paint = new Paint();
        private float angle = 0;

        private RotatingAround() {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * mDensity);
        }

        public void draw(Canvas canvas) {
            if (mBmpAround != null) {
                Matrix matrix = new Matrix();
                int offsetX = mBmpAround.getWidth() / 2;
                int offsetY = mBmpAround.getHeight() / 2;
                float tranX = mButtonCenterX;
                float tranY = mButtonCenterY;
                paint.setAlpha(255);

                // Moving the bitmap centre to the origin before rotating keeps the spin about that
                // centre; without it the bitmap would swing around its corner.
                matrix.postTranslate(-offsetX, -offsetY);
                matrix.postRotate(nextAngle());
                matrix.postTranslate(tranX, tranY);

                canvas.drawBitmap(mBmpAround, matrix, paint);
            }
        }

        /**
         * 350 steps to 360 and is returned, and the next step, 370, wraps to 0.
         */
        private float nextAngle() {
            angle += 10;
            if (angle > 360) {
                angle = 0;
            }
            return angle;
        }

    }

    private class DrawingThread extends Thread {

        private Paint paint = null;
        private float offset;
        private AccelerateInterpolator accelerateInterpolator;
        private OvershootInterpolator overshootInterpolator;

        public DrawingThread() {
            accelerateInterpolator = new AccelerateInterpolator();
            overshootInterpolator = new OvershootInterpolator();
            paint = new Paint();
            // The CLEAR paint wipes the locked canvas to transparent, so translucent pixels from
            // earlier frames do not pile up.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /**
         * Exceptions from locking or drawing are logged, not thrown, so the loop keeps running.
         * The finally block posts the canvas whenever a lock succeeded.
         */
        private void drawFrame() {
            Canvas canvas = null;
            try {
                canvas = getHolder().lockCanvas();
                synchronized (getHolder()) {
                    canvas.drawPaint(paint);
                    drawAll(canvas);
                }
            } catch (Exception e) {
                Logger.e(TAG, "run() lockCanvas()", e);
            } finally {
                if (canvas != null) {
                    try {
                        getHolder().unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        Logger.e(TAG, "run() unlockCanvasAndPost()", e);
                    }
                }
            }
        }

        /**
         * Painter's order: the background goes first and the ring is drawn last, on top.
         */
        private void drawAll(Canvas canvas) {
            drawBackground(canvas);
            drawStars(canvas);
            drawLogoAndTitle(canvas);
            drawSubTitle(canvas);
            drawCycleProgress(canvas);
        }

        private void drawBackground(Canvas c) {
            if (mBgDrawable != null) {
                mBgDrawable.draw(c);
            }
            // Records once, 4 s after start, when this moment was reached.
            if (System.nanoTime() - mStartTime > DELAY_ZERO * 5 * NANO
                    && mDrawStartTime == 0) {
                mDrawStartTime = System.nanoTime();
            }
        }

        private void drawStars(Canvas c) {
            if (System.nanoTime() >= mWallPaperStartTime) {
                mStars.draw(c);
            }
        }

        private void drawLogoAndTitle(Canvas c) {
            if (Math.signum(System.nanoTime() - mStartTime - DELAY_ZERO * NANO) < 0) {
                return;
            }

            // Second-scene lift for the logo and title. It scales offset, which stays 0 until
            // drawSubTitle first draws, so nothing moves before then.
            float sceneAnim = 0;
            if (mIsStart && scenesAnimTime > 0) {
                sceneAnim = getProgress(scenesAnimTime, SCENESANIM_LOGO_DELAY,
                        SCENESANIM_LOGO_DURATION);
                sceneAnim = accelerateInterpolator.getInterpolation(sceneAnim);
            }
            // AccelerateInterpolator(4) returns t^8, so at progress 0.5 the alpha is only about
            // 0.004 and the logo appears late in its 0.5 s fade.
            float progress = getProgress(mStartTime, DELAY_ZERO, ICON_IN_DURATION);
            float alpha = mLogoInterpolator.getInterpolation(progress);

            float translateProcess = getProgress(mStartTime, TRANSLATE_DELAY,
                    TRANSLATE_DURATION);
            float transProgress = mLogoTransferInterpolator
                    .getInterpolation(translateProcess);

            SplashInstallSurfaceView.this.paint.setAlpha((int) (alpha * 255));
            SplashInstallSurfaceView.this.paint.setTextSize(FONT_SIZE_LARGE * mDensity);
            SplashInstallSurfaceView.this.paint.setFakeBoldText(false);

            // final icon position when icon and title are centered side by side
            int textStartX = (int) ((c.getWidth() - mIconBitmap.getWidth() - mTitleTextWidth -
                    TITLE_MARGIN_MEDIUM * mDensity) / 2);
            // Example: width 1080, icon 200, title 400 and margin 45 give textStartX 217 and
            // iconStartX 440, so the icon travels -223 px.
            float iconStartX = (c.getWidth() - mIconBitmap.getWidth()) / 2.0f;
            float translateChangeX = textStartX - iconStartX;
            float translated = translateChangeX * transProgress;

            c.drawBitmap(mIconBitmap,
                    iconStartX + translated,
                    mTitleTop - offset * sceneAnim - dp2px(3), SplashInstallSurfaceView.this.paint);
            // Continuing the example, 217 + 200 + 45 = 462.
            int titleStartX = (int) (textStartX + mIconBitmap.getWidth() + TITLE_MARGIN_MEDIUM * mDensity);

            float titleTop = mTitleTop - sceneAnim * offset;
            // The clip starts just right of the centred icon, at 685, and moves with it. The title
            // starts at 685 - 400 = 285, fully inside the icon side, and reaches 462 as the clip
            // edge reaches 462, so it seems to slide out from behind the icon.
            float titleLeft = titleStartX - translateChangeX + translated;
            RectF textRect = new RectF(titleLeft, titleTop,
                    SplashInstallSurfaceView.this.paint.measureText(mTitleText) + titleLeft,
                    FONT_SIZE_LARGE * mDensity + titleTop + 5 * mDensity);
            c.save();
            c.clipRect(textRect);
            float invisiableW = SplashInstallSurfaceView.this.paint.measureText(mTitleText);
            float invisiableX = titleStartX - translateChangeX - invisiableW;
            // Baseline one text size below the title top.
            float textBottom = titleTop + FONT_SIZE_LARGE * mDensity;
            c.drawText(mTitleText,
                    invisiableX + (titleStartX - invisiableX) * transProgress, textBottom,
                    SplashInstallSurfaceView.this.paint);
            c.restore();
        }

        /**
         * After 2.1 s the subtitle grows vertically over 0.8 s. OvershootInterpolator passes 1, so
         * the alpha is capped at 153, which is 0.6 of 255. The scale pivots at the top of the
         * text.
         */
        private void drawSubTitle(Canvas canvas) {
            if (Math.signum(System.nanoTime() - mStartTime - DELAY_FIRST * NANO) < 0) {
                return;
            }
            float sceneAnim = 0;
            if (mIsStart) {
                sceneAnim = getProgress(scenesAnimTime, SCENESANIM_FIRST_DELAY,
                        SCENESANIM_LOGO_DURATION);
                sceneAnim = accelerateInterpolator.getInterpolation(sceneAnim);
            }
            float progress;
            progress = getProgress(mStartTime, DELAY_FIRST, 0.8f);
            float scale = overshootInterpolator.getInterpolation(progress);

            SplashInstallSurfaceView.this.paint.setTextSize(FONT_SIZE_SMALL * mDensity);
            int alpha = (int) (255 * scale * 0.6f);
            if (alpha > 153) {
                alpha = 153;
            }

            SplashInstallSurfaceView.this.paint.setAlpha(alpha);
            SplashInstallSurfaceView.this.paint.setFakeBoldText(false);

            canvas.save();

            int textStartX = (canvas.getWidth() - mSubTitleUpperTextWidth) / 2;
            float y = (mTitleBottom + 60 * mDensity);
            canvas.scale(1f, scale, textStartX, y - FONT_SIZE_SMALL * mDensity);
            // On the first drawn frame, offset latches the baseline plus the text size, which is
            // the lift that moves the text out of view. With title bottom 300 and density 2,
            // offset is 452, and a full lift puts the subtitle at -32.
            y = y - sceneAnim * offset;
            if (offset == 0) {
                offset = y + FONT_SIZE_SMALL * mDensity;
            }
            canvas.drawText(mSubTitleUpper, textStartX, y, SplashInstallSurfaceView.this.paint);

            canvas.restore();
        }

        private void drawCycleProgress(Canvas canvas) {
            if (Math.signum(System.nanoTime() - mStartTime - DELAY_FIRST * NANO) < 0) {
                return;
            }
            mCycleProgress.draw(canvas);
        }

        /**
         * Each pass blocks on the view's monitor while paused, draws, then sleeps off the rest of
         * a 16 ms budget, e.g. 11 ms after a 5 ms frame. An interrupted sleep just continues the
         * loop.
         */
        @Override
        public void run() {
            super.run();
            while (isRunning()) {
                long time = System.currentTimeMillis();
                synchronized (SplashInstallSurfaceView.this) {
                    if (mStopped) {
                        try {
                            SplashInstallSurfaceView.this.wait();
                        } catch (Exception e) {
                            Logger.w("DrawingThread", "wait", e);
                        }
                    }
                }
                drawFrame();
                time = System.currentTimeMillis() - time;
                if (time < 16)
                    try {
                        Thread.sleep(16 - time);
                    } catch (InterruptedException e) {
                    }
            }
        }
    }

    /**
     * Returns (elapsed - delay) / duration in seconds, clamped to 0..1. Example: with 1.05 s
     * elapsed, delay 0.8 and duration 0.5, it returns 0.5.
     */
    private float getProgress(long startTime, float delay, float duration) {
        if (System.nanoTime() == startTime) {
            return 0f;
        }
        mProgress = System.nanoTime() - startTime - delay * NANO;
        mProgress = (mProgress / NANO) / duration;
        if (mProgress > 1) {
            mProgress = 1;
        } else if (mProgress < 0) {
            mProgress = 0;
        }
        return mProgress;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A created surface that was already marked started but is no longer running removes the
        // view instead of restarting.
        if (mIsStart && !isRunning()) {
            destroy();
            return;
        }
        init();
        // The flag is set before start so the new thread's loop does not exit at once.
        setRunning(true);
        mDrawingThread = new DrawingThread();
        mDrawingThread.start();
        this.requestFocus();
    }

    /**
     * The drawing thread may draw before this runs; drawBackground skips the background while
     * mBgDrawable is null. Example: height 1920 and density 3 give title top 378, title bottom 465
     * and ring centre y about 1436.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mButtonCenterX = (width / 2f);
        mButtonCenterY = (height * TOP_DISTANCE_PERCENT + (height * (1f - TOP_DISTANCE_PERCENT)) / 2f) - 30 * mDensity;

        mTitleTop = Math.max(0, (int) ((height * TOP_DISTANCE_PERCENT - 125 * mDensity) / 2f));
        mTitleBottom = mTitleTop + (int) (FONT_SIZE_LARGE * mDensity);

        if (mStartArrowDrawable != null) {
            mStartArrowDrawable.setBounds((int) (mButtonCenterX - mStartArrowDrawable
                    .getIntrinsicWidth() / 2), (int) (mButtonCenterY - mStartArrowDrawable
                    .getIntrinsicHeight() / 2), (int) (mButtonCenterX + mStartArrowDrawable
                    .getIntrinsicWidth() / 2), (int) (mButtonCenterY + mStartArrowDrawable
                    .getIntrinsicHeight() / 2));
        }
        mBgDrawable = new GradientBackground(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setRunning(false);
        if (mDrawingThread != null) {
            // wake the drawing thread if it is waiting, so that join() can return
            synchronized (SplashInstallSurfaceView.this) {
                if (mStopped) {
                    mStopped = false;
                    SplashInstallSurfaceView.this.notify();
                }
            }
            try {
                mDrawingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View removal is posted to the UI thread. The fields are cleared right away, and the running
     * flag ends any loop still checking it.
     */
    private void destroy() {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(SplashInstallSurfaceView.this);
                }
            }
        });
        setRunning(false);
        mDrawingThread = null;
        mIconBitmap = null;
        mStars = null;
        mStartArrowDrawable = null;
        mBgDrawable = null;
        mCycleProgress = null;
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isRunning()) {
            return true;
        }
        return true;
    }

    public void onBackPressed() { // 禁用后退键
    }

    /**
     * These accessors lock the same view monitor that the pause wait/notify uses.
     */
    private synchronized boolean isRunning() {
        return mIsRunning;
    }

    private synchronized void setRunning(boolean mIsRunning) {
        this.mIsRunning = mIsRunning;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Resumes a loop paused by onStop.
     */
    public void onStart() {
        synchronized (this) {
            if (mStopped) {
                mStopped = false;
                this.notify();
            }
        }
    }

    /**
     * Only pauses while the view is not marked started; the drawing loop sees the flag at the
     * start of its next pass.
     */
    public void onStop() {
        if (!mIsStart) {
            mStopped = true;
        }
    }
}

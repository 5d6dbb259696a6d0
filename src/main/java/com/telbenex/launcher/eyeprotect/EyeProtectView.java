/*
 * Paints the overlay content for EyeProtectService in one of two modes. Normally it fills the
 * whole view with shadeColor, its alpha scaled by overlayAlpha. With a highlight set, it paints
 * highlightColor everywhere except one rectangle, which stays uncovered. setHighlight and
 * setOverlayAlpha only store state and call invalidate, so onDraw picks it up on the next frame.
 */
package com.telbenex.launcher.eyeprotect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.launcher.utils.log.LogUtils;

public class EyeProtectView extends View {
    private String tag = "EyeDefendModel";
    public static int shadeColor = 0x30f0ac0b;
    public static int highlightColor = 0xdf000000;

    private Paint paint;
    private int highlightX;
    private int highlightY;
    private int highlightWidth;
    private int highlightHeight;
    private int overlayAlpha;
    private boolean highlightEnabled;

    private Rect fullRect;
    private Rect highlightRect;


    public EyeProtectView(Context context) {
        super(context);
        init();
    }

    public EyeProtectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EyeProtectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Keeps the Region.Op.DIFFERENCE clip in onDraw on the software renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();

        //初始化透明度
        overlayAlpha = EyeProtectPrefs.getInstance().getAlpha();
        fullRect = new Rect();
        highlightRect = new Rect();
        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Recomputed on every draw so a size change is picked up without extra bookkeeping.
        fullRect.set(0, 0, width, height);

        if (highlightEnabled) {
            highlightRect.set(
                    highlightX,
                    highlightY,
                    highlightX + highlightWidth,
                    highlightY + highlightHeight
            );
            paint.setColor(highlightColor);

            canvas.save();
            // Clipping out the highlight rectangle (DIFFERENCE) leaves everything except that
            // rectangle drawable. The dark fill below therefore surrounds an undimmed hole.
            canvas.clipRect(highlightRect, Region.Op.DIFFERENCE);
            canvas.drawRect(fullRect, paint);
            canvas.restore();

        } else {
            // shadeColor's alpha byte is 0x30, which is 48; an overlayAlpha of 122 gives 48 * 122
            // / 255 = 22.96, truncated to 22. So 255 keeps the full 48 and 0 draws nothing.
            int alpha = (int) (Color.alpha(shadeColor) * (overlayAlpha / 255f));
            int color = Color.argb(
                    alpha,
                    Color.red(shadeColor),
                    Color.green(shadeColor),
                    Color.blue(shadeColor)
            );
            paint.setColor(color);
            canvas.drawRect(fullRect, paint);
        }
    }

    public void setHighlight(boolean enabled, int x, int y, int width, int height) {
        highlightEnabled = enabled;
        LogUtils.d(tag, "highlight:" + enabled + " x:" + x + " y:" + y + " width:" + width + " height:" + height);

        // Coordinates are stored only when enabling; disabling keeps the old ones, and the cleared
        // flag keeps onDraw from using them.
        if (enabled) {
            this.highlightX = x;
            this.highlightY = y;
            this.highlightWidth = width;
            this.highlightHeight = height;
        }
        invalidate();
    }

    public void setOverlayAlpha(final int alpha) {
        overlayAlpha = alpha;
        invalidate();
    }
}

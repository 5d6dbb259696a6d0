/*
 * Stand-in for com.cleanmaster.ncutils.MyAlertController, the dialog controller of an outside
 * library that no registry serves: a small working version with only the members MyAlertDialog
 * calls. It lays out a title above the Builder's view in the dialog's window.
 */
package com.cleanmaster.ncutils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertController {
    private final Context mContext;
    private final Window mWindow;
    private CharSequence mTitle;
    private TextView mTitleView;
    private View mView;
    private boolean mCustomNoPadding;
    private boolean mTransparentBackground;

    public MyAlertController(Context context, DialogInterface di, Window window) {
        mContext = context;
        mWindow = window;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Puts the title and the view into the window: padded unless asked for none, on a transparent
     * background for a full-screen view.
     */
    public void installContent() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!mCustomNoPadding) {
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
        }
        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        content.addView(mTitleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTitle(mTitle);
        if (mView != null) {
            content.addView(mView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mTransparentBackground) {
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mWindow.setContentView(content);
    }

    /**
     * This controller takes no keys of its own; every key is left to the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Caps the window at the screen's height when its content would be taller.
     */
    public void adaptToScreenHeight() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        View decor = mWindow.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (decor.getMeasuredHeight() > metrics.heightPixels) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            attributes.height = metrics.heightPixels;
            mWindow.setAttributes(attributes);
        }
    }

    public static class AlertParams {
        public final Context mContext;
        public boolean mCustomNoPadding;
        public View mView;
        /** Kept for the Builder; this controller has no spacing of its own to apply, so it is not read. */
        public boolean mViewSpacingSpecified;
        public boolean transparentBackage;
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnKeyListener mOnKeyListener;

        public AlertParams(Context context) {
            mContext = context;
        }

        public void apply(MyAlertController dialog) {
            dialog.mView = mView;
            dialog.mCustomNoPadding = mCustomNoPadding;
            dialog.mTransparentBackground = transparentBackage;
        }
    }
}

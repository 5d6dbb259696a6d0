/*
 * An alert-style Dialog that hands its content and key handling to a MyAlertController created in
 * the constructor. The nested Builder fills AlertParams, and create() builds the dialog and
 * applies those params to its controller. The controller installs its content in onCreate and
 * adapts it to the screen height after each successful show.
 */
package com.telbenex.launcher.eyeprotect;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cleanmaster.ncutils.MyAlertController;
import com.telbenex.launcher.R;

public class MyAlertDialog extends Dialog implements DialogInterface {

    private MyAlertController alertController;
    private String title;

    protected MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);

        alertController = new MyAlertController(context, this, getWindow());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        alertController.setTitle(title);
        // Keeps a String copy of the title next to the controller's; a null title stays null.
        this.title = title == null ? null : title.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first, and the Dialog default runs only when it does not
        // consume the event.
        return alertController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return alertController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        // A failing super.show is printed and ends the call early, so adaptToScreenHeight runs
        // only on a dialog that is actually showing.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        alertController.adaptToScreenHeight();
    }

    public static class Builder {
        private final MyAlertController.AlertParams params;
        private int themeResId;

        public Builder(Context context) {
            // Without an explicit theme the AliDialog style is used.
            this(context, R.style.AliDialog);
        }

        public Builder(Context context, int themeResId) {
            params = new MyAlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        public Builder setCustomNoPadding(boolean custom) {
            params.mCustomNoPadding = custom;
            return this;
        }

        public Builder setView(View view, boolean isFullScreenView) {
            params.mView = view;
            // Setting a custom view clears any earlier spacing setting, and isFullScreenView is
            // stored as transparentBackage.
            params.mViewSpacingSpecified = false;
            params.transparentBackage = isFullScreenView;
            return this;
        }

        public MyAlertDialog create() {
            MyAlertDialog dialog = new MyAlertDialog(params.mContext, themeResId);
            // The collected params are applied to the new dialog's controller; the cancelable flag
            // and cancel listener are always copied, the key listener only when one was given.
            params.apply(dialog.alertController);
            dialog.setCancelable(params.mCancelable);
            dialog.setOnCancelListener(params.mOnCancelListener);
            if (params.mOnKeyListener != null) {
                dialog.setOnKeyListener(params.mOnKeyListener);
            }
            return dialog;
        }
    }
}

/*
 * Activity whose whole content is one SplashInstallSurfaceView; it passes onStart, onStop and back
 * presses on to that view.
 */
package com.telbenex.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.telbenex.launcher.view.SplashInstallSurfaceView;

public class Launcher extends Activity {
    private SplashInstallSurfaceView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in onCreate, which comes before onStart and onStop, so those calls
        // always find it set.
        splashView = new SplashInstallSurfaceView(this);
        setContentView(splashView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        splashView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        splashView.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press does not finish the activity by itself; the view
        // handles it.
        splashView.onBackPressed();
    }
}

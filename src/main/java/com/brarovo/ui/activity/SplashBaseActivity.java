package com.brarovo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

/**
 * Keeps the splash on screen for at least minDisplayMs after onCreate, then calls
 * startNextActivity() once and finishes, so Back does not return to the splash.
 */
public abstract class SplashBaseActivity extends AppCompatActivity {

    /**
     * Read after the subclass's onCreate, so subclasses set it there.
     */
    protected int minDisplayMs;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mCreatedAt;

    private final Runnable mStartNextActivityRunnable = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
            finish();
        }
    };

    protected abstract void startNextActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreatedAt = SystemClock.uptimeMillis();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        long elapsed = SystemClock.uptimeMillis() - mCreatedAt;
        mHandler.postDelayed(mStartNextActivityRunnable, Math.max(0, minDisplayMs - elapsed));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mStartNextActivityRunnable);
        super.onDestroy();
    }
}

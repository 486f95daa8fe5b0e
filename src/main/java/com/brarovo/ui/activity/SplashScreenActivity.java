/*
 * Shows the splash layout, sets the base class's minDisplayMs to 1000, and opens the home activity
 * from startNextActivity. The finished flag stops the home activity from being launched more than
 * once or after this activity is destroyed.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;

import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;

/**
 * Shows a splash screen before launching the home activity.
 */
public class SplashScreenActivity extends SplashBaseActivity {

    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minDisplayMs = 1000;

        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void startNextActivity() {
        if (!finished) {
            ActivityLauncherHelper.launchHomeActivity(this);
        }

        finished = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
    }
}

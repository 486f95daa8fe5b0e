package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base of every injected screen. It injects itself before any subclass code runs, applies the
 * selected shop language, binds views once the content is set, is subscribed to the bus only
 * between onResume and onPause, and reports its screen name when it has one.
 */
public abstract class BaseActivity extends AppCompatActivity implements Injectable {

    @Inject protected Bus eventBus;
    @Inject protected Tracker mTracker;
    @Inject protected ShopLanguageManager mShopLanguageManager;

    /**
     * Null means the screen is not tracked here (for example when its fragments track
     * themselves).
     */
    public abstract String getTrackerScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject(Application.getInstance().getComponent());
        // Applied before any layout is inflated, so the content uses the selected language.
        mShopLanguageManager.applyLocale(mShopLanguageManager.getSelectedShopLanguage());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Called after every setContentView, so the @BindView fields are set when it returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        eventBus.register(this);

        trackScreenView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    private void trackScreenView() {
        String screenName = getTrackerScreenName();
        if (screenName != null) {
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * replace removes whatever fragment is already in the container. commit is asynchronous and
     * throws if called after the state has been saved.
     */
    protected void loadFragmentIntoContainerWithId(@NonNull BaseFragment fragment,
            @IdRes int fragmentContainerId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(fragmentContainerId, fragment);
        transaction.commit();
    }
}

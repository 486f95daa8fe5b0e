/*
 * Shows one web page in a WebViewFragment under a toolbar with a close icon, opened through
 * startActivity with a title and URL carried as intent extras. onCreate reads those extras, builds
 * the navigation icon, and either adds a new fragment or, after recreation, finds the existing one
 * by a tag built from the title and URL. onPostCreate attaches the icon to the toolbar. Back
 * presses go to the fragment first, and onProgressChange, the fragment listener callback, drives
 * the progress bar.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.web.WebViewFragment;
import com.brarovo.utils.ContextWrapperUtil;

public class WebActivity extends BraroVoBaseActivity implements WebViewFragment.FragmentListener {
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Keys written by startActivity and read back in onCreate; renaming one side alone makes the
     * title or URL come back null.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";

    private WebViewFragment mWebViewFragment;

    private MaterialMenuDrawable mNavigationIcon;

    /**
     * A null or empty url throws IllegalArgumentException before any intent is built, while a null
     * title is accepted. The context is resolved through ContextWrapperUtil so the opening
     * animation can be set when it turns out to be an Activity.
     */
    public static void startActivity(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty!");
        }

        Intent intent = new Intent(context, WebActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        Context startContext = ContextWrapperUtil.resolveActivityContext(context);
        startContext.startActivity(intent);
        // overridePendingTransition exists only on Activity, so any other context opens with the
        // default transition.
        if (startContext instanceof Activity) {
            ((Activity) startContext).overridePendingTransition(R.anim.pull_in_bottom, 0);
        }
    }

    @Override
    public void inject(BraroVoComponent injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);

        setTitle(title);

        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

        // On recreation the same intent supplies the same title and URL, so this tag matches the
        // one used when the fragment was first added.
        String tag = WebViewFragment.generateTag(title, url);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would create a second copy.
        if (savedInstanceState == null) {
            mWebViewFragment = WebViewFragment.newInstance(title, url);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, mWebViewFragment, tag)
                    .commit();
        } else {
            mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The toolbar icon and the home menu item both close the screen through finish().
        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Nullable @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * The fragment is asked first; only when it reports that it could not go back does the default
     * back handling run.
     */
    @Override
    public void onBackPressed() {
        // Handle the back button click event of the WebView.
        boolean handled = mWebViewFragment.offerGoBack();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish(), which replaces the default closing
        // transition for every path that calls this method.
        super.finish();
        overridePendingTransition(0, R.anim.push_out_bottom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Delegates to the fragment, so the screen name follows the page being shown.
     */
    @Override
    public String getTrackerScreenName() {
        return mWebViewFragment.getTrackerScreenName();
    }

    @Override
    public void onProgressChange(int progress) {
        // A value of 100 hides the bar; any other value, for example 40, sets the bar to 40 and
        // keeps it visible.
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }
}

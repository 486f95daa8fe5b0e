/*
 * Shows the filter screen in a fragment container. On first creation it reads the key and key mode
 * from the starting intent and adds a FilterFragment built from them. It also gives the toolbar a
 * close icon that acts like Back. onCreate builds the icon and onPostCreate attaches it to
 * mToolbar, so the toolbar must be bound by then.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.FilterFragment;

/**
 * Hosts FilterFragment for a category id or a search query. Applying the filters closes it.
 */
public class FilterActivity extends BraroVoBaseActivity implements FilterFragment.FragmentListener {

    /**
     * The category id or the search query the filters apply to (String).
     */
    public static final String EXTRA_KEY = "extra_key";
    /**
     * The FilterFragment.KeyMode telling which of the two EXTRA_KEY holds (Serializable).
     */
    public static final String EXTRA_KEY_MODE = "extra_key_mode";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built in onCreate and attached in onPostCreate; Activity always runs onCreate first, so it
     * is set when attached.
     */
    private MaterialMenuDrawable mNavigationIcon;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Runs only on first creation. After a configuration change or a restore, the fragment
        // manager re-adds the saved FilterFragment itself, and adding another would put a
        // duplicate under the same tag.
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra(EXTRA_KEY);
            // A missing extra gives null here; an extra of another Serializable type throws
            // ClassCastException.
            FilterFragment.KeyMode keyMode = (FilterFragment.KeyMode) getIntent().getSerializableExtra(EXTRA_KEY_MODE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, FilterFragment.newInstance(key, keyMode), FilterFragment.TAG)
                    .commit();
        }

        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the system Back key, so any fragment back stack entries are popped
                // before the activity closes.
                onBackPressed();
            }
        });
        setTitle(getString(R.string.filters));
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Screen tracking is done by the fragment.
     */
    @Override
    public String getTrackerScreenName() {
        return null;
    }

    @Override
    public void onApplyFiltersClicked() {
        // No setResult is called, so a caller that started this for a result receives
        // RESULT_CANCELED.
        finish();
    }
}

/*
 * Screen that shows one category, read from the launching intent, in a single fragment below a
 * toolbar. It enables up navigation and uses the category title as the screen title.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Category;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.CategoryDetailsFragment;

/**
 * Shows a text-page category, passed in EXTRA_CATEGORY, in CategoryDetailsFragment.
 */
public class CategoryDetailsActivity extends BraroVoBaseActivity {

    private static final String EXTRA_CATEGORY = "extra_category";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The category travels as a Parcelable extra and must be non-null, because onCreate reads its
     * title.
     */
    public static void startActivity(Activity context, Category category) {
        Intent intent = new Intent(context, CategoryDetailsActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers the base view binding in onContentChanged, so mToolbar is set
        // once this returns.
        setContentView(R.layout.activity_fragment_container);

        Category category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        // Only on a fresh start; after recreation the fragment manager restores the tagged
        // fragment, and adding it again would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, CategoryDetailsFragment.newInstance(category), CategoryDetailsFragment.TAG)
                    .commit();
        }
        // Runs on every creation, including recreation, so the title always comes from the intent
        // extra.
        setTitle(category.getTitle());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after onCreate has finished, once the action bar is in place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
}

/*
 * Hosts a ProductListFragment for one category and is the listener for both that fragment and the
 * sort-options dialog. startActivity packs the title and category id into the intent. onCreate
 * builds the fragment from them on first launch, or finds the restored fragment by tag after
 * recreation. Sorting goes from the fragment's onSortClicked to a SortOptionsDialogFragment seeded
 * from the injected SortControl, and comes back through onSortOptionSelected, which stores the
 * choice and tells the fragment to refresh. Product taps and filter clicks go to
 * ActivityLauncherHelper, which opens other screens.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Product;
import com.brarovo.domain.SortOption;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SortControl;
import com.brarovo.ui.fragment.ProductListFragment;
import com.brarovo.ui.fragment.dialog.SortOptionsDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class ProductListActivity extends BraroVoBaseActivity
        implements ProductListFragment.FragmentListener,
        SortOptionsDialogFragment.FragmentListener
{
    /**
     * Keys shared by startActivity and onCreate. Both sides must use the same constant.
     */
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    private static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    /**
     * Assigned in both branches of onCreate. onResume and onSortOptionSelected call it without
     * checking for null.
     */
    private ProductListFragment mProductListFragment;
    @Inject SortControl mSortControl;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Entry point for callers. The title becomes the toolbar title, and categoryId is handed to
     * the fragment.
     */
    public static void startActivity(Activity context, String title, String categoryId)
    {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(ARG_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    public void inject(BraroVoComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // On first creation the fragment is built and added. After a configuration change the
        // FragmentManager has already restored it, so adding it again would stack a second copy
        // under the same tag.
        if (savedInstanceState == null)
        {
            String categoryId = intent.getStringExtra(ARG_CATEGORY_ID);
            mProductListFragment = ProductListFragment.newInstance(title, categoryId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, mProductListFragment, ProductListFragment.TAG)
                    .commit();
        }
        else
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // This lookup works only because it uses the same TAG the fragment was added with.
            mProductListFragment =
                    (ProductListFragment) fragmentManager.findFragmentByTag(ProductListFragment
                            .TAG);
        }
        // Add title to the Toolbar.
        setTitle(title);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    @Nullable
    protected Toolbar getToolbar()
    {
        return mToolbar;
    }

    @Override
    @Nullable
    public AppBarLayout getAppBarLayout()
    {
        return mAppBarLayout;
    }

    /**
     * Returns null here. Screen views are reported through the fragment's trackScreenView in
     * onResume.
     */
    @Override
    public String getTrackerScreenName()
    {
        // No-op
        return null;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so coming back from a product or filter screen records another
        // screen view.
        mProductListFragment.trackScreenView();
    }

    /**
     * Forward sort option selection event to ProductListFragment.
     */
    @Override
    public void onSortOptionSelected(SortOption currentSelectedSortOption)
    {
        // Save selected option to SortControl for re-use later on the next sort action
        mSortControl.setSelectedSortOption(currentSelectedSortOption);

        // Cancel sort options dialog
        SortOptionsDialogFragment sortOptionsDialogFragment = (SortOptionsDialogFragment) getSupportFragmentManager().findFragmentByTag(SortOptionsDialogFragment.TAG);
        // findFragmentByTag returns null when no dialog with that tag is attached, so dismiss is
        // called only when a dialog is found.
        if (sortOptionsDialogFragment != null)
        {
            sortOptionsDialogFragment.dismiss();
        }

        // Refresh product list.
        mProductListFragment.onRefresh();
    }

    @Override
    public void onShowProduct(View view, String categoryId, Product scrollToProduct,
            int selectedIndex)
    {
        // Opens the products pager at selectedIndex within this category's results.
        ActivityLauncherHelper.launchProductsPagerActivity(this, categoryId, selectedIndex);
    }

    @Override
    public void onSortClicked()
    {
        // The current option is passed in so the dialog can mark it. The user's pick comes back
        // through onSortOptionSelected.
        List<SortOption> sortOptions = mSortControl.getSortOptions();
        SortOption currentSelectedSortOption = mSortControl.getSelectedSortOption();
        SortOptionsDialogFragment sortOptionsDialogFragment =
                SortOptionsDialogFragment.newInstance(sortOptions, currentSelectedSortOption);
        // Shown under SortOptionsDialogFragment.TAG, the same tag that onSortOptionSelected uses
        // to find and dismiss it.
        sortOptionsDialogFragment.show(getSupportFragmentManager(), SortOptionsDialogFragment.TAG);
    }

    @Override
    public void onFilterClicked(String categoryId)
    {
        ActivityLauncherHelper.launchFilterActivityForCategory(this, categoryId);
    }
}

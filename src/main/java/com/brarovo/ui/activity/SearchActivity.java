/*
 * Hosts a SearchResultsFragment and handles its callbacks, the sort dialog's selection and taps on
 * suggested products. onCreate puts the fragment in place on first launch and finds it by tag
 * after recreation. onSortClicked opens a dialog seeded from the injected SortControl.
 * onSortOptionSelected stores the choice, dismisses the dialog and refreshes the results fragment.
 * Taps on results, filters and suggestions open other screens.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.SortOption;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SortControl;
import com.brarovo.ui.fragment.SearchResultsFragment;
import com.brarovo.ui.fragment.SuggestedProductsFragment;
import com.brarovo.ui.fragment.dialog.SortOptionsDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BraroVoBaseActivity
        implements SearchResultsFragment.FragmentListener,
        SortOptionsDialogFragment.FragmentListener,
        SuggestedProductsFragment.FragmentListener
{
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    /**
     * Assigned in both branches of onCreate. onSortOptionSelected calls it without checking for
     * null.
     */
    private SearchResultsFragment mSearchResultsFragment;
    @Inject SortControl mSortControl;
    @BindView(R.id.toolbar) Toolbar mToolbar;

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
        // On first creation, replace swaps out whatever occupies R.id.content. After recreation
        // the restored fragment is reused, so no second copy is inserted.
        if (savedInstanceState == null)
        {
            mSearchResultsFragment = SearchResultsFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, mSearchResultsFragment, SearchResultsFragment.TAG)
                    .commit();
        }
        else
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Found by the same TAG it was added with.
            mSearchResultsFragment =
                    (SearchResultsFragment) fragmentManager.findFragmentByTag(SearchResultsFragment.TAG);
        }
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
     * Returns null, so this activity supplies no screen name of its own.
     */
    @Override
    public String getTrackerScreenName()
    {
        // No-op
        return null;
    }

    @Override
    public void onSearchResultClicked(String query, int selectedIndex)
    {
        // Forwards the query and the tapped index so the results screen can open at that item.
        ActivityLauncherHelper.launchSearchResultsActivity(this, query, selectedIndex);
    }

    @Override
    public void onSortClicked()
    {
        List<SortOption> sortOptions = mSortControl.getSortOptions();
        SortOption currentSelectedSortOption = mSortControl.getSelectedSortOption();
        SortOptionsDialogFragment sortOptionsDialogFragment =
                SortOptionsDialogFragment.newInstance(sortOptions, currentSelectedSortOption);
        // Uses the same tag that onSortOptionSelected uses to find the dialog again.
        sortOptionsDialogFragment.show(getSupportFragmentManager(), SortOptionsDialogFragment.TAG);
    }

    @Override
    public void onSortOptionSelected(SortOption currentSelectedSortOption)
    {
        // Save selected option to SortControl for re-use later on the next sort action
        mSortControl.setSelectedSortOption(currentSelectedSortOption);

        // Cancel sort options dialog
        SortOptionsDialogFragment sortOptionsDialogFragment = (SortOptionsDialogFragment) getSupportFragmentManager().findFragmentByTag(SortOptionsDialogFragment.TAG);
        // The lookup is null when no dialog with that tag is attached, so dismiss is guarded.
        if (sortOptionsDialogFragment != null)
        {
            sortOptionsDialogFragment.dismiss();
        }

        // Refresh search results.
        mSearchResultsFragment.onRefresh();
    }

    @Override
    public void onFilterClicked(String query)
    {
        // The current query goes with the filter screen, which scopes the filters to this search.
        ActivityLauncherHelper.launchFilterActivityForSearch(this, query);
    }

    @Override
    public void onSuggestedProductClick(@NonNull final Product product)
    {
        // Opens the product details with BasketType.NONE, using the product's own title for that
        // screen.
        ProductDetailsActivity.startActivity(this, BasketType.NONE, product.getProductTitle(), product, false, null, null);
    }
}

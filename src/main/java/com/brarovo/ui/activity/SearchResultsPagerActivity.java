/*
 * Pages through product search results in a ViewPager, one product per page, starting at the
 * position given in the launch intent. Results and their total count first come from
 * SearchControl's stored result for the query, and on recreation the saved instance state replaces
 * them. When the user scrolls to the page just past the last loaded result and more results exist,
 * it asks SearchControl for the next 20. The answer arrives as a ShopProductsSearchResultEvent,
 * which updates the fields and the pager adapter. The error page's retry sends the same request
 * again.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.pager.ProductsPagerAdapter;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.event.ShopProductsSearchResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.utils.ListUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class SearchResultsPagerActivity extends BraroVoBaseActivity implements ViewPager.OnPageChangeListener, ProductsPagerAdapter.LoadingErrorFragment.FragmentListener, ProductDetailsFragment.FragmentListener {

    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_SEARCH_QUERY = "extra_search_query";

    private static final String STATE_SEARCH_QUERY = "state_search_query";
    private static final String STATE_SEARCH_RESULTS = "state_search_results";
    private static final String STATE_SEARCH_RESULTS_TOTAL_COUNT = "state_search_results_total_count";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Inject
    SearchControl mSearchControl;

    private String mSearchQuery;
    private List<Product> mSearchResults;
    private int mSearchResultTotalCount;

    /**
     * Starts out non-null so that onPageScrolled can call getException before any request has been
     * made.
     */
    private RequestError mSearchRequestError = new RequestError();

    private ProductsPagerAdapter mPagerAdapter;

    /**
     * Set when a request goes out and cleared only when a result event arrives, so at most one
     * page request is outstanding at a time.
     */
    private boolean mSearchRequestInProgress;

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_results);

        // The start page is read from the intent on every creation, including recreation.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mSearchQuery = getIntent().getStringExtra(EXTRA_SEARCH_QUERY);
        mSearchResults = mSearchControl.getProductsSearchResultForSearchTerm(mSearchQuery);
        mSearchResultTotalCount = mSearchControl.getTotalProductSearchResultForSearchTerm(mSearchQuery);

        // Saved state takes precedence over SearchControl's stored result, so after recreation the
        // pager shows the same list and count as before.
        if (savedInstanceState != null) {
            mSearchQuery = savedInstanceState.getString(STATE_SEARCH_QUERY);
            mSearchResultTotalCount = savedInstanceState.getInt(STATE_SEARCH_RESULTS_TOTAL_COUNT);
            mSearchResults = savedInstanceState.getParcelableArrayList(STATE_SEARCH_RESULTS);
        }

        mPagerAdapter = new ProductsPagerAdapter(this, getSupportFragmentManager(), mSearchResults, mSearchResultTotalCount);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(this);
        // Called by hand because the listener was added after setCurrentItem, so it was not
        // notified of that selection.
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    @Nullable
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return "search/product_details";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SEARCH_QUERY, mSearchQuery);
        outState.putInt(STATE_SEARCH_RESULTS_TOTAL_COUNT, mSearchResultTotalCount);
        outState.putParcelableArrayList(STATE_SEARCH_RESULTS, ListUtil.toArrayList(mSearchResults));
    }

    /**
     * Asks for the first page: offset 0, 20 results.
     */
    private void requestRefresh(String searchQuery) {
        requestRefresh(searchQuery, 0, 20);
    }

    private void requestRefresh(String searchQuery, int offset, int limit) {
        // The error is cleared even when a request is already in progress and no new one is sent.
        mSearchRequestError = new RequestError();

        if (!mSearchRequestInProgress) {
            mSearchRequestInProgress = true;
            mSearchControl.requestShopProducts(searchQuery, offset, limit);
        }
    }

    @Subscribe
    public void onSearchResultsEvent(ShopProductsSearchResultEvent event) {
        // The flag is cleared on failure as well, so a later scroll or retry can send a new
        // request.
        mSearchRequestInProgress = false;
        mSearchResults = event.getProducts();
        mSearchResultTotalCount = event.getCount();
        mSearchRequestError = event.getRequestError();
        // The adapter receives the error and the new list. The total count it was built with is
        // not passed to it again here.
        mPagerAdapter.updateProducts(mSearchRequestError, mSearchResults);
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Loading is skipped only when the last request failed and the device is offline. With the
        // network present, a failed page is requested again on the next scroll that meets the
        // condition below.
        Exception e = mSearchRequestError.getException();

        if (e != null) {
            boolean networkOn = Utils.isNetworkAvailable(getBaseContext());

            if (!networkOn) {
                return;
            }
        }

        // load the next page once the page after the last loaded result is reached
        if (position == mSearchResults.size() && mSearchResults.size() < mSearchResultTotalCount) {
            // Example: 20 results are loaded out of 45 and the user reaches position 20, the page
            // after the last product, so 20 results starting at offset 20 are requested.
            requestRefresh(mSearchQuery, mSearchResults.size(), 20);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // first empty title to prevent title from another fragment appears during fragment replace
        setTitle(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRetryClicked() {
        // Requests from the current result count, then hands the adapter the new RequestError that
        // requestRefresh just set, so the error page can be replaced while the request runs.
        requestRefresh(mSearchQuery, mSearchResults.size(), 20);
        mPagerAdapter.updateProducts(mSearchRequestError, mSearchResults);
    }

    @Override
    public void updateShoppingBasketBadge() {
        // NOOP
    }

    @Override
    public void onViewShoppingBasket() {
        // Opens the shopping basket in a new activity with the total price shown and read-only
        // mode off.
        ShoppingBasketActivity.startActivity(this, getString(R.string.tab_title_shopping_basket), true, false, BasketType.SHOPPING_BASKET);
    }

    @Override
    public void onViewWishList() {
        ShoppingBasketActivity.startActivity(this, getString(R.string.tab_title_wish_list), true, false, BasketType.WISH_LIST);
    }

}

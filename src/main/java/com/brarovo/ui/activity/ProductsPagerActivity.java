/*
 * Pages through a category's products one detail page at a time and loads more as the user nears
 * the end. The starting list and total come from the injected SearchControl, or from saved state
 * after recreation, and ProductsPagerAdapter builds the pages from them. Scrolling at the position
 * equal to the loaded count asks SearchControl for the next batch. The answer arrives as a
 * ShopProductsEvent on the Otto bus, which replaces the list, the count and the error and pushes
 * them into the adapter. An in-progress flag keeps at most one request outstanding, and the retry
 * callback of a loading-error page sends the request again.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.pager.ProductsPagerAdapter;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.event.ShopProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.utils.ListUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ProductsPagerActivity extends BraroVoBaseActivity
        implements ViewPager.OnPageChangeListener,
        ProductsPagerAdapter.LoadingErrorFragment.FragmentListener,
        ProductDetailsFragment.FragmentListener
{
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_CATEGORY_ID = "state_category_id";
    private static final String STATE_PRODUCTS = "state_products";
    private static final String STATE_PRODUCTS_TOTAL_COUNT = "state_products_total_count";
    /**
     * The key to the items of the current paginated results.
     */
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    /**
     * The key to the item to show on {@link #onCreate(Bundle)}.
     */
    public static final String EXTRA_POSITION = "extra_position";

    private String mCategoryId;
    private ProductsPagerAdapter mPagerAdapter;
    /**
     * Set when a request is sent and cleared when a ShopProductsEvent for mCategoryId arrives.
     * While it is set, requestRefresh only resets the error and sends nothing.
     */
    private boolean mProductRequestInProgress;
    private List<Product> mProducts;
    private int mProductsTotalCount;
    @Inject SearchControl mSearchControl;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.pager) ViewPager mViewPager;
    /**
     * Starts as a new RequestError so that onPageScrolled can call getException() before any event
     * arrives.
     */
    private RequestError mProductRequestError = new RequestError();

    @Override
    public void inject(final BraroVoComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mCategoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);

        // Initialize paginated search products
        mProducts = mSearchControl.getProductsForCategory(mCategoryId);
        mProductsTotalCount = mSearchControl.getTotalProductCountForCategory(mCategoryId);

        // Check if there's a previous state to restore.
        if (savedInstanceState != null)
        {
            // Restore activity state stored on config change.
            mCategoryId = savedInstanceState.getString(STATE_CATEGORY_ID);
            // Saved state overrides what SearchControl returned, including the category id, so a
            // recreated pager shows the list it had before.
            mProductsTotalCount = savedInstanceState.getInt(STATE_PRODUCTS_TOTAL_COUNT);
            mProducts = savedInstanceState.getParcelableArrayList(STATE_PRODUCTS);
        }

        mPagerAdapter =
                new ProductsPagerAdapter(this, getSupportFragmentManager(), mProducts,
                        mProductsTotalCount);
        mViewPager.setAdapter(mPagerAdapter);

        // Show the selected item on creation
        mViewPager.setCurrentItem(position);
        // The listener is added after the first setCurrentItem, so onPageSelected is called
        // directly for the starting page.
        mViewPager.addOnPageChangeListener(this);
        onPageSelected(mViewPager.getCurrentItem());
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
    public String getTrackerScreenName()
    {
        // No-op
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CATEGORY_ID, mCategoryId);
        outState.putInt(STATE_PRODUCTS_TOTAL_COUNT, mProductsTotalCount);
        // Bundle needs an ArrayList of Parcelables, so the list is converted first.
        outState.putParcelableArrayList(STATE_PRODUCTS, ListUtil.toArrayList(mProducts));
    }

    private void requestRefresh(String categoryId)
    {
        requestRefresh(categoryId, 0, 20);
    }

    private void requestRefresh(String categoryId, int startIndex, int count)
    {
        // Reset any errors
        mProductRequestError = new RequestError();

        // A second request while one is pending is dropped, but the error above has already been
        // reset.
        if (!mProductRequestInProgress)
        {
            mProductRequestInProgress = true;
            mSearchControl.requestShopProductsForCategory(true, categoryId,
                    startIndex, count);
        }
    }

    /**
     * Called when products are updated.
     *
     * @param event The Bus event.
     */
    @Subscribe
    public void onProductsUpdated(ShopProductsEvent event)
    {
        String categoryId = event.getCategoryId();
        // Events for other categories are ignored. TextUtils.equals also counts two null ids as
        // equal.
        if (TextUtils.equals(categoryId, mCategoryId))
        {
            mProductRequestInProgress = false;
            mProducts = event.getProducts();
            mProductsTotalCount = event.getCount();
            mProductRequestError = event.getRequestError();

            // The adapter receives the error together with the new list, so it can show either the
            // products or a loading-error page.
            mPagerAdapter.updateProducts(mProductRequestError, mProducts);
            // Runs the page-selected handling again for the current page now that the data has
            // changed.
            onPageSelected(mViewPager.getCurrentItem());
        }
    }

    /**
     * Keep scrolling until the end of the products collection size.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // After a failed request, loading stops only while the network is unavailable. With a
        // connection the code falls through and may request again.
        Exception exception = mProductRequestError.getException();
        if (exception != null)
        {
            // Error, stop requesting products.
            boolean isNetworkAvailable = Utils.isNetworkAvailable(getBaseContext());
            if (!isNetworkAvailable)
            {
                return;
            }
        }

        // Example: with 20 of 45 loaded, scrolling at position 20 calls requestRefresh(id, 20,
        // 20). With 40 loaded it asks from 40. At 45 the size check stops further requests.
        // onPageScrolled fires many times during a drag, and the in-progress flag turns these into
        // a single request.
        if (position == mProducts.size() && mProducts.size() < mProductsTotalCount)
        {
            // Can request more items
            requestRefresh(mCategoryId, mProducts.size(), 20);
        }
    }

    /**
     * Clears the title for every position, both when a page is selected and when onCreate or
     * onProductsUpdated call it directly.
     */
    @Override
    public void onPageSelected(int position)
    {
        // Update the ActionBar's title.
        setTitle(null);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onRetryClicked()
    {
        // Retries from the current end of the list. requestRefresh has just replaced the error
        // with a new RequestError, and that new object is what the adapter receives.
        requestRefresh(mCategoryId, mProducts.size(), 20);
        mPagerAdapter.updateProducts(mProductRequestError, mProducts);
    }

    @Override
    public void updateShoppingBasketBadge()
    {
        // Not displayed in this view.
    }

    @Override
    public void onViewShoppingBasket()
    {
        // The two basket callbacks open ShoppingBasketActivity with the same flags. They differ
        // only in the title string and the BasketType.
        ShoppingBasketActivity.startActivity(this,
                getString(R.string.tab_title_shopping_basket), true, false,
                BasketType.SHOPPING_BASKET);
    }

    @Override
    public void onViewWishList()
    {
        ShoppingBasketActivity.startActivity(this,
                getString(R.string.tab_title_wish_list), true, false,
                BasketType.WISH_LIST);
    }
}

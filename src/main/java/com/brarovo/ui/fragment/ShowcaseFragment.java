/*
 * Shows a shop's showcase products in a grid with header rows, fetching them through SearchControl
 * and taking the results from @Subscribe handlers. onCreateView builds the grid and restores any
 * saved product list. onViewCreated, onResume, pull-to-refresh and the retry button all go through
 * requestRefresh, which reaches SearchControl only when forced or when no products are held yet.
 * onProductsUpdated shows either the products or the connection error panel, and then stops the
 * spinner. Scrolling to the last row asks for the next page of 20, and clicks on products and the
 * header go to the host activity through FragmentListener.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brarovo.R;
import com.brarovo.adapter.ProductsRecyclerAdapter;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Category;
import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.event.ShopProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.utils.ListUtil;
import com.brarovo.utils.ProductGridUtil;
import com.brarovo.utils.TintUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows a shop showcase in a product grid. Listens for changes of
 * {@link ShopDetailEvent} and {@link ShopProductsEvent} to update its view.
 */
public class ShowcaseFragment extends ScrollableFragment
        implements FabFragment, SwipeRefreshLayout.OnRefreshListener, ProductsRecyclerAdapter.OnPriceLoginClickListener, ProductsRecyclerAdapter.OnItemClickListener {
    /**
     * TAG is the full class name; LOG_TAG, the short name, is used only in log output.
     */
    public static final String TAG = ShowcaseFragment.class.getName();
    private static final String LOG_TAG = ShowcaseFragment.class.getSimpleName();

    /**
     * Bundle key under which the loaded product list is saved and restored.
     */
    private static final String PRODUCTS = "PRODUCTS";

    public static ShowcaseFragment newInstance(String shopName) {
        ShowcaseFragment fragment = new ShowcaseFragment();

        fragment.setTitle(shopName);
        return fragment;
    }

    @Inject
    SearchControl searchControl;

    @Inject
    ShopManager shopManager;

    private SwipeRefreshLayout swipeLayout;
    private View connectionErrorMessageContainer;

    private ProductsRecyclerAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mGridRecyclerView;

    private FragmentListener mFragmentListener;
    /**
     * The last product list shown or restored from saved state. Null means nothing is loaded yet,
     * which is the only case in which requestRefresh(false) fetches.
     */
    private List<Product> products;
    /**
     * Overwritten by every bus event, and read only in onShopDetailsUpdated, just after it is set.
     */
    private RequestError mRequestError = new RequestError(null);
    /**
     * Total product count from the last matching products event. It stays 0 until that event
     * arrives, so the scroll listener cannot request further pages before the first result.
     */
    private int totalAvailableProductsCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional here. A host without the interface only logs a warning, and the
        // click handlers then do nothing because they check for null.
        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        } else {
            Log.w(LOG_TAG, activity.toString() + " does not implement " + FragmentListener.class.toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detach do not reach the old activity.
        mFragmentListener = null;
    }

    @Override
    public void onUpdateFloatingActionButton(FloatingActionButton floatingActionButton) {
        // Do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_showcase, container, false);
        swipeLayout = rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.SwipeToRefreshColor1, R.color.SwipeToRefreshColor2, R.color.SwipeToRefreshColor3, R.color.SwipeToRefreshColor4);
        connectionErrorMessageContainer = rootView.findViewById(R.id.connection_error_message_container);

        mGridRecyclerView = rootView.findViewById(android.R.id.list);
        mGridRecyclerView.setHasFixedSize(true);
        // The shop id comes from a string resource, and mPriceManager is the injected field that
        // ShowcaseFragment_MembersInjector fills.
        mAdapter = new ProductsRecyclerAdapter(getActivity(), shopManager, getString(R.string.shop_id), null, this, mPriceManager);

        mGridLayoutManager = new GridLayoutManager(getActivity(), ProductGridUtil.NUM_COLUMNS);
        mGridLayoutManager.setSpanSizeLookup(new ProductGridUtil.HeaderSpanSizeLookup(mAdapter, mGridLayoutManager));
        int spacing = getResources().getDimensionPixelSize(R.dimen.product_list_grid_horizontal_spacing);
        mGridRecyclerView.addItemDecoration(new ProductGridUtil.ItemDecoration(mAdapter, mGridLayoutManager, spacing));

        mGridRecyclerView.setAdapter(mAdapter);
        mGridRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridRecyclerView.addOnScrollListener(new LoadMoreOnScrollListener());
        mAdapter.setOnItemClickListener(this);

        // Only the list is restored here. It reaches the adapter in onViewCreated, and because it
        // is non-null, the refresh there sends no request.
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList(PRODUCTS);
        }

        rootView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always forces a network request, even when products are already held.
                requestRefresh(true);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (products != null) {
            mAdapter.updateProducts(products);
        }

        // On a fresh start products is null, so this fetches the first page; with restored
        // products it does nothing.
        requestRefresh(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once something has loaded. It is copied into an ArrayList because
        // putParcelableArrayList needs that type.
        if (products != null) {
            outState.putParcelableArrayList(PRODUCTS, ListUtil.toArrayList(products));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume; it fetches only while products is still null.
        requestRefresh(false);
    }

    @Override
    public String getTrackerScreenName() {
        return "home";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);

        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens the search activity; every other item is passed to the superclass.
        boolean handled = false;
        switch (item.getItemId()) {

            case R.id.action_search:
                ActivityLauncherHelper.launchSearchActivity(getActivity());
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPriceLoginClicked() {
        ActivityLauncherHelper.launchAccountActivity(getActivity());
    }

    /**
     * Listens for updates of the shop details.
     *
     * @param event The event containing the shop details
     */
    @Subscribe
    public void onShopDetailsUpdated(ShopDetailEvent event) {
        // If the shop details loaded without an exception, the products are refetched from the
        // network. Otherwise updateView(null) shows the connection error panel.
        mRequestError = event.getRequestError();
        if (mRequestError.getException() == null) {
            requestRefresh(true);
        } else {
            updateView(null);
        }
    }

    /**
     * Listens for updates of the shop's list of products.
     *
     * @param event The event containing the shop products
     */
    @Subscribe
    public void onProductsUpdated(ShopProductsEvent event) {
        mRequestError = event.getRequestError();
        // The event's category id is checked in updateView before its products are used.
        updateView(event);
    }

    private void toggleConnectionErrorMessageVisibility(boolean isVisible) {
        // The error panel and the grid are exclusive: exactly one of them is visible.
        connectionErrorMessageContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mGridRecyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProductHeaderClick(View productImageView) {
        // Nothing happens when no listener is attached or the shop is not loaded yet.
        if (mFragmentListener != null) {
            Shop shop = shopManager.getShop();
            if (shop == null) {
                return;
            }

            String etalageCategoryId = shop.getEtalageCategoryId();
            String etalageProductId = shop.getEtalageProductId();

            // The category id wins when both ids are set. When both are empty, the header click
            // does nothing.
            if (!TextUtils.isEmpty(etalageCategoryId)) {
                Category showCaseCategory = searchControl.getEtalageCategory();
                mFragmentListener.onShowShowCaseCategory(etalageCategoryId, showCaseCategory);
            } else if (!TextUtils.isEmpty(etalageProductId)) {
                Product showCaseProduct = searchControl.getEtalageProduct();
                mFragmentListener.onShowShowCaseProduct(etalageProductId, showCaseProduct);
            }
        }
    }

    @Override
    public void onProductClick(View productImageView, Product product, int productPosition) {
        if (mFragmentListener != null) {
            // Passes the current showcase category id from SearchControl, which may be null.
            mFragmentListener.onShowProduct(productImageView, getShowcaseCategoryId(), product, productPosition);
        }
    }

    @Override
    public void onRefresh() {
        requestRefresh(true);
    }

    private void requestRefresh(boolean forceNetwork) {
        // The first page: offset 0, limit 20.
        requestRefresh(forceNetwork, 0, 20);
    }

    private void requestRefresh(boolean forceNetwork, int offset, int limit) {
        // When neither condition holds, no request is made and the spinner is left as it is.
        if (forceNetwork || products == null) {
            setRefreshing(swipeLayout, true);
            mAdapter.invalidateHeaderRowImage();
            searchControl.requestShopShowcaseProductsRefresh(forceNetwork, offset, limit);
        }
    }

    private void updateView(ShopProductsEvent productsEvent) {
        // The error panel is shown for a null event (a shop detail failure), for a missing
        // category id, or for an event whose category differs from the current showcase category.
        // In every case the spinner is stopped at the end.
        if (productsEvent == null || productsEvent.getCategoryId() == null || !productsEvent.getCategoryId().equals(getShowcaseCategoryId())) {
            toggleConnectionErrorMessageVisibility(true);
        } else if (mAdapter != null) {
            products = productsEvent.getProducts();
            // Keeps the latest total so that the scroll listener knows whether more pages exist.
            totalAvailableProductsCount = productsEvent.getCount();
            if (products != null) {
                mAdapter.updateProducts(products);
                toggleConnectionErrorMessageVisibility(false);
            } else {
                // A matching event with a null product list is treated as an error.
                toggleConnectionErrorMessageVisibility(true);
            }
        }
        setRefreshing(swipeLayout, false);
    }

    @Nullable
    private String getShowcaseCategoryId() {
        return searchControl.getShowcaseCategoryId();
    }

    @Override
    public boolean scrollUp() {
        // Returns true and scrolls to the top only when the grid has items and the first fully
        // visible position is past 0. Otherwise it returns false and leaves the grid as it is.
        boolean result = false;
        if (mGridLayoutManager != null && mGridLayoutManager.getItemCount() > 0
                && mGridLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            mGridRecyclerView.smoothScrollToPosition(0);
            result = true;
        }
        return result;
    }

    /**
     * Implemented by the host activity, which is captured in onAttach.
     */
    public interface FragmentListener {
        void onShowProduct(View productImageView, String showcaseCategoryId, Product product, int productPosition);

        void onShowShowCaseCategory(@NonNull String categoryId, @Nullable Category category);

        void onShowShowCaseProduct(@NonNull String productId, @Nullable Product product);
    }

    /**
     * Requests the next page each time a scroll ends with the last row visible.
     */
    private class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int totalItemCount = mGridLayoutManager.getItemCount();
            if (mGridLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1) { // the end of the list
                // Loaded products are the item count minus the header rows. For example, 1 header
                // and 20 products give 21 items, so last position 20 triggers a check; with a
                // total of 45, 20 < 45 and the request uses offset 20, limit 20. Nothing happens
                // when 0 products are loaded or all are loaded.
                if (totalItemCount - mAdapter.getHeaderCount() > 0 && totalItemCount - mAdapter.getHeaderCount() < totalAvailableProductsCount) { // some products loaded and more available
                    requestRefresh(true, totalItemCount - mAdapter.getHeaderCount(), 20);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // ignore
        }
    }
}

/*
 * Shows one category's products in a grid inside a swipe-to-refresh container, taking data from
 * SearchControl and results from Otto @Subscribe handlers. requestRefresh either starts a request
 * through SearchControl, guarded by requestInProgress, or copies the products SearchControl
 * already holds into the adapter. onProductsUpdated receives the result, stores the products and
 * the total count, and shows a count toast. Scrolling to the last item asks for the next page,
 * using the number of loaded products as the offset. A sort/filter bar is added to the host's
 * AppBarLayout when the view is created and removed when it is destroyed; the host activity must
 * implement FragmentListener.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.adapter.ProductsRecyclerAdapter;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Product;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.event.ShopProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.ui.activity.Refineable;
import com.brarovo.utils.FilterUtil;
import com.brarovo.utils.ListUtil;
import com.brarovo.utils.ProductGridUtil;
import com.brarovo.utils.ViewAttachHelperCompat;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the products of one category in a grid, loading further pages while scrolling.
 *
 */
public class ProductListFragment extends ScrollableFragment implements FabFragment,
        ProductsRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        ProductsRecyclerAdapter.OnPriceLoginClickListener, Refineable {

    public static final String TAG = ProductListFragment.class.getName();

    /**
     * Bundle keys for the loaded products and the server total; written in onSaveInstanceState and
     * read back in onCreateView.
     */
    private static final String STATE_PRODUCTS = "STATE_PRODUCTS";
    private static final String STATE_PRODUCTS_TOTAL_COUNT = "STATE_PRODUCTS_TOTAL_COUNT";

    /**
     * Argument key for the category id, written by newInstance so the id survives fragment
     * recreation.
     */
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";

    private ProductsRecyclerAdapter mAdapter;
    private SwipeRefreshLayout swipeLayout;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mGridRecyclerView;
    private FragmentListener mFragmentListener;
    private View connectionErrorMessageContainer;

    private View mSortFilterLayout;
    private Button mSortButton;
    private Button mFilterButton;

    /**
     * Null means nothing has been loaded yet; requestRefresh(false) sends a request only in that
     * case.
     */
    private List<Product> products;

    // Used for toast feature
    private View toastLayout;
    /**
     * Single reused toast whose view is toastLayout; it is created lazily by makeToast.
     */
    private Toast toast;
    private TextView toastTextView;
    /**
     * Reports whether toastLayout is attached to a window, which is used to skip showing the toast
     * again while it is already on screen.
     */
    private ViewAttachHelperCompat.ViewAttachHelper mViewAttachHelper;

    /**
     * Compared with each ShopProductsEvent's category id, so results for other categories do not
     * replace this list.
     */
    private String categoryId;
    /**
     * Total the server reports for the category, which can exceed the number loaded; it drives
     * paging, the toast text and the visibility of the sort bar.
     */
    private int totalAvailableProductsCount;
    /**
     * Set when a request starts and cleared at the top of onProductsUpdated, before the category
     * check, so an event for any category releases it.
     */
    private boolean requestInProgress;

    @Inject
    ShopManager shopManager;

    @Inject
    FilterControl mFilterControl;

    @Inject
    SortControl mSortControl;

    @Inject
    SearchControl searchControl;

    public interface FragmentListener extends Refineable.ClickListener {
        @Nullable
        AppBarLayout getAppBarLayout();

        /**
         * User has tried to view the detail page for a product
         * @param categoryPageThumbnailView The thumbnail of the product in the category page
         * @param product The product the user tried to view
         */
        void onShowProduct(View categoryPageThumbnailView, String categoryId, Product product, int positionInAdapter);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, because click handlers and the filter bar call into the
        // listener without checking its type.
        if (!(activity instanceof FragmentListener)) {
            throw new ClassCastException(activity.toString() + " must implement "+ FragmentListener.class.getSimpleName());
        }
        mFragmentListener = (FragmentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; initFilterLayout, deInitFilterLayout and the click handlers
        // dereference it, so they rely on running while attached.
        mFragmentListener = null;
    }

    /**
     * The category id goes into the arguments, which the framework restores, and onCreateView
     * reads it back from there.
     */
    public static ProductListFragment newInstance(String title, String categoryId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    public ProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString(ARG_CATEGORY_ID);
        }

        swipeLayout = rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.SwipeToRefreshColor1, R.color.SwipeToRefreshColor2,
                R.color.SwipeToRefreshColor3, R.color.SwipeToRefreshColor4);

        connectionErrorMessageContainer = rootView.findViewById(R.id.connection_error_message_container);

        mGridRecyclerView = rootView.findViewById(android.R.id.list);
        mGridRecyclerView.setHasFixedSize(true);
        // The adapter needs categoryId, so the arguments are read before this line.
        mAdapter = new ProductsRecyclerAdapter(getActivity(), shopManager, getString(R.string.shop_id), categoryId, this, mPriceManager);
        mGridLayoutManager = new GridLayoutManager(getActivity(), ProductGridUtil.NUM_COLUMNS);
        // The span lookup and the item decoration both receive the adapter and the layout manager,
        // so both are built before they are attached.
        mGridLayoutManager.setSpanSizeLookup(new ProductGridUtil.HeaderSpanSizeLookup(mAdapter, mGridLayoutManager));
        int spacing = getResources().getDimensionPixelSize(R.dimen.product_list_grid_horizontal_spacing);
        mGridRecyclerView.addItemDecoration(new ProductGridUtil.ItemDecoration(mAdapter, mGridLayoutManager, spacing));
        mGridRecyclerView.setAdapter(mAdapter);
        mGridRecyclerView.setLayoutManager(mGridLayoutManager);
        // Handles paging and shows the count toast when scrolling starts; see
        // LoadMoreOnScrollListener.
        mGridRecyclerView.addOnScrollListener(new LoadMoreOnScrollListener());

        mAdapter.setOnItemClickListener(this);

        toastLayout = inflater.inflate(R.layout.toast_layout, (ViewGroup) rootView.findViewById(R.id.toast_layout_root));
        toastTextView = toastLayout.findViewById(R.id.text);
        // The attach helper watches the toast's view, not the list.
        mViewAttachHelper = ViewAttachHelperCompat.target(toastLayout);

        // Restored products are handed to the adapter in onViewCreated, and their non-null value
        // keeps requestRefresh(false) from sending a network request.
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList(STATE_PRODUCTS);
            totalAvailableProductsCount = savedInstanceState.getInt(STATE_PRODUCTS_TOTAL_COUNT);
        }

        // Setup retry action
        rootView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always forces a network request, even when products are already loaded.
                requestRefresh(true);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initFilterLayout(view);

        // Restored products reach the adapter before requestRefresh runs. With products non-null,
        // requestRefresh(false) then replaces them with whatever SearchControl holds for the
        // category.
        if (products != null) {
            mAdapter.updateProducts(products);
        }

        requestRefresh(false);
    }

    private void initFilterLayout(View view) {
        // Depends on mFragmentListener from onAttach. If the host has no app bar, the sort/filter
        // bar is never created and mSortFilterLayout stays null.
        AppBarLayout appBarLayout = mFragmentListener.getAppBarLayout();
        if (appBarLayout != null) {
            //init layout
            mSortFilterLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.filter_sort_layout, appBarLayout, false);
            mSortButton = ButterKnife.findById(mSortFilterLayout, R.id.sort_button);
            mFilterButton = ButterKnife.findById(mSortFilterLayout, R.id.filter_button);

            //init listeners.
            mSortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentListener.onSortClicked();
                }
            });
            mFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentListener.onFilterClicked(categoryId);
                }
            });
            appBarLayout.addView(mSortFilterLayout);
        }
    }

    private void deInitFilterLayout() {
        AppBarLayout appBarLayout = mFragmentListener.getAppBarLayout();
        // mSortFilterLayout is null when there was no app bar at creation, so there is nothing to
        // remove.
        if (appBarLayout != null && mSortFilterLayout != null) {
            appBarLayout.removeView(mSortFilterLayout);
        }
    }

    @Override
    public void onDestroyView() {
        // The bar is removed before super.onDestroyView, while the listener and its app bar are
        // still reachable.
        deInitFilterLayout();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onViewCreated has already called requestRefresh(false); if that request is
        // still running, the requestInProgress guard keeps it from being sent twice.
        requestRefresh(false);
    }

    @Override
    public void onPause() {
        toggleConnectionErrorMessageVisibility(false);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved until the first load, so a recreated fragment with nothing saved still
        // has null products and requests again.
        if (products != null) {
            outState.putParcelableArrayList(STATE_PRODUCTS, ListUtil.toArrayList(products));
            outState.putInt(STATE_PRODUCTS_TOTAL_COUNT, totalAvailableProductsCount);
        }
    }

    @Override
    public String getTrackerScreenName() {
        return "products";
    }

    @Subscribe
    public void onProductsUpdated(ShopProductsEvent event) {
        requestInProgress = false;

        // mAdapter is null before onCreateView, so an event arriving that early is ignored apart
        // from clearing the request flag.
        if (mAdapter != null && event.getCategoryId().equals(categoryId)) {
            totalAvailableProductsCount = event.getCount();
            products = event.getProducts();
            // A null product list counts as a failed load: the grid is hidden and the retry
            // container is shown instead.
            if (products != null) {
                Ln.d("count :: "+totalAvailableProductsCount+" :: "+products);
                mAdapter.updateProducts(products);
                toggleConnectionErrorMessageVisibility(false);
            } else {
                toggleConnectionErrorMessageVisibility(true);
            }

            setRefreshing(swipeLayout, false);
            // The toast is made or reused and its text refreshed before the visibility check
            // decides whether to show it.
            makeToast();
            showCountToastIfViewIsVisible();
        }

        // Outside the category check, so the sort bar reacts to every products event, including
        // the release of requestInProgress.
        updateRefinableView();
    }

    @Subscribe
    public void onShopDetailEvent(final ShopDetailEvent event) {
        // Any shop detail change forces a network reload of this category.
        requestRefresh(true);
    }

    private void toggleConnectionErrorMessageVisibility(boolean visible) {
        // Error container and grid are always shown as opposites.
        connectionErrorMessageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mGridRecyclerView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /* ProductsRecyclerAdapter.OnItemClickListener implementation */
    @Override
    public void onProductHeaderClick(View source) {
    }

    @Override
    public void onProductClick(View source, Product product, int position) {
        // Forwards the category along with the product, so the host knows which list the item came
        // from.
        mFragmentListener.onShowProduct(source, categoryId, product, position);
    }

    @Override
    public void onPriceLoginClicked() {
        ActivityLauncherHelper.launchAccountActivity(getActivity());
    }

    @Override
    public void onRefresh() {
        requestRefresh(true);
    }

    private void requestRefresh(boolean forceNetwork) {
        // First page: offset 0 and 20 products.
        requestRefresh(forceNetwork, 0, 20);
    }

    private void requestRefresh(boolean forceNetwork, int offset, int limit) {
        // Allow forcing request for multiple pages
        if (!requestInProgress && (forceNetwork || products == null)) {
            requestInProgress = true;
            setRefreshing(swipeLayout, true);
            searchControl.requestShopProductsForCategory(forceNetwork, categoryId, offset, limit);
        } else {
            if (mAdapter != null) {
                updateAdapterFromControl();
            }
        }

        // Runs on both paths so the bar reflects the request flag just set or left unchanged.
        updateRefinableView();
    }

    private void updateAdapterFromControl() {
        // Reads what SearchControl already holds for this category, without a request.
        totalAvailableProductsCount = searchControl.getTotalProductCountForCategory(categoryId);
        products = searchControl.getProductsForCategory(categoryId);
        mAdapter.updateProducts(products);

        // The toast text is updated only if makeToast has created the toast; this method never
        // creates it.
        if (toast != null) {
            updateToastView();
        }

    }

    /* ScrollableFragment Implementation */
    @Override
    public boolean scrollUp() {
        boolean scrolled = false;

        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, so
        // scrolling happens only when the list is already past position 0, and the result tells
        // the caller whether it did.
        if (mGridLayoutManager != null && mGridLayoutManager.getItemCount() > 0) {
            int position = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (position > 0) {
                mGridRecyclerView.smoothScrollToPosition(0);
                scrolled = true;
            }
        }

        return scrolled;
    }

    /* FabFragment Implementation */
    @Override
    public void onUpdateFloatingActionButton(FloatingActionButton fab) {
    }

    /**
     * Requests the next page when the last item becomes visible and more products are available.
     */
    private class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any drag or fling brings the count toast back.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                showCountToastIfViewIsVisible();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // onScrolled fires many times per scroll. Repeated page requests are blocked by
            // requestInProgress inside requestRefresh, not by this listener.
            int totalItemCount = mGridLayoutManager.getItemCount();
            int lastItemPosition = mGridLayoutManager.findLastVisibleItemPosition();

            // Check to begin a new request when we are at the bottom of the list
            if (lastItemPosition == totalItemCount - 1) {
                int headerCount = mAdapter.getHeaderCount();
                // Header rows are subtracted to get the number of loaded products. For example, 21
                // items with 1 header gives dataCount 20; with a total of 45 this requests offset
                // 20, limit 20.
                int dataCount = totalItemCount - headerCount;

                // Nothing is requested for an empty list or once every available product is
                // loaded.
                if (dataCount > 0 && dataCount < totalAvailableProductsCount) {
                    requestRefresh(true, dataCount, 20);
                }
            }
        }
    }

    /**
     * Show total items in toast
     */
    private void makeToast() {
        // Created once per view and reused, so repeated loads update one toast's text.
        if (toast == null || toast.getView() != toastLayout) {
            // A new toast is built when none exists or when the old one still shows a toastLayout
            // from an earlier view, because onCreateView inflates a new one each time.
            toast = new Toast(getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastLayout);
        }

        updateToastView();
    }

    private void updateToastView() {
        if (toast != null) {
            // The plural form is chosen by the total, not by the loaded count: 45 available
            // products with 20 shown still reports 45.
            String toastText = toast.getView().getContext().getResources().getQuantityString(
                    R.plurals.toast_number_of_items, totalAvailableProductsCount,
                    totalAvailableProductsCount);
            toastTextView.setText(toastText);
        }
    }

    /**
     * Shows toast of number of products only if visible to user
     */
    private void showCountToastIfViewIsVisible() {
        // The toast is shown only when the fragment is the page the user sees and its layout is
        // not already attached, which means no copy of the toast is on screen.
        if (getUserVisibleHint()
                && !mViewAttachHelper.isTargetViewAttachedToWindow()) {
            toggleCountToastVisibility(true);
        }
    }

    private void toggleCountToastVisibility(boolean show) {
        // Does nothing until makeToast has created the toast.
        if (toast != null) {
            if (show) {
                toast.show();
            } else {
                toast.cancel();
            }
        }
    }

    @Override
    public void updateRefinableView() {
        // Nothing to update when the host had no app bar.
        if (mSortFilterLayout != null) {
            boolean canSort = mSortControl.canShowSort();
            int filterCount = mFilterControl.getSelectedFilterOptionsCount(categoryId, false);

            // Sorting must be possible. Then the bar is hidden only while a request is running and
            // there are neither products nor filters; for example, a first load with no filters
            // hides it until the result arrives.
            boolean show = canSort && (!requestInProgress
                            || totalAvailableProductsCount > 0 || filterCount > 0);

            if (filterCount > 0) {
                // With filters active, the button shows a large "filters - " part and a smaller
                // active-count part, each styled by FilterUtil.getLargeSmallText.
                String text1 = getString(R.string.filters)+ " - ";
                String text2 = getString(R.string.filters_active, filterCount);

                CharSequence text = FilterUtil.getLargeSmallText(getActivity(),
                        text1, R.style.Button,
                        text2, R.style.Button_Small);
                mFilterButton.setText(text);
            } else {
                mFilterButton.setText(R.string.filters);
            }

            mSortFilterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

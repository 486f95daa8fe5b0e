/*
 * Shows product search results for the query typed into the action bar search view and loads them
 * from SearchControl in pages of 20. A query change or submit calls requestRefresh, which starts a
 * request unless one is already in flight. Results arrive on the Otto bus as a
 * ShopProductsSearchResultEvent, and onSearchResultsEvent reloads the list from SearchControl and
 * redraws. updateView and updateRefinableView work out everything on screen from four values: the
 * query, the result list, the in-progress flag and the last request error. The host activity must
 * implement FragmentListener.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.adapter.SearchResultListAdapter;
import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.event.ShopProductsSearchResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.ui.activity.Refineable;
import com.brarovo.utils.FilterUtil;
import com.brarovo.utils.ListUtil;
import com.brarovo.utils.TintUtil;
import com.brarovo.utils.Utils;
import com.brarovo.utils.ViewAttachHelperCompat;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class SearchResultsFragment extends ScrollableFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, Refineable {

    public static final String TAG = SearchResultsFragment.class.getName();
    private static final String STATE_SEARCH_RESULTS = "state_search_results";
    private static final String STATE_SEARCH_QUERY = "state_search_query";
    private static final String STATE_SEARCH_RESULTS_TOTAL_COUNT = "state_search_results_total_count";

    private FragmentListener mFragmentListener;
    @Inject
    SortControl mSortControl;
    @Inject
    FilterControl mFilterControl;
    private ViewAttachHelperCompat.ViewAttachHelper mViewAttachHelper;

    /**
     * Callbacks the host activity provides; onAttach throws if the activity does not implement
     * this interface.
     */
    public interface FragmentListener extends Refineable.ClickListener{

        /**
         * Receives the current query and the clicked list position, so the host can look up the
         * product in the results for that query.
         */
        void onSearchResultClicked(String searchQuery, int position);

        /**
         * May return null, in which case no sort and filter bar is added.
         */
        @Nullable
        AppBarLayout getAppBarLayout();

    }

    private SuggestedProductsFragment mSuggestedProductsFragment;

    private View mFooterRetryView;

    /**
     * Guards against adding the footer retry view to the list twice or removing it when it is
     * absent.
     */
    private boolean isFooterRetryViewAlreadyAdded = false;

    @Inject
    SearchControl mSearchControl;

    private List<Product> mSearchResults;

    private SearchResultListAdapter mSearchResultListAdapter;

    @Inject
    ShopManager mShopManager;


    private String mSearchQuery = "";

    /**
     * While true, requestRefresh does not start a new request and instead re-reads SearchControl's
     * stored results.
     */
    private boolean mSearchRequestInProgress;

    /**
     * Starts as a RequestError built from null so it can be dereferenced before any result event
     * has arrived.
     */
    private RequestError mSearchRequestError = new RequestError(null);

    /**
     * The total number of matches the server reports; paging in onScroll stops once the loaded
     * count reaches it.
     */
    private int mSearchResultTotalCount;

    private Button mSortButton;
    private Button mFilterButton;
    private View mSearchResultCountToastLayout;
    private TextView mSearchResultCountToastTextView;
    private View mSortFilterLayout;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(android.R.id.list)
    ListView mListView;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.retry)
    Button mRetryButton;

    public static SearchResultsFragment newInstance(){
        return new SearchResultsFragment();
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        mSearchResultCountToastLayout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) root.findViewById(R.id.toast_layout_root));
        mSearchResultCountToastTextView = mSearchResultCountToastLayout.findViewById(R.id.text);

        mViewAttachHelper = ViewAttachHelperCompat.target(mSearchResultCountToastLayout);

        mFooterRetryView = inflater.inflate(R.layout.list_item_footer_retry, container, false);
        Button footerRetryButton = mFooterRetryView.findViewById(R.id.retry);
        // The footer retry reloads from offset 0 for the current query rather than resuming from
        // the last loaded page.
        footerRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefresh(mSearchQuery);
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSuggestedProductsFragment = (SuggestedProductsFragment) getChildFragmentManager().findFragmentById(R.id.suggested_products_fragment);

        mSwipeLayout.setColorSchemeResources(R.color.SwipeToRefreshColor1,
                R.color.SwipeToRefreshColor2,
                R.color.SwipeToRefreshColor3,
                R.color.SwipeToRefreshColor4);
        mSwipeLayout.setOnRefreshListener(this);
        // Pull-to-refresh gestures are turned off; the swipe layout only shows progress through
        // setRefreshing in updateView.
        mSwipeLayout.setEnabled(false);
        mSearchResultListAdapter = new SearchResultListAdapter(getActivity(), mPriceManager, mShopManager, getString(R.string.shop_id));
        mListView.setAdapter(mSearchResultListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        // Restores the query, total count and results, but onStart later replaces the list and
        // count with SearchControl's values for the same query.
        if(savedInstanceState != null){
            mSearchQuery = savedInstanceState.getString(STATE_SEARCH_QUERY);
            mSearchResultTotalCount = savedInstanceState.getInt(STATE_SEARCH_RESULTS_TOTAL_COUNT);
            mSearchResults = savedInstanceState.getParcelableArrayList(STATE_SEARCH_RESULTS);
            mSearchResultListAdapter.updateProducts(mSearchQuery, mSearchResults);
        }

        // Runs after the listener is set in onAttach, which comes earlier in the fragment
        // lifecycle, so mFragmentListener is non-null here.
        initFilterLayout(view);

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefresh(mSearchQuery);
            }
        });
    }

    @Override
    public void onDestroyView() {
        deInitFilterLayout();
        // A new list view and footer view are inflated with the next view, so the flag must be
        // cleared or the footer would never be added to it.
        isFooterRetryViewAlreadyAdded = false;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SEARCH_QUERY, mSearchQuery);
        outState.putInt(STATE_SEARCH_RESULTS_TOTAL_COUNT, mSearchResultTotalCount);
        outState.putParcelableArrayList(STATE_SEARCH_RESULTS, ListUtil.toArrayList(mSearchResults));
    }

    /**
     * Inflates the sort and filter bar into the host's app bar rather than into this fragment's
     * layout, so deInitFilterLayout must remove it when the view is destroyed.
     */
    private void initFilterLayout(View view){
        AppBarLayout appBarLayout = mFragmentListener.getAppBarLayout();
        if(appBarLayout != null) {
            mSortFilterLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.filter_sort_layout, appBarLayout, false);
            mSortButton = ButterKnife.findById(mSortFilterLayout, R.id.sort_button);
            mFilterButton = ButterKnife.findById(mSortFilterLayout, R.id.filter_button);
            mSortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentListener.onSortClicked();
                }
            });
            mFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentListener.onFilterClicked(mSearchQuery);
                }
            });
            appBarLayout.addView(mSortFilterLayout);
        }
    }

    private void deInitFilterLayout(){
        // Removes the bar only if it was added, since initFilterLayout skips it when the host has
        // no app bar.
        AppBarLayout appBarLayout = mFragmentListener.getAppBarLayout();
        if(appBarLayout != null && mSortFilterLayout != null) {
            appBarLayout.removeView(mSortFilterLayout);
        }
    }

    @Override
    public String getTrackerScreenName() {
        return "search";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement " + FragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads cached results for the current query before drawing, so results that arrived
        // while the fragment was stopped are shown.
        trackScreenView();
        updateAdapterFromShop();
        updateView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mFragmentListener.onSearchResultClicked(mSearchQuery, position);
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_search, menu);
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The search view stays expanded, takes the full bar width and gets focus, so the user can
        // type at once.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search));
        searchView.requestFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQueryTextSubmitted(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryTextChanged(newText);
                return true;
            }
        });


        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Trims the text and compares it case-insensitively, so a change in letter case alone or in
     * surrounding spaces does not start a new search.
     */
    public void onQueryTextChanged(String newText) {
        String query = newText.trim();
        if (!query.equalsIgnoreCase(mSearchQuery)) {
            mSearchQuery = query;
            // Clears the in-progress flag so the new query can be sent even while an older request
            // is in flight; the older response is ignored later because its term no longer
            // matches.
            mSearchRequestInProgress = false;
            requestRefresh(mSearchQuery);
        }
    }

    /**
     * Works like onQueryTextChanged but also hides the keyboard, even when the query is unchanged.
     */
    public void onQueryTextSubmitted(String query){
        query = query.trim();
        Utils.hideKeyboard(getContext(), getView());
        if (!query.equalsIgnoreCase(mSearchQuery)) {
            mSearchQuery = query;
            mSearchRequestInProgress = false;
            requestRefresh(mSearchQuery);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging is allowed when no request is in flight, and also after an error only if the
        // network is available.
        boolean canRequestMore = !mSearchRequestInProgress;
        Exception error = mSearchRequestError.getException();
        if (error != null) {
            boolean networkAvailable = Utils.isNetworkAvailable(getContext());
            if (!networkAvailable) {
                canRequestMore = false;
            }
        }
        // Footer views are counted by the list, so they are subtracted. Example: 20 results plus
        // the retry footer give totalItemCount 21 and loadedCount 20.
        int loadedCount = totalItemCount - mListView.getFooterViewsCount();
        // Loads the next page once the last row is visible and more matches exist. Example: first
        // 12, visible 8, total 20, loaded 20 of 45, so the request is for offset 20, limit 20.
        if (((firstVisibleItem + visibleItemCount) == totalItemCount)
                && (loadedCount < mSearchResultTotalCount)
                && canRequestMore) {
            requestRefresh(mSearchQuery, loadedCount, 20);
        }
    }

    public boolean scrollUp(){
        boolean scrolled = false;
        // The list is at the top when the first row is position 0 and its top is not above the
        // list edge; the getChildAt(0) check depends on getCount() being non-zero first.
        if (mListView.getCount() != 0 && (mListView.getFirstVisiblePosition() > 0 || mListView.getChildAt(0).getTop() < 0)) {
            mListView.smoothScrollToPosition(0);
            scrolled = true;
        }
        return scrolled;
    }

    private void updateView() {
        setRefreshing(mSwipeLayout, mSearchRequestInProgress);
        boolean isEmptyQuery = TextUtils.isEmpty(mSearchQuery);
        boolean hasResults = mSearchResults != null && !mSearchResults.isEmpty();
        // Loading only counts when nothing is shown yet, so fetching a further page keeps the
        // current rows and does not show the searching hint.
        boolean isLoading = mSearchRequestInProgress && !hasResults;
        boolean isError = mSearchRequestError != null && mSearchRequestError.getException() != null;

        mEmptyView.setVisibility(hasResults ? View.GONE : View.VISIBLE);
        // The hint is picked in priority order: start-search hint for an empty query, searching
        // hint, no-results hint, and otherwise the connection error. The text is hidden anyway
        // whenever there are results.
        if(isEmptyQuery){
            mEmptyView.setText(R.string.search_start_search_hint);
        } else if(isLoading){
            mEmptyView.setText(R.string.search_searching_hint);
        } else if(!hasResults && !isError){
            mEmptyView.setText(R.string.search_no_results_hint);
        } else {
            mEmptyView.setText(R.string.error_no_connection);
        }

        // The footer retry appears only when a page after the first failed. Example: 20 of 45
        // loaded with an error shows it; 0 loaded or 45 of 45 does not.
        boolean showFooter = isError && hasResults && mSearchResults.size() < mSearchResultTotalCount;
        toggleFooterRetryViewVisibility(showFooter);
        // The full-screen retry button covers a failed first page: no results, nothing loading and
        // an error.
        mRetryButton.setVisibility( (!hasResults && !isLoading && isError) ? View.VISIBLE : View.GONE);


        String suggestionCategoryId = null;
        if(mShopManager.getShop() != null){
            suggestionCategoryId = mShopManager.getShop().getSuggestionCategoryId();
        }
        boolean hasSuggestions = !TextUtils.isEmpty(suggestionCategoryId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Suggested products appear only for a finished, error-free search with a non-empty query
        // and no results, and only if the shop has a suggestion category id.
        if(hasSuggestions && !isLoading && !isEmptyQuery && !hasResults && !isError){
            transaction.show(mSuggestedProductsFragment);
        } else {
            transaction.hide(mSuggestedProductsFragment);
        }
        transaction.commit();

        updateRefinableView();
    }

    private void updateAdapterFromShop() {
        // Reads results and total for the current query from SearchControl; this replaces whatever
        // mSearchResults and mSearchResultTotalCount held before.
        mSearchResults = mSearchControl.getProductsSearchResultForSearchTerm(mSearchQuery);
        mSearchResultListAdapter.updateProducts(mSearchQuery, mSearchResults);
        mSearchResultTotalCount = mSearchControl.getTotalProductSearchResultForSearchTerm(mSearchQuery);
    }

    @Subscribe
    public void onSearchResultsEvent(ShopProductsSearchResultEvent event) {
        String searchTerm = event.getSearchTerm();
        // Exact, case-sensitive match on the term, so responses for earlier queries are dropped.
        if(TextUtils.equals(searchTerm, mSearchQuery)){
            mSearchRequestInProgress = false;
            mSearchResults = event.getProducts();
            mSearchResultTotalCount = event.getCount();
            mSearchRequestError = event.getRequestError();
            // The list and count just taken from the event are overwritten here by SearchControl's
            // values for the query, while the error from the event is kept.
            updateAdapterFromShop();
            updateView();
            
        }
    }

    @Override
    public void onRefresh() {
        requestRefresh(mSearchQuery);
    }

    /**
     * A fresh search always asks for the first page of 20.
     */
    private void requestRefresh(String searchQuery){
        requestRefresh(searchQuery, 0, 20);
    }

    private void requestRefresh(String searchQuery, int offset, int limit){
        // Only one request may be in flight at a time; a call made during a request just refreshes
        // the adapter from what SearchControl already holds, and updateView runs in both cases.
        if (!mSearchRequestInProgress) {
            mSearchRequestInProgress = true;
            mSearchControl.requestShopProducts(searchQuery, offset, limit);
        } else if (mSearchResultListAdapter != null) {
            updateAdapterFromShop();
        }
        updateView();
    }

    /**
     * Adds the footer as not selectable, and the flag keeps add and remove calls paired.
     */
    private synchronized void toggleFooterRetryViewVisibility(boolean visible){
        if (visible && !isFooterRetryViewAlreadyAdded) {
            isFooterRetryViewAlreadyAdded = true;
            mListView.addFooterView(mFooterRetryView, null, false);
        } else if(!visible && isFooterRetryViewAlreadyAdded){
            isFooterRetryViewAlreadyAdded = false;
            mListView.removeFooterView(mFooterRetryView);
        }
    }

    @Override
    public void updateRefinableView() {
        // Does nothing when no app bar was available and the bar was never inflated.
        if(mSortFilterLayout != null) {
            boolean isEmptyQuery = TextUtils.isEmpty(mSearchQuery);
            boolean hasResults = mSearchResults != null && !mSearchResults.isEmpty();
            boolean isLoading = mSearchRequestInProgress && !hasResults;
            boolean isError = mSearchRequestError != null && mSearchRequestError.getException() != null;
            int activeFilterCount = mFilterControl.getSelectedFilterOptionsCount(mSearchQuery, true);
            // An active filter keeps the bar visible even with zero results, so the user can still
            // change the filter; an empty query, an error or a first-page load hides it.
            boolean showResults = !isEmptyQuery && !isError && !isLoading && (hasResults || activeFilterCount > 0);
            boolean canShowSort = mSortControl.canShowSort();
            boolean isRefineLayoutVisible = canShowSort && showResults;
            // With active filters the button label combines the filters text in the normal button
            // style with the active count in the smaller style.
            if(activeFilterCount > 0){
                String large = getString(R.string.filters) + " - ";
                String small = getString(R.string.filters_active, activeFilterCount);
                int largeTextAppearance = R.style.Button;
                int smallTextAppearance = R.style.Button_Small;
                mFilterButton.setText(FilterUtil.getLargeSmallText(getActivity(), large, largeTextAppearance, small, smallTextAppearance));
            } else {
                mFilterButton.setText(R.string.filters);
            }
            mSortFilterLayout.setVisibility(isRefineLayoutVisible ? View.VISIBLE : View.GONE);
        }
    }
}

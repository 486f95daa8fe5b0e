/*
 * Shows one level of the category tree in a RecyclerView. With no category id it shows the root
 * categories. Otherwise it shows the selected category's subcategories together with its parent
 * chain. Categories come from SearchControl. requestRefresh asks for a load, the result arrives as
 * a ShopCategoriesEvent on the bus while the fragment is resumed, and the handler rebuilds the
 * adapter from SearchControl or shows the connection-error view. Clicks on items are passed to the
 * hosting activity through FragmentListener, which decides what screen comes next.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarovo.R;
import com.brarovo.adapter.CategoriesRecyclerAdapter;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Category;
import com.brarovo.event.ShopCategoriesEvent;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.ui.widget.DividerItemDecoration;
import com.brarovo.ui.widget.GapDividerItemDecoration;
import com.brarovo.utils.CategoryTreeUtil;
import com.brarovo.utils.TintUtil;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CategoryListFragment extends ScrollableFragment implements FabFragment,
        CategoriesRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CategoryListFragment.class.getName();
    private static final String LOG_TAG = CategoryListFragment.class.getSimpleName();

    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    private static final String ARG_ALLOW_REFRESH = "ARG_ALLOW_REFRESH";
    private static final String ARG_SHOW_THUMBNAILS = "ARG_SHOW_THUMBNAILS";

    @Inject SearchControl searchControl;

    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;
    @BindView(android.R.id.list) RecyclerView mRecyclerView;
    @BindView(R.id.connection_error_message_container) View connectionErrorMessageContainer;

    /**
     * Null means the root level is shown. It is compared as a string against adapter item ids.
     */
    private String mCategoryId;
    private boolean allowRefresh;
    private boolean showThumbnails;

    private CategoriesRecyclerAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null when the host does not implement FragmentListener, or after detach. The click handlers
     * call it directly, so the host must implement it.
     */
    private FragmentListener mFragmentListener;

    public interface FragmentListener {
        void onShowSubCategories(Category category);

        void onShowCategoryDetails(Category category);

        void onShowProductList(Category category);

        void onShowMainCategories();
    }

    /**
     * For example, a category with id 42 gives TAG followed by "-42", and null gives TAG alone.
     * This makes one tag per category level.
     */
    public static String generateTag(@Nullable Category category) {
        return TAG + (category != null ? "-" + category.getId() : "");
    }

    /**
     * A null categoryId opens the root level.
     */
    public static CategoryListFragment newInstance(String title, @Nullable String categoryId,
            boolean allowRefresh, boolean showThumbnails) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putBoolean(ARG_ALLOW_REFRESH, allowRefresh);
        args.putBoolean(ARG_SHOW_THUMBNAILS, showThumbnails);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu runs and the search item is added.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            mCategoryId = args.getString(ARG_CATEGORY_ID);
            allowRefresh = args.getBoolean(ARG_ALLOW_REFRESH);
            showThumbnails = args.getBoolean(ARG_SHOW_THUMBNAILS);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        } else {
            Log.w(LOG_TAG, activity.toString() + " does not implement " + FragmentListener.class.toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_category_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @SuppressWarnings("NullableProblems") Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup swipe to refresh
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.SwipeToRefreshColor1,
                R.color.SwipeToRefreshColor2, R.color.SwipeToRefreshColor3,
                R.color.SwipeToRefreshColor4);
        // Only the swipe gesture is turned off. Retry, resume and bus events can still start a
        // refresh.
        swipeLayout.setEnabled(allowRefresh);

        adapter = new CategoriesRecyclerAdapter(getActivity(), getString(R.string.shop_id), showThumbnails);
        adapter.setOnItemClickListener(this);

        // Populate recycler view for the adapter and add features
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Adds a gap after the item for the current category. For example, with mCategoryId "12",
        // the item whose id is 12 becomes "12" and matches. At the root, mCategoryId is null and
        // no item matches. NO_POSITION covers views that are animating out.
        mRecyclerView.addItemDecoration(
                new GapDividerItemDecoration(getActivity(), R.drawable.list_gap_divider) {
                    @Override
                    protected boolean shouldBeDecorated(View view, RecyclerView parent) {
                        boolean decorate = false;

                        // Decorate the gap after the current category
                        // Skip view that is transitioning out
                        int position = parent.getChildAdapterPosition(view);
                        if (position != RecyclerView.NO_POSITION) {
                            String categoryId = String.valueOf(adapter.getItemId(position));

                            // We need to add in a gap
                            decorate = TextUtils.equals(mCategoryId, categoryId);
                        }

                        return decorate;
                    }
                });

        mRecyclerView.addItemDecoration(
                new DividerItemDecoration.Builder()
                        .setDrawableResId(R.drawable.list_divider)
                        .build(getActivity()));

        // Shows any categories SearchControl already holds straight away. The refresh below only
        // loads when that left the list empty.
        updateAdapter();

        requestRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreenView();

        // On return, a load is started only if the list is still empty. Otherwise the existing
        // items are rebound.
        requestRefresh(false);
    }

    @Override
    public String getTrackerScreenName() {
        return "categories";
    }

    @OnClick(R.id.retry_button)
    public void onRetry() {
        // The retry button always goes to the network.
        requestRefresh(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search_menu, menu);

        // tint menu icons
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            case R.id.action_search:
                ActivityLauncherHelper.launchSearchActivity(getActivity());
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    // region Eventbus

    @Subscribe
    public void onShopDetailEvent(ShopDetailEvent event) {
        // New shop details force a reload of categories from the network.
        requestRefresh(true);
    }

    @Subscribe
    public void onCategoriesUpdated(ShopCategoriesEvent event) {
        // A null list means the load failed and shows the error view. An empty list counts as
        // success.
        List<Category> categories = event.getCategories();

        if (categories != null) {
            updateAdapter();
            toggleConnectionErrorMessageVisibility(false);
        } else {
            toggleConnectionErrorMessageVisibility(true);
        }

        // The spinner is stopped on both success and failure.
        setRefreshing(swipeLayout, false);
    }

    // endregion

    // region UI updates

    /**
     * Shows the connection error message when <code>visible</code> is true or shows the category
     * recycler view when visible is false
     *
     * @param visible <code>true</code> to show the connection error message or <code>false</code> to
     * show the recycler view
     */
    private void toggleConnectionErrorMessageVisibility(boolean visible) {
        // The error message and the list are never visible together.
        connectionErrorMessageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    // endregion

    // region CategoriesRecyclerAdapter.OnItemClickListener

    @Override
    public void onCategoryClick(@SuppressWarnings("NullableProblems") View view,
            @SuppressWarnings("NullableProblems") Category category, int position) {
        List<Category> subCategories = category.getSubcategories();
        // A null or empty subcategory list falls through to the category's type.
        if (subCategories != null && subCategories.size() != 0) {
            mFragmentListener.onShowSubCategories(category);
        } else {
            Category.Type categoryType = category.getCategoryType();
            // TEXT_PAGE categories open the details screen. Every other type opens the product
            // list.
            switch (categoryType) {
                case TEXT_PAGE:
                    mFragmentListener.onShowCategoryDetails(category);
                    break;
                default:
                    mFragmentListener.onShowProductList(category);
                    break;
            }
        }
    }

    @Override
    public void onCurrentCategoryClick(@SuppressWarnings("NullableProblems") View view,
            @SuppressWarnings("NullableProblems") Category category) {
        // Clicking the current category's header opens its product list even when it has
        // subcategories.
        mFragmentListener.onShowProductList(category);
    }

    @Override
    public void onBackToAllCategoriesClick(@SuppressWarnings("NullableProblems") View view) {
        mFragmentListener.onShowMainCategories();
    }

    // endregion


    // region OnRefreshListener (SwipeRefreshLayout)

    @Override
    public void onRefresh() {
        requestRefresh(true);
    }
    // endregion

    // region Private Helpers

    private void requestRefresh(boolean forceNetwork) {
        // If no data is currently loaded then request it even if forceNetwork is false
        if (forceNetwork || adapter.getItemCount() == 0) {
            // The spinner is started before the request and stopped in onCategoriesUpdated when
            // the result event arrives.
            setRefreshing(swipeLayout, true);

            // The flag is passed through, so a false flag with an empty adapter still asks
            // SearchControl for data.
            searchControl.requestShopCategories(forceNetwork);
        } else {
            // With data present and no forced load, the existing items are only redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    private void updateAdapter() {
        // The whole tree is rebuilt from SearchControl's full list on every update.
        List<Category> allCategories = searchControl.getCategories();

        // Build full category tree and find the target node representing the selected category
        CategoryTreeUtil.TreeNode<Category> rootNode = CategoryTreeUtil.createCategoryTree(allCategories);
        CategoryTreeUtil.TreeNode<Category> selectedCategoryNode = CategoryTreeUtil.findCategoryTreeNode(rootNode, mCategoryId);

        // Look up parent categories of the selected category
        List<CategoryTreeUtil.TreeNode<Category>> parentNodes = CategoryTreeUtil.findParentCategoryTreeNodes(selectedCategoryNode);

        List<Category> subcategories;

        // Three cases: the root level, a found category, or an id that is not in the tree. The
        // last gives an empty list and a null selected category.
        if (mCategoryId == null) {
            // Root categories
            subcategories = CategoryTreeUtil.unwrapNodes(rootNode.getChildren());
        } else if (selectedCategoryNode != null) {
            // Subcategories
            subcategories = selectedCategoryNode.getData().getSubcategories();
        } else {
            subcategories = Collections.emptyList();
        }

        List<Category> parentCategories = CategoryTreeUtil.unwrapNodes(parentNodes);
        Category selectedCategory = selectedCategoryNode != null ? selectedCategoryNode.getData()
                : null;

        // The adapter gets the selected category, its ancestors and the children to list.
        adapter.updateCategories(selectedCategory, parentCategories, subcategories);
    }

    @Override
    public boolean scrollUp() {
        boolean result = false;

        // Returns true only when it started a scroll. For example, a first fully visible position
        // of 3 scrolls to 0. Position 0, or -1 when no item is fully visible, returns false, as
        // does an empty list or a view not yet created.
        if (mLinearLayoutManager != null && mLinearLayoutManager.getItemCount() > 0) {
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition > 0) {
                mRecyclerView.smoothScrollToPosition(0);

                result = true;
            }
        }

        return result;
    }

    @Override
    public void onUpdateFloatingActionButton(FloatingActionButton fab) {
        // No FAB
    }

    // endregion
}

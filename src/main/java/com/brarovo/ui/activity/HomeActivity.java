/*
 * Hosts the main drawer-driven screen, turning NavigationView selections into fragment swaps in
 * the R.id.content container or into launches of other activities, after a short delay that lets
 * the drawer close. Top-level destinations replace the content without a back-stack entry, while
 * detail screens requested through the fragment listener callbacks are pushed onto the back stack.
 * Each back-stack change re-reads the current fragment and refreshes the header, the drawer lock
 * and arrow, the title, the floating button and screen tracking. The basket managers notify the
 * activity between onResume and onPause to keep the badge and the basket title current. Showcase
 * categories and products that were not loaded with the showcase are fetched by two inner async
 * tasks, which show a progress dialog and hand their results to the same display paths.
 */
package com.brarovo.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.app.Application;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Category;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.ShopInfoPage;
import com.brarovo.domain.SortOption;
import com.brarovo.domain.account.CustomerInfo;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.services.asynctask.ShopGetCategoryDetailsRequestAsyncTask;
import com.brarovo.services.asynctask.ShopGetShowcaseProductDetailsRequestAsyncTask;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.CategoryDetailsFragment;
import com.brarovo.ui.fragment.CategoryListFragment;
import com.brarovo.ui.fragment.FabFragment;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.ui.fragment.ProductListFragment;
import com.brarovo.ui.fragment.SettingsFragment;
import com.brarovo.ui.fragment.ShoppingBasketFragment;
import com.brarovo.ui.fragment.ShowcaseFragment;
import com.brarovo.ui.fragment.SuggestedProductsFragment;
import com.brarovo.ui.fragment.WishListFragment;
import com.brarovo.ui.fragment.account.AccountLoginFragment;
import com.brarovo.ui.fragment.account.AccountUserInfoFragment;
import com.brarovo.ui.fragment.dialog.ProgressDialogFragment;
import com.brarovo.ui.fragment.dialog.SortOptionsDialogFragment;
import com.brarovo.ui.widget.ShoppingBasketBadgeView;
import com.brarovo.utils.AnimationUtil;
import com.brarovo.utils.NavigationViewUtil;
import com.brarovo.utils.PicassoUtil;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the shared listener for every hosted fragment and for the basket managers, so all
 * navigation requests converge on navigate, showFragment and the back-stack handling here. Besides
 * what its superclass saves, the activity itself saves only the selected drawer item id.
 */
public class HomeActivity
        extends BraroVoBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        BaseBasketManager.OnShoppingItemsChangedListener,
        CategoryListFragment.FragmentListener,
        ProductDetailsFragment.FragmentListener,
        ShowcaseFragment.FragmentListener,
        ShoppingBasketFragment.FragmentListener,
        AccountLoginFragment.FragmentListener,
        AccountUserInfoFragment.FragmentListener,
        ProductListFragment.FragmentListener,
        SortOptionsDialogFragment.FragmentListener,
        FragmentManager.OnBackStackChangedListener,
        SuggestedProductsFragment.FragmentListener {

    /**
     * Bundle key under which onSaveInstanceState stores mNavItemId; onPostCreate reads it back
     * when the activity is recreated.
     */
    private static final String STATE_NAV_ITEM_ID = "state_nav_item_id";
    /**
     * Gap between closing the drawer and running navigate in onNavigationItemSelected, passed to
     * postDelayed as milliseconds.
     */
    private static final int DRAWER_CLOSE_DELAY_MS = 200; // Ms
    /**
     * Selected item used when there is no saved state, so a fresh start always opens the showcase.
     */
    private static final int DEFAULT_DRAWER_ITEM_ID = R.id.drawer_home;

    /**
     * Id of the last checkable drawer item chosen; non-checkable items never change it. It decides
     * whether a reselection navigates, whether login and logout re-navigate, and which item is
     * restored after recreation.
     */
    private int mNavItemId;
    /**
     * Fragment currently shown in R.id.content. navigate sets it directly, and back-stack changes
     * read it back from the FragmentManager; it can be null before the first commit.
     */
    private BaseFragment mCurrentFragment;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Found inside the drawer basket item's action view in onPostCreate. onPostCreate runs before
     * onResume, so the badge exists by the time onResume first calls updateShoppingBasketBadge.
     */
    private ShoppingBasketBadgeView mShoppingBasketBadgeView;

    @Inject ShopManager mShopManager;
    @Inject CheckoutBasketManager mCheckoutBasketManager;
    @Inject ShopCurrencyManager mShopCurrencyManager;
    @Inject WishListBasketManager mWishListBasketManager;
    @Inject AccountControl mAccountControl;
    @Inject SortControl mSortControl;

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.basket_floating_action_button) FloatingActionButton mBasketFloatingActionButton;

    /**
     * Kept so onDestroy can cancel a fetch that is still running; each task's onCancelled sets its
     * field back to null.
     */
    private LocalShopGetCategoryDetailsRequestAsyncTask mLocalShopCategoryDetailsAsyncTask;
    private LocalShopGetShowcaseProductDetailsRequestAsyncTask mLocalShopGetProductDetailsAsyncTask;

    @Override
    public void inject(BraroVoComponent component) {
        // Fills the @Inject manager fields from the given component.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the view
        setContentView(R.layout.activity_home);

        // Fires on pushes and pops only. A plain replace without addToBackStack does not reach
        // onBackStackChanged, which is why navigate refreshes the UI itself.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Runs the setup in a fixed order: badge, listeners, selected id, info pages, toggle. On a
     * fresh start it navigates to the selected item. After recreation the FragmentManager restores
     * the fragments itself, so only onBackStackChanged is called to refresh the UI from the
     * restored content and stack depth.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Init shopping basket badge
        MenuItem drawerBasketItem = mNavigationView.getMenu().findItem(R.id.drawer_basket);
        // getActionView is only non-null if the basket menu item declares an action layout, and
        // that layout must contain R.id.badge.
        mShoppingBasketBadgeView = (ShoppingBasketBadgeView) MenuItemCompat.getActionView(drawerBasketItem).findViewById(R.id.badge);

        // Listen FAB
        mBasketFloatingActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShoppingBasketActivity.startActivity(HomeActivity.this, HomeActivity.this.getString(R.string.tab_title_shopping_basket), true, false, BasketType.SHOPPING_BASKET);
            }
        });

        // Listen to drawer items selection
        mNavigationView.setNavigationItemSelectedListener(this);

        // Init current nav item id
        mNavItemId = savedInstanceState != null ? savedInstanceState.getInt(HomeActivity.STATE_NAV_ITEM_ID) : DEFAULT_DRAWER_ITEM_ID;
        // Rebuilds the info page items before findItem below, so the menu lists the current shop
        // pages when the restored id is looked up.
        updateDynamicInfoPages();

        // Select current menu item so it's checked
        MenuItem item = mNavigationView.getMenu().findItem(mNavItemId);
        // Here the old and new mNavItemId are equal for a checkable item, so no delayed navigation
        // is posted and the call only closes the drawer. For example, on a fresh start both are
        // drawer_home, and the explicit navigate further down does the first swap.
        onNavigationItemSelected(item);

        // Setup drawer indicator
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                           /* host Activity */
                mDrawerLayout,                  /* DrawerLayout object */
                mToolbar,
                R.string.nav_drawer_open,  /* "open drawer" description */
                R.string.nav_drawer_close  /* "close drawer" description */
        );

        // Set drawer toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // updateDrawer casts the toolbar's navigation icon to DrawerArrowDrawable. The toggle must
        // therefore be built and synced before navigate or onBackStackChanged run below.
        mDrawerToggle.syncState();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateDrawer locks the drawer closed exactly when the back stack is non-empty,
                // so the toolbar button acts as back on detail screens and as the drawer toggle on
                // top-level screens.
                if (mDrawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    onBackPressed();
                } else {
                    toggleDrawer();
                }
            }
        });

        // Navigate if needed
        if (savedInstanceState == null) {
            // Initial drawer item
            navigate(mNavItemId);
        } else {
            // Restored state: just update the UI
            onBackStackChanged();
        }
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Nullable
    @Override
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override
    protected boolean applyStatusBarColor() {
        return false;
    }

    @Override
    public void onBackStackChanged() {
        // Re-read after every push or pop, because the previous reference points at a fragment
        // that may just have been replaced or popped.
        mCurrentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);

        // Update drawer
        updateNavigationViewHeader();
        updateDrawer();
        updateTitle();
        updateFloatingActionButton();

        // Lets the fragment now on top report itself each time the visible screen changes through
        // the back stack.
        trackScreenView();
    }

    private void updateDrawer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any back-stack entry means a detail screen is showing, for example one entry after
        // onShowProductList; popping back to zero means a top-level screen again.
        boolean inDetailFragment = fragmentManager.getBackStackEntryCount() > 0;

        // Update drawer toggle
        DrawerArrowDrawable navigationIcon = (DrawerArrowDrawable) mToolbar.getNavigationIcon();
        // Animates the icon's progress to 1, an arrow, on detail screens and to 0, the hamburger,
        // on top-level screens.
        ObjectAnimator animator = ObjectAnimator.ofFloat(navigationIcon, AnimationUtil.DRAWER_ARROW_DRAWABLE_PROGRESS, inDetailFragment ? 1 : 0);
        animator.start();
        mDrawerLayout.setDrawerLockMode(inDetailFragment ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);

        // Determine if we should show settings menu item
        List<ShopCurrency> supportedShopCurrencies = mShopCurrencyManager.getSupportedShopCurrencies();
        // The settings item is shown only when more than one currency is supported: with one
        // currency it is hidden, with two it is visible.
        boolean hasMultipleCurrencies = supportedShopCurrencies.size() > 1;
        MenuItem settingsItem = mNavigationView.getMenu().findItem(R.id.drawer_settings);
        settingsItem.setVisible(hasMultipleCurrencies);
    }

    /**
     * Reloads the logo on every call and builds the greeting. The first name is used only if an
     * account is logged in and its customer info has a non-empty first name; otherwise the app
     * name is shown.
     */
    private void updateNavigationViewHeader() {
        View header = mNavigationView.getHeaderView(0);
        ImageView logoImageView = ButterKnife.findById(header, R.id.nav_drawer_header_logo_imageview);
        TextView nameTextView = ButterKnife.findById(header, R.id.nav_drawer_header_name_textview);

        // Load logo
        Application.getInstance().getPicasso()
                .load(R.drawable.splash_logo)
                .transform(new PicassoUtil.TransparencyCropTransformation())
                .into(logoImageView);

        // Update greeting header
        StringBuilder builder = new StringBuilder();
        if (mAccountControl.isAccountLoggedIn()) {
            CustomerInfo customerInfo = mAccountControl.getUserAccountInfo().getCustomerInfo();
            if (customerInfo != null) {
                String firstName = customerInfo.getFirstName();
                if (!TextUtils.isEmpty(firstName)) {
                    builder.append(getString(R.string.nav_drawer_greeting, firstName));
                }
            }
        }

        // Fall back to the app name if necessary
        if (TextUtils.isEmpty(builder)) {
            builder.append(getString(R.string.app_name_launcher));
        }

        // Update name text view
        nameTextView.setText(builder);
    }

    /**
     * isDrawerVisible is also true while the drawer is still sliding, so a tap during the open
     * animation closes it again.
     */
    private void toggleDrawer() {
        if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Maps a drawer id to a top-level fragment and its tag. Ids that match none of the fixed cases
     * are looked up among the shop's info pages and open WebActivity. Top-level fragments replace
     * the content without a back-stack entry. An id that matches nothing only logs a warning and
     * leaves the content as it is.
     */
    private void navigate(int itemId) {
        BaseFragment fragment = null;
        String tag = null;
        Shop shop = mShopManager.getShop();

        switch (itemId) {
            case R.id.drawer_home:
                fragment = ShowcaseFragment.newInstance(getString(R.string.tab_title_home));
                tag = ShowcaseFragment.TAG;

                break;
            case R.id.drawer_products:
                boolean showCategoryThumbnailViews = isCategoryThumbnailsEnabled(shop);
                // A null parent id and the tag from generateTag(null) mark the root category list;
                // later sub-category lists get tags from their own category.
                fragment = CategoryListFragment.newInstance(getString(R.string.tab_title_products), null, true, showCategoryThumbnailViews);
                tag = CategoryListFragment.generateTag(null);

                break;
            case R.id.drawer_basket:
                // The title is computed from the current checkout count; updateShoppingBasketBadge
                // rewrites it later when the count changes.
                int totalItems = mCheckoutBasketManager.getTotalCount();
                String title = ShoppingBasketFragment.getTitle(this, totalItems);

                fragment = ShoppingBasketFragment.newInstance(title, true, false);
                tag = ShoppingBasketFragment.TAG;

                break;
            case R.id.drawer_wish_list:
                fragment = WishListFragment.newInstance(getString(R.string.tab_title_wish_list), true, false);
                tag = WishListFragment.TAG;

                break;
            case R.id.drawer_account:
                // A login still in progress also shows the login fragment; onLoggedIn re-runs
                // navigate to switch to the user info screen.
                boolean notLoggedInOrLoggingIn = !mAccountControl.isAccountLoggedIn() || mAccountControl.isAccountLoginInProgress();

                // Destination depends on whether we're logged in or not
                if (notLoggedInOrLoggingIn) {
                    fragment = AccountLoginFragment.newInstance(getString(R.string.account), AccountLoginFragment.Mode.ACCOUNT);
                    tag = AccountLoginFragment.TAG;
                } else {
                    fragment = AccountUserInfoFragment.newInstance(getString(R.string.account));
                    tag = AccountUserInfoFragment.TAG;
                }

                break;
            case R.id.drawer_settings:
                fragment = SettingsFragment.newInstance(getString(R.string.tab_title_settings));
                tag = SettingsFragment.TAG;

                break;
            default:
                // Dynamic info pages use their hash code as item id
                List<ShopInfoPage> shopInfoPages = (shop != null ? shop.getInfoPages() : new ArrayList<ShopInfoPage>());
                for (ShopInfoPage infoPage : shopInfoPages) {
                    if (infoPage.hashCode() == itemId) {
                        String url = infoPage.getUrl();
                        String webViewTitle = infoPage.getTitle();

                        // Returns before the UI refresh, so the current fragment, title and drawer
                        // state stay unchanged behind the launched web activity.
                        WebActivity.startActivity(this, webViewTitle, url);

                        // We're done
                        return;
                    }
                }
                break;
        }

        if (fragment == null) {
            // Reached for an unknown id, or for an info page id whose page is no longer in the
            // shop's list.
            Ln.w(new IllegalArgumentException("Unsupported item id: " + itemId));
        } else {
            // Keep ref
            mCurrentFragment = fragment;
            // mCurrentFragment is assigned directly because the commit in showFragment runs later.
            // findFragmentById would still return the old fragment here, and without a back-stack
            // entry onBackStackChanged does not fire for this swap.
            setTitle(mCurrentFragment.getTitle());

            // Swap content
            showFragment(fragment, tag, false);

            // Update UI
            updateNavigationViewHeader();
            updateDrawer();
            updateTitle();
            updateFloatingActionButton();
        }
    }

    private boolean isCategoryThumbnailsEnabled(@Nullable Shop shop) {
        // A missing shop means thumbnails are off.
        return (shop == null ? false : shop.isCategoryThumbnailsEnabled());
    }

    /**
     * Updates mNavItemId only for checkable items and always closes the drawer. Navigation is
     * posted for non-checkable items, and for checkable ones only when the selection changed. For
     * example, on Home, tapping Home again only closes the drawer, while tapping Products runs
     * navigate(drawer_products) after 200 ms. Always returns true.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Close drawer and wait for it to close before swapping the content
        final int oldNavItemId = mNavItemId;
        if (menuItem.isCheckable()) {
            mNavItemId = menuItem.getItemId();
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);

        boolean onClickAction = !menuItem.isCheckable();

        // Trigger navigation if item isn't checkable or hasn't been selected yet
        if (onClickAction || (oldNavItemId != mNavItemId)) {
            mDrawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the tapped item's own id, which also covers non-checkable items that
                    // never became mNavItemId.
                    navigate(menuItem.getItemId());
                }
            }, DRAWER_CLOSE_DELAY_MS);
        }

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates; the new intent is neither stored with setIntent nor acted on.
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The drawer toggle needs configuration changes forwarded to keep its icon in step.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onPostCreate to restore the selected drawer item.
        outState.putInt(HomeActivity.STATE_NAV_ITEM_ID, mNavItemId);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) makes each task's onCancelled run instead of onPostExecute. onCancelled
        // then dismisses the progress dialog and clears the field.
        super.onDestroy();

        // Cancel pending async tasks, if any
        if (mLocalShopCategoryDetailsAsyncTask != null) {
            mLocalShopCategoryDetailsAsyncTask.cancel(true);
            mLocalShopCategoryDetailsAsyncTask = null;
        }
        if (mLocalShopGetProductDetailsAsyncTask != null) {
            mLocalShopGetProductDetailsAsyncTask.cancel(true);
            mLocalShopGetProductDetailsAsyncTask = null;
        }
    }

    /**
     * Listeners are registered only while the activity is in the foreground. The badge is
     * refreshed here because changes made while paused produced no callback.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Listen to basket changes
        mCheckoutBasketManager.addListener(this);
        mWishListBasketManager.addListener(this);

        // Update shopping basket badge
        updateShoppingBasketBadge();

        // Update tracker screen as current activity has focus
        trackScreenView();
    }

    @Override
    protected void onPause() {
        // Remove shopping basket manager listener
        mCheckoutBasketManager.removeListener(this);
        mWishListBasketManager.removeListener(this);

        super.onPause();
    }

    private void trackScreenView() {
        // Let the current fragment trigger its own tracking logic
        if (mCurrentFragment == null) {
            mCurrentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }

        if (mCurrentFragment != null) {
            mCurrentFragment.trackScreenView();
        }
    }

    private void updateTitle() {
        if (mCurrentFragment != null) {
            String screenTitle = mCurrentFragment.getTitle();
            updateTitle(screenTitle);
        }
    }

    private void updateTitle(String screenTitle) {
        setTitle(screenTitle);
    }

    /**
     * Shows the button only for fragments implementing FabFragment, which may then restyle it; any
     * other fragment hides it.
     */
    private void updateFloatingActionButton() {
        if (mCurrentFragment instanceof FabFragment) {
            mBasketFloatingActionButton.show();

            // Let the child fragments update the fab further as desired
            ((FabFragment) mCurrentFragment).onUpdateFloatingActionButton(mBasketFloatingActionButton);
        } else {
            mBasketFloatingActionButton.hide();
        }
    }

    /**
     * Called from onResume, from both basket managers' change callbacks and by the hosted
     * fragments. The badge always shows the checkout basket count, even when the wish list
     * changed. The title is rewritten only when the visible fragment is a shopping basket of type
     * SHOPPING_BASKET.
     */
    @Override
    public void updateShoppingBasketBadge() {
        int totalItems = mCheckoutBasketManager.getTotalCount();

        // Update badge view
        mShoppingBasketBadgeView.updateBadge(totalItems);

        // Update basket's fragment title if needed
        if (mCurrentFragment instanceof ShoppingBasketFragment &&
                ((ShoppingBasketFragment) mCurrentFragment).getBasketType() == BasketType.SHOPPING_BASKET) {

            String title = ShoppingBasketFragment.getTitle(this, totalItems);
            mCurrentFragment.setTitle(title);
            updateTitle();
        }
    }

    /**
     * Rebuilds the dynamic group from the current shop on creation and on shop detail events. A
     * null shop or a null page list leaves the group empty.
     */
    private void updateDynamicInfoPages() {
        // Quick pass to remove existing info pages as they may no longer be up-to-date
        Menu menu = mNavigationView.getMenu();
        menu.removeGroup(R.id.nav_drawer_dynamic_items_group);

        Shop shop = mShopManager.getShop();
        List<ShopInfoPage> shopInfoPages = (shop != null ? shop.getInfoPages() : null);

        if (shopInfoPages != null) {
            for (ShopInfoPage infoPage : shopInfoPages) {
                // Uses the page's hashCode as the item id so that navigate's default branch can
                // find the page again from the id alone.
                MenuItem menuItem = menu.add(R.id.nav_drawer_dynamic_items_group, infoPage.hashCode(), Menu.NONE, infoPage.getTitle());

                // Hijack the budding menu item
                MenuItemCompat.setActionView(menuItem, R.layout.li_drawer_action_layout);
                // The action layout is set before this helper receives the item.
                NavigationViewUtil.hijackNavigationViewMenuItem(menuItem);
            }
        }
    }

    @Override
    public void onShoppingItemsChanged(List<BasketItem> basketItems) {
        // The list argument is unused; the badge re-reads the checkout total, whichever basket
        // changed.
        updateShoppingBasketBadge();
    }

    @Override
    public void onViewShoppingBasket() {
        int totalItems = mCheckoutBasketManager.getTotalCount();
        String title = ShoppingBasketFragment.getTitle(this, totalItems);

        ShoppingBasketFragment fragment = ShoppingBasketFragment.newInstance(title, true, false);
        // Unlike the drawer route in navigate, this pushes the basket onto the back stack, so back
        // returns to the previous screen.
        showFragment(fragment, ShoppingBasketFragment.TAG, true);
    }

    @Override
    public void onViewWishList() {

        WishListFragment fragment = WishListFragment.newInstance(getString(R.string.tab_title_wish_list), true, false);
        // Pushed onto the back stack, like the basket opened from a fragment.
        showFragment(fragment, WishListFragment.TAG, true);
    }

    @Override
    public String getTrackerScreenName() {
        // Returns null; screens are reported through the current fragment's trackScreenView.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.home:
                // Let the drawer toggle handle this
                result = mDrawerToggle.onOptionsItemSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;

    }

    /**
     * Closes an open drawer first. Otherwise it pops one back-stack entry if there is one, and
     * only at depth zero does it let the superclass finish. For example, with a product list
     * pushed from a category list, the first back returns to the categories and the second leaves
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (!isFinishing()) {
            // Pop the back stack before finishing
            FragmentManager fragmentManager = getSupportFragmentManager();
            boolean shouldPopback = fragmentManager.getBackStackEntryCount() > 0;

            if (shouldPopback) {
                // The immediate pop runs synchronously and triggers onBackStackChanged before this
                // method returns.
                fragmentManager.popBackStackImmediate();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Replaces the content under the given tag. Detail fragments are also pushed onto the back
     * stack under that same tag as the entry name, which onShowSubCategories relies on when it
     * pops by name. commitAllowingStateLoss lets commits from delayed runnables or async task
     * results go through after state was saved, but such a transaction may be lost if the activity
     * is recreated.
     */
    private void showFragment(BaseFragment fragment, String tag, boolean detailsFragment) {
        // Swap content
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction().replace(R.id.content, fragment, tag);

        if (detailsFragment) {
            ft.addToBackStack(tag);
        }

        ft.commitAllowingStateLoss();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Routes framework action mode requests to the support action mode.
        return startSupportActionMode(callback);
    }

    @Override
    public void onShowProduct(int basketType, View view, BasketItem basketItem) {
        Product product = basketItem.getProduct();

        // Opens the details with the basket item's chosen price variant and custom field values
        // preselected.
        ProductDetailsFragment fragment = ProductDetailsFragment.newInstance(product.getProductTitle(),
                basketType, product, true,
                basketItem.getPriceVariant(),
                basketItem.getSelectedValuesForProductCustomFields());

        showFragment(fragment, ProductDetailsFragment.TAG, true);
    }

    /**
     * A category that arrived with the showcase is shown at once; otherwise it is fetched by the
     * async task, whose result takes the same path through onShowCaseHeaderCategoryLoaded.
     */
    @Override
    public void onShowShowCaseCategory(@NonNull String categoryId, @Nullable Category category) {
        // Fetch the category only if it wasn't loaded with the showcase
        if (category == null) {
            // Fetch
            mLocalShopCategoryDetailsAsyncTask = (LocalShopGetCategoryDetailsRequestAsyncTask) new LocalShopGetCategoryDetailsRequestAsyncTask(categoryId).execute();
        } else {
            onShowCaseHeaderCategoryLoaded(category);
        }
    }

    @Override
    public void onShowShowCaseProduct(@NonNull String productId, @Nullable Product product) {
        // Fetch the product only if it wasn't loaded with the showcase
        if (product == null) {
            // Fetch
            mLocalShopGetProductDetailsAsyncTask = (LocalShopGetShowcaseProductDetailsRequestAsyncTask) new LocalShopGetShowcaseProductDetailsRequestAsyncTask(productId).execute();
        } else {
            onShowCaseHeaderProductLoaded(product);
        }
    }

    /**
     * Picks a destination for a showcase category. Null shows a "no longer available" toast, a
     * category with subcategories opens its sub list, and one without subcategories opens a text
     * page for TEXT_PAGE types and a product list for every other type.
     */
    private void onShowCaseHeaderCategoryLoaded(Category category) {
        if (category == null) {
            ToastUtil.showCenterToast(this, R.string.error_item_no_longer_available_title, Toast.LENGTH_LONG);
        } else {
            // Open the sub categories if necessary
            List<Category> subcategories = category.getSubcategories();
            if (subcategories == null || subcategories.size() == 0) {
                Category.Type categoryType = category.getCategoryType();

                switch (categoryType) {
                    case TEXT_PAGE:
                        onShowCategoryDetails(category);
                        break;
                    default:
                        onShowProductList(category);
                        break;
                }
            } else {
                onShowSubCategories(category);
            }
        }
    }

    /**
     * A null product, for example from a fetch that returned nothing, shows the "no longer
     * available" toast instead of opening details.
     */
    private void onShowCaseHeaderProductLoaded(Product product) {
        if (product == null) {
            ToastUtil.showCenterToast(this, R.string.error_item_no_longer_available_title, Toast.LENGTH_LONG);
        } else {
            onShowProduct(product);
        }
    }

    @Override
    public void onShowProduct(View view, String categoryId, Product product, int productPosition) {
        // Opens a separate pager activity at the tapped position within the category; the view
        // argument is unused.
        ActivityLauncherHelper.launchProductsPagerActivity(this, categoryId, productPosition);
    }

    /**
     * Used for showcase products, which have no basket context, so nothing is preselected. The
     * details are pushed onto the back stack.
     */
    private void onShowProduct(Product product) {
        // Opened with no basket type and no preselected variant or custom field values.
        ProductDetailsFragment fragment = ProductDetailsFragment.newInstance(product.getProductTitle(),
                BasketType.NONE, product, false, null, null);

        showFragment(fragment, ProductDetailsFragment.TAG, true);
    }

    /**
     * Unwinds every back-stack entry and then shows the root category list as a top-level screen.
     * The count is captured first and each immediate pop removes one entry, so a depth of 3 gives
     * exactly 3 pops. mNavItemId is left unchanged.
     */
    @Override
    public void onShowMainCategories() {
        // Pop all the categories from the stack if any
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backstackCount = fragmentManager.getBackStackEntryCount();
        for (int i = backstackCount; i > 0; i--) {
            fragmentManager.popBackStackImmediate();
        }

        // Navigate to category list fragment
        navigate(R.id.drawer_products);
    }

    /**
     * If a fragment for this category already exists, the back stack is popped to its entry, with
     * flag 0 so that entry stays on top, instead of pushing a duplicate. Otherwise a new
     * sub-category list is pushed under the category's tag.
     */
    @Override
    public void onShowSubCategories(Category category) {
        Shop shop = mShopManager.getShop();
        boolean showCategoryThumbnailViews = isCategoryThumbnailsEnabled(shop);
        String categoryFragmentTag = CategoryListFragment.generateTag(category);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Pop back stack or open new fragment
        Fragment fragment = fragmentManager.findFragmentByTag(categoryFragmentTag);
        if (fragment != null) {
            fragmentManager.popBackStack(categoryFragmentTag, 0);
        } else {
            fragment = CategoryListFragment.newInstance(category.getTitle(), category.getId(), false, showCategoryThumbnailViews);
            showFragment((BaseFragment) fragment, categoryFragmentTag, true);
        }
    }

    @Override
    public void onShowCategoryDetails(Category category) {
        CategoryDetailsFragment fragment = CategoryDetailsFragment.newInstance(category);
        showFragment(fragment, CategoryDetailsFragment.TAG, true);
    }

    @Override
    public void onShowProductList(Category category) {
        // Pushed onto the back stack, so back returns to the category list that requested it.
        ProductListFragment fragment = ProductListFragment.newInstance(category.getTitle(), category.getId());
        showFragment(fragment, ProductListFragment.TAG, true);
    }

    /**
     * Stores the new sort option, dismisses the sort dialog found by its tag, and refreshes the
     * current fragment if it implements SwipeRefreshLayout.OnRefreshListener, so it reloads with
     * the new order.
     */
    @Override
    public void onSortOptionSelected(SortOption sortOption) {
        // Change selected sort option
        mSortControl.setSelectedSortOption(sortOption);

        // Dismiss dialog
        SortOptionsDialogFragment dialogFragment = (SortOptionsDialogFragment) getSupportFragmentManager().findFragmentByTag(SortOptionsDialogFragment.TAG);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        // Trigger refresh
        if (mCurrentFragment instanceof SwipeRefreshLayout.OnRefreshListener) {
            // Start refreshing
            ((SwipeRefreshLayout.OnRefreshListener) mCurrentFragment).onRefresh();
        }
    }

    @Override
    public void onSortClicked() {
        List<SortOption> sortOptions = mSortControl.getSortOptions();
        SortOption currentSelectedOption = mSortControl.getSelectedSortOption();

        SortOptionsDialogFragment dialogFragment = SortOptionsDialogFragment.newInstance(sortOptions, currentSelectedOption);
        // Shown under the same tag that onSortOptionSelected uses to find and dismiss it.
        dialogFragment.show(getSupportFragmentManager(), SortOptionsDialogFragment.TAG);
    }

    @Override
    public void onFilterClicked(String categoryId) {
        // Opens the filter activity for the given category.
        ActivityLauncherHelper.launchFilterActivityForCategory(this, categoryId);
    }

    @Override
    public void onLoggedIn() {
        // Re-navigating swaps the login fragment for the user info fragment, but only when the
        // account item is the selected one.
        if (mNavItemId == R.id.drawer_account) {
            navigate(R.id.drawer_account);
        }
    }

    @Override
    public void onLoggedOut() {
        // Same check as onLoggedIn, so a logout from the account screen shows the login fragment
        // again.
        if (mNavItemId == R.id.drawer_account) {
            navigate(R.id.drawer_account);
        }
    }

    @Override
    public void onSuggestedProductClick(@NonNull Product product) {
        // Send to product details activity
        ProductDetailsActivity.startActivity(this, BasketType.NONE, product.getProductTitle(), product, false, null, null);
    }

    /**
     * Being an inner class, it reaches the activity's fragment manager and its display methods
     * directly.
     */
    private final class LocalShopGetShowcaseProductDetailsRequestAsyncTask extends ShopGetShowcaseProductDetailsRequestAsyncTask {

        public LocalShopGetShowcaseProductDetailsRequestAsyncTask(String shopProductId) {
            super(shopProductId, false);
        }

        @Override
        protected void onPreExecute() {
            // The dialog shown here is dismissed on both the cancelled and the completed path.
            super.onPreExecute();

            // Show progress dialog
            ProgressDialogFragment.showDialog(getSupportFragmentManager(), getString(R.string.one_moment_please_wait));
        }

        @Override
        protected void onCancelled(Product product) {
            // Called after cancel, which happens from onDestroy, instead of onPostExecute.
            super.onCancelled(product);

            // Dismiss previous dialog if any
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());

            // Clear async task
            mLocalShopGetProductDetailsAsyncTask = null;
        }

        @Override
        protected void onPostExecute(Product product) {
            // The dialog is dismissed whatever the result, so a null product still closes it
            // before the toast.
            super.onPostExecute(product);

            // Dismiss previous dialog if any
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());

            // Handle the result
            if (!isFinishing()) {
                // A finishing activity gets no fragment transaction or toast from a late result.
                onShowCaseHeaderProductLoaded(product);
            }
        }
    }

    private final class LocalShopGetCategoryDetailsRequestAsyncTask extends ShopGetCategoryDetailsRequestAsyncTask {

        /**
         * Same progress and result handling as the product task, but for a category id.
         */
        public LocalShopGetCategoryDetailsRequestAsyncTask(String categoryId) {
            super(categoryId, false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Show progress dialog
            ProgressDialogFragment.showDialog(getSupportFragmentManager(), getString(R.string.one_moment_please_wait));
        }

        @Override
        protected void onCancelled(Category category) {
            // Reached after onDestroy cancels the fetch; clears the dialog and the field.
            super.onCancelled(category);

            // Dismiss previous dialog if any
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());

            // Clear async task
            mLocalShopCategoryDetailsAsyncTask = null;
        }

        @Override
        protected void onPostExecute(Category category) {
            // Dismisses the progress dialog first, before any navigation starts.
            super.onPostExecute(category);

            // Dismiss previous dialog if any
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());

            // Handle the result
            if (!isFinishing()) {
                // A null category here leads to the "no longer available" toast.
                onShowCaseHeaderCategoryLoaded(category);
            }
        }
    }

    /**
     * On shop detail changes, re-evaluates settings visibility from the currency list and rebuilds
     * the info page items.
     */
    @Subscribe
    public void onShopDetailsUpdated(ShopDetailEvent event) {
        // Update drawer and sub nav items
        updateDrawer();
        updateDynamicInfoPages();
    }
}

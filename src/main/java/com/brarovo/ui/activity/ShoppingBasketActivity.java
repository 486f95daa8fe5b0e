/*
 * Hosts one basket fragment, either the shopping basket or the wish list, chosen by the basket
 * type in the launch intent, and keeps the toolbar title in step with the checkout basket. It
 * listens to CheckoutBasketManager between onStart and onStop. It refreshes the title on each
 * change and on every resume, and for the shopping basket that title includes the item count.
 * Product taps from the fragment or from suggested products open ProductDetailsActivity. Any
 * basket type other than shopping basket or wish list raises IllegalArgumentException.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.ui.fragment.ShoppingBasketFragment;
import com.brarovo.ui.fragment.SuggestedProductsFragment;
import com.brarovo.ui.fragment.WishListFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the shopping basket (basket type 0) or the wish list (basket type 1) in a single fragment.
 */
public class ShoppingBasketActivity extends BraroVoBaseActivity
        implements ShoppingBasketFragment.FragmentListener,
                    BaseBasketManager.OnShoppingItemsChangedListener,
                    SuggestedProductsFragment.FragmentListener {

    private static final String EXTRA_TITLE = "extra_title";

    private static final String ARG_SHOW_TOTAL_PRICE = "ARG_SHOW_TOTAL_PRICE";
    private static final String ARG_BASKET_TYPE = "ARG_BASKET_TYPE";
    private static final String ARG_READ_ONLY_MODE = "ARG_READ_ONLY_MODE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Inject
    CheckoutBasketManager mCheckoutBasketManager;

    /**
     * After recreation this is found again by the basket type's tag, so onResume can always call
     * trackScreenView on it.
     */
    private ShoppingBasketFragment mFragment;
    private MaterialMenuDrawable mNavigationIcon;
    /**
     * Read from the intent on every creation, so tag and title lookups also work after recreation.
     */
    private int mBasketType;
    private boolean mReadOnly;

    /**
     * Packs the arguments as intent extras and starts this activity from the given one. basketType
     * must be the shopping basket or wish list type, or onCreate throws.
     */
    public static void startActivity(Activity context, String title, boolean showTotalPrice, boolean readOnlyMode, int basketType) {
        Intent intent = new Intent(context, ShoppingBasketActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(ARG_SHOW_TOTAL_PRICE, showTotalPrice);
        intent.putExtra(ARG_READ_ONLY_MODE, readOnlyMode);
        intent.putExtra(ARG_BASKET_TYPE, basketType);
        context.startActivity(intent);
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        int iconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, iconColor, MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

        String title;

        // Requires the extras that startActivity sets; without any extras, getExtras returns null
        // and the next line throws.
        Bundle arguments = getIntent().getExtras();
        title = arguments.getString(EXTRA_TITLE);
        mBasketType = arguments.getInt(ARG_BASKET_TYPE);

        // Computed before the branch because adding the fragment and finding it again after
        // recreation must use the same tag.
        String tag = getTag(mBasketType);

        // The fragment is created and added only on first creation. Afterwards the fragment
        // manager has restored it, so it is looked up by tag rather than adding a second copy.
        if (savedInstanceState == null) {
            boolean showTotalPrice = arguments.getBoolean(ARG_SHOW_TOTAL_PRICE);
            mReadOnly = arguments.getBoolean(ARG_READ_ONLY_MODE);

            switch (mBasketType) {
                case BasketType.SHOPPING_BASKET:
                    mFragment = ShoppingBasketFragment.newInstance(title, showTotalPrice, mReadOnly);
                    break;
                case BasketType.WISH_LIST:
                    mFragment = WishListFragment.newInstance(title, showTotalPrice, mReadOnly);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported basket type: " + mBasketType);
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, mFragment, tag).commit();

        } else {
            // The cast also holds for the wish list, since WishListFragment.newInstance returns a
            // type that is assignable to ShoppingBasketFragment.
            mFragment = (ShoppingBasketFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }

        setTitle(title);
        // This replaces the title taken from the extras with one derived from the basket type. For
        // the shopping basket that title includes the current item count.
        updateTitle();
    }

    /**
     * Maps the basket type to its fragment tag and accepts the same two types as onCreate and
     * getTitle.
     */
    private String getTag(int basketType) {
        switch (basketType) {
            case BasketType.SHOPPING_BASKET:
                return ShoppingBasketFragment.TAG;
            case BasketType.WISH_LIST:
                return WishListFragment.TAG;
            default:
                throw new IllegalArgumentException("Unsupported basket type: " + basketType);
        }
    }

    /**
     * For the shopping basket, the title is built from the checkout basket's current total count,
     * so it changes as items are added or removed. The wish list title is a fixed string.
     */
    private String getTitle(int basketType) {
        switch (basketType) {
            case BasketType.SHOPPING_BASKET:
                return ShoppingBasketFragment.getTitle(this, mCheckoutBasketManager.getTotalCount());
            case BasketType.WISH_LIST:
                return getString(R.string.tab_title_wish_list);
            default:
                throw new IllegalArgumentException("Unsupported basket type: " + basketType);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the X-shaped icon built there already exists; tapping it acts
        // like the back button.
        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    @Nullable
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }

    /**
     * Routes action mode requests to startSupportActionMode and returns the support library
     * ActionMode.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callbacks) {
        return startSupportActionMode(callbacks);
    }

    @Override
    public void onShowProduct(int basketType, View source, BasketItem item) {
        Product product = item.getProduct();
        ProductDetailsActivity.startActivity(this, basketType, product.getProductTitle(),
                product, true, item.getPriceVariant(), item.getSelectedValuesForProductCustomFields());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up basket changes made while the activity was stopped and not
        // registered as a listener.
        updateTitle();
        mFragment.trackScreenView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so change callbacks and title updates arrive only
        // between start and stop.
        mCheckoutBasketManager.addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCheckoutBasketManager.removeListener(this);
    }

    @Override
    public void onShoppingItemsChanged(List<BasketItem> basketItems) {
        updateTitle();
    }

    private void updateTitle() {
        String title = getTitle(mBasketType);
        setTitle(title);
    }

    @Override
    public void onSuggestedProductClick(@NonNull Product product) {
        // Suggested products are opened with BasketType.NONE, false, and no price variant or
        // custom field values.
        ProductDetailsActivity.startActivity(this, BasketType.NONE, product.getProductTitle(), product, false, null, null);
    }
}

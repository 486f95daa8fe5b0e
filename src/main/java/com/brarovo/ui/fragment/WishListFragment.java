/*
 * Shows the wish list as a variant of the shared shopping basket screen. The parent fragment
 * drives the screen and calls these overrides to learn which basket manager, basket type, adapter
 * and sold-out text to use. The overrides also hide the suggestions and the bottom bar. The
 * injected wish list manager must be set by inject before getManager or createAdapter runs. When
 * an item's add-to-cart button is clicked, the item is also removed from the wish list.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.brarovo.R;
import com.brarovo.adapter.ShoppingBasketRecyclerAdapter;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.WishListBasketManager;

import javax.inject.Inject;

/**
 * Fragment for wish list
 */
public class WishListFragment extends ShoppingBasketFragment {

    //--------------------------------------
    // Injections
    //--------------------------------------

    @Inject
    WishListBasketManager mWishListBasketManager;
    //--------------------------------------
    // Constructors
    //--------------------------------------
    public static WishListFragment newInstance(String title, boolean showTotalPrice, boolean readOnlyMode) {
        // Settings are applied through the parent's updateFragmentWithArgs, so the fragment keeps
        // a plain no-argument constructor.
        WishListFragment fragment = new WishListFragment();
        fragment.updateFragmentWithArgs(title, showTotalPrice, readOnlyMode);
        return fragment;
    }

    //--------------------------------------
    // Dependency injection
    //--------------------------------------
    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    //--------------------------------------
    // BaseFragment
    //--------------------------------------
    
    @Override
    public String getTrackerScreenName() {
        return "wish_list";
    }

   
    //--------------------------------------
    // ShoppingBasketFragment
    //--------------------------------------
    @NonNull
    @Override
    protected BaseBasketManager getManager() {
        return mWishListBasketManager;
    }

    @Override
    public int getBasketType() {
        return BasketType.WISH_LIST;
    }

    @Override
    protected boolean isSuggestionsVisible() {
        return false;
    }

    @Override
    protected boolean isBottomBarVisible() {
        return false;
    }

    @NonNull
    @Override
    protected ShoppingBasketRecyclerAdapter createAdapter() {
        // Built like the other basket adapters, but handed the wish list manager as its basket
        // manager, along with the parent's readOnlyMode flag and the shop id string resource. This
        // fragment is passed last as the adapter's callback.
        return new ShoppingBasketRecyclerAdapter(mListRecyclerView, mPriceManager, shopManager, mWishListBasketManager, readOnlyMode, getString(R.string.shop_id), true, this);
    }

    @Override
    protected int getSoldOutDescriptionTextResId() {
        return R.string.wish_list_sold_out_description;
    }

    //--------------------------------------
    // ShoppingBasketRecyclerAdapter.Callback
    //--------------------------------------
    @Override
    public void onShoppingBasketItemAddToCartButtonClick(View v, BasketItem item) {
        super.onShoppingBasketItemAddToCartButtonClick(v, item);
        // The parent's handling runs first, while the item is still in the wish list. The item is
        // removed from the wish list only after that.
        mWishListBasketManager.removeItem(item);
    }
}

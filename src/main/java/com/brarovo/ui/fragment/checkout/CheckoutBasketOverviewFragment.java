/*
 * Shows the checkout step that previews the basket: a title with the total item count, a
 * horizontal strip of the in-stock items, and one of two buttons chosen by the edit mode.
 * onViewCreated wires the buttons, builds the adapter and adds an item spacing decoration.
 * updateUI then fills the title and list from the injected CheckoutBasketManager and sets which
 * button is visible. It runs on every onResume and whenever setEditMode changes the mode. Taps on
 * items are passed to an optional outside listener. Because updateUI only runs while the fragment
 * is added, a mode set earlier is kept and applied on the next resume.
 */
package com.brarovo.ui.fragment.checkout;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.checkout.CheckoutBasketOverviewRecyclerAdapter;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.fragment.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class CheckoutBasketOverviewFragment extends BaseFragment {

    @BindView(R.id.checkout_step_basket_change)
    View mChangeBasketButton;
    @Inject
    CheckoutBasketManager mCheckoutBasketManager;
    @Inject
    ShopManager mShopManager;
    /**
     * Optional receiver for item taps; while it is null, taps on items are dropped.
     */
    @Nullable
    private OnShoppingBasketItemClickListener mOnShoppingBasketItemClickListener;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkout_step_basket_title)
    TextView mTitle;
    @BindView(R.id.checkout_step_basket_view)
    View mViewBasketButton;
    /**
     * Created in onViewCreated; updateUI pushes the item list into it, so it must not run before
     * the view exists.
     */
    private CheckoutBasketOverviewRecyclerAdapter mAdapter;
    /**
     * Starts as NORMAL, so until setEditMode is called the change button shows and the view button
     * is hidden.
     */
    @NonNull
    private CheckoutStepOverviewFragment.EditMode mEditMode = CheckoutStepOverviewFragment.EditMode.NORMAL;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_basket_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBasketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowBasketClick();
            }
        });
        mChangeBasketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeBasketClick();
            }
        });

        // mPriceManager is inherited from BaseFragment and is filled by
        // BaseFragment_MembersInjector before the view is created.
        mAdapter = new CheckoutBasketOverviewRecyclerAdapter(getActivity(), mPriceManager, mShopManager);
        // The field is read at tap time rather than when this adapter listener is created, so a
        // listener set or replaced after onViewCreated still receives taps.
        mAdapter.setOnShoppingBasketItemClickListener(new CheckoutBasketOverviewRecyclerAdapter.OnShoppingBasketItemClickListener() {
            @Override
            public void onShoppingBasketItemClick(@NonNull BasketItem item) {
                if (mOnShoppingBasketItemClickListener != null) {
                    mOnShoppingBasketItemClickListener.onShoppingBasketItemClick(item);
                }
            }
        });

        final int spacing = getResources().getDimensionPixelSize(R.dimen.checkout_default_margin);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item changes do not change the RecyclerView's own size, so updating the items does not
        // have to re-measure the list container.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                // Example with spacing 16 and three items: position 0 gets left 16, position 1
                // gets left 8, and position 2 gets left 8 and right 16. A single item gets 16 on
                // both sides. An odd spacing such as 15 gives 7 between items because of integer
                // division.
                final int position = parent.getChildAdapterPosition(view);
                final int lastIndex = parent.getAdapter().getItemCount() - 1;

                // full spacing at both ends of the list, half spacing between items
                outRect.set(
                        position == 0 ? spacing : spacing / 2,
                        0,
                        position == lastIndex ? spacing : 0,
                        0);
            }
        });
    }

    /**
     * Both buttons open the same basket screen with the same title and basket type; they differ
     * only in the fourth argument, which is true here and false for the change button.
     */
    private void onShowBasketClick() {
        ShoppingBasketActivity.startActivity(getActivity(), getString(R.string.tab_title_shopping_basket), false, true, BasketType.SHOPPING_BASKET);
    }

    private void onChangeBasketClick() {
        ShoppingBasketActivity.startActivity(getActivity(), getString(R.string.tab_title_shopping_basket), false, false, BasketType.SHOPPING_BASKET);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here makes the title and list match the manager again whenever the fragment
        // returns to the foreground, for example after the basket screen opened by either button
        // is closed.
        updateUI();
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    public void setOnShoppingBasketItemClickListener(@Nullable OnShoppingBasketItemClickListener onShoppingBasketItemClickListener) {
        mOnShoppingBasketItemClickListener = onShoppingBasketItemClickListener;
    }

    /**
     * The isAdded guard turns calls made while the fragment is detached into no-ops; the mode is
     * still stored by setEditMode and shown on the next resume.
     */
    private void updateUI() {
        if (isAdded()) {
            final int totalCount = mCheckoutBasketManager.getTotalCount();

            final String shoppingBasketName = getString(R.string.tab_title_shopping_basket);
            // The plural form is picked by totalCount, and both the basket name and the count are
            // passed as format arguments. For example, a count of 1 picks the singular form and 3
            // picks the plural. The title counts every item, while the list below shows only
            // in-stock items, so the two numbers can differ.
            mTitle.setText(getResources().getQuantityString(R.plurals.checkout_shopping_basket_title_number_of_items, totalCount, shoppingBasketName, totalCount));
            final List<BasketItem> items = mCheckoutBasketManager.getInStockItems();
            mAdapter.updateItems(items);

            // READ_ONLY shows only the view button and NORMAL shows only the change button; any
            // other mode hides both.
            final boolean showViewBasket = mEditMode == CheckoutStepOverviewFragment.EditMode.READ_ONLY;
            final boolean showEditBasket = mEditMode == CheckoutStepOverviewFragment.EditMode.NORMAL;
            mViewBasketButton.setVisibility(showViewBasket ? View.VISIBLE : View.GONE);
            mChangeBasketButton.setVisibility(showEditBasket ? View.VISIBLE : View.GONE);
        }

    }

    public boolean hasItemsInBasket() {
        // The null check covers calls made before injection, which return false, as does an empty
        // basket.
        return mCheckoutBasketManager != null && mCheckoutBasketManager.getTotalCount() > 0;
    }

    public void setEditMode(@NonNull final CheckoutStepOverviewFragment.EditMode editMode) {
        // Setting the mode it already has does nothing, so no redundant refresh happens.
        if (mEditMode != editMode) {
            mEditMode = editMode;
            updateUI();
        }
    }

    /**
     * Implemented by the host to react when a basket item in the strip is tapped.
     */
    public interface OnShoppingBasketItemClickListener {
        void onShoppingBasketItemClick(@NonNull final BasketItem item);
    }
}

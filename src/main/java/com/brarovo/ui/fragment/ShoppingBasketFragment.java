/*
 * Shows the basket's items in a list and keeps the list, empty view, suggestions child fragment
 * and bottom bar in step with a basket manager. Edits made on screen are sent back to that
 * manager: custom fields, price variants, quantity, add-to-cart and multi-select delete. While
 * resumed, the fragment listens to the manager. Each change, from that listener or from a shop
 * detail event, goes through updateAdapter, which refreshes the adapter, the bottom bar and the
 * visibility of the empty view and suggestions. Edit mode starts from the options menu through the
 * host's FragmentListener and runs through the ActionMode callbacks. The protected hooks
 * (getManager, createAdapter, getBasketType and the visibility flags) let subclasses reuse this
 * screen for another basket.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.ShoppingBasketRecyclerAdapter;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.Shop;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShoppingBasketItemQuantityChooserDialogFragment;
import com.brarovo.ui.widget.DividerItemDecoration;
import com.brarovo.utils.TintUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShoppingBasketFragment extends ScrollableFragment
        implements BaseBasketManager.OnShoppingItemsChangedListener, ShoppingBasketRecyclerAdapter.OnItemClickListener,
                   ShoppingBasketRecyclerAdapter.OnQuantityChangeClickListener, View.OnClickListener, ActionMode.Callback,
                   ShoppingBasketRecyclerAdapter.ChoiceModeListener {

    private static final String LOG_TAG = ShoppingBasketFragment.class.getSimpleName();

    /**
     * Fully qualified class name, public so callers can use it as a fragment tag.
     */
    public static final String TAG = ShoppingBasketFragment.class.getName();

    /**
     * Matched in onActivityResult to recognise the result of the custom field screen launched from
     * onShoppingBasketItemCustomFieldClick.
     */
    private static final int REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY = 1;

    /**
     * Argument keys written by updateFragmentWithArgs and read back in onCreateView, where a
     * missing key defaults to true for this one and false for the read-only flag.
     */
    private static final String ARG_SHOW_TOTAL_PRICE = "ARG_SHOW_TOTAL_PRICE";

    private static final String ARG_READ_ONLY_MODE = "ARG_READ_ONLY_MODE";

    @BindView(R.id.bottom_bar)
    View bottomBar;

    @BindView(R.id.bottom_bar_total_price_container)
    View bottomBarPriceContainer;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.horizontal_divider)
    View mBottomBarDivider;

    @Inject
    CheckoutBasketManager mCheckoutBasketManager;

    @BindView(android.R.id.empty)
    View mEmptyView;

    /**
     * Host activity, set in onAttach only if it implements FragmentListener and cleared in
     * onDetach, so every use checks it for null first.
     */
    private FragmentListener mFragmentListener;

    private LinearLayoutManager mLinearLayoutManager;

    @BindView(android.R.id.list)
    RecyclerView mListRecyclerView;

    @BindView(R.id.out_of_stock)
    View mOutOfStockView;

    @BindView(R.id.sold_out_description_text_view)
    TextView mSoldOutDescriptionTextView;

    /**
     * Child fragment placed in suggested_products_container; after a restore the existing child is
     * looked up instead of a second one being added.
     */
    private SuggestedProductsFragment mSuggestedProductsFragment;

    @BindView(R.id.price_login_text)
    TextView priceLoginView;

    @BindView(R.id.bottom_bar_total_price)
    TextView priceView;

    /**
     * Created in onViewCreated; the lifecycle, menu and action mode callbacks below all
     * dereference it.
     */
    private ShoppingBasketRecyclerAdapter mAdapter;

    /**
     * Non-null only while contextual edit mode is active: assigned from the host's startActionMode
     * result and again in onCreateActionMode, and set back to null in onDestroyActionMode.
     */
    private ActionMode mActionMode;

    @Inject
    ShopManager shopManager;

    /**
     * Both flags are copied from the arguments in onCreateView, so they are valid only once the
     * view exists.
     */
    private boolean showTotalPrice;

    protected boolean readOnlyMode;

    /**
     * Factory that stores the flags as arguments, which is what onCreateView expects to find.
     */
    public static ShoppingBasketFragment newInstance(String title, boolean showTotalPrice, boolean readOnlyMode) {
        ShoppingBasketFragment fragment = new ShoppingBasketFragment();
        fragment.updateFragmentWithArgs(title, showTotalPrice, readOnlyMode);
        return fragment;
    }

    /**
     * Appends the count in brackets to the tab title string; for example 3 items yields the
     * resource text followed by " (3)", while 0 leaves the text bare.
     */
    public static String getTitle(Context context, int itemsInBasket) {
        String title = context.getString(R.string.tab_title_shopping_basket);
        if (itemsInBasket > 0) {
            title += " " + "" + "(" + itemsInBasket + ")" + "";
        }

        return title;
    }

    /**
     * Protected so subclass factories can store the same title and arguments.
     */
    protected void updateFragmentWithArgs(String title, boolean showTotalPrice, boolean readOnlyMode) {
        setTitle(title);

        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TOTAL_PRICE, showTotalPrice);
        args.putBoolean(ARG_READ_ONLY_MODE, readOnlyMode);
        setArguments(args);
    }

    @Override public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        }
        else {
            Log.w(LOG_TAG, activity.toString() + " does not implement " + FragmentListener.class.toString());
        }
    }

    @Override public void onDetach() {
        super.onDetach();

        mFragmentListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the arguments set by updateFragmentWithArgs; the defaults apply only to keys that
        // are missing.
        final Bundle args = getArguments();
        showTotalPrice = args.getBoolean(ARG_SHOW_TOTAL_PRICE, true);
        readOnlyMode = args.getBoolean(ARG_READ_ONLY_MODE, false);

        return inflater.inflate(R.layout.fragment_shopping_basket, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentManager fragmentManager = getChildFragmentManager();
        // After a restore, the child fragment manager already holds the suggestions fragment, so
        // it is looked up here to avoid adding a duplicate.
        if (savedInstanceState != null) {
            mSuggestedProductsFragment =
                    (SuggestedProductsFragment) fragmentManager.findFragmentById(R.id.suggested_products_container);
        }
        if (mSuggestedProductsFragment == null) {
            mSuggestedProductsFragment = new SuggestedProductsFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.suggested_products_container, mSuggestedProductsFragment)
                    .commit();
        }

        mListRecyclerView.setHasFixedSize(true);
        mAdapter = createAdapter();

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mListRecyclerView.addItemDecoration(
                new DividerItemDecoration.Builder()
                        .setDrawableResId(R.drawable.list_divider)
                        .build(getActivity()));
        mListRecyclerView.setAdapter(mAdapter);
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);

        // In read-only mode no item click or choice listeners are attached, so rows can neither
        // open a product nor be selected.
        if (!readOnlyMode) {
            mAdapter.setOnItemClickListener(this);
            mAdapter.setChoiceModeListener(this);
        }

        continueButton.setOnClickListener(this);
        priceLoginView.setOnClickListener(this);
    }

    @Override public void onResume() {
        super.onResume();

        // The listener is registered only between onResume and onPause, so changes made while
        // paused are not delivered. The items are therefore reloaded here.
        getManager().addListener(this);

        final List<BasketItem> items = getManager().getItems();
        updateAdapter(items);
    }

    @Override public void onPause() {
        super.onPause();

        getManager().removeListener(this);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.shopping_basket_menu, menu);
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Edit is enabled only when the list has rows, and it is hidden entirely in read-only
        // mode; onDestroyActionMode invalidates the menu so this is evaluated again.
        final boolean basketHasItems = mAdapter.getItemCount() > 0;
        menu.findItem(R.id.action_edit).setEnabled(basketHasItems).setVisible(!readOnlyMode);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.action_edit: {
                startActionMode();
                handled = true;
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_button:
                ActivityLauncherHelper.launchCheckoutStepsActivity(getActivity());
                break;

            case R.id.price_login_text:
                ActivityLauncherHelper.launchAccountActivity(getActivity());
                break;
        }
    }

    @Override public void startActionMode() {
        if (mFragmentListener != null) {
            mActionMode = mFragmentListener.startActionMode(this);
            // Rebinds every row so each one is drawn again under the new action mode.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
    }

    @Override @Nullable public ActionMode getActionMode() {
        return mActionMode;
    }

    /**
     * Called when the selection changes; it expects mActionMode to be set. The title shows the
     * pluralised count, and delete is disabled when nothing is checked.
     */
    @Override public void onSelectedItemsChanged() {
        final int checkedCount = mAdapter.getCheckedPositionsCount();
        mActionMode.setTitle(
                getResources().getQuantityString(R.plurals.product_detail_custom_field_row_description_number_of_items,
                        checkedCount, checkedCount));

        final Menu menu = mActionMode.getMenu();
        menu.findItem(R.id.action_delete).setEnabled(checkedCount > 0);
    }

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.shopping_basket_menu_cab, menu);
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
        // Assigned here as well, because onSelectedItemsChanged on the next line reads the field
        // and the host's return value may not have been stored yet.
        mActionMode = mode;
        onSelectedItemsChanged();
        return true;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.action_delete: {
                // Copies the checked positions and turns them into items before anything is
                // removed, so each position still points at the row the user checked. Finishing
                // the mode then clears the selection through onDestroyActionMode.
                final List<Integer> checkedPositions = new ArrayList<>(mAdapter.getCheckedPositions());
                final List<BasketItem> itemsToRemove = new ArrayList<>(checkedPositions.size());
                for (int position : checkedPositions) {
                    itemsToRemove.add(mAdapter.getItem(position));
                }
                removeItems(itemsToRemove);
                mActionMode.finish();
                handled = true;
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    /**
     * Clears the selection, redraws every row and invalidates the options menu so the edit item is
     * shown again.
     */
    @Override public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        mAdapter.clearCheckedPositions();
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override public void onShoppingBasketItemAddToCartButtonClick(View source, BasketItem item) {
        // Always adds to the checkout basket manager, whatever getManager returns in a subclass.
        mCheckoutBasketManager.addItem(item);
    }

    @Override public void onShoppingBasketItemClick(View source, BasketItem basketItem) {
        if (mFragmentListener != null) {
            mFragmentListener.onShowProduct(getBasketType(), source, basketItem);
        }
    }

    @Override public void onShoppingBasketItemCustomFieldClick(View source, BasketItem basketItem,
                                                               ProductCustomField productCustomField) {
        final Map<ProductCustomField, ProductCustomFieldSelectedValue> map =
                basketItem.getSelectedValuesForProductCustomFields();
        // Map.get returns null when the field has no selected value yet, and that null is passed
        // on to the launched screen.
        final ProductCustomFieldSelectedValue selectedValue = map.get(productCustomField);
        ActivityLauncherHelper.launchProductCustomFieldsActivity(this, productCustomField, selectedValue, basketItem,
                REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY);
    }

    @Override
    public void onShoppingBasketItemPriceVariantClick(final View source, final BasketItem basketItem,
                                                      PriceVariant priceVariant) {
        final Product product = basketItem.getProduct();
        ProductPriceVariantChooserDialogFragment dialog = ProductPriceVariantChooserDialogFragment.
                newInstance(product);
        dialog.setListener(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                final List<PriceVariant> priceVariants = product.getPriceVariants();
                // The dialog's index selects from the product's price variants; a product with no
                // variant list yields a null variant.
                final PriceVariant variant = priceVariants == null ? null : priceVariants.get(which);
                getManager().updateItemPriceVariant(basketItem, variant);
            }
        });
        // Shown on the parent fragment manager, whereas the quantity dialog uses the child
        // fragment manager.
        dialog.show(getFragmentManager(), ProductPriceVariantChooserDialogFragment.TAG);
    }

    @Override
    public void onQuantityChangeClick(View view, int position) {
        showPossibleQuantityList(position);
    }

    @Override public boolean scrollUp() {
        boolean scrolled = false;
        // Scrolls only when the list has items and its first fully visible row is past position 0;
        // the result tells the caller whether a scroll happened.
        if (mLinearLayoutManager != null && mLinearLayoutManager.getItemCount() > 0 && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            mListRecyclerView.smoothScrollToPosition(0);
            scrolled = true;
        }

        return scrolled;
    }

    @Override public String getTrackerScreenName() {
        return "basket";
    }

    @Override public void onShoppingItemsChanged(List<BasketItem> basketItems) {
        updateAdapter(basketItems);
    }

    /**
     * An Otto subscriber; a shop detail event reloads the items so prices and the bottom bar
     * reflect the shop's current settings.
     */
    @Subscribe public void onShopDetailEvent(ShopDetailEvent event) {
        final List<BasketItem> items = getManager().getItems();
        updateAdapter(items);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the custom field request is handled, and the manager is updated
        // only when all three parcelable extras are present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY: {
                    final Bundle extras = data.getExtras();
                    if (extras != null) {
                        final BasketItem basketItem = extras.getParcelable("EXTRA_SHOPPING_BASKET_ITEM");
                        final ProductCustomField productCustomField =
                                extras.getParcelable("EXTRA_PRODUCT_CUSTOM_FIELD");
                        final ProductCustomFieldSelectedValue selectedValue =
                                extras.getParcelable("EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE");
                        if (basketItem != null && productCustomField != null && selectedValue != null) {
                            getManager().updateItemSelectedValue(basketItem, productCustomField, selectedValue);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Passed to the host in onShowProduct so it can tell which basket a product was opened from.
     */
    public int getBasketType() {
        return BasketType.SHOPPING_BASKET;
    }

    /**
     * Subclass hook: returning false keeps suggestions hidden even when the basket is empty.
     */
    protected boolean isSuggestionsVisible() {
        return true;
    }

    /**
     * The basket this screen reads and edits; subclasses may return a different manager.
     */
    @NonNull protected BaseBasketManager getManager() {
        return mCheckoutBasketManager;
    }

    /**
     * Built in onViewCreated after readOnlyMode has been read, so the adapter receives the current
     * flag.
     */
    @NonNull protected ShoppingBasketRecyclerAdapter createAdapter() {
        return new ShoppingBasketRecyclerAdapter(mListRecyclerView, mPriceManager,
                shopManager, mCheckoutBasketManager, readOnlyMode, getString(R.string.shop_id), false, this);
    }

    /**
     * Subclass hook; the bar is shown only when this returns true and showTotalPrice is also set.
     */
    protected boolean isBottomBarVisible() {
        return true;
    }

    @StringRes protected int getSoldOutDescriptionTextResId() {
        return R.string.shopping_basket_list_sold_out_description;
    }

    /**
     * Central refresh reached from onResume, the manager listener and the shop event.
     */
    private void updateAdapter(List<BasketItem> items) {
        mAdapter.updateItems(items);
        updateBottomBar();

        // A null list is treated the same as an empty one.
        final boolean isEmpty = (items == null || items.isEmpty());
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        final boolean showSuggestions = isSuggestionsVisible() && isEmpty;
        setSuggestionsVisibility(showSuggestions);
    }

    private void setSuggestionsVisibility(boolean visible) {
        // Each call commits its own show or hide transaction on the child fragment manager.
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(mSuggestedProductsFragment);
        } else {
            transaction.hide(mSuggestedProductsFragment);
        }
        transaction.commit();
    }

    private void removeItems(List<BasketItem> items) {
        getManager().removeItems(items);
    }

    private void showPossibleQuantityList(final int position) {
        final BasketItem basketItem = mAdapter.getItem(position);
        // The stock of the item's current price variant is passed to the quantity dialog, and the
        // value chosen there becomes the item's new amount.
        final int stock = basketItem.getPriceVariant().getStock();
        ShoppingBasketItemQuantityChooserDialogFragment dialog = ShoppingBasketItemQuantityChooserDialogFragment.
                newInstance(stock);
        dialog.setListener(new ShoppingBasketItemQuantityChooserDialogFragment.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int value) {

                getManager().updateItemAmount(basketItem, value);
            }
        });
        dialog.show(getChildFragmentManager(), ShoppingBasketItemQuantityChooserDialogFragment.TAG);
    }

    private void updateBottomBar() {
        final boolean bottomBarVisible = isBottomBarVisible();
        final boolean canShowPrices = shopManager.canShowPrices();
        // The divider copies the bar's visibility. Either the price container or the login prompt
        // is shown, depending on whether the shop allows prices.
        bottomBar.setVisibility(bottomBarVisible && showTotalPrice ? View.VISIBLE : View.GONE);
        mBottomBarDivider.setVisibility(bottomBar.getVisibility());
        bottomBarPriceContainer.setVisibility(canShowPrices ? View.VISIBLE : View.GONE);
        priceLoginView.setVisibility(canShowPrices ? View.GONE : View.VISIBLE);

        final Shop shop = shopManager.getShop();
        // A null shop counts as prices including tax, so the plain price tag is used.
        final boolean areProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();
        final CharSequence totalPriceText = mPriceManager.getPriceTag(getManager().getTotalPrice(areProductsWithoutTax));
        if (!areProductsWithoutTax) {
            priceView.setText(totalPriceText);
        } else {
            priceView.setText(mPriceManager.getStyledPriceExclTax(totalPriceText));
        }

        // Continue is enabled only when prices can be shown, the basket is not empty and at least
        // one item is in stock. For example, two items that are both out of stock disable it and
        // also show the out-of-stock notice.
        boolean atLeastOneItemAvailableInStock = getManager().getInStockItems().size() > 0;
        final List<BasketItem> items = getManager().getItems();
        boolean basketIsEmpty = items.isEmpty();
        continueButton.setEnabled(canShowPrices && !basketIsEmpty && atLeastOneItemAvailableInStock);
        boolean allItemsAreAvailableInStock = getManager().getOutOfStockItems().size() == 0;
        mOutOfStockView.setVisibility(allItemsAreAvailableInStock ? View.GONE : View.VISIBLE);
        String text = getString(getSoldOutDescriptionTextResId());
        mSoldOutDescriptionTextView.setText(text);
    }

    public boolean isReadOnlyMode() {
        return readOnlyMode;
    }

    /**
     * Contract the host activity should implement; without it, product clicks and edit mode do
     * nothing.
     */
    public interface FragmentListener {

        void onShowProduct(int basketType, View source, BasketItem basketItem);

        ActionMode startActionMode(ActionMode.Callback callback);
    }
}

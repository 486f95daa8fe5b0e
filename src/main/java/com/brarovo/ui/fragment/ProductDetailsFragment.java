/*
 * Shows one product's details screen: an image pager, the title, price and variant, custom fields,
 * quantity, a web-view description, a wish-list toggle and two add-to-basket buttons. onCreateView
 * reads the newInstance arguments into mProduct, mPriceVariant and the custom-field selection map.
 * onResume registers with both basket managers and calls updateContent, which rebuilds every row
 * from the product, the chosen variant and the current basket contents. User actions such as
 * dialogs, the custom-field activity and the buttons change this state or the basket picked by
 * mBasketType, and updateContent runs again directly or through the basket listener and the Otto
 * event handlers.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.pager.ProductThumbnailPagerAdapter;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Image;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.event.ShopProductEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.fragment.dialog.AlertDialogFragment;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShoppingBasketItemQuantityChooserDialogFragment;
import com.brarovo.ui.widget.ProductDetailsCustomFieldsRowLayout;
import com.brarovo.ui.widget.ProductDetailsQuantityDiscountRowLayout;
import com.brarovo.ui.widget.ProductDetailsVariantDetailsRowLayout;
import com.brarovo.ui.widget.ShareOptionsLayout;
import com.brarovo.utils.HtmlUtils;
import com.brarovo.utils.TintUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the click, scroll, basket-change and share callbacks itself, so it passes `this` as
 * the listener to views, menu items and managers.
 */
public class ProductDetailsFragment
        extends BaseFragment
        implements View.OnClickListener,
        NestedScrollView.OnScrollChangeListener, BaseBasketManager.OnShoppingItemsChangedListener,
        ShareOptionsLayout.OnShareListener {

    private static final String LOG_TAG = ProductDetailsFragment.class.getSimpleName();

    /**
     * Public fully qualified class name, kept apart from the short LOG_TAG that is only used for
     * logcat output.
     */
    public static final String TAG = ProductDetailsFragment.class.getName();

    private static final String ARG_BASKET_TYPE = "ARG_BASKET_TYPE";
    private static final String ARG_PRODUCT = "ARG_PRODUCT";
    private static final String ARG_SELECTED_VARIANT = "ARG_SELECTED_VARIANT";
    /**
     * Each selected custom-field value gets its own argument entry named with this prefix plus the
     * field's toString() text, because onCreateView rebuilds the same key from the product's
     * fields.
     */
    private static final String ARG_SELECTED_VALUES_PREFIX = "ARG_SELECTED_VALUES_";
    private static final String ARG_READ_ONLY = "ARG_READ_ONLY";

    /**
     * Matched in onActivityResult to recognise results coming back from the custom-field activity
     * launched by customFieldRowOnItemClickListener.
     */
    private static final int REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY = 1;

    @BindView(R.id.scroll_container)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.thumbnails_pager)
    ViewPager mThumbnailsViewPager;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator mCirclePageIndicator;

    @BindView(R.id.title_textview)
    TextView productTitle;
    @BindView(R.id.variants_row)
    View variantsRow;
    @BindView(R.id.price_textview)
    TextView variantPrice;
    @BindView(R.id.variant_divider)
    View mVariantDivider;
    @BindView(R.id.variant_progressbar)
    View mVariantProgressBar;
    @BindView(R.id.variant_title)
    TextView variantTitle;
    @BindView(R.id.variant_change)
    View variantChange;
    @BindView(R.id.price_login_text)
    View mPriceLoginTextView;

    @BindView(R.id.product_details_quantity_discount_divider)
    View mProductDetailsQuantityDiscountRowDivider;
    @BindView(R.id.product_details_quantity_discount_row)
    ProductDetailsQuantityDiscountRowLayout
            mProductDetailsQuantityDiscountRowLayout;

    @BindView(R.id.product_details_variant_details_divider)
    View mProductDetailsVariantDetailsRowDivider;
    @BindView(R.id.product_details_variant_details_row)
    ProductDetailsVariantDetailsRowLayout mProductDetailsVariantDetailsRowLayout;

    @BindView(R.id.product_details_custom_fields_row)
    ProductDetailsCustomFieldsRowLayout productDetailsCustomFieldsRow;

    @BindView(R.id.quantity_row)
    View mQuantityRow;
    @BindView(R.id.quantity_title)
    TextView mQuantityTitle;
    @BindView(R.id.quantity_change)
    View mQuantityChange;

    @BindView(R.id.description_web)
    WebView descriptionWebView;

    @BindView(R.id.wish_list_button)
    CheckedTextView mWishListCheckedTextView;
    /**
     * The add button in the content; onScrollChange shows it only while the page has not scrolled
     * past it.
     */
    @BindView(R.id.add_floating_action_button)
    FloatingActionButton mAddFloatingActionButton;
    /**
     * A second add button pinned to the screen that takes over from the inline one once it scrolls
     * out of reach; both buttons run the same click action.
     */
    @BindView(R.id.sticky_add_floating_action_button)
    FloatingActionButton mStickyAddFloatingActionButton;

    @BindView(R.id.share_options_layout)
    ShareOptionsLayout mShareOptionsLayout;

    /**
     * Injected fields are filled by inject(); mSearchControl is already needed in onCreateView,
     * and the basket managers are needed from onResume onward.
     */
    @Inject
    WishListBasketManager mWishListBasketManager;
    @Inject
    CheckoutBasketManager mCheckoutBasketManager;
    @Inject
    ShopCurrencyManager mShopCurrencyManager;
    @Inject
    ShopManager shopManager;
    @Inject
    SearchControl mSearchControl;

    /**
     * Host activity callbacks, set in onAttach and cleared in onDetach; null when the activity
     * does not implement the interface, so every use checks for null first.
     */
    private FragmentListener mFragmentListener;

    /**
     * Selected value per custom field of the product. resetProductCustomFields seeds an empty
     * value for each field, and the whole map is handed to every BasketItem built here, so its
     * keys must keep equal hash codes across parcelling.
     */
    private final Map<ProductCustomField, ProductCustomFieldSelectedValue>
            mSelectedValuesForProductCustomFields = new HashMap<>();

    /**
     * Set in onCreateView from the arguments and replaced by onShopProductEvent; most methods
     * dereference it without a null check, so newInstance must be given a product.
     */
    private Product mProduct;
    /**
     * The variant the user chose or the arguments passed; null means getSelectedPriceVariant falls
     * back to the default or first in-stock variant.
     */
    private PriceVariant mPriceVariant;

    /**
     * A quantity chosen while no basket manager applies; -1 means none was chosen, so a new
     * BasketItem keeps its own default amount, while 0 is applied as is.
     */
    private int mSelectedQuantity = -1;

    /**
     * When true, the editing controls (variant and quantity rows, add buttons, wish list, basket
     * menu item) are hidden or left without click listeners.
     */
    private boolean isReadOnly;

    /**
     * Decides through getManager which basket, if any, quantity, variant and custom-field edits
     * are written to; BasketType.NONE keeps those edits local to this fragment.
     */
    private int mBasketType = BasketType.NONE;

    /**
     * At most one snackbar is kept; showSnackbar dismisses the previous one before making a new
     * one.
     */
    @Nullable
    private Snackbar mSnackbar;

    /**
     * Packs everything into the arguments bundle so the state survives fragment recreation; the
     * map itself is not stored, only one parcelable entry per field.
     */
    public static ProductDetailsFragment newInstance(String title, int basketType,
            Product product, boolean isReadOnly, PriceVariant priceVariant,
            @Nullable Map<ProductCustomField, ProductCustomFieldSelectedValue>
                    selectedValuesForProductCustomFields) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BASKET_TYPE, basketType);
        args.putParcelable(ARG_PRODUCT, product);
        args.putBoolean(ARG_READ_ONLY, isReadOnly);
        args.putParcelable(ARG_SELECTED_VARIANT, priceVariant);
        if (selectedValuesForProductCustomFields != null) {
            for (Map.Entry<ProductCustomField, ProductCustomFieldSelectedValue> entry
                    : selectedValuesForProductCustomFields.entrySet()) {
                // For example a field whose toString() is "Size" is stored under
                // "ARG_SELECTED_VALUES_Size".
                args.putParcelable(ARG_SELECTED_VALUES_PREFIX +entry.getKey(), entry.getValue());
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would never be called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        } else {
            // Only logs instead of throwing; the screen still works, but snackbar actions and the
            // basket badge update are skipped.
            Log.w(LOG_TAG, activity.toString()
                    + " does not implement " + FragmentListener.class.toString());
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
        // Runs each time the view is created, so mPriceVariant and the passed custom-field values
        // are reloaded from the arguments on every view creation.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBasketType = arguments.getInt(ARG_BASKET_TYPE);
            mProduct = arguments.getParcelable(ARG_PRODUCT);
            // Only for Magento shops: use cached full details for this id if SearchControl has
            // them, otherwise request them and show the argument product until onShopProductEvent
            // receives a product with the same id.
            if (mProduct != null && ShopSystem.Magento == Utils.getShopSystem(getContext())) {
                String productId = mProduct.getProductId();
                Product productDetailsForProduct = mSearchControl.getProductDetailsForProduct(
                        productId);
                if (productDetailsForProduct == null) {
                    mSearchControl.requestShopProductDetails(productId);
                } else {
                    mProduct = productDetailsForProduct;
                }
            }
            isReadOnly = arguments.getBoolean(ARG_READ_ONLY);
            mPriceVariant = arguments.getParcelable(ARG_SELECTED_VARIANT);
            // Seeds the map first so the loop below sees every field of the product as a key.
            resetProductCustomFields(mProduct);
            // Replacing the value of an existing key is not a structural change to the HashMap, so
            // the put inside this keySet loop does not throw ConcurrentModificationException; keys
            // with no passed value keep their current entry.
            for (ProductCustomField key : mSelectedValuesForProductCustomFields.keySet()) {
                ProductCustomFieldSelectedValue selectedValue =
                        arguments.getParcelable(ARG_SELECTED_VALUES_PREFIX + key);
                if (selectedValue != null) {
                    mSelectedValuesForProductCustomFields.put(key, selectedValue);
                }
            }
        }

        return inflater.inflate(R.layout.fragment_products_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the web view restores its saved state; on a fresh view it is configured
        // and cleared, and the description is loaded later by updateContent.
        if (savedInstanceState != null) {
            descriptionWebView.restoreState(savedInstanceState);
        } else {
            configureWebView();
            HtmlUtils.cleanupWebViewContent(descriptionWebView);
        }

        // The quantity and variant rows get their click listeners in updateContent instead,
        // because whether they are clickable depends on read-only mode and the variant count.
        mNestedScrollView.setOnScrollChangeListener(this);

        mAddFloatingActionButton.setOnClickListener(this);
        mStickyAddFloatingActionButton.setOnClickListener(this);

        mPriceLoginTextView.setOnClickListener(this);

        mShareOptionsLayout.setOnShareListener(this);

        mWishListCheckedTextView.setOnClickListener(this);

        // Needs mProduct, which onCreateView has already set from the arguments.
        initThumbnailViewPager();
    }

    /**
     * Builds a new pager adapter from the current product's images; updateProduct calls it again
     * when a newer product replaces mProduct.
     */
    private void initThumbnailViewPager() {
        final List<Image> images = mProduct.getImages();
        float aspectRatio;
        Shop shop = shopManager.getShop();
        if (shop != null) {
            // A shop-defined ratio is passed to the adapter when the shop is known; otherwise the
            // fallback below is used.
            aspectRatio = shop.getProductImagesAspectRatio();
        } else {
            // 16:9
            aspectRatio = 1.7777778F;
        }

        ProductThumbnailPagerAdapter thumbnailPagerAdapter =
                new ProductThumbnailPagerAdapter(getContext(), images, aspectRatio);

        // Copies the current product's images and opens the gallery at the clicked image; indexOf
        // matches with equals and gives -1 if the image is not in that list.
        thumbnailPagerAdapter.setOnImageClickListener(new ProductThumbnailPagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, Image image) {
                List<Image> images = new ArrayList<>(mProduct.getImages());
                int selectedItemIndex = images.indexOf(image);

                ActivityLauncherHelper.launchProductImageGalleryActivity(getActivity(), view,
                        getTitle(), images, selectedItemIndex);
            }
        });
        mThumbnailsViewPager.setAdapter(thumbnailPagerAdapter);

        mCirclePageIndicator.setViewPager(mThumbnailsViewPager);
        // A null list or a single image hides the dots; two or more images show them.
        mCirclePageIndicator.setVisibility(images != null && images.size() > 1? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps between the inline and the sticky add button. The switch happens when scrollY passes
     * the inline button's top minus the sticky button's top margin: with top 600 and margin 16,
     * scrollY 585 shows the sticky button and 584 still shows the inline one. Read-only mode or
     * hidden prices make both invisible.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean canShowPrice = shopManager.canShowPrices();
        final int addFabTop = mAddFloatingActionButton.getTop();
        final int stickyAddFabTopMargin =
                ((ViewGroup.MarginLayoutParams) mStickyAddFloatingActionButton.getLayoutParams())
                        .topMargin;
        final boolean isVisible = !isReadOnly && canShowPrice;
        final boolean isScrolledBeyond =
                scrollY > addFabTop - stickyAddFabTopMargin;
        mAddFloatingActionButton.setVisibility(isVisible && !isScrolledBeyond ?
                View.VISIBLE : View.INVISIBLE);
        mStickyAddFloatingActionButton.setVisibility(isVisible && isScrolledBeyond ?
                View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view can be null when no view is bound, in which case nothing is saved.
        if (descriptionWebView != null) {
            descriptionWebView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        mCheckoutBasketManager.addListener(this);
        mWishListBasketManager.addListener(this);
        updateContent();
    }

    @Override
    public void onPause() {
        mCheckoutBasketManager.removeListener(this);
        mWishListBasketManager.removeListener(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clears the description page; the next onResume reloads it through updateContent and
        // updateDescription.
        HtmlUtils.cleanupWebViewContent(descriptionWebView);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The snackbar is attached to this fragment's view, so it is dismissed before that view
        // goes away.
        dismissSnackbar();
        super.onDestroyView();
    }

    @Override
    public String getTrackerScreenName() {
        return String.format("product/detail/%s",
                mProduct != null? mProduct.getProductTitle() : "");
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.add_floating_action_button:
            case R.id.sticky_add_floating_action_button:
                addSelectedProductToBasket();
                break;
            case R.id.wish_list_button:
                updateWishListWithSelectedItem();
                break;
            case R.id.price_login_text:
                ActivityLauncherHelper.launchAccountActivity(activity);
                break;
            case R.id.quantity_row:
                showQuantityChooserDialog();
                break;
            case R.id.variants_row:
                showProductPriceVariantChooserDialogFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.product_details_menu, menu);

        MenuItem shareMenuItem = menu.findItem(R.id.share_options);
        ShareOptionsLayout shareOptionsLayout = (ShareOptionsLayout) MenuItemCompat.getActionView(
                shareMenuItem);
        shareOptionsLayout.setOnShareListener(this);

        MenuItem basketMenuItem = menu.findItem(R.id.action_shopping_basket);
        basketMenuItem.setVisible(!isReadOnly);
        basketMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ShoppingBasketActivity.startActivity(getActivity(),
                        getString(R.string.tab_title_shopping_basket), true, false, BasketType.SHOPPING_BASKET);
                return true;
            }
        });

        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem basketMenuItem = menu.findItem(R.id.action_shopping_basket);
        basketMenuItem
                .setEnabled(mCheckoutBasketManager != null && mCheckoutBasketManager.getCount() > 0);
    }

    @Override
    public void onShare(ShareOptionsLayout.ShareOption shareOption) {
        Intent shareIntent = shareOption.getShareIntent(getContext(), mProduct.getUrl());
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_intent_title)));
    }

    /**
     * Recomputes the whole screen from mProduct, the selected variant and both baskets. It runs
     * from onResume, after dialog choices, on basket changes and on shop or product events, and
     * ends by invalidating the options menu.
     */
    private void updateContent() {
        productTitle.setText(mProduct.getProductFullTitle());

        updateDescription();
        updateProductCustomFieldsRow();

        Shop shop = shopManager.getShop();
        // Without a shop, prices are treated as including tax.
        boolean areProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();

        PriceVariant selectedPriceVariant = getSelectedPriceVariant();
        List<PriceVariant> priceVariants = mProduct.getPriceVariants();

        // A null list means the variants are not loaded yet (a progress bar replaces the variant
        // title); an empty list means no variants and a blank price; a single variant means no
        // chooser; more than one allows choosing unless read-only.
        boolean isPriceParsingPending = priceVariants == null;
        boolean hasPriceVariants = !isPriceParsingPending && priceVariants.size() != 0;
        boolean isMoreThanOneVariantAvailable = hasPriceVariants && priceVariants.size() > 1;
        boolean canUserSelectAnotherPriceVariant = !isReadOnly && isMoreThanOneVariantAvailable;

        if (!hasPriceVariants) {
            variantPrice.setText("");
        } else {
            CharSequence price = null;
            // The price comes from a basket item built without the mandatory-field check, so it
            // reflects the selected variant and quantity; with no selected variant the text
            // becomes null, which shows empty.
            if (selectedPriceVariant != null) {
                BasketItem basketItem = getSelectedProductAsBasketItem();
                price = mPriceManager.getStyledItemPriceSpannable(basketItem, areProductsWithoutTax);
            }
            variantPrice.setText(price);
        }

        variantChange.setVisibility(canUserSelectAnotherPriceVariant ? View.VISIBLE : View.GONE);
        // Removing the listener when there is nothing to choose makes tapping the row do nothing.
        variantsRow.setOnClickListener(canUserSelectAnotherPriceVariant ? this : null);

        final boolean canShowPrice = shopManager.canShowPrices();
        variantPrice.setVisibility(canShowPrice? View.VISIBLE : View.GONE);
        mPriceLoginTextView.setVisibility(canShowPrice? View.GONE : View.VISIBLE);

        variantsRow.setEnabled(!isReadOnly && priceVariants != null && priceVariants.size() > 1);

        boolean isOutOfStock = false;
        boolean isItemInWishList = false;
        boolean isWishListEnabled = false;
        boolean isInShoppingBasketLowerThanStock = false;

        int quantity = 0;

        // Stock is counted against what is already in the checkout basket. With stock 5 and 3 in
        // the basket the variant is in stock and more can be added; with 5 in the basket, 5 - 5 =
        // 0 makes it out of stock and disables the add buttons. Stock 0 and nothing in the basket
        // is also out of stock.
        if (selectedPriceVariant != null) {
            final int priceVariantStock = selectedPriceVariant.getStock();

            final BasketItem basketItem = getSelectedProductAsBasketItem();

            // The checkout lookup goes through
            // findItemInBasketIgnoreSelectedValuesForCustomFields, while the wish-list lookup
            // below uses findItemInBasket with the same item.
            BasketItem checkoutBasketItem =
                    mCheckoutBasketManager.findItemInBasketIgnoreSelectedValuesForCustomFields(basketItem);
            int inShoppingBasket = checkoutBasketItem != null? checkoutBasketItem.getAmount() : 0;
            isOutOfStock = priceVariantStock - inShoppingBasket <= 0;
            isInShoppingBasketLowerThanStock =
                    !isOutOfStock && (checkoutBasketItem == null
                            || checkoutBasketItem.getAmount() < priceVariantStock);

            BasketItem wishListBasketItem = mWishListBasketManager.findItemInBasket(basketItem);
            isItemInWishList = wishListBasketItem != null;

            isWishListEnabled = true;

            // The quantity shown comes from the basket this screen edits when the item is there;
            // otherwise it is the new item's own amount. For example, with WISH_LIST and the item
            // stored with amount 2, the row shows 2.
            BaseBasketManager manager = getManager();
            if (manager instanceof WishListBasketManager && wishListBasketItem != null) {
                quantity = wishListBasketItem.getAmount();
            } else if (manager instanceof CheckoutBasketManager && checkoutBasketItem != null) {
                quantity = checkoutBasketItem.getAmount();
            } else {
                quantity = basketItem.getAmount();
            }
        }

        updateVariantTitle(selectedPriceVariant, isOutOfStock, isInShoppingBasketLowerThanStock,
                isPriceParsingPending);

        updateFloatingActionButtons(isInShoppingBasketLowerThanStock, canShowPrice);

        mWishListCheckedTextView.setChecked(isItemInWishList);
        mWishListCheckedTextView.setEnabled(isWishListEnabled);
        mWishListCheckedTextView.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);

        String quantityText = getString(R.string.product_details_quantity, quantity);
        mQuantityTitle.setText(quantityText);

        final boolean isEditable = !isReadOnly;
        mQuantityChange.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        mQuantityRow.setOnClickListener(isEditable ? this : null);

        // Makes onPrepareOptionsMenu re-evaluate whether the basket shortcut is enabled.
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    private void updateVariantTitle(@Nullable PriceVariant priceVariant, boolean outOfStock,
            boolean isAddToBasketEnabled, boolean isPriceParsingPending) {
        // A null variant gives an empty title, which then picks the out-of-stock text without a
        // title.
        String variantTitleText = priceVariant == null? "" : priceVariant.getTitle();
        // A sold-out variant gets its title with the out-of-stock note; without a variant (neither
        // flag set) the note stands alone.
        boolean isOutOfStock = outOfStock || !isAddToBasketEnabled;

        int outOfStockTextId = 0;
        // No note is added while variants are still loading, because the title is hidden then
        // anyway.
        if (!isPriceParsingPending && isOutOfStock) {
            outOfStockTextId = TextUtils.isEmpty(variantTitleText)?
                    R.string.product_details_choose_price_variant_out_of_stock
                    : R.string.product_details_choose_price_variant_out_of_stock_with_title;
        }
        // 0 means no note was chosen; otherwise the variant title is passed as the format argument
        // of the chosen string.
        if (outOfStockTextId > 0) {
            variantTitleText = getString(outOfStockTextId, variantTitleText);
        }
        variantTitle.setText(variantTitleText);
        variantTitle.setVisibility(isPriceParsingPending? View.GONE : View.VISIBLE);

        mVariantProgressBar.setVisibility(isPriceParsingPending? View.VISIBLE : View.GONE);

        // The row disappears only when loading is finished and there is no text at all, for
        // example an in-stock variant whose title is empty; while loading it stays visible to hold
        // the progress bar.
        final boolean hideVariantsRow = !isPriceParsingPending && TextUtils.isEmpty(variantTitleText);
        variantsRow.setVisibility(hideVariantsRow ? View.GONE : View.VISIBLE);
        // The divider follows the row, so a hidden row leaves no stray divider.
        mVariantDivider.setVisibility(variantsRow.getVisibility());
    }

    /**
     * The enabled state of both buttons follows the stock result. The show/hide animation applies
     * only when exactly one button is VISIBLE; with both or neither visible, only the enabled
     * state changes and onScrollChange decides visibility.
     */
    private void updateFloatingActionButtons(boolean isInShoppingBasketLowerThanStock,
            boolean canShowPrice) {
        boolean visibleAddFabOnScreen = mAddFloatingActionButton.getVisibility() == View.VISIBLE;
        boolean visibleAddStickyFabOnScreen =
                mStickyAddFloatingActionButton.getVisibility() == View.VISIBLE;

        mAddFloatingActionButton.setEnabled(isInShoppingBasketLowerThanStock);
        mStickyAddFloatingActionButton.setEnabled(isInShoppingBasketLowerThanStock);
        FloatingActionButton fabToAddVisible = null;
        if (visibleAddFabOnScreen && !visibleAddStickyFabOnScreen) {
            fabToAddVisible = mAddFloatingActionButton;
        } else if (!visibleAddFabOnScreen && visibleAddStickyFabOnScreen) {
            fabToAddVisible = mStickyAddFloatingActionButton;
        }

        if (fabToAddVisible != null) {
            boolean visible = !isReadOnly && canShowPrice;
            if (visible) {
                fabToAddVisible.show();
            } else {
                fabToAddVisible.hide();
            }
        }
    }

    /**
     * @return selected or default price variant, might be null if price variants are not
     * available.
     */
    @Nullable
    private PriceVariant getSelectedPriceVariant() {
        return mPriceVariant == null? getDefaultOrFirstAvailablePriceVariant() : mPriceVariant;
    }

    @Nullable
    private PriceVariant getDefaultOrFirstAvailablePriceVariant() {
        PriceVariant defaultPriceVariant = mProduct.getDefaultPriceVariant();
        if (defaultPriceVariant == null || !defaultPriceVariant.isInStock()) {
            final List<PriceVariant> priceVariants = mProduct.getPriceVariants();
            if (priceVariants != null) {
                for (PriceVariant priceVariant : priceVariants) {
                    if (priceVariant.isInStock()) {
                        defaultPriceVariant = priceVariant;
                        break;
                    }
                }
            } else {
                defaultPriceVariant = null;
            }
        }
        return defaultPriceVariant;
    }

    @SuppressWarnings("deprecation")
    private void updateDescription() {
        String description = mProduct.getProductFullDescription();
        float fontSizeInDP = getResources().getDimension(R.dimen.product_detail_description_text_size);
        int color = ContextCompat.getColor(getContext(), R.color.product_details_text_color);
        Shop shop = shopManager.getShop();
        if (shop != null) {
            String seoShopUrl = shop.getSeoShopUrl();
            description =
                    HtmlUtils.wrapDataWithHtmlTag(description, seoShopUrl, fontSizeInDP, color);
            HtmlUtils.loadDataIntoWebView(descriptionWebView, description);
        }
    }

    /**
     * Refreshes the custom-field, quantity-discount and variant-details rows for the selected
     * variant; each divider copies the visibility its row layout chose for itself.
     */
    private void updateProductCustomFieldsRow() {
        productDetailsCustomFieldsRow
                .setProduct(mProduct, mSelectedValuesForProductCustomFields, isReadOnly);
        // In read-only mode the fields are shown but tapping them opens nothing.
        productDetailsCustomFieldsRow
                .setOnItemClickListener(isReadOnly ? null
                        : customFieldRowOnItemClickListener);

        final ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        mProductDetailsQuantityDiscountRowLayout
                .updateData(mPriceManager, shopCurrency, mProduct, getSelectedPriceVariant());
        mProductDetailsQuantityDiscountRowDivider
                .setVisibility(mProductDetailsQuantityDiscountRowLayout.getVisibility());

        mProductDetailsVariantDetailsRowLayout
                .updateData(mProduct, getSelectedPriceVariant());
        mProductDetailsVariantDetailsRowDivider
                .setVisibility(mProductDetailsVariantDetailsRowLayout.getVisibility());
    }

    /**
     * Turns on JavaScript and sets an empty chrome client. The web-view client removes itself
     * after the first page finishes, so later link loads no longer pass through it.
     */
    private void configureWebView() {
        WebSettings settings = descriptionWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        descriptionWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {}
        });
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setWebViewClient(null);
            }
        });
    }

    /**
     * Toggles the selected item in the wish list. Mandatory custom fields must be filled first,
     * otherwise a dialog appears and nothing changes. Adding shows a long snackbar whose action
     * opens the wish list; removing shows a short one.
     */
    private void updateWishListWithSelectedItem() {
        BasketItem basketItem = getSelectedProductAsBasketItem(true);
        if (basketItem != null) {
            // The amount is forced to 1 before the lookup and the add, so any quantity chosen on
            // this screen is not carried into the wish list.
            basketItem.setAmount(1); // reset quantity to default value
            BasketItem wishListBasketItem = mWishListBasketManager.findItemInBasket(basketItem);
            if (wishListBasketItem == null) { // add item to wish list
                mWishListBasketManager.addItem(basketItem);
                showSnackbar(R.string.product_item_add_to_wishlist_toast,
                        Snackbar.LENGTH_LONG, R.color.snackbar_action_text_color,
                        R.string.product_item_add_to_wishlist_toast_action,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mFragmentListener != null) {
                                    mFragmentListener.onViewWishList();
                                }
                            }
                        });
            } else { // remove item from wish list
                mWishListBasketManager.removeItem(wishListBasketItem);
                showSnackbar(R.string.product_item_remove_from_wishlist_toast,
                        Snackbar.LENGTH_SHORT);
            }
        }
    }

    /**
     * A null item means no variant is available or a required custom field is still empty; in that
     * case the alert dialog was already shown.
     */
    private void addSelectedProductToBasket() {
        BasketItem basketItem = getSelectedProductAsBasketItem(true);
        if (basketItem != null) {
            addItemToBasket(mCheckoutBasketManager, basketItem);
        }
    }

    @Nullable
    private BasketItem getSelectedProductAsBasketItem() {
        return getSelectedProductAsBasketItem(false);
    }

    /**
     * Returns null when no variant can be selected. With the check on, it also returns null after
     * showing the alert for the first required field with no selected value. With the check off,
     * it builds the item even with missing required values, which the display and basket lookups
     * rely on.
     */
    @Nullable
    private BasketItem getSelectedProductAsBasketItem(boolean showAlertDialogForMandatorySelection) {
        BasketItem basketItem = null;
        final PriceVariant priceVariant = getSelectedPriceVariant();
        if (priceVariant != null) {
            List<ProductCustomField> productCustomFields = mProduct.getProductCustomFields();
            if (productCustomFields != null && showAlertDialogForMandatorySelection) {
                for (ProductCustomField productCustomField : productCustomFields) {
                    if (productCustomField.isRequired()) {
                        ProductCustomFieldSelectedValue selectedValue =
                                mSelectedValuesForProductCustomFields.get(productCustomField);
                        if (selectedValue == null || !selectedValue.isValueSelected()) {
                            showAlertDialogForMandatorySelection(productCustomField);
                            return basketItem;
                        }
                    }
                }
            }
            basketItem = new BasketItem(mProduct, priceVariant,
                    mSelectedValuesForProductCustomFields);
            // Only a quantity chosen while no basket manager applies is stored here, and it
            // overrides the amount the BasketItem starts with.
            if (mSelectedQuantity >= 0) {
                basketItem.setAmount(mSelectedQuantity);
            }
        }
        return basketItem;
    }

    /**
     * Adds the item, refreshes the host's basket badge and shows an indefinite snackbar whose
     * action opens the shopping basket.
     */
    private void addItemToBasket(@NonNull CheckoutBasketManager checkoutBasketManager,
            @NonNull BasketItem basketItem) {
        checkoutBasketManager.addItem(basketItem);
        if (mFragmentListener != null) {
            mFragmentListener.updateShoppingBasketBadge();
        }
        showSnackbar(R.string.product_item_add_to_cart_toast,
                Snackbar.LENGTH_INDEFINITE, R.color.snackbar_action_text_color,
                R.string.product_item_add_to_cart_toast_action,
                new  View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFragmentListener != null) {
                            mFragmentListener.onViewShoppingBasket();
                        }
                    }
                });
    }

    private void showSnackbar(@StringRes int messageStringRes, int length) {
        // The -1 colour and text values are never read, because a null listener skips setting an
        // action.
        showSnackbar(messageStringRes, length, -1, -1, null);
    }

    private void showSnackbar(@StringRes int messageStringRes, int length,
            @ColorRes int actionTextColorRes, @StringRes int actionTextRes,
            @Nullable View.OnClickListener actionOnClickListener) {
        // Replaces any earlier snackbar so only one is on screen; getView() must be non-null here,
        // so this is only called while the view exists.
        dismissSnackbar();
        mSnackbar =
                Snackbar.make(getView(), messageStringRes, length);
        if (actionOnClickListener != null) {
            mSnackbar.setActionTextColor(ContextCompat.getColor(getContext(), actionTextColorRes))
                    .setAction(actionTextRes, actionOnClickListener);
        }
        mSnackbar.show();
    }

    private void dismissSnackbar() {
        // Dismisses only a snackbar still shown or queued, but drops the reference in either case.
        if (mSnackbar != null) {
            if (mSnackbar.isShownOrQueued()) {
                mSnackbar.dismiss();
            }
            mSnackbar = null;
        }
    }

    /**
     * The positive button opens the editor for the missing field through the same listener as a
     * tap on its row, so the user can fill it in at once.
     */
    private void showAlertDialogForMandatorySelection(@NonNull
            final ProductCustomField productCustomField) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                R.string.product_details_custom_fields_mandatory_field_alert_dialog_title,
                R.string.product_details_custom_fields_mandatory_field_alert_dialog_message,
                R.string.product_details_custom_fields_mandatory_field_alert_dialog_positive_button,
                R.string.product_details_custom_fields_mandatory_field_alert_dialog_negative_button);
        alertDialogFragment.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customFieldRowOnItemClickListener.onItemClick(productCustomField);
            }
        });
        alertDialogFragment.show(getChildFragmentManager(),
                "product_details_custom_fields_mandatory_field_alert_dialog");
    }

    /**
     * Asks for a quantity capped by the variant's stock. With a basket manager the stored item's
     * amount is updated; otherwise the value is kept in mSelectedQuantity for later items. Either
     * way the screen is refreshed. Required custom fields must be filled before the dialog opens.
     */
    private void showQuantityChooserDialog() {
        final BasketItem basketItem = getSelectedProductAsBasketItem(true);
        if (basketItem != null) {
            final PriceVariant priceVariant = basketItem.getPriceVariant();
            int stock = priceVariant.getStock();
            ShoppingBasketItemQuantityChooserDialogFragment dialog =
                    ShoppingBasketItemQuantityChooserDialogFragment.newInstance(stock);
            dialog.setListener(new ShoppingBasketItemQuantityChooserDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int quantity) {
                    BaseBasketManager manager = getManager();
                    if (manager == null) {
                        mSelectedQuantity = quantity;
                    } else {
                        manager.updateItemAmount(basketItem, quantity);
                    }
                    updateContent();
                }
            });
            dialog.show(getChildFragmentManager(),
                    ShoppingBasketItemQuantityChooserDialogFragment.TAG);
        }
    }

    /**
     * Variant choice: the chosen index `which` picks from the product's variant list.
     */
    private void showProductPriceVariantChooserDialogFragment() {
        ProductPriceVariantChooserDialogFragment dialog =
                ProductPriceVariantChooserDialogFragment.newInstance(mProduct);
        dialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<PriceVariant> priceVariants = mProduct.getPriceVariants();
                if (priceVariants != null) {
                    // The item is built before mPriceVariant changes so the manager receives the
                    // entry as it is stored under the old variant.
                    BasketItem previousItem = getSelectedProductAsBasketItem();
                    mPriceVariant = priceVariants.get(which);
                    BaseBasketManager manager = getManager();
                    if (manager != null) {
                        manager.updateItemPriceVariant(previousItem, mPriceVariant);
                    }
                }
                updateContent();
            }
        });
        dialog.show(getFragmentManager(), ProductPriceVariantChooserDialogFragment.TAG);
    }

    @Override
    public void onShoppingItemsChanged(List<BasketItem> basketItems) {
        updateContent();
    }

    @Subscribe
    public void onShopDetailEvent(ShopDetailEvent shopDetailEvent) {
        updateContent();
    }

    @Subscribe
    public void onShopProductEvent(@NonNull ShopProductEvent productEvent) {
        Product product = productEvent.getProduct();
        if (product != null) {
            String productId = product.getProductId();
            if (productId != null && productId.equals(mProduct.getProductId())) {
                updateProduct(product);
                updateContent();
            }
        }
    }

    /**
     * Keeps the existing selections for fields that are still present, adds empty entries for new
     * fields and rebuilds the image pager for the new images.
     */
    private void updateProduct(@NonNull Product product) {
        mProduct = product;
        resetProductCustomFields(product);
        initThumbnailViewPager();
    }

    /**
     * Only adds missing fields with an empty value; it never removes entries or overwrites
     * existing selections.
     */
    private void resetProductCustomFields(@NonNull Product product) {
        List<ProductCustomField> productCustomFields = product.getProductCustomFields();
        if (productCustomFields != null) {
            for (ProductCustomField productCustomField : productCustomFields) {
                if (!mSelectedValuesForProductCustomFields.containsKey(productCustomField)) {
                    mSelectedValuesForProductCustomFields.put(productCustomField,
                            new ProductCustomFieldSelectedValue());
                }
            }
        }
    }

    /**
     * Opens the custom-field activity with the field's current value; its result returns through
     * onActivityResult under REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY.
     */
    private final ProductDetailsCustomFieldsRowLayout.OnItemClickListener
            customFieldRowOnItemClickListener = new ProductDetailsCustomFieldsRowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(ProductCustomField productCustomField) {
            ProductCustomFieldSelectedValue selectedValue =
                    mSelectedValuesForProductCustomFields.get(productCustomField);
            ActivityLauncherHelper
                    .launchProductCustomFieldsActivity(ProductDetailsFragment.this,
                            productCustomField, selectedValue, null,
                            REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY);
        }
    };

    /**
     * Returns null for BasketType.NONE or any other type, which callers treat as keeping edits
     * local.
     */
    private BaseBasketManager getManager() {
        BaseBasketManager manager = null;
        switch (mBasketType) {
            case BasketType.SHOPPING_BASKET:
                manager = mCheckoutBasketManager;
                break;
            case BasketType.WISH_LIST:
                manager = mWishListBasketManager;
                break;
            default:
                break;
        }
        return manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PRODUCT_CUSTOM_FIELD_ACTIVITY) {
            Bundle args = data.getExtras();
            if (args != null) {
                ProductCustomField productCustomField =
                        args.getParcelable("EXTRA_PRODUCT_CUSTOM_FIELD");
                ProductCustomFieldSelectedValue selectedValue =
                        args.getParcelable("EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE");
                boolean hasSelectedValueForProductCustomField =
                        mSelectedValuesForProductCustomFields.containsKey(productCustomField);
                if (hasSelectedValueForProductCustomField) {
                    BaseBasketManager manager = getManager();
                    if (manager != null) {
                        // Built before the put below, so the manager receives the item with the
                        // old value and can locate the stored entry; after the put the item would
                        // carry the new value.
                        BasketItem basketItem = getSelectedProductAsBasketItem();
                        manager.updateItemSelectedValue(basketItem, productCustomField,
                                selectedValue);
                    }
                    mSelectedValuesForProductCustomFields.put(productCustomField, selectedValue);
                }
            }
        }
    }

    /**
     * Callbacks the host activity implements to open the basket or wish list from snackbar actions
     * and to refresh the basket badge after an add.
     */
    public interface FragmentListener {
        void onViewShoppingBasket();
        void onViewWishList();
        void updateShoppingBasketBadge();
    }
}

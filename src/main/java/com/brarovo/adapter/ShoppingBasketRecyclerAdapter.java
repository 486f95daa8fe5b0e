package com.brarovo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.Shop;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.BackendSettings;
import com.brarovo.ui.widget.ShoppingBasketItemExtrasRowLayout;
import com.brarovo.utils.TintUtil;
import com.brarovo.utils.TouchUtil;
import com.brarovo.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} for shopping basket items.
 *
 * Uses a {@link ShoppingBasketRecyclerAdapter.ChoiceModeListener} to communicate with the
 * {@link ActionMode} used to contextually modify the
 * {@link java.util.List} of shopping basket items.
 */
public class ShoppingBasketRecyclerAdapter extends ChoiceModeRecyclerAdapter<ShoppingBasketRecyclerAdapter.ViewHolder> {

    /**
     * The interface that allows listeners to be notified when an item from the shopping
     * basket is clicked.
     */
    public interface OnItemClickListener {
        /**
         * Called when a shopping basket item is clicked.
         *
         * @param basketItem The {@link BasketItem} that was clicked.
         */
        void onShoppingBasketItemClick(View view, BasketItem basketItem);

        /**
         * Called when the "Add to cart" button is clicked.
         *
         * @param basketItem The {@link BasketItem} that was clicked.
         */
        void onShoppingBasketItemAddToCartButtonClick(View view, BasketItem basketItem);

        /**
         * Called when a shopping basket item's custom field is clicked.
         *
         * @param basketItem The {@link BasketItem} that was clicked.
         * @param customField The custom field that was clicked.
         */
        void onShoppingBasketItemCustomFieldClick(View view, BasketItem basketItem, ProductCustomField customField);

        /**
         * Called when a shopping basket item's price variant is clicked.
         *
         * @param basketItem The {@link BasketItem} that was clicked.
         * @param priceVariant The price variant that was clicked.
         */
        void onShoppingBasketItemPriceVariantClick(View view, BasketItem basketItem, PriceVariant priceVariant);
    }

    /**
     * The interface used by {@link ShoppingBasketRecyclerAdapter} to communicate with the
     * {@link ActionMode} used to contextually modify the
     * {@link java.util.List} of shopping basket items.
     */
    public interface ChoiceModeListener {
        /**
         * Called when the list of selected shopping basket items has changed.
         */
        void onSelectedItemsChanged();

        /**
         * Start a new {@link ActionMode}.
         */
        void startActionMode();

        /**
         * Get a reference to the currently active {@link ActionMode} instance, or {@code null} if no
         * {@link ActionMode} is active.
         */
        @Nullable ActionMode getActionMode();
    }
    
    /**
     * The adapter keeps its own list. Changes to the caller's list show only after updateItems.
     */
    private final List<BasketItem> mData = new ArrayList<BasketItem>();

    private final ShopManager mShopManager;

    @NonNull
    final PriceManager mPriceManager;

    @NonNull
    final BaseBasketManager mBasketManager;

    private final int mShoppingBasketThumbnailWidth;
    private final int mShoppingBasketThumbnailHeight;
    
    private final boolean mReadOnlyMode;
    private final String mShopId;
    private boolean mCanShowAddToCartButton;
    private boolean mCanShowPrice;
    private boolean mAreProductsWithoutTax;

    private OnItemClickListener mOnItemClickListener;
    private ChoiceModeListener mChoiceModeListener;
    private final OnQuantityChangeClickListener mOnQuantityChangeClickListener;

    public ShoppingBasketRecyclerAdapter(RecyclerView recyclerView,
                                         @NonNull PriceManager priceManager,
                                         ShopManager shopManager,
                                         BaseBasketManager basketManager,
                                         boolean readOnlyMode,
                                         String shopId,
                                         boolean canShowAddToCartButton,
                                         OnQuantityChangeClickListener onQuantityChangeClickListener) {
        // Multi lets the action mode select any number of rows at once.
        super(recyclerView, new ChoiceModes.Multi());
        mPriceManager = priceManager;
        mBasketManager = basketManager;

        final Resources res = recyclerView.getResources();

        mShopManager = shopManager;
        mReadOnlyMode = readOnlyMode;
        mShopId = shopId;
        mCanShowAddToCartButton = canShowAddToCartButton;
        mOnQuantityChangeClickListener = onQuantityChangeClickListener;

        mShoppingBasketThumbnailWidth = res.getDimensionPixelSize(R.dimen.shopping_basket_thumbnail_width);
        mShoppingBasketThumbnailHeight = res.getDimensionPixelSize(R.dimen.shopping_basket_thumbnail_height);
    }

    public void updateItems(List<BasketItem> basketItems) {
        // Price and tax flags are cached here and read by every later bind. A change in shop
        // settings reaches the rows only on the next updateItems call.
        mCanShowPrice = mShopManager.canShowPrices();
        final Shop shop = mShopManager.getShop();
        // A missing shop counts as prices including tax.
        mAreProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();

        mData.clear();
        // A null list leaves the adapter empty rather than failing.
        if (basketItems != null) {
            mData.addAll(basketItems);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setChoiceModeListener(ChoiceModeListener listener) {
        mChoiceModeListener = listener;
    }

    public BasketItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(this, inflater.inflate(R.layout.list_item_shopping_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BasketItem item = mData.get(position);
        updateRow(holder, item, position);
    }

    @Override
    public long getItemId(int position) {
        String id = mData.get(position).getProduct().getProductId();
        // Stable ids come from the product id, so it must be a decimal string within long range,
        // or Long.parseLong throws NumberFormatException. Two basket items with the same product
        // report the same id.
        return Long.parseLong(id);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected void updateRow(ViewHolder holder, BasketItem item, int position) {
        final Context context = holder.itemView.getContext();
        final Product product = item.getProduct();

        final boolean isChecked = isChecked(position);
        // Selection is shown through the activated state as well as the checkbox, so both must be
        // set on every bind for recycled rows.
        holder.itemView.setActivated(isChecked);
        holder.mCheckedIndicator.setChecked(isChecked);
        // The checkbox is visible only while an action mode is active. Rows need rebinding when
        // action mode starts or ends for this to change.
        holder.mCheckedIndicator.setVisibility(mChoiceModeListener != null && mChoiceModeListener.getActionMode() != null
                ? View.VISIBLE
                : View.GONE);

        holder.mTitleTextView.setText(product.getProductTitle());

        final boolean isOutOfStock = !mBasketManager.isItemInStock(item);
        // Out-of-stock items never get the add-to-cart button, whatever the constructor flag says.
        final boolean canShowAddToCart = mCanShowAddToCartButton && !isOutOfStock;

        updateExtras(holder, item);
        updatePriceView(holder, item, isOutOfStock);
        updateQuantityDiscountView(holder, item, isOutOfStock);
        updateAddToCartButton(holder, canShowAddToCart);
        updateAmountView(holder, item, position, isOutOfStock);
        holder.mOutOfStockView.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);

        String imageUrl = null;
        final Image image = product.getImage();
        if (image != null) {
            imageUrl = BackendSettings.getImageUrl(context,
                mShopId,
                image.getImageId(),
                mShoppingBasketThumbnailWidth,
                mShoppingBasketThumbnailHeight,
                BackendSettings.ImageCropType.NONE);
        }

        // A null URL is still passed to Picasso, so a recycled row drops its previous image and
        // shows the placeholder.
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.mImageView);
    }

    private void updateAmountView(final ViewHolder holder, BasketItem item, final int position, boolean isOutOfStock) {
        final Context context = holder.itemView.getContext();
        final int amount = item.getAmount();

        holder.mAmountTextView.setText(
            String.format(Utils.getCurrentLocale(context), "%d", amount));

        // The triangle shows only when editable and prices can be shown. This reads the shop
        // manager live rather than the flag cached in updateItems.
        final int amountTriangle = mReadOnlyMode
            ? 0
            : (mShopManager.canShowPrices() ? R.drawable.amount_triangle : 0);

        holder.mAmountTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, amountTriangle, 0);
        TintUtil.tintCompoundDrawables(holder.mAmountTextView, R.color.shopping_basket_text_color);

        // A null listener in read-only mode also clears the listener left on a recycled row.
        holder.mAmountTextView.setOnClickListener(mReadOnlyMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQuantityChangeClickListener != null) {
                    // The position is captured when the row is bound, so it stays stale until the
                    // next bind. The other listeners resolve getAdapterPosition() at click time
                    // instead.
                    mOnQuantityChangeClickListener.onQuantityChangeClick(holder.mAmountTextView, position);
                }
            }
        });

        // The amount shows only when the add-to-cart flag is off and the item is in stock.
        // Out-of-stock rows show neither the amount nor the button.
        holder.mAmountTextView.setVisibility((mCanShowAddToCartButton || isOutOfStock) ? View.GONE : View.VISIBLE);
    }

    private void updateExtras(ViewHolder holder, BasketItem item) {
        holder.mExtrasRowLayout.updateData(mPriceManager, item, mReadOnlyMode);
    }

    /**
     * Updates the price view. Hides the price view for products which are out of stock.
     * To avoid the price view affecting the layout if it's hidden, its visibility is set to
     * {@link View#INVISIBLE} which maintains its place but makes it invisible.
     */
    private void updatePriceView(ViewHolder holder, BasketItem item, boolean isOutOfStock) {
        final boolean canShowPrice = mCanShowPrice;
        // INVISIBLE keeps the price's space in the layout. The text is still set below even when
        // it is hidden.
        holder.mPriceTextView.setVisibility(canShowPrice && !isOutOfStock ? View.VISIBLE : View.INVISIBLE);

        final boolean areProductsWithoutTax = mAreProductsWithoutTax;
        // The tax flag passed here is the value cached in updateItems.
        final CharSequence priceText = mPriceManager.getStyledItemPriceSpannable(item, areProductsWithoutTax);
        holder.mPriceTextView.setText(priceText);
    }

    /**
     * Updates the quantity discount view.
     *
     * @see #updatePriceView(ShoppingBasketRecyclerAdapter.ViewHolder, BasketItem, boolean)
     */
    private void updateQuantityDiscountView(ViewHolder holder, BasketItem item, boolean isOutOfStock) {
        final boolean canShowPrice = mCanShowPrice;

        final BigDecimal priceWithoutQuantityDiscount = item.getSingleItemOldPrice();
        final BigDecimal price = item.getSingleItemPrice();

        final boolean appliesQuantityDiscount = item.hasMatchingQuantityDiscountApplied();
        // GONE here, unlike the price, so the row collapses when no discount applies.
        holder.mQuantityDiscountTextView.setVisibility(
            canShowPrice && appliesQuantityDiscount && !isOutOfStock ? View.VISIBLE : View.GONE);

        String quantityDiscount = null;
        if (appliesQuantityDiscount) {
            final BigDecimal diff = priceWithoutQuantityDiscount.subtract(price);
            // The ratio is computed at a scale of 5, whatever the scale of the prices. When a
            // discount applies, the old price must be non-null and non-zero, or this throws.
            final BigDecimal percentage = diff.divide(priceWithoutQuantityDiscount, 5, BigDecimal.ROUND_HALF_UP);
            final Context context = holder.mQuantityDiscountTextView.getContext();

            final String percentageString = mPriceManager.getPercentTag(percentage);
            quantityDiscount = context.getString(
                R.string.shopping_basket_item_quantity_discount_applied_percentage,
                percentageString);
        }

        // A null text clears any discount text left on a recycled row.
        holder.mQuantityDiscountTextView.setText(quantityDiscount);
    }

    private void updateAddToCartButton(ViewHolder holder, boolean canShowAddToCart) {
        holder.mAddToCartButton.setVisibility(canShowAddToCart ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends ChoiceModeViewHolder implements View.OnLongClickListener {
        private final ImageView mImageView;
        private final TextView mTitleTextView;
        private final TextView mAmountTextView;
        private final TextView mPriceTextView;
        private final TextView mQuantityDiscountTextView;
        private final ShoppingBasketItemExtrasRowLayout mExtrasRowLayout;
        private final TextView mOutOfStockView;
        private final CheckedTextView mCheckedIndicator;
        private final Button mAddToCartButton;

        public ViewHolder(ChoiceModeRecyclerAdapter adapter, View row) {
            super(adapter, row);

            mCheckedIndicator = ButterKnife.findById(row, android.R.id.checkbox);
            mImageView = ButterKnife.findById(row, R.id.image);
            mTitleTextView = ButterKnife.findById(row, R.id.title);
            mExtrasRowLayout = ButterKnife.findById(row, R.id.extras);
            mPriceTextView = ButterKnife.findById(row, R.id.price);
            mAmountTextView = ButterKnife.findById(row, R.id.amount);
            mQuantityDiscountTextView = ButterKnife.findById(row, R.id.quantity_discount);
            mOutOfStockView = ButterKnife.findById(row, R.id.out_of_stock);
            mAddToCartButton = ButterKnife.findById(row, R.id.add_to_cart_button);

            row.setOnLongClickListener(this);
            // A tap on the checkbox goes through the same path as a row tap, so it toggles
            // selection only in action mode.
            mCheckedIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(v);
                }
            });

            // The amount view is small, so its touch area is enlarged to make it easier to tap.
            TouchUtil.enlargeTouchArea(mAmountTextView,
                mAmountTextView.getResources().getDimensionPixelSize(R.dimen.shopping_basket_menu_touch_area));

            mExtrasRowLayout.setOnItemClickListener(new ShoppingBasketItemExtrasRowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View v, ProductCustomField productCustomField) {
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The item is looked up at click time, so it follows moves since the last
                        // bind.
                        mOnItemClickListener.onShoppingBasketItemCustomFieldClick(v, mData.get(getAdapterPosition()), productCustomField);
                    }
                }

                @Override
                public void onPriceVariantClick(View v, PriceVariant priceVariant) {
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onShoppingBasketItemPriceVariantClick(v, mData.get(getAdapterPosition()), priceVariant);
                    }
                }
            });

            mAddToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onShoppingBasketItemAddToCartButtonClick(v, mData.get(getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        protected void onRowClick(View v) {
            ActionMode actionMode = mChoiceModeListener != null
                ? mChoiceModeListener.getActionMode() : null;

            if (actionMode != null) {
                // The base class toggles the check first, so the listener sees the updated
                // selection.
                super.onRowClick(v);
                mChoiceModeListener.onSelectedItemsChanged();
            } else {
                // Notify the listener about the clicked item.
                if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onShoppingBasketItemClick(v, mData.get(getAdapterPosition()));
                }
            }
        }

        @Override
        public void onCheckChanged(boolean checked) {
            super.onCheckChanged(checked);
            // This keeps the checkbox in step with check changes made outside a rebind.
            mCheckedIndicator.setChecked(checked);
        }

        @Override
        public boolean onLongClick(View v) {
            if (mChoiceModeListener == null) {
                // The long press is not consumed when nothing can start an action mode.
                return false;
            }

            ActionMode actionMode = mChoiceModeListener.getActionMode();
            if (actionMode != null) {
                // If we're already in action mode, don't do anything extra.
                return true;
            }

            // Start action mode and select the long clicked item.
            mChoiceModeListener.startActionMode();
            // This must come after startActionMode(). onRowClick checks getActionMode(), and only
            // a non-null action mode makes this toggle the selection instead of reporting an item
            // click.
            onRowClick(v);
            return true;
        }
    }

    /**
     * The interface that allows listeners to be notified when the quantity of a shopping
     * basket item is clicked.
     */
    public interface OnQuantityChangeClickListener {
        /**
         * Called when a shopping basket item's quantity is about to be changed.
         *
         * @param view The clicked view
         * @param position the position of the item
         */
        void onQuantityChangeClick(View view, int position);
    }
}

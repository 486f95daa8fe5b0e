/*
 * Shows the checkout basket as RecyclerView rows, each with the item's amount, its subtotal
 * formatted through PriceManager, and a product thumbnail loaded with Picasso. updateItems
 * replaces the adapter's own list and refreshes all rows. onBindViewHolder reads that list by
 * position, and updateRow fills the row. The shop from ShopManager is read on every bind and
 * decides both whether prices exclude tax and whether an image URL can be built. Row taps go
 * through the inner ViewHolder to the optional listener, which receives the BasketItem at the
 * tapped position.
 */
package com.brarovo.adapter.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.domain.Shop;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.BackendSettings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CheckoutBasketOverviewRecyclerAdapter extends RecyclerView.Adapter<CheckoutBasketOverviewRecyclerAdapter.ViewHolder> {

    @NonNull
    final PriceManager mPriceManager;
    /**
     * Adapter-owned list of items. updateItems copies into it, so later changes to the caller's
     * list do not show until the next update.
     */
    private final List<BasketItem> mData = new ArrayList<>();
    private final int mProductThumbnailHeight;
    private final int mProductThumbnailWidth;
    private final ShopManager mShopManager;
    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnShoppingBasketItemClickListener mOnShoppingBasketItemClickListener;

    public CheckoutBasketOverviewRecyclerAdapter(@NonNull Context context, @NonNull PriceManager priceManager, @NonNull ShopManager shopManager) {
        mPriceManager = priceManager;
        mShopManager = shopManager;

        final Resources res = context.getResources();
        mProductThumbnailHeight = res.getDimensionPixelSize(R.dimen.checkout_product_thumbnail_width);
        mProductThumbnailWidth = res.getDimensionPixelSize(R.dimen.checkout_product_thumbnail_width);
    }

    /**
     * A null list is treated like an empty one and leaves no rows. The whole list is redrawn
     * rather than animating single changes.
     */
    public void updateItems(@Nullable List<BasketItem> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View row = inflater.inflate(R.layout.list_item_checkout_basket, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BasketItem basketItem = mData.get(position);
        updateRow(holder, basketItem);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnShoppingBasketItemClickListener(@Nullable OnShoppingBasketItemClickListener onShoppingBasketItemClickListener) {
        mOnShoppingBasketItemClickListener = onShoppingBasketItemClickListener;
    }

    private void updateRow(ViewHolder holder, BasketItem item) {
        final Context context = holder.itemView.getContext();

        // Out-of-stock items show amount 0 and a zero subtotal, whatever amount the item holds.
        // For example, an item with amount 3 that is not in stock shows 0 and a zero price tag.
        final boolean inStock = item.isInStock();

        final int amount = inStock ? item.getAmount() : 0;
        final String amountString = context.getString(R.string.shopping_basket_item_amount, amount);
        holder.mAmount.setText(amountString);

        final Shop shop = mShopManager.getShop();
        // Without a shop, tax-inclusive totals are shown.
        final boolean areProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();
        final BigDecimal subTotal;
        if (inStock) {
            subTotal = areProductsWithoutTax ? item.getTotalPriceExcludingTax() : item.getTotalPrice();
        } else {
            subTotal = BigDecimal.ZERO;
        }
        holder.mPrice.setText(mPriceManager.getPriceTag(subTotal));

        // Stays null when the product has no image or no shop is available.
        String imageUrl = null;

        final Image image = item.getProduct().getImage();
        if (image != null) {
            final String imageId = image.getImageId();
            if (shop != null) {
                imageUrl = BackendSettings.getImageUrl(context, shop.getShopId(), imageId, mProductThumbnailWidth, mProductThumbnailHeight, BackendSettings.ImageCropType.NONE);
            }
        }

        final Application application = Application.getInstance();
        // Picasso is called even when the URL is null, so each bind goes through the same load
        // with the placeholder.
        application
                .getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.mImageView);
    }

    /**
     * Receives the BasketItem of a tapped row.
     */
    public interface OnShoppingBasketItemClickListener {

        void onShoppingBasketItemClick(@NonNull BasketItem basketItem);

    }

    /**
     * Inner (non-static) class, so it reads the adapter's list and listener directly. The whole
     * row is its click target.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mAmount;
        private final ImageView mImageView;
        private final TextView mPrice;

        public ViewHolder(View row) {
            super(row);
            row.setOnClickListener(this);

            mImageView = row.findViewById(R.id.image);
            mAmount = row.findViewById(R.id.amount);
            mPrice = row.findViewById(R.id.price);
        }

        @Override
        public void onClick(View v) {
            if (mOnShoppingBasketItemClickListener != null) {
                // getAdapterPosition returns NO_POSITION while the row's position is pending, for
                // example after updateItems and before the next layout. The tap is dropped then
                // instead of indexing mData with -1.
                final int dataPosition = getAdapterPosition();
                if (dataPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final BasketItem item = mData.get(dataPosition);
                mOnShoppingBasketItemClickListener.onShoppingBasketItemClick(item);
            }
        }
    }

}

/*
 * Shows product search results as rows with a thumbnail, the title with the search query
 * highlighted, and the price of the product's default price variant. updateProducts stores the
 * query and swaps the contents with change notifications switched off, then notifies once. The
 * notifyDataSetChanged override re-reads price visibility and tax mode from ShopManager on every
 * notify, and updateRow reads those fields when it binds each row.
 */
package com.brarovo.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetra.android.commons.widget.adapter.PINArrayAdapter;
import com.ralnetra.android.commons.widget.adapter.PINViewHolder;
import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.BackendSettings;
import com.brarovo.utils.SearchUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends PINArrayAdapter<Product, SearchResultListAdapter.ViewHolder> {

    @NonNull
    final PriceManager mPriceManager;

    private final ShopManager mShopManager;
    private final String mShopId;
    private boolean mCanShowPrice;
    private boolean mAreProductsWithoutTax;
    private final int mProductThumbnailWidth;
    private final int mProductThumbnailHeight;
    /**
     * Used only to highlight matches in titles. It is null until updateProducts first runs.
     */
    private String mSearchQuery;

    public SearchResultListAdapter(Activity context, @NonNull PriceManager priceManager, ShopManager shopManager, String shopId) {
        super(SearchResultListAdapter.ViewHolder.class, context, R.layout.list_item_search_result, new ArrayList<Product>());

        mPriceManager = priceManager;
        mShopManager = shopManager;
        mShopId = shopId;

        // product thumbnail size
        mProductThumbnailWidth = (int) context.getResources().getDimension(R.dimen.search_results_thumbnail_width);
        mProductThumbnailHeight = (int) context.getResources().getDimension(R.dimen.search_results_thumbnail_height);
    }

    public void updateProducts(String searchQuery, List<Product> products) {
        // raw data
        mSearchQuery = searchQuery;

        // update list
        setNotifyOnChange(false);
        clear();
        if (products != null) {
            // A null list leaves the adapter empty.
            addAll(products);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // get some shop properties just once
        mCanShowPrice = mShopManager.canShowPrices();
        Shop shop = mShopManager.getShop();
        mAreProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();
    }

    @Override
    protected void updateRow(ViewHolder holder, Product item, int position) {
        // update all fields
        CharSequence title = SearchUtil.highlightSearchQueryMatch(getContext(), mSearchQuery, item.getProductTitle());
        holder.mTitleTextView.setText(title);
        updatePriceView(holder, item);

        // Stays null when the product has no image, so Picasso shows only the placeholder.
        String imageUrl = null;
        Image image = item.getImage();
        if (image != null) {
            String imageId = image.getImageId();
            imageUrl = BackendSettings.getImageUrl(getContext(), mShopId, imageId, mProductThumbnailWidth, mProductThumbnailHeight, BackendSettings.ImageCropType.NONE);
        }
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.mImageView);
    }

    private void updatePriceView(ViewHolder holder, Product product) {
        // show price only if allowed
        boolean canShowPrice = mCanShowPrice;
        // Only visibility depends on the shop setting. The price text below is still built and set
        // while the view is hidden.
        holder.mPrice.setVisibility(canShowPrice ? View.VISIBLE : View.GONE);

        boolean areProductsWithoutTax = mAreProductsWithoutTax;
        PriceVariant variant = product.getDefaultPriceVariant();
        CharSequence priceText = mPriceManager.getStyledPriceSpannable(product, variant, areProductsWithoutTax);
        holder.mPrice.setText(priceText);
    }

    /**
     * Holds the views of one list_item_search_result row, each looked up by id once when the
     * holder is created.
     */
    static class ViewHolder extends PINViewHolder {

        private final ImageView mImageView;
        private final TextView mTitleTextView;
        private final TextView mPrice;
        private final TextView mPriceExcludingTax;

        public ViewHolder(View row) {
            super(row);

            mImageView = row.findViewById(R.id.image);
            mTitleTextView = row.findViewById(R.id.title);
            mPrice = row.findViewById(R.id.price);
            mPriceExcludingTax = row.findViewById(R.id.price_excl_tax);
        }
    }
}

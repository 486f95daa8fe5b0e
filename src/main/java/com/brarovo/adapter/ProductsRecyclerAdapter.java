/*
 * Shows a list of products in a RecyclerView, with one showcase header row placed first only when
 * no category id is given. updateProducts reads the shop settings (price visibility, tax mode and
 * title line limit) into fields, replaces the product list and notifies; every later bind uses
 * those stored values. Adapter positions are shifted past the header through getDataPosition
 * before indexing mData, both when binding rows and when handling row clicks. Product thumbnails
 * and the header image load through the application's Picasso instance, and the header takes its
 * aspect ratio from the loaded bitmap.
 */
package com.brarovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.BackendSettings;
import com.brarovo.ui.widget.AspectRatioImageView;
import com.brarovo.utils.PicassoUtil;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for product showcase or category
 */
public class ProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerAdapter {

    /**
     * getItemViewType returns one of these two values and onCreateViewHolder switches on them, so
     * they must stay distinct.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_PRODUCT = 1;

    private final Context mContext;
    /**
     * Filled by addAll in updateProducts, so later changes to the caller's list are not seen until
     * updateProducts is called again.
     */
    private final List<Product> mData = new ArrayList<Product>();
    private final ShopManager shopManager;
    private final String shopId;
    private final String categoryId;
    private final OnPriceLoginClickListener mOnPriceLoginClickListener;
    private final int productThumbnailWidth;
    private final int productThumbnailHeight;
    private final int showcaseImageHeight;

    private OnItemClickListener mOnItemClickListener;
    private boolean mCanShowPrice;
    private boolean mAreProductsWithoutTax;
    /**
     * The shop's title line limit, or 1 when there is no shop. A bind may lower it to 2 for one
     * row when that row's price wraps.
     */
    private int mTitleMaxLines;

    @NonNull
    final PriceManager mPriceManager;

    public ProductsRecyclerAdapter(Activity context, ShopManager shopManager, String shopId, String categoryId, OnPriceLoginClickListener onPriceLoginClickListener, @NonNull PriceManager priceManager) {
        mContext = context;
        this.shopManager = shopManager;
        this.shopId = shopId;
        this.categoryId = categoryId;
        mOnPriceLoginClickListener = onPriceLoginClickListener;

        // product thumbnail size
        productThumbnailWidth = (int) context.getResources().getDimension(R.dimen.product_thumbnail_width);
        productThumbnailHeight = (int) context.getResources().getDimension(R.dimen.product_thumbnail_height);

        // showcase header size
        showcaseImageHeight = (int) context.getResources().getDimension(R.dimen.showcase_image_height);

        mPriceManager = priceManager;
    }

    /**
     * The shop settings are read before notifyDataSetChanged so that the rebind triggered by the
     * notify uses fresh values. A null list leaves no products, but in showcase mode the header
     * row still shows.
     */
    public void updateProducts(List<Product> products) {
        mCanShowPrice = shopManager.canShowPrices();
        Shop shop = shopManager.getShop();
        mAreProductsWithoutTax = shop != null && shop.getAreProductsWithoutTax();
        mTitleMaxLines = shop != null ? shop.getTitleNumberOfLines() : 1;

        mData.clear();
        if (products != null) {
            mData.addAll(products);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        if (isHeaderPosition(position)) {
            // The header row gets item id 0.
            return 0;
        }
        int dataPosition = getDataPosition(position);
        String id = mData.get(dataPosition).getProductId();
        // Product ids must be decimal strings. A null or non-numeric id makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                holder = new HeaderViewHolder(inflater.inflate(R.layout.showcase_header, parent, false));
                break;
            }
            case VIEW_TYPE_PRODUCT: {
                holder = new ViewHolder(inflater.inflate(R.layout.list_item_product, parent, false));
                break;
            }
            default: {
                // getItemViewType only returns 0 or 1, so this is reached only if the two get out
                // of step.
                throw new IllegalStateException("Unknown view type: " + viewType);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the position, then shifts the position
        // past the header.
        if (holder instanceof HeaderViewHolder) {
            updateHeaderRow((HeaderViewHolder) holder);
            return;
        }
        int dataPosition = getDataPosition(position);
        updateRow((ViewHolder) holder, mData.get(dataPosition));
    }

    @Override
    public int getItemCount() {
        // Example: 5 products with no category id gives 6 items, the header plus 5 rows, while 5
        // products in a category gives 5.
        return mData.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_PRODUCT;
    }

    @Override
    public boolean hasHeader() {
        // A header exists exactly when categoryId is null, i.e. in showcase mode.
        return isShowcase();
    }

    @Override
    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isShowcase() {
        return categoryId == null;
    }

    private int getDataPosition(int position) {
        // Example: in showcase mode adapter position 3 maps to mData index 2. Without a header the
        // position is returned unchanged. Position 0 in showcase mode also comes back unchanged,
        // but it is the header and callers handle it before indexing mData.
        return hasHeader() && !isHeaderPosition(position) ? position - 1 : position;
    }

    private void updateRow(final ViewHolder holder, Product item) {
        // Reset to the shop limit on every bind, so a recycled holder does not keep the 2-line cap
        // set for a previous product.
        holder.title.setMaxLines(mTitleMaxLines);
        holder.title.setText(item.getProductTitle());

        updatePriceView(holder, item);
        updateSoldOutBadge(holder, item);
        // Posted, so the line count is read once the price view is laid out with this product's
        // price text. When the price wraps to two or more lines, the title is capped at two lines
        // whatever the shop setting.
        holder.price.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = holder.price.getLineCount();
                if (lineCount >= 2) {
                    holder.title.setMaxLines(2);
                } else {
                    holder.title.setMaxLines(mTitleMaxLines);
                }
            }
        });

        // Stays null when the product has no image. Picasso then starts no request and shows only
        // the placeholder.
        String imageUrl = null;
        Image image = item.getImage();
        if (image != null) {
            String imageId = image.getImageId();
            imageUrl = BackendSettings.getImageUrl(mContext, shopId, imageId, productThumbnailWidth, productThumbnailHeight, BackendSettings.ImageCropType.NONE);
        }
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.imageView);
    }

    private void updatePriceView(ViewHolder holder, Product product) {
        boolean canShowPrice = mCanShowPrice;
        // Either the price or the login prompt is visible, never both.
        holder.price.setVisibility(canShowPrice ? View.VISIBLE : View.GONE);
        holder.priceLogin.setVisibility(canShowPrice ? View.GONE : View.VISIBLE);
        // The listener is cleared when prices are visible, so a recycled row does not keep a login
        // click handler.
        holder.priceLogin.setOnClickListener(canShowPrice ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPriceLoginClickListener.onPriceLoginClicked();
            }
        });

        boolean areProductsWithoutTax = mAreProductsWithoutTax;
        PriceVariant variant = product.getDefaultPriceVariant();
        // The price text is built and set even when the price view is hidden.
        CharSequence priceText = mPriceManager.getStyledPriceSpannable(product, variant, areProductsWithoutTax);
        holder.price.setText(priceText);
    }
    
    private void updateSoldOutBadge(ViewHolder holder, Product product) {
        // A stock count of zero or below counts as sold out.
        boolean isOutOfStock = product.getTotalStockCount() <= 0;
        holder.mSoldOutOverlay.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);
    }

    private void updateHeaderRow(final HeaderViewHolder holder) {
        String url = BackendSettings.getShowcaseImageUrl(mContext, shopId, showcaseImageHeight);
        // The target sizes the header from the real bitmap. Example: a 1200x400 image gives a
        // ratio of 3.0, while a zero height gives 0 instead of dividing by zero.
        Target target = new PicassoUtil.SimpleTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float aspectRatio = height > 0 ? (float) width / (float) height : 0;

                // set aspect ratio
                holder.imageView.setAspectRatioEnabled(true);
                holder.imageView.setAspectRatio(aspectRatio);

                // set image
                holder.imageView.setImageBitmap(bitmap);
            }
        };
        Application.getInstance().getPicasso()
                .load(url)
                .networkPolicy(NetworkPolicy.NO_STORE)
                .into(target);

        // hold reference so target isn't garbage collected
        holder.imageView.setTag(target);
    }

    /**
     * Invalidate cached showcase header image; e.g. if needs to be reloaded
     */
    public void invalidateHeaderRowImage() {
        // invalidate
        String url = BackendSettings.getShowcaseImageUrl(mContext, shopId, showcaseImageHeight);
        // Built with the same arguments as in updateHeaderRow, so the URL matches the cache key
        // Picasso used for the header image.
        Application.getInstance().getPicasso().invalidate(url);
    }

    /**
     * Row holder for one product. Its click handler maps the adapter position back to an index in
     * mData.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView imageView;
        private final TextView title;
        private final TextView price;
        private final TextView priceLogin;
        private final View mSoldOutOverlay;

        public ViewHolder(View row) {
            super(row);

            row.setOnClickListener(this);

            imageView = ButterKnife.findById(row, R.id.image);
            title = ButterKnife.findById(row, R.id.title);
            price = ButterKnife.findById(row, R.id.price);
            priceLogin = ButterKnife.findById(row, R.id.price_login_text);
            mSoldOutOverlay = ButterKnife.findById(row, R.id.sold_out_overlay);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener == null) {
                return;
            }
            int adapterPosition = getAdapterPosition();
            // The holder can have no adapter position while it is being removed or before pending
            // updates are laid out. Returning here keeps mData from being indexed with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int dataPosition = getDataPosition(adapterPosition);
            // The listener receives the data index, not the adapter position.
            mOnItemClickListener.onProductClick(v, mData.get(dataPosition), dataPosition);
        }
    }

    /**
     * Holder for the showcase header, which forwards clicks to onProductHeaderClick.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AspectRatioImageView imageView;

        public HeaderViewHolder(View header) {
            super(header);
            header.setOnClickListener(this);

            imageView = ButterKnife.findById(header, R.id.image);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onProductHeaderClick(v);
            }
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public interface OnItemClickListener {
        void onProductClick(View v, Product product, int position);
        void onProductHeaderClick(View v);
    }

    public interface OnPriceLoginClickListener {
        void onPriceLoginClicked();
    }
}

/*
 * Lays out up to a set number of product suggestions as equal square tiles in one horizontal row,
 * and reports taps on them. The tile spacing and tile limit come from styled attributes read once
 * in init. The price and shop managers are injected in the constructors. onMeasure works out the
 * tile edge from the available width and forces the height to one tile plus padding. setData
 * clears the row and posts the tile build to run after measuring, so setDataInternal can use that
 * edge for each tile's width and height. Each tile carries its Product as its tag, and onClick
 * reads that tag to notify the listener.
 */
package com.brarovo.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.inject.module.Injectable;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.BackendSettings;
import com.brarovo.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class SuggestionsLayout extends LinearLayout implements Injectable, View.OnClickListener {

    /**
     * Used when the itemSpacing attribute is absent. init converts it to pixels for the current
     * display density.
     */
    private static final int DEFAULT_ITEM_SPACING_DP = 4;
    private static final int DEFAULT_MAX_SUGGESTIONS = 3;

    @Inject
    PriceManager mPriceManager;
    @Inject
    ShopManager mShopManager;
    @Inject
    SearchControl mSearchControl;

    private int mMaxSuggestions;
    private int mItemSpacing;
    /**
     * Tile edge in pixels. Each onMeasure pass writes it and the tile build reads it; it stays
     * zero until the first measure.
     */
    private int mItemWidthHeight;
    private int mSuggestionThumbnailWidth;
    private int mSuggestionThumbnailHeight;

    private OnSuggestedProductClickListener mOnSuggestedProductClickListener;
    /**
     * The most recently posted tile build, kept so that a later setData can cancel it before it
     * runs.
     */
    private Runnable mPendingSetData;

    public SuggestionsLayout(Context context) {
        // Note programmatic instances of this view need to use default styles
        super(context);
        inject(Application.getInstance().getComponent());
        init(context, null, 0, 0);
    }

    public SuggestionsLayout(Context context, AttributeSet attrs) {
        // Inflated instances of this view need to use data from attrs
        super(context, attrs);
        if (!isInEditMode()) {
            // Skip injection when in edit mode
            inject(Application.getInstance().getComponent());
        }
        init(context, attrs, 0, 0);
    }

    public SuggestionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject(Application.getInstance().getComponent());
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SuggestionsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject(Application.getInstance().getComponent());
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    /**
     * Falls back to 4dp spacing and a limit of 3 tiles when the attributes are missing. The super
     * constructor sets orientation from the same attributes before this runs, and a programmatic
     * LinearLayout is horizontal by default. So the check fails only when vertical orientation is
     * requested.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int defaultItemSpacing = Utils.dpToPxSize(context, DEFAULT_ITEM_SPACING_DP);

        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SuggestionsLayoutAttrs,
                defStyleAttr,
                defStyleRes);
        mItemSpacing = array.getDimensionPixelSize(R.styleable.SuggestionsLayoutAttrs_itemSpacing, defaultItemSpacing);
        mMaxSuggestions = array.getInt(R.styleable.SuggestionsLayoutAttrs_maxSuggestions, DEFAULT_MAX_SUGGESTIONS);
        // The TypedArray must be recycled after use. Both values are copied out before this call.
        array.recycle();

        if (getOrientation() != HORIZONTAL) {
            throw new IllegalStateException("This layout only supports horizontal orientation.");
        }

        // These sizes are used only in the image URL request. The on-screen tile size comes from
        // onMeasure.
        mSuggestionThumbnailWidth = getResources().getDimensionPixelSize(R.dimen.product_thumbnail_width);
        mSuggestionThumbnailHeight = getResources().getDimensionPixelSize(R.dimen.product_thumbnail_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Split the content width into mMaxSuggestions square items and size the height to fit one item
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // Leaves room for one gap between each pair of tiles. For example, width 1000 with 20px
        // padding on each side, 3 tiles and 12px spacing gives 960 - 24 = 936, so each tile is
        // 312px. The max() keeps the gap count from going negative when the limit is zero.
        contentWidth -= (Math.max(0, mMaxSuggestions - 1) * mItemSpacing);
        mItemWidthHeight = (int)(contentWidth / (float)mMaxSuggestions);

        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int newHeight = mItemWidthHeight + verticalPadding;

        // Both specs are EXACTLY. The width is taken as given whatever the parent's mode, and the
        // height ignores any limit the parent set.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Only tiles get this listener and a Product tag, so the cast holds for them. A view with no
     * tag is ignored.
     */
    @Override
    public void onClick(View v) {
        // Forward click event to listener
        Object tag = v.getTag();
        if (tag != null) {
            final Product s = (Product) tag;
            if (mOnSuggestedProductClickListener != null) {
                mOnSuggestedProductClickListener.onSuggestedProductClick(s);
            }
        }
    }

    /**
     * Clears at once, then adds tiles on a later message-loop turn so mItemWidthHeight from
     * measuring is available. Null or empty input leaves the strip empty. A call drops the tiles
     * that an earlier call has yet to add.
     */
    public void setData(@Nullable final List<Product> suggestions) {
        removeAllViews();
        removeCallbacks(mPendingSetData);

        if (suggestions != null && !suggestions.isEmpty()) {

            post(mPendingSetData = new Runnable() {
                @Override
                public void run() {
                    // This needs to be run later so that view bounds are set
                    setDataInternal(suggestions);
                }
            });

        }
    }

    // For better dynamic sizing support, layout items by setting their LayoutParams dynamically
    private void setDataInternal(@NonNull List<Product> suggestions) {
        // Builds at most mMaxSuggestions tiles; for example, five suggestions with the default
        // limit of three show the first three. Tiles keep the full slot width even when fewer are
        // shown, which leaves unused space at the end of the row.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        final int count = Math.min(suggestions.size(), mMaxSuggestions);
        for (int i = 0; i < count; ++i) {
            // Inflate view
            final View view = inflater.inflate(R.layout.list_item_suggestion_layout, this, false);
            Product suggestion = suggestions.get(i);
            bindData(view, suggestion);
            view.setTag(suggestion);
            view.setOnClickListener(this);

            // Setup LayoutParams
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.width = mItemWidthHeight;
            params.height = mItemWidthHeight;
            // Only the gaps between tiles get a margin. This matches the count minus one gaps
            // subtracted in onMeasure, so the last tile ends at the content edge.
            if (i != (count - 1)) {
                params.rightMargin = mItemSpacing;
            }

            // Add view to layout
            addView(view, params);
        }
    }

    /**
     * Reads the shop and the price-display flag from the shop manager for each tile. With no image
     * or no shop, the URL stays null and Picasso shows only the placeholder.
     */
    private void bindData(View view, Product suggestion) {
        Context context = view.getContext();
        ImageView imageView = ButterKnife.findById(view, R.id.image);
        TextView priceView = ButterKnife.findById(view, R.id.price);

        boolean canShowPrice = mShopManager.canShowPrices();
        Shop shop = mShopManager.getShop();
        boolean showProductsWithoutTaxes = (shop != null) && shop.getAreProductsWithoutTax();

        // Setup image
        Image image = suggestion.getImage();
        String imageUrl = null;
        if (image != null && shop != null) {
            String imageId = image.getImageId();
            imageUrl = BackendSettings.getImageUrl(context,
                    shop.getShopId(),
                    imageId, mSuggestionThumbnailWidth,
                    mSuggestionThumbnailHeight,
                    BackendSettings.ImageCropType.NONE);
        }
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(imageView);

        // Setup price
        updatePriceView(shop, priceView, suggestion, canShowPrice, showProductsWithoutTaxes);
    }

    /**
     * The price text is always computed and set; canShowPrice only decides whether it is visible.
     * The price comes from the product's default price variant, with or without tax depending on
     * the shop setting.
     */
    private void updatePriceView(@Nullable Shop shop,
                                 TextView priceView,
                                 Product suggestion,
                                 boolean canShowPrice,
                                 boolean areProductsWithoutTax) {

        priceView.setVisibility(canShowPrice ? View.VISIBLE : View.GONE);

        CharSequence priceText = mPriceManager.getStyledPriceSpannable(suggestion,
                suggestion.getDefaultPriceVariant(),
                areProductsWithoutTax);
        priceView.setText(priceText);
    }

    public void setOnSuggestedProductClickListener(OnSuggestedProductClickListener listener) {
        this.mOnSuggestedProductClickListener = listener;
    }

    /**
     * Called with the Product stored as the tapped tile's tag.
     */
    public interface OnSuggestedProductClickListener {

        void onSuggestedProductClick(@NonNull Product suggestion);

    }

}

/*
 * Builds one row per non-empty variant detail (stock status, delivery time, article code, EAN,
 * SKU) and shows them in that fixed order, hiding itself when none has a value. updateData stores
 * the product and variant and calls updateUI, which asks createTextViewChildren for the rows. Each
 * row is made by makeTextWithResource, which bolds the label, joins it to the value and parses the
 * result as HTML, and then by makeTextViewWithText, which inflates a TextView for it. Unlike the
 * quantity discount layout, every existing child is cleared before the new rows are added.
 */
package com.brarovo.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * This view lists all the standard variant details as text rows.
 */
public class ProductDetailsVariantDetailsRowLayout extends LinearLayout {

    /**
     * Created from the constructing context; inflates each detail row without attaching it.
     */
    @NonNull
    protected final LayoutInflater mInflater;

    @Nullable
    protected Product mProduct;
    @Nullable
    protected PriceVariant mPriceVariant;

    public ProductDetailsVariantDetailsRowLayout(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public ProductDetailsVariantDetailsRowLayout(Context context,
                                                 AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public ProductDetailsVariantDetailsRowLayout(Context context,
                                                 AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductDetailsVariantDetailsRowLayout(Context context,
                                                 AttributeSet attrs,
                                                 int defStyleAttr,
                                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores both inputs and redraws immediately; nulls hide the view.
     */
    public void updateData(@Nullable Product product,
                           @Nullable PriceVariant priceVariant) {
        mProduct = product;
        mPriceVariant = priceVariant;
        updateUI();
    }

    protected void updateUI() {
        // Both inputs must be set, although the rows themselves are built only from the variant's
        // fields.
        boolean showUI = mPriceVariant != null && mProduct != null;

        List<TextView> textViews = null;

        if (showUI) {
            textViews = createTextViewChildren(mProduct, mPriceVariant);

            // When no field has a value the view is hidden, and rows from an earlier update stay
            // as children because nothing is removed on this path.
            if (textViews.size() == 0) {
                showUI = false;
            }
        }

        if (showUI) {
            removeExistingItems();

            for (View textView : textViews) {
                addView(textView);
            }

            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Each of the five fields goes through the same two steps and is dropped when empty; the
     * delivery-time row shows the variant's stock message.
     */
    @SuppressWarnings("ConstantConditions")
    private List<TextView> createTextViewChildren(@NonNull Product product,
                                                  @NonNull PriceVariant priceVariant) {
        List<TextView> results = new ArrayList<>();

        final String stockStatus = priceVariant.getStockStatus();
        final String stockMessage = priceVariant.getStockMessage();
        final String articleCode = priceVariant.getArticleCode();
        final String ean = priceVariant.getEAN();
        final String sku = priceVariant.getSKU();

        Spanned stockStatusText = makeTextWithResource(R.string.product_details_variant_details_row_item_stock_status, stockStatus);
        TextView stockStatusTextView = makeTextViewWithText(stockStatusText);
        if (stockStatusTextView != null) {
            results.add(stockStatusTextView);
        }

        Spanned stockMessageText = makeTextWithResource(R.string.product_details_variant_details_row_item_delivery_time, stockMessage);
        TextView stockMessageTextView = makeTextViewWithText(stockMessageText);
        if (stockMessageTextView != null) {
            results.add(stockMessageTextView);
        }

        Spanned articleCodeText = makeTextWithResource(R.string.product_details_variant_details_row_item_article_code, articleCode);
        TextView articleCodeTextView = makeTextViewWithText(articleCodeText);
        if (articleCodeTextView != null) {
            results.add(articleCodeTextView);
        }

        Spanned eanText = makeTextWithResource(R.string.product_details_variant_details_row_item_ean, ean);
        TextView eanTextView = makeTextViewWithText(eanText);
        if (eanTextView != null) {
            results.add(eanTextView);
        }

        Spanned skuText = makeTextWithResource(R.string.product_details_variant_details_row_item_sku, sku);
        TextView skuTextView = makeTextViewWithText(skuText);
        if (skuTextView != null) {
            results.add(skuTextView);
        }

        return results;
    }

    /**
     * Returns null for a null or empty value. The label is wrapped in bold tags, inserted with the
     * value into the key-value string, and parsed as HTML; the N and later branch uses legacy mode
     * to match the older single-argument call.
     */
    private Spanned makeTextWithResource(@StringRes int stringRes, @Nullable String value) {
        Spanned displayText = null;
        if (!TextUtils.isEmpty(value)) {
            final String bold = "<b>" + getContext().getString(stringRes) + "</b>";
            final String text = getContext().getString(R.string.product_details_variant_details_row_item_key_value, bold, value);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                displayText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                //noinspection deprecation
                displayText = Html.fromHtml(text);
            }
        }
        return displayText;
    }

    /**
     * Returns null for null or empty text so the caller skips that row; each row reuses the
     * quantity discount row layout.
     */
    @Nullable
    private TextView makeTextViewWithText(@Nullable Spanned text) {
        TextView textView = null;
        if (!TextUtils.isEmpty(text)) {
            textView = (TextView) mInflater.inflate(R.layout.list_item_product_detail_quantity_discount_row, this, false);
            textView.setText(text);
        }
        return textView;
    }

    /**
     * Removes every child, so the view holds only the rows from the latest update.
     */
    private void removeExistingItems() {
        removeAllViews();
    }

}

/*
 * LinearLayout with one row per custom field of a product, reusing existing child rows by index
 * and inflating new ones when needed. setProduct copies the selected-value map and rebuilds the
 * rows. In read-only mode, fields without a map entry are skipped and rows are disabled; otherwise
 * every field gets a row with a selection hint. Clicking a row passes its ProductCustomField to
 * the OnItemClickListener, and rows left over from a longer earlier list are removed.
 */
package com.brarovo.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailsCustomFieldsRowLayout extends LinearLayout {

    private final LayoutInflater inflater;

    private Product product;
    /**
     * Keyed by ProductCustomField, so lookups rely on its equals and hashCode; a field with no
     * entry counts as having no value.
     */
    private final Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields =
            new HashMap<>();

    private OnItemClickListener onItemClickListener;

    public ProductDetailsCustomFieldsRowLayout(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public ProductDetailsCustomFieldsRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public ProductDetailsCustomFieldsRowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProductDetailsCustomFieldsRowLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        inflater = LayoutInflater.from(context);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(
            Product product,
            Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields,
            boolean isReadOnly
    ) {
        this.product = product;
        // The map is copied, so later changes to the caller's map do not affect the rows until
        // setProduct runs again; a null map throws from putAll.
        this.selectedValuesForProductCustomFields.clear();
        this.selectedValuesForProductCustomFields.putAll(selectedValuesForProductCustomFields);
        populateContent(isReadOnly);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void populateContent(boolean isReadOnly) {
        // Rows from the last call are reused by index; position counts the rows actually used this
        // time.
        final int oldCount = getChildCount();
        final int maxCount;
        if (product == null || product.getProductCustomFields() == null) {
            maxCount = 0;
        } else {
            maxCount = product.getProductCustomFields().size();
        }
        int position = 0;

        // A null product or field list binds no rows, and the cleanup below removes every old row.
        if (maxCount > 0) {
            for (ProductCustomField productCustomField : product.getProductCustomFields()) {
                final ProductCustomFieldSelectedValue productCustomFieldSelectedValue =
                        selectedValuesForProductCustomFields.get(productCustomField);
                final ViewGroup v =
                        getChildRowForPosition(productCustomFieldSelectedValue, isReadOnly, position, oldCount);
                // A null row means the field was skipped, and position does not advance, so the
                // next shown field takes the slot. E.g. read-only with fields A, B, C and only B
                // in the map: B fills row 0 and later old rows are removed.
                if (v != null) {
                    bindView(v, productCustomField, isReadOnly, productCustomFieldSelectedValue);
                    position++;
                }
            }
        }

        // E.g. 5 old rows with 3 used gives removeViews(3, 2), dropping the last two.
        if (position < oldCount) {
            final int diff = oldCount - position;
            removeViews(position, diff);
        }
    }

    @Nullable
    private ViewGroup getChildRowForPosition(
            @Nullable final ProductCustomFieldSelectedValue productCustomFieldSelectedValue,
            boolean isReadOnly, int position, int oldCount) {
        final boolean isValueSelected = productCustomFieldSelectedValue != null;
        // In edit mode every field is shown so a value can be picked. In read-only mode only
        // fields with a map entry are shown, even if that entry's isValueSelected is false.
        final boolean shouldShowCustomField = isValueSelected || !isReadOnly;

        final ViewGroup frame;
        if (!shouldShowCustomField) {
            frame = null;
        } else if (position < oldCount) {
            // Reuses the existing child at this index; every child is expected to be a row
            // ViewGroup added by this class.
            frame = (ViewGroup) getChildAt(position);
        } else {
            // Inflated without attaching so this layout supplies its params. addView appends it at
            // index position, because all earlier indices are already filled.
            frame = (ViewGroup) inflater.inflate(R.layout.list_item_product_detail_custom_field_row, this, false);
            addView(frame);
        }
        return frame;
    }

    private void bindView(@NonNull ViewGroup frame,
                          @NonNull final ProductCustomField productCustomField,
                          boolean isReadOnly,
                          @Nullable final ProductCustomFieldSelectedValue productCustomFieldSelectedValue) {
        final TextView titleTextView = frame.findViewById(R.id.title);
        final TextView descriptionTextView = frame.findViewById(R.id.description);
        final TextView noSelectionTextView = frame.findViewById(R.id.no_selection);

        frame.setEnabled(!isReadOnly);

        // Unlike row selection, this also needs isValueSelected(), so an entry without a value
        // renders as unselected.
        final boolean isValueSelected =
                productCustomFieldSelectedValue != null && productCustomFieldSelectedValue.isValueSelected();

        final String title = productCustomField.getTitle();
        titleTextView.setText(title);
        // Selected fields use the normal text color; unselected fields use the emphasis color.
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), isValueSelected
                ? R.color.product_custom_field_text_color
                : R.color.product_custom_field_emphasis_text_color));

        if (isValueSelected) {
            ProductCustomField.Type productCustomFieldType = productCustomField.getType();

            final String description =
                    productCustomFieldSelectedValue.getDescriptionTextForType(getContext(), productCustomFieldType);
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        // The hint reads as change-selection or no-selection by state, and is hidden in read-only
        // mode.
        noSelectionTextView.setText(isValueSelected
                ? R.string.product_details_custom_fields_row_change_selection
                : R.string.product_details_custom_fields_row_no_selection);
        noSelectionTextView.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);

        // The listener is read at click time, so setting it after setProduct still works.
        // Read-only frames are disabled, so their clicks do not reach it.
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(productCustomField);
                }
            }
        });
    }

    public interface OnItemClickListener {
        public void onItemClick(ProductCustomField productCustomField);
    }
}

/*
 * Fills a ListView with payment methods, one row each with a checkbox, text fields, a
 * tax-inclusive price and a strip of icon thumbnails. The selected row is held as a single
 * position that setCheckedItemPosition updates and updateRow compares each row against, so at most
 * one row is checked and activated. Icons come from the method's services or from the method
 * itself. Relative icon paths are resolved against the shop's assets base URL, and icons are
 * loaded with Picasso into ImageViews created on each bind.
 */
package com.brarovo.adapter.checkout;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetra.android.commons.widget.adapter.PINArrayAdapter;
import com.ralnetra.android.commons.widget.adapter.PINViewHolder;
import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethodService;
import com.brarovo.manager.PriceManager;
import com.brarovo.network.BackendSettings;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsListAdapter extends PINArrayAdapter<PaymentMethod, PaymentMethodsListAdapter.ViewHolder> {

    @NonNull
    final PriceManager mPriceManager;
    /**
     * Used only to build URLs for icon values that are not already full http(s) URLs.
     */
    private final Shop mShop;
    private final int mThumbnailWidth;
    private final int mThumbnailHeight;
    /**
     * INVALID_POSITION means no row is checked. updateItems leaves this unchanged, so it keeps
     * pointing at the same index in the new list.
     */
    private int selectedItemPosition = ListView.INVALID_POSITION;

    public PaymentMethodsListAdapter(Activity context, @NonNull PriceManager priceManager, Shop shop) {
        super(ViewHolder.class, context, R.layout.list_item_checkout_payment_methods, new ArrayList<PaymentMethod>());
        mPriceManager = priceManager;
        mShop = shop;

        final Resources resources = context.getResources();
        mThumbnailWidth = resources.getDimensionPixelSize(R.dimen.checkout_payment_method_cell_thumbnail_width);
        mThumbnailHeight = resources.getDimensionPixelSize(R.dimen.checkout_payment_method_cell_thumbnail_height);
    }

    /**
     * Takes a list position and redraws all rows, so both the old and the new selection update.
     */
    public void setCheckedItemPosition(int itemPosition) {
        selectedItemPosition = itemPosition;
        notifyDataSetChanged();
    }

    public void updateItems(List<PaymentMethod> items) {
        // Notification stays off while clearing and adding, so the list refreshes once after both
        // steps. A null list leaves it empty.
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    @Override
    protected void updateRow(ViewHolder holder, PaymentMethod item, int position) {
        // The checked state and the activated state always follow the same comparison.
        holder.checkBox.setChecked(position == selectedItemPosition);
        holder.mRow.setActivated(position == selectedItemPosition);

        holder.summary.setText(item.getTitle());
        holder.price.setText(mPriceManager.getPriceTag(item.getPriceIncludingTax()));
        holder.title.setText(item.getDescription());

        populateThumbnails(item, holder.thumbnailsContainer);
    }

    private void populateThumbnails(PaymentMethod item, LinearLayout thumbnailsContainer) {
        // Rows are reused, so thumbnails from a previous bind are removed before new ones are
        // added.
        thumbnailsContainer.removeAllViewsInLayout();

        final List<PaymentMethodService> services = item.getServices();
        // A null services list falls back to the method's own icon. A non-null list, even an empty
        // one, uses only service icons and skips null services and null icons. For example, three
        // services with one missing icon give two thumbnails.
        if (services == null) {
            final String icon = item.getIcon();
            if (icon != null) {
                createThumbnailImageViewWithIcon(icon, thumbnailsContainer);
            }
        } else {
            for (PaymentMethodService service : services) {
                if (service != null) {
                    final String icon = service.getIcon();
                    if (icon != null) {
                        createThumbnailImageViewWithIcon(icon, thumbnailsContainer);
                    }
                }
            }
        }
    }

    private void createThumbnailImageViewWithIcon(@NonNull String icon, @NonNull ViewGroup viewgroup) {
        // A new ImageView of the fixed thumbnail size is created for each icon on every bind.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mThumbnailWidth, mThumbnailHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewgroup.addView(imageView);

        String iconUrl;
        if (icon.toLowerCase().startsWith("http")) {
            iconUrl = icon;
        } else {
            final String assetsBaseURLString = mShop.getAssetsBaseURLString();
            iconUrl = BackendSettings.getAssetUrl(assetsBaseURLString, icon);
        }

        Application.getInstance()
                .getPicasso()
                .load(iconUrl)
                .into(imageView);
    }

    /**
     * Looks up the row's views once. The checkbox is found by the platform checkbox id and used
     * through Checkable.
     */
    static class ViewHolder extends PINViewHolder {

        private final View mRow;
        private final Checkable checkBox;
        private final TextView title;
        private final TextView price;
        private final TextView summary;
        private final LinearLayout thumbnailsContainer;

        public ViewHolder(View row) {
            super(row);
            mRow = row;
            checkBox = (Checkable) ButterKnife.findById(row, android.R.id.checkbox);
            title = ButterKnife.findById(row, R.id.title);
            price = ButterKnife.findById(row, R.id.price);
            summary = ButterKnife.findById(row, R.id.summary);
            thumbnailsContainer = ButterKnife.findById(row, R.id.thumbnails_container);
        }
    }

}

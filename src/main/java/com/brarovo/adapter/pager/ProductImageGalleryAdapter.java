/*
 * Gives a ViewPager one ImageView per list entry, created in instantiateItem and removed again in
 * destroyItem. Each view is its own page key, so isViewFromObject only compares identity. Every
 * image URL is built from the shop id passed to the constructor and the device's pixel size, and
 * Picasso loads it with the product placeholder shown until it arrives.
 */
package com.brarovo.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.network.BackendSettings;

import java.util.List;

/**
 * One full-screen image page per product image, requested at the screen size. A null list gives
 * no pages.
 */
public class ProductImageGalleryAdapter extends PagerAdapter {

    private final Context mContext;
    private final String mShopId;
    private final List<Image> mImages;

    public ProductImageGalleryAdapter(Context context, String shopId, List<Image> images) {
        mContext = context;
        mShopId = shopId;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String imageUrl = null;
        // Reached only for positions below getCount, so a null list never gets here; a null entry
        // leaves imageUrl null, and Picasso then shows only the placeholder.
        Image image = mImages.get(position);
        if (image != null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            imageUrl = BackendSettings.getImageUrl(mContext, mShopId, image.getImageId(),
                    metrics.widthPixels, metrics.heightPixels, BackendSettings.ImageCropType.NONE);
        }
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(imageView);

        // The pager keeps only the returned key object, so the view must be added to the container
        // here; destroyItem removes this same view.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

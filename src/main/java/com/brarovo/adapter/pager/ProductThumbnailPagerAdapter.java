/*
 * Builds one image page per list entry for a ViewPager, each page's height held to a fixed aspect
 * ratio, with the shop id read once from resources. Each page asks the backend for an image as
 * wide as the screen and as high as the ratio implies, and loads it through the app's shared
 * Picasso. Taps go to whatever listener is set when the tap happens. Pages are their own keys and
 * are taken out of the container when the pager destroys them.
 */
package com.brarovo.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Image;
import com.brarovo.network.BackendSettings;
import com.brarovo.ui.widget.AspectRatioImageView;

import java.util.List;

/**
 * The product's images as pages of the screen width, each as high as the aspect ratio
 * (width / height) gives. A tap on a page reports its image to the OnImageClickListener.
 */
public class ProductThumbnailPagerAdapter extends PagerAdapter {

    public interface OnImageClickListener {
        void onImageClick(View view, Image image);
    }

    private final Context mContext;
    private final String mShopId;
    private final List<Image> mImages;
    /**
     * Width divided by height, for example 1.5 for a 3:2 page; it sets both the view's own height
     * and the image height requested from the backend.
     */
    private final float mAspectRatio;
    /**
     * May be null or set later; the click handler reads it at tap time, so pages built before
     * setOnImageClickListener still report to the new listener.
     */
    private OnImageClickListener mOnImageClickListener;

    public ProductThumbnailPagerAdapter(Context context, List<Image> images, float aspectRatio) {
        mContext = context;
        mShopId = context.getString(R.string.shop_id);
        mImages = images;
        mAspectRatio = aspectRatio;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AspectRatioImageView imageView = new AspectRatioImageView(mContext, null);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAspectRatio(mAspectRatio);
        imageView.setAspectRatioEnabled(true);

        final Image image = mImages.get(position);
        String imageUrl = null;
        if (image != null) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            // Example: a 1080-pixel-wide screen and ratio 1.5 give 1080 / 1.5 = 720; Math.max
            // keeps the height at least 1 when a very large ratio would round it to 0.
            int height = Math.max(1, Math.round(width / mAspectRatio));
            imageUrl = BackendSettings.getImageUrl(mContext, mShopId, image.getImageId(), width, height,
                    BackendSettings.ImageCropType.NONE);
        }
        Application.getInstance().getPicasso()
                .load(imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .into(imageView);

        // The image captured for this position is passed on as it is, even when it is null.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(view, image);
                }
            }
        });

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

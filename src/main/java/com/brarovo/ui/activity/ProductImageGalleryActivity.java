/*
 * Shows a swipeable gallery of product images, with a dot indicator, under a toolbar that is
 * slightly see-through. onCreate only inflates the layout. onPostCreate runs after it and reads
 * the start index, the image list and the product title from the launching intent, then connects
 * the pager, its adapter and the indicator. The title is kept for building the analytics screen
 * name.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.pager.ProductImageGalleryAdapter;
import com.brarovo.domain.Image;
import com.brarovo.inject.module.BraroVoComponent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class ProductImageGalleryActivity extends BraroVoBaseActivity
{
    /**
     * Intent extra keys that a caller must use. EXTRA_IMAGES must hold a parcelable ArrayList of
     * Image.
     */
    public static final String EXTRA_IMAGE_INDEX = "EXTRA_IMAGE_INDEX";
    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    @BindView(R.id.circle_indicator) CirclePageIndicator mCirclePageIndicator;
    private List<Image> mImages;

    private String mProductTitle;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    public void inject(final BraroVoComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_gallery);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Alpha runs from 0 to 255, so 0.95 opacity gives Math.round(242.25) = 242.
        mToolbar.getBackground().setAlpha(Math.round(0.95f * 255f));

        // Stays 0 when the intent has no extras. Bundle.getInt also returns 0 when the key is
        // absent.
        int imageIndex = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            imageIndex = extras.getInt(EXTRA_IMAGE_INDEX);
            mImages = extras.getParcelableArrayList(EXTRA_IMAGES);
            mProductTitle = extras.getString(EXTRA_TITLE);
        }

        ProductImageGalleryAdapter adapter =
                new ProductImageGalleryAdapter(this, getString(R.string.shop_id), mImages);
        mViewPager.setAdapter(adapter);
        // Comes after setAdapter, because the pager can only select a page that its adapter
        // reports.
        mViewPager.setCurrentItem(imageIndex);
        mCirclePageIndicator.setViewPager(mViewPager);
        // The indicator is hidden when the adapter reports no pages, for example when the image
        // list is empty.
        mCirclePageIndicator.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @Nullable
    protected Toolbar getToolbar()
    {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName()
    {
        // A title of "Red Shoe" gives "product/detail/image/Red Shoe". A title that was never set
        // gives ".../null", because String.format prints null as "null".
        return String.format("product/detail/image/%s", mProductTitle);
    }
}

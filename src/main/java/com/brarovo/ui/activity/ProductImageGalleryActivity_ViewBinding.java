/*
 * Binds the page indicator, pager and toolbar of a ProductImageGalleryActivity to its fields by id
 * and clears all three on unbind. The binding drops its activity reference on the first unbind and
 * refuses a second.
 */
package com.brarovo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ProductImageGalleryActivity_ViewBinding implements Unbinder {
  private ProductImageGalleryActivity target;

  @UiThread
  public ProductImageGalleryActivity_ViewBinding(ProductImageGalleryActivity target) {
    // Root is the decor view, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductImageGalleryActivity_ViewBinding(ProductImageGalleryActivity target, View source) {
    this.target = target;

    // The circle_indicator view must be a CirclePageIndicator; a missing id throws
    // IllegalStateException naming the field, before the pager and toolbar are looked up.
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImageGalleryActivity target = this.target;
    // A second call finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCirclePageIndicator = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}

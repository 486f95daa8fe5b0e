/*
 * Looks up each of the fragment's required child views in a source view by resource id, checks its
 * class where a typed field needs one, and stores it in the matching fragment field. unbind()
 * clears those same fields again. The constructor has to run on the UI thread once the source view
 * exists, and unbind() is its counterpart for when that view goes away. The only shared state is
 * the target reference: unbind() nulls it, so a second call is refused.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;
import com.brarovo.ui.widget.ProductDetailsCustomFieldsRowLayout;
import com.brarovo.ui.widget.ProductDetailsQuantityDiscountRowLayout;
import com.brarovo.ui.widget.ProductDetailsVariantDetailsRowLayout;
import com.brarovo.ui.widget.ShareOptionsLayout;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Implements Butterknife's Unbinder so the fragment can keep this object and drop every view
 * reference with one unbind() call.
 */
public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind(), which is how a
   * repeated unbind is detected.
   */
  private ProductDetailsFragment target;

  @UiThread
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source or the view has the
    // wrong class, and its message uses the quoted field description, so a layout mismatch fails
    // here instead of as a later null or cast error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mThumbnailsViewPager = Utils.findRequiredViewAsType(source, R.id.thumbnails_pager, "field 'mThumbnailsViewPager'", ViewPager.class);
    target.productDetailsCustomFieldsRow = Utils.findRequiredViewAsType(source, R.id.product_details_custom_fields_row, "field 'productDetailsCustomFieldsRow'", ProductDetailsCustomFieldsRowLayout.class);
    target.mProductDetailsQuantityDiscountRowLayout = Utils.findRequiredViewAsType(source, R.id.product_details_quantity_discount_row, "field 'mProductDetailsQuantityDiscountRowLayout'", ProductDetailsQuantityDiscountRowLayout.class);
    // Divider and row fields use findRequiredView because they are held as plain View; only
    // presence is checked, not class.
    target.mProductDetailsQuantityDiscountRowDivider = Utils.findRequiredView(source, R.id.product_details_quantity_discount_divider, "field 'mProductDetailsQuantityDiscountRowDivider'");
    target.mQuantityRow = Utils.findRequiredView(source, R.id.quantity_row, "field 'mQuantityRow'");
    target.mQuantityChange = Utils.findRequiredView(source, R.id.quantity_change, "field 'mQuantityChange'");
    target.mQuantityTitle = Utils.findRequiredViewAsType(source, R.id.quantity_title, "field 'mQuantityTitle'", TextView.class);
    target.mProductDetailsVariantDetailsRowLayout = Utils.findRequiredViewAsType(source, R.id.product_details_variant_details_row, "field 'mProductDetailsVariantDetailsRowLayout'", ProductDetailsVariantDetailsRowLayout.class);
    target.mProductDetailsVariantDetailsRowDivider = Utils.findRequiredView(source, R.id.product_details_variant_details_divider, "field 'mProductDetailsVariantDetailsRowDivider'");
    target.variantsRow = Utils.findRequiredView(source, R.id.variants_row, "field 'variantsRow'");
    target.variantChange = Utils.findRequiredView(source, R.id.variant_change, "field 'variantChange'");
    target.mVariantProgressBar = Utils.findRequiredView(source, R.id.variant_progressbar, "field 'mVariantProgressBar'");
    target.variantTitle = Utils.findRequiredViewAsType(source, R.id.variant_title, "field 'variantTitle'", TextView.class);
    // The lookup goes by layout id, not by field name: price_textview fills variantPrice and
    // title_textview fills productTitle.
    target.variantPrice = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'variantPrice'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'productTitle'", TextView.class);
    target.descriptionWebView = Utils.findRequiredViewAsType(source, R.id.description_web, "field 'descriptionWebView'", WebView.class);
    target.mAddFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.add_floating_action_button, "field 'mAddFloatingActionButton'", FloatingActionButton.class);
    target.mStickyAddFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.sticky_add_floating_action_button, "field 'mStickyAddFloatingActionButton'", FloatingActionButton.class);
    target.mPriceLoginTextView = Utils.findRequiredView(source, R.id.price_login_text, "field 'mPriceLoginTextView'");
    target.mVariantDivider = Utils.findRequiredView(source, R.id.variant_divider, "field 'mVariantDivider'");
    target.mShareOptionsLayout = Utils.findRequiredViewAsType(source, R.id.share_options_layout, "field 'mShareOptionsLayout'", ShareOptionsLayout.class);
    target.mWishListCheckedTextView = Utils.findRequiredViewAsType(source, R.id.wish_list_button, "field 'mWishListCheckedTextView'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the views are
    // released and a second unbind() hits the null check and throws IllegalStateException.
    ProductDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops holding views of
    // the released hierarchy.
    target.mNestedScrollView = null;
    target.mCirclePageIndicator = null;
    target.mThumbnailsViewPager = null;
    target.productDetailsCustomFieldsRow = null;
    target.mProductDetailsQuantityDiscountRowLayout = null;
    target.mProductDetailsQuantityDiscountRowDivider = null;
    target.mQuantityRow = null;
    target.mQuantityChange = null;
    target.mQuantityTitle = null;
    target.mProductDetailsVariantDetailsRowLayout = null;
    target.mProductDetailsVariantDetailsRowDivider = null;
    target.variantsRow = null;
    target.variantChange = null;
    target.mVariantProgressBar = null;
    target.variantTitle = null;
    target.variantPrice = null;
    target.productTitle = null;
    target.descriptionWebView = null;
    target.mAddFloatingActionButton = null;
    target.mStickyAddFloatingActionButton = null;
    target.mPriceLoginTextView = null;
    target.mVariantDivider = null;
    target.mShareOptionsLayout = null;
    target.mWishListCheckedTextView = null;
  }
}

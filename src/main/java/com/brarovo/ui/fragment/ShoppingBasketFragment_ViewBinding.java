/*
 * Copies ten views from an inflated layout into the fields of a ShoppingBasketFragment, and later
 * clears those fields again. The constructor looks up each view by id and fails as soon as one is
 * missing. unbind nulls every field and can succeed only once for each binding object.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class ShoppingBasketFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value here marks the bindings as already cleared.
   */
  private ShoppingBasketFragment target;

  @UiThread
  public ShoppingBasketFragment_ViewBinding(ShoppingBasketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error. The list and empty views use platform ids, not
    // app ids.
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mOutOfStockView = Utils.findRequiredView(source, R.id.out_of_stock, "field 'mOutOfStockView'");
    target.mSoldOutDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.sold_out_description_text_view, "field 'mSoldOutDescriptionTextView'", TextView.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.mBottomBarDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mBottomBarDivider'");
    target.bottomBarPriceContainer = Utils.findRequiredView(source, R.id.bottom_bar_total_price_container, "field 'bottomBarPriceContainer'");
    target.priceView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_total_price, "field 'priceView'", TextView.class);
    target.priceLoginView = Utils.findRequiredViewAsType(source, R.id.price_login_text, "field 'priceLoginView'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBasketFragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the check above catches any later call.
    this.target = null;

    target.mListRecyclerView = null;
    target.mEmptyView = null;
    target.mOutOfStockView = null;
    target.mSoldOutDescriptionTextView = null;
    target.bottomBar = null;
    target.mBottomBarDivider = null;
    target.bottomBarPriceContainer = null;
    target.priceView = null;
    target.priceLoginView = null;
    target.continueButton = null;
  }
}

/*
 * Wires FilterFragment's ten view fields to the price inputs, range bar, dynamic and brand filter
 * containers, result count, progress indicator and the apply and reset buttons. The constructor
 * looks each id up in source and throws if any is missing or of the wrong class, so the layout
 * must contain all ten. unbind nulls every field so the fragment drops its view references, and it
 * can run once per binding.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.brarovo.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // Bound as a plain View with no class check, as is mResultsProgressBar below.
    target.mPriceFilterLayout = Utils.findRequiredView(source, R.id.price_filter_layout, "field 'mPriceFilterLayout'");
    target.mMinPriceEditText = Utils.findRequiredViewAsType(source, R.id.min_price_edittext, "field 'mMinPriceEditText'", EditText.class);
    target.mMaxPriceEditText = Utils.findRequiredViewAsType(source, R.id.max_price_edittext, "field 'mMaxPriceEditText'", EditText.class);
    target.mPriceRangeBar = Utils.findRequiredViewAsType(source, R.id.price_range_bar, "field 'mPriceRangeBar'", RangeBar.class);
    target.mDynamicFiltersLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_filters_layout, "field 'mDynamicFiltersLayout'", ViewGroup.class);
    target.mBrandFiltersLayout = Utils.findRequiredViewAsType(source, R.id.brand_filter_layout, "field 'mBrandFiltersLayout'", ViewGroup.class);
    target.mResultsCountTextView = Utils.findRequiredViewAsType(source, R.id.filter_count_textview, "field 'mResultsCountTextView'", TextView.class);
    // Uses the platform id android.R.id.progress rather than an app id, so the layout must declare
    // that id.
    target.mResultsProgressBar = Utils.findRequiredView(source, android.R.id.progress, "field 'mResultsProgressBar'");
    target.mApplyFiltersButton = Utils.findRequiredViewAsType(source, R.id.apply_filters_button, "field 'mApplyFiltersButton'", Button.class);
    target.mResetFiltersButton = Utils.findRequiredViewAsType(source, R.id.reset_filters_button, "field 'mResetFiltersButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceFilterLayout = null;
    target.mMinPriceEditText = null;
    target.mMaxPriceEditText = null;
    target.mPriceRangeBar = null;
    target.mDynamicFiltersLayout = null;
    target.mBrandFiltersLayout = null;
    target.mResultsCountTextView = null;
    target.mResultsProgressBar = null;
    target.mApplyFiltersButton = null;
    target.mResetFiltersButton = null;
  }
}

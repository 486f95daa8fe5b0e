/*
 * Binds the toolbar, swipe refresh layout and info panel container of a CheckoutStepsActivity to
 * its fields and clears all three on unbind. A second unbind throws.
 */
package com.brarovo.ui.activity.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutStepsActivity_ViewBinding implements Unbinder {
  private CheckoutStepsActivity target;

  @UiThread
  public CheckoutStepsActivity_ViewBinding(CheckoutStepsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutStepsActivity_ViewBinding(CheckoutStepsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Must be a support SwipeRefreshLayout; a missing id throws IllegalStateException naming the
    // field, leaving mToolbar already set.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted; only
    // a missing id throws.
    target.mFragmentCheckoutStepInfoPanelContainer = Utils.findRequiredView(source, R.id.fragment_checkout_step_info_panel_container, "field 'mFragmentCheckoutStepInfoPanelContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutStepsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mFragmentCheckoutStepInfoPanelContainer = null;
  }
}

/*
 * Attaches the discount code fragment's four view fields to the views with matching ids under a
 * root view, and sets them back to null on unbind. A second unbind throws, because the cleared
 * target is how a repeated call is detected.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutDiscountCodeFragment_ViewBinding implements Unbinder {
  private CheckoutDiscountCodeFragment target;

  @UiThread
  public CheckoutDiscountCodeFragment_ViewBinding(CheckoutDiscountCodeFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for typed lookups, the view has another type.
    target.discountCodeInput = Utils.findRequiredViewAsType(source, R.id.value_discount_code, "field 'discountCodeInput'", EditText.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Both buttons are bound as plain View, so no type check applies to them.
    target.removeButton = Utils.findRequiredView(source, R.id.remove_button, "field 'removeButton'");
    target.continueButton = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutDiscountCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountCodeInput = null;
    target.swipeLayout = null;
    target.removeButton = null;
    target.continueButton = null;
  }
}

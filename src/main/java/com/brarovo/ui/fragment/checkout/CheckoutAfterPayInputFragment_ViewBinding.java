/*
 * Connects the continue button and swipe layout of CheckoutAfterPayInputFragment to its fields and
 * detaches them on unbind.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutAfterPayInputFragment_ViewBinding implements Unbinder {
  private CheckoutAfterPayInputFragment target;

  @UiThread
  public CheckoutAfterPayInputFragment_ViewBinding(CheckoutAfterPayInputFragment target,
      View source) {
    this.target = target;

    // Both views are required; a missing id or wrong widget type throws here, naming the field,
    // before the fragment can use them.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutAfterPayInputFragment target = this.target;
    // Unbinding twice is an error, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.swipeLayout = null;
  }
}

/*
 * Binds the terms fragment's textView to the disclaimer_text view inside source, and clears that
 * field again in unbind.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutStepTermsFragment_ViewBinding implements Unbinder {
  private CheckoutStepTermsFragment target;

  @UiThread
  public CheckoutStepTermsFragment_ViewBinding(CheckoutStepTermsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted field description is
    // used in that error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.disclaimer_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutStepTermsFragment target = this.target;
    // target is set to null after the first unbind, so a second call throws here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

/*
 * Hands CheckoutStepPaymentMethodsFragment its list view, found under the platform id
 * android.R.id.list, and takes it away again on unbind.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutStepPaymentMethodsFragment_ViewBinding implements Unbinder {
  private CheckoutStepPaymentMethodsFragment target;

  @UiThread
  public CheckoutStepPaymentMethodsFragment_ViewBinding(CheckoutStepPaymentMethodsFragment target,
      View source) {
    this.target = target;

    // Fails with an IllegalStateException if the layout has no ListView under that id.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutStepPaymentMethodsFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding no longer references the fragment.
    this.target = null;

    target.mListView = null;
  }
}

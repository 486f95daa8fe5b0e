/*
 * Binds CheckoutBasketOverviewFragment's basket title, item list and two basket buttons to its
 * fields, and clears all four when unbind runs.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutBasketOverviewFragment_ViewBinding implements Unbinder {
  private CheckoutBasketOverviewFragment target;

  @UiThread
  public CheckoutBasketOverviewFragment_ViewBinding(CheckoutBasketOverviewFragment target,
      View source) {
    this.target = target;

    // The change and view buttons are looked up as plain Views, with no type check, so any view
    // type under these ids is accepted; only their absence fails.
    target.mChangeBasketButton = Utils.findRequiredView(source, R.id.checkout_step_basket_change, "field 'mChangeBasketButton'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Title and list must be a TextView and a RecyclerView; a mismatch throws, naming the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.checkout_step_basket_title, "field 'mTitle'", TextView.class);
    target.mViewBasketButton = Utils.findRequiredView(source, R.id.checkout_step_basket_view, "field 'mViewBasketButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutBasketOverviewFragment target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeBasketButton = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mViewBasketButton = null;
  }
}

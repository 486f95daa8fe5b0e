/*
 * Sets the toolbar field of a ShoppingBasketActivity from its layout and clears it on unbind; a
 * second unbind throws.
 */
package com.brarovo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class ShoppingBasketActivity_ViewBinding implements Unbinder {
  private ShoppingBasketActivity target;

  @UiThread
  public ShoppingBasketActivity_ViewBinding(ShoppingBasketActivity target) {
    // The decor view must already hold the activity's layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingBasketActivity_ViewBinding(ShoppingBasketActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mToolbar if the layout lacks this id or the view is not
    // a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBasketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

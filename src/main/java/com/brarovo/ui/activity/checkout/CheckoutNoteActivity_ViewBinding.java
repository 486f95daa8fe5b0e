/*
 * Binds the toolbar of a CheckoutNoteActivity into its field and clears it on unbind; only one
 * unbind succeeds.
 */
package com.brarovo.ui.activity.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutNoteActivity_ViewBinding implements Unbinder {
  private CheckoutNoteActivity target;

  @UiThread
  public CheckoutNoteActivity_ViewBinding(CheckoutNoteActivity target) {
    // The lookup starts at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutNoteActivity_ViewBinding(CheckoutNoteActivity target, View source) {
    this.target = target;

    // A layout without this id makes the lookup throw IllegalStateException naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutNoteActivity target = this.target;
    // Reached on a second unbind, after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

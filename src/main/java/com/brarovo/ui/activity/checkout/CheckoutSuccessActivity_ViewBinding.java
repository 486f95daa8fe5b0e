/*
 * Binds the share button, email text, toolbar and suggestions container of a
 * CheckoutSuccessActivity into its fields and nulls all four on unbind, which throws if repeated.
 */
package com.brarovo.ui.activity.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutSuccessActivity_ViewBinding implements Unbinder {
  private CheckoutSuccessActivity target;

  @UiThread
  public CheckoutSuccessActivity_ViewBinding(CheckoutSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutSuccessActivity_ViewBinding(CheckoutSuccessActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom, and each missing id throws IllegalStateException naming its
    // field, leaving the fields above it already set.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Plain View lookup: only the id's presence is checked, not the container's class.
    target.mSuggestionsContainer = Utils.findRequiredView(source, R.id.suggestions_container, "field 'mSuggestionsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails the null check.
    this.target = null;

    target.shareButton = null;
    target.email = null;
    target.mToolbar = null;
    target.mSuggestionsContainer = null;
  }
}

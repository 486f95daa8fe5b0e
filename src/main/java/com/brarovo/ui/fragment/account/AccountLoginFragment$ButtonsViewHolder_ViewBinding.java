/*
 * Copies the two button views of AccountLoginFragment.ButtonsViewHolder out of an inflated button
 * layout and later clears them. The constructor looks up each view by id in source and throws if
 * one is missing or has the wrong type, so every layout bound here needs both ids.
 */
package com.brarovo.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class AccountLoginFragment$ButtonsViewHolder_ViewBinding implements Unbinder {
  private AccountLoginFragment.ButtonsViewHolder target;

  @UiThread
  public AccountLoginFragment$ButtonsViewHolder_ViewBinding(AccountLoginFragment.ButtonsViewHolder target,
      View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.account_action_button, "field 'actionButton'", Button.class);
    target.mForgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.account_forgot_password_button, "field 'mForgotPasswordButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment.ButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.actionButton = null;
    target.mForgotPasswordButton = null;
  }
}

/*
 * Assigns AccountLoginFragment's email and password inputs and its optional refresh layout from a
 * view tree, and nulls the three fields on unbind.
 */
package com.brarovo.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  @UiThread
  public AccountLoginFragment_ViewBinding(AccountLoginFragment target, View source) {
    this.target = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.account_login_email, "field 'emailInput'", EditText.class);
    // Both inputs are required: a layout without either id fails here with an
    // IllegalStateException naming the field.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'passwordInput'", EditText.class);
    // Optional lookup: a layout without swipe_container leaves mSwipeRefreshLayout null instead of
    // failing, so its users must check for null.
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.mSwipeRefreshLayout = null;
  }
}

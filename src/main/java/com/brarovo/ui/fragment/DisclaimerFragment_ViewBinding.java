/*
 * Binds DisclaimerFragment's disclaimer TextView from the layout, throwing if disclaimer_text is
 * missing or is not a TextView, and clears it again in unbind.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class DisclaimerFragment_ViewBinding implements Unbinder {
  private DisclaimerFragment target;

  @UiThread
  public DisclaimerFragment_ViewBinding(DisclaimerFragment target, View source) {
    this.target = target;

    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer_text, "field 'disclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disclaimer = null;
  }
}

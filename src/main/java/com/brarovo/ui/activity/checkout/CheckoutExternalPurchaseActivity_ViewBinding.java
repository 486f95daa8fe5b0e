/*
 * Connects the activity's annotated fields to its layout and resources, and undoes the view part
 * on unbind. The constructor looks up each required view by id under a root view, wires the state
 * button to the activity's onClick, and loads eleven strings from the root's resources. unbind
 * clears the view fields and the click listener but leaves the strings in place.
 */
package com.brarovo.ui.activity.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutExternalPurchaseActivity_ViewBinding implements Unbinder {
  private CheckoutExternalPurchaseActivity target;

  /**
   * Kept so that unbind can remove the click listener attached below.
   */
  private View stateButtonView;

  @UiThread
  public CheckoutExternalPurchaseActivity_ViewBinding(CheckoutExternalPurchaseActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutExternalPurchaseActivity_ViewBinding(final CheckoutExternalPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type. Layout mistakes therefore show up at bind time rather than as later null errors.
    target.mStateWrapper = Utils.findRequiredView(source, R.id.state_wrapper, "field 'mStateWrapper'");
    target.mStateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'mStateTitle'", TextView.class);
    target.mStateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'mStateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.state_button, "field 'mStateBtn' and method 'onClick'");
    target.mStateBtn = Utils.castView(view, R.id.state_button, "field 'mStateBtn'", Button.class);
    stateButtonView = view;
    // The debouncing listener drops a click that comes right after an earlier one, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCheckoutStatusTitleStr = res.getString(R.string.checkout_status_title);
    target.mCheckoutStatusTextStr = res.getString(R.string.checkout_status_text);
    target.mCheckoutUnknownTitleStr = res.getString(R.string.checkout_status_unknown_title);
    target.mCheckoutUnknownTextStr = res.getString(R.string.checkout_status_unknown_text);
    target.mCheckoutUnknownBtnStr = res.getString(R.string.checkout_status_unknown_btn);
    target.mCheckoutUnpaidTitleStr = res.getString(R.string.checkout_external_unpaid_title);
    target.mCheckoutUnpaidTextStr = res.getString(R.string.checkout_external_unpaid_text);
    target.mCheckoutPartialTitleStr = res.getString(R.string.checkout_external_partial_title);
    target.mCheckoutPartialTextStr = res.getString(R.string.checkout_external_partial_text);
    target.mCheckoutPayBtnStr = res.getString(R.string.checkout_external_pay_btn);
    target.mCheckoutCancelStr = res.getString(R.string.checkout_payment_cancelled);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutExternalPurchaseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views and the listener are released; the bound strings stay on the activity.
    target.mStateWrapper = null;
    target.mStateTitle = null;
    target.mStateText = null;
    target.mStateBtn = null;
    target.mToolbar = null;

    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}

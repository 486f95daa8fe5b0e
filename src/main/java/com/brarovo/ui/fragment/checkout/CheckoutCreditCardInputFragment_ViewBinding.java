/*
 * Attaches the credit card input fragment's view fields to the views with matching ids under a
 * root view, and detaches them again. The constructor fills each field from the given source view,
 * and unbind sets every field back to null. The two must run in that order, and unbind may run
 * only once.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutCreditCardInputFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CheckoutCreditCardInputFragment target;

  @UiThread
  public CheckoutCreditCardInputFragment_ViewBinding(CheckoutCreditCardInputFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only feeds that error message.
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'mContinueButton'", Button.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // The CVC row is kept as a plain View, so no type check applies to it.
    target.mCVCInputRow = Utils.findRequiredView(source, R.id.row_credit_card_cvc, "field 'mCVCInputRow'");
    target.mCVCInput = Utils.findRequiredViewAsType(source, R.id.value_credit_card_cvc, "field 'mCVCInput'", TextInputEditText.class);
    target.mExpirationMonthSpinner = Utils.findRequiredViewAsType(source, R.id.value_credit_card_expiration_month, "field 'mExpirationMonthSpinner'", AppCompatSpinner.class);
    target.mExpirationYearSpinner = Utils.findRequiredViewAsType(source, R.id.value_credit_card_expiration_year, "field 'mExpirationYearSpinner'", AppCompatSpinner.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.value_credit_card_name, "field 'mNameInput'", TextInputEditText.class);
    target.mNumberInput = Utils.findRequiredViewAsType(source, R.id.value_credit_card_number, "field 'mNumberInput'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutCreditCardInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueButton = null;
    target.mSwipeLayout = null;
    target.mCVCInputRow = null;
    target.mCVCInput = null;
    target.mExpirationMonthSpinner = null;
    target.mExpirationYearSpinner = null;
    target.mNameInput = null;
    target.mNumberInput = null;
  }
}

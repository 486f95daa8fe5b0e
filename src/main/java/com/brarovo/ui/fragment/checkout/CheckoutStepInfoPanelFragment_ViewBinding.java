/*
 * Looks up the checkout summary panel's text views, containers and continue button inside an
 * inflated view tree and stores them in fields of CheckoutStepInfoPanelFragment. It also routes
 * continue-button clicks to the fragment's onContinueButtonClick. The constructor must run on the
 * UI thread with the inflated root as source. unbind may then be called exactly once to drop every
 * reference and detach the click listener.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutStepInfoPanelFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private CheckoutStepInfoPanelFragment target;

  /**
   * Kept apart from the fragment's mContinueButton field so that unbind can still reach the button
   * to remove its listener after clearing the fragment's fields.
   */
  private View continueButtonView;

  /**
   * Each findRequired lookup throws if the id is absent from source or the view has the wrong
   * type, and the quoted text names the fragment field involved, so a layout change surfaces here
   * rather than later as a null field.
   */
  @UiThread
  public CheckoutStepInfoPanelFragment_ViewBinding(final CheckoutStepInfoPanelFragment target,
      View source) {
    this.target = target;

    View view;
    target.mStepCounterTextView = Utils.findRequiredViewAsType(source, R.id.step_counter_text, "field 'mStepCounterTextView'", TextView.class);
    target.mSummaryContainer = Utils.findRequiredView(source, R.id.summary_container, "field 'mSummaryContainer'");
    target.mAlternateCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.alternate_currency_text, "field 'mAlternateCurrencyTextView'", TextView.class);
    target.mAlternateCurrencyCalculatedTextView = Utils.findRequiredViewAsType(source, R.id.alternate_currency_calculated_text, "field 'mAlternateCurrencyCalculatedTextView'", TextView.class);
    target.mCoolingOffTextView = Utils.findRequiredViewAsType(source, R.id.cooling_off_text, "field 'mCoolingOffTextView'", TextView.class);
    target.mCoolingOffSpacer = Utils.findRequiredView(source, R.id.cooling_off_spacer, "field 'mCoolingOffSpacer'");
    target.mProductTotalInclTaxTextView = Utils.findRequiredViewAsType(source, R.id.product_total_incl_tax, "field 'mProductTotalInclTaxTextView'", TextView.class);
    target.mSubtotalExclTaxLabelTextView = Utils.findRequiredViewAsType(source, R.id.subtotal_price_excl_label, "field 'mSubtotalExclTaxLabelTextView'", TextView.class);
    target.mSubtotalExclTaxCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.subtotal_price_excl_currency, "field 'mSubtotalExclTaxCurrencyTextView'", TextView.class);
    target.mSubtotalExclTaxTextView = Utils.findRequiredViewAsType(source, R.id.subtotal_price_excl_text, "field 'mSubtotalExclTaxTextView'", TextView.class);
    target.mTaxLabelTextView = Utils.findRequiredViewAsType(source, R.id.vat_label, "field 'mTaxLabelTextView'", TextView.class);
    target.mTaxCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.vat_currency, "field 'mTaxCurrencyTextView'", TextView.class);
    target.mTaxTextView = Utils.findRequiredViewAsType(source, R.id.vat_text, "field 'mTaxTextView'", TextView.class);
    target.mDiscountLabelTextView = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'mDiscountLabelTextView'", TextView.class);
    target.mDiscountCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.discount_currency, "field 'mDiscountCurrencyTextView'", TextView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'mDiscountTextView'", TextView.class);
    target.mShippingCostLabelTextView = Utils.findRequiredViewAsType(source, R.id.shipping_cost_label, "field 'mShippingCostLabelTextView'", TextView.class);
    target.mShippingCostCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.shipping_cost_currency, "field 'mShippingCostCurrencyTextView'", TextView.class);
    target.mShippingCostTextView = Utils.findRequiredViewAsType(source, R.id.shipping_cost_text, "field 'mShippingCostTextView'", TextView.class);
    target.mPaymentCostLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_cost_label, "field 'mPaymentCostLabelTextView'", TextView.class);
    target.mPaymentCostCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.payment_cost_currency, "field 'mPaymentCostCurrencyTextView'", TextView.class);
    target.mPaymentCostTextView = Utils.findRequiredViewAsType(source, R.id.payment_cost_text, "field 'mPaymentCostTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'mTotalPriceTextView'", TextView.class);
    // Fetched as a plain View first because the same view serves both the mContinueButton field
    // and the click callback; its description names both.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // Repeated taps arriving in quick succession are filtered, so a fast double tap reaches
    // onContinueButtonClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so clicks still reach the
        // fragment until unbind removes this listener.
        target.onContinueButtonClick();
      }
    });
    target.mDiscountWrapper = Utils.findRequiredView(source, R.id.discount_info_wrapper, "field 'mDiscountWrapper'");
    // Seven currency views in a fixed order: product total, VAT, discount, shipping, total,
    // subtotal, payment, so index 4 is the total price currency. Five of them are the same view
    // objects already stored in the individual currency fields, so an update through either path
    // changes the same widget.
    target.mCurrencyTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.product_total_incl_tax_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.vat_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.discount_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.shipping_cost_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.total_price_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.subtotal_price_excl_currency, "field 'mCurrencyTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.payment_cost_currency, "field 'mCurrencyTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, before the fragment's own
    // fields are reset.
    CheckoutStepInfoPanelFragment target = this.target;
    // A second unbind, or one on an already cleared binding, fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping its old view tree reachable after
    // the views are torn down. A later bind fills the fields again.
    target.mStepCounterTextView = null;
    target.mSummaryContainer = null;
    target.mAlternateCurrencyTextView = null;
    target.mAlternateCurrencyCalculatedTextView = null;
    target.mCoolingOffTextView = null;
    target.mCoolingOffSpacer = null;
    target.mProductTotalInclTaxTextView = null;
    target.mSubtotalExclTaxLabelTextView = null;
    target.mSubtotalExclTaxCurrencyTextView = null;
    target.mSubtotalExclTaxTextView = null;
    target.mTaxLabelTextView = null;
    target.mTaxCurrencyTextView = null;
    target.mTaxTextView = null;
    target.mDiscountLabelTextView = null;
    target.mDiscountCurrencyTextView = null;
    target.mDiscountTextView = null;
    target.mShippingCostLabelTextView = null;
    target.mShippingCostCurrencyTextView = null;
    target.mShippingCostTextView = null;
    target.mPaymentCostLabelTextView = null;
    target.mPaymentCostCurrencyTextView = null;
    target.mPaymentCostTextView = null;
    target.mTotalPriceTextView = null;
    target.mContinueButton = null;
    target.mDiscountWrapper = null;
    target.mCurrencyTextViews = null;

    // The anonymous listener captures the fragment, so it is detached here to break the button's
    // link back to the fragment. Only then is the saved view dropped.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}

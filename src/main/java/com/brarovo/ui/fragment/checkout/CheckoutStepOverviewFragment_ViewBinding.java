/*
 * Connects a CheckoutStepOverviewFragment's view fields to views found by id inside a root view,
 * and sends switch toggles and button clicks to the fragment's handler methods. The constructor
 * looks up each required view and casts it where the field needs a specific type. It keeps the six
 * views that get listeners in private fields so unbind can detach those listeners later. unbind
 * clears the fragment's fields and listeners and may run only once; a second call throws. Both
 * discount buttons share one handler, and both note buttons share another.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutStepOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set to null in unbind and doubles as the marker that
   * unbinding has already happened.
   */
  private CheckoutStepOverviewFragment target;

  /**
   * The views that get listeners are kept so unbind can remove those listeners without searching
   * the layout again.
   */
  private View termsAgreementSwitchView;
  private View addDiscountButtonView;
  private View changeDiscountButtonView;
  private View addNoteButtonView;
  private View changeNoteButtonView;
  private View accountCreateSwitchView;

  @UiThread
  public CheckoutStepOverviewFragment_ViewBinding(final CheckoutStepOverviewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The quoted description is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.checkout_overview_terms_agreement_row, "field 'mTermsAgreementRow'");
    target.mTermsAgreementRow = view;
    view = Utils.findRequiredView(source, R.id.checkout_overview_terms_agreement_switch, "field 'mTermsAgreementSwitch' and method 'onTermsAgreementSwitchChanged'");
    // The same view object fills the typed field and gets the listener. castView fails if the
    // layout declares a type other than SwitchCompat for this id.
    target.mTermsAgreementSwitch = Utils.castView(view, R.id.checkout_overview_terms_agreement_switch, "field 'mTermsAgreementSwitch'", SwitchCompat.class);
    termsAgreementSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state is not passed on, so the fragment has to read it from
        // mTermsAgreementSwitch itself.
        target.onTermsAgreementSwitchChanged();
      }
    });
    target.mTermsAgreementTextView = Utils.findRequiredViewAsType(source, R.id.checkout_overview_terms_agreement_text, "field 'mTermsAgreementTextView'", TextView.class);
    target.mDiscountRow = Utils.findRequiredView(source, R.id.checkout_step_overview_discount_row, "field 'mDiscountRow'");
    target.mDiscountSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_discount_subtitle, "field 'mDiscountSubtitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_step_overview_add_discount_button, "field 'mAddDiscountButton' and method 'onDiscountButtonClick'");
    target.mAddDiscountButton = Utils.castView(view, R.id.checkout_step_overview_add_discount_button, "field 'mAddDiscountButton'", TextView.class);
    addDiscountButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountButtonClick();
      }
    });
    // The change button calls the same onDiscountButtonClick as the add button, so the handler
    // cannot tell from the call which one was pressed.
    view = Utils.findRequiredView(source, R.id.checkout_step_overview_change_discount_button, "field 'mChangeDiscountButton' and method 'onDiscountButtonClick'");
    target.mChangeDiscountButton = Utils.castView(view, R.id.checkout_step_overview_change_discount_button, "field 'mChangeDiscountButton'", TextView.class);
    changeDiscountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountButtonClick();
      }
    });
    target.mNoteRow = Utils.findRequiredView(source, R.id.checkout_step_overview_note_row, "field 'mNoteRow'");
    target.mNoteSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_note_subtitle, "field 'mNoteSubtitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_step_overview_add_note_button, "field 'mAddNoteButton' and method 'onAddNoteButtonClick'");
    target.mAddNoteButton = Utils.castView(view, R.id.checkout_step_overview_add_note_button, "field 'mAddNoteButton'", TextView.class);
    addNoteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNoteButtonClick();
      }
    });
    // The note buttons follow the same pattern: add and change both route to onAddNoteButtonClick.
    view = Utils.findRequiredView(source, R.id.checkout_step_overview_change_note_button, "field 'mChangeNoteButton' and method 'onAddNoteButtonClick'");
    target.mChangeNoteButton = Utils.castView(view, R.id.checkout_step_overview_change_note_button, "field 'mChangeNoteButton'", TextView.class);
    changeNoteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNoteButtonClick();
      }
    });
    target.mShipmentRow = Utils.findRequiredView(source, R.id.checkout_step_overview_shipment_row, "field 'mShipmentRow'");
    target.mShipmentOption = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_shipment_option, "field 'mShipmentOption'", TextView.class);
    target.mShipmentPriceTextView = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_shipment_price, "field 'mShipmentPriceTextView'", TextView.class);
    target.mPaymentRow = Utils.findRequiredView(source, R.id.checkout_step_overview_payment_row, "field 'mPaymentRow'");
    target.mPaymentOption = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_payment_option, "field 'mPaymentOption'", TextView.class);
    target.mPaymentPriceTextView = Utils.findRequiredViewAsType(source, R.id.checkout_step_overview_payment_price, "field 'mPaymentPriceTextView'", TextView.class);
    target.mAccountCreateRow = Utils.findRequiredView(source, R.id.checkout_step_overview_account_create_row, "field 'mAccountCreateRow'");
    // The account switch is wired like the terms switch: the listener ignores the new state and
    // only notifies the fragment.
    view = Utils.findRequiredView(source, R.id.checkout_step_overview_account_create_switch, "field 'mAccountCreateSwitch' and method 'onAccountCreateSwitchChanged'");
    target.mAccountCreateSwitch = Utils.castView(view, R.id.checkout_step_overview_account_create_switch, "field 'mAccountCreateSwitch'", SwitchCompat.class);
    accountCreateSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAccountCreateSwitchChanged();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and nulled before any clearing. A second unbind therefore finds null and
    // throws IllegalStateException, before it can touch the already-cleared listener fields.
    CheckoutStepOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no view references after its view
    // hierarchy goes away.
    target.mTermsAgreementRow = null;
    target.mTermsAgreementSwitch = null;
    target.mTermsAgreementTextView = null;
    target.mDiscountRow = null;
    target.mDiscountSubtitleTextView = null;
    target.mAddDiscountButton = null;
    target.mChangeDiscountButton = null;
    target.mNoteRow = null;
    target.mNoteSubtitleTextView = null;
    target.mAddNoteButton = null;
    target.mChangeNoteButton = null;
    target.mShipmentRow = null;
    target.mShipmentOption = null;
    target.mShipmentPriceTextView = null;
    target.mPaymentRow = null;
    target.mPaymentOption = null;
    target.mPaymentPriceTextView = null;
    target.mAccountCreateRow = null;
    target.mAccountCreateSwitch = null;

    ((CompoundButton) termsAgreementSwitchView).setOnCheckedChangeListener(null);
    termsAgreementSwitchView = null;
    addDiscountButtonView.setOnClickListener(null);
    addDiscountButtonView = null;
    changeDiscountButtonView.setOnClickListener(null);
    changeDiscountButtonView = null;
    addNoteButtonView.setOnClickListener(null);
    addNoteButtonView = null;
    changeNoteButtonView.setOnClickListener(null);
    changeNoteButtonView = null;
    ((CompoundButton) accountCreateSwitchView).setOnCheckedChangeListener(null);
    accountCreateSwitchView = null;
  }
}

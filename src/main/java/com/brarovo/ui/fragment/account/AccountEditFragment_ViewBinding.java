/*
 * Connects AccountEditFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each field's view by id in the source view and assigns it. unbind
 * nulls every one of those fields and drops the fragment, so a binding can be released only once.
 * Lookups use the required variants, so a view that is missing from the layout, or has the wrong
 * type, fails the constructor at once rather than leaving a null field.
 */
package com.brarovo.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class AccountEditFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private AccountEditFragment target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public AccountEditFragment_ViewBinding(AccountEditFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message, when the id is not found or the
    // view has another type.
    target.mTitleRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radiogroup, "field 'mTitleRadioGroup'", RadioGroup.class);
    target.mMrRadioButton = Utils.findRequiredViewAsType(source, R.id.mr_radiobutton, "field 'mMrRadioButton'", RadioButton.class);
    target.mMrsRadioButton = Utils.findRequiredViewAsType(source, R.id.mrs_radiobutton, "field 'mMrsRadioButton'", RadioButton.class);
    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edittext, "field 'mFirstNameEditText'", EditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edittext, "field 'mLastNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'mEmailEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'mPhoneEditText'", EditText.class);
    target.mPaymentStreetEditText = Utils.findRequiredViewAsType(source, R.id.payment_street_edittext, "field 'mPaymentStreetEditText'", EditText.class);
    target.mPaymentHouseNumberEditText = Utils.findRequiredViewAsType(source, R.id.payment_house_number_edittext, "field 'mPaymentHouseNumberEditText'", EditText.class);
    target.mPaymentHouseNumberSuffixEditText = Utils.findRequiredViewAsType(source, R.id.payment_house_number_suffix_edittext, "field 'mPaymentHouseNumberSuffixEditText'", EditText.class);
    target.mPaymentPostalCodeEditText = Utils.findRequiredViewAsType(source, R.id.payment_postal_code_edittext, "field 'mPaymentPostalCodeEditText'", EditText.class);
    target.mPaymentCityEditText = Utils.findRequiredViewAsType(source, R.id.payment_city_edittext, "field 'mPaymentCityEditText'", EditText.class);
    target.mPaymentCountryEditText = Utils.findRequiredViewAsType(source, R.id.payment_country_edittext, "field 'mPaymentCountryEditText'", EditText.class);
    target.mShippingStreetEditText = Utils.findRequiredViewAsType(source, R.id.shipping_street_edittext, "field 'mShippingStreetEditText'", EditText.class);
    target.mShippingHouseNumberEditText = Utils.findRequiredViewAsType(source, R.id.shipping_house_number_edittext, "field 'mShippingHouseNumberEditText'", EditText.class);
    target.mShippingHouseNumberSuffixEditText = Utils.findRequiredViewAsType(source, R.id.shipping_house_number_suffix_edittext, "field 'mShippingHouseNumberSuffixEditText'", EditText.class);
    target.mShippingPostalCodeEditText = Utils.findRequiredViewAsType(source, R.id.shipping_postal_code_edittext, "field 'mShippingPostalCodeEditText'", EditText.class);
    target.mShippingCityEditText = Utils.findRequiredViewAsType(source, R.id.shipping_city_edittext, "field 'mShippingCityEditText'", EditText.class);
    target.mShippingCountryEditText = Utils.findRequiredViewAsType(source, R.id.shipping_country_edittext, "field 'mShippingCountryEditText'", EditText.class);
    // The overlays are plain View fields, so they use findRequiredView with no type check.
    target.mShippingCountryClickOverlay = Utils.findRequiredView(source, R.id.shipping_country_click_overlay, "field 'mShippingCountryClickOverlay'");
    target.mPaymentCountryClickOverlay = Utils.findRequiredView(source, R.id.payment_country_click_overlay, "field 'mPaymentCountryClickOverlay'");
  }

  /**
   * Per CallSuper, subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountEditFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // Nulling the fields lets the view tree be reclaimed while the fragment lives on. Any read of
    // these fields after unbind gets null.
    target.mTitleRadioGroup = null;
    target.mMrRadioButton = null;
    target.mMrsRadioButton = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mPaymentStreetEditText = null;
    target.mPaymentHouseNumberEditText = null;
    target.mPaymentHouseNumberSuffixEditText = null;
    target.mPaymentPostalCodeEditText = null;
    target.mPaymentCityEditText = null;
    target.mPaymentCountryEditText = null;
    target.mShippingStreetEditText = null;
    target.mShippingHouseNumberEditText = null;
    target.mShippingHouseNumberSuffixEditText = null;
    target.mShippingPostalCodeEditText = null;
    target.mShippingCityEditText = null;
    target.mShippingCountryEditText = null;
    target.mShippingCountryClickOverlay = null;
    target.mPaymentCountryClickOverlay = null;
  }
}

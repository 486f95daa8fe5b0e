/*
 * Connects a CheckoutAddressInfoInputFragment to the views of its inflated layout and later
 * disconnects it. The constructor looks up every view by resource id in source and stores it in
 * the matching fragment field. For seventeen EditText fields it also installs a focus listener
 * that calls target.onFocusChanged. Those views are kept in this object's own fields so that
 * unbind, after nulling the fragment's fields, can detach their listeners. unbind may run only
 * once per binding; a second call throws.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutAddressInfoInputFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the already-unbound flag; the listeners capture the
   * constructor parameter instead, so clearing this field alone does not stop a listener.
   */
  private CheckoutAddressInfoInputFragment target;

  /**
   * Each view* field keeps one EditText that got a focus listener, only so unbind can reach it
   * again; rows, overlays, buttons and radio controls have no such field because nothing is
   * attached to them.
   */
  private View view2131624220;

  private View view2131624223;

  private View view2131624226;

  private View view2131624228;

  private View view2131624230;

  private View view2131624232;

  private View view2131624233;

  private View view2131624237;

  private View view2131624238;

  private View view2131624239;

  private View view2131624240;

  private View view2131624241;

  private View view2131624164;

  private View view2131624242;

  private View view2131624243;

  private View view2131624245;

  private View view2131624166;

  /**
   * Must run on the UI thread. Every lookup is required: if source lacks an id or holds a view of
   * the wrong type, the Butter Knife Utils call throws with the field named in its message, and
   * later lookups never run, leaving the fragment partly bound.
   */
  @UiThread
  public CheckoutAddressInfoInputFragment_ViewBinding(final CheckoutAddressInfoInputFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; the view is
    // found once and then cast, so the same object goes into the fragment field and the view*
    // field.
    View view;
    // Fields with no listener use the combined find-and-cast call in one step.
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", Button.class);
    target.useAddressBookButton = Utils.findRequiredViewAsType(source, R.id.use_address_book, "field 'useAddressBookButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.value_first_name, "field 'firstName' and method 'onFocusChanged'");
    target.firstName = Utils.castView(view, R.id.value_first_name, "field 'firstName'", EditText.class);
    view2131624220 = view;
    // The listener drops the hasFocus flag, so onFocusChanged receives only the view, both when it
    // gains focus and when it loses it; any check of focus state must happen in the fragment.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_last_name, "field 'lastName' and method 'onFocusChanged'");
    target.lastName = Utils.castView(view, R.id.value_last_name, "field 'lastName'", EditText.class);
    view2131624223 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    // The social security, company and e-mail fields get the same listener as the name fields, so
    // one handler in the fragment serves all these inputs.
    view = Utils.findRequiredView(source, R.id.value_social_security_number, "field 'mSocialSecurityNumberEditText' and method 'onFocusChanged'");
    target.mSocialSecurityNumberEditText = Utils.castView(view, R.id.value_social_security_number, "field 'mSocialSecurityNumberEditText'", EditText.class);
    view2131624226 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_company_name, "field 'mCompanyNameEditText' and method 'onFocusChanged'");
    target.mCompanyNameEditText = Utils.castView(view, R.id.value_company_name, "field 'mCompanyNameEditText'", EditText.class);
    view2131624228 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_company_kvk, "field 'mCompanyKvkEditText' and method 'onFocusChanged'");
    target.mCompanyKvkEditText = Utils.castView(view, R.id.value_company_kvk, "field 'mCompanyKvkEditText'", EditText.class);
    view2131624230 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_company_vat, "field 'mCompanyVatEditText' and method 'onFocusChanged'");
    target.mCompanyVatEditText = Utils.castView(view, R.id.value_company_vat, "field 'mCompanyVatEditText'", EditText.class);
    view2131624232 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_email, "field 'email' and method 'onFocusChanged'");
    target.email = Utils.castView(view, R.id.value_email, "field 'email'", EditText.class);
    view2131624233 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    // Address fields follow in layout order: address lines, street, house number and suffix,
    // postal code, city, region and country, each wired the same way.
    view = Utils.findRequiredView(source, R.id.value_address1, "field 'address1' and method 'onFocusChanged'");
    target.address1 = Utils.castView(view, R.id.value_address1, "field 'address1'", EditText.class);
    view2131624237 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_address2, "field 'address2' and method 'onFocusChanged'");
    target.address2 = Utils.castView(view, R.id.value_address2, "field 'address2'", EditText.class);
    view2131624238 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_street, "field 'street' and method 'onFocusChanged'");
    target.street = Utils.castView(view, R.id.value_street, "field 'street'", EditText.class);
    view2131624239 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_house_number, "field 'houseNumber' and method 'onFocusChanged'");
    target.houseNumber = Utils.castView(view, R.id.value_house_number, "field 'houseNumber'", EditText.class);
    view2131624240 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_house_number_suffix, "field 'houseNumberSuffix' and method 'onFocusChanged'");
    target.houseNumberSuffix = Utils.castView(view, R.id.value_house_number_suffix, "field 'houseNumberSuffix'", EditText.class);
    view2131624241 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_postal_code, "field 'postalCode' and method 'onFocusChanged'");
    target.postalCode = Utils.castView(view, R.id.value_postal_code, "field 'postalCode'", EditText.class);
    view2131624164 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_city, "field 'city' and method 'onFocusChanged'");
    target.city = Utils.castView(view, R.id.value_city, "field 'city'", EditText.class);
    view2131624242 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_region, "field 'mRegionEditText' and method 'onFocusChanged'");
    target.mRegionEditText = Utils.castView(view, R.id.value_region, "field 'mRegionEditText'", EditText.class);
    view2131624243 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    // No listener is attached to the region overlay here, so it only reacts to input if other code
    // attaches one.
    target.mRegionClickOverlayView = Utils.findRequiredView(source, R.id.region_click_overlay, "field 'mRegionClickOverlayView'");
    view = Utils.findRequiredView(source, R.id.value_country, "field 'country' and method 'onFocusChanged'");
    target.country = Utils.castView(view, R.id.value_country, "field 'country'", EditText.class);
    view2131624245 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    target.mCountryClickOverlay = Utils.findRequiredView(source, R.id.country_click_overlay, "field 'mCountryClickOverlay'");
    // Phone, mobile, middle name and gender are each bound as a row view plus its input with no
    // listener, so focus changes in them never reach onFocusChanged.
    target.mPhoneRow = Utils.findRequiredView(source, R.id.row_phone, "field 'mPhoneRow'");
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.value_phone, "field 'mPhoneEditText'", EditText.class);
    target.mMobileRow = Utils.findRequiredView(source, R.id.row_mobile, "field 'mMobileRow'");
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.value_mobile, "field 'mMobileEditText'", EditText.class);
    target.mMiddleNameRow = Utils.findRequiredView(source, R.id.row_middle_name, "field 'mMiddleNameRow'");
    target.mMiddleNameEditText = Utils.findRequiredViewAsType(source, R.id.value_middle_name, "field 'mMiddleNameEditText'", EditText.class);
    target.mGenderRow = Utils.findRequiredView(source, R.id.row_gender, "field 'mGenderRow'");
    // Gender uses a RadioGroup and two RadioButtons instead of an EditText, and none of them gets
    // a listener.
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.gender_radiogroup, "field 'genderRadioGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_radiogroup_male, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_radiogroup_female, "field 'femaleRadioButton'", RadioButton.class);
    target.mBirthdayRow = Utils.findRequiredView(source, R.id.row_birthday, "field 'mBirthdayRow'");
    // Birthday is the only input outside the name, company and address block that gets the focus
    // listener; its overlay, bound right after it, does not.
    view = Utils.findRequiredView(source, R.id.value_birthday, "field 'mBirthdayEditText' and method 'onFocusChanged'");
    target.mBirthdayEditText = Utils.castView(view, R.id.value_birthday, "field 'mBirthdayEditText'", EditText.class);
    view2131624166 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0);
      }
    });
    target.mBirthdayOverlay = Utils.findRequiredView(source, R.id.value_birthday_overlay, "field 'mBirthdayOverlay'");
    // These rows are bound apart from their inputs, which were found earlier with their listeners.
    target.companyNameRow = Utils.findRequiredView(source, R.id.row_company_name, "field 'companyNameRow'");
    target.companyKvkRow = Utils.findRequiredView(source, R.id.row_company_kvk, "field 'companyKvkRow'");
    target.companyVatRow = Utils.findRequiredView(source, R.id.row_company_vat, "field 'companyVatRow'");
    target.socialSecurityNumberRow = Utils.findRequiredView(source, R.id.row_social_security_number, "field 'socialSecurityNumberRow'");
  }

  /**
   * A subclass overriding unbind must call this one. The order matters: target is read and nulled
   * first, so a second call hits the null check. Then the fragment fields are cleared, and then
   * the listeners are removed from the views this object still holds.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckoutAddressInfoInputFragment target = this.target;
    // Without this check a second call would reach view2131624220.setOnFocusChangeListener with
    // that field already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the rows, overlays and radio
    // controls that had no listener, so the fragment keeps no view references.
    target.mSaveButton = null;
    target.useAddressBookButton = null;
    target.firstName = null;
    target.lastName = null;
    target.mSocialSecurityNumberEditText = null;
    target.mCompanyNameEditText = null;
    target.mCompanyKvkEditText = null;
    target.mCompanyVatEditText = null;
    target.email = null;
    target.address1 = null;
    target.address2 = null;
    target.street = null;
    target.houseNumber = null;
    target.houseNumberSuffix = null;
    target.postalCode = null;
    target.city = null;
    target.mRegionEditText = null;
    target.mRegionClickOverlayView = null;
    target.country = null;
    target.mCountryClickOverlay = null;
    target.mPhoneRow = null;
    target.mPhoneEditText = null;
    target.mMobileRow = null;
    target.mMobileEditText = null;
    target.mMiddleNameRow = null;
    target.mMiddleNameEditText = null;
    target.mGenderRow = null;
    target.genderRadioGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.mBirthdayRow = null;
    target.mBirthdayEditText = null;
    target.mBirthdayOverlay = null;
    target.companyNameRow = null;
    target.companyKvkRow = null;
    target.companyVatRow = null;
    target.socialSecurityNumberRow = null;

    // The views may outlive this binding in the view hierarchy, and each anonymous listener holds
    // the fragment through the captured target, so a listener left in place would keep the
    // fragment reachable.
    view2131624220.setOnFocusChangeListener(null);
    view2131624220 = null;
    view2131624223.setOnFocusChangeListener(null);
    view2131624223 = null;
    view2131624226.setOnFocusChangeListener(null);
    view2131624226 = null;
    view2131624228.setOnFocusChangeListener(null);
    view2131624228 = null;
    view2131624230.setOnFocusChangeListener(null);
    view2131624230 = null;
    view2131624232.setOnFocusChangeListener(null);
    view2131624232 = null;
    view2131624233.setOnFocusChangeListener(null);
    view2131624233 = null;
    view2131624237.setOnFocusChangeListener(null);
    view2131624237 = null;
    view2131624238.setOnFocusChangeListener(null);
    view2131624238 = null;
    view2131624239.setOnFocusChangeListener(null);
    view2131624239 = null;
    view2131624240.setOnFocusChangeListener(null);
    view2131624240 = null;
    view2131624241.setOnFocusChangeListener(null);
    view2131624241 = null;
    view2131624164.setOnFocusChangeListener(null);
    view2131624164 = null;
    view2131624242.setOnFocusChangeListener(null);
    view2131624242 = null;
    view2131624243.setOnFocusChangeListener(null);
    view2131624243 = null;
    view2131624245.setOnFocusChangeListener(null);
    view2131624245 = null;
    // Birthday's listener is removed last, in the constructor's order, and each view* field is
    // nulled right after its listener so this object keeps no view.
    view2131624166.setOnFocusChangeListener(null);
    view2131624166 = null;
  }
}

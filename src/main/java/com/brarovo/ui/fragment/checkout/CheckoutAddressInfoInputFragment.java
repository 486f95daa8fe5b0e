/*
 * Shows a checkout address form for either the shipping or the payment address, picked by a
 * creation argument, and writes the result back through CheckoutControlHelper. On start the stored
 * address is copied into the fields, and each field row is shown or hidden by per-shop,
 * per-country rules from CheckoutAddressInfoFieldManager. Country, region and birthday are set
 * through dialogs, and a contact from the address book can prefill the form. Changing the country
 * resets the region and can load regions, which arrive later as an Otto event that reopens the
 * region chooser. Focus changes run validators that set field errors and toggle the save button;
 * save stores the data and finishes the host activity.
 */
package com.brarovo.ui.fragment.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.brarovo.R;
import com.brarovo.domain.Country;
import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.FieldSettingValue;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.checkout.AddressInfoFields;
import com.brarovo.event.CountryRegionsRequestResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CheckoutControlHelper;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.dialog.CountryChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.CountryRegionChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.DatePickerDialogFragment;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment that holds the payment input data of shipping form.
 */
public class CheckoutAddressInfoInputFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = CheckoutAddressInfoInputFragment.class.getName();
    /**
     * Argument key for the shipping-versus-payment flag; onCreate reads it back into
     * isShippingAddressInfo.
     */
    private static final String ARG_IS_SHIPPING_ADDRESS_INFO = "ARG_IS_SHIPPING_ADDRESS_INFO";

    /**
     * Saved-state keys for the selected country and region. onSaveInstanceState writes them only
     * when a country is selected.
     */
    private static final String KEY_SHIPPING_COUNTRY = "KEY_SHIPPING_COUNTRY";
    private static final String KEY_SHIPPING_COUNTRY_REGION = "KEY_SHIPPING_COUNTRY_REGION";

    /**
     * Request code for the contact picker started in openAddressBook and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 1;

    /**
     * Gives the AddressInfoFields for a shop and country code; every visibility and mandatory
     * check in this class asks it again with the currently selected country.
     */
    @Inject
    CheckoutAddressInfoFieldManager mCheckoutAddressInfoFieldManager;
    @Inject
    ShopManager shopManager;
    /**
     * Per-country region lists. getRegions returning null means the list is not loaded yet and
     * leads to requestRegions; a non-null empty list means the country has no regions.
     */
    @Inject
    CountryRegionControl mCountryRegionControl;

    /**
     * Country selected in the form, used in both shipping and payment mode. Its getCode drives the
     * field rules and region lookups, and null means no country is chosen.
     */
    @Nullable
    private Country shippingCountry;
    /**
     * Region picked from a known list, or auto-filled when the country has exactly one. While it
     * is non-null, updateRegionRowVisibility locks the region field to the chooser.
     */
    private CountryRegion mCountryRegion;

    @BindView(R.id.row_gender)
    View mGenderRow;
    @BindView(R.id.gender_radiogroup)
    RadioGroup genderRadioGroup;
    @BindView(R.id.gender_radiogroup_male)
    RadioButton maleRadioButton;
    @BindView(R.id.gender_radiogroup_female)
    RadioButton femaleRadioButton;

    @BindView(R.id.value_first_name)
    EditText firstName;

    @BindView(R.id.row_middle_name)
    View mMiddleNameRow;
    @BindView(R.id.value_middle_name)
    EditText mMiddleNameEditText;

    @BindView(R.id.value_last_name)
    EditText lastName;

    @BindView(R.id.row_social_security_number)
    View socialSecurityNumberRow;
    @BindView(R.id.value_social_security_number)
    EditText mSocialSecurityNumberEditText;

    @BindView(R.id.row_company_name)
    View companyNameRow;
    @BindView(R.id.value_company_name)
    EditText mCompanyNameEditText;

    @BindView(R.id.row_company_kvk)
    View companyKvkRow;
    @BindView(R.id.value_company_kvk)
    EditText mCompanyKvkEditText;

    @BindView(R.id.row_company_vat)
    View companyVatRow;
    @BindView(R.id.value_company_vat)
    EditText mCompanyVatEditText;

    @BindView(R.id.value_email)
    EditText email;

    @BindView(R.id.row_phone)
    View mPhoneRow;
    @BindView(R.id.value_phone)
    EditText mPhoneEditText;
    @BindView(R.id.row_mobile)
    View mMobileRow;
    @BindView(R.id.value_mobile)
    EditText mMobileEditText;

    @BindView(R.id.value_address1)
    EditText address1;
    @BindView(R.id.value_address2)
    EditText address2;

    @BindView(R.id.value_street)
    EditText street;

    @BindView(R.id.value_house_number)
    EditText houseNumber;

    @BindView(R.id.value_house_number_suffix)
    EditText houseNumberSuffix;

    @BindView(R.id.value_postal_code)
    EditText postalCode;

    @BindView(R.id.value_city)
    EditText city;

    @BindView(R.id.value_region)
    EditText mRegionEditText;
    @BindView(R.id.region_click_overlay)
    View mRegionClickOverlayView;
    /**
     * Original key listener of the region field. It is put back when the selected country has no
     * known regions, so the region can be typed freely.
     */
    @Nullable
    private KeyListener mRegionEditTextKeyListener;

    @BindView(R.id.value_country)
    EditText country;

    @BindView(R.id.country_click_overlay)
    View mCountryClickOverlay;

    @BindView(R.id.row_birthday)
    View mBirthdayRow;
    @BindView(R.id.value_birthday)
    EditText mBirthdayEditText;

    @BindView(R.id.value_birthday_overlay)
    View mBirthdayOverlay;

    @BindView(R.id.save_button)
    Button mSaveButton;

    @BindView(R.id.use_address_book)
    Button useAddressBookButton;

    /**
     * Chooses which stored AddressInfo is read and written, hides payment-only rows in shipping
     * mode, and picks the tracker screen name.
     */
    private boolean isShippingAddressInfo;

    /**
     * Factory for creating a new instance of this fragment
     */
    public static CheckoutAddressInfoInputFragment newInstance(String title, boolean isShippingAddressInfo) {
        // The flag travels in the arguments Bundle, which onCreate reads back. The title goes
        // through setTitle instead.
        CheckoutAddressInfoInputFragment fragment = new CheckoutAddressInfoInputFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SHIPPING_ADDRESS_INFO, isShippingAddressInfo);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        // Hands this fragment to the component so the three @Inject fields are filled.
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the flag stays false, so the form works in payment mode.
        if (arguments != null) {
            isShippingAddressInfo = arguments.getBoolean(ARG_IS_SHIPPING_ADDRESS_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_payment_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the country and region from a previous instance. updateUI below can still
        // replace them when the stored address has a matching country or a valid region.
        if (savedInstanceState != null) {
            shippingCountry = savedInstanceState.getParcelable(KEY_SHIPPING_COUNTRY);
            mCountryRegion = savedInstanceState.getParcelable(KEY_SHIPPING_COUNTRY_REGION);
        }

        mSaveButton.setOnClickListener(this);
        useAddressBookButton.setOnClickListener(this);

        country.setOnClickListener(this);

        Shop shop = shopManager.getShop();
        // Without a shop, none of the per-field focus listeners below are attached. Middle name,
        // phone and mobile are not in the @OnFocusChange list, so these listeners are their only
        // focus-time validation.
        if (shop != null) {
            if (shop.getCustomerMiddlenameFieldSetting() != FieldSettingValue.DISABLED) {
                mMiddleNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        validateMiddleName();
                    }
                });
            }

            if (shop.getCustomerPhoneFieldSetting() != FieldSettingValue.DISABLED) {
                mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        validatePhone();
                    }
                });
            }

            if (shop.getCustomerMobileFieldSetting() != FieldSettingValue.DISABLED) {
                mMobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        validateMobile();
                    }
                });
            }

            if (shop.getCustomerRegionFieldSetting() != FieldSettingValue.DISABLED) {
                mMobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        validateMobile();
                    }
                });
            }
        }

        // Since the country and birthday fields use a picker to set their value, we prevent the
        // user from directly editing these fields.
        mRegionEditTextKeyListener = mRegionEditText.getKeyListener();
        // A null key listener blocks typing. Taps reach the pickers through the overlay click
        // listeners set below.
        country.setKeyListener(null);
        mBirthdayEditText.setKeyListener(null);

        // The overlays catch taps on the country, region and birthday fields and open the matching
        // dialog instead of a keyboard.
        mCountryClickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryChooserDialog();
            }
        });
        mRegionClickOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionChooserDialogIfNecessary();
            }
        });

        mBirthdayOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPickerDialog();
            }
        });

        // Content is loaded before validation so the mandatory checks see the stored values and
        // the country taken from storage. Any empty mandatory field is flagged as soon as the form
        // opens.
        updateUI();
        validateAllInputFields();
    }

    /**
     * ButterKnife calls this when any listed view gains or loses focus. Each id goes either to the
     * shared validateInputField or to a dedicated validator.
     */
    @OnFocusChange({R.id.value_postal_code, R.id.value_birthday, R.id.value_first_name,
            R.id.value_last_name, R.id.value_social_security_number, R.id.value_company_name,
            R.id.value_company_kvk, R.id.value_company_vat, R.id.value_email,
            R.id.value_address1, R.id.value_address2, R.id.value_street,
            R.id.value_house_number, R.id.value_house_number_suffix, R.id.value_city,
            R.id.value_region, R.id.value_country})
    public void onFocusChanged(View view) {
        switch (view.getId()) {
            case R.id.value_first_name:
                validateInputField(AddressInfoFields.FieldItem.FIRST_NAME);
                break;
            case R.id.value_last_name:
                validateInputField(AddressInfoFields.FieldItem.LAST_NAME);
                break;
            case R.id.value_social_security_number:
                validateNationalIdNumber();
                break;
            case R.id.value_company_name:
                validateCompanyName();
                break;
            case R.id.value_company_kvk:
                validateCompanyChamberOfCommerce();
                break;
            case R.id.value_company_vat:
                validateCompanyVat();
                break;
            case R.id.value_email:
                validateInputField(AddressInfoFields.FieldItem.EMAIL);
                break;
            case R.id.value_address1:
                validateInputField(AddressInfoFields.FieldItem.ADDRESS1);
                break;
            case R.id.value_address2:
                validateInputField(AddressInfoFields.FieldItem.ADDRESS2);
                break;
            case R.id.value_street:
                validateInputField(AddressInfoFields.FieldItem.STREET);
                break;
            case R.id.value_house_number:
                validateInputField(AddressInfoFields.FieldItem.HOUSE_NUMBER);
                break;
            case R.id.value_house_number_suffix:
                validateInputField(AddressInfoFields.FieldItem.HOUSE_NUMBER_SUFFIX);
                break;
            case R.id.value_city:
                validateInputField(AddressInfoFields.FieldItem.CITY);
                break;
            case R.id.value_region:
                validateInputField(AddressInfoFields.FieldItem.REGION);
                break;
            case R.id.value_country:
                validateInputField(AddressInfoFields.FieldItem.COUNTRY);
                break;
            case R.id.value_birthday:
                validateBirthday();
                break;
            case R.id.value_postal_code:
                validateInputField(AddressInfoFields.FieldItem.POSTAL_CODE);
                break;
            default:
                // Reached only when an id in the annotation has no case in this switch.
                throw new IllegalStateException();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The region is saved only together with a country; with no country selected, neither key
        // is written.
        if (shippingCountry != null) {
            outState.putParcelable(KEY_SHIPPING_COUNTRY, shippingCountry);
            outState.putParcelable(KEY_SHIPPING_COUNTRY_REGION, mCountryRegion);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard for whichever view has focus before the fragment pauses.
        // getActivity can be null once the fragment is detached, hence the check.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Utils.hideKeyboard(getContext(), activity.getCurrentFocus());
        }
        super.onPause();
    }


    private void updateUI() {
        // Content must be filled before visibilities are computed, because filling can set
        // shippingCountry, and that country decides which rows the field rules show.
        AddressInfo addressInfo = getStoredAddressInfo();
        updateUIFieldsContent(addressInfo);
        updateUIFieldsVisibilities();
    }

    private void updateUIFieldsContent(@NonNull AddressInfo addressInfo) {
        // Copies every stored value into its field. The street field gets a name derived by
        // Utils.getStreetName rather than a raw getter.
        firstName.setText(addressInfo.getFirstName());
        mMiddleNameEditText.setText(addressInfo.getMiddleName());
        lastName.setText(addressInfo.getLastName());
        mSocialSecurityNumberEditText.setText(addressInfo.getSocialSecurityNumber());
        mCompanyNameEditText.setText(addressInfo.getCompany());
        mCompanyKvkEditText.setText(addressInfo.getCompanyKvkNumber());
        mCompanyVatEditText.setText(addressInfo.getCompanyVatNumber());
        email.setText(addressInfo.getEmail());
        mPhoneEditText.setText(addressInfo.getPhone());
        mMobileEditText.setText(addressInfo.getMobile());
        address1.setText(addressInfo.getAddress1());
        address2.setText(addressInfo.getAddress2());
        street.setText(Utils.getStreetName(addressInfo));
        houseNumber.setText(addressInfo.getHouseNumber());
        houseNumberSuffix.setText(addressInfo.getHouseNumberSuffix());
        postalCode.setText(addressInfo.getPostalCode());
        city.setText(addressInfo.getCity());
        // Country text is cleared first and only filled again below when the stored code matches
        // one of the shop's shipping countries.
        country.setText(null);

        String birthday = null;
        String birthdayText = addressInfo.getBirthday();
        if (!TextUtils.isEmpty(birthdayText)) {
            // Converts the stored birthday from the server format to the local display format. An
            // empty or unparsable value leaves the field empty.
            Date date = Utils.parseDateOrNull(birthdayText, Utils.SERVER_BIRTHDAY_DATE_FORMAT);
            if (date != null) {
                birthday = Utils.LOCAL_BIRTHDAY_DATE_FORMAT.format(date);
            }
        }
        mBirthdayEditText.setText(birthday);

        String countryCode = addressInfo.getCountryCode();
        if (countryCode != null) {
            Shop shop = shopManager.getShop();
            if (shop != null) {
                List<Country> shippingCountries = shop.getShippingCountries();
                // A match on either getCode or getCode3 selects that country. The loop does not
                // stop, so a later match overwrites an earlier one. The field shows the stored
                // country name, not the country's title.
                for (Country shippingCountry : shippingCountries) {
                    if (countryCode.equals(shippingCountry.getCode()) || countryCode.equals(shippingCountry.getCode3())) {
                        this.shippingCountry = shippingCountry;
                        country.setText(addressInfo.getCountry());
                    }
                }
            }
        }

        CountryRegion countryRegion = addressInfo.getCountryRegion();
        // An absent or invalid stored region leaves mCountryRegion as it was, which may be the
        // value restored from saved state.
        if (countryRegion != null && countryRegion.isValid()) {
            mCountryRegion = countryRegion;
            mRegionEditText.setText(countryRegion.getName());
        }

        String gender = addressInfo.getGender();
        // Any non-empty value other than "female" checks the male button. An empty value leaves
        // both unchecked.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("female")) {
                femaleRadioButton.setChecked(true);
            } else {
                maleRadioButton.setChecked(true);
            }
        }
    }


    private void updateUIFieldsVisibilities() {
        // Field rules are looked up for the current shop and selected country. In shipping mode,
        // the rows for gender, email, middle name, phone, mobile, the two company numbers,
        // national id and birthday are hidden whatever the rules say.
        Shop shop = shopManager.getShop();
        String countryCode = getSelectedCountryCode();
        AddressInfoFields addressInfoField = mCheckoutAddressInfoFieldManager.getAddressInfoField(shop, countryCode);

        // Only show an email field when we're dealing with a payment address info, even if the backend
        // says otherwise.
        mGenderRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.GENDER) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);
        email.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.EMAIL) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);
        mMiddleNameRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.MIDDLE_NAME) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);

        // Phone and mobile number fields are only shown for a payment address info.
        mPhoneRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.PHONE) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);
        mMobileRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.MOBILE) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);

        address1.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.ADDRESS1) ? View.VISIBLE : View.GONE);
        street.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.STREET) ? View.VISIBLE : View.GONE);
        address2.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.ADDRESS2) ? View.VISIBLE : View.GONE);
        houseNumber.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.HOUSE_NUMBER) ? View.VISIBLE : View.GONE);
        houseNumberSuffix.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.HOUSE_NUMBER_SUFFIX) ? View.VISIBLE : View.GONE);

        // The company name row works the other way round: it is always shown in shipping mode and
        // follows the COMPANY_INFO rule in payment mode.
        companyNameRow.setVisibility((isShippingAddressInfo || addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.COMPANY_INFO)) ? View.VISIBLE : View.GONE);
        companyKvkRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.COMPANY_KVK) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);
        companyVatRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.COMPANY_VAT) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);
        socialSecurityNumberRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.NATIONAL_ID) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);

        mBirthdayRow.setVisibility(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.BIRTHDAY) && !isShippingAddressInfo ? View.VISIBLE : View.GONE);

        // Region visibility also depends on the selected region and on cached region lists, so it
        // is handled separately.
        updateRegionRowVisibility(addressInfoField);
    }


    private AddressInfo getAddressInfoFromFieldData() {
        // Starts from the stored AddressInfo, so values with no field here are kept, and then
        // overwrites it with the current field contents and selections.
        Shop shop = shopManager.getShop();
        String countryCode = getSelectedCountryCode();
        AddressInfoFields addressInfoField = mCheckoutAddressInfoFieldManager.getAddressInfoField(shop, countryCode);

        AddressInfo addressInfo = getStoredAddressInfo();

        addressInfo.setFirstName(firstName.getText().toString());
        addressInfo.setMiddleName(mMiddleNameEditText.getText().toString());
        addressInfo.setLastName(lastName.getText().toString());
        addressInfo.setSocialSecurityNumber(mSocialSecurityNumberEditText.getText().toString());
        addressInfo.setCompany(mCompanyNameEditText.getText().toString());
        addressInfo.setCompanyKvkNumber(mCompanyKvkEditText.getText().toString());
        addressInfo.setCompanyVatNumber(mCompanyVatEditText.getText().toString());
        addressInfo.setEmail(email.getText().toString());
        addressInfo.setPhone(mPhoneEditText.getText().toString());
        addressInfo.setMobile(mMobileEditText.getText().toString());
        // When the ADDRESS1 row is hidden, the street field supplies address1. Hidden address2 and
        // house number fields are stored as null instead of their text.
        addressInfo.setAddress1(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.ADDRESS1) ? address1.getText().toString() : street.getText().toString());
        addressInfo.setAddress2(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.ADDRESS2) ? address2.getText().toString() : null);
        addressInfo.setHouseNumber(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.HOUSE_NUMBER) ? houseNumber.getText().toString() : null);
        addressInfo.setHouseNumberSuffix(addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.HOUSE_NUMBER_SUFFIX) ? houseNumberSuffix.getText().toString() : null);
        addressInfo.setPostalCode(postalCode.getText().toString());
        addressInfo.setCity(city.getText().toString());
        addressInfo.setCountry(country.getText().toString());
        // Country id and code come from the selected Country object, not from the country text, so
        // typed or stale text cannot change them.
        addressInfo.setCountryId(shippingCountry == null ? null : shippingCountry.getCountryId());
        addressInfo.setCountryCode(shippingCountry == null ? null : shippingCountry.getCode());

        // A selected region is reused and may have its empty name filled in here. With no
        // selection, a new region carries only the typed name, so free-typed regions still reach
        // the stored address.
        CountryRegion countryRegion = mCountryRegion == null ? new CountryRegion() : mCountryRegion;
        if (TextUtils.isEmpty(countryRegion.getName())) {
            countryRegion.setName(mRegionEditText.getText().toString());
        }
        addressInfo.setCountryRegion(countryRegion);

        // Since not every shop supports the setting of the gender, we always submit an empty
        // string as a fallback.
        addressInfo.setGender("");
        // The gender is read only when the shop does not disable the setting. With no button
        // checked, the empty-string fallback stays.
        if (shop != null && shop.getCustomerGenderFieldSetting() != FieldSettingValue.DISABLED) {
            int radioId = genderRadioGroup.getCheckedRadioButtonId();
            switch (radioId) {
                case R.id.gender_radiogroup_male:
                    addressInfo.setGender("male");
                    break;
                case R.id.gender_radiogroup_female:
                    addressInfo.setGender("female");
                    break;
                default:
                    break;
            }
        }

        // Birthday text is turned back into the server format; empty or unparsable text gives
        // null.
        String birthdayText = getServerDateTextFromLocalText();
        addressInfo.setBirthday(birthdayText);

        return addressInfo;
    }

    private void storeFieldData() {
        // Shipping and payment addresses are written through different CheckoutControlHelper
        // setters; only the payment one takes a Context.
        AddressInfo addressInfo = getAddressInfoFromFieldData();

        if (isShippingAddressInfo) {
            CheckoutControlHelper.setShippingAddressInfo(addressInfo);
        } else {
            CheckoutControlHelper.setPaymentAddressInfo(getContext(), addressInfo);
        }
    }


    @Nullable
    private String getServerDateTextFromLocalText() {
        Date birthday = getServerDateFromLocalText();
        return birthday != null ? Utils.SERVER_BIRTHDAY_DATE_FORMAT.format(birthday) : null;
    }

    @Nullable
    private Date getServerDateFromLocalText() {
        Date date = null;
        Editable birthday = mBirthdayEditText.getText();
        if (!TextUtils.isEmpty(birthday)) {
            date = Utils.parseDateOrNull(birthday.toString(), Utils.LOCAL_BIRTHDAY_DATE_FORMAT);
        }
        return date;
    }

    @Override
    public String getTrackerScreenName() {
        // Screen name sent by trackScreenView in onResume.
        return isShippingAddressInfo ? "checkout/shipping_details" : "checkout/billing_details";
    }

    @Override
    public void onClick(View v) {
        // Save stores the form and then finishes the host activity. The only gate is the enabled
        // state that the validators leave on the save button.
        switch (v.getId()) {
            case R.id.use_address_book:
                openAddressBook();
                break;
            case R.id.value_country:
                showCountryChooserDialog();
                break;
            case R.id.save_button:
                storeFieldData();
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful contact pick fills the form; a cancelled pick changes nothing.
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    populateFieldsWithData(data);
                }
                break;
        }
    }

    @Subscribe
    public void onCountryRegionsRequestResultEvent(@NonNull CountryRegionsRequestResultEvent event) {
        // Update view now with freshly downloaded country regions
        showRegionChooserDialogIfNecessary();
    }

    @NonNull
    private AddressInfo getStoredAddressInfo() {
        AddressInfo result;
        if (isShippingAddressInfo) {
            result = CheckoutControlHelper.getShippingAddressInfo();
        } else {
            result = CheckoutControlHelper.getPaymentAddressInfo(getContext());
        }

        // Fill country if not set
        String countryCode = result.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            Shop shop = shopManager.getShop();
            if (shop != null) {
                Country defaultCountry = shop.getDefaultCountry();
                if (defaultCountry != null) {
                    result.setCountry(defaultCountry.getTitle());
                    result.setCountryCode(defaultCountry.getCode());
                    result.setCountryId(defaultCountry.getCountryId());
                }
            }
        }

        return result;
    }

    private void populateFieldsWithData(Intent data) {
        // Reads the picked contact's _ID from the returned URI and passes it to the helper
        // queries, each of which returns null or an empty map when the contact lacks that data.
        // Values that are missing clear the matching field.
        Uri contactData = data.getData();
        Context context = getContext();
        Cursor contactCursor =
                context.getContentResolver().query(contactData, null, null, null, null);

        if (contactCursor.moveToFirst()) {

            String contactId =
                    contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

            // First and last name
            Pair<String, String> firstAndLastName = ContactsContractHelper.getFirstAndLastName(context, contactId);
            firstName.setText(firstAndLastName != null ? firstAndLastName.first : null);
            lastName.setText(firstAndLastName != null ? firstAndLastName.second : null);

            // Email
            String contactEmail = ContactsContractHelper.getEmail(context, contactId);
            email.setText(contactEmail);

            // Phone
            String contactPhoneNumber = ContactsContractHelper.getPhoneNumber(context, contactCursor, contactId);
            mPhoneEditText.setText(contactPhoneNumber);

            // Mobile
            String contactMobileNumber = ContactsContractHelper.getMobileNumber(context, contactCursor, contactId);
            mMobileEditText.setText(contactMobileNumber);

            // Postal address
            Map<String, String> postalAddress = ContactsContractHelper.getPostalAddress(context, contactId);
            city.setText(postalAddress.get(ContactsContractHelper.POSTAL_ADDRESS_CITY));
            postalCode.setText(postalAddress.get(ContactsContractHelper.POSTAL_ADDRESS_POST_CODE));
            street.setText(postalAddress.get(ContactsContractHelper.POSTAL_ADDRESS_STREET));
            // The contact's street goes into both street and address1, so whichever of the two
            // rows is visible gets it.
            address1.setText(postalAddress.get(ContactsContractHelper.POSTAL_ADDRESS_STREET));

            // Birthday
            String birthday = ContactsContractHelper.getBirthday(context, contactId);
            // Contact birthdays are parsed with CONTACTS_DATE_FORMAT and shown in the local
            // format. A value that cannot be parsed, or a missing one, clears the field.
            Date date = Utils.parseDateOrNull(birthday, Utils.CONTACTS_DATE_FORMAT);
            if (date != null) {
                birthday = Utils.LOCAL_BIRTHDAY_DATE_FORMAT.format(date);
            } else {
                birthday = null;
            }
            mBirthdayEditText.setText(birthday);

            // Reset values found in contacts that are not supported by the contacts content provider
            houseNumber.setText(null);
            houseNumberSuffix.setText(null);
            country.setText(null);
            // Clearing the selected country also clears any selected region and its text, because
            // a non-null previous country never equals null.
            setSelectedCountry(null);
            mCompanyKvkEditText.setText(null);
            mCompanyVatEditText.setText(null);
            mCompanyNameEditText.setText(null);
            mSocialSecurityNumberEditText.setText(null);
        }
        contactCursor.close();

        // Validation runs whether or not the contact cursor had a row, so errors match the new
        // field contents.
        validateAllInputFields();
    }

    private void openAddressBook() {
        // Opens the system contact picker; the picked contact URI comes back in onActivityResult
        // under REQUEST_CODE_PICK_CONTACT.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }

    private void updateRegionRowVisibility(@NonNull AddressInfoFields addressInfoField) {
        // Chooses one of three states. If the region rule hides the field, both row and overlay
        // are gone. With a region already selected, both show and typing is blocked. Otherwise the
        // row shows, and the overlay and the typing lock apply only when the selected country has
        // a non-empty cached region list. For example, a country with three cached regions and no
        // selection gets the overlay. An empty or unloaded list hides the overlay and puts the
        // saved key listener back.
        int regionRowVisibility;
        int regionOverlayVisibility;

        Shop shop = shopManager.getShop();
        boolean regionsIsDisabled = !addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.REGION);
        if (regionsIsDisabled) {
            regionRowVisibility = View.GONE;
            regionOverlayVisibility = View.GONE;
        } else if (mCountryRegion != null) {
            regionRowVisibility = View.VISIBLE;
            regionOverlayVisibility = View.VISIBLE;

            mRegionEditText.setKeyListener(null);
        } else {
            regionRowVisibility = View.VISIBLE;
            regionOverlayVisibility = View.VISIBLE;

            List<CountryRegion> regions = shippingCountry == null ? null : mCountryRegionControl.getRegions(shippingCountry.getCode());
            boolean hasRegions = regions != null && regions.size() != 0;
            if (!hasRegions) {
                // Without known regions the region is typed in directly
                regionOverlayVisibility = View.GONE;
            }

            mRegionEditText.setKeyListener(!hasRegions ? mRegionEditTextKeyListener : null);
        }

        mRegionEditText.setVisibility(regionRowVisibility);
        mRegionClickOverlayView.setVisibility(regionOverlayVisibility);
    }

    private Country getSelectedCountry() {
        return shippingCountry;
    }

    private String getSelectedCountryCode() {
        // The code always comes from getCode, never getCode3, so rule lookups and region requests
        // use that form.
        Country country = getSelectedCountry();
        return country == null ? null : country.getCode();
    }

    private void setSelectedCountry(@Nullable Country country) {
        // The region is cleared only when a previously selected country is replaced by a different
        // one or by null. When no country was selected before, an existing region is kept.
        if (shippingCountry != null && !shippingCountry.equals(country)) {
            mCountryRegion = null;
            mRegionEditText.setText(null);
        }

        shippingCountry = country;

        if (country != null) {
            // Unloaded regions are requested, and their arrival is handled by
            // onCountryRegionsRequestResultEvent. A cached non-empty list opens the chooser at
            // once, and an empty one does nothing.
            List<CountryRegion> regions = mCountryRegionControl.getRegions(country.getCode());
            if (regions == null) {
                mCountryRegionControl.requestRegions(getContext(), country.getCode());
            } else if (regions.size() > 0) {
                // Show the region chooser dialog automatically when the user selected
                // a country that has regions available.
                showRegionChooserDialogIfNecessary();
            }
        }
    }

    private void showCountryChooserDialog() {
        // Focus moves to the country field and its old error is cleared before the dialog opens.
        country.setPressed(true);
        country.requestFocus();
        country.setError(null);
        CountryChooserDialogFragment dialog = CountryChooserDialogFragment.newInstance();
        dialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a network connection the selection is dropped and a toast is shown, so
                // the country stays unchanged.
                if (!Utils.isNetworkAvailable(getContext())) {
                    ToastUtil.showCenterToast(getContext(), getString(R.string.error_no_connection),
                            Toast.LENGTH_LONG);
                } else {
                    // The dialog's which is used directly as an index into the shop's shipping
                    // country list.
                    List<Country> shippingCountries = shopManager.getShop().getShippingCountries();
                    setSelectedCountry(shippingCountries.get(which));
                    country.setText(shippingCountry.getTitle());
                    // Rows and mandatory rules depend on the country, so visibilities are
                    // recomputed before the whole form is validated again.
                    updateUIFieldsVisibilities();
                    validateAllInputFields();
                }
            }
        });
        dialog.show(getChildFragmentManager(), "shipping_countries_dialog_fragment");
    }

    private void showRegionChooserDialogIfNecessary() {
        // Cases in order: if the region rule is off, only the row is updated. With no country, the
        // country chooser opens instead. An empty cached list clears the region, and a single
        // region is selected without a dialog. A list with several regions, or one that is not yet
        // loaded, goes on to the region dialog.
        mRegionEditText.setPressed(true);
        mRegionEditText.requestFocus();
        mRegionEditText.setError(null);
        Shop shop = shopManager.getShop();
        String countryCode = getSelectedCountryCode();
        AddressInfoFields addressInfoField = mCheckoutAddressInfoFieldManager.getAddressInfoField(shop, countryCode);
        boolean regionsIsDisabled = !addressInfoField.isFieldVisible(shop, AddressInfoFields.FieldItem.REGION);
        if (regionsIsDisabled) {
            updateRegionRowVisibility(addressInfoField);
        } else if (countryCode == null) {
            showCountryChooserDialog();
            validateInputField(AddressInfoFields.FieldItem.REGION);
            updateRegionRowVisibility(addressInfoField);
        } else {
            List<CountryRegion> countryRegions = mCountryRegionControl.getRegions(countryCode);
            if (countryRegions != null) {
                int size = countryRegions.size();
                if (size == 0) {
                    mCountryRegion = null;
                    mRegionEditText.setText(null);
                    updateRegionRowVisibility(addressInfoField);

                    // There are no country regions for the given countryCode
                    // or we have only one region. We can reset our state and return.
                    return;
                } else if (size == 1) {
                    mCountryRegion = countryRegions.get(0);
                    String name = getRegionName(mCountryRegion);
                    mRegionEditText.setText(name);
                    updateRegionRowVisibility(addressInfoField);
                    return;
                }
            }

            updateRegionRowVisibility(addressInfoField);

            // The dialog gets only the country code. Its listener stores the chosen region and
            // then validates the region field.
            CountryRegionChooserDialogFragment dialog = CountryRegionChooserDialogFragment.newInstance(countryCode);
            dialog.setListener(new CountryRegionChooserDialogFragment.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which, @NonNull CountryRegion region) {
                    mCountryRegion = region;
                    String name = getRegionName(mCountryRegion);
                    mRegionEditText.setText(name);
                    validateInputField(AddressInfoFields.FieldItem.REGION);
                }
            });
            dialog.show(getChildFragmentManager(), "country_regions_dialog_fragment");
        }
    }

    private String getRegionName(@Nullable CountryRegion region) {
        // Returns null for a null region, so setText clears the field.
        return region == null ? null : region.getName();
    }

    private void showBirthdayPickerDialog() {
        // The picker is capped at the current time through maxDate and starts on the stored
        // birthday, or on today if there is none. Calendar.MONTH is zero-based, so a birthday of
        // 15 March 1990 opens as day 15, month 2, year 1990.
        mBirthdayEditText.setPressed(true);
        mBirthdayEditText.requestFocus();
        final Calendar calendar = Calendar.getInstance();
        final long maxDate = calendar.getTimeInMillis();
        Date birthday = getServerDateFromLocalText();
        if (birthday != null) {
            calendar.setTime(birthday);
        }

        int dateDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int dateMonthOfYear = calendar.get(Calendar.MONTH);
        int dateYear = calendar.get(Calendar.YEAR);

        // No min date is set.
        final DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance(
                dateDayOfMonth, dateMonthOfYear, dateYear, maxDate, 0);
        datePickerDialogFragment.setOnDateChangedListener(
                new DatePickerDialogFragment.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The same Calendar is reused, so the picked year, month and day replace
                        // the start date. The time of day is not reset.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        mBirthdayEditText.setText(Utils.LOCAL_BIRTHDAY_DATE_FORMAT.format(calendar.getTime()));
                        validateBirthday();
                    }
                });
        // This dialog goes on the activity's fragment manager, while the country and region
        // dialogs go on the child fragment manager.
        datePickerDialogFragment.show(getActivity().getSupportFragmentManager(),
                DatePickerDialogFragment.class.getName());
    }


    // These input validators are used to update the save button enabled/disabled state.

    private void validateAllInputFields() {
        // Every FieldItem goes through validateInputField, where items with no case there return
        // at once. The dedicated validators then cover middle name, birthday, phone, mobile,
        // national id and the company fields.
        for (AddressInfoFields.FieldItem fieldItem : AddressInfoFields.FieldItem.values()) {
            validateInputField(fieldItem);
        }

        validateMiddleName();
        validateBirthday();
        validatePhone();
        validateMobile();
        validateNationalIdNumber();
        validateCompanyName();
        validateCompanyChamberOfCommerce();
        validateCompanyVat();
    }

    private void validateInputField(@NonNull AddressInfoFields.FieldItem fieldItem) {
        // Each validator first disables the save button and re-enables it only when its own field
        // passes.
        mSaveButton.setEnabled(false);

        EditText textView;
        int errorResId = 0;
        int errorInvalid = 0;
        boolean isValid = true;
        switch (fieldItem) {
            case FIRST_NAME:
                textView = firstName;
                errorResId = R.string.error_empty_first_name_field;
                break;
            case LAST_NAME:
                textView = lastName;
                errorResId = R.string.error_empty_last_name_field;
                break;
            case EMAIL:
                textView = email;

                String emailText = textView.getText().toString();
                // The email format check runs whatever the field is empty or not. Its result is
                // used only when the field is not flagged as an empty mandatory field.
                isValid = Utils.isValidEmailAddress(emailText);

                errorResId = R.string.error_empty_email_address_field;
                errorInvalid = R.string.error_invalid_email_address_field;
                break;
            case ADDRESS1:
                textView = address1;
                errorResId = R.string.error_empty_address1_field;
                break;
            case ADDRESS2:
                textView = address2;
                errorResId = R.string.error_empty_address1_field;
                break;
            case STREET:
                textView = street;
                errorResId = R.string.error_empty_street_field;
                break;
            case HOUSE_NUMBER:
                textView = houseNumber;
                errorResId = R.string.error_empty_house_number_field;
                break;
            case HOUSE_NUMBER_SUFFIX:
                textView = houseNumberSuffix;
                errorResId = R.string.error_empty_house_number_suffix_field;
                break;
            case POSTAL_CODE:
                textView = postalCode;
                errorResId = R.string.error_empty_postal_code_field;
                break;
            case CITY:
                textView = city;
                errorResId = R.string.error_empty_city_field;
                break;
            case REGION:
                textView = mRegionEditText;
                errorResId = R.string.error_empty_region_field;
                break;
            case COUNTRY:
                textView = country;
                errorResId = R.string.error_empty_country_field;
                break;
            default:
                // The remaining fields are not validated here.
                return;
        }

        Editable input = textView.getText();
        boolean isEmpty = TextUtils.isEmpty(input);
        boolean isMandatory = isFieldMandatory(fieldItem);
        // An empty mandatory field gets the empty-field error. A format failure, which only EMAIL
        // can produce, gets the invalid error. For example, an empty CITY that the rules mark
        // mandatory shows the city error and leaves the button disabled.
        if (isMandatory && isEmpty) {
            textView.setError(getString(errorResId));
        } else if (!isValid) {
            textView.setError(getString(errorInvalid));
        } else {
            textView.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private boolean isFieldMandatory(@NonNull AddressInfoFields.FieldItem fieldItem) {
        // Rules are fetched again on every call, so a country change takes effect at once.
        Shop shop = shopManager.getShop();
        String countryCode = getSelectedCountryCode();
        AddressInfoFields addressInfoField = mCheckoutAddressInfoFieldManager.getAddressInfoField(shop, countryCode);
        return addressInfoField.isFieldMandatory(shop, fieldItem);
    }

    private void validateMiddleName() {
        // Middle name is only checked for emptiness against the MIDDLE_NAME rule.
        mSaveButton.setEnabled(false);

        Editable middlename = mMiddleNameEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(middlename);
        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.MIDDLE_NAME);
        if (isMandatory && isEmpty) {
            mMiddleNameEditText.setError(getString(R.string.error_empty_middle_name_field));
        } else {
            mMiddleNameEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateBirthday() {
        // An empty birthday passes unless it is mandatory. A non-empty one must parse in the local
        // display format, so typed or stale text in another format gets the invalid error.
        mSaveButton.setEnabled(false);

        Editable birthdate = mBirthdayEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(birthdate);
        boolean isValid = !isEmpty && Utils.isValidDate(birthdate.toString(),
                Utils.LOCAL_BIRTHDAY_DATE_FORMAT);

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.BIRTHDAY);
        if (isMandatory && isEmpty) {
            mBirthdayEditText.setError(getString(R.string.error_empty_birthday_field));
        } else if (!isEmpty && !isValid) {
            mBirthdayEditText.setError(getString(R.string.error_invalid_birthday_field));
        } else {
            mBirthdayEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validatePhone() {
        // Format is checked only when text is present, so an empty optional phone passes. A
        // non-empty phone must satisfy Utils.isValidPhoneNumber.
        mSaveButton.setEnabled(false);

        Editable phone = mPhoneEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(phone);
        boolean isValid = !isEmpty && Utils.isValidPhoneNumber(phone.toString());

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.PHONE);
        if (isMandatory && isEmpty) {
            mPhoneEditText.setError(getString(R.string.error_empty_phone_number_field));
        } else if (!isEmpty && !isValid) {
            mPhoneEditText.setError(getString(R.string.error_invalid_phone_number_field));
        } else {
            mPhoneEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateMobile() {
        // Mobile uses the same phone-number check as the phone field, with its own error strings
        // and the MOBILE rule.
        mSaveButton.setEnabled(false);

        Editable mobile = mMobileEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(mobile);
        boolean isValid = !isEmpty && Utils.isValidPhoneNumber(mobile.toString());

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.MOBILE);
        if (isMandatory && isEmpty) {
            mMobileEditText.setError(getString(R.string.error_empty_mobile_number_field));
        } else if (!isEmpty && !isValid) {
            mMobileEditText.setError(getString(R.string.error_invalid_mobile_number_field));
        } else {
            mMobileEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateNationalIdNumber() {
        // Only emptiness is checked, against the NATIONAL_ID rule; the content format is not
        // checked.
        mSaveButton.setEnabled(false);

        Editable socialSecurityNumber = mSocialSecurityNumberEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(socialSecurityNumber);

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.NATIONAL_ID);
        if (isMandatory && isEmpty) {
            mSocialSecurityNumberEditText.setError(getString(R.string.error_empty_social_security_number_field));
        } else {
            mSocialSecurityNumberEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateCompanyName() {
        // Company name follows the COMPANY_INFO rule, the same item that decides its visibility in
        // payment mode.
        mSaveButton.setEnabled(false);

        Editable companyName = mCompanyNameEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(companyName);

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.COMPANY_INFO);
        if (isMandatory && isEmpty) {
            mCompanyNameEditText.setError(getString(R.string.error_empty_company_name_field));
        } else {
            mCompanyNameEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateCompanyChamberOfCommerce() {
        // Only emptiness against the COMPANY_KVK rule is checked.
        mSaveButton.setEnabled(false);

        Editable companyKvk = mCompanyKvkEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(companyKvk);

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.COMPANY_KVK);
        if (isMandatory && isEmpty) {
            mCompanyKvkEditText.setError(getString(R.string.error_empty_company_kvk_field));
        } else {
            mCompanyKvkEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    private void validateCompanyVat() {
        // Only emptiness against the COMPANY_VAT rule is checked.
        mSaveButton.setEnabled(false);

        Editable companyVat = mCompanyVatEditText.getText();
        boolean isEmpty = TextUtils.isEmpty(companyVat);

        boolean isMandatory = isFieldMandatory(AddressInfoFields.FieldItem.COMPANY_VAT);
        if (isMandatory && isEmpty) {
            mCompanyVatEditText.setError(getString(R.string.error_empty_company_vat_field));
        } else {
            mCompanyVatEditText.setError(null);
            mSaveButton.setEnabled(true);
        }
    }

    /**
     * Static queries against the Android contacts provider for one contact id. Each query closes
     * its cursor in a finally block and gives null, or an empty map, when nothing is found.
     */
    private static class ContactsContractHelper {

        /**
         * Map keys for getPostalAddress's result; they are internal labels, not provider column
         * names.
         */
        public static final String POSTAL_ADDRESS_CITY = "POSTAL_ADDRESS_CITY";
        public static final String POSTAL_ADDRESS_POST_CODE = "POSTAL_ADDRESS_POST_CODE";
        public static final String POSTAL_ADDRESS_STREET = "POSTAL_ADDRESS_STREET";

        @Nullable
        private static Pair<String, String> getFirstAndLastName(Context context, String contactId) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                        ContactsContract.Data.MIMETYPE + " = ? AND " +
                                ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + " = ?",
                        new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId},
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (cursor.moveToFirst()) {
                    String firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                    String lastName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    return Pair.create(firstName, lastName);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Return null when first and last name could not be determined
            return null;
        }

        @Nullable
        private static String getEmail(Context context, String contactId) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Return null when email could not be determined
            return null;
        }

        @Nullable
        private static String getPhoneNumber(Context context, Cursor cursor, String contactId) {
            String hasPhone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            if (!"1".equals(hasPhone)) {
                return null;
            }

            Cursor phoneCursor = null;
            try {
                phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                if (phoneCursor.moveToFirst()) {
                    return phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
            } finally {
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }

            // Return null when phone could not be determined
            return null;
        }

        @Nullable
        private static String getMobileNumber(Context context, Cursor cursor, String contactId) {
            String hasPhone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            if (!"1".equals(hasPhone)) {
                return null;
            }

            Cursor phoneCursor = null;
            try {
                phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                while (phoneCursor != null && phoneCursor.moveToNext()) {
                    int phoneType = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                        String mobileNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Remove empty spaces
                        mobileNumber = mobileNumber.replaceAll("\\s", "");
                        return mobileNumber;
                    }
                }
            } finally {
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }

            // Return null when mobile phone could not be determined
            return null;
        }

        @Nullable
        private static String getBirthday(Context context, String contactId) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                        ContactsContract.Data.MIMETYPE + " = ? AND " +
                                ContactsContract.CommonDataKinds.Event.CONTACT_ID + " = ? AND " +
                                ContactsContract.CommonDataKinds.Event.TYPE + " = ?",
                        new String[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)},
                        null);
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Return null when birthday could not be determined
            return null;
        }

        @NonNull
        private static Map<String, String> getPostalAddress(Context context, String contactId) {
            Map<String, String> postalAddress = new HashMap<>();

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                if (cursor.moveToFirst()) {
                    String city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    postalAddress.put(POSTAL_ADDRESS_CITY, city);

                    String postCode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    postalAddress.put(POSTAL_ADDRESS_POST_CODE, postCode);

                    String street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    postalAddress.put(POSTAL_ADDRESS_STREET, street);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return postalAddress;
        }

    }

}

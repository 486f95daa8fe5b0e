/*
 * Decides for each address form field whether it is shown, required and acceptably filled. Core
 * fields get fixed answers, and optional fields follow the shop's field settings. isFieldValid
 * relies on isFieldMandatory. isValidAddressInfo chains the mandatory-field, region and company
 * checks, so the first failure ends the whole check. Subclasses override isFieldVisible and
 * isFieldMandatory to switch from a street and house-number layout to free address lines, and
 * because validation calls those overridable methods, the overrides change validation too. The
 * class holds no state.
 */
package com.brarovo.domain.checkout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.FieldSettingValue;
import com.brarovo.domain.Shop;
import com.brarovo.utils.Utils;

import java.util.List;

public class AddressInfoFields {

    /**
     * Each constant needs a case in both isFieldVisible and isFieldMandatory; a new constant
     * without one reaches the default branch and throws IllegalArgumentException.
     */
    public enum FieldItem {
        ADDRESS1,
        ADDRESS2,
        BIRTHDAY,
        CITY,
        COMPANY_KVK,
        COMPANY_INFO,
        COMPANY_VAT,
        COUNTRY,
        EMAIL,
        FIRST_NAME,
        GENDER,
        HOUSE_NUMBER,
        HOUSE_NUMBER_SUFFIX,
        LAST_NAME,
        MIDDLE_NAME,
        NATIONAL_ID,
        MOBILE,
        PHONE,
        POSTAL_CODE,
        REGION,
        STREET,
    }

    /**
     * Hides both address lines and always shows the street layout fields. A shop-controlled field
     * is shown unless its setting is DISABLED, so a null shop hides every shop-controlled field.
     */
    public boolean isFieldVisible(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        switch (fieldItem) {
            case ADDRESS1:
            case ADDRESS2:
                return false;
            case CITY:
            case COUNTRY:
            case EMAIL:
            case FIRST_NAME:
            case HOUSE_NUMBER:
            case HOUSE_NUMBER_SUFFIX:
            case LAST_NAME:
            case POSTAL_CODE:
            case STREET:
                return true;
            case BIRTHDAY:
                return shopInfo != null && shopInfo.getCustomerBirthdayFieldSetting() != FieldSettingValue.DISABLED;
            case COMPANY_KVK:
                return shopInfo != null && shopInfo.getCustomerCompanyChamberOfCommerceFieldSetting() != FieldSettingValue.DISABLED;
            case COMPANY_INFO:
                return shopInfo != null && shopInfo.getCustomerCompanyInformationFieldSetting() != FieldSettingValue.DISABLED;
            case COMPANY_VAT:
                return shopInfo != null && shopInfo.getCustomerCompanyVatFieldSetting() != FieldSettingValue.DISABLED;
            case GENDER:
                return shopInfo != null && shopInfo.getCustomerGenderFieldSetting() != FieldSettingValue.DISABLED;
            case MIDDLE_NAME:
                return shopInfo != null && shopInfo.getCustomerMiddlenameFieldSetting() != FieldSettingValue.DISABLED;
            case MOBILE:
                return shopInfo != null && shopInfo.getCustomerMobileFieldSetting() != FieldSettingValue.DISABLED;
            case NATIONAL_ID:
                return shopInfo != null && shopInfo.getCustomerNationalIdNumberFieldSetting() != FieldSettingValue.DISABLED;
            case PHONE:
                return shopInfo != null && shopInfo.getCustomerPhoneFieldSetting() != FieldSettingValue.DISABLED;
            case REGION:
                return shopInfo != null && shopInfo.getCustomerRegionFieldSetting() != FieldSettingValue.DISABLED;
            default:
                throw new IllegalArgumentException("field item visibility state is not implemented!");
        }
    }

    /**
     * Stricter than visibility: a shop-controlled field is mandatory only when its setting is
     * exactly REQUIRED, so a visible field can still be optional. HOUSE_NUMBER_SUFFIX is shown but
     * never required here, and a null shop makes every shop-controlled field optional.
     */
    public boolean isFieldMandatory(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        boolean result;
        switch (fieldItem) {
            case ADDRESS1:
            case ADDRESS2:
            case HOUSE_NUMBER_SUFFIX:
                result = false;
                break;
            case CITY:
            case COUNTRY:
            case EMAIL:
            case FIRST_NAME:
            case HOUSE_NUMBER:
            case LAST_NAME:
            case POSTAL_CODE:
            case STREET:
                result = true;
                break;
            case BIRTHDAY:
                result = shopInfo != null && shopInfo.getCustomerBirthdayFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case COMPANY_KVK:
                result = shopInfo != null && shopInfo.getCustomerCompanyChamberOfCommerceFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case COMPANY_INFO:
                result = shopInfo != null && shopInfo.getCustomerCompanyInformationFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case COMPANY_VAT:
                result = shopInfo != null && shopInfo.getCustomerCompanyVatFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case GENDER:
                result = shopInfo != null && shopInfo.getCustomerGenderFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case MIDDLE_NAME:
                result = shopInfo != null && shopInfo.getCustomerMiddlenameFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case NATIONAL_ID:
                result = shopInfo != null && shopInfo.getCustomerNationalIdNumberFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case MOBILE:
                result = shopInfo != null && shopInfo.getCustomerMobileFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case PHONE:
                result = shopInfo != null && shopInfo.getCustomerPhoneFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            case REGION:
                result = shopInfo != null && shopInfo.getCustomerRegionFieldSetting() == FieldSettingValue.REQUIRED;
                break;
            default:
                throw new IllegalArgumentException("field item mandatory state is not implemented!");
        }
        return result;
    }

    /**
     * Content rules count only for mandatory fields; an optional field passes with any value,
     * including null. For example, MIDDLE_NAME with a null shop is optional, so null passes. CITY
     * is always mandatory here, so "" falls to the default case and fails.
     */
    public boolean isFieldValid(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem,
                                @Nullable String fieldValue) {
        // ATTENTION: mandatory check 1st before any validation asserts
        boolean isMandatory = isFieldMandatory(shopInfo, fieldItem);
        boolean isValidContent;
        switch (fieldItem) {
            case BIRTHDAY:
                // Empty counts as acceptable content here; otherwise the text must parse in either
                // the server or the local birthday format.
                isValidContent = TextUtils.isEmpty(fieldValue)
                        || (Utils.isValidDate(fieldValue, Utils.SERVER_BIRTHDAY_DATE_FORMAT)
                        || Utils.isValidDate(fieldValue, Utils.LOCAL_BIRTHDAY_DATE_FORMAT));
                break;
            case EMAIL:
                // No empty shortcut for e-mail: the result depends only on
                // Utils.isValidEmailAddress.
                isValidContent = Utils.isValidEmailAddress(fieldValue);
                break;
            case MOBILE:
            case PHONE:
                // Empty passes; otherwise Utils.isValidPhoneNumber decides.
                isValidContent = TextUtils.isEmpty(fieldValue) || Utils.isValidPhoneNumber(fieldValue);
                break;
            default:
                // Every other field only needs non-empty text.
                isValidContent = !TextUtils.isEmpty(fieldValue);
                break;
        }
        return !isMandatory || isValidContent;
    }

    public boolean isValidAddressInfo(@NonNull Context context, @Nullable Shop shopInfo,
                                      @Nullable List<CountryRegion> countryRegions,
                                      boolean isShippingInfo, @NonNull AddressInfo addressInfo) {
        // Short-circuits in this order, so the region and company checks run only when every form
        // field passed.
        return isMandatoryFieldsValid(shopInfo, addressInfo, isShippingInfo)
                && isCountryRegionValid(shopInfo, countryRegions, addressInfo)
                && isCompanyValid(shopInfo, addressInfo, isShippingInfo);
    }

    /**
     * Checks every form field and stops at the first failure. Country goes through isCountryValid
     * because it needs three values set, not one. A shipping address has no e-mail field; the
     * customer's e-mail comes with the billing address.
     */
    protected boolean isMandatoryFieldsValid(@Nullable Shop shopInfo, @NonNull AddressInfo addressInfo, boolean isShippingInfo) {
        return isFieldValid(shopInfo, FieldItem.ADDRESS1, addressInfo.getAddress1())
                && isFieldValid(shopInfo, FieldItem.ADDRESS2, addressInfo.getAddress2())
                && isFieldValid(shopInfo, FieldItem.BIRTHDAY, addressInfo.getBirthday())
                && isFieldValid(shopInfo, FieldItem.CITY, addressInfo.getCity())
                && isFieldValid(shopInfo, FieldItem.COMPANY_INFO, addressInfo.getCompany())
                && isFieldValid(shopInfo, FieldItem.COMPANY_KVK, addressInfo.getCompanyKvkNumber())
                && isFieldValid(shopInfo, FieldItem.COMPANY_VAT, addressInfo.getCompanyVatNumber())
                && isCountryValid(shopInfo, addressInfo)
                && (isShippingInfo || isFieldValid(shopInfo, FieldItem.EMAIL, addressInfo.getEmail()))
                && isFieldValid(shopInfo, FieldItem.FIRST_NAME, addressInfo.getFirstName())
                && isFieldValid(shopInfo, FieldItem.GENDER, addressInfo.getGender())
                && isFieldValid(shopInfo, FieldItem.HOUSE_NUMBER, addressInfo.getHouseNumber())
                && isFieldValid(shopInfo, FieldItem.HOUSE_NUMBER_SUFFIX, addressInfo.getHouseNumberSuffix())
                && isFieldValid(shopInfo, FieldItem.LAST_NAME, addressInfo.getLastName())
                && isFieldValid(shopInfo, FieldItem.MIDDLE_NAME, addressInfo.getMiddleName())
                && isFieldValid(shopInfo, FieldItem.NATIONAL_ID, addressInfo.getSocialSecurityNumber())
                && isFieldValid(shopInfo, FieldItem.MOBILE, addressInfo.getMobile())
                && isFieldValid(shopInfo, FieldItem.PHONE, addressInfo.getPhone())
                && isFieldValid(shopInfo, FieldItem.POSTAL_CODE, addressInfo.getPostalCode())
                && isFieldValid(shopInfo, FieldItem.STREET, addressInfo.getAddress1());
    }

    /**
     * Country is one field on the form but three values on the address. When it is mandatory,
     * which it always is in these base rules, the name, code and id must all be non-empty, and any
     * one empty fails.
     */
    protected boolean isCountryValid(@Nullable Shop shopInfo, @NonNull AddressInfo addressInfo) {
        if (isFieldMandatory(shopInfo, FieldItem.COUNTRY)) {
            return !TextUtils.isEmpty(addressInfo.getCountry())
                    && !TextUtils.isEmpty(addressInfo.getCountryCode())
                    && !TextUtils.isEmpty(addressInfo.getCountryId());
        }
        return true;
    }

    /**
     * With a mandatory region, the address needs a region object whose isValid() passes, whatever
     * the list holds. Otherwise a null region list fails, and any non-null list, empty or not,
     * passes.
     */
    protected boolean isCountryRegionValid(@Nullable Shop shopInfo,
                                           @Nullable List<CountryRegion> countryRegions,
                                           @NonNull AddressInfo addressInfo) {
        if (isFieldMandatory(shopInfo, FieldItem.REGION)) {
            return addressInfo.getCountryRegion() != null
                    && addressInfo.getCountryRegion().isValid();
        } else if (countryRegions == null) {
            return false;
        } else if (countryRegions.size() == 0) {
            return true;
        }
        return true;
    }

    /**
     * Shipping addresses check only the company name; billing addresses go through the fuller
     * company check.
     */
    protected boolean isCompanyValid(@Nullable Shop shopInfo, @NonNull AddressInfo addressInfo,
                                     boolean isShippingInfo) {
        return isShippingInfo
                ? isValidCompanyName(shopInfo, addressInfo)
                : isValidCompanyInfo(shopInfo, addressInfo);
    }

    /**
     * Fails only when the shop requires company information and the company name is empty.
     */
    protected boolean isValidCompanyName(@Nullable Shop shopInfo, @NonNull AddressInfo addressInfo) {
        if (isFieldMandatory(shopInfo, FieldItem.COMPANY_INFO)) {
            return !TextUtils.isEmpty(addressInfo.getCompany());
        }
        return true;
    }

    /**
     * Tests company name, chamber-of-commerce number and VAT number for non-empty text, each only
     * when the shop marks it REQUIRED.
     */
    protected boolean isValidCompanyInfo(@Nullable Shop shopInfo, @NonNull AddressInfo addressInfo) {
        // Starts true, so a shop that requires none of the three fields passes.
        boolean isValid = true;
        if (isFieldMandatory(shopInfo, FieldItem.COMPANY_INFO)) {
            isValid = !TextUtils.isEmpty(addressInfo.getCompany());
        }
        if (isFieldMandatory(shopInfo, FieldItem.COMPANY_KVK)) {
            isValid = !TextUtils.isEmpty(addressInfo.getCompanyKvkNumber());
        }
        if (isFieldMandatory(shopInfo, FieldItem.COMPANY_VAT)) {
            isValid = !TextUtils.isEmpty(addressInfo.getCompanyVatNumber());
        }
        return isValid;
    }
}

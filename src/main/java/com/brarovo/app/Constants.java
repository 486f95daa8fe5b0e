package com.brarovo.app;

import com.brarovo.domain.FieldSettingValue;

/**
 * App-wide defaults. The customer field settings apply when the shop's settings leave a field
 * out: a plain consumer address form with an optional middle name, phone, company name and
 * region, and no birthday, mobile, gender, national id or company registration numbers.
 */
public final class Constants {

    public static final FieldSettingValue DEFAULT_CUSTOMER_BIRTHDAY_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_MIDDLENAME_SETTING = FieldSettingValue.OPTIONAL;
    public static final FieldSettingValue DEFAULT_CUSTOMER_PHONE_SETTING = FieldSettingValue.OPTIONAL;
    public static final FieldSettingValue DEFAULT_CUSTOMER_MOBILE_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_GENDER_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_NATIONAL_ID_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_COMPANY_MODE_SETTING = FieldSettingValue.OPTIONAL;
    public static final FieldSettingValue DEFAULT_CUSTOMER_COMPANY_COC_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_COMPANY_VAT_SETTING = FieldSettingValue.DISABLED;
    public static final FieldSettingValue DEFAULT_CUSTOMER_REGION_SETTING = FieldSettingValue.OPTIONAL;

    private Constants() {
    }
}

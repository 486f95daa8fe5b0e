/*
 * Holds one shop's configuration, with each field bound through Gson's @SerializedName to a key in
 * the shop's JSON. Plain top-level values are returned as stored. The nested Settings and Share
 * objects stay private and are read only through Shop's getters, which parse their string values,
 * fall back to defaults when the object or a key is absent, and turn missing text into empty
 * strings. The default country and default language are stored as bare codes and resolved on each
 * call by scanning the shipping-country and language lists for the first matching code.
 */
package com.brarovo.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brarovo.app.Constants;

import java.util.ArrayList;
import java.util.List;

public class Shop {
    @SerializedName("id")
    private String     shopId;
    @SerializedName("title")
    private String     title;
    @SerializedName("info")
    private String     info;
    @SerializedName("alternative_address")
    private String     alternativeAddress;
    @SerializedName("address")
    private String     address;
    @SerializedName("contact_email")
    private String     contactEmail;
    @SerializedName("disclaimer")
    private String     disclaimer;
    @SerializedName("b2b_enabled")
    private boolean    b2bEnabled;
    @SerializedName("newsletter_enabled")
    private boolean    newsletterEnabled;
    @SerializedName("comments_enabled")
    private boolean    mCommentsEnabled;
    /**
     * Read from the top-level etalage_category_id key, whereas getEtalageCategoryId reads the key
     * of the same name inside settings, so the two getters can return different values.
     */
    @SerializedName("etalage_category_id")
    private String     showcaseCategoryId;
    @SerializedName("assets_url")
    private String     assetsBaseURLString;
    @SerializedName("payment_url")
    private String     paymentURLFormat;
    @SerializedName("full_url")
    private String     shopUrl;
    @SerializedName("main_domain")
    private String     mainDomainUrl;
    @SerializedName("seoshop_url")
    private String     seoShopUrl;
    @SerializedName("password_reset_url")
    private String     passwordResetUrl;
    /**
     * May be null when the JSON has no settings object; every getter that reads through it checks
     * for null first and supplies its own fallback.
     */
    @SerializedName("settings")
    private Settings   mSettings;
    /**
     * Only a code; getDefaultLanguage turns it into a ShopLanguage by looking it up in mLanguages.
     */
    @Nullable
    @SerializedName("default_language")
    private String     mDefaultLanguageCode;
    @Nullable
    @SerializedName("languages")
    private List<ShopLanguage> mLanguages;
    /**
     * Resolved against shippingCountries rather than a separate country list, so a default code
     * that is not among the shipping countries resolves to null.
     */
    @SerializedName("general_country_default")
    String mDefaultCountryCode;
    @SerializedName("address_form_layout")
    private List<AddressFormLayout> mAddressFormLayouts;
    @SerializedName("shipping_countries")
    private List<Country> shippingCountries;
    @SerializedName("search_options")
    private SearchOptions      mSearchOptions;
    @SerializedName("info_pages")
    private List<ShopInfoPage> mInfoPages;
    /**
     * Null when the JSON has no share object; the three share getters turn that case into an empty
     * string.
     */
    @SerializedName("share")
    private Share              share;
    /**
     * Returned as-is and may be null, unlike the currency list, which getCurrencies never returns
     * as null.
     */
    @SerializedName("base_currency")
    private ShopCurrency       mBaseShopCurrency;
    @SerializedName("currencies")
    private List<ShopCurrency> mCurrencies;

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress() {
        return address;
    }

    public String getAlternativeAddress() {
        return alternativeAddress;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public boolean isB2BEnabled() {
        return b2bEnabled;
    }

    public boolean isNewsletterEnabled() {
        return newsletterEnabled;
    }

    public boolean isCommentsEnabled() {
        return mCommentsEnabled;
    }

    public String getShowcaseCategoryId() {
        return showcaseCategoryId;
    }

    public String getAssetsBaseURLString() {
        return assetsBaseURLString;
    }

    public String getPaymentURLFormat() {
        return paymentURLFormat;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getMainDomainUrl() {
        return mainDomainUrl;
    }

    public String getSeoShopUrl() {
        return seoShopUrl;
    }

    public String getPasswordResetUrl() {
        return passwordResetUrl;
    }

    public List<Country> getShippingCountries() {
        return shippingCountries;
    }

    public SearchOptions getSearchOptions() {
        return mSearchOptions;
    }

    public List<ShopInfoPage> getInfoPages() {
        return mInfoPages;
    }

    /**
     * Parses the settings' product_image_size text as a float ratio, e.g. "1.5" gives 1.5; a
     * missing settings object, an empty value or text that does not parse, such as "4:3", leaves
     * the 16:9 default of about 1.778.
     */
    public float getProductImagesAspectRatio() {
        float aspectRatio = 16f / 9f;
        if (mSettings != null) {
            String ratio = mSettings.getProductAspectRatio();
            if (!TextUtils.isEmpty(ratio)) {
                try {
                    // The parse failure is swallowed so the default is kept instead of the
                    // exception reaching the caller.
                    aspectRatio = Float.parseFloat(ratio);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return aspectRatio;
    }

    public String getSuggestionCategoryId() {
        // This and the next three getters pass the settings values through unchanged and return
        // null when there is no settings object.
        return mSettings != null ? mSettings.getSuggestionCategoryId() : null;
    }

    public String getEtalageCategoryId() {
        return mSettings != null ? mSettings.getEtalageCategoryId() : null;
    }

    public String getEtalageProductId() {
        return mSettings != null ? mSettings.getEtalageProductId() : null;
    }

    public String getCheckoutCoolingOffPeriod() {
        return mSettings != null ? mSettings.getCheckoutCoolingOffPeriod() : null;
    }

    /**
     * Linear scan returning the first shipping country whose code equals mDefaultCountryCode
     * exactly, so the match is case-sensitive; the result is null when the code is empty, the list
     * is null, or nothing matches.
     */
    @Nullable
    public Country getDefaultCountry() {
        Country result = null;
        if (!TextUtils.isEmpty(mDefaultCountryCode) && shippingCountries != null) {
            for (Country country : shippingCountries) {
                // Calling equals on the code already checked as non-empty keeps a country with a
                // null code from throwing.
                if (mDefaultCountryCode.equals(country.getCode())) {
                    result = country;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same lookup as getDefaultCountry, but over mLanguages: the first exact code match, else
     * null. With default "nl" and languages "en" then "nl", the second entry is returned.
     */
    @Nullable
    public ShopLanguage getDefaultLanguage() {
        ShopLanguage result = null;
        if (!TextUtils.isEmpty(mDefaultLanguageCode) && mLanguages != null) {
            for (ShopLanguage language : mLanguages) {
                String languageCode = language.getCode();
                if (mDefaultLanguageCode.equals(languageCode)) {
                    result = language;
                    break;
                }
            }
        }
        return result;
    }

    @Nullable
    public List<ShopLanguage> getLanguages() {
        return mLanguages;
    }

    @Nullable
    public List<AddressFormLayout> getAddressFormLayouts() {
        return mAddressFormLayouts;
    }

    /**
     * True only when the settings' products_without_tax text parses as the integer 1; "0", "2",
     * "true", an empty value or a missing settings object all give false, and a parse error is
     * swallowed.
     */
    public boolean getAreProductsWithoutTax() {
        boolean result = false;
        if (mSettings != null) {
            String value = mSettings.getAreProductsWithoutTax();
            if (!TextUtils.isEmpty(value)) {
                try {
                    result = Integer.parseInt(value) == 1;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return result;
    }

    public boolean isCategoryThumbnailsEnabled() {
        // False without settings; with settings but no key, Gson leaves the primitive field at
        // false, so the result is false as well.
        return mSettings == null ? false : mSettings.isCategoryThumbnailsEnabled();
    }

    /**
     * Each customer field getter from here on follows one pattern: use the settings value for its
     * key, and fall back to the matching Constants default both when settings is missing and when
     * that key was absent, so the two missing cases behave alike.
     */
    @NonNull
    public FieldSettingValue getCustomerBirthdayFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_BIRTHDAY_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerBirthdayFieldSetting();
            // Covers a settings object whose customer_birthday key was absent.
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_BIRTHDAY_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Same two-step fallback, using the middle-name default.
     */
    @NonNull
    public FieldSettingValue getCustomerMiddlenameFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_MIDDLENAME_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerMiddlenameFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_MIDDLENAME_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Same fallback for the phone field; the mobile field below has its own key and its own
     * default.
     */
    @NonNull
    public FieldSettingValue getCustomerPhoneFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_PHONE_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerPhoneFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_PHONE_SETTING;
            }
        }
        return fieldSettingValue;
    }

    @NonNull
    public FieldSettingValue getCustomerMobileFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_MOBILE_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerMobileFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_MOBILE_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Same fallback for the gender field.
     */
    @NonNull
    public FieldSettingValue getCustomerGenderFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_GENDER_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerGenderFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_GENDER_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Reads the customer_national_id key, with the national id default.
     */
    @NonNull
    public FieldSettingValue getCustomerNationalIdNumberFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_NATIONAL_ID_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerNationalIdNumberFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_NATIONAL_ID_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Backed by the customer_company_mode key, with the company mode default.
     */
    @NonNull
    public FieldSettingValue getCustomerCompanyInformationFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_MODE_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerCompanyInformationFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_MODE_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Backed by the customer_company_coc key, with its own default.
     */
    @NonNull
    public FieldSettingValue getCustomerCompanyChamberOfCommerceFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_COC_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerCompanyChamberOfCommerceFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_COC_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Backed by the customer_company_vat key, with its own default.
     */
    @NonNull
    public FieldSettingValue getCustomerCompanyVatFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_VAT_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerCompanyVatFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_COMPANY_VAT_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Same fallback for the region field, the last of this group.
     */
    @NonNull
    public FieldSettingValue getCustomerRegionFieldSetting() {
        FieldSettingValue fieldSettingValue;
        if (mSettings == null) {
            fieldSettingValue = Constants.DEFAULT_CUSTOMER_REGION_SETTING;
        } else {
            fieldSettingValue = mSettings.getCustomerRegionFieldSetting();
            if (fieldSettingValue == null) {
                fieldSettingValue = Constants.DEFAULT_CUSTOMER_REGION_SETTING;
            }
        }
        return fieldSettingValue;
    }

    /**
     * Returns 1 only when settings is absent; when settings exists but lacks
     * title_number_of_lines, the int field stays at Java's default and this returns 0.
     */
    public int getTitleNumberOfLines() {
        return mSettings == null ? 1 : mSettings.getTitleNumberOfLines();
    }

    /**
     * Returns an empty string, never null, when share or its app_link is missing, so callers can
     * use the result directly.
     */
    @NonNull
    public String getAppLink() {
        if (share != null) {
            String appLink = share.getAppLink();
            if (appLink != null) {
                return appLink;
            }
        }
        return "";
    }

    /**
     * Same empty-string fallback for the app_text value, returned untrimmed.
     */
    @NonNull
    public String getAppShareMessage() {
        if (share != null) {
            String appText = share.getAppText();
            if (appText != null) {
                return appText;
            }
        }
        return "";
    }

    /**
     * Unlike the app link and app text, the order text is trimmed, e.g. "  Thanks!\n" becomes
     * "Thanks!".
     */
    @NonNull
    public String getOrderShareMessage() {
        if (share != null) {
            String orderText = share.getOrderText();
            if (orderText != null) {
                return orderText.trim();
            }
        }
        return "";
    }
    @Nullable
    public ShopCurrency getBaseShopCurrency() {
        return mBaseShopCurrency;
    }
    /**
     * When the list is null, a new empty list is created on every call, so anything added to it is
     * not kept in the shop.
     */
    @NonNull
    public List<ShopCurrency> getCurrencies() {
        return mCurrencies == null ? new ArrayList<ShopCurrency>() : mCurrencies;
    }

    /**
     * Pairs a layout string with the country codes it applies to. Being non-static, each instance
     * is tied to an enclosing Shop.
     */
    public class AddressFormLayout {
        @SerializedName("layout")
        private String       mLayout;
        @SerializedName("countries")
        private List<String> mCountryCodes;

        public String getLayout() {
            return mLayout;
        }

        public List<String> getCountryCodes() {
            return mCountryCodes;
        }

        /**
         * Equal when the layout and the country-code list are each equal or both null. List
         * equality depends on order, so the same codes in another order do not match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            AddressFormLayout that = (AddressFormLayout) o;

            return (mLayout != null ? mLayout.equals(that.mLayout) : that.mLayout == null)
                   && (mCountryCodes != null ? mCountryCodes.equals(that.mCountryCodes) : that.mCountryCodes == null);
        }

        @Override
        public int hashCode() {
            // Combines the two fields' hashes with the factor 31, treating null as 0, consistent
            // with equals.
            int result = mLayout != null ? mLayout.hashCode() : 0;
            result = 31 * result + (mCountryCodes != null ? mCountryCodes.hashCode() : 0);
            return result;
        }
    }

    /**
     * Holds the share texts and link read by getAppLink, getAppShareMessage and
     * getOrderShareMessage; any of these strings may be null.
     */
    private static class Share {
        @SerializedName("twitter")
        private Twitter twitter;
        @SerializedName("app_text")
        private String  appText;
        @SerializedName("app_link")
        private String  appLink;
        @SerializedName("order_text")
        private String  orderText;

        public Twitter getTwitter() {
            return twitter;
        }

        public String getAppText() {
            return appText;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getOrderText() {
            return orderText;
        }

        private static final class Twitter {
            @SerializedName("app_text")
            private String appText;

            public String getAppText() {
                return appText;
            }
        }
    }

    /**
     * Holds the settings object. Most values arrive as strings and are parsed or defaulted by
     * Shop's getters rather than here.
     */
    private static class Settings {
        @SerializedName("product_image_size")
        private String mProductAspectRatio;
        @SerializedName("etalage_category_id")
        private String mEtalageCategoryId;
        @SerializedName("etalage_product_id")
        private String mEtalageProductId;
        @SerializedName("checkout_trial_period")
        private String mCheckoutCoolingOffPeriod;
        @SerializedName("suggestions_category_id")
        private String mSuggestionCategoryId;
        @SerializedName("products_without_tax")
        private String mAreProductsWithoutTax;
        /**
         * These primitives default to false and 0 when their keys are absent, and Shop returns
         * those values unchanged.
         */
        @SerializedName("category_thumbnails_enabled")
        private boolean mCategoryThumbnailsEnabled;
        @SerializedName("title_number_of_lines")
        private int mTitleNumberOfLines;
        /**
         * These FieldSettingValue fields stay null when their keys are absent; Shop's customer
         * getters replace null with Constants defaults.
         */
        @SerializedName("customer_birthday")
        private FieldSettingValue mCustomerBirthdayFieldSetting;
        @SerializedName("customer_middlename")
        private FieldSettingValue mCustomerMiddlenameFieldSetting;
        @SerializedName("customer_phone")
        private FieldSettingValue mCustomerPhoneFieldSetting;
        @SerializedName("customer_mobile")
        private FieldSettingValue mCustomerMobileFieldSetting;
        @SerializedName("customer_gender")
        private FieldSettingValue mCustomerGenderFieldSetting;
        @SerializedName("customer_national_id")
        private FieldSettingValue mCustomerNationalIdNumberFieldSetting;
        @SerializedName("customer_company_mode")
        private FieldSettingValue mCustomerCompanyInformationFieldSetting;
        @SerializedName("customer_company_coc")
        private FieldSettingValue mCustomerCompanyChamberOfCommerceFieldSetting;
        @SerializedName("customer_company_vat")
        private FieldSettingValue mCustomerCompanyVatFieldSetting;
        @SerializedName("customer_region")
        private FieldSettingValue mCustomerRegionFieldSetting;

        public String getProductAspectRatio() {
            return mProductAspectRatio;
        }

        public String getSuggestionCategoryId() {
            return mSuggestionCategoryId;
        }

        public String getEtalageCategoryId() {
            return mEtalageCategoryId;
        }

        public String getEtalageProductId() {
            return mEtalageProductId;
        }

        public String getCheckoutCoolingOffPeriod() {
            return mCheckoutCoolingOffPeriod;
        }

        public String getAreProductsWithoutTax() {
            return mAreProductsWithoutTax;
        }

        public boolean isCategoryThumbnailsEnabled() {
            return mCategoryThumbnailsEnabled;
        }

        public int getTitleNumberOfLines() {
            return mTitleNumberOfLines;
        }

        public FieldSettingValue getCustomerBirthdayFieldSetting() {
            return mCustomerBirthdayFieldSetting;
        }

        public FieldSettingValue getCustomerMiddlenameFieldSetting() {
            return mCustomerMiddlenameFieldSetting;
        }

        public FieldSettingValue getCustomerPhoneFieldSetting() {
            return mCustomerPhoneFieldSetting;
        }

        public FieldSettingValue getCustomerMobileFieldSetting() {
            return mCustomerMobileFieldSetting;
        }

        public FieldSettingValue getCustomerGenderFieldSetting() {
            return mCustomerGenderFieldSetting;
        }

        public FieldSettingValue getCustomerNationalIdNumberFieldSetting() {
            return mCustomerNationalIdNumberFieldSetting;
        }

        public FieldSettingValue getCustomerCompanyInformationFieldSetting() {
            return mCustomerCompanyInformationFieldSetting;
        }

        public FieldSettingValue getCustomerCompanyChamberOfCommerceFieldSetting() {
            return mCustomerCompanyChamberOfCommerceFieldSetting;
        }

        public FieldSettingValue getCustomerCompanyVatFieldSetting() {
            return mCustomerCompanyVatFieldSetting;
        }

        public FieldSettingValue getCustomerRegionFieldSetting() {
            return mCustomerRegionFieldSetting;
        }
    }
}

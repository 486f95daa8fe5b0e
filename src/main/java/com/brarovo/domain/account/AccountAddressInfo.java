/*
 * Read-only address record that Gson fills from JSON fields such as "zipcode", "country_id" and
 * "region_object". It has no setters, so every value comes from deserialization and getters return
 * it as parsed. Missing strings stay null.
 */
package com.brarovo.domain.account;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.CountryRegion;

public class AccountAddressInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("number")
    private String number;

    @SerializedName("extension")
    private String extension;

    @SerializedName("zipcode")
    private String zipCode;

    @SerializedName("city")
    private String city;

    /**
     * A missing "country_id" leaves 0, because the field is a primitive int.
     */
    @SerializedName("country_id")
    private int countryId;

    /**
     * A missing "company" leaves false.
     */
    @SerializedName("company")
    private boolean company;

    @SerializedName("country_title")
    private String countryTitle;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * Parsed as a nested CountryRegion object rather than a plain string.
     */
    @SerializedName("region_object")
    private CountryRegion mCountryRegion;

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getNumber() {
        return number;
    }

    public String getExtension() {
        return extension;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public CountryRegion getCountryRegion() {
        return mCountryRegion;
    }

    public boolean isCompany() {
        return company;
    }
}

/*
 * Holds one checkout address as a mutable bean: Gson reads and writes it through the
 * SerializedName keys, and the setters let forms fill it one field at a time. equals and hashCode
 * both work from the single fields() array, so two instances match exactly when all twenty-three
 * values are pairwise equal. No setter validates or normalizes its input.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.CountryRegion;

import java.util.Arrays;

/**
 * Address and customer details entered in the checkout, stored with Gson by StorageHelper. The
 * type is "private" or "company".
 */
public class AddressInfo {

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("city")
    private String city;

    @SerializedName("company")
    private String company;

    /**
     * Stored under company_kvk_number in this JSON, while CustomerInfo reads the matching number
     * from cocnumber.
     */
    @SerializedName("company_kvk_number")
    private String companyKvkNumber;

    @SerializedName("company_vat_number")
    private String companyVatNumber;

    /**
     * Three country values sit side by side (country, country_code, country_id); each has its own
     * setter and nothing here keeps them in step, so equals treats a change in any one of them as
     * a different address.
     */
    @SerializedName("country")
    private String country;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_id")
    private String countryId;

    /**
     * A nested object that Gson writes as its own JSON object; equals compares it with
     * CountryRegion.equals, so the result depends on how that class defines equality.
     */
    @SerializedName("country_region")
    private CountryRegion countryRegion;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("gender")
    private String gender;

    /**
     * House number and suffix are kept apart from address1 and address2; nothing here joins them.
     */
    @SerializedName("house_number")
    private String houseNumber;

    @SerializedName("house_number_suffix")
    private String houseNumberSuffix;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("middle_name")
    private String middleName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("social_security_number")
    private String socialSecurityNumber;

    /**
     * Held as free text; the setter does not limit it to the two values the class comment names.
     */
    @SerializedName("type")
    private String type;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyKvkNumber() {
        return companyKvkNumber;
    }

    public void setCompanyKvkNumber(String companyKvkNumber) {
        this.companyKvkNumber = companyKvkNumber;
    }

    public String getCompanyVatNumber() {
        return companyVatNumber;
    }

    public void setCompanyVatNumber(String companyVatNumber) {
        this.companyVatNumber = companyVatNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public CountryRegion getCountryRegion() {
        return countryRegion;
    }

    public void setCountryRegion(CountryRegion countryRegion) {
        this.countryRegion = countryRegion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseNumberSuffix() {
        return houseNumberSuffix;
    }

    public void setHouseNumberSuffix(String houseNumberSuffix) {
        this.houseNumberSuffix = houseNumberSuffix;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compares every field; two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // AddressInfo, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        // Arrays.equals compares slot by slot with each element's equals, and two nulls in the
        // same slot match; for example, addresses that differ only in a null versus an empty phone
        // are not equal.
        return Arrays.equals(fields(), ((AddressInfo) o).fields());
    }

    @Override
    public int hashCode() {
        // Built from the same array as equals, so equal objects get equal hash codes; a field left
        // out of fields() counts for neither method.
        return Arrays.hashCode(fields());
    }

    /**
     * equals and hashCode share this one array, so its order only has to be consistent with
     * itself; a new array is built on every call.
     */
    private Object[] fields() {
        return new Object[]{
                address1, address2, birthday, city,
                company, companyKvkNumber, companyVatNumber, country,
                countryCode, countryId, countryRegion, email,
                firstName, gender, houseNumber, houseNumberSuffix,
                lastName, middleName, mobile, phone,
                postalCode, socialSecurityNumber, type};
    }
}

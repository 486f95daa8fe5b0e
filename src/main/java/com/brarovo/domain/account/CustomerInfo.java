/*
 * Gson fills the private fields from the account response through the SerializedName keys, and the
 * getters expose them read-only. With no setters, an instance only changes when it is parsed. The
 * type string is the only value interpreted here: isCompany turns it into a flag.
 */
package com.brarovo.domain.account;

import com.google.gson.annotations.SerializedName;

/**
 * The "customer" block of the account response. Its keys are the ones the checkout sends back
 * in its own "customer" object.
 */
public class CustomerInfo {

    /**
     * Compared case-sensitively, so any other value, including a missing type, counts as not a
     * company.
     */
    private static final String TYPE_COMPANY = "company";

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("address1")
    private String address1;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("gender")
    private String gender;

    /**
     * "private" or "company".
     */
    @SerializedName("type")
    private String type;

    @SerializedName("company")
    private String companyName;

    @SerializedName("cocnumber")
    private String companyCocNumber;

    @SerializedName("vatnumber")
    private String companyVatNumber;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress1() {
        return address1;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getGender() {
        return gender;
    }

    public boolean isCompany() {
        // Calling equals on the constant means a null type gives false instead of throwing.
        return TYPE_COMPANY.equals(type);
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCocNumber() {
        return companyCocNumber;
    }

    public String getCompanyVatNumber() {
        return companyVatNumber;
    }
}

/*
 * Holds a credit card's number, CVC, expiry month and year, cardholder name and an int id as
 * entered, and checks them against a list of accepted card options. Validation finds the first
 * option whose card pattern fully matches the number, then may test the CVC against that option's
 * CVC pattern. isDataValid adds presence checks for the name and the expiry. The values survive
 * Android parcelling, and equality covers every field except the id.
 */
package com.brarovo.domain.checkout;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.domain.checkout.paymentmethod.option.CreditCardOption;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardInputValues implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, so reading and writing the parcel must
     * stay in step.
     */
    public static final Creator<CreditCardInputValues> CREATOR = new Creator<CreditCardInputValues>() {
        @Override
        public CreditCardInputValues createFromParcel(Parcel in) {
            return new CreditCardInputValues(in);
        }

        @Override
        public CreditCardInputValues[] newArray(int size) {
            return new CreditCardInputValues[size];
        }
    };

    private int mId;
    private String mCVC;
    private String mExpirationMonth;
    private String mExpirationYear;
    private String mName;
    private String mNumber;

    public CreditCardInputValues() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, CVC, month, year, name,
     * number. Reordering either side would shift each value into the wrong field.
     */
    public CreditCardInputValues(Parcel in) {
        mId = in.readInt();
        mCVC = in.readString();
        mExpirationMonth = in.readString();
        mExpirationYear = in.readString();
        mName = in.readString();
        mNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mCVC);
        parcel.writeString(mExpirationMonth);
        parcel.writeString(mExpirationYear);
        parcel.writeString(mName);
        parcel.writeString(mNumber);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getCVC() {
        return mCVC;
    }

    public void setCVC(String CVC) {
        mCVC = CVC;
    }

    public String getExpirationMonth() {
        return mExpirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        mExpirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return mExpirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        mExpirationYear = expirationYear;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }


    /**
     * Returns false for a null or empty number, and also when no accepted option's card pattern
     * matches it. With includingCVC set and a CVC pattern on the matched option, the CVC check
     * decides the result. If that option has no CVC pattern, the CVC is ignored.
     */
    public boolean isNumberValid(
            @NonNull List<CreditCardOption> acceptedCreditCardOptions,
            boolean includingCVC
    ) {
        if (TextUtils.isEmpty(mNumber)) {
            return false;
        }

        CreditCardOption.Regex regex = findMatchingRegexForNumber(acceptedCreditCardOptions);
        if (regex == null) {
            return false;
        }

        if (includingCVC) {
            String cvcRegex = regex.getCVC();
            if (cvcRegex != null) {
                return isCVCValid(cvcRegex);
            }
        }

        return true;
    }

    /**
     * Walks the options in list order and returns the first whose card pattern matches the whole
     * number, so an earlier, broader pattern shadows later ones. Options without a Regex are
     * skipped, and a null number or no match gives null.
     */
    @Nullable
    public CreditCardOption findMatchingCreditCardOptionForNumber(
            @NonNull List<CreditCardOption> options
    ) {
        if (mNumber != null) {
            for (CreditCardOption option : options) {
                CreditCardOption.Regex regex = option.getRegex();
                if (regex == null) {
                    continue;
                }

                String cardRegex = regex.getCard();
                boolean matches = doesStringMatchRegex(mNumber, cardRegex);
                if (matches) {
                    return option;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    @Nullable
    private CreditCardOption.Regex findMatchingRegexForNumber(
            @NonNull List<CreditCardOption> options
    ) {
        CreditCardOption option = findMatchingCreditCardOptionForNumber(options);
        return option == null ? null : option.getRegex();
    }

    /**
     * Compiles the pattern on every call and uses matches(), which needs the whole string to
     * match: with [0-9]{3}, "123" passes but "1234" and "12 3" fail.
     */
    private boolean doesStringMatchRegex(@NonNull String string, @NonNull String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();

    }

    /**
     * A null CVC is treated as an empty string, so the matcher never sees null. The empty string
     * only passes a pattern that accepts empty input; [0-9]{3}, for example, rejects it.
     */
    public boolean isCVCValid(@NonNull String regex) {
        String cvc = TextUtils.isEmpty(mCVC) ? "" : mCVC;
        return doesStringMatchRegex(cvc, regex);
    }

    /**
     * Combines the number check, including its optional CVC check, with a presence test on name,
     * expiry month and year. The expiry text is not parsed, so any non-empty value passes.
     */
    public boolean isDataValid(
            @NonNull List<CreditCardOption> acceptedCreditCardOptions,
            boolean includingCVC
    ) {
        boolean numberValid = isNumberValid(acceptedCreditCardOptions, includingCVC);
        boolean expirationDataValid = !TextUtils.isEmpty(mName)
                && !TextUtils.isEmpty(mExpirationMonth)
                && !TextUtils.isEmpty(mExpirationYear);
        return numberValid && expirationDataValid;
    }

    /**
     * Compares CVC, expiry, name and number with null-safe equality. mId is left out, so two
     * inputs that differ only by id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCardInputValues that = (CreditCardInputValues) o;

        if (mCVC != null ? !mCVC.equals(that.mCVC) : that.mCVC != null) return false;
        if (mExpirationMonth != null ? !mExpirationMonth.equals(that.mExpirationMonth) : that.mExpirationMonth != null)
            return false;
        if (mExpirationYear != null ? !mExpirationYear.equals(that.mExpirationYear) : that.mExpirationYear != null)
            return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        return mNumber != null ? mNumber.equals(that.mNumber) : that.mNumber == null;
    }

    /**
     * Hashes the same five fields as equals, in the same order, so equal objects always get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = mCVC != null ? mCVC.hashCode() : 0;
        result = 31 * result + (mExpirationMonth != null ? mExpirationMonth.hashCode() : 0);
        result = 31 * result + (mExpirationYear != null ? mExpirationYear.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mNumber != null ? mNumber.hashCode() : 0);
        return result;
    }
}

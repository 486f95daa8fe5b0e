/*
 * Extends AfterPayInputValues with a zip code and passes every other value to the parent
 * constructor unchanged. It needs its own CREATOR so that unparcelling builds this subclass rather
 * than the parent.
 */
package com.brarovo.domain.checkout;

import android.os.Parcel;

public class KlarnaInputValues extends AfterPayInputValues {

    public static final Creator<KlarnaInputValues> CREATOR = new Creator<KlarnaInputValues>() {
        @Override
        public KlarnaInputValues createFromParcel(Parcel in) {
            return new KlarnaInputValues(in);
        }

        @Override
        public KlarnaInputValues[] newArray(int size) {
            return new KlarnaInputValues[size];
        }
    };

    private String zipCode;

    public KlarnaInputValues(
            int id,
            boolean accept,
            int birthdayDay,
            int birthdayMonth,
            int birthdayYear,
            Gender gender,
            String phone, String zipCode) {
        super(id, accept, birthdayDay, birthdayMonth, birthdayYear, gender, phone);
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * The parent reads its fields first and the zip code comes last, matching writeToParcel, which
     * calls super before writing zipCode.
     */
    protected KlarnaInputValues(Parcel in) {
        super(in);
        zipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(zipCode);
    }
}

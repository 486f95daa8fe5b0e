/*
 * Holds a customer's AfterPay entries: an id, an acceptance flag, a birthday as separate day,
 * month and year ints, a gender and a phone. Values are set once in the constructor and never
 * changed. As a Parcelable they can cross Android components. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and the direct-debit subclass appends its own
 * field after these, so any change to this order shifts the subclass layout too.
 */
package com.brarovo.domain.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class AfterPayInputValues implements Parcelable {

    /**
     * getValue gives lowercase text such as "male", while parcelling stores name(), such as MALE.
     */
    public enum Gender {
        MALE("male"), FEMALE("female");

        private String value;

        Gender(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private int id;
    private boolean accept;
    /**
     * The birthday is kept as three separate ints with no date check here.
     */
    private int birthdayDay;
    private int birthdayMonth;
    private int birthdayYear;
    private Gender gender;
    private String phone;

    public AfterPayInputValues(int id, boolean accept, int birthdayDay, int birthdayMonth, int birthdayYear, Gender gender, String phone) {
        this.id = id;
        this.accept = accept;
        this.birthdayDay = birthdayDay;
        this.birthdayMonth = birthdayMonth;
        this.birthdayYear = birthdayYear;
        this.gender = gender;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public boolean isAccept() {
        return accept;
    }

    public int getBirthdayDay() {
        return birthdayDay;
    }

    public int getBirthdayMonth() {
        return birthdayMonth;
    }

    public int getBirthdayYear() {
        return birthdayYear;
    }

    public Gender getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    protected AfterPayInputValues(Parcel in) {
        id = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        accept = in.readByte() != 0;
        birthdayDay = in.readInt();
        birthdayMonth = in.readInt();
        birthdayYear = in.readInt();
        String genderName = in.readString();
        // A null gender is written as a null string and read back as null. A non-null name goes
        // through valueOf, which throws IllegalArgumentException for text that matches no
        // constant.
        gender = genderName != null ? Gender.valueOf(genderName) : null;
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (accept ? 1 : 0));
        dest.writeInt(birthdayDay);
        dest.writeInt(birthdayMonth);
        dest.writeInt(birthdayYear);
        // Writes the constant name rather than getValue() because the reader rebuilds the constant
        // with Gender.valueOf.
        dest.writeString(gender != null ? gender.name() : null);
        dest.writeString(phone);
    }

    public static final Creator<AfterPayInputValues> CREATOR = new Creator<AfterPayInputValues>() {
        @Override
        public AfterPayInputValues createFromParcel(Parcel in) {
            return new AfterPayInputValues(in);
        }

        @Override
        public AfterPayInputValues[] newArray(int size) {
            return new AfterPayInputValues[size];
        }
    };
}

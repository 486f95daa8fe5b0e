package com.brarovo.domain.checkout.paymentmethod.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An accepted card type of a card payment method, with the patterns its number and CVC must
 * match. Parcelable so the list can travel in fragment arguments.
 */
public class CreditCardOption implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("regex")
    private Regex mRegex;

    public String getId() {
        return mId;
    }

    public Regex getRegex() {
        return mRegex;
    }

    public static class Regex {

        @SerializedName("card")
        private String mCard;

        @SerializedName("cvc")
        private String mCVC;

        public String getCard() {
            return mCard;
        }

        public String getCVC() {
            return mCVC;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null regex is written as a flag byte 0; the Parcel constructor reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeByte((byte) (this.mRegex != null ? 1 : 0));
        if (this.mRegex != null) {
            dest.writeString(this.mRegex.mCard);
            dest.writeString(this.mRegex.mCVC);
        }
    }

    public CreditCardOption() {
    }

    protected CreditCardOption(Parcel in) {
        this.mId = in.readString();
        if (in.readByte() != 0) {
            this.mRegex = new Regex();
            this.mRegex.mCard = in.readString();
            this.mRegex.mCVC = in.readString();
        }
    }

    public static final Parcelable.Creator<CreditCardOption> CREATOR = new Parcelable.Creator<CreditCardOption>() {
        @Override
        public CreditCardOption createFromParcel(Parcel source) {
            return new CreditCardOption(source);
        }

        @Override
        public CreditCardOption[] newArray(int size) {
            return new CreditCardOption[size];
        }
    };
}

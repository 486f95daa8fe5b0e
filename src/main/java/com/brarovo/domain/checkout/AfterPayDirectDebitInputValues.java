/*
 * Adds a bank account to the AfterPay input values and carries it through parcelling by writing it
 * after the base fields.
 */
package com.brarovo.domain.checkout;

import android.os.Parcel;

public class AfterPayDirectDebitInputValues extends AfterPayInputValues {

    /**
     * Set once in a constructor and never changed.
     */
    private final String mBankAccount;

    public AfterPayDirectDebitInputValues(int id, boolean accept, int birthdayDay, int birthdayMonth,
                                          int birthdayYear, Gender gender, String phone,
                                          String bankAccount) {
        super(id, accept, birthdayDay, birthdayMonth, birthdayYear, gender, phone);
        mBankAccount = bankAccount;
    }

    /**
     * super(in) must run first so the base fields are consumed before the bank account is read,
     * matching writeToParcel, which writes the base fields and then the account.
     */
    protected AfterPayDirectDebitInputValues(Parcel in) {
        super(in);
        mBankAccount = in.readString();
    }

    public String getBankAccount() {
        return mBankAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mBankAccount);
    }

    /**
     * This subclass declares its own CREATOR so that unparcelling rebuilds a direct-debit
     * instance. The inherited creator would build only base values and leave the account unread.
     */
    public static final Creator<AfterPayDirectDebitInputValues> CREATOR = new Creator<AfterPayDirectDebitInputValues>() {
        @Override
        public AfterPayDirectDebitInputValues createFromParcel(Parcel in) {
            return new AfterPayDirectDebitInputValues(in);
        }

        @Override
        public AfterPayDirectDebitInputValues[] newArray(int size) {
            return new AfterPayDirectDebitInputValues[size];
        }
    };
}

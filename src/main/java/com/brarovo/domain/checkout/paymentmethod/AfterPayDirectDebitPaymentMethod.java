/*
 * Extends the AfterPay method with a bank account number. The posted data is the AfterPay data
 * plus a bankaccount entry, and validation adds phone and bank-account checks to the AfterPay
 * ones. Because getValues is overridden, the inherited getPostParamsData and isValidDataSelected
 * read this class's values, which are set through setValues here.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.Nullable;

import com.brarovo.domain.checkout.AfterPayDirectDebitInputValues;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterPayDirectDebitPaymentMethod extends AfterPayPaymentMethod {

    public AfterPayDirectDebitPaymentMethod(PaymentMethod paymentMethod, PaymentMethodService service) {
        super(paymentMethod, service);
    }

    protected static final String POST_PARAM_DATA_BANK_ACCOUNT = "bankaccount";

    @Nullable
    @Override
    protected JSONObject getPostParamsData() {
        JSONObject data = super.getPostParamsData();

        try {
            AfterPayDirectDebitInputValues values = getValues();
            if (values != null) {
                String bankAccount = values.getBankAccount();
                // A missing account is sent as an empty string, so the bankaccount key is present
                // whenever values are set.
                if (bankAccount == null) {
                    bankAccount = "";
                }
                data.put(POST_PARAM_DATA_BANK_ACCOUNT, bankAccount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean isValidDataSelected()
    {
        boolean valid = false;
        if(super.isValidDataSelected())
        {
            AfterPayDirectDebitInputValues values = getValues();
            // The super call already returned false for null values, so values is non-null here;
            // empty strings still pass both checks.
            if((values.getPhone()!=null)&&(values.getBankAccount()!=null))
            {
                valid = true;
            }
        }
        return valid;
    }

    private AfterPayDirectDebitInputValues mValues;

    @Nullable
    @Override
    public AfterPayDirectDebitInputValues getValues() {
        return mValues;
    }

    public void setValues(@Nullable AfterPayDirectDebitInputValues values) {
        this.mValues = values;
    }
}

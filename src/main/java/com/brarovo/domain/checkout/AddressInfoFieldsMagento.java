package com.brarovo.domain.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Shop;

/**
 * Address-line layout: ADDRESS1 and ADDRESS2 replace street, house number and suffix, and only
 * ADDRESS1 is required. Other fields fall through to the base rules, including its exception for
 * unknown items.
 */
public class AddressInfoFieldsMagento extends AddressInfoFields {

    @Override
    public boolean isFieldVisible(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        switch (fieldItem) {
            case STREET:
            case HOUSE_NUMBER:
            case HOUSE_NUMBER_SUFFIX:
                return false;
            case ADDRESS1:
            case ADDRESS2:
                return true;
        }
        return super.isFieldVisible(shopInfo, fieldItem);
    }

    @Override
    public boolean isFieldMandatory(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        switch (fieldItem) {
            case STREET:
            case HOUSE_NUMBER:
            case HOUSE_NUMBER_SUFFIX:
                return false;
            case ADDRESS1:
                return true;
            case ADDRESS2:
                return false;
        }

        return super.isFieldMandatory(shopInfo, fieldItem);
    }
}

package com.brarovo.domain.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Shop;

/**
 * Same field swap as the Magento rules: ADDRESS1 and ADDRESS2 are shown and ADDRESS1 is required.
 * Street, house number and suffix are hidden and optional, and everything else falls back to the
 * base class.
 */
public class AddressInfoFieldsSeoUs extends AddressInfoFields {

    @Override
    public boolean isFieldVisible(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        switch (fieldItem) {
            case ADDRESS1:
            case ADDRESS2:
                return true;
            case STREET:
            case HOUSE_NUMBER:
            case HOUSE_NUMBER_SUFFIX:
                return false;
        }

        return super.isFieldVisible(shopInfo, fieldItem);
    }

    @Override
    public boolean isFieldMandatory(@Nullable Shop shopInfo, @NonNull FieldItem fieldItem) {
        switch (fieldItem) {
            case ADDRESS1:
                return true;
            case ADDRESS2:
                return false;
            case STREET:
            case HOUSE_NUMBER:
            case HOUSE_NUMBER_SUFFIX:
                return false;
        }

        return super.isFieldMandatory(shopInfo, fieldItem);
    }
}

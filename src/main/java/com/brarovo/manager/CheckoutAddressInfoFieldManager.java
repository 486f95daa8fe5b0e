/*
 * Picks which of three address-field sets describes and validates a checkout address; each set is
 * created once and reused on every call. A Magento shop system always gets the Magento set.
 * Otherwise the US set is chosen when one of the shop's layouts named "us" lists the country code,
 * and every other case falls back to the SEO default. isValidAddressInfo makes that choice with
 * the address's own country code and delegates validation to the chosen set.
 */
package com.brarovo.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.checkout.AddressInfoFields;
import com.brarovo.domain.checkout.AddressInfoFieldsMagento;
import com.brarovo.domain.checkout.AddressInfoFieldsSeoDefault;
import com.brarovo.domain.checkout.AddressInfoFieldsSeoUs;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class CheckoutAddressInfoFieldManager extends DaggerManager {

    @Inject
    Context mContext;

    @NonNull
    private final AddressInfoFieldsMagento mAddressFormFieldsMagento = new AddressInfoFieldsMagento();
    @NonNull
    private final AddressInfoFieldsSeoDefault mAddressFormFieldsSeoDefault = new AddressInfoFieldsSeoDefault();
    @NonNull
    private final AddressInfoFieldsSeoUs mAddressFormFieldsSeoUs = new AddressInfoFieldsSeoUs();

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    @NonNull
    public AddressInfoFields getAddressInfoField(@Nullable Shop shop, @Nullable String countryCode) {

        AddressInfoFields result = null;

        // Checked first, so shop and country code are ignored for Magento.
        boolean magento = ShopSystem.Magento == Utils.getShopSystem(mContext);
        if (magento) {

            result = mAddressFormFieldsMagento;

        } else if (countryCode == null || shop == null || shop.getAddressFormLayouts() == null || shop.getAddressFormLayouts().size() == 0) {

            result = mAddressFormFieldsSeoDefault;

        } else {

            List<Shop.AddressFormLayout> addressFormLayouts = shop.getAddressFormLayouts();

            // Layout name and code are compared exactly, case included. Example: a "us" layout
            // listing US and CA gives the US set for CA, while DE leaves result null and falls to
            // the default below.
            for (Shop.AddressFormLayout addressFormLayout : addressFormLayouts) {

                if ("us".equals(addressFormLayout.getLayout())) {

                    List<String> countryCodes = addressFormLayout.getCountryCodes();
                    if (countryCodes != null && countryCodes.size() != 0 && countryCodes.contains(countryCode)) {
                        result = mAddressFormFieldsSeoUs;
                        break;
                    }
                }
            }
        }

        if (result == null) {
            result = mAddressFormFieldsSeoDefault;
        }

        return result;
    }

    public boolean isValidAddressInfo(@Nullable Shop shop, @Nullable List<CountryRegion> usStates, boolean shippingInformation, @NonNull AddressInfo addressInfo) {
        return getAddressInfoField(shop, addressInfo.getCountryCode()).isValidAddressInfo(mContext, shop, usStates, shippingInformation, addressInfo);
    }
}

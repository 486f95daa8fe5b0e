/*
 * Lists the titles of the shop's shipping countries and passes the tapped position to a listener.
 * Dagger fills shopManager through inject, and that must happen before onCreateDialog reads the
 * shop. The listener gets only the index. That index follows the order of getShippingCountries at
 * the moment the dialog was built.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.brarovo.R;
import com.brarovo.domain.Country;
import com.brarovo.domain.Shop;
import com.brarovo.inject.DaggerDialogFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryChooserDialogFragment extends DaggerDialogFragment {
    @Inject
    ShopManager shopManager;

    private DialogInterface.OnClickListener listener;

    /**
     * There are no arguments. All content comes from ShopManager when the dialog is created.
     */
    public static CountryChooserDialogFragment newInstance() {
        CountryChooserDialogFragment fragment = new CountryChooserDialogFragment();

        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.payment_details_choose_country_title));

        List<CharSequence> items = new ArrayList<>();

        // The shop is read again each time the dialog is built, so the list matches the shop at
        // that moment.
        Shop shop = shopManager.getShop();
        List<Country> shippingCountries = shop.getShippingCountries();

        for (Country country: shippingCountries) {
            items.add(country.getTitle());
        }

        // With a presized array, toArray fills it in list order. For example, three countries
        // become positions 0, 1 and 2, and those are the values of which.
        CharSequence[] itemArray = new CharSequence[items.size()];
        items.toArray(itemArray);

        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The check means a tap with no listener set does nothing.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });

        return builder.create();
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}

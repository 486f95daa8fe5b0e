/*
 * Lists the shop currencies that ShopCurrencyManager supports and passes the tapped ShopCurrency
 * to the listener. onCreateDialog stores the currencies in mCurrencies in the same order as the
 * shown names, and the click handler maps the position back through that list.
 * mShopCurrencyManager must be set by inject before the dialog is created.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.brarovo.R;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.inject.DaggerDialogFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopCurrencyChooserDialogFragment extends DaggerDialogFragment {

    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    @Nullable
    private OnClickListener mListener;

    @NonNull
    private List<ShopCurrency> mCurrencies = new ArrayList<>();

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @NonNull
    public static ShopCurrencyChooserDialogFragment newInstance() {
        // There are no arguments. The currencies are read from the manager each time the dialog is
        // built.
        return new ShopCurrencyChooserDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.settings_currency_chooser_dialog_title));

        List<CharSequence> items = new ArrayList<>();

        // The returned list must not be null, because addAll throws NullPointerException for null.
        List<ShopCurrency> currencies = mShopCurrencyManager.getSupportedShopCurrencies();
        mCurrencies.addAll(currencies);
        for (ShopCurrency currency: currencies) {
            String name = currency.getTitle();
            // A currency with no title is shown by its code instead, so no row is left without a
            // label.
            if (name == null) {
                name = currency.getCode();
            }
            items.add(name);
        }

        CharSequence[] itemArray = new CharSequence[items.size()];
        items.toArray(itemArray);

        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    // which is the item position. mCurrencies was filled in the same loop order, so
                    // get(which) is the chosen currency.
                    mListener.onClick(dialog, which, mCurrencies.get(which));
                }
            }
        });

        return builder.create();
    }

    public void setListener(@Nullable OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener receives the currency object, not just its position.
     */
    public interface OnClickListener {
        void onClick(@NonNull DialogInterface dialog, int which, @NonNull ShopCurrency currency);
    }
}

/*
 * Lists the titles of a product's price variants and passes the tapped position to a listener.
 * newInstance parcels the Product into the fragment arguments, and onCreateDialog reads it back.
 * The list therefore shows the product as it was when the dialog was made. A ShopManager is
 * injected through inject before the dialog is created.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.brarovo.R;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.inject.DaggerDialogFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductPriceVariantChooserDialogFragment extends DaggerDialogFragment {
    /**
     * The fully qualified class name serves as a tag when adding this fragment to a
     * FragmentManager.
     */
    public static final String TAG = ProductPriceVariantChooserDialogFragment.class.getName();

    private static final String ARG_PRODUCT = "ARG_PRODUCT";

    @Inject
    ShopManager shopManager;

    private DialogInterface.OnClickListener listener;

    public static ProductPriceVariantChooserDialogFragment newInstance(@NonNull Product product) {
        ProductPriceVariantChooserDialogFragment fragment = new ProductPriceVariantChooserDialogFragment();

        Bundle args = new Bundle();
        // The product is written as a Parcelable, so it is still in the arguments if the fragment
        // is recreated.
        args.putParcelable(ARG_PRODUCT, product);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This assumes the fragment came from newInstance. A fragment without the product argument
        // fails here.
        Product product = getArguments().getParcelable(ARG_PRODUCT);

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.product_details_choose_price_variant_title));

        List<CharSequence> items = new ArrayList<>();

        List<PriceVariant> priceVariants = product.getPriceVariants();

        // A null variant list leaves the dialog with only its title.
        if (priceVariants != null) {
            for (PriceVariant priceVariant : priceVariants) {
                items.add(priceVariant.getTitle());
            }
        }

        CharSequence[] itemArray = new CharSequence[items.size()];
        items.toArray(itemArray);

        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Only the position is passed. It matches the index in getPriceVariants of the
                    // parcelled product.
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

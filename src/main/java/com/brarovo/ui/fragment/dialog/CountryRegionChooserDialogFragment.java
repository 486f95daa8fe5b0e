/*
 * Shows the regions of one country, chosen by the code given to newInstance. The tapped
 * CountryRegion is passed to the listener together with its position. onCreateDialog asks the
 * injected CountryRegionControl for the regions, stores them in mRegions and lists their names.
 * The click handler then looks the region up by the clicked position. inject must set
 * mCountryRegionControl before onCreateDialog runs.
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
import com.brarovo.domain.CountryRegion;
import com.brarovo.inject.DaggerDialogFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CountryRegionControl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryRegionChooserDialogFragment extends DaggerDialogFragment {
    private static final String ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE";

    @Inject
    protected CountryRegionControl mCountryRegionControl;

    @NonNull
    private List<CountryRegion> mRegions = new ArrayList<>();

    @Nullable
    private OnClickListener listener;

    /**
     * The code is kept in the arguments so it is still there if the fragment is recreated.
     */
    public static CountryRegionChooserDialogFragment newInstance(@NonNull String countryCode) {
        CountryRegionChooserDialogFragment fragment = new CountryRegionChooserDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_COUNTRY_CODE, countryCode);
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
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.payment_details_choose_region_title));

        List<CharSequence> items = new ArrayList<>();

        // Bundle.get returns an Object, hence the cast. A missing key gives null.
        String countryCode = (String) getArguments().get(ARG_COUNTRY_CODE);

        // A null code or a null region list leaves items empty, so the dialog shows only its
        // title.
        if (countryCode != null) {
            List<CountryRegion> regions = mCountryRegionControl.getRegions(countryCode);
            if (regions != null) {
                mRegions.addAll(regions);

                for (CountryRegion region : regions) {
                    items.add(region.getName());
                }
            }
        }

        CharSequence[] itemArray = new CharSequence[items.size()];
        items.toArray(itemArray);

        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // For example, with regions A, B and C, tapping the second row gives which 1,
                    // and mRegions.get(1) returns B.
                    listener.onClick(dialog, which, mRegions.get(which));
                }
            }
        });

        return builder.create();
    }

    public void setListener(@Nullable OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callers receive the region object itself, so they do not need their own copy of the list to
     * resolve the position.
     */
    public interface OnClickListener {
        void onClick(@NonNull DialogInterface dialog, int which, @NonNull CountryRegion region);
    }

}

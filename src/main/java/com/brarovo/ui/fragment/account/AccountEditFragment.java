/*
 * Shows an account edit form bound from the fragment_account_edit layout, with title, name and
 * contact fields and separate payment and shipping address fields. The two country fields take no
 * typed input. Tapping the overlay above either one opens a country chooser dialog, and the chosen
 * entry of the shop's shipping country list is written into that field. The fragment also adds an
 * options menu with a save action and calls screen tracking on each resume. Between attach and
 * detach it holds the hosting activity as its listener, if the activity implements
 * FragmentListener.
 */
package com.brarovo.ui.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Country;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.dialog.CountryChooserDialogFragment;
import com.brarovo.utils.TintUtil;

import java.util.List;

import javax.inject.Inject;

public class AccountEditFragment extends BaseFragment {

    //--------------------------------------
    // Constants
    //--------------------------------------
    public static final String TAG = AccountEditFragment.class.getName();
    /**
     * Short tag for Log output, unlike TAG, which holds the fully qualified class name.
     */
    private static final String LOG_TAG = AccountEditFragment.class.getSimpleName();
    //--------------------------------------
    // Variables
    //--------------------------------------

    @Inject
    ShopManager mShopManager;

    /**
     * Set in onAttach only when the activity implements FragmentListener, and cleared in onDetach.
     * It is null outside that window, and always null when the activity lacks the interface.
     */
    private FragmentListener mFragmentListener;

    //--------------------------------------
    // Injections
    //--------------------------------------

    @BindView(R.id.title_radiogroup)
    RadioGroup mTitleRadioGroup;


    @BindView(R.id.mr_radiobutton)
    RadioButton mMrRadioButton;


    @BindView(R.id.mrs_radiobutton)
    RadioButton mMrsRadioButton;


    @BindView(R.id.first_name_edittext)
    EditText mFirstNameEditText;


    @BindView(R.id.last_name_edittext)
    EditText mLastNameEditText;


    @BindView(R.id.email_edittext)
    EditText mEmailEditText;


    @BindView(R.id.phone_edittext)
    EditText mPhoneEditText;


    @BindView(R.id.payment_street_edittext)
    EditText mPaymentStreetEditText;


    @BindView(R.id.payment_house_number_edittext)
    EditText mPaymentHouseNumberEditText;


    @BindView(R.id.payment_house_number_suffix_edittext)
    EditText mPaymentHouseNumberSuffixEditText;


    @BindView(R.id.payment_postal_code_edittext)
    EditText mPaymentPostalCodeEditText;


    @BindView(R.id.payment_city_edittext)
    EditText mPaymentCityEditText;


    @BindView(R.id.payment_country_edittext)
    EditText mPaymentCountryEditText;


    @BindView(R.id.shipping_street_edittext)
    EditText mShippingStreetEditText;


    @BindView(R.id.shipping_house_number_edittext)
    EditText mShippingHouseNumberEditText;


    @BindView(R.id.shipping_house_number_suffix_edittext)
    EditText mShippingHouseNumberSuffixEditText;


    @BindView(R.id.shipping_postal_code_edittext)
    EditText mShippingPostalCodeEditText;


    @BindView(R.id.shipping_city_edittext)
    EditText mShippingCityEditText;


    @BindView(R.id.shipping_country_edittext)
    EditText mShippingCountryEditText;


    /**
     * These views take the taps that open the country chooser, since the country fields themselves
     * accept no key input.
     */
    @BindView(R.id.shipping_country_click_overlay)
    View mShippingCountryClickOverlay;


    @BindView(R.id.payment_country_click_overlay)
    View mPaymentCountryClickOverlay;


    //--------------------------------------
    // Constructors
    //--------------------------------------

    public static AccountEditFragment newInstance() {
        return new AccountEditFragment();
    }

    //--------------------------------------
    // Lifecycle
    //--------------------------------------

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity without the interface is only logged, not rejected, and the listener stays
        // null.
        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener)activity;
        } else {
            Log.w(LOG_TAG, activity.toString() + " does not implement " + FragmentListener.class.toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        //remove the keylistener from country edittexts so keyboard doesn't show when clicking
        mPaymentCountryEditText.setKeyListener(null);
        mShippingCountryEditText.setKeyListener(null);

        //Add listeners to the onclick overlays for showing shipping countries (country edittexts take no key input)
        mShippingCountryClickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shipping overlay passes the shipping field as the target. The payment
                // overlay below passes the payment field to the same method.
                onShowShippingCountryChooserDialog(mShippingCountryEditText);
            }
        });
        mPaymentCountryClickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowShippingCountryChooserDialog(mPaymentCountryEditText);
            }
        });
    }

    private void onShowShippingCountryChooserDialog(final EditText target) {
        // Pressed state and focus mark the target field as the one being edited, since the tap
        // landed on the overlay and not on the field.
        target.setPressed(true);
        target.requestFocus();

        CountryChooserDialogFragment dialog = CountryChooserDialogFragment.newInstance();
        dialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Get the selected country from the list and update the label in the edittext
                List<Country> shippingCountries = mShopManager.getShop().getShippingCountries();
                // which is read as a position in the shop's shipping country list, fetched at the
                // moment of choice, so the dialog's entries must follow that list's order. An
                // index past the list's end throws IndexOutOfBoundsException.
                Country shippingCountry = shippingCountries.get(which);
                target.setText(shippingCountry.getTitle());
            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), "shipping_countries_dialog_fragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Calls the parent's screen tracking on every resume, so each return to this screen is
        // tracked again.
        trackScreenView();
    }

    //--------------------------------------
    // BaseFragment
    //--------------------------------------

    @Override
    public String getTrackerScreenName() {
        return "account/edit";
    }

    //--------------------------------------
    // Menu
    //--------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.account_edit_menu, menu);
        // Icons are tinted to the navbar title color after inflation. Tinting before inflate would
        // find no items.
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        // The save item is reported as handled with no further action. Any other item falls
        // through to the parent, which decides whether it was consumed.
        switch(item.getItemId()) {
            case R.id.action_save:
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //--------------------------------------
    // Callback interface
    //--------------------------------------

    public interface FragmentListener {
    }
}

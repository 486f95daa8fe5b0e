/*
 * Collects the card holder name, card number, CVC and expiry date for a credit card payment during
 * checkout. The starting values, the accepted card options and the CVC flag travel as fragment
 * arguments built by getArgumentsBundle. onCreateView copies them into mCreditCardInputValues, and
 * onViewCreated then pushes them into the inputs and spinners. After that, every text change or
 * spinner selection writes back into that same object and re-runs validation to enable or disable
 * the continue button. Continue locks every input, hands the object to the listener and then
 * navigates back.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.checkout.CreditCardInputValues;
import com.brarovo.domain.checkout.paymentmethod.CreditCardPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.option.CreditCardOption;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckoutCreditCardInputFragment extends BaseFragment {

    public static final String TAG = CheckoutCreditCardInputFragment.class.getName();

    /**
     * Argument keys shared by getArgumentsBundle, which writes them, and onCreateView, which reads
     * them back.
     */
    private static final String ARG_ACCEPTED_CREDIT_CARDS = "ARG_ACCEPTED_CREDIT_CARDS";
    private static final String ARG_CVC = "ARG_CVC";
    private static final String ARG_DATE_MONTH = "ARG_DATE_MONTH";
    private static final String ARG_DATE_YEAR = "ARG_DATE_YEAR";
    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_NUMBER = "ARG_NUMBER";
    private static final String ARG_ENABLE_CVC_CHECK = "ARG_ENABLE_CVC_CHECK";

    @BindView(R.id.value_credit_card_cvc)
    TextInputEditText mCVCInput;
    @BindView(R.id.row_credit_card_cvc)
    View mCVCInputRow;
    @BindView(R.id.continue_button)
    Button mContinueButton;
    @BindView(R.id.value_credit_card_expiration_month)
    AppCompatSpinner mExpirationMonthSpinner;
    @BindView(R.id.value_credit_card_expiration_year)
    AppCompatSpinner mExpirationYearSpinner;
    @BindView(R.id.value_credit_card_name)
    TextInputEditText mNameInput;
    @BindView(R.id.value_credit_card_number)
    TextInputEditText mNumberInput;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * A single mutable object that every input writes into; the listener receives this same
     * instance, not a copy.
     */
    private final CreditCardInputValues mCreditCardInputValues;
    /**
     * Filled from the arguments and passed to isDataValid to check the number against the accepted
     * card types; it stays empty if no list was given.
     */
    private final List<CreditCardOption> mCreditCardOptions;
    /**
     * False unless the arguments set it; it both hides the CVC row and is passed to the
     * validation.
     */
    private boolean mEnableCVCCheck;
    private ArrayAdapter<Integer> mExpirationMonthAdapter;
    private ArrayAdapter<Integer> mExpirationYearAdapter;
    private OnCreditCardInputValuesUpdatedListener mListener;

    /**
     * Fragments need a public no-argument constructor for the system to recreate them; the real
     * values arrive later through the arguments.
     */
    public CheckoutCreditCardInputFragment() {
        mCreditCardInputValues = new CreditCardInputValues();
        mCreditCardOptions = new ArrayList<>();
    }

    public static CheckoutCreditCardInputFragment newInstance(@NonNull final CreditCardInputValues values, @NonNull final CreditCardPaymentMethod paymentMethod) {
        final CheckoutCreditCardInputFragment fragment = new CheckoutCreditCardInputFragment();

        final Bundle args = getArgumentsBundle(values, paymentMethod);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the bundle as given, for example one built earlier by getArgumentsBundle; a null bundle
     * leaves every value at its default.
     */
    public static CheckoutCreditCardInputFragment newInstance(final Bundle args) {
        final CheckoutCreditCardInputFragment fragment = new CheckoutCreditCardInputFragment();

        fragment.setArguments(args);

        return fragment;
    }

    public static Bundle getArgumentsBundle(@NonNull final CreditCardInputValues values, @NonNull final CreditCardPaymentMethod paymentMethod) {
        final Bundle args = new Bundle();
        args.putString(ARG_CVC, values.getCVC());
        args.putString(ARG_DATE_MONTH, values.getExpirationMonth());
        args.putString(ARG_DATE_YEAR, values.getExpirationYear());
        args.putInt(ARG_ID, values.getId());
        args.putString(ARG_NAME, values.getName());
        args.putString(ARG_NUMBER, values.getNumber());
        // The cast needs getCreditCardOptions to return an ArrayList, because
        // putParcelableArrayList accepts only that type; any other List implementation throws
        // ClassCastException here.
        final ArrayList<CreditCardOption> creditCardOptions = (ArrayList<CreditCardOption>) paymentMethod.getCreditCardOptions();
        args.putParcelableArrayList(ARG_ACCEPTED_CREDIT_CARDS, creditCardOptions);
        args.putBoolean(ARG_ENABLE_CVC_CHECK, paymentMethod.isEnableCVCCheck());

        return args;
    }

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_checkout_credit_card_input, container, false);

        final Bundle args = getArguments();
        if (args != null) {
            List<CreditCardOption> creditCardOptions = args.getParcelableArrayList(ARG_ACCEPTED_CREDIT_CARDS);
            if (creditCardOptions != null) {
                mCreditCardOptions.addAll(creditCardOptions);
            }
            String cvc = args.getString(ARG_CVC);
            mCreditCardInputValues.setCVC(cvc);
            String expirationMonth = args.getString(ARG_DATE_MONTH);
            mCreditCardInputValues.setExpirationMonth(expirationMonth);
            String expirationYear = args.getString(ARG_DATE_YEAR);
            mCreditCardInputValues.setExpirationYear(expirationYear);
            // Bundle.getInt returns 0 when the key is missing.
            int id = args.getInt(ARG_ID);
            mCreditCardInputValues.setId(id);
            String name = args.getString(ARG_NAME);
            mCreditCardInputValues.setName(name);
            String number = args.getString(ARG_NUMBER);
            mCreditCardInputValues.setNumber(number);
            // Bundle.getBoolean returns false when the key is missing, so the CVC check stays off.
            mEnableCVCCheck = args.getBoolean(ARG_ENABLE_CVC_CHECK);
        }

        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout is used only as a progress indicator during continue; disabling it stops the
        // user from triggering a refresh with a pull gesture.
        mSwipeLayout.setEnabled(false);

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                requestCheckoutUpdate();
            }
        });

        mCVCInputRow.setVisibility(mEnableCVCCheck ? View.VISIBLE : View.GONE);
        // These setText calls happen before the text watchers are attached, so they do not trigger
        // validation; updateContent at the end of this method does that.
        mCVCInput.setText(mCreditCardInputValues.getCVC());
        mNameInput.setText(mCreditCardInputValues.getName());
        mNumberInput.setText(mCreditCardInputValues.getNumber());


        // One watcher shared by all three text fields, because any of them can change whether the
        // data is valid.
        final EditTextUtil.SimpleTextWatcher updateButtonTextWatcher = new EditTextUtil.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                updateButton();
            }
        };
        mCVCInput.addTextChangedListener(updateButtonTextWatcher);
        mNameInput.addTextChangedListener(updateButtonTextWatcher);
        mNumberInput.addTextChangedListener(updateButtonTextWatcher);


        final ArrayAdapter<Integer> monthAdapter = getExpirationMonthAdapter();
        mExpirationMonthSpinner.setAdapter(monthAdapter);
        final ArrayAdapter<Integer> yearAdapter = getExpirationYearAdapter();
        mExpirationYearSpinner.setAdapter(yearAdapter);

        final String monthString = mCreditCardInputValues.getExpirationMonth();
        if (monthString != null) {
            // Positions map month 1 to 12 onto indexes 0 to 11, so "7" selects index 6; a value
            // that is not a number throws NumberFormatException.
            final int month = Integer.valueOf(monthString);
            final int position = month - 1;
            mExpirationMonthSpinner.setSelection(position);
        }
        final String yearString = mCreditCardInputValues.getExpirationYear();
        if (yearString != null) {
            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            final int selectedYear = Integer.valueOf(yearString);
            // The year list starts at the current year Y, so a stored Y+3 selects index 3.
            final int position = selectedYear - currentYear;
            mExpirationYearSpinner.setSelection(position);
        }

        mExpirationMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final int month = (Integer) parent.getItemAtPosition(position);
                // Stores the month without padding, so March becomes "3"; this is the same format
                // that the restore step above parses back.
                mCreditCardInputValues.setExpirationMonth(String.valueOf(month));
                updateButton();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                updateButton();
            }
        });

        mExpirationYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final int year = (Integer) parent.getItemAtPosition(position);
                mCreditCardInputValues.setExpirationYear(String.valueOf(year));
                updateButton();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                updateButton();
            }
        });

        // Runs the first validation, so the continue button starts in the right state for the
        // restored values.
        updateContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        // Each resume puts focus on the card number and opens the keyboard for it.
        mNumberInput.requestFocus();
        Utils.showKeyboard(getContext(), mNumberInput);
    }

    @Override
    public void onPause() {
        // Hides the keyboard for whichever view has focus before the fragment leaves the screen;
        // the check covers a fragment that is no longer attached to an activity.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final View currentFocus = activity.getCurrentFocus();
            Utils.hideKeyboard(getContext(), currentFocus);
        }
        super.onPause();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/credit_card_input";
    }

    /**
     * Overridable refresh hook that currently only re-checks the continue button.
     */
    protected void updateContent() {
        updateButton();
    }

    /**
     * Only the text fields are copied here; the spinners write the expiry values in their own
     * listeners. Both paths end in this check, so the button always reflects the latest input.
     */
    private void updateButton() {
        mCreditCardInputValues.setCVC(mCVCInput.getText().toString());
        mCreditCardInputValues.setName(mNameInput.getText().toString());
        mCreditCardInputValues.setNumber(mNumberInput.getText().toString());
        final boolean dataValid = mCreditCardInputValues.isDataValid(mCreditCardOptions, mEnableCVCCheck);
        mContinueButton.setEnabled(dataValid);
    }

    private void requestCheckoutUpdate() {
        // Inputs are locked before the listener runs, so the values it receives cannot change
        // while it handles them.
        setRefreshing(mSwipeLayout, true);
        mContinueButton.setEnabled(false);
        mCVCInput.setEnabled(false);
        mExpirationMonthSpinner.setEnabled(false);
        mExpirationYearSpinner.setEnabled(false);
        mNameInput.setEnabled(false);
        mNumberInput.setEnabled(false);
        if (mListener != null) {
            mListener.onContentUpdated(mCreditCardInputValues);
        }
        // The listener is notified before the screen is left through the activity's back handling.
        getActivity().onBackPressed();
    }

    @NonNull
    private ArrayAdapter<Integer> getExpirationMonthAdapter() {
        // Built once per fragment instance and reused if the view is created again.
        if (mExpirationMonthAdapter == null) {
            final ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
            for (int i = 1; i <= 12; i++) {
                adapter.add(i);
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mExpirationMonthAdapter = adapter;
        }
        return mExpirationMonthAdapter;
    }

    @NonNull
    private ArrayAdapter<Integer> getExpirationYearAdapter() {
        if (mExpirationYearAdapter == null) {
            final ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Contains the current year through 50 years later, so 51 entries; the range is fixed
            // when the adapter is first built.
            for (int i = currentYear; i <= currentYear + 50; i++) {
                adapter.add(i);
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mExpirationYearAdapter = adapter;
        }
        return mExpirationYearAdapter;
    }

    private boolean isEmpty(final Editable text) {
        return text == null || text.toString().trim().length() == 0;
    }

    @StringRes
    public static int getTitleRes(final Bundle args) {
        return R.string.checkout_credit_card_input_title;
    }

    /**
     * Replaces any earlier listener; passing null means continue only locks the inputs and
     * navigates back.
     */
    public void setOnContentUpdatedListener(final OnCreditCardInputValuesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to receive the entered card values when continue is pressed.
     */
    public interface OnCreditCardInputValuesUpdatedListener {
        void onContentUpdated(@NonNull final CreditCardInputValues values);
    }
}

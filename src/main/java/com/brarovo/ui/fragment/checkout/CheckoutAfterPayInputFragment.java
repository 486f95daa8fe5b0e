/*
 * Collects the buyer details needed for an AfterPay or Klarna payment: gender, birthday, phone,
 * and optionally a postal code, a bank account and acceptance of the terms. getArgumentsBundle
 * packs the existing values and payment-method limits into a Bundle, and onCreateView reads that
 * Bundle to prefill the views and set the Klarna and direct-debit flags that decide which rows
 * show. onViewCreated then wires listeners so that every edit re-runs updateButton, which enables
 * the continue button only when all required inputs are valid. Pressing continue builds the
 * matching AfterPayInputValues subtype, hands it to the listener registered through
 * setOnContentUpdatedListener, and navigates back.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.checkout.AfterPayDirectDebitInputValues;
import com.brarovo.domain.checkout.AfterPayInputValues;
import com.brarovo.domain.checkout.KlarnaInputValues;
import com.brarovo.domain.checkout.paymentmethod.AfterPayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.KlarnaPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethodTerms;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.dialog.DatePickerDialogFragment;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.IbanUtil;
import com.brarovo.utils.Utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Edit AfterPay payment method.
 */
public class CheckoutAfterPayInputFragment extends BaseFragment {
    public static final String TAG = CheckoutAfterPayInputFragment.class.getName();

    /**
     * Argument keys used when writing in getArgumentsBundle and when reading in onCreateView and
     * getTitleRes, so a key must stay identical in all three places.
     */
    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_DATE_YEAR = "ARG_DATE_YEAR";
    private static final String ARG_DATE_MONTH = "ARG_DATE_MONTH";
    private static final String ARG_DATE_DAY = "ARG_DATE_DAY";
    private static final String ARG_DATE_MAX_DATE = "ARG_DATE_MAX_DATE";
    private static final String ARG_DATE_MIN_DATE = "ARG_DATE_MIN_DATE";
    private static final String ARG_GENDER = "ARG_GENDER";
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_IS_KLARNA = "ARG_IS_KLARNA";
    private static final String ARG_IS_KLARNA_ZIP_CODE_REQUIRED = "ARG_IS_KLARNA_ZIP_CODE_REQUIRED";
    private static final String ARG_TERMS_TITLE = "ARG_TERMS_TITLE";
    private static final String ARG_TERMS_URL = "ARG_TERMS_URL";
    private static final String ARG_POSTAL_CODE = "ARG_POSTAL_CODE";
    private static final String ARG_NOTE = "ARG_NOTE";
    private static final String ARG_IS_DIRECT_DEBIT = "ARG_IS_DIRECT_DEBIT";
    private static final String ARG_BANK_ACCOUNT = "ARG_BANK_ACCOUNT";

    /**
     * Set from the arguments; Klarna hides the accept row, drops the accept requirement and makes
     * requestCheckoutUpdate build KlarnaInputValues.
     */
    private boolean mIsKlarna;
    /**
     * Only read when mIsKlarna is true; it decides whether the postal code row is shown and
     * required.
     */
    private boolean mIsKlarnaZipCodeRequired;
    private boolean mIsDirectDebit;
    private String mNote;

    /**
     * Copied from the arguments and passed unchanged into whichever values object
     * requestCheckoutUpdate builds.
     */
    private int afterpayValueId;
    private TextView headerText;
    private RadioButton genderManValue;
    private RadioButton genderWomanValue;
    private EditText phoneValue;
    private EditText birthdayView;
    private View birthdayViewOverlay;
    private EditText postalCodeValue;

    private EditText bankAccountValue;

    /**
     * Birthday parts with a 1-based month (1 = January), unlike Calendar and DatePicker; a value
     * of zero or less in any part means no date has been chosen.
     */
    private int dateYear;
    private int dateMonthOfYear;
    private int dateDayOfMonth;
    private PaymentMethodTerms mTerms;
    private CompoundButton acceptValue;
    private TextView acceptText;
    private OnAfterPayInputValuesUpdatedListener listener;
    /**
     * Birthday bounds taken from the payment method and passed to the date picker; both stay 0
     * when the fragment has no arguments.
     */
    private long maxDate;
    private long minDate;

    @BindView(R.id.continue_button) Button continueButton;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;

    /**
     * @param values Existing values.
     * @return A new CheckoutAfterPayInputFragment instance.
     */
    public static CheckoutAfterPayInputFragment newInstance(AfterPayInputValues values, AfterPayPaymentMethod paymentMethod) {
        CheckoutAfterPayInputFragment fragment = new CheckoutAfterPayInputFragment();

        // With null values no arguments are set, so onCreateView skips all prefilling and every
        // flag stays false.
        if (values != null) {
            Bundle args = getArgumentsBundle(values, paymentMethod);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * @param args Fragment arguments.
     * @return A new CheckoutAfterPayInputFragment instance.
     */
    public static CheckoutAfterPayInputFragment newInstance(Bundle args) {
        // Accepts a Bundle such as one built by getArgumentsBundle, so the form can be recreated
        // from stored arguments.
        CheckoutAfterPayInputFragment fragment = new CheckoutAfterPayInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param values Existing values.
     * @return Fragment arguments bundle.
     */
    public static Bundle getArgumentsBundle(AfterPayInputValues values, AfterPayPaymentMethod paymentMethod) {
        // Both parameters must be non-null; when values are KlarnaInputValues, paymentMethod must
        // be a KlarnaPaymentMethod, because it is cast below.
        Bundle args = new Bundle();
        args.putInt(ARG_ID, values.getId());
        args.putInt(ARG_DATE_DAY, values.getBirthdayDay());
        args.putInt(ARG_DATE_MONTH, values.getBirthdayMonth());
        args.putInt(ARG_DATE_YEAR, values.getBirthdayYear());
        args.putLong(ARG_DATE_MAX_DATE, paymentMethod.getMaxBirthdayDate());
        args.putLong(ARG_DATE_MIN_DATE, paymentMethod.getMinBirthdayDate());

        // Gender is stored as its string value; when it is absent the key reads back null and no
        // radio button gets checked.
        if (values.getGender() != null) {
            args.putString(ARG_GENDER, values.getGender().getValue());
        }

        args.putString(ARG_PHONE, values.getPhone());

        // The Klarna and direct-debit checks are independent, so both flags are written if values
        // is an instance of both types.
        if (values instanceof KlarnaInputValues) {
            args.putBoolean(ARG_IS_KLARNA, true);
            KlarnaPaymentMethod klarnaPaymentMethod = (KlarnaPaymentMethod) paymentMethod;
            args.putBoolean(ARG_IS_KLARNA_ZIP_CODE_REQUIRED, klarnaPaymentMethod.isZipCodeRequired());
            args.putString(ARG_POSTAL_CODE, ((KlarnaInputValues) values).getZipCode());

            args.putString(ARG_NOTE, klarnaPaymentMethod.getNote());
            PaymentMethodTerms terms = klarnaPaymentMethod.getTerms();
            // Title and URL are written only when terms exist; if either is missing, onCreateView
            // falls back to the default Klarna header.
            if (terms != null) {
                args.putString(ARG_TERMS_TITLE, terms.getTitle());
                args.putString(ARG_TERMS_URL, terms.getUrl());
            }
        }

        if (values instanceof AfterPayDirectDebitInputValues) {
            args.putBoolean(ARG_IS_DIRECT_DEBIT, true);
            args.putString(ARG_BANK_ACCOUNT, ((AfterPayDirectDebitInputValues) values).getBankAccount());
        }

        return args;
    }

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_afterpay_input, container, false);

        // Views are filled here, before onViewCreated adds its listeners, so prefilling triggers
        // no updateButton calls; updateContent at the end of onViewCreated computes the initial
        // state.
        headerText = v.findViewById(R.id.header_text);
        genderManValue = v.findViewById(R.id.value_gender_man);
        genderWomanValue = v.findViewById(R.id.value_gender_woman);
        phoneValue = v.findViewById(R.id.value_phone);
        postalCodeValue = v.findViewById(R.id.value_postal_code);
        birthdayView = v.findViewById(R.id.value_birthday);

        birthdayViewOverlay = v.findViewById(R.id.value_birthday_overlay);
        bankAccountValue = v.findViewById(R.id.value_bankaccount);
        acceptText = v.findViewById(R.id.text_accept);
        acceptValue = v.findViewById(R.id.value_accept);

        // A null key listener keeps the keyboard from editing the birthday; the overlay click
        // opens the date picker instead.
        birthdayView.setKeyListener(null);

        // The link title is placed into the URL anchor string, that anchor is placed into the
        // sentence, and the result is parsed as HTML; LinkMovementMethod makes the link clickable.
        String termsUrlTitle = getString(R.string.checkout_afterpay_input_accept_terms_url_title);
        String termsLink = getString(R.string.afterpay_terms_url, termsUrlTitle);
        String termsText = getString(R.string.checkout_afterpay_input_accept_terms, termsLink);

        Spanned acceptValueTitle = Html.fromHtml(termsText);

        acceptText.setText(acceptValueTitle);
        acceptText.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 for missing keys, so a bundle without a birthday reads as no date
            // chosen.
            afterpayValueId = args.getInt(ARG_ID);
            dateDayOfMonth = args.getInt(ARG_DATE_DAY);
            dateMonthOfYear = args.getInt(ARG_DATE_MONTH);
            dateYear = args.getInt(ARG_DATE_YEAR);
            maxDate = args.getLong(ARG_DATE_MAX_DATE);
            minDate = args.getLong(ARG_DATE_MIN_DATE);
            mNote = args.getString(ARG_NOTE);

            String gender = args.getString(ARG_GENDER);
            if (gender != null) {
                // A gender string that matches neither value leaves both radios unchecked, which
                // keeps continue disabled.
                if (AfterPayInputValues.Gender.MALE.getValue().equals(gender)) {
                    genderManValue.setChecked(true);
                } else if (AfterPayInputValues.Gender.FEMALE.getValue().equals(gender)) {
                    genderWomanValue.setChecked(true);
                }
            }

            String phone = args.getString(ARG_PHONE);
            if (phone != null) {
                phoneValue.setText(phone.trim());
            }

            mIsKlarna = args.getBoolean(ARG_IS_KLARNA, false);

            if (mIsKlarna) {
                mIsKlarnaZipCodeRequired = args.getBoolean(ARG_IS_KLARNA_ZIP_CODE_REQUIRED);

                String termsTitle = args.getString(ARG_TERMS_TITLE);
                String termsUrl = args.getString(ARG_TERMS_URL);

                // The custom header is used only when note, terms title and URL are all non-empty;
                // with note "X", title "Terms" and URL "u" the header becomes X, a line break,
                // then a "Terms" link to u.
                if (TextUtils.isEmpty(termsTitle) || TextUtils.isEmpty(termsUrl) || TextUtils.isEmpty(mNote)) {
                    headerText.setText(R.string.checkout_afterpay_klarna_input_header_text);
                } else {
                    String text = mNote + "<br /><a href='" + termsUrl + "'>" + termsTitle + "</a>";
                    headerText.setText(Html.fromHtml(text));
                    headerText.setMovementMethod(LinkMovementMethod.getInstance());
                }

                String postalCode = args.getString(ARG_POSTAL_CODE);
                if (postalCode != null) {
                    postalCodeValue.setText(postalCode.trim());
                }

                // The accept row is hidden for Klarna, matching updateButton, which skips the
                // accept check when mIsKlarna is set.
                View acceptRow = v.findViewById(R.id.row_accept);
                acceptRow.setVisibility(View.GONE);

                View postalCodeRow = v.findViewById(R.id.row_postal_code);
                // A hidden postal code row is also skipped by validation, because updateButton
                // checks it only when the zip code is required.
                postalCodeRow.setVisibility(mIsKlarnaZipCodeRequired ? View.VISIBLE : View.GONE);
            } else {
                headerText.setText(R.string.checkout_afterpay_input_header_text);

                View postalCodeRow = v.findViewById(R.id.row_postal_code);
                postalCodeRow.setVisibility(View.GONE);
            }

            // Read regardless of the Klarna flag; without direct debit the bank account row is
            // hidden and never validated.
            mIsDirectDebit = args.getBoolean(ARG_IS_DIRECT_DEBIT);
            if (!mIsDirectDebit) {
                View bankAccountRow = v.findViewById(R.id.value_bankaccount_row);
                bankAccountRow.setVisibility(View.GONE);
            } else {
                String bankAccount = args.getString(ARG_BANK_ACCOUNT);
                if (bankAccount != null) {
                    bankAccountValue.setText(bankAccount.trim());
                }
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is turned off; the layout serves only as the progress indicator shown by
        // requestCheckoutUpdate.
        swipeLayout.setEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCheckoutUpdate();
            }
        });

        // One listener shared by the accept box and both gender radios, so any change re-evaluates
        // the continue button.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButton();
            }
        };
        acceptValue.setOnCheckedChangeListener(onCheckedChangeListener);
        genderWomanValue.setOnCheckedChangeListener(onCheckedChangeListener);
        genderManValue.setOnCheckedChangeListener(onCheckedChangeListener);

        // One watcher shared by the three text fields, re-evaluating the button after every edit.
        EditTextUtil.SimpleTextWatcher updateButtonTextWatcher = new EditTextUtil.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        phoneValue.addTextChangedListener(updateButtonTextWatcher);
        postalCodeValue.addTextChangedListener(updateButtonTextWatcher);
        bankAccountValue.addTextChangedListener(updateButtonTextWatcher);

        birthdayViewOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayView.setPressed(true);
                birthdayView.requestFocus();
                // DatePicker months are 0-based, so the stored month is reduced by one; for
                // example, stored 3 (March) is passed as 2.
                DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance(dateDayOfMonth, dateMonthOfYear - 1, dateYear, maxDate, minDate);
                datePickerDialogFragment.setOnDateChangedListener(new DatePickerDialogFragment.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dateYear = year;
                        // The picker's 0-based month is shifted back to the stored 1-based form,
                        // so 11 becomes 12 (December).
                        dateMonthOfYear = monthOfYear + 1;
                        dateDayOfMonth = dayOfMonth;
                        updateContent();
                    }
                });
                // Assumes the fragment is still attached, since getActivity is used without a null
                // check.
                datePickerDialogFragment.show(getActivity().getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
            }
        });

        // Renders the initial date text and button state once all listeners are in place.
        updateContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();

        // Runs on each resume, so returning to the form always puts focus and the keyboard on the
        // phone field.
        phoneValue.requestFocus();

        Utils.showKeyboard(getContext(), phoneValue);
    }

    @Override
    public void onPause() {
        // The activity can be null here, so the keyboard is hidden only when it exists.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            Utils.hideKeyboard(getContext(), currentFocus);
        }

        super.onPause();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/afterpay_options";
    }

    /**
     * Static, so a host can pick the title from the arguments alone; null arguments or a missing
     * Klarna flag give the AfterPay title.
     */
    @StringRes
    public static int getTitleRes(Bundle args) {
        int res = R.string.checkout_afterpay_input_title;
        if (args != null) {
            boolean isKlarna = args.getBoolean(ARG_IS_KLARNA, false);
            if (isKlarna) {
                res = R.string.checkout_klarna_input_title;
            }
        }

        return res;
    }

    protected void updateContent() {
        updateDateView();
        updateButton();
    }

    /**
     * The rules are checked in order and the first failure disables the button; for example,
     * Klarna with a gender and the date 15/3/1990 but a phone of "  " fails the phone check, since
     * isEmpty trims the text.
     */
    private void updateButton() {
        boolean buttonEnabled = true;

        if (!mIsKlarna && !acceptValue.isChecked()) {
            buttonEnabled = false;
        } else if (!genderManValue.isChecked() && !genderWomanValue.isChecked()) {
            buttonEnabled = false;
        } else if (dateDayOfMonth <=0 || dateMonthOfYear <= 0 || dateYear <= 0) {
            buttonEnabled = false;
        } else {
            Editable phoneValueText = phoneValue.getText();
            Editable postalCodeText = postalCodeValue.getText();
            Editable bankAccountText = bankAccountValue.getText();

            if (isEmpty(phoneValueText)) {
                buttonEnabled = false;
            } else if (mIsKlarna && mIsKlarnaZipCodeRequired && isEmpty(postalCodeText)) {
                buttonEnabled = false;
            } else if (mIsDirectDebit && !IbanUtil.validate(bankAccountText.toString())) {
                buttonEnabled = false;
            }
        }
        continueButton.setEnabled(buttonEnabled);
    }

    private void updateDateView() {
        // Starts from the current time in the default time zone and replaces only year, month and
        // day; for 1990-3-15 the month is set to Calendar index 2. The result is formatted in the
        // default locale's date style.
        if (dateYear > 0 && dateMonthOfYear > 0 && dateDayOfMonth > 0) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, dateYear);
            cal.set(Calendar.MONTH, dateMonthOfYear - 1);
            cal.set(Calendar.DAY_OF_MONTH, dateDayOfMonth);

            Date date = cal.getTime();
            DateFormat df = DateFormat.getDateInstance();
            String dateText = df.format(date);

            birthdayView.setText(dateText);
        } else {
            birthdayView.setText("");
        }
    }

    /**
     * Disables every input and shows the spinner before the values are handed over, so no further
     * edits can happen.
     */
    private void requestCheckoutUpdate() {
        setRefreshing(swipeLayout, true);
        continueButton.setEnabled(false);
        genderManValue.setEnabled(false);
        genderWomanValue.setEnabled(false);
        phoneValue.setEnabled(false);
        postalCodeValue.setEnabled(false);
        birthdayView.setEnabled(false);
        acceptText.setEnabled(false);
        acceptValue.setEnabled(false);
        bankAccountValue.setEnabled(false);

        if (listener != null) {
            // Gender stays null if neither radio is checked; when continue is enabled,
            // updateButton has already required one.
            AfterPayInputValues.Gender gender = null;
            if (genderManValue.isChecked()) {
                gender = AfterPayInputValues.Gender.MALE;
            } else if (genderWomanValue.isChecked()) {
                gender = AfterPayInputValues.Gender.FEMALE;
            }

            AfterPayInputValues values;
            // Klarna takes precedence over direct debit when both flags are set; the field texts
            // are passed untrimmed.
            if (mIsKlarna) {
                values = new KlarnaInputValues(afterpayValueId, acceptValue.isChecked(), dateDayOfMonth, dateMonthOfYear, dateYear, gender, phoneValue.getText().toString(), postalCodeValue.getText().toString());
            } else if (mIsDirectDebit) {
                values = new AfterPayDirectDebitInputValues(afterpayValueId, acceptValue.isChecked(), dateDayOfMonth, dateMonthOfYear, dateYear, gender, phoneValue.getText().toString(), bankAccountValue.getText().toString());
            } else {
                values = new AfterPayInputValues(afterpayValueId, acceptValue.isChecked(), dateDayOfMonth, dateMonthOfYear, dateYear, gender, phoneValue.getText().toString());
            }
            listener.onContentUpdated(values);
        }

        // Navigates back even when no listener is set, in which case the entered values are not
        // passed anywhere.
        getActivity().onBackPressed();
    }

    /**
     * Null, empty or whitespace-only text counts as empty.
     */
    private boolean isEmpty(Editable text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnContentUpdatedListener(OnAfterPayInputValuesUpdatedListener listener) {
        this.listener = listener;
    }

    public interface OnAfterPayInputValuesUpdatedListener {
        void onContentUpdated(AfterPayInputValues values);
    }
}

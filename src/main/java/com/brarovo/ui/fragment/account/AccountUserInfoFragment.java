/*
 * Account summary screen for a logged-in user: it fills three text views with the customer's
 * general details and the billing and shipping addresses from AccountControl, and offers a logout
 * button plus an options menu entry that opens AccountEditActivity. Content is read again on
 * resume, on visibility change and right after a logout. Logout asks AccountControl to log out and
 * tells a host that implements FragmentListener at once, without waiting for any event.
 */
package com.brarovo.ui.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.account.AccountAddressInfo;
import com.brarovo.domain.account.CustomerInfo;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.AccountControl;
import com.brarovo.ui.activity.account.AccountEditActivity;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.utils.CharSequenceUtil;
import com.brarovo.utils.TintUtil;

import javax.inject.Inject;

public class AccountUserInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = AccountUserInfoFragment.class.getName();

    private static final String LOG_TAG = AccountUserInfoFragment.class.getSimpleName();

    /**
     * Null unless the host activity implements FragmentListener, and again after onDetach; logout
     * then proceeds without a callback.
     */
    private FragmentListener mFragmentListener;

    /**
     * Bound in onCreateView and written only by updateContent through the two formatting methods.
     */
    private TextView generalInfoView, paymentInfoView, shippingInfoView;

    @Inject
    AccountControl accountControl;

    private Button actionButton;

    public interface FragmentListener {
        void onLoggedOut();
    }

    public static AccountUserInfoFragment newInstance(final String title) {
        final AccountUserInfoFragment fragment = new AccountUserInfoFragment();
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        }
        else {
            Log.w(LOG_TAG, activity.toString() + " does not implement " + FragmentListener.class.toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unset listener in order to prevent callbacks in limbo
        mFragmentListener = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called and the edit entry would not show.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment manager adds the returned view to container
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_account_user_info, container, false);

        actionButton = rootView.findViewById(R.id.account_action_button);
        generalInfoView = rootView.findViewById(R.id.account_info_general_summary);
        paymentInfoView = rootView.findViewById(R.id.account_info_payment_summary);
        shippingInfoView = rootView.findViewById(R.id.account_info_shipping_summary);

        actionButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.account_menu, menu);
        // The menu icons are tinted with the navigation bar title colour after inflation.
        TintUtil.tintMenuItemIcons(getActivity(), menu, R.color.NavbarTitleColor);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The edit entry is consumed here; every other item goes to the base class.
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.action_edit:
                AccountEditActivity.startActivity(getActivity());
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        updateContent();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        updateContent();
    }

    @Override
    public String getTrackerScreenName() {
        return "account/info";
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(final View v) {
        // Only the action button is handled; clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.account_action_button:
                requestLogout();
                break;
        }
    }

    /**
     * The listener fires right after the request, whatever AccountControl does with it, and
     * updateContent then disables the button if isAccountLoggedIn now returns false.
     */
    private void requestLogout() {
        accountControl.requestAccountLogout();
        if (mFragmentListener != null) {
            mFragmentListener.onLoggedOut();
        }
        updateContent();
    }

    /**
     * The button is enabled only while an account is logged in. When getUserAccountInfo returns
     * null, the three summaries keep whatever text they showed before; a null part inside a
     * present account info clears just that view.
     */
    private void updateContent() {
        final boolean accountLoggedIn = accountControl.isAccountLoggedIn();

        actionButton.setEnabled(accountLoggedIn);

        final UserAccountInfo userAccountInfo = accountControl.getUserAccountInfo();
        if (userAccountInfo != null) {
            updateGeneralUserInfo(generalInfoView, userAccountInfo.getCustomerInfo());
            updateAccountAddressForView(paymentInfoView, userAccountInfo.getBillingAddressInfo());
            updateAccountAddressForView(shippingInfoView, userAccountInfo.getShippingAddressInfo());
        }
    }

    /**
     * Names share the first line, separated by one space, and each further non-empty field gets
     * its own line, in the order address, phone, mobile, birthdate. Example: first name Ann, last
     * name Lee and phone 12345, others empty, give "Ann Lee\n12345" before the text is passed to
     * CharSequenceUtil.trim.
     */
    private void updateGeneralUserInfo(final TextView textView,
                                       final CustomerInfo customerInfo) {
        if (customerInfo == null) {
            textView.setText(null);
        }
        else {
            final StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(customerInfo.getFirstName())) {
                sb.append(customerInfo.getFirstName()).append(' ');
            }

            if (!TextUtils.isEmpty(customerInfo.getLastName())) {
                sb.append(customerInfo.getLastName());
            }

            if (!TextUtils.isEmpty(customerInfo.getAddress1())) {
                sb.append('\n').append(customerInfo.getAddress1());
            }

            if (!TextUtils.isEmpty(customerInfo.getPhone())) {
                sb.append('\n').append(customerInfo.getPhone());
            }

            if (!TextUtils.isEmpty(customerInfo.getMobile())) {
                sb.append('\n').append(customerInfo.getMobile());
            }

            if (!TextUtils.isEmpty(customerInfo.getBirthdate())) {
                sb.append('\n').append(customerInfo.getBirthdate());
            }

            textView.setText(CharSequenceUtil.trim(sb));
        }
    }

    /**
     * Used for both billing and shipping addresses. The number goes on the same line after
     * address2, or after address1 when address2 is empty. "Main St", "", "5" gives "Main St 5"; with
     * address2 "Apt 2" it gives "Main St\nApt 2 5".
     */
    private void updateAccountAddressForView(final TextView textView,
                                                    @Nullable final AccountAddressInfo addressInfo) {
        // A missing address empties the view rather than leaving earlier text.
        if (addressInfo == null) {
            textView.setText(null);
        }
        else {
            final StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(addressInfo.getAddress1())) {
                sb.append(addressInfo.getAddress1());
            }

            if (!TextUtils.isEmpty(addressInfo.getAddress2())) {
                sb.append('\n').append(addressInfo.getAddress2());
            }

            if (!TextUtils.isEmpty(addressInfo.getNumber())) {
                sb.append(' ').append(addressInfo.getNumber());
            }

            // Zip code and city go on separate lines. Example: zip 12345 and city Springfield
            // after "Main St 5" give "Main St 5\n12345\nSpringfield".
            if (!TextUtils.isEmpty(addressInfo.getZipCode())) {
                sb.append('\n').append(addressInfo.getZipCode());
            }

            if (!TextUtils.isEmpty(addressInfo.getCity())) {
                sb.append('\n').append(addressInfo.getCity());
            }

            // The region name appears only when a region is present and reports itself valid; the
            // country title is checked separately, so both can show, each on its own line.
            final CountryRegion countryRegion = addressInfo.getCountryRegion();
            if (countryRegion != null && countryRegion.isValid()) {
                sb.append('\n').append(countryRegion.getName());
            }

            if (!TextUtils.isEmpty(addressInfo.getCountryTitle())) {
                sb.append('\n').append(addressInfo.getCountryTitle());
            }

            textView.setText(CharSequenceUtil.trim(sb));
        }
    }
}

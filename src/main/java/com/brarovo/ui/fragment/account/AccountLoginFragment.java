/*
 * Login screen that serves both the account area and a checkout step, with Mode choosing the
 * layout, the inflated button row, the step title and the screen name for tracking. A login click
 * validates email and password locally, then asks AccountControl to log in; the outcome arrives
 * later as an AccountStateUpdateEvent through the Otto subscription. updateContent mirrors
 * AccountControl's in-progress flag into enabled inputs, the refresh container and the checkout
 * step state, and the event handler then marks success or shows a credentials error. A host
 * activity that implements FragmentListener is told when the login succeeds.
 */
package com.brarovo.ui.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.app.StorageHelper;
import com.brarovo.domain.checkout.CheckoutStep;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.event.account.AccountStateUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.AccountControl;
import com.brarovo.ui.fragment.checkout.CheckoutStepBaseFragment;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountLoginFragment extends CheckoutStepBaseFragment implements View.OnClickListener {

    public static final String TAG = AccountLoginFragment.class.getName();

    private static final String LOG_TAG = AccountLoginFragment.class.getSimpleName();

    /**
     * Key for the mode's enum name in the arguments; onCreate reads it back with Mode.valueOf, so
     * renaming a constant breaks restoring fragments saved under the old name.
     */
    private static final String EXTRA_MODE = "extra_mode";

    @Inject
    AccountControl accountControl;

    @BindView(R.id.account_login_email)
    EditText emailInput;
    @BindView(R.id.account_login_password)
    EditText passwordInput;

    private ViewStub mButtonsViewStub;
    /**
     * Created once per fragment and rebound to fresh button views on each onCreateView, so after
     * each onCreateView its fields hold that view's buttons.
     */
    private final ButtonsViewHolder mButtonsViewHolder = new ButtonsViewHolder();

    /**
     * Present only in layouts that contain the container; when there, onViewCreated disables
     * pulling and updateContent uses it only to show login progress.
     */
    @Nullable
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in onAttach only when the host implements FragmentListener and cleared in onDetach;
     * while null, a successful login still changes the step state but no callback runs.
     */
    private FragmentListener mFragmentListener;

    public interface FragmentListener {
        void onLoggedIn();
    }

    /**
     * Each mode names the button layout that onCreateView inflates into the buttons stub.
     */
    public enum Mode {
        ACCOUNT(R.layout.in_account_login_buttons),
        CHECKOUT(R.layout.in_checkout_login_buttons);

        @LayoutRes
        private final int mLayoutRes;

        Mode(@LayoutRes final int layout) {
            mLayoutRes = layout;
        }
    }

    private Mode mMode = Mode.ACCOUNT;

    /**
     * The mode goes into the arguments, so it survives fragment recreation, and into the field at
     * once, because the checkout reads the step title before onCreate.
     */
    public static AccountLoginFragment newInstance(final String title, @NonNull final Mode mode) {
        final Bundle args = new Bundle();
        args.putString(EXTRA_MODE, mode.name());
        final AccountLoginFragment fragment = new AccountLoginFragment();
        fragment.mMode = mode;
        fragment.setTitle(title);
        fragment.setArguments(args);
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

        final Bundle args = getArguments();
        if (args != null) {
            // Arguments set by newInstance always carry EXTRA_MODE; a bundle without it would hand
            // null to valueOf, which throws.
            mMode = Mode.valueOf(args.getString(EXTRA_MODE));
        }
    }

    @Override
    protected int getLayoutId() {
        // CHECKOUT uses the checkout login layout; any other mode, including the ACCOUNT default,
        // uses the account one.
        return mMode == Mode.CHECKOUT
                ? R.layout.fragment_account_checkout_login
                : R.layout.fragment_account_login;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The view from super.onCreateView must hold buttons_viewstub; the stub takes the mode's
        // layout before inflate, since a stub can be inflated only once and is then replaced by
        // its content.
        mButtonsViewStub = ButterKnife.findById(view, R.id.buttons_viewstub);
        mButtonsViewStub.setLayoutResource(mMode.mLayoutRes);
        final View buttons = mButtonsViewStub.inflate();
        ButterKnife.bind(mButtonsViewHolder, buttons);

        // Both buttons route to onClick below, which dispatches on the view id.
        mButtonsViewHolder.actionButton.setOnClickListener(this);
        mButtonsViewHolder.mForgotPasswordButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // disable swipe refresh
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public String getTrackerScreenName() {
        return mMode == Mode.ACCOUNT ? "account/login" : "checkout/login";
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContent();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        updateContent();
    }

    /**
     * The forgot-password branch opens the browser and then also reaches the base class handler,
     * as do all other ids.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.account_action_button:
                requestLogin();
                break;

            case R.id.account_forgot_password_button:
                onForgotPasswordClick();
                // fall through

            default:
                super.onClick(v);
        }
    }

    /**
     * Runs for every account state change, after updateContent has refreshed the views. Once no
     * login is in progress, a logged-in account leads to onLoginSuccess, and an
     * INVALID_CREDENTIALS error puts a message on the password field; any other error type shows
     * nothing and leaves the step READY.
     */
    @Subscribe
    public void onAccountStateUpdateEvent(final AccountStateUpdateEvent event) {
        updateContent();

        final boolean loginInProgress = accountControl.isAccountLoginInProgress();
        final boolean accountLoggedIn = accountControl.isAccountLoggedIn();

        if (!loginInProgress) {
            if (!accountLoggedIn) {
                final AccountControl.ERROR_TYPE errorType = accountControl.getErrorType();

                switch (errorType) {
                    case INVALID_CREDENTIALS:
                        passwordInput.setError(getString(R.string.error_invalid_email_password_combination));
                        passwordInput.requestFocus();
                        onLoginFail();
                        break;
                }
            }
            else {
                onLoginSuccess();
            }
        }
    }

    /**
     * Checks the email first and stops at the first failure, so an invalid email with an empty
     * password flags only the email field. Each failure sets the step back to READY. When both
     * pass, old errors are cleared, the login request goes out and updateContent disables the
     * inputs for as long as AccountControl reports the login in progress.
     */
    private void requestLogin() {
        final String loginName = emailInput.getText().toString();
        final String loginPassword = passwordInput.getText().toString();

        if (!Utils.isValidEmailAddress(loginName)) {
            emailInput.setError(getString(R.string.error_invalid_email_address));
            emailInput.requestFocus();
            onLoginFail();
        }
        else if (TextUtils.isEmpty(loginPassword)) {
            passwordInput.setError(getString(R.string.error_empty_password_field));
            passwordInput.requestFocus();
            onLoginFail();
        }
        else {
            emailInput.setError(null);
            passwordInput.setError(null);

            accountControl.requestAccountLogin(getContext(), loginName, loginPassword);
            Utils.hideKeyboard(getContext(), emailInput);
            updateContent();
        }
    }

    /**
     * Hides the keyboard and opens the password reset address from AccountControl in a web
     * browser; no account state changes.
     */
    private void onForgotPasswordClick() {
        Utils.hideKeyboard(getContext(), emailInput);

        final String url = accountControl.getAccountPasswordResetUrl();

        ActivityLauncherHelper.launchWebBrowser(getActivity(), url);
    }

    /**
     * Step state ACTION_SUCCESSFUL is set after notifying the listener and replaces the value that updateContent
     * set just before.
     */
    private void onLoginSuccess() {
        if (mFragmentListener != null) {
            mFragmentListener.onLoggedIn();
        }

        setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
    }

    private void onLoginFail() {
        setCheckoutStepState(CheckoutStepState.READY);
    }

    /**
     * Called on resume, on visibility change, after each account event and after a login request.
     * Example: with a login in progress every input and button is disabled, setRefreshing receives
     * true and the step is ACTION_IN_PROGRESS; otherwise all are enabled and the step is READY.
     */
    @Override
    protected void updateContent() {
        final boolean loginInProgress = accountControl.isAccountLoginInProgress();

        emailInput.setEnabled(!loginInProgress);
        passwordInput.setEnabled(!loginInProgress);
        mButtonsViewHolder.actionButton.setEnabled(!loginInProgress);
        mButtonsViewHolder.mForgotPasswordButton.setEnabled(!loginInProgress);

        if (mSwipeRefreshLayout != null) {
            setRefreshing(mSwipeRefreshLayout, loginInProgress);
        }

        setCheckoutStepState(loginInProgress ? CheckoutStepState.ACTION_IN_PROGRESS : CheckoutStepState.READY);
    }

    @Override
    public int getCheckoutStep() {
        return CheckoutStep.LOGIN;
    }

    @Override
    protected int getCheckoutStepTitle() {
        return mMode == Mode.CHECKOUT
                ? R.string.checkout_step_login_title
                : R.string.account;
    }

    /**
     * Moves the step to ACTION_SUCCESSFUL without a login and records that the checkout login has been seen.
     */
    @Override
    public void performPrimaryAction() {
        Utils.hideKeyboard(getContext(), emailInput);
        StorageHelper.setUserHasSeenCheckoutLogin(getContext(), true);
        setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
    }

    /**
     * Holds the buttons from the stub layout; both button layouts must define these two ids
     * because the generated binding requires each view.
     */
    static class ButtonsViewHolder {
        @BindView(R.id.account_action_button)
        Button actionButton;

        @BindView(R.id.account_forgot_password_button)
        TextView mForgotPasswordButton;
    }
}

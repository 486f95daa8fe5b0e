/*
 * Hosts the credit card input form and returns the entered values to whoever started it for a
 * result. The two startActivityForResult overloads wrap the fragment's argument bundle in a single
 * intent extra. onCreate unwraps that bundle, creates the fragment on first launch or finds the
 * restored one by TAG, subscribes to its updates and sets the title resource the bundle names.
 * Every onContentUpdated call stores a fresh RESULT_OK intent, which the caller decodes with
 * getResult. The X navigation icon is built in onCreate and attached to the toolbar in
 * onPostCreate.
 */
package com.brarovo.ui.activity.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.domain.checkout.CreditCardInputValues;
import com.brarovo.domain.checkout.paymentmethod.CreditCardPaymentMethod;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.checkout.CheckoutCreditCardInputFragment;

public class CheckoutCreditCardInputActivity extends BraroVoBaseActivity
        implements CheckoutCreditCardInputFragment.OnCreditCardInputValuesUpdatedListener {

    /**
     * These keys stay private; only the static starters and getResult know them, so any change
     * must keep both ends using the same names.
     */
    private static final String EXTRA_FRAGMENT_ARGS = "extra_fragment_args";
    private static final String RESULT_INPUT_VALUES = "result_input_values";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private MaterialMenuDrawable mNavigationIcon;

    public static void startActivityForResult(Activity context, CreditCardInputValues inputValues,
            CreditCardPaymentMethod paymentMethod, int requestCode) {
        Intent intent = new Intent(context, CheckoutCreditCardInputActivity.class);
        Bundle args = CheckoutCreditCardInputFragment.getArgumentsBundle(inputValues, paymentMethod);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment overload makes the result arrive in that fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, CreditCardInputValues inputValues,
            CreditCardPaymentMethod paymentMethod, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CheckoutCreditCardInputActivity.class);
        Bundle args = CheckoutCreditCardInputFragment.getArgumentsBundle(inputValues, paymentMethod);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * When the user leaves before any update, no data intent was set and the code is
     * RESULT_CANCELED; check it before calling this.
     */
    public static CreditCardInputValues getResult(@NonNull Intent result) {
        return result.getParcelableExtra(RESULT_INPUT_VALUES);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        int navIconColor = ResourcesCompat.getColor(getResources(),
                R.color.NavbarTitleColor, getTheme());
        // Held in a field until onPostCreate installs it on the toolbar.
        mNavigationIcon =
                new MaterialMenuDrawable(this, navIconColor,
                        MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

        CheckoutCreditCardInputFragment fragment;
        // The bundle is needed on both branches, since getTitleRes below reads it even on a
        // restore.
        Bundle args = getIntent().getExtras().getParcelable(EXTRA_FRAGMENT_ARGS);
        if (savedInstanceState == null) {
            fragment = CheckoutCreditCardInputFragment.newInstance(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, CheckoutCreditCardInputFragment.TAG)
                    .commit();
        } else {
            // After recreation the fragment manager brings the fragment back; fetching it by TAG
            // lets the listener be set again for this activity instance.
            fragment = (CheckoutCreditCardInputFragment)
                    getSupportFragmentManager().findFragmentByTag(CheckoutCreditCardInputFragment.TAG);
        }

        fragment.setOnContentUpdatedListener(this);

        // A resource id rather than text, so setTitle(int) resolves it through the current
        // resources.
        int title = CheckoutCreditCardInputFragment.getTitleRes(args);
        setTitle(title);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }

    /**
     * Replaces any earlier result each time, so only the most recent values reach the caller when
     * the screen finishes; nothing here closes it.
     */
    @Override
    public void onContentUpdated(@NonNull CreditCardInputValues values) {
        Intent result = new Intent().putExtra(RESULT_INPUT_VALUES, values);
        setResult(RESULT_OK, result);
    }
}

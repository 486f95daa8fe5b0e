/*
 * Hosts the AfterPay input form and hands its latest values back to the activity or fragment that
 * started it for a result. Both startActivityForResult overloads build the fragment's argument
 * bundle and nest it in the intent as one extra. onCreate unpacks that bundle to create the
 * fragment, or to find the restored one, registers this activity as its listener and takes the
 * title resource from the same bundle. Each onContentUpdated call replaces the pending RESULT_OK
 * intent, and the caller reads the values with getResult.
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
import com.brarovo.domain.checkout.AfterPayInputValues;
import com.brarovo.domain.checkout.paymentmethod.AfterPayPaymentMethod;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.checkout.CheckoutAfterPayInputFragment;

public class CheckoutAfterPayInputActivity extends BraroVoBaseActivity
        implements CheckoutAfterPayInputFragment.OnAfterPayInputValuesUpdatedListener {

    /**
     * Both keys are private, so callers must go through startActivityForResult and getResult,
     * which use these same strings.
     */
    private static final String EXTRA_FRAGMENT_ARGS = "extra_fragment_args";
    private static final String RESULT_INPUT_VALUES = "result_input_values";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private MaterialMenuDrawable mNavigationIcon;

    public static void startActivityForResult(Activity context, AfterPayInputValues inputValues,
            AfterPayPaymentMethod paymentMethod, int requestCode) {
        Intent intent = new Intent(context, CheckoutAfterPayInputActivity.class);
        Bundle args = CheckoutAfterPayInputFragment.getArgumentsBundle(inputValues, paymentMethod);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment, the result goes to that fragment's onActivityResult rather
     * than only to its host activity.
     */
    public static void startActivityForResult(Fragment fragment, AfterPayInputValues inputValues,
            AfterPayPaymentMethod paymentMethod, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CheckoutAfterPayInputActivity.class);
        Bundle args = CheckoutAfterPayInputFragment.getArgumentsBundle(inputValues, paymentMethod);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * If onContentUpdated never ran, no result intent was set and the result code stays
     * RESULT_CANCELED, so callers check for RESULT_OK before reading this.
     */
    public static AfterPayInputValues getResult(@NonNull Intent result) {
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
        // Kept in a field because the toolbar only receives it in onPostCreate.
        mNavigationIcon =
                new MaterialMenuDrawable(this, navIconColor,
                        MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

        CheckoutAfterPayInputFragment fragment;
        // Read on both paths because the title below needs the bundle even when the fragment is
        // restored; the extras survive recreation along with the intent.
        Bundle args = getIntent().getExtras().getParcelable(EXTRA_FRAGMENT_ARGS);
        if (savedInstanceState == null) {
            fragment = CheckoutAfterPayInputFragment.newInstance(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, CheckoutAfterPayInputFragment.TAG)
                    .commit();
        } else {
            // The restored fragment is looked up by the same TAG used when it was added, so the
            // listener can point at this new activity instance.
            fragment = (CheckoutAfterPayInputFragment)
                    getSupportFragmentManager().findFragmentByTag(CheckoutAfterPayInputFragment.TAG);
        }

        fragment.setOnContentUpdatedListener(this);

        // getTitleRes yields a resource id, which is why the int overload of setTitle is used.
        int title = CheckoutAfterPayInputFragment.getTitleRes(args);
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
     * Each update overwrites the previous result, so the caller gets only the last values reported
     * before the screen closes; setResult does not finish the activity.
     */
    @Override
    public void onContentUpdated(AfterPayInputValues values) {
        Intent result = new Intent().putExtra(RESULT_INPUT_VALUES, values);
        setResult(RESULT_OK, result);
    }
}

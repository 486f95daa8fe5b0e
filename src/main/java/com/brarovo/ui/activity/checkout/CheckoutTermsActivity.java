/*
 * Hosts the checkout terms step by placing a CheckoutStepTermsFragment in the generic fragment
 * container layout. The toolbar gets a close-style icon that acts as back. onCreate adds the
 * fragment and builds the icon, and onPostCreate attaches the icon, its click handler and the
 * title.
 */
package com.brarovo.ui.activity.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.checkout.CheckoutStepTermsFragment;

public class CheckoutTermsActivity extends BraroVoBaseActivity {

    private MaterialMenuDrawable mNavigationIcon;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The intent carries no extras, so nothing is passed to the screen beyond its launch.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, CheckoutTermsActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            CheckoutStepTermsFragment fragment = new CheckoutStepTermsFragment();

            // Tagged with CheckoutStepTermsFragment.TAG so the fragment can be looked up by that
            // tag later.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, CheckoutStepTermsFragment.TAG)
                    .commit();
        }
        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);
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

        setTitle(getString(R.string.checkout_step_terms_title));
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        // Returns null rather than a screen name, unlike the success screen's fixed name.
        return null;
    }

}

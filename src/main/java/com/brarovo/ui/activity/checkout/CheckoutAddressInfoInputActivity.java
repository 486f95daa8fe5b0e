/*
 * Shows an address entry form inside a full-screen activity whose toolbar navigation icon is a
 * thin X that acts as back. startActivity puts a title and a shipping flag into the intent.
 * onCreate reads them, passes both to the fragment, adds that fragment only on first creation and
 * sets the title on every creation. onPostCreate then turns on the up affordance and replaces the
 * toolbar's navigation icon and click handler.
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
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoInputFragment;

public class CheckoutAddressInfoInputActivity extends BraroVoBaseActivity {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String ARG_IS_SHIPPING_ADDRESS_INFO = "ARG_IS_SHIPPING_ADDRESS_INFO";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Starts the screen without a request code, so it returns no result to the caller;
     * isShippingAddressInfo is passed unchanged to the fragment.
     */
    public static void startActivity(Activity context, String title, boolean isShippingAddressInfo) {
        Intent intent = new Intent(context, CheckoutAddressInfoInputActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(ARG_IS_SHIPPING_ADDRESS_INFO, isShippingAddressInfo);
        context.startActivity(intent);
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Extras are read with no null check, so starting this activity with an intent that has no
        // extras throws here.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString(EXTRA_TITLE);
        // On recreation the fragment manager restores the fragment under its TAG, and adding it
        // again would put a second copy in R.id.content.
        if (savedInstanceState == null) {
            boolean isShippingAddressInfo = extras.getBoolean(ARG_IS_SHIPPING_ADDRESS_INFO);
            CheckoutAddressInfoInputFragment fragment =
                    CheckoutAddressInfoInputFragment.newInstance(title, isShippingAddressInfo);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, CheckoutAddressInfoInputFragment.TAG)
                    .commit();
        }


        // Runs on restores too, because the title comes from the intent extras rather than from
        // saved state.
        setTitle(title);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        MaterialMenuDrawable navigationIcon =
                new MaterialMenuDrawable(CheckoutAddressInfoInputActivity.this, navIconColor,
                        MaterialMenuDrawable.Stroke.THIN);
        // The X state draws a close cross; the listener below sends its clicks through
        // onBackPressed, so it behaves like the back key.
        navigationIcon.setIconState(MaterialMenuDrawable.IconState.X);
        mToolbar.setNavigationIcon(navigationIcon);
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
}

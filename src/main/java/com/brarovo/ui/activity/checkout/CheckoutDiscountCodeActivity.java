/*
 * Shows the discount code form in a container activity that takes no intent extras and sets no
 * result. onCreate adds the fragment only on first creation and builds the thin X navigation icon.
 * onPostCreate attaches that icon, maps its click to onBackPressed and sets a fixed title from a
 * string resource.
 */
package com.brarovo.ui.activity.checkout;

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
import com.brarovo.ui.fragment.checkout.CheckoutDiscountCodeFragment;

public class CheckoutDiscountCodeActivity extends BraroVoBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private MaterialMenuDrawable mNavigationIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // A restored instance gets the fragment back under TAG, so adding it again would show it
        // twice.
        if (savedInstanceState == null) {
            CheckoutDiscountCodeFragment fragment = new CheckoutDiscountCodeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, CheckoutDiscountCodeFragment.TAG)
                    .commit();
        }

        int navIconColor = ResourcesCompat.getColor(getResources(),
                R.color.NavbarTitleColor, getTheme());
        // Built here and kept in a field until onPostCreate hands it to the toolbar.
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

        // The title comes from a fixed string resource, so it is the same on every creation,
        // including restores.
        setTitle(getString(R.string.checkout_step_discount_title));
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }
}

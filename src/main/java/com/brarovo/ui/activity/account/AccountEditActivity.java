/*
 * Shows account editing in a fragment container. On first creation it adds an AccountEditFragment,
 * and it gives the toolbar a close icon whose click goes through onBackPressed. The icon is built
 * in onCreate and attached to mToolbar in onPostCreate, so the toolbar must be bound before
 * onPostCreate runs.
 */
package com.brarovo.ui.activity.account;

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
import com.brarovo.ui.fragment.account.AccountEditFragment;

/**
 * Hosts AccountEditFragment, with a close icon that acts as Back.
 */
public class AccountEditActivity extends BraroVoBaseActivity implements AccountEditFragment.FragmentListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built in onCreate and attached in onPostCreate; onCreate always runs first, so it is never
     * null when attached.
     */
    private MaterialMenuDrawable mNavigationIcon;

    /**
     * Starts the screen with no extras, and the fragment is created without arguments.
     */
    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, AccountEditActivity.class));
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Skipped on recreation, when the fragment manager restores the saved AccountEditFragment
        // itself; adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, AccountEditFragment.newInstance(), AccountEditFragment.TAG)
                    .commit();
        }

        // Passing the theme lets ResourcesCompat resolve a theme-dependent color on newer
        // platforms.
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
                // Same path as the system Back key, so any fragment back stack entries are popped
                // before the activity closes.
                onBackPressed();
            }
        });
        setTitle(getString(R.string.account));
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Screen tracking is done by the fragment.
     */
    @Override
    public String getTrackerScreenName() {
        return null;
    }
}

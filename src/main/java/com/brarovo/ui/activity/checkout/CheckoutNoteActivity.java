/*
 * Hosts CheckoutNoteFragment in a fragment container under a toolbar whose close icon acts like
 * the back button. startActivity opens it from another activity. onCreate adds the fragment and
 * builds the icon, and onPostCreate attaches the icon and sets the title.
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
import com.brarovo.ui.fragment.checkout.CheckoutNoteFragment;

public class CheckoutNoteActivity extends BraroVoBaseActivity {

    private MaterialMenuDrawable mNavigationIcon;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, CheckoutNoteActivity.class));
    }

    @Override
    public void inject(BraroVoComponent component) { component.inject(this); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null){
            CheckoutNoteFragment f = new CheckoutNoteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content,f,CheckoutNoteFragment.TAG).commit();
        }
        // The icon must exist here, because onPostCreate attaches it to the toolbar.
        int navIconColor = ResourcesCompat.getColor(getResources(),R.color.NavbarTitleColor, getTheme());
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
                // Uses onBackPressed rather than finish, so the normal back handling applies to
                // the close icon too.
                onBackPressed();
            }
        });
        setTitle(getString(R.string.checkout_step_note_title));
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
}

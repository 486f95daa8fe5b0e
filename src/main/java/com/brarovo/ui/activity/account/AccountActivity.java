/*
 * Shows either a login fragment or a user-info fragment, chosen from the account state held by
 * AccountControl, and uses the swipe-refresh spinner only as a busy indicator while login is in
 * progress. Both fragments come from the layout and are found by id in onCreate. updateContent
 * then hides one and shows the other in a single transaction, and it runs after each resume, on
 * every AccountStateUpdateEvent, and when either fragment reports a login or logout.
 */
package com.brarovo.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.event.account.AccountStateUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.AccountControl;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.account.AccountLoginFragment;
import com.brarovo.ui.fragment.account.AccountUserInfoFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountActivity extends BraroVoBaseActivity implements
        AccountLoginFragment.FragmentListener,
        AccountUserInfoFragment.FragmentListener {
    /**
     * Set by AccountActivity_MembersInjector and read by every updateContent call.
     */
    @Inject
    AccountControl accountControl;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    //标题栏部分以及返回键部分
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private MaterialMenuDrawable mNavigationIcon;

    //商店账户和用户信息页面
    private AccountLoginFragment accountLoginFragment;
    private AccountUserInfoFragment accountUserInfoFragment;

    @Override
    public void inject(BraroVoComponent injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        //设定content的视图，并生成标题栏部分以及返回键部分
        setContentView(R.layout.activity_account);

        // A close-style icon tinted with the toolbar title color, attached to the toolbar in
        // onPostCreate.
        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

        FragmentManager manager = getSupportFragmentManager();
        // Both fragments are declared in the layout, so these lookups succeed on first creation
        // and on recreation alike, and updateContent only hides and shows them, never adds them.
        accountLoginFragment = (AccountLoginFragment)
                manager.findFragmentById(R.id.account_login_fragment);
        accountUserInfoFragment = (AccountUserInfoFragment)
                manager.findFragmentById(R.id.account_user_info_fragment);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        swipeLayout.setColorSchemeResources(
                R.color.SwipeToRefreshColor1,
                R.color.SwipeToRefreshColor2,
                R.color.SwipeToRefreshColor3,
                R.color.SwipeToRefreshColor4);
        // Disabled so the user cannot pull to refresh; the spinner is driven only by setRefreshing
        // in updateContent.
        swipeLayout.setEnabled(false);

        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Applies the activity's current title again once the toolbar has been set up.
        setTitle(getTitle());
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        updateContent();
    }

    @Override
    public String getTrackerScreenName() {
        // Returns null, so this screen supplies no screen name.
        return null;
    }

    @Subscribe
    public void onAccountStateUpdateEvent(AccountStateUpdateEvent event) {
        updateContent();
    }

    private void updateContent() {
        boolean accountLoggedIn = accountControl.isAccountLoggedIn();
        boolean accountLoginInProgress = accountControl.isAccountLoginInProgress();
        // Logged out shows the login fragment whatever the progress. Logged in with a login still
        // in progress also shows it, with the spinner on. Only a finished login shows the user
        // info.
        boolean accountLoginBarFragmentVisible = !accountLoggedIn || accountLoginInProgress;

        swipeLayout.setRefreshing(accountLoginInProgress);

        // Each call hides one fragment and shows the other, so repeated calls always leave exactly
        // one of them visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (accountLoginBarFragmentVisible) {
            ft.hide(accountUserInfoFragment);
            ft.show(accountLoginFragment);
        } else {
            ft.hide(accountLoginFragment);
            ft.show(accountUserInfoFragment);
        }
        ft.commit();
    }

    @Override
    public void onLoggedIn() {
        updateContent();
    }

    @Override
    public void onLoggedOut() {
        updateContent();
    }
}

/*
 * Robolectric tests of the account screens: logging in from the drawer or from the account
 * activity, the form's error messages, the state events AccountControl posts, the stored login
 * across new AccountControl instances, and the edit form. logIn fills both fields and taps the
 * action button, which logs out instead once an account is logged in. External intents, such as
 * the browser opened for a forgotten password, are recorded in host.externalIntents and read back
 * from there.
 */
package com.brarovo.ui.activity;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.widget.EditText;
import android.widget.ListView;

import com.brarovo.AppHost;
import com.brarovo.R;
import com.brarovo.event.account.AccountStateUpdateEvent;
import com.brarovo.manager.AccountControl;
import com.brarovo.ui.activity.account.AccountActivity;
import com.brarovo.ui.activity.account.AccountEditActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account log in / user info / log out / forgot password, and the account edit form. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new AppHost is created for every test, because JUnit makes a fresh test instance per
     * method.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void drawerAccountLogsInShowsUserInfoAndLogsOut() {
        HomeActivity home = openAccountFromDrawer();
        host.click(home.findViewById(R.id.account_forgot_password_button));
        // Index 0 holds the first external intent of the test, the one the forgot-password button
        // sent.
        Intent browser = host.externalIntents.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The reset page's URL is the backend's base URL with a fixed path.
        assertEquals(host.backend.getBaseUrl() + "/page/password-reset", browser.getDataString());

        logIn(home, "jan@example.com", "secret123");

        // The general summary joins the account's name, address, phone and birth date with
        // newlines.
        assertEquals("Jan Jansen\nDamstraat 12\n+31201234567\n1985-04-12", text(home, R.id.account_info_general_summary));
        assertEquals("Damstraat 12\n1012 JM\nAmsterdam\nNetherlands", text(home, R.id.account_info_payment_summary));
        assertEquals("Oudegracht 200\n3511 NR\nUtrecht\nNetherlands", text(home, R.id.account_info_shipping_summary));
        assertEquals("Hello, Jan", text(home, R.id.nav_drawer_header_name_textview));

        // Tapped again while logged in, the same action button logs out, bringing back the login
        // form and the drawer header's default name.
        host.click(home.findViewById(R.id.account_action_button));
        assertTrue(home.findViewById(R.id.account_login_email).isShown());
        assertEquals("BraroVo", text(home, R.id.nav_drawer_header_name_textview));
    }

    @Test
    public void accountScreenValidatesFormAndShowsWrongPasswordThenUserInfo() {
        host.launch();
        // The app is launched first, and then the account activity is started on its own.
        AccountActivity account = host.start(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        EditText email = account.findViewById(R.id.account_login_email);
        EditText password = account.findViewById(R.id.account_login_password);

        // Each malformed input is refused with an error on its own field.
        logIn(account, "jan@example", "secret123");
        assertEquals("Invalid e-mail address", String.valueOf(email.getError()));
        logIn(account, "jan@example.com", "");
        assertEquals("Please enter your password", String.valueOf(password.getError()));

        // A rejected login puts the error on the password field and keeps the form shown and
        // enabled.
        logIn(account, "jan@example.com", "wrong");
        assertEquals("Invalid combination of e-mail address and password", String.valueOf(password.getError()));
        assertTrue(email.isShown() && email.isEnabled());
        assertFalse(account.findViewById(R.id.account_info_general_summary).isShown());

        logIn(account, "jan@example.com", "secret123");
        assertFalse(email.isShown());
        assertTrue(text(account, R.id.account_info_general_summary).startsWith("Jan Jansen"));
    }

    @Test
    public void loginPostsStateEventsAndStoredAccountOutlivesRestartUntilLogout() {
        HomeActivity home = (HomeActivity) host.launch();
        AccountControl control = home.mAccountControl;
        List<String> states = new ArrayList<>();
        // The subscriber records each event as "none", "in" or "out", with "+busy" added while a
        // login request is running.
        home.eventBus.register(new Object() {
            @Subscribe
            public void onState(AccountStateUpdateEvent event) {
                states.add((event.getUserAccountInfo() == null ? "none" : control.isAccountLoggedIn() ? "in" : "out")
                        + (control.isAccountLoginInProgress() ? "+busy" : ""));
            }
        });

        control.requestAccountLogin(home, "jan@example.com", "secret123");
        // The second request comes while the first is still running; the recorded list shows no
        // events of its own for it.
        control.requestAccountLogin(home, "jan@example.com", "other");
        host.settle();
        assertEquals("[none+busy, in]", states.toString());

        // A new AccountControl reads the stored account, so the login state outlives a restart.
        AccountControl afterRestart = new AccountControl();
        assertTrue(afterRestart.isAccountLoggedIn());
        assertEquals("Jan", afterRestart.getUserAccountInfo().getCustomerInfo().getFirstName());
        assertEquals(Pair.create("jan@example.com", "secret123"), afterRestart.getAccountCredentials());

        // The logout event carries account info that is not logged in, so it records as "out";
        // afterwards the stored credentials read as two empty strings.
        control.requestAccountLogout();
        host.settle();
        assertEquals("[none+busy, in, out]", states.toString());
        afterRestart = new AccountControl();
        assertFalse(afterRestart.isAccountLoggedIn());
        assertEquals(Pair.create("", ""), afterRestart.getAccountCredentials());
    }

    @Test
    public void editMenuOpensFormWhoseCountryChooserFillsTheFieldAndSaveSendsNothing() {
        HomeActivity home = openAccountFromDrawer();
        logIn(home, "jan@example.com", "secret123");
        host.click(home.findViewById(R.id.action_edit));
        Activity edit = host.foreground();
        assertTrue(edit instanceof AccountEditActivity);

        host.click(edit.findViewById(R.id.payment_country_click_overlay));
        // The country chooser is the most recently shown dialog, and its list holds four
        // countries.
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, countries.getAdapter().getCount());
        // Position 1 is Belgium, which the chooser writes into the country field.
        countries.performItemClick(null, 1, 1);
        host.settle();
        assertEquals("Belgium", text(edit, R.id.payment_country_edittext));

        ((EditText) edit.findViewById(R.id.first_name_edittext)).setText("Johan");
        // performClick returns true only when a listener handled the click.
        assertTrue(edit.findViewById(R.id.action_save).performClick());
        // No service was queued, so saving sent nothing anywhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        host.settle();
        // After saving, the edit screen stays in front and keeps the typed name.
        assertEquals(edit, host.foreground());
        assertEquals("Johan", text(edit, R.id.first_name_edittext));
    }

    private HomeActivity openAccountFromDrawer() {
        HomeActivity home = (HomeActivity) host.launch();
        host.openDrawerItem(home, R.id.drawer_account);
        return home;
    }

    /**
     * logIn overwrites both fields before tapping, so each call starts from its own email and
     * password.
     */
    private void logIn(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.account_login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.account_login_password)).setText(password);
        host.click(activity.findViewById(R.id.account_action_button));
    }
}

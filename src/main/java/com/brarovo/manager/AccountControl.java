/*
 * Tracks the account login state. requestAccountLogin marks a login as running, announces an empty
 * state and starts a service with the credentials; the bus later delivers an
 * AccountLoginUpdateEvent, whose handler persists the result and clears the flag. Every state
 * change goes out as an AccountStateUpdateEvent posted through the injected Handler. The cached
 * UserAccountInfo is loaded lazily from storage, replaced by login results and reset to an empty
 * object on logout.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.event.account.AccountLoginUpdateEvent;
import com.brarovo.event.account.AccountStateUpdateEvent;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.account.AccountLoginRequestService;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class AccountControl extends DaggerControl {

    /**
     * Intent extra keys under which the login name and password are put for the login service.
     */
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    private static final String EXTRA_USER_PASS = "EXTRA_USER_PASS";

    /**
     * Result returned by getErrorType, derived from the error and the credential flag of the
     * cached account info.
     */
    public enum ERROR_TYPE {
        NONE, UNKNOWN, INVALID_CREDENTIALS
    }

    @Inject
    Handler runOnUiThread;

    @Inject
    Bus eventBus;

    @Inject
    Lazy<ShopManager> shopManager;

    /**
     * Guards the bus registration so it happens at most once, on the first login request.
     */
    private boolean hasRegisteredWithEventBus = false;

    @Inject
    Context context;

    private UserAccountInfo userAccountInfo;

    /**
     * True from a login request until its update event arrives; overlapping requests are blocked
     * while it is set.
     */
    private boolean isAccountLoginInProgress = false;

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    /**
     * Reachable only after the first requestAccountLogin has registered this object on the bus.
     * The info and credentials are stored before the state event is posted, so listeners find them
     * already persisted.
     */
    @Subscribe
    public void onAccountLoginUpdateEvent(AccountLoginUpdateEvent accountLoginUpdateEvent) {
        userAccountInfo = accountLoginUpdateEvent.getUserAccountInfo();
        StorageHelper.storeUserAccountInfo(context, userAccountInfo);
        StorageHelper.storeUserAccountCredentials(context, accountLoginUpdateEvent.getLoginName(), accountLoginUpdateEvent.getLoginPassword());
        CheckoutControlHelper.setUserAddressInfoFromAccountInfo(context, userAccountInfo);
        isAccountLoginInProgress = false;
        postEventOnUiThread(new AccountStateUpdateEvent(userAccountInfo, accountLoginUpdateEvent.getResponseHeader(), accountLoginUpdateEvent.getRequestError()));
    }

    public void requestAccountLogin(Context context, String loginName, String loginPassword) {
        // A request made while another is running is dropped silently, not queued.
        if (!isAccountLoginInProgress) {
            isAccountLoginInProgress = true;
            // With the cache cleared, a getUserAccountInfo call made during the login falls back
            // to the stored info.
            userAccountInfo = null;
            postEventOnUiThread(new AccountStateUpdateEvent(null, null, new RequestError(null)));

            registerWithEventBusIfNecessary();

            Intent loginIntent = new Intent(context, AccountLoginRequestService.class);
            loginIntent.putExtra(EXTRA_USER_NAME, loginName);
            loginIntent.putExtra(EXTRA_USER_PASS, loginPassword);
            context.startService(loginIntent);
        }
    }

    public void requestAccountLogout() {
        // An empty object rather than null, so that getUserAccountInfo returns it instead of
        // reading storage again.
        userAccountInfo = new UserAccountInfo();
        StorageHelper.removeUserAccount(context);
        CheckoutControlHelper.removeUserAddressInfo(context);
        postEventOnUiThread(new AccountStateUpdateEvent(userAccountInfo, null, new RequestError(null)));
    }

    private void registerWithEventBusIfNecessary() {
        if (!hasRegisteredWithEventBus) {
            hasRegisteredWithEventBus = true;
            eventBus.register(this);
        }
    }

    public Pair<String, String> getAccountCredentials() {
        return StorageHelper.getUserAccountCredentials(context);
    }

    /**
     * Loads from storage if needed. Returns true only when info exists, its credentials are valid
     * and no error is set.
     */
    public boolean isAccountLoggedIn() {
        UserAccountInfo userAccountInfo = getUserAccountInfo();
        boolean isAccountLoggedIn = false;
        if (userAccountInfo != null && userAccountInfo.isValidCredentials() && userAccountInfo.getError() == null) {
            isAccountLoggedIn = true;
        }
        return isAccountLoggedIn;
    }

    public boolean isAccountLoginInProgress() {
        return isAccountLoginInProgress;
    }

    public UserAccountInfo getUserAccountInfo() {
        if (userAccountInfo == null) {
            userAccountInfo = StorageHelper.getUserAccountInfo(context);
        }
        return userAccountInfo;
    }

    /**
     * The first call here resolves the lazy ShopManager. Returns null when no shop is active.
     */
    public String getAccountPasswordResetUrl() {
        String passwordResetUrl = null;
        Shop activeShop = shopManager.get().getShop();
        if (activeShop != null) {
            passwordResetUrl = activeShop.getPasswordResetUrl();
        }
        return passwordResetUrl;
    }

    /**
     * Queues the bus post on the Handler, so the event is delivered on that Handler's thread. A
     * null event is logged and dropped.
     */
    protected void postEventOnUiThread(final Object event) {
        if (event != null) {
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(event);
                }
            });
        } else {
            Ln.e("Why post a null event");
        }
    }

    /**
     * Reads the field without loading from storage, so it reports NONE before any load. With an
     * error set, invalid credentials give INVALID_CREDENTIALS and valid credentials give UNKNOWN;
     * with no error the result is NONE.
     */
    public ERROR_TYPE getErrorType() {
        ERROR_TYPE errorType = ERROR_TYPE.NONE;
        if (userAccountInfo != null && userAccountInfo.getError() != null) {
            if (!userAccountInfo.isValidCredentials()) {
                errorType = ERROR_TYPE.INVALID_CREDENTIALS;
            }
            else {
                errorType = ERROR_TYPE.UNKNOWN;
            }
        }
        return errorType;
    }

}

/*
 * Passes an updated UserAccountInfo to subscribers along with the response header and request
 * error kept by the base Event. The class has no setter, so the getter returns the account info
 * set in the constructor.
 */
package com.brarovo.event.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.event.Event;

import java.util.Map;

/**
 * Carries a state change of a user account.
 */
public class AccountStateUpdateEvent extends Event {


    private UserAccountInfo userAccountInfo;


    public AccountStateUpdateEvent(UserAccountInfo userAccountInfo, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.userAccountInfo = userAccountInfo;

    }

    public UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

}

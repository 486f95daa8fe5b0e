package com.brarovo.event.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.event.Event;

import java.util.Map;

/**
 * Carries the result of a user account login attempt.
 */
public class AccountLoginUpdateEvent extends Event {


    private UserAccountInfo userAccountInfo;

    /**
     * Kept beside the result so receivers know which credentials produced userAccountInfo, even
     * when the request error reports a failure.
     */
    private String loginName;

    /**
     * Holds the submitted password as passed; any receiver of this event can read it through
     * getLoginPassword.
     */
    private String loginPassword;

    /**
     * @param userAccountInfo a user which is logged into system
     */
    public AccountLoginUpdateEvent(UserAccountInfo userAccountInfo, String loginName, String loginPassword, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.userAccountInfo = userAccountInfo;
        this.loginName = loginName;
        this.loginPassword = loginPassword;

    }

    /**
     * @return the user account info
     */
    public UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    /**
     * @return the login name with which the login was made
     */
    public String getLoginName(){
        return loginName;
    }

    public String getLoginPassword(){
        return loginPassword;
    }

}

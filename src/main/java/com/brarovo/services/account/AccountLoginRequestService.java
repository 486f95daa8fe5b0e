/*
 * Logs a user in from a background intent. It reads the user name and password extras and posts
 * them as a JSON object to the user-account URL for the current shop. It then turns the reply body
 * into a UserAccountInfo with Gson and announces the outcome on the UI thread as an
 * AccountLoginUpdateEvent. The request helper, shop id, stored request error and event posting all
 * come from BaseRequestService. inject must run before onHandleIntent so those dependencies are
 * set.
 */
package com.brarovo.services.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.event.account.AccountLoginUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginRequestService extends BaseRequestService {

    public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    public static final String EXTRA_USER_PASS = "EXTRA_USER_PASS";

    public AccountLoginRequestService() {
        super(AccountLoginRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        String requestUrl = BackendSettings.getUserAccountUrl(getApplicationContext(), getShopId());

        Map<String, String> headers = null;
        UserAccountInfo userAccountInfo = null;

        // When the intent carries no extras, nothing is sent and no event is posted, so listeners
        // get no reply at all.
        Bundle extras = workIntent.getExtras();
        if (extras != null) {

            String userName = extras.getString(EXTRA_USER_NAME);
            String password = extras.getString(EXTRA_USER_PASS);

            JSONObject requestJsonObject = prepareJsonObjectForAccountLogin(userName, password);
            final String requestStr = requestJsonObject.toString();
            try {
                // The request body is rebuilt by parsing its own string form, and this parse is
                // what the JSONException handler below covers.
                JSONObject postObj = new JSONObject(requestStr);

                // POST
                Pair<Map<String, String>, JSONObject> result = makeJsonObjectPostRequest(requestUrl, postObj);
                // A null result leaves both headers and userAccountInfo null, but the event below
                // is still posted.
                if (result != null) {
                    headers = result.first;
                    JSONObject body = result.second;
                    if (body != null) {
                        Gson gson = new GsonBuilder().create();
                        userAccountInfo = gson.fromJson(body.toString(), UserAccountInfo.class);
                        Ln.d(userAccountInfo);
                    } else {
                        // An empty reply body still yields a non-null default UserAccountInfo,
                        // unlike a null result, which leaves it null.
                        userAccountInfo = new UserAccountInfo();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The event is built whatever the outcome. It pairs the credentials and any headers
            // with a RequestError that wraps whatever getRequestException returns at this point.
            AccountLoginUpdateEvent event =
                    new AccountLoginUpdateEvent(userAccountInfo, userName, password, headers, new RequestError(getRequestException()));
            postEventOnUiThread(event);
        }
    }

    /**
     * Builds an object with "username" and "password" keys. Android's JSONObject.put removes a key
     * whose value is null, so a missing extra leaves that field out of the body.
     */
    private JSONObject prepareJsonObjectForAccountLogin(String userName, String password) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("username",userName);
            jsonParams.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }
}

/*
 * Base for background tasks that call the shop backend. It holds the injected Android and app
 * services and implements BackgroundWorker by delegating network calls, header building, cache
 * clearing and Gson parsing to BackgroundWorker.Helper. Every request and parse wrapper catches
 * its failure, stores it in requestException and returns null, so callers check for null and then
 * read getRequestException. Results reach listeners through postEventOnUiThread, which hands the
 * event to the injected Handler before it goes on the bus. All fields are filled by injection, so
 * a subclass's inject must run before any of these methods.
 */
package com.brarovo.services.asynctask;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.JsonSyntaxException;
import com.brarovo.inject.DaggerAsyncTask;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.brarovo.services.BackgroundWorker;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Bus;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseRequestAsyncTask<Params, Progress, Result> extends DaggerAsyncTask<Params, Progress, Result> implements BackgroundWorker {

    @Inject
    protected Context mContext;
    @Inject
    protected Handler runOnUiThread;
    @Inject
    protected Bus eventBus;
    @Inject
    protected AccountControl accountControl;
    @Inject
    protected SearchControl searchControl;
    @Inject
    protected ShopLanguageManager mShopLanguageManager;
    @Inject
    protected ShopManager shopManager;
    @Inject
    Communicator communicator;

    /**
     * Shared by every wrapper below. It holds the latest caught failure, and nothing in this class
     * clears it on a later success.
     */
    private Exception requestException;

    @Override
    @NonNull
    public Communicator getCommunicator() {
        return communicator;
    }

    @Override
    @NonNull
    public AccountControl getAccountControl() {
        return accountControl;
    }

    @Override
    @NonNull
    public SearchControl getSearchControl() {
        return searchControl;
    }

    @Override
    @NonNull
    public String getShopId() {
        // The shop id is resolved from the injected Context, so it is only available after
        // injection.
        return BackgroundWorker.Helper.getShopId(mContext);
    }

    @Override
    public Pair<Map<String, String>, JSONObject> makeJsonObjectGetRequest(String requestUrl) {
        Pair<Map<String, String>, JSONObject> result;
        try {
            result = BackgroundWorker.Helper.makeJsonObjectGetRequest(this, requestUrl);
        } catch (Exception e) {
            requestException = e;
            result = null;
        }

        return result;
    }

    @Override
    public Pair<Map<String, String>, JSONArray> makeJsonArrayGetRequest(String requestUrl) {

        Pair<Map<String, String>, JSONArray> result;
        try {
            result = BackgroundWorker.Helper.makeJsonArrayGetRequest(this, requestUrl);
        } catch (Exception e) {
            requestException = e;
            result = null;
        }

        return result;
    }

    @Override
    public Pair<Map<String, String>, JSONObject> makeJsonObjectPostRequest(final String requestUrl, JSONObject postData) {
        Pair<Map<String, String>, JSONObject> result;
        try {
            result = BackgroundWorker.Helper.makeJsonObjectPostRequest(this, requestUrl, postData);
        } catch (Exception e) {
            requestException = e;
            result = null;
        }

        return result;
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return false;
    }

    @Override
    public Map<String, String> getHeaderParams()
    {
        // Headers are built for the language manager's current app locale at the moment of each
        // call.
        return BackgroundWorker.Helper.getHeaderParams(this, mShopLanguageManager.getAppLocale());
    }

    @Override
    public void clearCache() {
        BackgroundWorker.Helper.clearCache(this);
    }

    @Override
    public Exception getRequestException() {
        return requestException;
    }

    @Override
    public void postEventOnUiThread(final Object event) {
        // A null event is logged and dropped rather than posted.
        if (event != null) {
            // The runnable runs on the Handler's looper thread, so eventBus.post happens there
            // rather than on the worker thread that calls this method.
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

    @Override
    @Nullable
    public <T> T safeGsonFromJson(JSONObject json, Class<T> classOfT) {
        T result;
        try {
            result = BackgroundWorker.Helper.safeGsonFromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            requestException = e;
            result = null;
        }
        return result;
    }

    @Override
    @Nullable
    public <T> T safeGsonFromJson(String json, Class<T> classOfT) {
        T result;
        try {
            result = BackgroundWorker.Helper.safeGsonFromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            requestException = e;
            result = null;
        }
        return result;
    }

    @Override
    @Nullable
    public <T> T safeGsonFromJson(String json, Type typeOfT) {
        T result;
        try {
            result = BackgroundWorker.Helper.safeGsonFromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            requestException = e;
            result = null;
        }
        return result;
    }

}
